/*
 * Lets the user pick posts from an organization/department tree and hands the chosen rows back to
 * the caller. OnGetParams or the query button calls initOrgDeptTree, which loads the tree from the
 * server, selects a starting node and passes it to treeOrgDeptOnClickNode. That handler gathers
 * DEPTID/ORGID entries through getAllLeaf, requests the matching posts and fills gridPost.
 * UxButton1OnButtonClick copies the selected grid rows into PublicDefine.ReturnValues and closes
 * the form. The query name and code fields carry the search criteria from the parameter map or
 * text boxes into each tree load.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataSetClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.TreeInfoEvent;
import com.calnotor.congou.client.model.TreeInfo;
import com.calnotor.congou.client.rest.ClientCondition;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.data.ModelData;
import com.extjs.gxt.ui.client.widget.MessageBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表单【DC88010004】的设计器扩展类。 
 */
public class DC88010004  extends DC88010004View 
{
	
	//当前选中的组织部门节点
	private TreeInfo orgDeptNode = null;
	
	/**
	 * Comes from the "autoload" entry, which must hold a Boolean for the cast to work, and
	 * defaults to true when a parameter map lacks that key. With a null parameter object it keeps
	 * its previous value, which is false unless set earlier.
	 */
	protected boolean autoLoadOrgTree;
	
	/**
	 * Read by initOrgDeptTree only when its searchFlag is true; set from the "deptname" parameter
	 * or from the text box on query.
	 */
	protected String queryDeptName;
	
	protected String queryDeptCode;
	/**
	 * 接收传入参数，并按需加载组织机构树
	 */
	public void OnGetParams(Object obj)
    {
		// The base class handles the parameters first, then this form reads its own keys.
		super.OnGetParams(obj);
		boolean searchFlag=false;
		if(obj!=null) {
			Map pm=(Map) obj;
			if(pm.containsKey("autoload")) autoLoadOrgTree=(boolean) pm.get("autoload"); else autoLoadOrgTree=true;
			if(pm.containsKey("deptname")) {
				queryDeptName=(String) pm.get("deptname");
				txtQueryDeptName.setValue(queryDeptName);
			}
			if(pm.containsKey("deptcode")) {
				queryDeptCode=(String) pm.get("deptcode");
				txtQueryDeptCode.setValue(queryDeptCode);
			}
			// Either criterion being non-empty turns on filtering, e.g. deptcode "A01" with no
			// deptname still searches by code.
			if(!StringUtil.isEmpty(queryDeptName) || !StringUtil.isEmpty(queryDeptCode)) {
				searchFlag=true;
			}			
		}
		
		// A null parameter object is cast to a null Map, so initOrgDeptTree falls back to starting
		// node "0".
		if(autoLoadOrgTree)	
			initOrgDeptTree((Map)obj,searchFlag);
    } 
	
	public void btnDeptResetOnButtonClick() {
		// Only the text boxes are cleared; the query fields are refreshed from them on the next
		// query click.
		txtQueryDeptName.setValue("");
		txtQueryDeptCode.setValue("");
	}
	
	public void btnDeptQueryOnButtonClick() {
		queryDeptName=txtQueryDeptName.getValue();
		queryDeptCode=txtQueryDeptCode.getValue();
		// No parameter map is passed, so the tree always starts at root node "0" here.
		initOrgDeptTree(null,true);
	}
	
	private void initOrgDeptTree(Map param,boolean searchFlag) {
		StringBuilder deptid=new StringBuilder();
		// With a parameter deptid of 12 the builder holds "12", which later picks the node to
		// expand and select; otherwise it holds "0".
		if(param!=null && param.containsKey("deptid"))
			deptid.append(param.get("deptid"));
		else deptid.append("0");
		ClientData cd=this.createClientData();
		cd.setPageSize(0);
		ClientCondition cc=cd.getConditionTable("ORGDEPTTREE");
		// The status "0" condition is sent on every load, with or without search criteria.
		cc.addCondition("status","0");
		if(searchFlag) {
			if(!StringUtil.isEmpty(queryDeptName)) cc.addCondition("DEPTNAME",queryDeptName);
			if(!StringUtil.isEmpty(queryDeptCode)) cc.addCondition("DEPTCODE",queryDeptCode);
			
			// Only when auto-loading is off does an empty search stop here with an alert before
			// any request is sent. Otherwise it goes ahead with just the status filter.
			if(!autoLoadOrgTree && (queryDeptCode==null || queryDeptCode.isEmpty()) && (queryDeptName==null || queryDeptName.isEmpty())) {
				MsgBox.alert("请至少输入一个查询条件!");
				return;
			}
		}
		String Json=cd.toJSONString();
		String svrName = "runtime.organization.getOrgDeptTree";
		this.httpExecuteCommand(svrName, Json, new DataCallback<String>() { 
			@Override
			public void onCallback(String result, boolean success, String message) {
				if(!success){
					MessageBox.info("提示", message, null);
				}else{
					// A successful call with a null result leaves the tree as it was.
					if(result==null) return;
					try {						
						DataSetClient dsc = JsonConvert.Json2DataSet(result);
						DataTableClient dtc=dsc.getTableByKeyName("ORGDEPTTREE");
						// The tree is rebuilt from the ORGDEPTTREE table, the root "0" is
						// captioned, and the node for deptid is expanded and selected. The click
						// handler is then called directly, so the post grid loads for that node.
						treeOrgDept.setFullExpand(false);
						treeOrgDept.setLookup(dtc);
						treeOrgDept.getNode("0").setCaption("组织机构树");
						orgDeptNode=treeOrgDept.getNode(deptid.toString());
						treeOrgDept.setExpanded(orgDeptNode, true);
						treeOrgDept.tree.getSelectionModel().select(orgDeptNode, true);
						treeOrgDeptOnClickNode(new TreeInfoEvent(orgDeptNode));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	
	public void treeOrgDeptOnClickNode(TreeInfoEvent e) {
		TreeInfo node=e.getNode();
		// The root yields no posts. After this check, users whose deptid is neither "0" nor "1"
		// get nothing when they click a node whose level name is "ORG" (any case).
		if("0".equals(node.getItemID())) return;
		
		//不是全局管理员
		if(!"0".equals(Portal.getDefault().getUserInfo().get("deptid")) 
				&& !"1".equals(Portal.getDefault().getUserInfo().get("deptid")) 
				&& "ORG".equalsIgnoreCase(node.getLevelName())) return;
		
		ClientData cd = this.createClientData();
		cd.setPageSize(0);

		List<Map<String, Object>> nodelist = new ArrayList<Map<String, Object>>();
		
		
		// With self set to true, getAllLeaf takes its first branch and returns only the clicked
		// node's own entry, without visiting its children.
		nodelist=getAllLeaf(node,nodelist,true);
		
		String jsonData= cd.getMapToJson("POSTS",nodelist);

		// The JSON is built first, but no request is sent when nothing was collected. This
		// happens, for example, when the node's level type is neither dept nor org.
		if(nodelist==null || nodelist.size()==0) return;
		
		httpExecuteCommand("runtime.rolepost.getPost", jsonData, new DataCallback<String>() { 
			@Override
			public void onCallback(String result, boolean success, String message) {
				if(!success){
					showMessage(message);
				}else{
					try {
						// Events are suspended while the POSTS table is cleared and refilled from
						// the result, then restored before the grid is made read-only and
						// refreshed.
						DetailTable1.setFiresEvents(false);
						DetailTable1.clearAll();
						JsonConvert.Json2DataTable(getMyDataSet(), "POSTS", null, result, true);
						DetailTable1.setFiresEvents(true);
						DetailTable1.setReadOnly(true);
						gridPost.refresh();
					} catch (Exception e) {
						e.printStackTrace();
						// On a parse failure the server's callback message is shown, not the
						// exception.
						showMessage(message);
					}
				}
			}
		});
	}
	
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> getAllLeaf(TreeInfo node, List<Map<String, Object>> list,boolean self) {
		Map<String, Object> map=null;
		// 终节点
		if(node.isLeaf() || self){
			map=new HashMap<String, Object>();
			if(node.getLevelName()==null || node.getLevelName().equals("")) return list; 
			String type=node.getLevelName().split("\\+")[0];
			if(type.equalsIgnoreCase("dept")) {
				map.put("DEPTID", node.getItemID());
				list.add(map);
			}else if(type.equalsIgnoreCase("org")){
				map.put("ORGID", node.getItemID());
				list.add(map);
			}
		}else{
			// When self is false, an inner node adds its own entry before its children.
			if(node.getLevelName()!=null && !node.getLevelName().equals("")){
				map = new HashMap<String, Object>();
				String type=node.getLevelName().split("\\+")[0];
				if(type.equalsIgnoreCase("dept")) {
					map.put("DEPTID", node.getItemID());
					list.add(map);
				}else if(type.equalsIgnoreCase("org")){
					map.put("ORGID", node.getItemID());
					list.add(map);
				}
			}
		
			// Inner children recurse with the same list, and leaf children add their own entry
			// directly.
			List<ModelData> childs=node.getChildren();
			for(ModelData c:childs) {
				TreeInfo n=(TreeInfo)c;
				// 中间节点
				if (!n.isLeaf()) {
					this.getAllLeaf(n, list,self);
				} else {
					map = new HashMap<String, Object>();
					
					if(n.getLevelName()==null || n.getLevelName().equals("")) continue;
					
					String type=n.getLevelName().split("\\+")[0];
					if(type.equalsIgnoreCase("dept")) {
						map.put("DEPTID", n.getItemID());
						list.add(map);
					}else if(type.equalsIgnoreCase("org")){
						map.put("ORGID", n.getItemID());
						list.add(map);
					}
				}
			}
		}
		return list;
	}

	public void UxButton2OnButtonClick() {
		// Closes without touching PublicDefine.ReturnValues.
		closeForm(true);
	}

	
	public void UxButton1OnButtonClick() {
		ArrayList<DataRowClient> drcs=gridPost.getSelectedRow();
		// A null or empty selection shows a warning and keeps the form open.
		if(drcs==null ||  drcs.size()==0) {
			showMessage("你没有选择任何岗位！");
			return;
		}
		ArrayList<Map<String,Object>> lmss=new ArrayList<Map<String,Object>>();
		for(int i=0;i<drcs.size();i++){
			// Each selected row becomes a map with lowercase post, role and department keys, in
			// selection order.
			Map<String,Object> mss=new HashMap<String,Object>();
			
			mss.put("postid",drcs.get(i).getValue("postid"));
			mss.put("postcode",drcs.get(i).getValue("postcode"));
			mss.put("postname",drcs.get(i).getValue("postname"));
			
			mss.put("roleid",drcs.get(i).getValue("roleid"));
			mss.put("rolename",drcs.get(i).getValue("rolename"));
			
			mss.put("deptid",drcs.get(i).getValue("deptid"));
			mss.put("deptname",drcs.get(i).getValue("deptname"));
			
			lmss.add(mss);
		}		
		// The result is placed in the static PublicDefine.ReturnValues before closing, so it is in
		// place by the time closeForm runs.
		PublicDefine.ReturnValues=lmss;
		closeForm(true);
	}
	
	
	/**
	 * 请在该函数内初始化所有URL服务请求
	 */
	public void initNormal() 
	{
		// 模板相关
		setUrlNormal("locate", "runtime.cdfg.BasicComponent.getDataSource");// 单据定位
		// Several keys share one service: locate, filter and query all use getDataSource, while
		// newsheet, prevsheet and nextsheet all use showSheet.
		setUrlNormal("filter", "runtime.cdfg.BasicComponent.getDataSource");// 过滤
		setUrlNormal("undoall", "runtime.cdfg.BasicComponent.undoAll");// 撤消
		setUrlNormal("saveall", "runtime.cdfg.BasicComponent.saveData");// 保存
		setUrlNormal("export", "runtime.cdfg.BasicComponent.exportReport");// 导出数据
		setUrlNormal("print", "runtime.cdfg.BasicComponent.printDataResouce");// 打印数据
		// Sheet操作
		setUrlNormal("newsheet", "runtime.cdfg.BasicComponent.showSheet");// 添加单据
		setUrlNormal("delsheet", "runtime.cdfg.BasicComponent.delSheet");// 删除单据
		setUrlNormal("checksheet", "runtime.cdfg.BasicComponent.checkSheet");// 检查单据
		setUrlNormal("prevsheet", "runtime.cdfg.BasicComponent.showSheet");// 上一张单据
		setUrlNormal("nextsheet", "runtime.cdfg.BasicComponent.showSheet");// 下一张单据
		// 功能相关
		setUrlNormal("lookup", "runtime.cdfg.BasicComponent.getLookupData");// 加载Lookup数据
		setUrlNormal("sheetlist", "runtime.cdfg.BasicComponent.getSheetList");// 下拉框的超级链接
		setUrlNormal("sheetviewlist", "runtime.cdfg.BasicComponent.getSheetViewList");// 获取下转视图的函数
		setUrlNormal("pageing", "runtime.cdfg.BasicComponent.getPagingDataTable");// 重新分页
		setUrlNormal("newsheetid", "runtime.cdfg.BasicComponent.getNewSheetID");// 申请新单号
		setUrlNormal("newserialid", "runtime.cdfg.BasicComponent.getNewSerialID");// 申请新流水
		// 其它功能
		setUrlNormal("report", "runtime.cdfg.BasicComponent.getReportDataResource"); // 报表打印
		setUrlNormal("addreport", "runtime.cdfg.BasicComponent.addReportDataResouce"); // 报表打印
		setUrlNormal("execproc", "runtime.cdfg.BasicComponent.execProc"); // 执行存储过程
		setUrlNormal("querytreedata", "runtime.cdfg.BasicComponent.getTreeViewData"); //查询树形数据
		// 执行SYSDataSet
		setUrlNormal("sysdataset", "runtime.cdfg.BasicComponent.execSysDataSet");
		// 执行DataSet分户账
		setUrlNormal("execdataset", "runtime.cdfg.BasicComponent.execDataSet");
		//查询分户账数据
		setUrlNormal("query","runtime.cdfg.BasicComponent.getDataSource");
	}	
}
