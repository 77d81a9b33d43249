/*
 * Role maintenance page. A tree of role types and roles loaded into ROLETREE drives a one-row role
 * detail table (ROLES) and that role's mutex-role list (MUTEXRES), while a query grid (ROLEQUERY)
 * supplies candidate roles to move into the mutex list. Clicking a node clears the detail through
 * unSelectInfo and then fetches the role's data. Add, edit, save, delete, repeal and exit all
 * arrive through TB1OnToolButtonClick. After a successful save or delete, ROLETREE and the tree
 * widget are patched locally rather than reloaded, and updateButtonState keeps repeal/save enabled
 * only while an edit is open.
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
import com.calnotor.congou.client.widget.UxGrid;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.portal.Portal;
import com.extjs.gxt.ui.client.data.ModelData;
import com.extjs.gxt.ui.client.widget.MessageBox;

import java.util.List;

public class DC99010401 extends DC99010401View {

	/**
	 * Values for updateButtonState; any other value leaves the two buttons as they are.
	 */
	private final int BTNSTATUS_NOSAVE = 1;
	private final int BTNSTATUS_NEEDSAVE = 2;

	/**
	 * Key names of the tables in myDataSet: ROLETREE feeds the tree, ROLES holds the selected
	 * role's row, MUTEXRES its mutex roles and ROLEQUERY the query results.
	 */
	private final String TABLE_TREE = "ROLETREE";
	private final String TABLE_INFO = "ROLES";
	private final String TABLE_MUTEXRES = "MUTEXRES";
	private final String TABLE_ROLEQUERY = "ROLEQUERY";

	/**
	 * Buttons start disabled because no role is loaded yet; the tree request is then sent and
	 * fills the tree only when its callback runs.
	 */
	public void OnAfterFormLoad() {
		updateButtonState(BTNSTATUS_NOSAVE);
		initTreeRole();
	}

	private void updateButtonState(int value) {

		if (value == BTNSTATUS_NOSAVE) {
			disableButton("repeal");
			disableButton("save");
		} else if (value == BTNSTATUS_NEEDSAVE) {
			enableButton("repeal");
			enableButton("save");
		}
	}

	private void initTreeRole() {

		ClientData cd = createClientData();
		cd.setPageSize(0);
		cd.getConditionTable(TABLE_TREE);
		String Json = cd.toJSONString();
		String svrName = "runtime.rolepost.getRoleTree";
		httpExecuteCommand(svrName, Json, new DataCallback<String>() {
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					MessageBox.info("提示", message, null);
					return;
				}
				// A successful call with a null result returns quietly and leaves the tree empty.
				if (result == null)
					return;

				try {
					// ROLETREE must be filled before setLookup binds it, because every later
					// lookup by findNodeData reads this table.
					JsonConvert.Json2DataTable(myDataSet, TABLE_TREE, TABLE_TREE, result, true);
					treeRole.setLookup(myDataSet.getTableByKeyName(TABLE_TREE));
					treeRole.setFullExpand(false);
					// Node "0" is the root; it is expanded alone and made current, and other
					// methods treat it as having no role.
					TreeInfo rootNode = treeRole.getNode("0");
					treeRole.setExpanded(rootNode, true);
					treeRole.setCurrentNode(rootNode, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 判断数据是否已经更改但没有保存
	public boolean isDirty() {
		// Only the two tables that infoSave sends are checked, so rows moved into ROLEQUERY alone
		// never raise the unsaved-data prompts.
		DataTableClient info = (DataTableClient) getMyDataSet().getTableByKeyName(TABLE_INFO);
		DataTableClient mutexres = (DataTableClient) getMyDataSet().getTableByKeyName(TABLE_MUTEXRES);

		if (info.isDirty() || mutexres.isDirty()) {
			return true;
		}
		return false;
	}

	public void treeRoleOnClickNode(TreeInfoEvent be) {

		// When the user confirms "discard unsaved data?", selectNode clears the pending edit by
		// emptying ROLES and MUTEXRES; declining skips selectNode, so the edited row stays in the
		// form.
		if (isDirty()) {
			MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
				public void execute(boolean confirm) {
					if (confirm) {
						selectNode();
					}

				}

			});
		} else {
			selectNode();
		}

	}

	public void selectNode() {
		TreeInfo node = (TreeInfo) treeRole.getCurrentNode();

		// Clearing comes before the checks, so the root or a category node leaves an empty,
		// read-only detail.
		unSelectInfo();

		if ("0".equals(node.getItemID()))
			return;

		// 只有角色节点才加载角色信息
		DataRowClient curRow = findNodeData(getMyDataSet().getTableByKeyName(TABLE_TREE), "roleid", node.getItemID());
		// A node with no row in ROLETREE is treated like a category node and loads nothing.
		if (curRow == null || !"ROLE".equals(curRow.get("nodetype"))) {
			return;
		}

		ClientData cd = createClientData();
		cd.setPageSize(0);
		ClientCondition cc = cd.getConditionTable(TABLE_INFO);
		cc.addCondition("ROLEID", node.getItemID());

		String json = cd.toJSONString();
		httpExecuteCommand("runtime.rolepost.getRoleInfo", json, new DataCallback<String>() {
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					showMessage("提示：" + message);
					return;
				}
				try {
					// The result is loaded into myDataSet, refreshing ROLES and MUTEXRES at once;
					// the freshly loaded data has no pending changes, so save and repeal are
					// disabled again.
					JsonConvert.Json2DataSet(myDataSet, result);
					updateButtonState(BTNSTATUS_NOSAVE);
				} catch (Exception e) {
					e.printStackTrace();
					showMessage("提示：" + e.getMessage());
				}
			}
		});

	}

	/**
	 * Leaves ROLES holding a single blank read-only row for the form to show, empties MUTEXRES,
	 * and resets the query panel so candidates from a previous role do not linger.
	 */
	public void unSelectInfo() {
		DataTableClient info = getMyDataSet().getTableByKeyName(TABLE_INFO);
		info.clearAll();
		info.newRow(false);
		info.ReadOnly = true;
		info.refreshCurrentRow();

		DataTableClient mutexres = getMyDataSet().getTableByKeyName(TABLE_MUTEXRES);
		mutexres.clearAll();
		mutexres.ReadOnly = true;

		btnResetOnButtonClick();
	}

	/**
	 * Linear scan that returns the first row whose keyname cell equals value, or null when the
	 * table or value is null or nothing matches. The comparison is value.equals(cell), so a cell
	 * holding a non-String such as the number 5 never matches "5".
	 */
	public DataRowClient findNodeData(DataTableClient dt, String keyname, String value) {
		if (dt == null || value == null)
			return null;
		for (int i = 0; i < dt.getRowCount(); i++) {
			DataRowClient dr = (DataRowClient) dt.getRow(i);
			if (value.equals(dr.getValue(keyname))) {
				return dr;
			}
		}

		return null;
	}

	@Override
	public void TB1OnToolButtonClick(String funcType) {
		// Final because the confirm callbacks below use it; they act on the node that was current
		// when the button was pressed.
		final TreeInfo currNode = (TreeInfo) treeRole.getCurrentNode();
		DataTableClient info = (DataTableClient) getMyDataSet().getTableByKeyName(TABLE_INFO);

		if (funcType.equals("add")) {
			if ("0".equals(currNode.getItemID())) {
				showMessage("请选择角色分类或角色节点增加下级角色！");
				return;
			}

			// Rolecode "0" marks the system administrator role: it cannot get child roles here,
			// cannot be deleted below, and infoEdit keeps its orglevelid read-only.
			if (info.getCurrentRow() != null && "0".equals(info.getCurrentRow().get("rolecode"))) {
				showMessage("系统管理员角色不能增加下级角色！");
				return;
			}

			if (isDirty()) {
				MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
					public void execute(boolean confirm) {
						if (confirm) {
							infoAdd(currNode, true);
						}
					}
				});
			} else {
				// isSub is always true here, so the new role is placed under the selected node
				// rather than beside it.
				infoAdd(currNode, true);
			}

		} else if (funcType.equals("edit")) {
			infoEdit();
		} else if (funcType.equals("save")) {
			if (!isDirty()) {
				showMessage("数据不需要保存！");
				return;
			}

			infoSave();
		} else if (funcType.equals("delete")) {
			if (info.getCurrentRow() == null || info.getCurrentRow().get("roleid") == null
					|| info.getCurrentRow().get("roleid").toString().isEmpty()) {
				showMessage("请选择需要删除的角色！");
				return;
			}
			// The delete checks run in order: a loaded role, not the administrator, no child nodes
			// in the tree, then a confirmation prompt.
			if (info.getCurrentRow().get("rolecode").equals("0")) {
				showMessage("不能删除的系统管理员角色！");
				return;
			}

			if (currNode != null && currNode.getChildCount() > 0) {
				showMessage("有下级角色，不能删除！");
				return;
			}
			MsgBox.confirm("是否删除该角色？", new MsgBox.ConfirmCallback() {
				public void execute(boolean confirm) {
					if (confirm) {
						infoDelete();
					}
				}
			});
		} else if (funcType.equals("repeal")) {
			// Repeal reverts the pending changes in all three tables, including rows moved between
			// the grids by oriToAim.
			info.rejectChanges();
			getMyDataSet().getTableByKeyName(TABLE_MUTEXRES).rejectChanges();
			getMyDataSet().getTableByKeyName(TABLE_ROLEQUERY).rejectChanges();
		} else if (funcType.equals("exit")) {

			if (isDirty()) {
				MsgBox.confirm("数据未保存，是否退出该界面？", new MsgBox.ConfirmCallback() {
					public void execute(boolean confirm) {
						if (confirm) {
							Portal.closeCurrentPage();
						}
					}
				});
			} else {
				Portal.closeCurrentPage();
			}
		}
	}

	/**
	 * Every derived value is computed synchronously from the tree before the request, so they
	 * reflect the tree as it was at click time. The row itself is created only after the server
	 * returns a guid.
	 */
	public void infoAdd(TreeInfo node, boolean isSub) {
		final int level = getTreeLevel(node, isSub);
		final String selfCode = getSelfCode(node, isSub);
		final String parentId = getParentId(node, isSub);
		// The new role code is the parent role's code followed by a numbered suffix. getCode
		// already includes the parent role's code, so it is used as the whole code.
		final String code = getCode(node, isSub);
		// Path is the parent's spath plus a backslash and the new code, for example parent "01"
		// and code "0103" give "01\0103". When the parent has no path the result stays empty, and
		// infoSave later sets it to the rolecode alone.
		String s = getSpath(node, isSub);
		if (s != null && !s.isEmpty()) {
			s = s + "\\" + code;
		} else {
			s = "";
		}
		final String spath = s;
		final String sortno = getSortno(node, isSub);
		final String roletypeid = getRoleTypeId(node, isSub);

		final ClientData cd = createClientData();
		String json = cd.toJSONString();
		// Only the "guid" value in the current row of the response's first table is used.
		httpExecuteCommand("runtime.generic.reqGuidAndCode", json, new DataCallback<String>() {
			public void onCallback(String result, boolean success, String message) {
				if (success) {
					try {
						DataSetClient ds;
						ds = JsonConvert.Json2DataSet(result);
						String id = (String) ds.getTable(0).getCurrentRow().get("guid");

						// unSelectInfo leaves a blank row behind; clearAll removes it so that
						// newRow creates the table's only row.
						unSelectInfo();
						DataTableClient info = (DataTableClient) myDataSet.getTableByKeyName(TABLE_INFO);
						info.clearAll();
						info.ReadOnly = false;

						DataRowClient row = info.newRow();
						row.setValue("entid", PublicDefine.GetEntID());
						row.setValue("roleid", id);
						row.setValue("treelevel", level);
						row.setValue("selfcode", selfCode);
						// Level 1 means the selected node is not a role row, so parentid is stored
						// as 0; infoSave then hangs the tree node under the role-type node
						// instead.
						if (level == 1) {
							row.setValue("parentid", 0);
						} else {
							row.setValue("parentid", parentId);
						}
						row.setValue("spath", spath);
						row.setValue("sortno", sortno);
						row.setValue("rolecode", code);
						row.setValue("roletypeid", roletypeid);
						// rolecode and orglevelid are unlocked for new rows, whereas infoEdit
						// keeps rolecode locked for existing roles.
						info.getColumn("rolecode").setReadOnly(false);
						info.getColumn("orglevelid").setReadOnly(false);
						info.refreshCurrentRow();
						updateButtonState(BTNSTATUS_NEEDSAVE);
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
	 * With isSub false the computation is for a sibling, so it uses the node's parent. The code is
	 * the parent role's rolecode (empty if the parent is not a role) followed by a two-digit
	 * sequence of child count + 1; for example, parent "01" with two children gives "0103".
	 */
	public String getCode(TreeInfo node, boolean isSub) {
		if (!isSub) {
			node = (TreeInfo) treeRole.getNode(node.getParentID());
		}
		String code = "";
		String parentCode = "";
		DataRowClient curRow = findNodeData(getMyDataSet().getTableByKeyName(TABLE_TREE), "roleid", node.getItemID());
		if (curRow != null && "ROLE".equals(curRow.get("nodetype"))) {
			parentCode = (String) curRow.get("rolecode");
		} else {
			parentCode = "";
		}
		String sno = "";
		int num = node.getChildren().size();
		// From nine children on there is no zero pad: nine children give "10". Any sequence above
		// 98 wraps back to "01".
		if (num < 9) {
			sno = "0" + (num + 1);
		} else {
			sno = (num + 1) + "";
		}
		if (Integer.parseInt(sno) > 98) {
			sno = "01";
		}
		code = parentCode + sno;

		List<ModelData> list = node.getChildren();
		// Children are checked once, in order. On a clash the whole code is incremented as a
		// number, so "0103" becomes 103 + 1 = "104", and is padded to "0104" because parseInt
		// dropped the leading zero and left an odd length.
		for (int i = 0; i < list.size(); i++) {
			TreeInfo temp_node = (TreeInfo) list.get(i);
			curRow = findNodeData(getMyDataSet().getTableByKeyName(TABLE_TREE), "roleid", temp_node.getItemID());
			if (curRow != null && code.equals(curRow.get("rolecode"))) {
				code = (Integer.parseInt(code) + 1) + "";
				if (code.length() % 2 != 0) {
					code = "0" + code;
				}
			}
		}

		return code;
	}

	/**
	 * Result is the parent role's treelevel + 1, or 1 when the node has no ROLE row, for example a
	 * role-type node.
	 */
	public int getTreeLevel(TreeInfo node, boolean isSub) {
		if (!isSub) {
			node = (TreeInfo) treeRole.getNode(node.getParentID());
		}
		int treeLevel = 0;
		DataRowClient curRow = findNodeData(getMyDataSet().getTableByKeyName(TABLE_TREE), "roleid", node.getItemID());
		if (curRow != null && (curRow == null || "ROLE".equals(curRow.get("nodetype")))) {
			treeLevel = Integer.parseInt(curRow.get("treelevel").toString()) + 1;
		} else {
			treeLevel = 1;
		}

		return treeLevel;
	}

	/**
	 * Takes the rolecode of the node's row (or its parent's row when isSub is false); when no row
	 * matches, the node's item id itself is returned.
	 */
	public String getSelfCode(TreeInfo node, boolean isSub) {
		String selfCode = "";
		if (!isSub) {
			selfCode = ((TreeInfo) treeRole.getNode(node.getParentID())).getItemID();
		} else {
			selfCode = node.getItemID();
		}
		DataRowClient curRow = findNodeData(getMyDataSet().getTableByKeyName(TABLE_TREE), "roleid", selfCode);
		if (curRow != null) {
			selfCode = (String) curRow.get("rolecode");
		}
		return selfCode;
	}

	/**
	 * isSub is not used: the roletypeid always comes from the node's own row, "" when no row
	 * matches.
	 */
	public String getRoleTypeId(TreeInfo node, boolean isSub) {
		String orgid = "";
		DataRowClient curRow = findNodeData(getMyDataSet().getTableByKeyName(TABLE_TREE), "roleid", node.getItemID());
		if (curRow != null) {
			orgid = (String) curRow.get("roletypeid");
		}

		return orgid;

	}

	/**
	 * Returns 1 for a node with no children. Otherwise sortNo is reset to childCount + 1 on every
	 * pass, so the last child decides the result. With three children it is "4", or "8" when the
	 * last child is a ROLE with sortno 7.
	 */
	public String getSortno(TreeInfo node, boolean isSub) {
		if (!isSub) {
			node = (TreeInfo) treeRole.getNode(node.getParentID());
		}
		int sortNo = 1;
		DataTableClient treeData = getMyDataSet().getTableByKeyName(TABLE_TREE);
		for (int i = 0; i < node.getChildCount(); i++) {
			TreeInfo tempNode = (TreeInfo) node.getChild(i);
			sortNo = node.getChildCount() + 1;
			DataRowClient curRow = findNodeData(treeData, "roleid", tempNode.getItemID());
			if (curRow != null && "ROLE".equals(curRow.get("nodetype"))) {
				int sortNo_temp = Integer.parseInt(curRow.getValue("sortno").toString());
				if (sortNo_temp >= sortNo) {
					sortNo = sortNo_temp + 1;
				}
			}
		}
		return String.valueOf(sortNo);
	}

	/**
	 * Item id of the node itself, or of its parent when isSub is false.
	 */
	public String getParentId(TreeInfo node, boolean isSub) {
		String parentId = "";
		if (!isSub) {
			parentId = treeRole.getNode(node.getParentID()).getItemID();
		} else {
			parentId = node.getItemID();
		}

		return parentId;
	}

	/**
	 * Returns "" both when no row matches and when the row's spath is null, so callers only need
	 * to test for an empty string.
	 */
	public String getSpath(TreeInfo node, boolean isSub) {
		if (!isSub) {
			node = (TreeInfo) treeRole.getNode(node.getParentID());
		}
		String sPath = "";
		DataRowClient curRow = findNodeData(getMyDataSet().getTableByKeyName(TABLE_TREE), "roleid", node.getItemID());
		if (curRow != null) {
			sPath = (String) curRow.get("spath");
		}
		if (sPath == null) {
			sPath = "";
		}
		return sPath;
	}

	/**
	 * Returns false when no role is loaded; the blank row left by unSelectInfo has no roleid.
	 * btnAdd and btnDel rely on this to switch the form into edit mode before moving rows.
	 */
	public boolean infoEdit() {
		DataTableClient info = (DataTableClient) getMyDataSet().getTableByKeyName(TABLE_INFO);
		if (info.getCurrentRow() == null || info.getCurrentRow().get("roleid") == null
				|| info.getCurrentRow().get("roleid").toString().isEmpty()) {
			showMessage("请先选择角色节点");
			return false;
		}
		info.ReadOnly = false;
		info.getColumn("rolecode").setReadOnly(true);
		// The administrator role's orglevelid stays locked, while other roles can change it.
		if (info.getCurrentRow().get("rolecode").equals("0")) {
			info.getColumn("orglevelid").setReadOnly(true);
		}
		info.refreshCurrentRow();
		updateButtonState(BTNSTATUS_NEEDSAVE);
		return true;
	}

	public void infoDelete() {

		final DataTableClient info = (DataTableClient) getMyDataSet().getTableByKeyName(TABLE_INFO);
		info.ReadOnly = false;
		// The row is marked deleted before the table is packed into the request, so the request
		// carries that change.
		info.getCurrentRow().delete();

		ClientData cd = createClientData();
		cd.setTableClient(info);
		String json = cd.toJSONString();
		super.httpExecuteCommand("runtime.rolepost.deleteRoleInfo", json, new DataCallback<String>() {
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					showMessage("提示：" + message);
					return;
				}
				try {
					DataTableClient tree_info = (DataTableClient) getMyDataSet().getTableByKeyName(TABLE_TREE);
					DataTableClient info = (DataTableClient) getMyDataSet().getTableByKeyName(TABLE_INFO);

					String id = info.getCurrentRow().get("roleid").toString();
					// The matching ROLETREE row is removed and committed so that it does not show
					// up as a pending change.
					DataRowClient row = (DataRowClient) findNodeData(tree_info, "roleid", id);
					if (row != null) {
						tree_info.removeRow(row);
						tree_info.commitChanges();
					}
					TreeInfo currNode = (TreeInfo) treeRole.getCurrentNode();
					TreeInfo pNode = (TreeInfo) treeRole.getNode(currNode.getParentID());
					List<ModelData> list = pNode.getChildren();

					// The node is removed both from the parent's child list and by id through
					// deleteNode, and then the parent is redrawn.
					for (ModelData md : list) {
						if (currNode.equals(md)) {
							pNode.remove(md);
							break;
						}
					}
					treeRole.deleteNode(id);

					treeRole.refreshNode(pNode);
					treeRole.setCurrentNode(pNode, true);
					treeRole.tree.scrollIntoView((TreeInfo) pNode);

					// The parent is now the current node, so selectNode shows the parent role's
					// details, or an empty form when the parent is a category.
					selectNode();

					showMessage("删除成功！");
					updateButtonState(BTNSTATUS_NOSAVE);
				} catch (Exception e) {
					e.printStackTrace();
					showMessage("提示：" + e.getMessage());
				}
			}

		});
	}

	/**
	 * Guards run in order: read-only (no add or edit in progress), form validation, then the field
	 * rules from getSaveCheckFields. After that the path is rebuilt and ROLES and MUTEXRES are
	 * sent together.
	 */
	public void infoSave() {
		DataTableClient info = (DataTableClient) getMyDataSet().getTableByKeyName(TABLE_INFO);

		if (info.ReadOnly) {
			return;
		}

		if (!isValid())
			return;

		if (!beforeSaveCheck(info.getCurrentRow(), getSaveCheckFields())) {
			return;
		}

		// The last path segment is replaced by the current rolecode, so "01\0105" with code "0106"
		// becomes "01\0106". A path with no backslash, including the empty one from a level-1 add,
		// becomes the rolecode alone.
		String s = (String) info.getCurrentRow().get("spath");
		if (s != null && !s.isEmpty() && s.indexOf("\\") >= 0) {
			int n = s.lastIndexOf("\\");
			s = s.substring(0, n + 1);
			s = s + info.getCurrentRow().get("rolecode");
			info.getCurrentRow().set("spath", s);
		} else {
			info.getCurrentRow().set("spath", info.getCurrentRow().get("rolecode"));
		}

		// 根据行状态确定保存类型
		s = null;
		// Status flags i, m and d map to add, edit and delete. When only MUTEXRES changed, s stays
		// null, so only the shared post-save steps run.
		if (info.isDirty()) {
			String flag = (String) info.getCurrentRow().getValue(DataTableClient.StatusFlag);
			if ("i".equals(flag)) {
				s = "add";
			}
			if ("m".equals(flag)) {
				s = "edit";
			}
			if ("d".equals(flag)) {
				s = "delete";
			}
		}

		final String finalDealType = s;

		final ClientData cd = createClientData();
		cd.setTableClient(info);
		cd.setTableClient(getMyDataSet().getTableByKeyName(TABLE_MUTEXRES));
		String jsondata = cd.toJSONString();
		httpExecuteCommand("runtime.rolepost.saveRoleInfo", jsondata, new DataCallback<String>() {
			public void onCallback(String result, boolean success, String message) {
				try {
					if (!success) {
						showMessage("保存失败" + (message.isEmpty() ? "!" : "：" + message));
						return;
					}
					DataTableClient tree_info = (DataTableClient) getMyDataSet().getTableByKeyName(TABLE_TREE);
					DataTableClient info = (DataTableClient) getMyDataSet().getTableByKeyName(TABLE_INFO);

					if (finalDealType != null && "add".equals(finalDealType)) {
						DataRowClient row_info = (DataRowClient) info.getCurrentRow();
						DataRowClient row_tree = (DataRowClient) tree_info.newRow();
						row_tree.setValue("roleid", row_info.getValue("roleid"));
						// The tree caption is "[rolecode]rolename", so a new role "Clerk" with
						// code "0103" shows as "[0103]Clerk".
						row_tree.setValue("rolename", "[" + row_info.getValue("rolecode") + "]" + row_info.getValue("rolename"));
						row_tree.setValue("parentid", row_info.getValue("parentid"));
						row_tree.setValue("nodetype", "ROLE");
						row_tree.setValue("rolecode", row_info.getValue("rolecode"));
						row_tree.setValue("roletypeid", row_info.getValue("roletypeid"));
						row_tree.setValue("spath", row_info.getValue("spath"));
						row_tree.setValue("treelevel", row_info.getValue("treelevel"));
						row_tree.setValue("sortno", row_info.getValue("sortno"));

						// Committing keeps the mirrored tree row from counting as a pending
						// change.
						tree_info.commitChanges();

						// Level-1 roles hang under their role-type node ("T" + roletypeid, as the
						// tree service names it) rather than under parentid, which infoAdd sets to 0.
						String parentid = row_tree.getValue("parentid") == null ? null : row_tree.getValue("parentid").toString();
						if (row_tree.get("treelevel").toString().equals("1"))
							parentid = "T" + row_tree.getValue("roletypeid");
						TreeInfo node = treeRole.AddNode(parentid, (String) row_tree.getValue("roleid"),
								(String) row_tree.getValue("rolename"), true);

						node.setLevelName((String) row_tree.getValue("rolecode"));
						node.setParentID(parentid);

						// The parent node must already exist under this id, because its child list
						// is updated and redrawn by hand.
						TreeInfo pNode = (TreeInfo) treeRole.getNode(parentid);
						List<ModelData> children = pNode.getChildren();
						children.add(node);

						treeRole.refreshNode(pNode);
						treeRole.setExpanded(pNode, true);
						treeRole.setCurrentNode(node, true);
						treeRole.tree.scrollIntoView(node);
					}

					if (finalDealType != null && "edit".equals(finalDealType)) {
						DataRowClient row_info = (DataRowClient) info.getCurrentRow();
						// The tree row is found by roleid, but the caption is set on the current
						// node, which is taken to be the role being edited.
						for (int i = 0; i < tree_info.getRowCount(); i++) {
							DataRowClient row_tree = (DataRowClient) tree_info.getRow(i);
							if (row_tree.getValue("roleid").equals(row_info.getValue("roleid"))) {
								row_tree.setValue("rolename", "[" + row_info.getValue("rolecode") + "]" + row_info.getValue("rolename"));
								row_tree.setValue("rolecode", row_info.getValue("rolecode"));
								row_tree.setValue("spath", row_info.getValue("spath"));

								TreeInfo node = (TreeInfo) treeRole.getCurrentNode();
								node.setCaption(row_tree.getValue("rolename").toString());
								treeRole.refreshNode(node);
								break;
							}
						}
					}
					// Steps shared by every successful save: hand the server result to
					// saveDataComplate, lock both tables and clear the query panel.
					refreshDeleteDataTable(TABLE_MUTEXRES);
					saveDataComplate(JsonConvert.Json2DataSet(result));
					info.ReadOnly = true;
					info.refreshCurrentRow();
					getMyDataSet().getTableByKeyName(TABLE_MUTEXRES).ReadOnly = true;
					btnResetOnButtonClick();
					updateButtonState(BTNSTATUS_NOSAVE);
					showMessage("保存成功！");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

	}

	/**
	 * Each rule is a {column, condition} pair, and the check stops at the first failure, naming
	 * the column's caption. Because isNumber uses [0-9]*, an empty value passes it.
	 */
	public boolean beforeSaveCheck(DataRowClient dataRowClient, String[][] keys_conditions_values) {
		for (int i = 0; i < keys_conditions_values.length; i++) {
			String[] key_condition_value = keys_conditions_values[i];
			String key = key_condition_value[0];
			String condition = key_condition_value[1];
			Object value = dataRowClient.getValue(key);
			if ("isNull".equals(condition) && (value == null || "".equals(value.toString()))) {
				showMessage("【" + dataRowClient.getDataTable().getColumn(key).getCaption() + "】不能为空！");
				return false;
			}

			if ("isNumber".equals(condition)) {
				String format = "[0-9]*";
				if (!value.toString().matches(format)) {
					showMessage("【" + dataRowClient.getDataTable().getColumn(key).getCaption() + "】只能是数字！");
					return false;
				}
			}

		}

		return true;
	}

	public String[][] getSaveCheckFields() {
		// Order matters: rolecode's isNull rule comes before isNumber, so a null rolecode is
		// rejected before it is matched against the pattern.
		String[][] keys_conditions = { { "rolecode", "isNull" }, { "rolecode", "isNumber" }, { "rolename", "isNull" }, { "roletypeid", "isNull" }, { "orglevelid", "isNull" },
				{ "status", "isNull" }, };
		return keys_conditions;
	}

	@Override
	public void btnResetOnButtonClick() {
		// Called by unSelectInfo and after each save, so the candidate list always starts empty
		// for the role on show.
		txtQuyCode.setValue("");
		txtQuyName.setValue("");
		myDataSet.getTableByKeyName(TABLE_ROLEQUERY).clearAll();
		gridRoleQuery.refresh();
	}

	@Override
	public void btnQueryOnButtonClick() {
		// A condition is added only for non-empty inputs; with both inputs empty the request goes
		// out with no conditions.
		myDataSet.getTableByKeyName(TABLE_ROLEQUERY).clearAll();
		ClientData cd = createClientData();
		ClientCondition cc = cd.getConditionTable(TABLE_ROLEQUERY);

		String s = txtQuyCode.getValue();
		if (s != null && !s.isEmpty()) {
			cc.addCondition("rolecode", txtQuyCode.getValue());
		}
		s = txtQuyName.getValue();
		if (s != null && !s.isEmpty()) {
			cc.addCondition("rolename", txtQuyName.getValue());
		}

		String json = cd.toJSONString();

		httpExecuteCommand("runtime.rolepost.getRole", json, new DataCallback<String>() {
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					showMessage(message);
					return;
				}
				try {

					JsonConvert.Json2DataTable(myDataSet, TABLE_ROLEQUERY, TABLE_ROLEQUERY, result, true);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void btnAddOnButtonClick() {
		// infoEdit either opens the current role for editing or shows a message and stops, so rows
		// move only while a role is loaded.
		if (!infoEdit())
			return;

		oriToAim(gridRoleQuery, gridRoleMutex, TABLE_ROLEQUERY, TABLE_MUTEXRES, false);
	}

	@Override
	public void btnDelOnButtonClick() {
		if (!infoEdit())
			return;

		oriToAim(gridRoleMutex, gridRoleQuery, TABLE_MUTEXRES, TABLE_ROLEQUERY, true);
	}

	/**
	 * Moves the rows selected in the origin grid. A target row whose dataid equals the origin
	 * roleid counts as already present; if it is marked "d" it is revived as "m". The origin row
	 * is always deleted. A new MUTEXRES row is built only when moving from the query grid
	 * (isLeftToRight false) with no match, so moving rows out of the mutex list adds nothing to
	 * ROLEQUERY. Returns null when a check stops the move, otherwise an empty string.
	 */
	public String oriToAim(UxGrid origin_grid, UxGrid aim_grid, String origin_tName, String aim_tName, boolean isLeftToRight) {
		DataTableClient info = (DataTableClient) getMyDataSet().getTableByKeyName(TABLE_INFO);
		// This guard blocks the move whenever ROLES is read-only.
		if (info.ReadOnly) {
			showMessage("数据不可修改，请点击修改按钮！");
			return null;
		}

		DataTableClient origin_table = (DataTableClient) getMyDataSet().getTableByKeyName(origin_tName);
		DataTableClient aim_table = (DataTableClient) getMyDataSet().getTableByKeyName(aim_tName);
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
			DataRowClient origin_row = (DataRowClient) origin_rows.get(i);

			for (int j = 0; j < aim_table.getRowCount(); j++) {
				DataRowClient aim_row = (DataRowClient) aim_table.getRow(j);
				if (origin_row.getValue("roleid").equals(aim_row.getValue("dataid"))) {
					if ("d".equals(aim_row.getValue(DataTableClient.StatusFlag))) {
						aim_row.setValue(DataTableClient.StatusFlag, "m");
					}
					flag = false;
					break;
				}
			}
			origin_table.deleteRow(origin_row);
			if (!flag || isLeftToRight)
				continue;
			int num = aim_table.getRowCount();
			DataRowClient row = (DataRowClient) aim_table.newRow();
			row.setValue("DATAID", origin_row.getValue("roleid"));
			row.setValue("RESKEYWORD", "MUTEX");
			row.setValue("ROLECODE", origin_row.getValue("rolecode"));
			row.setValue("ROLENAME", origin_row.getValue("rolename"));
			// SEQNO is the table's row count before the insert plus one: three rows give 4.
			row.setValue("SEQNO", num + 1);
			row.setValue("ROLEID", getMyDataSet().getTableByKeyName(TABLE_INFO).getCurrentRow().getValue("roleid"));
		}
		origin_grid.clearAllSelected();
		aim_grid.clearAllSelected();
		origin_grid.refresh();
		aim_grid.refresh();
		return msg;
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
