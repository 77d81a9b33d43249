/*
 * Dialog page that builds post rows by pairing each checked role with each chosen department, then
 * returns the rows the user keeps selected. OnGetParams reads the caller's map and fires two
 * asynchronous requests: one fills the department tree and one fills the role tree. The department
 * tree can also be reloaded from the query fields. The add button combines the two trees into
 * DetailTable1, which gridPosts shows; remove drops the grid-selected rows; confirm copies the
 * selected rows into PublicDefine.ReturnValues before closing. The query filters and
 * autoLoadOrgTree are state shared by parameter handling, the query buttons and the tree loader.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataSetClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.model.TreeInfo;
import com.calnotor.congou.client.rest.ClientCondition;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.widget.MessageBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DC88010001 extends DC88010001View {
	/**
	 * Whether the department tree loads when parameters arrive. It is taken from the "autoload"
	 * entry, is true when the map lacks that entry, and stays false when no map is passed.
	 */
	protected boolean autoLoadOrgTree;
	/**
	 * Department name and code filters. They are set from the parameters or read from the text
	 * fields on query, and initOrgDeptTree uses them when a search is requested.
	 */
	protected String queryDeptName;
	protected String queryDeptCode;

	@Override
	public void UxButton1OnButtonClick() {
		// Only rows selected in the grid are returned. Adding and removing rows reselect every
		// row, so by default all built posts go back to the caller.
		ArrayList<DataRowClient> drcs = gridPosts.getSelectedRow();

		if (drcs == null || drcs.size() == 0) {
			showMessage("你没有选择任何编辑好的岗位数据！");
			return;
		}

		ArrayList<Map<String, Object>> lmss = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < drcs.size(); i++) {
			Map<String, Object> mss = new HashMap<String, Object>();

			mss.put("postcode", drcs.get(i).getValue("postcode"));
			mss.put("postname", drcs.get(i).getValue("postname"));
			mss.put("roleid", drcs.get(i).getValue("roleid"));

			// 以下字段根据业务逻辑自定义：
			mss.put("postid", drcs.get(i).getValue("postid"));
			mss.put("deptid", drcs.get(i).getValue("deptid"));
			mss.put("rolename", drcs.get(i).getValue("rolename"));
			lmss.add(mss);
		}

		// The list reaches the caller through this shared static field, which is set before
		// closeForm(true) is called.
		PublicDefine.ReturnValues = lmss;
		this.closeForm(true);
	}

	@Override
	public void UxButton2OnButtonClick() {

		// 获取选择的角色节点
		List<TreeInfo> roleNodes = treeRoles.getAllCheckedEndNode();

		if (roleNodes == null || roleNodes.size() == 0) {
			showMessage("你没有选择任何角色数据！");
			return;
		}

		// 获取勾选的部门ID
		List<TreeInfo> deptNodes = treeOrgDept.getAllCheckedNode();
		// With no checked department, the tree's current node is used on its own. It is still
		// skipped below unless its level is DEPT.
		if (deptNodes == null || deptNodes.size() == 0) {
			if (deptNodes == null) {
				deptNodes = new ArrayList<TreeInfo>();
			}
			deptNodes.add(treeOrgDept.getCurrentNode());
		}

		for (TreeInfo orgDeptNode : deptNodes) {
			// Only department-level nodes produce posts; any other checked node is ignored.
			if (!"DEPT".equalsIgnoreCase(orgDeptNode.getLevelName())) {
				continue;
			}
			String deptid = "";
			String deptcode = "";
			String deptName = "";

			deptid = orgDeptNode.getItemID();
			deptName = orgDeptNode.getCaption();
			// Captions of the form "[code]name" are split, so "[D01]Sales" gives deptcode "D01"
			// and deptName "Sales". Without a ']' the code stays empty and the whole caption is
			// used as the name.
			if (deptName.indexOf("]") > -1) {
				deptcode = deptName.substring(deptName.indexOf("[") + 1, deptName.indexOf("]"));
				deptName = deptName.substring(deptName.indexOf("]") + 1);
			}

			// The table is made editable before rows are appended with newRow.
			DetailTable1.setReadOnly(false);
			for (TreeInfo ti : roleNodes) {
				String s = ti.getCaption();

				// A role caption needs a ']' after its first character. "[R1]Clerk" leaves s as
				// "Clerk"; a caption without ']', or one starting with it, adds no row.
				int p = s.indexOf(']');
				if (p > 0) {
					s = s.substring(p + 1);

					// 岗位编码种子
					int seq = 1;

					// 根据需求定义岗位标识。
					String postid = ti.getLevelName() + (deptcode.equals("") ? (DetailTable1.getRowCount() + 1) : deptcode);
					String postcode = postid;

					// 避免表格里面已经有数据而出现岗位编码重复的问题
					boolean find = false;
					// Each row gets two checks. If the same role and department are already
					// present, the scan ends and no row is added. If the id clashes, it is renamed
					// and the scan starts again.
					for (int i = 0; i < DetailTable1.getRowCount(); i++) {

						if (ti.getItemID().equals(DetailTable1.getRow(i).get("roleid"))
								&& deptid.equals(DetailTable1.getRow(i).get("deptid"))) {
							find = true;
							break;
						}

						if (postid.equals(DetailTable1.getRow(i).get("postid"))
								|| postid.equals(DetailTable1.getRow(i).get("postcode"))) {
							// The scan restarts so every row is checked against the renamed id.
							postid = ti.getLevelName() + deptcode + (DetailTable1.getRowCount() + (seq++));
							postcode = postid;
							i = -1;
						}
					}

					// postcode always equals postid, and the post name joins the department name
					// and the role name with a space.
					if (!find) {
						DataRowClient drc = DetailTable1.newRow();

						drc.setValue("postid", postid);
						drc.setValue("postcode", postcode);
						drc.setValue("postname", deptName + " " + s);
						drc.setValue("roleid", ti.getItemID());
						drc.setValue("rolename", s);
						drc.setValue("deptid", deptid);
					}
				}
			}
		}

		// 默认情况下选中所有数据
		gridPosts.selectAll();
	}

	@Override
	public void UxButton3OnButtonClick() {
		// Rows are removed one by one from the table behind the grid. All remaining rows are then
		// selected again so that confirm returns them.
		ArrayList<DataRowClient> list = gridPosts.getSelectedRow();
		for (int i = 0; i < list.size(); i++) {
			DetailTable1.removeRow(list.get(i));
		}
		gridPosts.selectAll();
	}

	@Override
	public void OnGetParams(Object param) {
		super.OnGetParams(param);

		boolean searchFlag = false;
		if (param != null) {

			// Parameters are expected as a Map; the "autoload" value is unboxed to a boolean.
			Map pm = (Map) param;
			if (pm.containsKey("autoload")) {
				autoLoadOrgTree = (boolean) pm.get("autoload");
			} else {
				autoLoadOrgTree = true;
			}

			if (pm.containsKey("deptname")) {
				queryDeptName = (String) pm.get("deptname");
				txtQueryDeptName.setValue(queryDeptName);
			}
			if (pm.containsKey("deptcode")) {
				queryDeptCode = (String) pm.get("deptcode");
				txtQueryDeptCode.setValue(queryDeptCode);
			}
			// A search is requested when either filter is non-empty, including values kept from an
			// earlier call.
			if (!StringUtil.isEmpty(queryDeptName) || !StringUtil.isEmpty(queryDeptCode)) {
				searchFlag = true;
			}
		}
		// The department tree loads only when auto-loading is on or a filter was given. The role
		// tree always loads, filtered by every entry of the same map.
		if (autoLoadOrgTree || searchFlag) {
			initOrgDeptTree((Map) param, searchFlag);
		}
		initRolesTree((Map) param);
	}

	@Override
	public void btnDeptResetOnButtonClick() {
		// Only the text fields are cleared. queryDeptName and queryDeptCode keep their values
		// until the next query reads the fields.
		txtQueryDeptName.setValue("");
		txtQueryDeptCode.setValue("");
	}

	@Override
	public void btnDeptQueryOnButtonClick() {
		queryDeptName = txtQueryDeptName.getValue();
		queryDeptCode = txtQueryDeptCode.getValue();
		// No map is passed here, so after reloading the tree is expanded at node "0".
		initOrgDeptTree(null, true);
	}

	private void initOrgDeptTree(Map param, boolean searchFlag) {
		// The StringBuilder lets the callback read the department id chosen here. It defaults to
		// "0" when the map has no "deptid".
		final StringBuilder deptid = new StringBuilder();
		if (param != null && param.containsKey("deptid")) {
			deptid.append(param.get("deptid"));
		} else {
			deptid.append("0");
		}
		ClientData cd = createClientData();
		cd.setPageSize(0);
		ClientCondition cc = cd.getConditionTable("ORGDEPTTREE");
		cc.addCondition("status", "0");

		// Filters are sent only in search mode. With auto-loading off and both filters empty, the
		// user is alerted and no request is made.
		if (searchFlag) {
			if (!StringUtil.isEmpty(queryDeptName)) {
				cc.addCondition("DEPTNAME", queryDeptName);
			}
			if (!StringUtil.isEmpty(queryDeptCode)) {
				cc.addCondition("DEPTCODE", queryDeptCode);
			}
			if (!autoLoadOrgTree && (queryDeptCode == null || queryDeptCode.isEmpty())
					&& (queryDeptName == null || queryDeptName.isEmpty())) {
				MsgBox.alert("请至少输入一个查询条件!");
				return;
			}
		}
		String Json = cd.toJSONString();
		final String svrName = "runtime.organization.getOrgDeptTree";
		// The request is asynchronous, so the tree is filled only inside the callback.
		this.httpExecuteCommand(svrName, Json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				// A failed call shows the server's message, and a null result leaves the tree
				// unchanged. Parse or lookup errors are printed and then swallowed.
				if (!success) {
					MessageBox.info("提示", message, null);
					return;
				} else {
					if (result == null)
						return;
					try {
						DataSetClient dsc = JsonConvert.Json2DataSet(result);
						DataTableClient dtc = dsc.getTableByKeyName("ORGDEPTTREE");
						// 首次加载不全展开
						treeOrgDept.setFullExpand(false);
						treeOrgDept.setLookup(dtc);
						// 展开树到指定节点
						TreeInfo orgDeptNode = treeOrgDept.getNode(deptid.toString());
						treeOrgDept.setExpanded(orgDeptNode, true);
						treeOrgDept.tree.getSelectionModel().select(orgDeptNode, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	private void initRolesTree(Map param) {
		ClientData cd = createClientData();
		cd.setPageSize(0);
		ClientCondition cc = cd.getConditionTable("ROLETREE");
		// Every map entry becomes a ROLETREE condition using its value's toString, including
		// "autoload", "deptname" and "deptcode" when they are present.
		if (param != null) {
			Iterator it = param.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				cc.addCondition(key, param.get(key).toString());
			}
		}
		String Json = cd.toJSONString();
		final String svrName = "runtime.rolepost.getRoleTree";
		this.httpExecuteCommand(svrName, Json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					MessageBox.info("提示", message, null);
					return;
				} else {
					if (result == null)
						return;
					try {
						DataSetClient dsc = JsonConvert.Json2DataSet(result);
						DataTableClient dtc = dsc.getTableByKeyName("ROLETREE");
						// 首次加载不全展开
						treeRoles.setFullExpand(false);
						treeRoles.setLookup(dtc);
						// 展开树到根节点
						TreeInfo node = treeRoles.getNode("0");
						treeRoles.setExpanded(node, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 功能：初始化服务地址 默认模块服务地址赋值，一般为CDFG组件方法 功能：绑定模块相关服务服务
	 * client端在查看等一些操作时候 需要向服务器查询数据 这时候需要制定查询数据的服务
	 */
	@Override
	public void initNormal() {
		// Binds each generic action name to a server service. Several actions share one service:
		// locate, filter and query all use getDataSource, and newsheet, prevsheet and nextsheet
		// all use showSheet.
		setUrlNormal("locate", "runtime.cdfg.BasicComponent.getDataSource");
		setUrlNormal("filter", "runtime.cdfg.BasicComponent.getDataSource");
		setUrlNormal("undoall", "runtime.cdfg.BasicComponent.undoAll");
		setUrlNormal("saveall", "runtime.cdfg.BasicComponent.saveData");
		setUrlNormal("export", "runtime.cdfg.BasicComponent.exportReport");
		setUrlNormal("print", "runtime.cdfg.BasicComponent.printDataResouce");
		setUrlNormal("newsheet", "runtime.cdfg.BasicComponent.showSheet");
		setUrlNormal("delsheet", "runtime.cdfg.BasicComponent.delSheet");
		setUrlNormal("checksheet", "runtime.cdfg.BasicComponent.checkSheet");
		setUrlNormal("prevsheet", "runtime.cdfg.BasicComponent.showSheet");
		setUrlNormal("nextsheet", "runtime.cdfg.BasicComponent.showSheet");
		setUrlNormal("lookup", "runtime.cdfg.BasicComponent.getLookupData");
		setUrlNormal("sheetlist", "runtime.cdfg.BasicComponent.getSheetList");
		setUrlNormal("sheetviewlist", "runtime.cdfg.BasicComponent.getSheetViewList");
		setUrlNormal("pageing", "runtime.cdfg.BasicComponent.getPagingDataTable"); // 分页查询服务接口
		setUrlNormal("newsheetid", "runtime.cdfg.BasicComponent.getNewSheetID");
		setUrlNormal("newserialid", "runtime.cdfg.BasicComponent.getNewSerialID");
		setUrlNormal("report", "runtime.cdfg.BasicComponent.getReportDataResource");
		setUrlNormal("addreport", "runtime.cdfg.BasicComponent.addReportDataResouce");
		setUrlNormal("execproc", "runtime.cdfg.BasicComponent.execProc");
		setUrlNormal("querytreedata", "runtime.cdfg.BasicComponent.getTreeViewData");
		setUrlNormal("sysdataset", "runtime.cdfg.BasicComponent.execSysDataSet"); // 执行系统模式数据集
		setUrlNormal("execdataset", "runtime.cdfg.BasicComponent.execDataSet"); // 执行动态数据集
		setUrlNormal("query", "runtime.cdfg.BasicComponent.getDataSource"); // 查询服务
	}
}
