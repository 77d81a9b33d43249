/*
 * Maintains a tree of scene groups and the modules assigned to each group, keeping all client
 * state in keyed tables of the page's data set and talking to the server only through asynchronous
 * httpExecuteCommand callbacks. On load, selectTree fetches every tree row into MODULE_TREE, and
 * refushTree builds the tree view from it. Clicking a node runs selectInfo, which fills
 * MODULEGROUP (the single group row shown in the form) and MODULEGROUPITEMS (its assigned
 * modules). The first toolbar adds, edits, deletes, saves and reorders groups, and the second
 * toolbar and the add/remove buttons move modules between the search results in MODULE and the
 * assigned list. MODULEGROUP.ReadOnly serves as the page's edit-mode switch: infoEdit and infoAdd
 * clear it, and the grid operations refuse to run while it is set.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.TreeInfoEvent;
import com.calnotor.congou.client.model.TreeInfo;
import com.calnotor.congou.client.rest.ClientCondition;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.widget.UxGrid;
import com.calnotor.congou.client.widget.UxTreeView;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.portal.Portal;
import com.extjs.gxt.ui.client.data.ModelData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Page logic layered on its view class, whose widgets (the tree, the two grids, the text fields
 * and DetailTable1-5) it uses directly, with the enclosing instance reached from callbacks as
 * DC99010102.this.
 */
public class DC99010102 extends DC99010102View {
	/**
	 * Arguments to updateButtonState: 1 disables the save button and 2 enables it.
	 */
	private final int BTNSTATUS_NOSAVE = 1;
	private final int BTNSTATUS_NEEDSAVE = 2;

	/**
	 * Key names into getMyDataSet(): MODULE_TREE holds one row per tree node, matched to nodes by
	 * groupcode; MODULEGROUP holds the edited group; MODULE holds module search results;
	 * MODULEGROUPITEMS holds assigned modules; CONDTIONS holds the single search-form row.
	 */
	private final String TABLE_TREE = "MODULE_TREE";
	private final String TABLE_INFO = "MODULEGROUP";
	private final String TABLE_SYSAUTH = "MODULE";
	private final String TABLE_ENTAUTH = "MODULEGROUPITEMS";
	private final String TABLE_CONDITIONS = "CONDTIONS";
	/**
	 * Readable aliases for the view's generated widgets; UX_GRID_ENT shows assigned modules and
	 * UX_GRID_SYS shows search results.
	 */
	public final UxTreeView TREE_VIEW = UxTreeView1;
	public final UxGrid UX_GRID_ENT = UxGrid2;
	// 表格未选数据
	public final UxGrid UX_GRID_SYS = UxGrid1;

	/**
	 * Order matters: the empty CONDTIONS row must exist before a search, because
	 * selectYsymoduleList reads getCurrentRow() from that table without a null check.
	 */
	public void OnAfterFormLoad() {
		updateButtonState(BTNSTATUS_NOSAVE);
		getMyDataSet().getTableByKeyName(TABLE_CONDITIONS).newRow();

		UxTreeView1.setStyleAttribute("backgroundColor", "white");
		selectTree();
	}

	/**
	 * Any value other than the two constants leaves the save button as it is.
	 */
	private void updateButtonState(int value) {
		if (value == BTNSTATUS_NOSAVE) {
			disableButton("save");
		} else if (value == BTNSTATUS_NEEDSAVE) {
			enableButton("save");
		}
	}

	@Override
	public void TB1OnToolButtonClick(String funcType) {
		final TreeInfo currNode = TREE_VIEW.getCurrentNode();
		DataTableClient moduleGroup = getMyDataSet().getTableByKeyName(TABLE_INFO);
		if (funcType.equals("tree_add")) {
			// The root has item id "0", and a sibling add needs the root's parent, so adding
			// beside the root is refused.
			if ("0".equals(currNode.getItemID())) {
				showMessage("不能增加根节点！");
				return;
			}
			// Unsaved changes only count in edit mode; a read-only table goes straight to infoAdd,
			// and otherwise the user must confirm discarding the edits.
			if (moduleGroup.ReadOnly || !moduleGroup.isDirty()) {
				this.infoAdd(currNode, false);
			} else {
				MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
					@Override
					public void execute(boolean confirm) {
						if (confirm) {
							DC99010102.this.infoAdd(currNode, false);
						}
					}
				});
			}
		} else if (funcType.equals("tree_addsub")) {
			if (moduleGroup.ReadOnly || !moduleGroup.isDirty()) {
				this.infoAdd(currNode, true);
			} else {
				MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
					@Override
					public void execute(boolean confirm) {
						if (confirm) {
							DC99010102.this.infoAdd(currNode, true);
						}
					}
				});
			}
		} else if (funcType.equals("edit")) {
			this.infoEdit();
		} else if (funcType.equals("save")) {
			// In read-only mode nothing can have been edited, so the save request is skipped.
			if (moduleGroup.ReadOnly) {
				this.showMessage("数据不需要保存！");
				return;
			}
			this.infoSave();
		} else if (funcType.equals("delete")) {
			// Deletion needs a current MODULEGROUP row; if the form is empty, the user is asked to
			// select a node first.
			DataRowClient row = moduleGroup.getCurrentRow();
			if (row == null) {
				showMessage("请选择需要删除的场景节点！");
				return;
			}
			// A row that newRow created and that has not been saved has no server counterpart, so
			// it is dropped locally without a request, resetting the form and both grids the same
			// way unSelectInfo does.
			if (row.isAdded()) {
				MsgBox.confirm("是否删除该新增的场景节点？", new MsgBox.ConfirmCallback() {
					@Override
					public void execute(boolean confirm) {
						if (confirm) {
							showMessage("删除成功！");
							UX_GRID_ENT.getDataTable().clearAll();
							UX_GRID_SYS.getDataTable().clearAll();
							moduleGroup.newRow(false);
							moduleGroup.setReadOnly(true);
							moduleGroup.refreshCurrentRow();
							moduleGroup.clearAll();
							return;
						} else {
							return;
						}
					}
				});
				return;
			}else if(currNode!=null && currNode.getChildCount()>0){
				
				showMessage("有子节点，不可删除！");
				return;
			
			}else if("0".equals(currNode.getItemID())){
				showMessage("不能删除根节点！");
				return;
			}
			// Saved nodes with no children are deleted on the server by infoDelete, but only after
			// the user confirms.
			MsgBox.confirm("是否删除该场景节点？", new MsgBox.ConfirmCallback() {
				@Override
				public void execute(boolean confirm) {
					if (confirm) {
						DC99010102.this.infoDelete();
					}
				}
			});
		} else if (funcType.equals("return")) {
			// Cancelling edit mode: after confirmation, pending changes in the detail tables are
			// rolled back and the group returns to read-only with save disabled.
			if (moduleGroup.isDirty()) {
				MsgBox.confirm("数据未保存，是否取消操作？", new MsgBox.ConfirmCallback() {
					@Override
					public void execute(boolean confirm) {
						if (confirm) {
							DetailTable1.rejectChanges();
							DetailTable2.rejectChanges();
							DetailTable3.rejectChanges();
							DetailTable4.rejectChanges();
							DetailTable5.rejectChanges();
							moduleGroup.ReadOnly = true;
							moduleGroup.refreshCurrentRow();
							updateButtonState(BTNSTATUS_NOSAVE);
							return;
						}
					}
				});
			} else {
				// With nothing dirty, the first four detail tables are rolled back and the three
				// edit fields are blanked directly before the form is locked again.
				DetailTable1.rejectChanges();
				DetailTable2.rejectChanges();
				DetailTable3.rejectChanges();
				DetailTable4.rejectChanges();
				txtMODULECODE.setValue("");
				txtMODULENAME.setValue("");
				dcmbMODULETYPEID.setValue("");
				moduleGroup.ReadOnly = true;
				moduleGroup.refreshCurrentRow();
				updateButtonState(BTNSTATUS_NOSAVE);
			}
		} else if (funcType.equals("up")) {
			// Up and down swap the node's sortno with its neighbour's and persist the change
			// through sortTreeNo.
			sortTreeNo(currNode, true);
		} else if (funcType.equals("down")) {
			sortTreeNo(currNode, false);
		} else if (funcType.equals("exit")) {

			// Exit checks both the group row and the assigned-module table, because either can
			// hold unsaved edits.
			DataTableClient module = getMyDataSet().getTableByKeyName(TABLE_ENTAUTH);
			if (!moduleGroup.isDirty() && !module.isDirty()) {
				Portal.closeCurrentPage();
			} else {
				MsgBox.confirm("数据未保存，是否退出该界面？", new MsgBox.ConfirmCallback() {
					@Override
					public void execute(boolean confirm) {
						if (confirm) {
							Portal.closeCurrentPage();

						}
					}
				});
			}
		}
	}

	@Override
	public void TB2OnToolButtonClick(String funcType) {
		if (funcType.equals("up")) {
			this.infoEdit();
			sortGrid(UX_GRID_ENT, TABLE_ENTAUTH, true);
		}
		if (funcType.equals("down")) {
			this.infoEdit();
			sortGrid(UX_GRID_ENT, TABLE_ENTAUTH, false);
		}
		// Undo rolls back only the assigned-module table, leaving the group row and edit mode
		// untouched.
		if (funcType.equals("repeal")) {
			getMyDataSet().getTableByKeyName(TABLE_ENTAUTH).rejectChanges();
		}
	}

	@Override
	public void btnAddOnButtonClick() {
		this.infoEdit();
		String msg = oriToAim(UX_GRID_SYS, UX_GRID_ENT, TABLE_SYSAUTH, TABLE_ENTAUTH, false);
		if (!(msg == null || "".equals(msg))) {
			showMessage(msg + " 数据已经被添加，无法重复添加！");
		}
	}

	@Override
	public void btnDelOnButtonClick() {
		this.infoEdit();
		oriToAim(UX_GRID_ENT, UX_GRID_SYS, TABLE_ENTAUTH, TABLE_SYSAUTH, true);
	}

	@Override
	public void btnSubmitOnButtonClick() {
		selectYsymoduleList();
	}

	@Override
	public void btnClearOnButtonClick() {
		// Clearing drops the search row, so a fresh one is created at once for selectYsymoduleList
		// to read.
		getMyDataSet().getTableByKeyName(TABLE_CONDITIONS).clear();
		getMyDataSet().getTableByKeyName(TABLE_CONDITIONS).newRow();
	}

	@Override
	public void UxTreeView1OnClickNode(TreeInfoEvent e) {

		DataTableClient moduleGroup = getMyDataSet().getTableByKeyName(TABLE_INFO);
		DataTableClient module = getMyDataSet().getTableByKeyName(TABLE_ENTAUTH);
		if ((!moduleGroup.ReadOnly && moduleGroup.isDirty()) || module.isDirty()) {
			MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
				@Override
				public void execute(boolean confirm) {
					if (confirm) {
						DC99010102.this.selectInfo();
					}
				}
			});
		} else {
			this.selectInfo();
		}
	}

	// 场景排序
	public void sortTreeNo(TreeInfo node, boolean isUp) {
		if (isUp) {
			// 上移
			DataTableClient ModuleTree = getMyDataSet().getTableByKeyName(TABLE_TREE);
			// The parent's children list supplies display order, and indexOf gives the node's
			// position in it.
			List<ModelData> list = TREE_VIEW.getNode(node.getParentID()).getChildren();

			// 获得节点位置
			int index = list.indexOf(node);
			if (index > 0) {
				// 获取前一个节点
				TreeInfo preNode = (TreeInfo) list.get(index - 1);
				DataRowClient nowRow = null;
				DataRowClient upRow = null;

				// Tree rows are matched to nodes by groupcode, which equals the node's item id.
				for (DataRowClient row : myDataSet.getTableByKeyName(TABLE_TREE).getRows()) {
					if (node.getItemID().equals(row.getValue("groupcode"))) {
						nowRow = row;
					}
					if (preNode.getItemID().equals(row.getValue("groupcode"))) {
						upRow = row;
					}
				}

				String nowsortno = nowRow.getValue("sortno").toString();// 节点的sortno
				String upsortno = upRow.getValue("sortno").toString();// 上一个节点的sortno

				// sortno values are compared as strings; swapping two equal values would change
				// nothing, so the siblings are first renumbered 1..n in display order.
				if (upsortno.equals(nowsortno)) {
					// 排序号相同，先重排同级节点的序号
					for (int i = 0; i < list.size(); i++) {
						TreeInfo tempNode = (TreeInfo) list.get(i);
						for (int j = 0; j < ModuleTree.getRowCount(); j++) {
							if (tempNode.getItemID().equals(ModuleTree.getRow(j).getValue("groupcode"))) {
								ModuleTree.getRow(j).setValue("sortno", i + 1);
							}
						}
					}
					for (DataRowClient row : myDataSet.getTableByKeyName(TABLE_TREE).getRows()) {
						if (node.getItemID().equals(row.getValue("groupcode"))) {
							nowRow = row;
						}
						if (preNode.getItemID().equals(row.getValue("groupcode"))) {
							upRow = row;
						}
					}
				}

				// Re-read after a possible renumbering so that the swap uses the current values.
				nowsortno = nowRow.getValue("sortno").toString();
				upsortno = upRow.getValue("sortno").toString();

				nowRow.setValue("sortno", upsortno);
				upRow.setValue("sortno", nowsortno);

				// Sends the whole tree table; the callback moves the node in the view in the
				// requested direction.
				infoSave_SortNo(node, isUp);

			} else {
				// 已经是排在第一个了，不能向上移动
				showMessage("场景节点[" + node.getCaption() + "]已经排在第一个，不能向上移动。");
			}
		} else {
			// 下移
			DataTableClient ModuleTree = getMyDataSet().getTableByKeyName(TABLE_TREE);
			List<ModelData> list = TREE_VIEW.getNode(node.getParentID()).getChildren();

			// 获得节点位置
			int index = list.indexOf(node);
			// The last child cannot move down, so the swap is only done for a following sibling.
			if (index < (list.size() - 1)) {
				// 获取后一个节点
				TreeInfo downNode = (TreeInfo) list.get(index + 1);
				DataRowClient nowRow = null;
				DataRowClient downRow = null;

				for (DataRowClient row : myDataSet.getTableByKeyName(TABLE_TREE).getRows()) {
					if (node.getItemID().equals(row.getValue("groupcode"))) {
						nowRow = row;
					}
					if (downNode.getItemID().equals(row.getValue("groupcode"))) {
						downRow = row;
					}
				}

				String nowsortno = nowRow.getValue("sortno").toString();// 节点的sortno
				String downsortno = downRow.getValue("sortno").toString();// 下一个节点的sortno

				// Same renumbering as the upward case; the sortno values are read again after
				// renumbering before the swap.
				if (downsortno.equals(nowsortno)) {
					// 排序号相同，先重排同级节点的序号
					for (int i = 0; i < list.size(); i++) {
						TreeInfo tempNode = (TreeInfo) list.get(i);
						for (int j = 0; j < ModuleTree.getRowCount(); j++) {
							if (tempNode.getItemID().equals(ModuleTree.getRow(j).getValue("groupcode"))) {
								ModuleTree.getRow(j).setValue("sortno", i + 1);
							}
						}
					}
					for (DataRowClient row : myDataSet.getTableByKeyName(TABLE_TREE).getRows()) {
						if (node.getItemID().equals(row.getValue("groupcode"))) {
							nowRow = row;
						}
						if (downNode.getItemID().equals(row.getValue("groupcode"))) {
							downRow = row;
						}
					}
				}

				nowsortno = nowRow.getValue("sortno").toString();
				downsortno = downRow.getValue("sortno").toString();

				nowRow.setValue("sortno", downsortno);
				downRow.setValue("sortno", nowsortno);

				// isUp is false here, so on success the callback calls DownNode.
				infoSave_SortNo(node, isUp);

			} else {
				// 已经排在最后一个，不能向下移动
				showMessage("场景节点[" + node.getCaption() + "]已经排在最后一个，不能向下移动。");
			}
		}
	}

	// 按给定顺序重建子节点并保存排序
	public void sortTree(TreeInfo pNode, List<Map<String, Object>> list) {
		// 初始化
		List<ModelData> temp = pNode.getChildren();
		// Every existing child is removed from the view before the new nodes are built.
		for (int i = 0; i < temp.size(); i++) {
			TreeInfo tempNode = (TreeInfo) temp.get(i);
			TREE_VIEW.deleteNode(tempNode.getItemID());
		}
		pNode.setChildren(null);

		DataTableClient dtc = getMyDataSet().getTableByKeyName(TABLE_TREE);
		int num = 1;
		List<ModelData> children = pNode.getChildren();
		for (Map<String, Object> moduleGroup : list) {
			String sortNo = (String) moduleGroup.get("SORTNO");
			String groupCode = (String) moduleGroup.get("GROUPCODE");
			String groupName = (String) moduleGroup.get("GROUPNAME");
			String groupId = (String) moduleGroup.get("GROUPID");
			// 装载新排序号
			for (int i = 0; i < dtc.getRowCount(); i++) {
				DataRowClient row = dtc.getRow(i);
				if (groupId.equals(row.getValue("groupid"))) {
					row.setValue("sortno", sortNo);
				}
			}

			// 添加树节点
			TreeInfo node = new TreeInfo();
			node.setItemID(groupCode);
			node.setCaption(groupName);
			node.setParentID(pNode.getItemID());
			node.setLevelName(groupId);
			pNode.insert(node, num);// 插入的序号从1开始

			children.add(node);
			num++;
		}
		pNode.setChildren(children);
		TREE_VIEW.refreshNode(pNode);
		// A null node makes the save callback only report success, since the nodes are already in
		// place.
		infoSave_SortNo(null, true);
	}

	/**
	 * Persists sort order by posting the whole MODULE_TREE table to the same save service infoSave
	 * uses. The save callback moves currNode up or down only when it is non-null.
	 */
	public void infoSave_SortNo(final TreeInfo currNode, final boolean isUp) {
		String serName = "runtime.module.saveChannelSceneInfo";
		// 参数对象
		ClientData cd = createClientData();

		// 将表格内数据放入
		cd.setTableClient(myDataSet.getTableByKeyName(TABLE_TREE));
		String postData = cd.toJSONString();
		// The service expects a MODULEGROUP table, so the table name is rewritten in the JSON
		// text; String.replace swaps every occurrence of the text, not only the table key.
		postData = postData.replace("MODULE_TREE", "MODULEGROUP");

		// 请求服务器
		httpExecuteCommand(serName, postData, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {

				// 判断工作是否执行成功
				if (!success) {
					showMessage(message);
					return;
				}
				try {
					showMessage("排序保存成功！");

					if (currNode != null) {
						if (isUp) {
							TREE_VIEW.UpNode(currNode);
						} else {
							TREE_VIEW.DownNode(currNode);
						}
						TREE_VIEW.setCurrentNode(currNode, true);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Returns the first row whose keyname column equals value, scanning linearly; a null table or
	 * null value yields null, and rows whose column is null never match.
	 */
	public DataRowClient findNodeData(DataTableClient dt, String keyname, String value) {
		if (dt == null || value == null) {
			return null;
		}

		for (int i = 0; i < dt.getRowCount(); i++) {
			DataRowClient dr = dt.getRow(i);
			if (value.equals(dr.getValue(keyname))) {
				return dr;
			}
		}
		return null;
	}

	/**
	 * Prepares a new group row as a sibling of node, or as its child when isSub is true. Codes,
	 * level, sort number, parent id and path are derived locally, and the server is asked only for
	 * a GUID; the row is built in the callback. Example: adding a child under a level-3 node gives
	 * level 4, modulelevelid 3 and lastflag 1, while a child under a level-4 node gives 5 and is
	 * refused.
	 */
	public void infoAdd(final TreeInfo node, boolean isSub) {
		// 获取添加信息
		int level = getTreeLevel(node, isSub);

		if(level > 4) {
			showMessage("已经是【场景级】节点，不能新增下级节点！");
			return;
		}
		
		updateButtonState(BTNSTATUS_NEEDSAVE);
		String selfCode = getSelfCode(node, isSub);
		String code = getCode(node, isSub);
		String sortno = getSortno(node, isSub);
		String parentId = getParentId(node, isSub);
		// Path is the parent path plus a backslash plus the new code, or just the code under the
		// root. Example: path "01\0102" and code "010203" give "01\0102\010203".
		String spath = ("".equals(getSpath(node, isSub)) ? getSpath(node, isSub)
				: (getSpath(node, isSub) + "\\")) + getCode(node, isSub);

		// Both module tables are emptied so that the new group does not show the previous group's
		// modules.
		getMyDataSet().getTableByKeyName(TABLE_SYSAUTH).clearAll();
		getMyDataSet().getTableByKeyName(TABLE_ENTAUTH).clear();

		ClientData cd = createClientData();

		String json = cd.toJSONString();
		httpExecuteCommand("runtime.generic.reqGuidAndCode", json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (success) {
					try {
						// The response is parsed as a table named MANAGETAGRULE, and its current
						// row's guid becomes the new groupid.
						DataTableClient managetagrule = JsonConvert.Json2DataTable("MANAGETAGRULE", result);
						// 取得服务端生成的GUID
						String id = (String) managetagrule.getCurrentRow().get("guid");
						DataTableClient moduleGroup = myDataSet.getTableByKeyName(TABLE_INFO);
						// 清空原先的数据记录
						moduleGroup.clearAll();
						// 设置表格非只读
						moduleGroup.ReadOnly = false;
						// 创建记录

						DataRowClient row = moduleGroup.newRow();
						row.setValue("groupid", id);
						row.setValue("treelevel", level);
						row.setValue("groupcode", code);
						row.setValue("selfcode", selfCode);
						row.setValue("sortno", sortno);
						row.setValue("modulelevelid", level - 1);
						row.setValue("lastflag", level == 4 ? 1 : 0);
						row.setValue("parentid", parentId);
						row.setValue("spath", spath);
						moduleGroup.refreshCurrentRow();
						// 焦点
						txtGROUPNAME.getEditControl().focus();

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					showMessage("提示：" + message);
					return;
				}
			}
		});
	}

	/**
	 * Switches the form into edit mode. It does nothing on the root or when MODULEGROUP is already
	 * editable, and refreshes only when a row exists to refresh.
	 */
	public void infoEdit() {
		TreeInfo currNode = TREE_VIEW.getCurrentNode();
		DataTableClient moduleGroup = getMyDataSet().getTableByKeyName(TABLE_INFO);

		if ("0".equals(currNode.getItemID())) {
			return;
		}
		// 是否为只读
		if (!moduleGroup.ReadOnly) {
			return;
		}

		// 修改控件状态
		moduleGroup.ReadOnly = false;
		if (moduleGroup.getCurrentRow() != null) {
			moduleGroup.refreshCurrentRow();
		}
		updateButtonState(BTNSTATUS_NEEDSAVE);
	}

	/**
	 * Flags the current group row as deleted and posts MODULEGROUP to the delete service; on
	 * success it removes the node's MODULE_TREE row and tree node, then selects and reloads the
	 * parent.
	 */
	public void infoDelete() {
		// 获取表
		DataTableClient group = getMyDataSet().getTableByKeyName(TABLE_INFO);
		DataTableClient module = getMyDataSet().getTableByKeyName(TABLE_ENTAUTH);
		// 打开只读判定
		group.ReadOnly = false;
		module.ReadOnly = false;
		// 将当前数据删除
		group.getCurrentRow().delete();
		// groupCode is read after delete(), so it comes from whatever getCurrentRow returns once
		// the row is flagged.
		final String groupCode = (String) group.getCurrentRow().getValue("groupcode");
		// 参数对象
		ClientData cd = createClientData();

		// 将表格内数据放入
		cd.setTableClient(group);
		String json = cd.toJSONString();
		// 设置模块表为只读
		module.ReadOnly = true;
		String serName = "runtime.module.deleteChannelSceneInfo";

		// 请求服务器
		super.httpExecuteCommand(serName, json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {

				// 判断工作是否执行成功
				if (!success) {
					showMessage("提示：" + message);
					return;
				}

				try {
					DataTableClient module_tree = DC99010102.this.getMyDataSet().getTableByKeyName(TABLE_TREE);
					DataTableClient moduleGroup = DC99010102.this.getMyDataSet().getTableByKeyName(TABLE_INFO);

					// commitChanges after removeRow keeps the tree table from counting as dirty.
					DataRowClient row = findNodeData(module_tree, "groupCode", groupCode);
					if (row != null) {
						module_tree.removeRow(row);
						module_tree.commitChanges();
					}
					
					// 清空数据
					moduleGroup.clearAll();
					// 恢复只读状态
					moduleGroup.setReadOnly(true);
					// 创建新行
					moduleGroup.newRow(false);
					moduleGroup.refreshCurrentRow();

					// The deleted node is still current here; its parent is found through its
					// parent id and becomes the new selection.
					TreeInfo currNode = TREE_VIEW.getCurrentNode();
					TreeInfo pNode = TREE_VIEW.getNode(currNode.getParentID());

					List<ModelData> list = pNode.getChildren();
					for (ModelData md : list) {
						if (currNode.equals(md)) {
							pNode.remove(md);
							break;
						}
					}
					// 树图删除节点
					TREE_VIEW.deleteNode(groupCode);
					// 刷新节点
					TREE_VIEW.refreshNode(pNode);
					TREE_VIEW.setCurrentNode(pNode, true);
					TREE_VIEW.tree.scrollIntoView(pNode);
					// selectInfo reloads the form for the parent that is now current.
					selectInfo();
					showMessage("删除成功！");
				} catch (Exception e) {
					e.printStackTrace();
					showMessage("提示：" + e.getMessage());
				}
			}
		});
	}

	/**
	 * Validates that the group has a name, then posts MODULEGROUP and MODULEGROUPITEMS in one
	 * request. The callback uses the status flag captured beforehand to update MODULE_TREE and the
	 * view, then drops assigned rows flagged "d" and passes the response to saveDataComplate.
	 */
	public void infoSave() {
		DataTableClient moduleGroup = getMyDataSet().getTableByKeyName(TABLE_INFO);
		DataTableClient module = getMyDataSet().getTableByKeyName(TABLE_ENTAUTH);

		// 判空
		if (moduleGroup.getCurrentRow() == null) {
			return;
		}
		DataRowClient row = moduleGroup.getCurrentRow();
		if (row.getValue("groupname") == null || "".equals(row.getValue("groupname"))) {
			showMessage("名称不能为空！");
			return;
		}

		// 将数据集传输
		moduleGroup.ReadOnly = false;
		module.ReadOnly = false;
		// 参数对象
		ClientData cd = createClientData();
		// 将表格内数据放入
		cd.setTableClient(moduleGroup);
		cd.setTableClient(module);

		String json = cd.toJSONString();
		String serName = "runtime.module.saveChannelSceneInfo";
		final String finalDealType;
		// The row status flag picks the post-save tree update: "n" or "i" (a new row, as newRow()
		// flags it) adds a tree node, "m" updates it in place, "d" reloads the whole tree. Any
		// other flag does nothing and leaves dealType null.
		if (moduleGroup.isDirty()) {
			String flag = (String) moduleGroup.getCurrentRow().getValue(DataTableClient.StatusFlag);
			String dealType = null;
			if ("n".equals(flag) || "i".equals(flag)) {
				dealType = "add";
			}
			if ("m".equals(flag)) {
				dealType = "edit";
			}
			if ("d".equals(flag)) {
				dealType = "delete";
			}
			finalDealType = dealType;
		} else {
			finalDealType = null;
		}

		moduleGroup.ReadOnly = true;
		module.ReadOnly = true;
		// 请求服务器
		httpExecuteCommand(serName, json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {

				// 判断工作是否执行成功
				if (!success) {
					showMessage("提示：" + message);
					return;
				}

				try {

					if (finalDealType != null) {
						// The tables are looked up again inside the callback rather than captured
						// from the enclosing method.
						DataTableClient module_tree = DC99010102.this.getMyDataSet().getTableByKeyName(TABLE_TREE);
						DataTableClient moduleGroup = DC99010102.this.getMyDataSet().getTableByKeyName(TABLE_INFO);

						TreeInfo currNode = TREE_VIEW.getCurrentNode();

						if ("add".equals(finalDealType)) {
							// A new group becomes a new MODULE_TREE row, committed so the tree
							// table stays clean, and then a node under the parent named by
							// selfcode.
							DataRowClient row_moduleGroup = moduleGroup.getCurrentRow();

							DataRowClient row_tree = module_tree.newRow();
							row_tree.setValue("groupcode", row_moduleGroup.getValue("groupcode"));
							row_tree.setValue("groupname", row_moduleGroup.getValue("groupname"));
							row_tree.setValue("selfcode", row_moduleGroup.getValue("selfcode"));
							row_tree.setValue("groupid", row_moduleGroup.getValue("groupid"));
							row_tree.setValue("treelevel", row_moduleGroup.getValue("treelevel"));
							row_tree.setValue("sortno", row_moduleGroup.getValue("sortno"));
							moduleGroup.ReadOnly = true;

							// 刷新当前行
							if (moduleGroup.getCurrentRow() != null) {
								moduleGroup.refreshCurrentRow();
							}
							module_tree.commitChanges();
							// 添加节点
							TreeInfo node = TREE_VIEW.AddNode((String) row_tree.getValue("selfcode"),
									(String) row_tree.getValue("groupcode"), (String) row_tree.getValue("groupname"),
									true);

							node.setLevelName((String) row_tree.getValue("groupid"));
							node.setParentID((String) row_tree.getValue("selfcode"));

							// 添加索引
							TreeInfo pNode = TREE_VIEW.getNode((String) row_tree.getValue("selfcode"));
							node.setParent(pNode);
							List<ModelData> children = pNode.getChildren();
							children.add(node);
							TREE_VIEW.refreshNode(pNode);
							TREE_VIEW.setExpanded(pNode, true);

							TREE_VIEW.setCurrentNode(node, true);
							TREE_VIEW.tree.scrollIntoView(node);

						} else if ("edit".equals(finalDealType)) {
							DataRowClient row_moduleGroup = moduleGroup.getCurrentRow();

							// Finds the tree row by groupid, copies the edited fields into it and
							// into the current node, and stops at the first match.
							for (int i = 0; i < module_tree.getRowCount(); i++) {
								DataRowClient row_tree = module_tree.getRow(i);
								if (row_tree.getValue("groupid").equals(row_moduleGroup.getValue("groupid"))) {
									row_tree.setValue("groupcode", row_moduleGroup.getValue("groupcode"));
									row_tree.setValue("groupname", row_moduleGroup.getValue("groupname"));
									row_tree.setValue("selfcode", row_moduleGroup.getValue("selfcode"));
									row_tree.setValue("groupid", row_moduleGroup.getValue("groupid"));
									row_tree.setValue("treelevel", row_moduleGroup.getValue("treelevel"));
									row_tree.setValue("sortno", row_moduleGroup.getValue("sortno"));

									currNode.setItemID((String) row_moduleGroup.getValue("groupcode"));
									currNode.setCaption((String) row_moduleGroup.getValue("groupname"));
									currNode.setParentID((String) row_moduleGroup.getValue("selfcode"));
									currNode.setLevelName((String) row_moduleGroup.getValue("groupid"));

									TREE_VIEW.refreshNode(currNode);
									break;
								}
							}

							moduleGroup.ReadOnly = true;

							// 刷新当前行
							moduleGroup.refreshCurrentRow();
						} else {
							// A deleted group triggers a full reload of the tree from the server.
							DC99010102.this.selectTree();
						}
					} else {
						DataTableClient moduleGroup = DC99010102.this.getMyDataSet().getTableByKeyName(TABLE_INFO);
						moduleGroup.ReadOnly = true;

						// 刷新当前行
						moduleGroup.refreshCurrentRow();
					}
					
					// 检查是否存在有删除的数据
					DataTableClient modue_ = getMyDataSet().getTableByKeyName(TABLE_ENTAUTH);
					List<DataRowClient> rows = new ArrayList<DataRowClient>();
					for (int i = 0; i < modue_.getRowCount(); i++) {
						DataRowClient row = modue_.getRow(i);
						if ("d".equals(row.getValue(DataTableClient.StatusFlag))) {
							rows.add(row);
						}
					}
					for (DataRowClient row : rows) {
						modue_.removeRow(row);
					}
					showMessage("保存成功！");
					// Receives the server response converted into a data set.
					DC99010102.this.saveDataComplate(JsonConvert.Json2DataSet(result));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Runs as soon as the request is sent, without waiting for the callback.
		updateButtonState(BTNSTATUS_NOSAVE);
	}

	/**
	 * Rebuilds the tree view from MODULE_TREE, captions and selects the root "0", and blanks the
	 * form because no group is selected.
	 */
	public void refushTree() {
		TREE_VIEW.setLookup(myDataSet.getTableByKeyName(TABLE_TREE));
		TreeInfo rootNode = TREE_VIEW.getNode("0");
		rootNode.setCaption("频道场景树");
		TREE_VIEW.refreshNode(rootNode);
		TREE_VIEW.setCurrentNode(rootNode, true);

		this.unSelectInfo();
	}

	/**
	 * Fetches all tree rows with paging off (page size 0) and no conditions, replaces MODULE_TREE
	 * with them, and rebuilds the view.
	 */
	public void selectTree() {
		String serName = "runtime.module.getChannelSceneTree";
		// 创建参数对象
		ClientData cd = createClientData();
		cd.setPageSize(0);
		// 获取查询附加查询条件数据表
		cd.getConditionTable(TABLE_TREE);

		String json = cd.toJSONString();

		// 请求服务器
		super.httpExecuteCommand(serName, json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {

				// 判断工作是否执行成功
				if (!success) {
					showMessage("提示：" + message);
					return;
				}
				try {
					// 将服务器端的信息保存到应用程序的本地交互数据集内
					JsonConvert.Json2DataTable(myDataSet, TABLE_TREE, TABLE_TREE, result, true);
					refushTree();
				} catch (Exception e) {
					e.printStackTrace();
					showMessage("提示：" + e.getMessage());
				}
			}
		});
	}

	/**
	 * Pushes an empty read-only row to the form, then clearAll drops it, leaving MODULEGROUP empty
	 * and both grids cleared.
	 */
	public void unSelectInfo() {
		DataTableClient moduleGroup = getMyDataSet().getTableByKeyName(TABLE_INFO);
		moduleGroup.clearAll();
		moduleGroup.newRow(false);
		moduleGroup.ReadOnly = true;
		moduleGroup.refreshCurrentRow();
		moduleGroup.clearAll();
		UX_GRID_ENT.getDataTable().clearAll();
		UX_GRID_SYS.getDataTable().clearAll();
	}

	/**
	 * Loads the current node's group and its assigned modules from one response, matching on
	 * GROUPCODE, which is the node's item id. The root has no group, so only the cleared form
	 * remains.
	 */
	public void selectInfo() {
		unSelectInfo();
		TreeInfo node = TREE_VIEW.getCurrentNode();
		TREE_VIEW.tree.getSelectionModel().select(node, true);
		if ("0".equals(node.getItemID()))
			return;

		ClientData cd = createClientData();
		cd.setPageSize(0);
		final ClientCondition cc = cd.getConditionTable(TABLE_INFO);
		cc.addCondition("GROUPCODE", node.getItemID());

		final String json = cd.toJSONString();
		httpExecuteCommand("runtime.module.getChannelSceneInfo", json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {

				// 判断工作是否执行成功
				if (!success) {
					showMessage("提示：" + message);
					return;
				}
				try {
					// 将服务器端的信息保存到应用程序的本地交互数据集内

					JsonConvert.Json2DataTable(myDataSet, TABLE_INFO, TABLE_INFO, result, true);
					JsonConvert.Json2DataTable(myDataSet, TABLE_ENTAUTH, TABLE_ENTAUTH, result, true);

				} catch (Exception e) {
					e.printStackTrace();
					showMessage("提示：" + e.getMessage());
				}
			}
		});
	}

	/*
	 * 按钮功能类 start
	 */
	/**
	 * 选中部分的添加和删除
	 */
	public String oriToAim(UxGrid origin_grid, UxGrid aim_grid, String origin_tName, String aim_tName,
			boolean isLeftToRight) {
		DataTableClient moduleGroup = getMyDataSet().getTableByKeyName(TABLE_INFO);
		if (moduleGroup.ReadOnly) {
			showMessage("数据不可修改，请点击修改按钮！");
			return null;
		}
		DataTableClient origin_table = getMyDataSet().getTableByKeyName(origin_tName);
		DataTableClient aim_table = getMyDataSet().getTableByKeyName(aim_tName);

		List<DataRowClient> origin_rows = origin_grid.getSelectedRow();
		if (origin_rows.size() <= 0) {
			showMessage("请选择记录！");
			return null;
		}

		origin_table.ReadOnly = false;
		aim_table.ReadOnly = false;
		String msg = "";
		for (int i = 0; i < origin_rows.size(); i++) {
			boolean flag = true;
			DataRowClient origin_row = origin_rows.get(i);
			for (int j = 0; j < aim_table.getRowCount(); j++) {
				DataRowClient aim_row = aim_table.getRow(j);
				if (origin_row.getValue("moduleid").equals(aim_row.getValue("moduleid"))) {
					flag = false;
					if ("d".equals(aim_row.getValue(DataTableClient.StatusFlag))) {
						aim_row.setValue(DataTableClient.StatusFlag, "m");
						break;
					}
					if ("".equals(msg)) {
						msg = "【" + origin_row.getValue("modulecode").toString() + ","
								+ origin_row.getValue("modulename").toString() + "】";
					} else {
						msg = msg + "," + "【" + origin_row.getValue("modulecode").toString() + ","
								+ origin_row.getValue("modulename").toString() + "】";
					}

					break;
				} else {
					continue;
				}
			}

			origin_table.deleteRow(origin_row);
			if (flag && !isLeftToRight) {
				// The copy takes the target table's current row count plus one as its SORTNO.
				int num = aim_table.getRowCount();
				DataRowClient row = aim_table.newRow();
				row.setValue("MODULEID", origin_row.getValue("moduleid"));
				row.setValue("MODULECODE", origin_row.getValue("modulecode"));
				row.setValue("MODULENAME", origin_row.getValue("modulename"));
				row.setValue("EXECPARA1", origin_row.getValue("execpara1"));
				row.setValue("EXECPARA2", origin_row.getValue("execpara2"));
				row.setValue("EXECPARA3", origin_row.getValue("execpara3"));
				row.setValue("SORTNO", num + 1);
				row.setValue("GROUPID", getMyDataSet().getTableByKeyName(TABLE_INFO).getCurrentRow().getValue("groupid"));
			}
		}
		origin_table.ReadOnly = true;
		aim_table.ReadOnly = true;

		origin_grid.clearAllSelected();
		aim_grid.clearAllSelected();

		origin_grid.refresh();
		aim_grid.refresh();

		return msg;
	}

	// 排序
	public void sortGrid(UxGrid grid, String tName, boolean isUp) {
		DataTableClient moduleGroup = getMyDataSet().getTableByKeyName(TABLE_INFO);
		if (moduleGroup.ReadOnly) {
			showMessage("数据不可修改，请点击修改按钮！");
			return;
		}
		DataTableClient table = getMyDataSet().getTableByKeyName(tName);
		table.ReadOnly = false;

		ArrayList<DataRowClient> list = grid.getSelectedRow();
		List rowNum_list = new ArrayList();

		// 找出被选中需要排序的行
		if (isUp) {
			// Indexes are collected in ascending order and row 0 is skipped, since it cannot move
			// up; processing top-down lets a block of adjacent selected rows shift together.
			for (int i = 0; i < table.getRowCount(); i++) {
				DataRowClient row = table.getRow(i);
				for (int j = 0; j < list.size(); j++) {
					if (row.get("moduleid").equals(list.get(j).getValue("moduleid"))) {
						if (i == 0)
							break;
						rowNum_list.add(i);
					}
				}
			}

			// 交换相邻行
			for (int i = 0; i < rowNum_list.size(); i++) {
				int index = Integer.parseInt(rowNum_list.get(i).toString());
				if (index == 0) {
					return;
				}
				DataRowClient oriRow = table.getRow(index);
				DataRowClient aimRow = table.getRow(index - 1);

				String nowsortno = oriRow.getValue("sortno").toString();// 节点的sortno
				String upsortno = aimRow.getValue("sortno").toString();

				table.removeRow(aimRow);
				table.removeRow(oriRow);
				table.insertRow(oriRow, index - 1);
				table.insertRow(aimRow, index);
				if (upsortno.equals(nowsortno)) {
					// 序列号相同，重置所有序列
					for (int j = 0; j < table.getRowCount(); j++) {
						table.getRow(j).setValue("sortno", j + 1);
					}
				} else {
					oriRow.setValue("sortno", upsortno);
					aimRow.setValue("sortno", nowsortno);
				}

			}

		} else {
			// For down, indexes are collected from the bottom so that lower rows move first.
			// Example: selected rows at 1 and 2 with another row at 3: index 2 swaps with 3, then
			// index 1 swaps with the row now at 2, giving row3, sel1, sel2.
			for (int i = table.getRowCount() - 1; i >= 0; i--) {
				DataRowClient row = table.getRow(i);
				for (int j = list.size() - 1; j >= 0; j--) {
					if (row.get("moduleid").equals(list.get(j).getValue("moduleid"))) {
						if (i == table.getRowCount())
							break;
						rowNum_list.add(i);
					}
				}
			}

			// 交换相邻行
			for (int i = 0; i < rowNum_list.size(); i++) {
				int index = Integer.parseInt(rowNum_list.get(i).toString());
				// A selected last row ends the method here.
				if (index == table.getRowCount() - 1) {
					return;
				}
				DataRowClient oriRow = table.getRow(index);
				DataRowClient aimRow = table.getRow(index + 1);

				String nowsortno = oriRow.getValue("sortno").toString();// 节点的sortno
				String upsortno = aimRow.getValue("sortno").toString();

				table.removeRow(aimRow);
				table.removeRow(oriRow);
				table.insertRow(aimRow, index);
				table.insertRow(oriRow, index + 1);
				if (upsortno.equals(nowsortno)) {
					// 序列号相同，重置所有序列
					for (int j = 0; j < table.getRowCount(); j++) {
						table.getRow(j).setValue("sortno", j + 1);
					}
				} else {
					oriRow.setValue("sortno", upsortno);
					aimRow.setValue("sortno", nowsortno);
				}

			}

		}
		table.ReadOnly = true;
		// 刷新表格
		for (DataRowClient row : list) {
			grid.select(row, true);
		}
		grid.refresh();
	}

	/*
	 * 按钮功能类 end
	 */

	/*
	 * 弹出式查询 start
	 */
	/**
	 * 未选中部分信息查询
	 */
	private void selectYsymoduleList() {
		TreeInfo node = TREE_VIEW.getCurrentNode();
		DataTableClient data_tree = getMyDataSet().getTableByKeyName(TABLE_TREE);
		int level = 0;
		for (int i = 0; i < data_tree.getRowCount(); i++) {
			if (data_tree.getRow(i).getValue("groupid").toString().equals(node.getLevelName())) {
				level = Integer.parseInt(data_tree.getRow(i).getValue("TREELEVEL").toString());
				break;
			}
		}
		if (level != 4) {
			showMessage("功能只能挂在【场景级】节点下！");
			return;
		}
		DataRowClient row = myDataSet.getTableByKeyName(TABLE_CONDITIONS).getCurrentRow();
		// 服务名
		String svrName = "runtime.module.getModule";
		// 参数对象
		ClientData cd = createClientData();
		// 设置不需要分页
		cd.setPageSize(0);
		ClientCondition cc = cd.getConditionTable(TABLE_SYSAUTH);

		// Underscores are prefixed with a backslash; the regex replacement "\\\\_" yields a
		// literal backslash and underscore, so "a_b" is sent as "a\_b".
		String moduleName = null;
		// 为了模糊查询包含“_”的name值
		moduleName = row.getValue("modulename") == null ? null
				: row.getValue("modulename").toString().contains("_")
						? row.getValue("modulename").toString().replaceAll("_", "\\\\_")
						: (String) row.getValue("modulename");

		// Only non-null search fields become conditions; an empty string is still sent.
		if (row.getValue("moduletypeid") != null) {
			cc.addCondition("MODULETYPEID", (String) row.getValue("moduletypeid"));
		}

		if (row.getValue("modulecode") != null) {
			cc.addCondition("MODULECODELIKE", (String) row.getValue("modulecode"));
		}

		if (row.getValue("modulename") != null) {

			cc.addCondition("MODULENAME", moduleName);
		}

		String json = cd.toJSONString();

		httpExecuteCommand(svrName, json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					showMessage(message);
					return;
				}
				try {
					DataTableClient dtc = JsonConvert.Json2DataTable(myDataSet, TABLE_SYSAUTH, TABLE_SYSAUTH, result,
							true);

					// An empty or missing result clears the grid's table so that earlier results
					// do not remain.
					if (dtc == null || dtc.getRowCount() == 0) {
						UX_GRID_SYS.getDataTable().clearAll();
					}

					// 刷新表格
					UX_GRID_SYS.refresh();
					UX_GRID_SYS.setAutoSelectFirstRow(false);
					UX_GRID_SYS.clearAllSelected();
				} catch (Exception e) {

					e.printStackTrace();

				}
			}
		});
	}

	/*
	 * 其他(设置场景的编码，排序，名称前面编码，组装路径等功能方法) start
	 */
	public String getCode(TreeInfo node, boolean isSub) {
		// 初始化
		String code = "";
		// For a sibling add, the code is derived from the current node's parent.
		if (!isSub) {
			node = TREE_VIEW.getNode(node.getParentID());
		}
		// 生成规则码
		String parentCode = node.getItemID();
		parentCode = ("0".equals(parentCode) || "0" == parentCode) ? "" : (parentCode);
		int num = node.getChildren().size();
		String sno = "";
		if (num < 9) {
			sno = "0" + (num + 1);
		} else {
			sno = (num + 1) + "";
		}
		
		// 序号超过98时回到01，使序号在01-98之间循环
		if(Integer.parseInt(sno) > 98){
			sno = "01";
		}
		
		code = parentCode + sno;

		// 判断是否重复
		List<ModelData> list = node.getChildren();
		for (int i = 0; i < list.size(); i++) {
			TreeInfo temp_node = (TreeInfo) list.get(i);
			if (temp_node.getItemID().equals(code)) {
				code = (Integer.parseInt(code) + 1) + "";
				if (code.length() % 2 != 0) {
					code = "0" + code;
				}
			}
		}

		return code;
	}

	/**
	 * Level of the new node: 1 for a child of the root; otherwise the matching MODULE_TREE row's
	 * treelevel, plus one when isSub is true; 0 when no row has the node's groupid.
	 */
	public int getTreeLevel(TreeInfo node, boolean isSub) {
		int treeLevel = 0;
		DataTableClient treeData = getMyDataSet().getTableByKeyName(TABLE_TREE);
		if ("0".equals(node.getItemID())) {
			treeLevel = 1;
		} else {
			for (int i = 0; i < treeData.getRowCount(); i++) {
				DataRowClient row = treeData.getRow(i);
				if (row.getValue("groupid").equals(node.getLevelName())) {
					if (!isSub) {
						treeLevel = Integer.parseInt(row.get("treelevel").toString());
					} else {
						treeLevel = Integer.parseInt(row.get("treelevel").toString()) + 1;
					}
				}
			}
		}
		return treeLevel;
	}

	/**
	 * selfcode is the parent's code, which the save callback later passes to AddNode and getNode
	 * to place the new node.
	 */
	public String getSelfCode(TreeInfo node, boolean isSub) {
		String selfCode = "";
		if (!isSub) {
			// 同级
			selfCode = TREE_VIEW.getNode(node.getParentID()).getItemID();
		} else {
			// 子级
			selfCode = node.getItemID();
		}
		return selfCode;
	}

	/**
	 * Each pass over a child starts from childCount+1 and raises it above that child's sortno when
	 * the sortno is at least as large. Example: children with sortno 1, 2 and 7, in that order,
	 * give 8; a node with no children gives 1.
	 */
	public String getSortno(TreeInfo node, boolean isSub) {
		int sortNo = 1;

		if (!isSub) {
			node = TREE_VIEW.getNode(node.getParentID());
		}

		DataTableClient treeData = getMyDataSet().getTableByKeyName(TABLE_TREE);

		for (int i = 0; i < node.getChildCount(); i++) {
			TreeInfo tempNode = (TreeInfo) node.getChild(i);
			sortNo = node.getChildCount() + 1;
			for (int j = 0; j < treeData.getRowCount(); j++) {
				DataRowClient row = treeData.getRow(j);
				System.out.println(row.getValue("groupcode"));
				if (row.getValue("groupcode").equals(tempNode.getItemID())) {
					int sortNo_temp = Integer.parseInt(row.getValue("sortno").toString());
					if (sortNo_temp >= sortNo) {
						sortNo = sortNo_temp + 1;
					}
				}
			}
		}
		return sortNo + "";
	}

	/**
	 * Parent id is the parent node's levelName, which holds its groupid; the root and any empty or
	 * null value give "0".
	 */
	public String getParentId(TreeInfo node, boolean isSub) {
		String parentId = "";
		if (!isSub) {
			parentId = TREE_VIEW.getNode(node.getParentID()).getLevelName();
		} else {
			parentId = "0".equals(node.getItemID()) ? "0" : node.getLevelName();
		}
		parentId = ("".equals(parentId) || parentId == null) ? "0" : parentId;
		return parentId;
	}

	/**
	 * Walks up from the parent (or from the node itself for a child add), collecting codes until
	 * the root, at most five, and joins them top-down with backslashes. Example: parent "0102"
	 * under "01" gives "01\0102".
	 */
	public String getSpath(TreeInfo node, boolean isSub) {
		String sPath = "";

		if (!isSub) {
			node = TREE_VIEW.getNode(node.getParentID());
		}

		List<String> list = new ArrayList<String>();
		for (int i = 0; i < 5; i++) {
			isSub = !isSub;
			String parentCode = node.getItemID();
			if (parentCode == "0" || "0".equals(parentCode)) {
				break;
			}
			node = TREE_VIEW.getNode(node.getParentID());
			list.add(parentCode);
		}
		for (int i = 0; i < list.size(); i++) {
			sPath = ("".equals(sPath) ? sPath : (sPath + "\\")) + list.get(list.size() - i - 1);
		}
		return sPath;
	}

	@Override
	public void initNormal() {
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
