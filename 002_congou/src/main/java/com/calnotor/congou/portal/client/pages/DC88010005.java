/*
 * Moves selected users to another department. OnGetParams reads the target department and optional
 * department filters, and may load the organization tree. Clicking a tree node or searching lists
 * users in UxGrid1. The add button copies chosen users into DetailTable2, each stamped with the
 * target department; the remove button drops rows from it. The save button sends DetailTable2 to
 * runtime.user.changeUserDept after confirmation. newDeptID must be set, from the parameters or
 * the department picker, before any user can be added.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.TreeInfoEvent;
import com.calnotor.congou.client.model.TreeInfo;
import com.calnotor.congou.client.pages.ModuleDialog;
import com.calnotor.congou.client.rest.ClientCondition;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.client.widget.UxTreeView;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.event.WindowEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户调整部门业务处理模块
 * <h3>模块编号：88010005</h3>
 * <h3>模块描述：人力资源系统 - 部门人员调整</h3>
 *
 */
public class DC88010005 extends DC88010005View
{
	/**
	 * Same widget as UxTreeView1; the code uses both names.
	 */
	public final UxTreeView TREE_VIEW = UxTreeView1;
	
	// 树形节点
	protected TreeInfo currentNode;
	
	/**
	 * Target department ID, null until OnGetParams or the picker dialog fills it;
	 * UxButton1OnButtonClick refuses to add users while it is null.
	 */
	protected String newDeptID;
	/**
	 * When false, a tree query with neither name nor code is refused; the value is also passed on
	 * to the picker dialog.
	 */
	protected boolean autoLoadOrgTree;
	/**
	 * Department filters for the tree query, taken from the parameters or from the query fields
	 * when the query button is pressed.
	 */
	protected String queryDeptName;
	protected String queryDeptCode;
	
	@Override
	public void OnGetParams(Object param) {
		super.OnGetParams(param);
		
		// 接收传递进来的部门标识
		if (param != null && param instanceof Map)
		{
			// A missing newdeptid or newdeptname key gives null from get, and calling toString on
			// it throws here.
			newDeptID = ((Map)param).get("newdeptid").toString();
			txtDEPTNAME.setValue(((Map)param).get("newdeptname").toString());
		}
		
		boolean searchFlag=false;
		if(null!=param){
			Map pm=(Map)param;
			if(pm.containsKey("autoload")){
				// A parameter map without autoload defaults to true, so the tree loads unless the
				// caller passes false explicitly.
				autoLoadOrgTree=(Boolean)pm.get("autoload");
				
			}else{
				autoLoadOrgTree=true;
			}
			if(pm.containsKey("deptname")){
				queryDeptName=(String)pm.get("deptname");
				txtQueryDeptName.setValue(queryDeptName);
				
			}
			if(pm.containsKey("deptcode")){
				queryDeptCode=(String)pm.get("deptcode");
				txtQueryDeptCode.setValue(queryDeptCode);
				
			}
			// A name or code from the parameters turns the first load into a filtered search.
			if(!StringUtil.isEmpty(queryDeptName) || !StringUtil.isEmpty(queryDeptCode)){
				searchFlag=true;
			};
		}
		// With a null param, autoLoadOrgTree keeps its default false and searchFlag stays false,
		// so no tree is loaded. Likewise, autoload=false with no deptname or deptcode loads
		// nothing until the query button is used.
		if(autoLoadOrgTree ||searchFlag){
			initTreeOrg(searchFlag);
		}
	}
	
	public void OnAfterFormLoad() {
		txtDEPTNAME.setOnlyCanSelect(true);
		// The popup button opens module 88010006 as a department picker, passing autoload so the
		// picker loads its tree the same way.
		txtDEPTNAME.showPopupButton(true, new SelectionListener<ButtonEvent>() {
			@Override
			public void componentSelected(ButtonEvent ce) {
				Map<String,Object> paramMap = new HashMap<String,Object>();
				paramMap.put("autoload",autoLoadOrgTree);
				new ModuleDialog("88010006", "部门选择",520, 540, paramMap, new Listener<WindowEvent>() {

					@Override
					public void handleEvent(WindowEvent be) {
						// The dialog reports its result through the shared static fields IsCloseOK
						// and ReturnValues; only the first returned department is used.
						if (PublicDefine.IsCloseOK)
					       {
							ArrayList<Map<String, Object>> depts = PublicDefine.ReturnValues;
							if (!depts.isEmpty())
							{
								Map<String, Object> dept = depts.get(0);
								
								newDeptID = dept.get("ID").toString();
								
								// Shown as "[CODE]NAME", for example "[D01]Sales". This text is
								// later copied into the DEPTNAME of each detail row.
								txtDEPTNAME.setValue("[" + dept.get("CODE") + "]" + dept.get("NAME"));
							}
					       }
					}
				});
			}
		});
	}
	
	/**
	 * 重置按钮事件
	 */
	public void btnDeptResetOnButtonClick() {
		// Only the fields are cleared; queryDeptName and queryDeptCode keep their old values until
		// the next query.
		txtQueryDeptName.setValue("");
		txtQueryDeptCode.setValue("");
	}
	/**
	 * 查询按钮事件
	 */
	public void btnDeptQueryOnButtonClick() {
		queryDeptName=txtQueryDeptName.getValue();
		queryDeptCode=txtQueryDeptCode.getValue();
		initTreeOrg(true);
	}
	
	/**
	 * Builds an ORGDEPTTREE query limited to status 0, adds the name and code filters when
	 * searching, and replaces the tree contents with the reply.
	 */
	private void initTreeOrg(boolean searchFlag){
		ClientData cd = createClientData();
		cd.setPageSize(0);
		ClientCondition cc = cd.getConditionTable("ORGDEPTTREE");
		cc.addCondition("status", "0");
		if(searchFlag){
			if(!StringUtil.isEmpty(queryDeptName)){
				cc.addCondition("DEPTNAME", queryDeptName);
			}
			if(!StringUtil.isEmpty(queryDeptCode)){
				cc.addCondition("DEPTCODE", queryDeptCode);
			}
			// The check runs only after the filters are added and before any request. With
			// autoLoadOrgTree true, an empty search is allowed and loads the whole status-0 tree.
			if(!autoLoadOrgTree && (queryDeptCode==null ||queryDeptCode.isEmpty()) && (queryDeptName==null ||queryDeptName.isEmpty())){
				MsgBox.alert("请至少输入一个查询条件!");
				return;
			}
		}
		
		String json=cd.toJSONString();
		String serName="runtime.organization.getOrgDeptTree";
		
		super.httpExecuteCommand(serName, json, new DataCallback<String>() {

			@Override
			public void onCallback(String result, boolean success, String message) {
				if (!success)
				{
					showMessage("提示：" + message);
					return;
				}
				
				try
				{
					DataTableClient dtc = JsonConvert.Json2DataTable("ORGDEPTTREE", result);
					TREE_VIEW.setLookup(dtc);
					// The node with item ID "0" is treated as the root: it is renamed, selected
					// and expanded, and it becomes currentNode.
					currentNode=TREE_VIEW.getNode("0");
					currentNode.setCaption("机构部门树");
					TREE_VIEW.refreshNode(currentNode);
					
					//选中当前节点
					TREE_VIEW.setCurrentNode(currentNode, true);
					TREE_VIEW.setFullExpand(true);
					TREE_VIEW.setExpanded(currentNode, true);
					TREE_VIEW.tree.getSelectionModel().select(currentNode, true);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					showMessage("提示：" + e.getMessage());
				}
			}
		});
	}
	/**
	 * Works in two modes. With searchFlag set, it filters users by the four text fields and
	 * ignores the node apart from the null check. Otherwise it lists the users under the node.
	 */
	public void selectList(TreeInfo node,boolean searchFlag)
	{
		if(node==null){
			showMessage("请先选择部门节点！");
			return;
		}
		// The grid is emptied before the request, so a refused or failed query leaves it empty.
		UxGrid1.getDataTable().clearAll();
		ClientData cd = createClientData();
		ClientCondition cc = cd.getConditionTable("USERACCOUNT_LIST");
		
		//模糊查询是转义SQL中特殊符号
		if(searchFlag){
		String name=textUserName.getValue();
		// The replacement string "\\\\_" is the regex replacement "\\_", which yields a literal
		// backslash before each underscore; for example "a_b" becomes "a\_b".
		name = name != null && name.contains("_") ? name.replaceAll("_", "\\\\_") : name;
		cc.addCondition("USERNAME", name);
		String code=textUserAccount.getValue();
		code = code != null && code.contains("_") ? code.replaceAll("_", "\\\\_") : code;
		cc.addCondition("USERCODE", code);
		String email=textUserEmail.getValue();
		email = email != null && email.contains("_") ? email.replaceAll("_", "\\\\_") : email;
		cc.addCondition("EMAIL", email);
		String cell=textUserPhone.getValue();
		cell = cell != null && cell.contains("_") ? cell.replaceAll("_", "\\\\_") : cell;
		cc.addCondition("CELL", cell);
		// Empty fields are still added as conditions above. If all four are empty, no request is
		// sent.
		if((code==null ||code.isEmpty()) && (name==null ||name.isEmpty()) && (email==null ||email.isEmpty()) && (cell==null ||cell.isEmpty())){
			MsgBox.alert("请至少输入一个查询条件!");
			return;
		}
		}else{
			String id="";
			//分页数
			cd.setPageSize(0);
			// Nothing is listed for the root node. Nothing is listed for an ORG-level node either,
			// unless the current user's deptid is "0" or "1".
			if("0".equals(node.getItemID()) || (!("0".equals(Portal.getDefault().getUserInfo().get("deptid")) 
					|| "1".equals(Portal.getDefault().getUserInfo().get("deptid"))) && "ORG".equalsIgnoreCase(node.getLevelName())==true))
			{
				return;
			}
			// The part of the level name before the first '+' picks the column: for example
			// "dept+x" gives DEPTID and "org" gives ORGID. An orgtype node lists nothing, and any
			// other type leaves id as "".
			String type=node.getLevelName().split("\\+",-1)[0];
			if("org".equalsIgnoreCase(type)){
				id="ORGID";
			}else if("dept".equalsIgnoreCase(type)){
				id="DEPTID";
			}else if("orgtype".equalsIgnoreCase(type)){
				return;
			}
			cc.addCondition(id, node.getItemID());
		}	
		
		String json = cd.toJSONString();
		if (StringUtil.isEmpty(json)) return;
		
		httpExecuteCommand("runtime.user.getUser", json, new DataCallback<String>() {

			@Override
			public void onCallback(String result, boolean success, String message)
			{
				if (!success)
				{
					showMessage("提示：" + message);
					return;
				}
				
				try
				{
					// The reply is loaded into the dataset table USERACCOUNT_LIST. The grid is
					// then refreshed with no row selected.
					DataTableClient dtc = JsonConvert.Json2DataTable(myDataSet, "USERACCOUNT_LIST", "USERACCOUNT_LIST", result, true);
					if (dtc == null || dtc.getRowCount() == 0)
					{
						UxGrid1.getDataTable().clearAll();
						return;
					}
					
					UxGrid1.setAutoSelectFirstRow(false);
					UxGrid1.clearAllSelected();
					UxGrid1.refresh();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					showMessage("提示：" + e.getMessage());
				}
			}
		});
	}
	/**
	 * 单击树节点事件
	 */
	public void UxTreeView1OnClickNode(TreeInfoEvent e){
		
		UxTreeView1.getNode(currentNode.getItemID());
		TreeInfo node=e.getNode();
		// Compares references, so clicking the node that is already current does not reload the
		// list.
		if(currentNode!=node){
			currentNode=node;
			selectList(node,false);
			UxTreeView1.tree.getSelectionModel().select(currentNode, true);
		}else{
			return;
		}
	}

	/**
	 * 搜索按钮事件
	 */
	public void btnSubmitOnButtonClick() {
		// In search mode the current tree node only needs to be non-null; it does not restrict the
		// results.
		selectList(TREE_VIEW.getCurrentNode(),true);
	}
	
	/**
	 * 重置按钮事件
	 */
	public void btnResetOnButtonClick() {
		textUserName.setValue("");
		textUserAccount.setValue("");
		textUserPhone.setValue("");
		textUserEmail.setValue("");
	}
	/**
	 * 选中按钮
	 */
	public void UxButton1OnButtonClick() {
		if(newDeptID==null)
		{
			MsgBox.alert("请先选择要调整的新部门!");
			return;
		}
        List<DataRowClient> list = UxGrid1.getSelectedRow();
		if(list!=null && list.size()>0){
			for(DataRowClient dr:list){
				boolean find=false;
				// Skips users whose userid is already in DetailTable2, so adding the same user
				// twice creates one row.
				for(int i=0;i<DetailTable2.getRowCount();i++){
					if(dr.get("userid").equals(DetailTable2.getRow(i).getValue("userid"))){
						find=true;
						break;
					}
				}
				if(!find){
					// The table is made writable before newRow so that the new row and its values
					// can be set.
					DetailTable2.setReadOnly(false);
					DetailTable2.newRow();
					DetailTable2.getCurrentRow().setValue("USERID", dr.getValue("userid"));
					DetailTable2.getCurrentRow().setValue("USERCODE", dr.getValue("usercode"));
					DetailTable2.getCurrentRow().setValue("USERNAME", dr.getValue("username"));
					DetailTable2.getCurrentRow().setValue("OLDDEPT", dr.getValue("deptname"));
					// Each row takes newDeptID and the picker text as they are at the time of
					// adding. Picking another department later affects only rows added afterwards,
					// so one batch can move users to different departments.
					DetailTable2.getCurrentRow().setValue("DEPTID",newDeptID);
					DetailTable2.getCurrentRow().setValue("DEPTNAME",txtDEPTNAME.getValue());
					DetailTable2.getCurrentRow().setValue(DataTableClient.StatusFlag, "m");
					DetailTable2.refreshCurrentRow();
				}
			}
			// All rows in UxGrid2 are selected after adding, so the remove button acts on all of
			// them unless some are deselected.
			UxGrid2.selectAll();
		}
		else
		{
			MsgBox.alert("请先选择要调整部门的用户!");
		}
	}
	/**
	 * 取消选中按钮
	 */
	public void UxButton2OnButtonClick() {
		List<DataRowClient> list = UxGrid2.getSelectedRow();
		if(list!=null && list.size()>0){
			for(DataRowClient dr:list){
				DetailTable2.removeRow(dr);
			}
			UxGrid2.selectAll();
		}
		else
		{
			MsgBox.alert("请先选择取消调整的用户!");
		}
	}
	
	@Override
	public void UxButton4OnButtonClick() {
		// Nothing is sent when DetailTable2 has no changes.
		if (!DetailTable2.isDirty()) {
			MsgBox.alert("没有部门数据需要调整!");

			return;
		}
		
		// The confirmation warns that the server remaps each user's posts to same-role posts in
		// the new department; posts that cannot be matched must be assigned by hand.
		MsgBox.confirm("调整后，用户原部门的岗位将自动调整为新部门相同角色的岗位，如果新部门没有相应岗位，需要手动为用户分配新岗位\n\n你确定要调整吗?", new MsgBox.ConfirmCallback() {

			@Override
			public void execute(boolean confirm) {
				if (!confirm) return;

				ClientData cd = createClientData();
				// The whole DetailTable2 is serialized as the request body.
				cd.setTableClient(DetailTable2);		

				String json = cd.toJSONString();
				httpExecuteCommand("runtime.user.changeUserDept", json, new DataCallback<String>() {
					@Override
					public void onCallback(String result, boolean success,String message) {
						if (!success) {
							showMessage(message);
							return;
						}
						try {
							// 保存成功
							MsgBox.alert("部门调整成功!", "", new MsgBox.AlertCallback() {

								@Override
								public void execute() {
									// The pending rows are cleared only after the success alert is
									// dismissed, and only if the save succeeded.
									DetailTable2.clearAll();
								}
								
							});
						} catch (Exception e) {
							e.printStackTrace();
							showMessage("提示：" + e.getMessage());
						}
					}
				});
			}
		});
	}
	
	@Override
	public void UxButton3OnButtonClick() {
		// 如果有数据没有取消调整，需要提醒
		if (DetailTable2.isDirty()) {
			MsgBox.confirm("数据未保存，是否放弃调整？", new MsgBox.ConfirmCallback() {
				
				@Override
				public void execute(boolean confirm) {
					if (confirm) closeForm(false);
				}
			});
		} else {
			closeForm(false);
		}
	}
	
	@Override
	public void initNormal() {
		// Maps each data action key to a server method of DataServiceRestImpl. locate, filter and
		// query share getDataSource, and newsheet, prevsheet and nextsheet share showSheet.
		setUrlNormal("locate", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
		setUrlNormal("filter", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
		setUrlNormal("undoall", "com.calnotor.congou.component.congousys.DataServiceRestImpl.undoAll");
		setUrlNormal("saveall", "com.calnotor.congou.component.congousys.DataServiceRestImpl.saveData");
		setUrlNormal("export", "com.calnotor.congou.component.congousys.DataServiceRestImpl.exportReport");
		setUrlNormal("print", "com.calnotor.congou.component.congousys.DataServiceRestImpl.printDataResouce");
		setUrlNormal("newsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet");
		setUrlNormal("delsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.delSheet");
		setUrlNormal("checksheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.checkSheet");
		setUrlNormal("prevsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet");
		setUrlNormal("nextsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet");
		setUrlNormal("lookup", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getLookupData");
		setUrlNormal("sheetlist", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getSheetList");
		setUrlNormal("sheetviewlist", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getSheetViewList");
		setUrlNormal("pageing", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getPagingDataTable");
		setUrlNormal("newsheetid", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getNewSheetID");
		setUrlNormal("newserialid", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getNewSerialID");
		setUrlNormal("report", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getReportDataResource");
		setUrlNormal("addreport", "com.calnotor.congou.component.congousys.DataServiceRestImpl.addReportDataResouce");
		setUrlNormal("execproc", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execProc");
		setUrlNormal("querytreedata", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getTreeViewData");
		setUrlNormal("sysdataset", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execSysDataSet");
		setUrlNormal("execdataset", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execDataSet");
		setUrlNormal("query", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
	}
}
