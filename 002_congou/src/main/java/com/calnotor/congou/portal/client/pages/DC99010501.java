/*
 * Drives a role authorization page with two tabs. On the first tab the user picks a role in the
 * role tree and a module group in the combo, then checks modules in the module tree and flags
 * single methods in the method grid. originalNodes holds the checked module IDs as last loaded or
 * saved; checkNodeStatus and the METHODAUTH table's dirty state together decide whether there is
 * unsaved work, which drives the save buttons, the second tab and the discard prompts. Saving
 * sends the method table with comma lists of module names to insert and delete. The second tab
 * lists a role's granted modules and, for a clicked module, only its granted methods; every load
 * and save goes through httpExecuteCommand and is handled in its callback.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataEvent;
import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.TreeInfoEvent;
import com.calnotor.congou.client.data.ValueChangedEvent;
import com.calnotor.congou.client.model.TreeInfo;
import com.calnotor.congou.client.model.ValueInfo;
import com.calnotor.congou.client.rest.ClientCondition;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.widget.UxContentPanel;
import com.calnotor.congou.client.widget.UxGrid;
import com.calnotor.congou.client.widget.UxTreeView;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.portal.Portal;
import com.extjs.gxt.ui.client.event.BaseEvent;
import com.extjs.gxt.ui.client.event.TabPanelEvent;
import com.extjs.gxt.ui.client.widget.TabItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DC99010501 extends DC99010501View {

	/**
	 * 添加在beforeTabItem之前已点击标签条 主键
	 */
	public int beforeoneTabItem;// 1 组织机构 2 已授权菜单模块

	/**
	 * Role tree; its current node is the role every load and save works on, and its root has item
	 * ID "0".
	 */
	public final UxTreeView TREE_ROLE = UxTreeView2;

	/**
	 * Module tree; its checked end nodes, compared with originalNodes, are the module grants to
	 * save.
	 */
	public final UxTreeView TREE_MOD = UxTreeView1;

	/**
	 * Key of the method table shown in GRID_MET; its dirty flag counts as unsaved work.
	 */
	public final String TABLE_MET = "METHODAUTH";

	public final String TABLE_MOD = "MODULEAUTH";

	/**
	 * Tables of the second tab: a role's module list, and one module's methods with ungranted rows
	 * dropped after loading.
	 */
	public final String TABLE_MOD_LIST = "MODULE_LIST";

	public final String TABLE_MET_LIST = "METHOD_LIST";

	public final UxGrid GRID_MET = UxGrid4;

	public final UxGrid GRID_MOD_LIST = UxGrid1;

	public final UxGrid GRID_MET_LIST = UxGrid2;

	/**
	 * Panel whose heading names the module whose methods are listed.
	 */
	public final UxContentPanel HEAD_METHOD = UxContentPanel4;

	public boolean hasClickModList = false;

	public boolean isAdd = false;

	public boolean isDel = false;

	/**
	 * Reset to a new empty list whenever the first tab is selected.
	 */
	public List<DataRowClient> mod_list = new ArrayList<DataRowClient>();

	/**
	 * Module whose methods fill GRID_MET; set to the module tree's root after each load and to
	 * each newly clicked node.
	 */
	private TreeInfo moduleNode;

	/**
	 * Role last accepted by a click; set to the role tree's root when that tree loads, and put
	 * back to the old node when the user keeps unsaved changes.
	 */
	private TreeInfo roleNode;

	/**
	 * Checked end-node IDs of the module tree as last loaded or saved; null while no module tree
	 * is built.
	 */
	private List<String> originalNodes;

	/**
	 * Selects the first tab, loads the role tree without conditions, so initTree's callback sets
	 * roleNode to its root, and fills the module group combo.
	 */
	public void OnAfterFormLoad() {
		beforeoneTabItem = 1;
		UxTabControl1.setSelection(getTabPage());
		UxTreeView1.setStyleAttribute("backgroundColor", "white");
		UxTreeView2.setStyleAttribute("backgroundColor", "white");

		String serName = "runtime.rolepost.getRoleTree";
		String tableName = "ROLESTREE";
		initTree(serName, tableName, UxTreeView2, null);

		initModuleGroupDict();
		UxGrid4.setPageToolBarVisiable(false);
	}

	/**
	 * 工具条事件
	 */
	@Override
	public void TB1OnToolButtonClick(final String funcType) {
		// Unsaved work is a dirty method table or module checks that differ from originalNodes;
		// then closing needs a confirmation.
		if (funcType.equals("exit")) {
			if (isModifySetComp1() || !checkNodeStatus()) {
				MsgBox.confirm("数据未保存，是否退出该界面？", new MsgBox.ConfirmCallback() {
					public void execute(boolean confirm) {
						if (confirm) {
							// 退出
							Portal.closeCurrentPage();
						}
					}
				});
				// Without this return the page would close whatever the user answers.
				return;
			}
			// 退出
			Portal.closeCurrentPage();
		}
	}

	/**
	 * 工具条事件
	 */
	@Override
	public void TB3OnToolButtonClick(final String funcType) {
		// saveauth sends only the changes in module checks; saveauthall, after a confirmation,
		// sends every checked level-5 module as an insert.
		if (funcType.equals("saveauth")) {
			infoSave(false);
		} else if (funcType.equals("saveauthall")) {
			infoSave(true);
		} else if (funcType.equals("all")) {
			DataTableClient dtc = getMyDataSet().getTableByKeyName(TABLE_MET);
			for (DataRowClient row : dtc.getRows()) {
				row.setValue("flag", "1");
				row.setValue("dataid", row.getValue("moduleid"));
			}
		} else if (funcType.equals("invert")) {
			DataTableClient dtc = getMyDataSet().getTableByKeyName(TABLE_MET);
			for (DataRowClient row : dtc.getRows()) {
				// Flips each row: flag 1 becomes 0 with dataid cleared, any other value becomes 1
				// with dataid filled.
				if ("1".equals(row.getValue("flag").toString())) {
					row.setValue("flag", "0");
					row.setValue("dataid", null);
				} else {
					row.setValue("flag", "1");
					row.setValue("dataid", row.getValue("moduleid"));
				}
			}
		}
	}

	/**
	 * 访问树形节点
	 */
	public void UxTreeView2OnClickNode(TreeInfoEvent e) {
		// oldNode is taken before roleNode is replaced, so a declined discard can restore both the
		// selection and roleNode.
		final TreeInfo node = e.getNode();
		final TreeInfo oldNode = UxTreeView2.getNode(roleNode.getItemID());

		// A click on the node that is already current does nothing.
		if (node == null || roleNode == null
				|| node.getItemID().equals(roleNode.getItemID())) {
			return;
		} else {
			roleNode = node;
		}
		// On the first tab a role change drops the module group, module tree and method grid,
		// after a confirmation when there is unsaved work; on the second tab the module list is
		// reloaded for the new role.
		if (beforeoneTabItem == 1) {
			if (isModifySetComp1() || !checkNodeStatus()) {
				MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
					public void execute(boolean confirm) {
						if (confirm) {
							refreshModuleGroup();
						} else {
							UxTreeView2.tree.getSelectionModel().select(
									oldNode, true);
							roleNode = oldNode;
						}
					}
				});

			} else {
				refreshModuleGroup();
			}
		} else if (beforeoneTabItem == 2) {
			showAuthorized();
		}
		// The new node is selected on both tabs; declining the prompt selects oldNode again inside
		// the callback.
		UxTreeView2.tree.getSelectionModel().select(node, true);
	}

	/**
	 * 模块树形节点点击
	 */
	public void UxTreeView1OnClickNode(TreeInfoEvent e) {
		// Button state is set from the unsaved-work test before the click is handled.
		if (isDirty("METHODAUTH") || !checkNodeStatus()) {
			enableButton("saveauth");
			enableButton("saveauthall");
			enableButton("all");
			enableButton("invert");
		} else {
			disableButton("saveauth");
			disableButton("saveauthall");
		}
		final TreeInfo oldNode = UxTreeView1.getNode(moduleNode.getItemID());
		final TreeInfo node = e.getNode();
		// A click on another node makes it the current module and reloads its methods; a click
		// that leaves the current node in place only syncs the method rows with that module's
		// check box.
		if (node != null && moduleNode != null
				&& !node.getItemID().equals(moduleNode.getItemID())) {
			moduleNode = node;

		} else {
			// Modules checked at load or save keep their stored method flags; only a module whose
			// check state is new has every row forced to match. Example: checking a module absent
			// from originalNodes sets every flag to 1 and unlocks the grid; unchecking it sets 0,
			// clears dataid and locks the grid.
			if (!originalNodes.contains(moduleNode.getItemID())) {
				String ischecked = "0";
				if (TREE_MOD.getNodeChecked(moduleNode.getItemID())) {
					ischecked = "1";
					GRID_MET.getDataTable().setReadOnly(false);
					enableButton("all");
					enableButton("invert");
				} else {
					GRID_MET.getDataTable().setReadOnly(true);
					disableButton("all");
					disableButton("invert");
				}

				for (DataRowClient row : getMyDataSet().getTableByKeyName(
						TABLE_MET).getRows()) {
					row.set("flag", ischecked);
					// the server grants a method by its dataid, as Detail2OnSetText pairs them
					row.set("dataid", "1".equals(ischecked) ? row.getValue("methodid") : null);
				}
				GRID_MET.refresh();
			}

			return;
		}
		// Changing module discards method edits, so a dirty method table asks first; declining
		// restores the old module node and its selection.
		if (isModifySetComp1()) {
			MsgBox.confirm("方法授权数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
				public void execute(boolean confirm) {
					if (confirm) {
						refreshMethod();
					} else {
						UxTreeView1.tree.getSelectionModel().select(
								oldNode, true);
						moduleNode = oldNode;
					}
				}
			});
		} else {
			refreshMethod();
		}
		UxTreeView1.tree.getSelectionModel().select(node, true);
	}

	/**
	 * 模块
	 */
	public void UxGrid1OnClickGrid(BaseEvent e) {
		// A module row plus the current role query that module's methods into GRID_MET_LIST;
		// refreshGrid then removes rows without dataid, leaving the granted methods.
		DataRowClient mod_list_row = GRID_MOD_LIST.getCurrentDataRow();
		TreeInfo node = TREE_ROLE.getCurrentNode();
		if (mod_list_row == null || node == null)
			return;

		Map<String, String> names = new HashMap<String, String>();
		names.put("serName", "runtime.permission.getRoleModuleMethod");
		names.put("serTName", "METHOD_LIST");
		names.put("uiTName", "METHOD_LIST");

		String[][] con_value = { { "MODULEID", mod_list_row.get("moduleid").toString() },
				{ "ROLEID", node.getItemID() } };
		refreshGrid(names, con_value, GRID_MET_LIST);
	}

	/**
	 * 选项卡切换事件
	 */
	@SuppressWarnings("unchecked")
	public void UxTabControl1OnTabPageChanged(TabPanelEvent be) {
		TabItem item = be.getItem();
		// Tab one resets the module group so its tree and grid start empty; tab two becomes the
		// remembered tab only when showAuthorized accepts the role, otherwise showAuthorized has
		// already reselected the previous tab.
		if ("XtraTabPage1".equals(item.getItemId())) {
			mod_list = new ArrayList<DataRowClient>();
			refreshModuleGroup();
			beforeoneTabItem = 1;
		} else if ("XtraTabPage2".equals(item.getItemId())) {
			if (showAuthorized())
				beforeoneTabItem = 2;
		}
	}

	public void Detail2OnSetText(DataEvent e) {
		DataRowClient row = e.getDataRow();
		String fieldName = e.getFieldName();
		String newValue = e.getNewValue();
		DataTableClient met = getMyDataSet().getTableByKeyName(TABLE_MET);
		// Events are off while dataid is written so that write raises no further data events; they
		// are switched back on for every field.
		met.setFiresEvents(false);
		if (fieldName.equalsIgnoreCase("flag")) {
			// Keeps dataid in step with flag: 0 clears it, 1 copies methodid, other values leave
			// it; any flag edit enables both save buttons.
			if ("0".equals(newValue)) {
				row.setValue("dataid", null);
			}
			if ("1".equals(newValue)) {
				row.setValue("dataid", row.getValue("methodid"));
			}
			enableButton("saveauth");
			enableButton("saveauthall");
		}
		met.setFiresEvents(true);
	}

	/**
	 * Maps beforeoneTabItem to its tab: 1 to the first, 2 to the second, anything else to null.
	 */
	protected TabItem getTabPage() {
		if (beforeoneTabItem == 1)
			return XtraTabPage1;
		else if (beforeoneTabItem == 2)
			return XtraTabPage2;
		return null;
	}

	@SuppressWarnings("unchecked")
	protected boolean showAuthorized() {
		// Fails with a message and reselects the remembered tab when no role or the root "0" is
		// selected; otherwise requests the role's module list and empties the method list so no
		// rows of an earlier module stay visible.
		TreeInfo role_node = TREE_ROLE.getCurrentNode();
		if (role_node == null) {
			UxTabControl1.setSelection(getTabPage());
			showMessage("请选择角色！");
			return false;
		}
		if (role_node.getItemID().equals("0")) {
			UxTabControl1.setSelection(getTabPage());
			showMessage("角色节点不能选择根节点！");
			return false;
		}
		Map<String, String> names = new HashMap<String, String>();
		names.put("serName", "runtime.permission.getRoleModuleList");
		names.put("serTName", "MODULE_LIST");
		names.put("uiTName", "MODULE_LIST");

		String[][] con_value = { { "ROLEID", TREE_ROLE.getCurrentNode().getItemID() } };
		refreshGrid(names, con_value, GRID_MOD_LIST);
		GRID_MET_LIST.getDataTable().clearAll();
		return true;
	}

	/* 初始化树形菜单 传入参数为服务名 tableName 可传入树菜单(控件名) */
	@SuppressWarnings("unchecked")
	public void initTree(final String serName, final String tableName, final UxTreeView uxTreeView,
			final Map<String, String> valueMap) {
		// Builds one condition table named tableName holding each valueMap entry and calls the
		// service; the result becomes a table in myDataSet and the tree's lookup.
		ClientData cd = createClientData();
		cd.setPageSize(0);
		ClientCondition cc = cd.getConditionTable(tableName);
		if (valueMap != null && !valueMap.isEmpty()) {
			Iterator<String> it = valueMap.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				cc.addCondition(key, valueMap.get(key));
			}
		}
		String json = cd.toJSONString();
		super.httpExecuteCommand(serName, json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (success) {
					try {
						DataTableClient dtc = JsonConvert.Json2DataTable(myDataSet, tableName, result);
						uxTreeView.setLookup(dtc);

						TreeInfo node = uxTreeView.getNode("0");
						// The root has ID "0" and gets a fixed caption before it is selected.
						node.setCaption("组织机构");
						uxTreeView.tree.getSelectionModel().select(node, true);
						// Only calls with conditions that return rows restore checks and take the
						// snapshot; all other calls set roleNode to the root.
						if (valueMap != null && !valueMap.isEmpty() && dtc.getRowCount() > 0) {
							// 初始化树，选择已经选中的模块
							for (DataRowClient row : dtc.getRows()) {
								// Rows at level 5 with ischecked 1 are checked in the tree by
								// their groupid.
								if (row.get("treelevel").equals("5")
										&& row.get("ischecked").equals("1")) {
									uxTreeView.setNodeChecked(row.get("groupid").toString(), true);
								}
							}
							moduleNode = node;
							// The snapshot is taken after the checks are restored, so
							// checkNodeStatus sees no change until the user toggles a node.
							originalNodes = uxTreeView.getAllCheckedEndNodeID();
						} else {
							roleNode = node;
						}
					} catch (Exception e) {
						e.printStackTrace();
						showMessage("提示：" + e.getMessage());
					}
				} else {
					showMessage("提示：" + message);
				}
			}
		});
	}

	/* 模块类型字典 */
	public void initModuleGroupDict() {
		// Loads the module group list into the combo's lookup; the table is built with a null
		// dataset.
		ClientData cd = createClientData();
		cd.setPageSize(0);
		cd.getConditionTable("MODULEGROUP");
		String json = cd.toJSONString();

		super.httpExecuteCommand("runtime.module.getChannelModuleGroup", json,
				new DataCallback<String>() {
					@Override
					public void onCallback(String result, boolean success, String message) {
						if (success) {
							try {
								DataTableClient dtc = JsonConvert.Json2DataTable(null,
										"MODULEGROUP", result);
								cmbSceneModule.setLookup(dtc);
							} catch (Exception e) {
								e.printStackTrace();
								showMessage("提示：" + e.getMessage());
							}
						} else {
							showMessage("提示：" + message);
						}
					}
				});
	}

	public void cmbSceneModuleOnValueChanged(ValueChangedEvent be) {
		final ValueInfo info = be.getInfo();
		// Picking the value already shown does nothing.
		if (info.getOldValue().equals(info.getNewValue())) {
			return;
		}
		// The selected role must not be the root and its caption must start with "[".
		if (TREE_ROLE.getCurrentNode() == null
				|| TREE_ROLE.getCurrentNode().getItemID().equals("0")
				|| !TREE_ROLE.getCurrentNode().getCaption().startsWith("[")) {

			MsgBox.alert("请先选择要授权的角色");
			return;
		}

		// A new group rebuilds the module tree, so unsaved work asks first; declining puts the old
		// value back with change events off so this handler is not entered again.
		if (isModifySetComp1() || !checkNodeStatus()) {
			MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
				public void execute(boolean confirm) {
					if (confirm) {
						UxTreeView1.removeAll();
						originalNodes = null;
						disableButton("save3");
						GRID_MET.getDataTable().clearAll();
						refreshModule();
					} else {
						String oldValue = info.getOldValue();
						cmbSceneModule.setFireValueChange(false);
						cmbSceneModule.setValue(oldValue);
						cmbSceneModule.setFireValueChange(true);
					}
				}
			});
			return;
		}
		// 没有做出改变
		UxTreeView1.removeAll();
		// Clearing the snapshot with the tree lets checkNodeStatus treat the empty tree as
		// unchanged until initTree takes a new snapshot.
		originalNodes = null;
		disableButton("save3");

		GRID_MET.getDataTable().clearAll();

		refreshModule();
	}

	/* 重置模块组及方法列表 */
	private void refreshModuleGroup() {
		// The combo is cleared with change events off so cmbSceneModuleOnValueChanged does not run
		// and reload a tree.
		cmbSceneModule.setFireValueChange(false);
		cmbSceneModule.setValue("");
		cmbSceneModule.setFireValueChange(true);

		UxTreeView1.removeAll();
		// With tree and snapshot both empty, checkNodeStatus reports no change and the save
		// buttons stay off.
		originalNodes = null;

		GRID_MET.getDataTable().clearAll();
		HEAD_METHOD.setHeading("方法列表");
		disableButton("saveauth");
		disableButton("saveauthall");
	}

	/**
	 * Loads the module tree for the current non-root role and the chosen group; initTree's
	 * callback restores checks, sets moduleNode and takes originalNodes. The method grid is
	 * cleared in every case.
	 */
	private void refreshModule() {
		// 刷新模块树
		if (TREE_ROLE.getCurrentNode() != null
				&& !TREE_ROLE.getCurrentNode().getItemID().equals("0")) {
			String roleid = TREE_ROLE.getCurrentNode().getItemID();

			String serName = "runtime.permission.getChannelSceneModuleTreeForRole";
			String tableName = "MODULEGROUPTREE";
			Map<String, String> valueMap = new HashMap<String, String>();
			valueMap.put("roleid", roleid);
			valueMap.put("parentid", cmbSceneModule.getValue());
			initTree(serName, tableName, UxTreeView1, valueMap);
		}

		// 清空方法列表
		GRID_MET.getDataTable().clearAll();
		HEAD_METHOD.setHeading("方法列表");
		disableButton("saveauth");
		disableButton("saveauthall");

	}

	/* 刷新方法界面 */
	@SuppressWarnings("unchecked")
	private void refreshMethod() {
		if (TREE_ROLE.getCurrentNode() == null || TREE_MOD.getCurrentNode() == null)
			return;

		// A role node directly under the root, other than item 1, clears and locks both detail
		// tables instead of loading methods; infoSave rejects the same node.
		if (TREE_ROLE.getCurrentNode().getParentID().equals("0")
				&& !TREE_ROLE.getCurrentNode().getItemID().equals("1")) {
			DetailTable1.clearAll();
			DetailTable1.setReadOnly(true);
			DetailTable2.clearAll();
			DetailTable2.setReadOnly(true);
			return;
		}

		GRID_MET.getDataTable().clearAll();

		// 记录刷新方法列表
		setHasClickModList(false);
		// Nodes below level 5 get no method list; only the heading is reset.
		if (moduleNode != null && moduleNode.getLevelID() < 5) {
			HEAD_METHOD.setHeading("方法列表");
			return;
		}
		// the clicked module: a click on its check box does not select it
		TreeInfo mNode = moduleNode;
		TreeInfo rNode = TREE_ROLE.getCurrentNode();

		HEAD_METHOD.setHeading("[" + mNode.getCaption() + "]" + " 方法列表");
		Map<String, String> names = new HashMap<String, String>();
		names.put("serName", "runtime.permission.getRoleModuleMethod");
		names.put("serTName", TABLE_MET);
		names.put("uiTName", TABLE_MET);

		// The module's level name, not its item ID, is the MODULEID condition, the same names
		// infoSaveConfirm sends.
		String[][] con_value = { { "MODULEID", mNode.getLevelName() },
				{ "ROLEID", rNode.getItemID() } };
		refreshGrid(names, con_value, GRID_MET);
	}

	@SuppressWarnings("unchecked")
	private void refreshGrid(final Map<String, String> names, String[][] con_value, final UxGrid Grid) {
		// names gives the service (serName), the condition table (serTName) and the dataset table
		// the result is stored under (uiTName); each pair in con_value becomes one condition.
		ClientData cd = createClientData();
		cd.setPageSize(0);
		ClientCondition cc = cd.getConditionTable(names.get("serTName"));
		for (int i = 0; i < con_value.length; i++) {
			cc.addCondition(con_value[i][0], con_value[i][1]);
		}
		String json = cd.toJSONString();
		super.httpExecuteCommand(names.get("serName"), json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (success) {
					try {

						Grid.setAutoSelectFirstRow(false);
						DataTableClient dtc = JsonConvert.Json2DataTable(myDataSet, names
								.get("uiTName"), names.get("serTName"), result, true);
						// Save buttons follow the unsaved-work test again once the new rows are in
						// place.
						if (isDirty(TABLE_MET) || !checkNodeStatus()) {
							enableButton("saveauth");
							enableButton("saveauthall");
							enableButton("all");
							enableButton("invert");
						} else {
							disableButton("saveauth");
							disableButton("saveauthall");
						}
						if (dtc != null && dtc.getRowCount() != 0) {

							if (TABLE_MET.equalsIgnoreCase(names.get("uiTName"))) {
								// 回显已经选择的方法
								for (int i = 0; i < dtc.getRowCount(); i++) {
									Object dataid = dtc.getRow(i).getValue("dataid");
									if (dataid != null) {
										dtc.getRow(i).set("flag", "1");
									} else if (!originalNodes.contains(moduleNode.getItemID())
											&& TREE_MOD.getNodeChecked(moduleNode.getItemID())) {
										dtc.getRow(i).set("flag", "1");
										dtc.getRow(i).set("dataid", dtc.getRow(i).getValue("methodid"));
									} else {
										dtc.getRow(i).set("flag", "0");
									}
								}
								// Method flags are editable only while the module is checked.
								if (TREE_MOD.getNodeChecked(moduleNode.getItemID())) {
									GRID_MET.getDataTable().setReadOnly(false);
									enableButton("all");
									enableButton("invert");
								} else {
									GRID_MET.getDataTable().setReadOnly(true);
									disableButton("all");
									disableButton("invert");
								}
							} else if (TABLE_MET_LIST
									.equalsIgnoreCase(names.get("uiTName"))) {
								// Rows without dataid are gathered first and removed afterwards,
								// so removal never shifts the indexes of the loop reading them.
								List<DataRowClient> rows = new ArrayList<DataRowClient>();
								for (int i = 0; i < dtc.getRowCount(); i++) {
									Object dataid = dtc.getRow(i).getValue("dataid");
									if (dataid == null) {
										rows.add(dtc.getRow(i));
									}
								}
								for (DataRowClient row : rows) {
									dtc.removeRow(row);
								}
							}
							Grid.refresh();
							Grid.clearAllSelected();
						} else {
							// An empty or null result clears the grid; a failed call changes
							// nothing, and an exception is only printed.
							Grid.getDataTable().clearAll();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	private void infoSave(final boolean force) {
		// Same rule as refreshMethod: a node directly under the root other than item 1 is not
		// saved.
		if (TREE_ROLE.getCurrentNode() != null
				&& TREE_ROLE.getCurrentNode().getParentID().equals("0")
				&& !TREE_ROLE.getCurrentNode().getItemID().equals("1")) {
			showMessage("请确定是否选择的是角色节点！");
			return;
		}
		// 判断方法表没有修改
		if (!isDirty(TABLE_MET) && checkNodeStatus()) {
			showMessage("没有需要保存的数据！");
			return;
		}
		// A plain save runs at once; the force save runs only after the user confirms.
		if (!force) {
			infoSaveConfirm(force);
			return;
		}
		MsgBox.confirm("你确定要将所有勾选模块的所有功能方法都授权给该角色吗？", new MsgBox.ConfirmCallback() {
			public void execute(boolean confirm) {
				if (confirm)
					infoSaveConfirm(true);
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void infoSaveConfirm(final boolean force) {
		// 添加新模块授权
		ClientData cd = createClientData();
		// Sends the method table with two comma lists of module level names under MODULEAUTH and
		// the role ID under ROLE.
		DataTableClient met = getMyDataSet().getTableByKeyName(TABLE_MET);
		cd.setTableClient(met);
		Set<String> setOriginal = new HashSet<String>(originalNodes);
		Set<String> setNew = new HashSet<String>(UxTreeView1.getAllCheckedEndNodeID());

		Map<String, Object> moduleMap = new HashMap<String, Object>();
		StringBuilder sb;
		// 搜索需要删除的内容
		{
			// deleteids are modules in the snapshot that are no longer checked. Example:
			// originalNodes {a,b} and checked {b,c} give a; substring(1) drops the leading comma.
			setOriginal.removeAll(setNew);
			sb = new StringBuilder();
			if (setOriginal != null && setOriginal.size() > 0) {
				for (Object nodeid : setOriginal) {
					sb.append(",");
					sb.append(UxTreeView1.getNode(nodeid.toString()).getLevelName());
				}
				if (sb.length() > 0) {
					moduleMap.put("deleteids", sb.substring(1));
				}
			}
		}
		// 添加新模块
		if (!force) {
			setOriginal = new HashSet<String>(originalNodes);
			setNew.removeAll(setOriginal);
		}
		sb = new StringBuilder();
		if (setNew != null && setNew.size() > 0) {
			for (Object nodeid : setNew) {
				// Only level-5 nodes go into insertids; deletions are not filtered by level.
				if (UxTreeView1.getNode(nodeid.toString()).getLevelID() != 5) {
					continue;
				}
				sb.append(",");
				sb.append(UxTreeView1.getNode(nodeid.toString()).getLevelName());
			}
			if (sb.length() > 0) {
				moduleMap.put("insertids", sb.substring(1));
			}
		}
		cd.addMapToJson(TABLE_MOD, moduleMap);

		Map<String, Object> roleMap = new HashMap<String, Object>();
		roleMap.put("roleid", TREE_ROLE.getCurrentNode().getItemID());
		cd.addMapToJson("ROLE", roleMap);

		String json = cd.toJSONString();
		super.httpExecuteCommand("runtime.permission.saveRoleModuleAuth", json,
				new DataCallback<String>() {
					@Override
					public void onCallback(String result, boolean success, String message) {
						if (!success) {
							showMessage("提示：" + message);
							return;
						}
						try {
							// On success the method edits are committed and the snapshot becomes
							// the current checks, so no unsaved work remains; isModifySetComp1
							// re-enables the second tab.
							getMyDataSet().getTableByKeyName(TABLE_MET).commitChanges();
							originalNodes = TREE_MOD.getAllCheckedEndNodeID();
							isModifySetComp1();
							if (isDirty(TABLE_MET) || !checkNodeStatus()) {
								enableButton("saveauth");
								enableButton("saveauthall");
							} else {
								disableButton("saveauth");
								disableButton("saveauthall");
							}
							showMessage("保存成功！");
						} catch (Exception e) {
							e.printStackTrace();
							showMessage("提示：" + e.getMessage());
						}
					}
				});
	}

	/**
	 * A table that is not in the dataset counts as clean.
	 */
	private boolean isDirty(String KEYNAME) {
		if (myDataSet.getTableByKeyName(KEYNAME) != null) {
			return myDataSet.getTableByKeyName(KEYNAME).isDirty();
		} else {
			return false;
		}
	}

	private void setHasClickModList(boolean hasClickModList) {
		this.hasClickModList = hasClickModList;
	}

	/**
	 * Besides returning whether the method table is dirty, it enables the second tab and disables
	 * it again when there are method edits; without a selected role it returns false with the tab
	 * enabled.
	 */
	@SuppressWarnings("unchecked")
	private boolean isModifySetComp1() {
		boolean isModify = false;
		XtraTabPage2.setEnabled(true);
		if (TREE_ROLE == null || TREE_ROLE.getCurrentNode() == null) {
			return isModify;
		}
		// 判断方法表是否修改
		if (isDirty(TABLE_MET)) {
			XtraTabPage2.setEnabled(false);
			isModify = true;
		}
		return isModify;
	}

	/**
	 * True when the checked end modules match originalNodes regardless of order: both empty or
	 * null, equal lists, or same size with every current ID in the snapshot. Example: [a,b]
	 * against [b,a] passes the size test and returns true; [a] against [a,b] returns false.
	 * Without a module tree it reports a change.
	 */
	private boolean checkNodeStatus() {
		if (TREE_MOD == null) {
			return false;
		}
		ArrayList<String> nodeIds = TREE_MOD.getAllCheckedEndNodeID();
		if ((nodeIds == null || nodeIds.isEmpty())
				&& (originalNodes == null || originalNodes.isEmpty())) {
			return true;
		}
		if (nodeIds.equals(originalNodes)) {
			return true;
		}
		if (nodeIds.size() == originalNodes.size()) {
			for (String id : nodeIds) {
				if (!originalNodes.contains(id)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/*********************** 刷新角色树 *******************************/
	private void refreshRolesTree() {

		// Reloads the role tree, which sets roleNode to its root, then recomputes whether the
		// second tab is enabled.
		String serName = "runtime.rolepost.getRoleTree";
		String tableName = "ROLESTREE";
		initTree(serName, tableName, UxTreeView2, null);

		isModifySetComp1();
	}

	/**
	 * Rebuilds the state from the method table and the check snapshot rather than from isModified;
	 * on the second tab nothing changes.
	 */
	public void OnEditStatusChanged(boolean isModified) {
		if (beforeoneTabItem == 1) {
			isModifySetComp1();
			if (isDirty(TABLE_MET) || !checkNodeStatus()) {
				enableButton("saveauth");
				enableButton("saveauthall");
			} else {
				disableButton("saveauth");
				disableButton("saveauthall");
			}
		}
	}

	/**
	 * Maps each page action key to a data service method; locate, filter and query share
	 * getDataSource, and newsheet, prevsheet and nextsheet share showSheet.
	 */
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
