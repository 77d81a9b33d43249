/*
 * A form for assigning users to posts. It loads a department/post tree and a department/user tree
 * from one server call, then the user picks a post node and ticks users. Each ticked user becomes
 * a row in DetailTable1 carrying user, post, department and role fields, and the whole table is
 * saved to the server later. postNode holds the post last taken from the post tree and is shared
 * by the add, click and initialisation handlers. userNode holds the user node last touched.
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
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.widget.MessageBox;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DC88010002 extends DC88010002View {
	/**
	 * Set by the tree-loading callback and by the add handler; the click handler compares against
	 * it and restores the selection to it.
	 */
	private TreeInfo postNode = null;
	private TreeInfo userNode = null;
	public void UxButton3OnButtonClick() {
		// 添加用户岗位信息
		postNode = postTree.getCurrentNode();
		if (postNode == null || StringUtil.isEmpty(postNode.getLevelName())) {
			showMessage("请先选择部门中的岗位节点!");
			return;
		}

		// Level names are plus-separated with a type tag first. For example, "post+R01+x" splits
		// into ["post","R01","x"], which passes the check and gives role id "R01". The -1 limit
		// keeps trailing empty fields, so the length test counts every segment.
		String[] args = postNode.getLevelName().split("\\+", -1);
		if (args.length < 3 || !args[0].equalsIgnoreCase("post")) {
			showMessage("请先选择部门中的岗位节点!");
			return;
		}
		String roleId = args[1];

		// Only checked leaf nodes are considered; department nodes and other non-user leaves are
		// dropped by the "user" tag test below.
		ArrayList<TreeInfo> userNodes = userTree.getAllCheckedEndNode();
		ArrayList<DataRowClient> rows = DetailTable1.getRows();
		// Holds a "USERID;POSTID" key for every row already in the table, for example "u1;p5", so
		// that a duplicate pairing is detected with a single contains call.
		List<String> existUserPost = new ArrayList<String>();
		boolean existFlag = false;
		for (int i = 0; i < rows.size(); i++) {
			DataRowClient row = rows.get(i);
			existUserPost.add(row.getValue("USERID").toString().trim() + ";"
					+ row.getValue("POSTID").toString().trim());
		}
		boolean ok = false;
		// The table must be writable before newRow and setValue; the click handler sets it back to
		// read-only after discarding changes.
		DetailTable1.setReadOnly(false);
		for (int i = 0; i < userNodes.size(); i++) {
			userNode = userNodes.get(i);
			// 只能选择用户
			args = userNode.getLevelName().split("\\+", -1);
			if (args.length < 3 || !args[0].equalsIgnoreCase("user"))
				continue;

			// The department is taken as the post node's direct parent, so a post is expected to
			// sit directly under its department in the tree.
			TreeInfo deptNode = (TreeInfo) postNode.getParent();
			// 判断用户是否已存在，已存在不再处理
			if (existUserPost.contains(userNode.getItemCode().trim() + ";"
					+ postNode.getItemCode().trim())) {
				existFlag = true;
			} else {
				DetailTable1.newRow();
				DetailTable1.getCurrentRow().setValue("USERID",
						userNode.getItemCode());
				DetailTable1.getCurrentRow().setValue("USERNAME",
						userNode.getCaption());
				DetailTable1.getCurrentRow().setValue("POSTID",
						postNode.getItemCode());
				DetailTable1.getCurrentRow().setValue("POSTNAME",
						postNode.getCaption());
				DetailTable1.getCurrentRow().setValue("DEPTID",
						deptNode.getItemCode());
				DetailTable1.getCurrentRow().setValue("DEPTNAME",
						deptNode.getCaption());
				DetailTable1.getCurrentRow().setValue("ROLEID", roleId);
				DetailTable1.refreshCurrentRow();
				ok = true;
			}
		}

		// The duplicate message takes priority. If some users were added and others were already
		// present, only the "already in list" message is shown.
		if (existFlag) {
			showMessage("部分用户岗位已包含在列表中，不需要再次添加!");
		} else {
			if (!ok) {
				showMessage("所选部门下中没有有效的用户!");
			} else {
				showMessage("所选用户已经赋予岗位信息!");
			}
		}
	}

	/**
	 * Removes every selected grid row from the underlying table, then reselects all rows that
	 * remain.
	 */
	public void btnDeleteOnButtonClick() {
		// 删除
		List<DataRowClient> list = UxGrid1.getSelectedRow();
		for (DataRowClient dr : list) {
			DetailTable1.removeRow(dr);
		}
		UxGrid1.selectAll();
	}

	/**
	 * Serialises the whole of DetailTable1 into the request. Changes are committed locally only
	 * after the server reports success, so a failed save leaves the table dirty.
	 */
	public void UxButton2OnButtonClick() {
		// 保存用户岗位信息
		DataTableClient userPost = DetailTable1;
		ClientData cd = createClientData();
		cd.setTableClient(userPost);
		String json = cd.toJSONString();

		super.httpExecuteCommand("runtime.user.saveUserInfo", json,
				new DataCallback<String>() {
					public void onCallback(String result, boolean success,
							String message) {
						if (!success) {
							showMessage("提示：" + message);
							return;
						}

						try {
							// Committing clears the dirty state, so a later tree click no longer
							// asks for confirmation.
							DetailTable1.commitChanges();
							showMessage("保存成功！");
						} catch (Exception e) {
							e.printStackTrace();
							showMessage("提示：" + e.getMessage());
						}
					}
				});
	}

	public void UxButton1OnButtonClick() {
		closeForm(true);
	}

	/**
	 * Clicking the same post again is ignored. Moving to another post while there are unsaved rows
	 * asks whether to discard them: confirming rejects the changes and locks the table, while
	 * cancelling reselects the remembered post.
	 */
	public void postTreeOnClickNode(TreeInfoEvent e) {
		// 单击节点
		TreeInfo node = e.getNode();
		if (postNode != null && postNode.getItemID().equals(node.getItemID()))
			return;

		// 如果选择的部门不一样需要提示是否进行处理
		if (DetailTable1.isDirty()) {
			MsgBox.confirm("还有用户指定岗位未保存,确定放弃吗？", new MsgBox.ConfirmCallback() {
				public void execute(boolean confirm) {
					if (confirm) {
						DetailTable1.rejectChanges(); // 撤销改变
						DetailTable1.setReadOnly(true); // 设置只读
					} else {
						postTree.tree.getSelectionModel().select(postNode, true);
					}
				}
			});
			return;
		}
	}

	@Override
	public void OnGetParams(Object param) {
		super.OnGetParams(param);
		initPostTree((Map) param);
	}

	/**
	 * With no "deptid" parameter the trees open at root id "0". Both trees come back in one
	 * response as the tables POSTTREE and USERTREE, each filtered to status "0".
	 */
	private void initPostTree(Map param) {
		StringBuilder deptid = new StringBuilder();
		if (param != null && param.containsKey("deptid")) {
			deptid.append(param.get("deptid"));
		} else {
			deptid.append("0");
		}
		ClientData cd = createClientData();
		// A page size of 0 is sent so that the tree data is requested as a whole rather than
		// paged.
		cd.setPageSize(0);
		// 设置查询岗位树条件
		ClientCondition ccp = cd.getConditionTable("POSTTREE");
		ccp.addCondition("status", "0");
		// 设置查询用户树条件
		ClientCondition ccu = cd.getConditionTable("USERTREE");
		ccu.addCondition("status", "0");
		String Json = cd.toJSONString();
		String svrName = "runtime.organization.getDeptPostAndUserTree";
		this.httpExecuteCommand(svrName, Json, new DataCallback<String>() {
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					MessageBox.info("提示", message, null);
					return;
				}
				if (result == null)
					return;

				try {
					// Each tree is filled only when its table is present in the response. Parse
					// errors are printed and otherwise ignored, which leaves the trees empty.
					DataSetClient dsc = JsonConvert.Json2DataSet(result);
					DataTableClient dtc = dsc.getTableByKeyName("POSTTREE");
					if (dtc != null) {
						postTree.setFullExpand(false);
						postTree.setLookup(dtc);
						postTree.getNode("0").setCaption("部门岗位");
						// The department id is looked up as a node id in both trees, so the same
						// id must exist in each for expansion and selection to land on it.
						postNode = postTree.getNode(deptid.toString());
						postTree.setExpanded(postNode, true);
						postTree.tree.getSelectionModel().select(postNode, true);
					}
					dtc = dsc.getTableByKeyName("USERTREE");
					if (dtc != null) {
						userTree.setFullExpand(false);
						userTree.setLookup(dtc);
						userTree.getNode("0").setCaption("部门用户");
						userNode = userTree.getNode(deptid.toString());
						userTree.setExpanded(userNode, true);

						userTree.tree.getSelectionModel().select(userNode,
								true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Maps each standard form action name to the server command it calls; several actions, such as
	 * locate, filter and query, share one command.
	 */
	public void initNormal() {
		// 设置默认action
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

		setUrlNormal("pageing",
				"runtime.cdfg.BasicComponent.getPagingDataTable");
		setUrlNormal("newsheetid", "runtime.cdfg.BasicComponent.getNewSheetID");
		setUrlNormal("newserialid",
				"runtime.cdfg.BasicComponent.getNewSerialID");
		setUrlNormal("report",
				"runtime.cdfg.BasicComponent.getReportDataResource");
		setUrlNormal("addreport",
				"runtime.cdfg.BasicComponent.addReportDataResouce");
		setUrlNormal("execproc", "runtime.cdfg.BasicComponent.execProc");
		setUrlNormal("querytreedata",
				"runtime.cdfg.BasicComponent.getTreeViewData");
		setUrlNormal("sysdataset",
				"runtime.cdfg.BasicComponent.execSysDataSet");
		setUrlNormal("execdataset", "runtime.cdfg.BasicComponent.execDataSet");
		setUrlNormal("query", "runtime.cdfg.BasicComponent.getDataSource");
	}
}
