/*
 * Client page that grants modules and their methods to posts. Clicking an organization tree node
 * fills the post grid. Choosing a post and then a scene module loads the module tree for that
 * post, with its granted modules checked. Clicking a level-5 module lists its methods with check
 * flags. Saving compares the checked end nodes with the snapshot in originalNodes and sends the
 * method table with the module ids to delete and insert. The shared fields orgDeptNode,
 * moduleNode, selectedPostid, post_list and originalNodes carry selection and baseline state
 * between these handlers and the asynchronous callbacks.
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
import com.calnotor.congou.portal.client.util.Utils;
import com.calnotor.congou.util.client.StringUtil;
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

/**
 * Page controller over its view class, which supplies the widgets (UxTreeView1, UxGrid1,
 * UxTabControl1, cmbSceneModule and others) that the aliases below rename.
 */
public class DC99010502 extends DC99010502View {
	/**
	 * {{-START-[UXDESIGNER]DO NOT DELETE THIS LINE!
	 */
	public final UxTreeView TREE_ORG = this.UxTreeView1;
	/**
	 * The module tree whose checked end nodes are compared with originalNodes to detect unsaved
	 * module grants.
	 */
	public final UxTreeView TREE_MOD = this.UxTreeView2;

	/**
	 * Key names used to look tables up in the page's data set and to tell refreshGrid which
	 * post-processing to apply.
	 */
	public final String TABLE_POSTS   = "POSTS";     //岗位定义表
	public final String TABLE_MOD     = "MODULEAUTH";   //岗位模块授权
	public final String TABLE_MET     = "METHODAUTH";   //模块方法授权
	public final String TABLE_MOD_LIST = "MODULE_LIST";//岗位拥有的有效模块列表
	public final String TABLE_MET_LIST = "METHOD_LIST";//岗位拥有的有效方法列表

	public final UxGrid GRID_POSTS = this.UxGrid1;  //岗位列表
	public final UxGrid GRID_MET   = this.UxGrid3;   //授权方法
	public final UxGrid GRID_MOD_LIST = this.UxGrid4;  //模块
	public final UxGrid GRID_MET_LIST = this.UxGrid5;                    //方法

	// 标记岗位是否已经被选中
	public boolean hasClickPosts = false;

	/**
	 * Its heading shows the caption of the module whose methods GRID_MET lists, and is reset to
	 * the plain heading whenever that list is cleared.
	 */
	public final UxContentPanel HEAD_METHOD = this.UxContentPanel6;

	public List<DataRowClient> post_list = new ArrayList<DataRowClient>();
	public List<DataRowClient> mod_list = new ArrayList<DataRowClient>();


	private final boolean findChildNodes = false;	//是否查找子节点

	/**
	 * Holds the root node after the organization tree loads. The click handler compares against it
	 * to ignore repeated clicks, and restores it when the user cancels a discard.
	 */
	private TreeInfo orgDeptNode;	//组织结构节点
	/**
	 * Post id of the last clicked post row, so a second click on the same row does nothing;
	 * refreshPosts resets it to null.
	 */
	private String selectedPostid;
	/**
	 * Set to the module tree root when that tree loads and to each newly clicked node.
	 * refreshMethod and refreshGrid read it to decide which methods to fetch and how to flag them.
	 */
	private TreeInfo moduleNode;	//功能模组树当前节点

	/**
	 * Snapshot of the checked end-node ids taken when the module tree loads and after each save.
	 * It is null after the module tree is cleared, and it is the baseline for checkNodeStatus and
	 * for the delete/insert diff in infoSaveConfirm.
	 */
	private List<String> originalNodes;	//功能模组原先被勾选的节点
	protected boolean autoLoadOrgTree; //是否自动加载机构树

	/**
	 * Create parameter 2 controls loading: any value other than "false" (compared
	 * case-insensitively), including null, loads the whole organization tree at once. With "FALSE"
	 * the tree stays empty until a query with at least one condition is run.
	 */
	public void OnAfterFormLoad() {
		UxTreeView1.setStyleAttribute("backgroundColor", "white");
		UxTreeView2.setStyleAttribute("backgroundColor", "white");

		String autoLoadParam = this.getModuleCreateParams(2);

		if(autoLoadParam!=null && autoLoadParam.equalsIgnoreCase("false")) {
			this.autoLoadOrgTree = false;
		} else {
			this.autoLoadOrgTree = true;
		}

		if(autoLoadOrgTree) {
			String serName = "runtime.organization.getOrgDeptTree";
			String tableName = "ORGDEPTTREE";
			// A null value map adds no conditions, so the full organization tree is requested.
			initTree(serName, tableName, UxTreeView1, null);
		}

		initModuleGroupDict();

		// UxGrid3用来显示方法列表，无需分页
		UxGrid3.setPageToolBarVisiable(false);

		// Nothing has been edited yet, so both save actions start disabled.
		disableButton("save");
		disableButton("saveauthall");

	}


	/**
	 * Only "exit" is handled. It asks for confirmation only when the method table has unsaved
	 * edits; module check changes alone close the page without asking.
	 */
	public void TB1OnToolButtonClick(String funcType) {
		if (funcType.equals("exit")) {
			// 退出
			if(isModifySetComp()) {
				MsgBox.confirm("数据未保存，是否退出该界面？", new MsgBox.ConfirmCallback() {
					public void execute(boolean confirm) {
						if(confirm) {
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
	 * "save" inserts only modules checked since the last load or save; "saveauthall" inserts every
	 * checked module. "all" and "invert" rewrite flag and dataid on the method rows directly.
	 */
	public void TB3OnToolButtonClick(String funcType) {
		if (funcType.equals("save")) {
			// 保存
			infoSave(false);
		} else if(funcType.equals("saveauthall")) {
			infoSave(true);
		} else if(funcType.equals("all")) {
			//全选
			DataTableClient dtc = getMyDataSet().getTableByKeyName(TABLE_MET);
			// Every row of the method table is set, including rows that were already granted.
			for(DataRowClient row : dtc.getRows()) {
				row.setValue("flag", "1");
				row.setValue("dataid", row.getValue("moduleid"));

			}

		} else if(funcType.equals("invert")) {
			//反选
			DataTableClient dtc = getMyDataSet().getTableByKeyName(TABLE_MET);
			for(DataRowClient row : dtc.getRows()) {
				// A row whose flag is "1" becomes "0" with dataid cleared. Any other flag value
				// becomes "1", so "0" becomes "1".
				if("1".equals(row.getValue("flag").toString())) {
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
	 * Selecting another organization node discards post and module state. The user is asked first
	 * when method edits are unsaved or the checked modules differ from the snapshot.
	 */
	public void UxTreeView1OnClickNode(final TreeInfoEvent e) {
		// Captured before orgDeptNode is replaced, so the cancel branch can return both the tree
		// selection and the field to the previous node.
		final TreeInfo oldNode = UxTreeView1.getNode(orgDeptNode.getItemID());
		final TreeInfo node = e.getNode();

		if(node == null || orgDeptNode == null || node.getItemID().equals(orgDeptNode.getItemID())) {
			return;
		}

		orgDeptNode = node;

		// isModifySetComp covers method edits; checkNodeStatus covers module check changes,
		// returning false when the checked end nodes differ from originalNodes.
		if(isModifySetComp() || !checkNodeStatus()){
			MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
				@Override
				public void execute(boolean confirm) {
					if(confirm){
						refreshPosts(node);
					}
					//如果取消，则机构树重新定位到之前的节点
					else {
						UxTreeView1.tree.getSelectionModel().select(oldNode,true);
						orgDeptNode = oldNode;
					}
				}
			});
		} else {
			//刷新岗位列表
			refreshPosts(node);
		}
		//重新定位机构树的当前节点
		UxTreeView1.tree.getSelectionModel().select(node, true);
	}

	/**
	 * Save buttons follow the dirty state first. A click on the already current node (as when only
	 * its check box is clicked) re-flags that module's methods. A click on another node loads its
	 * methods, after confirmation if method edits are unsaved.
	 */
	public void UxTreeView2OnClickNode(final TreeInfoEvent e)
	{
		if(!isDirty(TABLE_MET)&&checkNodeStatus()  ){
			disableButton("save");
			disableButton("saveauthall");
		} else {
			enableButton("save");
			enableButton("saveauthall");
			enableButton("all");
			enableButton("invert");
		}
		// Captured before moduleNode changes, so a cancelled confirm can restore the selection and
		// the field.
		final TreeInfo oldNode = UxTreeView2.getNode(moduleNode.getItemID());
		final TreeInfo node = e.getNode();

		if(node == null || moduleNode == null || node.getItemID().equals(moduleNode.getItemID())) {
			// Modules checked at load keep their server flags. Only a module checked or unchecked
			// in this session is rewritten. Example: ticking a new module M sets every method row
			// to flag "1" with its methodid as dataid and makes the grid editable; unticking it
			// sets "0", clears dataid and makes the grid read-only.
			if(!originalNodes.contains(moduleNode.getItemID())) {
				String ischecked = "0";
				//判断当前功能模组节点是否勾选，若勾选，则相应方法勾选框可编辑，否则为只读
				if(TREE_MOD.getNodeChecked(moduleNode.getItemID())) {
					ischecked = "1";
					GRID_MET.getDataTable().setReadOnly(false);
					enableButton("all");
					enableButton("invert");
				} else {
					GRID_MET.getDataTable().setReadOnly(true);
					disableButton("all");
					disableButton("invert");

				}
				//如果对于同一个岗位删除了功能，而后再添加，则方法模组数据缓存未清空，切换功能模组时也会刷新方法列表，此时Table数据还在，故此需要做连接节点点击时的相应判断
				for(DataRowClient row : getMyDataSet().getTableByKeyName(TABLE_MET).getRows()){
					row.set("flag", ischecked);
					// the server grants a method by its dataid, as Detail3OnSetText pairs them
					row.set("dataid", "1".equals(ischecked) ? row.getValue("methodid") : null);
				}
				// The rows were changed with set, so the grid is redrawn explicitly.
				GRID_MET.refresh();//刷新界面UI

			}
			return;
		}
		// Updated before the confirm, so the cancel branch must put oldNode back.
		moduleNode = node;
		if(isModifySetComp()){
			MsgBox.confirm("方法授权数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
				@Override
				public void execute(boolean confirm) {
					if(confirm){
						refreshMethod();
					}else{
						UxTreeView2.tree.getSelectionModel().select(oldNode,true);
						moduleNode = oldNode;
					}
				}
			});
		}else{
			//刷新方法列表
			refreshMethod();
		}

		UxTreeView2.tree.getSelectionModel().select(node, true);
	}

	/**
	 * A new post is recorded in post_list. The currently selected tab is then re-run through
	 * UxTabControl1OnTabPageChanged, so the tab content follows the new post, after a discard
	 * confirmation when method edits are unsaved.
	 */
	public void UxGrid1OnClickGrid(BaseEvent e) {
		if(GRID_POSTS.getCurrentDataRow() == null
				|| GRID_POSTS.getCurrentDataRow().get("postid").equals(selectedPostid)) {
			return;
		}
		selectedPostid = (String)GRID_POSTS.getCurrentDataRow().get("postid");
		//标记岗位已经被选中
		setHasClickPosts(true);
		// post_list holds at most two rows. Index 0 is the previously clicked post and index 1
		// the current one. Clicks on r1, r2 and then r3 leave [r2, r3], and a cancelled confirm
		// returns the selection to r2.
		if(post_list.size() >= 2) {
			post_list.remove(0);
		}
		DataRowClient row = GRID_POSTS.getCurrentDataRow();
		if(row != null) {
			post_list.add(row);
		}

		// 判断岗位列表是否已经修改
		if(isModifySetComp()) {
			MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
				@Override
				public void execute(boolean confirm) {
					if(confirm) {
						// A synthetic tab event for the already selected tab reuses the tab
						// handler as a refresh.
						TabPanelEvent be = new TabPanelEvent(UxTabControl1);
						be.setItem(UxTabControl1.getSelectedItem());
						UxTabControl1OnTabPageChanged(be);
					} else {
						// Cancel returns the grid selection to the earlier post and drops the
						// current one from post_list.
						GRID_POSTS.clearAllSelected();
						GRID_POSTS.select(post_list.get(0), false);
						post_list.remove(post_list.size() - 1);

					}
				}
			});
		} else {
			TabPanelEvent be = new TabPanelEvent(UxTabControl1);
			be.setItem(UxTabControl1.getSelectedItem());
			UxTabControl1OnTabPageChanged(be);
		}
	}

	/**
	 * Fills GRID_MET_LIST with the methods of the clicked module for the current post. refreshGrid
	 * then removes rows without a dataid, so only granted methods remain.
	 */
	public void UxGrid4OnClickGrid(BaseEvent e) {
		DataRowClient mod_list_row = GRID_MOD_LIST.getCurrentDataRow();
		DataRowClient posts_row = GRID_POSTS.getCurrentDataRow();

		if(mod_list_row == null || posts_row == null) {
			return;
		}
		// hasClickPosts is false after refreshPosts until a post row is clicked, so a stale
		// current row is not used.
		if(!hasClickPosts) {
			this.showMessage("请选择岗位！");
			return;
		}

		// 获取点击的【功能模组】应的方法
		Map<String, String> names = new HashMap<String, String>();
		names.put("serName", "runtime.permission.getPostModuleMethod");
		names.put("serTName", "METHOD_LIST");	//方法列表table
		names.put("uiTName", "METHOD_LIST");

		String[][] con_value = {{"MODULEID", mod_list_row.get("moduleid").toString()},
		{"POSTID", posts_row.get("postid").toString() }};

		refreshGrid(names, con_value, GRID_MET_LIST);

	}
	/**
	 * No organization node means nothing is loaded yet. Without a clicked post, the tabs are
	 * forced back to the first page. Page 2 loads the post's module list; page 1 resets the scene
	 * combo, module tree and method list.
	 */
	public void UxTabControl1OnTabPageChanged(TabPanelEvent be) {
		TabItem item = be.getItem();

		if(orgDeptNode == null) {
			return;
		}

		if(GRID_POSTS.getCurrentDataRow() == null || !hasClickPosts) {
			// Events are suspended around setSelection so that forcing the first page does not
			// re-enter this handler.
			UxTabControl1.disableEvents(true);
			// 防止引起多次触发OnTabPageChanged事件
			UxTabControl1.setSelection(XtraTabPage1);
			UxTabControl1.enableEvents(true);
			this.showMessage("请选择岗位！");
			return;
		}


		if("XtraTabPage2".equals(item.getItemId())) {
			Map<String, String> names = new HashMap<String, String>();
			names.put("serName", "runtime.permission.getPostModuleList");	//模块列表serive
			names.put("serTName", "MODULE_LIST");	//模块列表table
			names.put("uiTName", "MODULE_LIST");

			String[][] con_value = {{"POSTID", GRID_POSTS.getCurrentDataRow().get("postid").toString() }};

			refreshGrid(names, con_value, GRID_MOD_LIST);

		} else if("XtraTabPage1".equals(item.getItemId())) {

			//刷新功能模组树
			refreshModuleGroup();

		}
	}

	/**
	 * Keeps dataid in step with flag on method rows: "1" copies methodid, "0" clears it, and other
	 * values leave dataid unchanged. Any flag edit enables both save actions.
	 */
	public void Detail3OnSetText(DataEvent e) {
		//判断方法列表复选框修改后保存按钮是否置灰
		DataRowClient row = e.getDataRow();
		String fieldName = e.getFieldName();
		String newValue = e.getNewValue();
		DataTableClient met = getMyDataSet().getTableByKeyName(TABLE_MET);
		// Events on the method table are off while dataid is written, so that write does not raise
		// a further set-text event; they are turned back on at the end for every field.
		met.setFiresEvents(false);
		if(fieldName.equalsIgnoreCase("flag"))
		{
			if("0".equals(newValue)) {
				row.setValue("dataid", null);
			}
			if("1".equals(newValue)) {
				row.setValue("dataid", row.getValue("methodid"));
			}
			enableButton("save");
			enableButton("saveauthall");

		}
		met.setFiresEvents(true);
	}


	/**
	 * 重置按钮事件
	 */
	public void btnDeptResetOnButtonClick() {
		// Only the inputs are cleared; the organization tree is not reloaded.
		txtQueryDeptName.setValue("");
		txtQueryDeptCode.setValue("");
	}

	/**
	 * 查询按钮事件
	 */
	public void btnDeptQueryOnButtonClick() {
		// With auto-load off, at least one condition is required. With auto-load on, an empty
		// query reloads the full tree. Each non-empty input becomes a DEPTNAME or DEPTCODE
		// condition.
		String name = txtQueryDeptName.getValue();
		String code = txtQueryDeptCode.getValue();
		if(!this.autoLoadOrgTree && (code==null||code.isEmpty()) && (name==null||name.isEmpty())) {
			MsgBox.alert("请至少输入一个查询条件!");
			return;
		}
		Map<String,String> valueMap = new HashMap<String,String>();
		if(!StringUtil.isEmpty(name)) {
			valueMap.put("DEPTNAME", name);
		}
		if(!StringUtil.isEmpty(code)) {
			valueMap.put("DEPTCODE", code);
		}

		String serName = "runtime.organization.getOrgDeptTree";
		String tableName = "ORGDEPTTREE";
		initTree(serName, tableName, UxTreeView1, valueMap);
	}

	/**
	 * 初始化树结构数据
	 * @param serName	服务名
	 * @param tableName	表名
	 * @param uxTreeView	树结构组件
	 * @param valueMap	过滤条件
	 */
	private void initTree(String serName, final String tableName,
			final UxTreeView uxTreeView, final Map<String,String> valueMap) {
		// initTree sends each value-map entry as a condition on the named table. On success it
		// loads the reply into myDataSet under that table name, makes it the tree's lookup,
		// expands the tree and selects the root "0". Errors and failed replies are shown as
		// messages.
		ClientData cd = this.createClientData();

		cd.setPageSize(0);
		ClientCondition cc = cd.getConditionTable(tableName);
		if(valueMap!=null && !valueMap.isEmpty()) {
			Iterator it = valueMap.keySet().iterator();
			while(it.hasNext()) {
				String key = (String) it.next();
				cc.addCondition(key, valueMap.get(key));
			}
		}

		String json = cd.toJSONString();

		this.httpExecuteCommand(serName, json,
				new DataCallback<String>() {
					public void onCallback(String result, boolean success,
							String message) {
						if (success) {
							try {
								DataTableClient dtc = JsonConvert
										.Json2DataTable(myDataSet,
												tableName, result);

								uxTreeView.setLookup(dtc);

								TreeInfo node = uxTreeView.getNode("0");
								uxTreeView.setFullExpand(true);
								uxTreeView.setExpanded(node, true);
								uxTreeView.tree.getSelectionModel().select(node, true);
								// The widget id identifies the organization tree. Its root becomes
								// orgDeptNode and the view is expanded to level 2.
								if(uxTreeView.getId().equalsIgnoreCase("uxTreeView1")) {
									orgDeptNode = node;
									Utils.expandTreeToLevel(uxTreeView, 2);
								}

								// The module tree loaded with conditions has its level-5 rows with
								// ischecked "1" checked again. The checked end nodes are then
								// snapshotted into originalNodes, which is the baseline for
								// checkNodeStatus and infoSaveConfirm.
								if(valueMap!=null&&!valueMap.isEmpty()&&uxTreeView == TREE_MOD) {
									if(dtc.getRowCount()>0) {
										//重新勾选中功能树
										for(DataRowClient row : dtc.getRows()) {
											if(row.get("treelevel").equals("5")&& row.get("ischecked").equals("1")){
												uxTreeView.setNodeChecked(row.get("groupid").toString(), true);
											}
										}

										// Set only when the reply has rows. An empty reply leaves
										// moduleNode and originalNodes as they were, and callers
										// set originalNodes to null before this.
										moduleNode = node;
										originalNodes = uxTreeView.getAllCheckedEndNodeID();
									}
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

	/**
	 * 刷新岗位表格
	 * @param node 树结构当前节点
	 */
	private void refreshPosts(TreeInfo node) {
		//置岗位未被选中
		setHasClickPosts(false);
		// refreshPosts clears every grid, the module tree, the baseline and the post selection
		// before the new request. The root node "0" stops here with the post grid empty. Any other
		// node is queried by the DEPTID or ORGID condition from getAllLeaf.
		GRID_POSTS.getDataTable().clearAll();
		GRID_MET.getDataTable().clearAll();
		GRID_MET_LIST.getDataTable().clearAll();
		GRID_MOD_LIST.getDataTable().clearAll();
		TREE_MOD.removeAll();
		if(originalNodes != null && originalNodes.size() > 0) {
			originalNodes.clear();
		}
		selectedPostid = null;
		Map<String, String> names = new HashMap<String, String>();
		names.put("serName", "runtime.rolepost.getPost");	//岗位列表serive
		names.put("serTName", TABLE_POSTS);	//岗位列表table
		names.put("uiTName", TABLE_POSTS);

		if("0".equals(node.getItemID())) {
			return;
		}

		//禁用保存按钮
		disableButton("save");

		disableButton("saveauthall");

		List<Map<String,Object>> conditions = getAllLeaf(node);
		String[][] con_value = null;
		if(conditions!=null && conditions.size() > 0) {
			// Each condition map holds one key, so each row of con_value gets one name/value pair;
			// for example {DEPTID=D7} gives {{"DEPTID","D7"}}.
			con_value = new String[conditions.size()][2];
			for(int i=0; i<conditions.size(); i++) {
				Map<String,Object> condition = conditions.get(i);
				Iterator it = condition.keySet().iterator();
				while(it.hasNext()) {
					con_value[i][0] = (String) it.next();
					con_value[i][1] = (String) condition.get(con_value[i][0]);
				}
			}
		}

		// A node without a level name gives no condition: no posts are requested.
		if(con_value != null) refreshGrid(names, con_value, GRID_POSTS);

		// A fresh list is used so that a cancelled post change cannot reselect a row from the
		// previous organization.
		post_list = new ArrayList<DataRowClient>();
	}

	/**
	 * 获取该节点对应的机构或部门条件
	 * @param node 当前节点
	 * @return 条件集合，每个元素只包含一个键值：DEPTID或ORGID对应节点ID
	 */
	private List<Map<String, Object>> getAllLeaf(TreeInfo node) {
		// Returns at most one condition, and an empty list when the node has no level name.
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		Map<String,Object> map = null;

		if(!node.isLeaf()) {
		}
		map = new HashMap<String,Object>();
		if(!StringUtil.isEmpty(node.getLevelName())) {
			// The part of the level name before the first '+' picks the key. For example, "dept+x"
			// gives DEPTID with the node id, and any other first part, such as "org+y", gives
			// ORGID.
			String type = node.getLevelName().split("\\+")[0];
			if(type.equalsIgnoreCase("dept")) {
				map.put("DEPTID", node.getItemID());
				list.add(map);
			} else {
				map.put("ORGID", node.getItemID());
				list.add(map);
			}
		}

		return list;

	}
	/**
	 * 初始化场景类型数据表
	 */
	public void initModuleGroupDict() {

		// Requests the MODULEGROUP rows with an empty condition table and makes the reply the
		// scene combo's lookup.
		ClientData cd = this.createClientData();

		cd.setPageSize(0);
		cd.getConditionTable("MODULEGROUP");

		String json = cd.toJSONString();

		this.httpExecuteCommand("runtime.module.getChannelModuleGroup", json,
				new DataCallback<String>() {
					public void onCallback(String result, boolean success,
							String message) {
						if (success) {
							try {
								DataTableClient dtc = JsonConvert
										.Json2DataTable(null, "MODULEGROUP", result);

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

	/**
	 * A new scene value clears the module tree, the baseline and the method list, then reloads the
	 * modules for the current post. If method edits are unsaved, this happens only after
	 * confirmation, and a cancel reselects the earlier post.
	 */
	public void cmbSceneModuleOnValueChanged(ValueChangedEvent be) {

		ValueInfo info = be.getInfo();
		if(info.getOldValue().equals(info.getNewValue())) {
			return;
		}

		//如果未选择岗位，不调用场景类型
		if(GRID_POSTS.getCurrentDataRow() == null) {
			MsgBox.alert("请先选择岗位!");
			return;
		}

		//判断是否修改数据，有修改则需要确认放弃
		if(isModifySetComp()) {
			MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
				@Override
				public void execute(boolean confirm) {
					if(confirm) {
						UxTreeView2.removeAll();
						originalNodes = null;
						//禁用保存按钮
						disableButton("save");
						disableButton("saveauthall");
						GRID_MET.getDataTable().clearAll();
						//刷新模组列表
						refreshModule();
					} else {
						//清除
						GRID_POSTS.clearAllSelected();
						GRID_POSTS.select(post_list.get(0), false);
					}
				}
			});
		} else {
			UxTreeView2.removeAll();
			originalNodes = null;
			//禁用保存按钮
			disableButton("save");
			disableButton("saveauthall");
			GRID_MET.getDataTable().clearAll();
			//刷新模组列表
			refreshModule();
		}


	}

	/**
	 * The combo is reset with value-change events off, so cmbSceneModuleOnValueChanged does not
	 * fire and reload a module tree. The tree and method list are left empty until a scene is
	 * chosen.
	 */
	private void refreshModuleGroup() {


		cmbSceneModule.setFireValueChange(false);
		cmbSceneModule.setValue("");
		cmbSceneModule.setFireValueChange(true);

		UxTreeView2.removeAll();
		originalNodes = null;


		GRID_MET.getDataTable().clearAll();

		//禁用保存按钮
		disableButton("save");
		disableButton("saveauthall");
		HEAD_METHOD.setHeading("方法列表");

	}


	/**
	 * Loads the module tree filtered by post id and the chosen scene as parentid. Because the
	 * value map is not empty, the initTree callback re-checks granted level-5 nodes and takes the
	 * originalNodes snapshot.
	 */
	private void refreshModule() {

		//获取岗位ID
		String postid = (String)GRID_POSTS.getCurrentDataRow().get("postid");

		String serName = "runtime.permission.getChannelSceneModuleTreeForPost";
		String tableName = "MODULEGROUPTREE";
		Map<String, String> valueMap = new HashMap<String, String>();
		valueMap.put("postid", postid);
		valueMap.put("parentid", cmbSceneModule.getValue());
		initTree(serName, tableName, UxTreeView2, valueMap);

		GRID_MET.getDataTable().clearAll();

		//禁用保存按钮
		disableButton("save");
		disableButton("saveauthall");
		HEAD_METHOD.setHeading("方法列表");
	}

	/**
	 * 刷新方法表格
	 */
	private void refreshMethod(){
		//Grid3清空数据
		GRID_MET.getDataTable().clearAll();
		// Methods exist only for level-5 modules. For a node above that level the list stays empty
		// and the heading is reset.
		if(moduleNode!=null&&moduleNode.getLevelID()<5){
			HEAD_METHOD.setHeading("方法列表");
			return;
		}

		DataTableClient post = getMyDataSet().getTableByKeyName(TABLE_POSTS);
		DataRowClient row_post = post.getCurrentRow();
		// the clicked module: a click on its check box does not select it
		TreeInfo mNode = moduleNode;
		if(mNode != null && row_post != null){
			HEAD_METHOD.setHeading("["+mNode.getCaption()+"]"+" 方法列表");

			Map<String,String> names = new HashMap<String,String>();

			names.put("serName", "runtime.permission.getPostModuleMethod");
			names.put("serTName", "METHODAUTH");	//该table需要条件
			names.put("uiTName", "METHODAUTH");

			// MODULEID is the node's level name, the same value infoSaveConfirm sends in deleteids
			// and insertids.
			String[][] con_value = {{"MODULEID", mNode.getLevelName() },
			{"POSTID", row_post.get("postid").toString() }};

			refreshGrid(names, con_value, GRID_MET);
		}


	}

	/**
	 * Maps each standard action key to a server service path through setUrlNormal. All of them
	 * point at methods of the same DataServiceRestImpl component. This page's own requests use
	 * httpExecuteCommand with service names instead.
	 */
	public void initNormal() {
		// 服务器事件绑定(根据需要添加)
		// 为CS系统提供的四个基本功能更换数据服务地址
		// 绑定视图定位功能 locate
		this.setUrlNormal("locate", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
		// 绑定查询过滤功能　filter
		this.setUrlNormal("filter", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
		// 绑定取消全部修改　undoall
		this.setUrlNormal("undoall", "com.calnotor.congou.component.congousys.DataServiceRestImpl.undoAll");
		// 绑定保存全部修改数据 saveall
		this.setUrlNormal("saveall", "com.calnotor.congou.component.congousys.DataServiceRestImpl.saveData");
		// -----------------------------------------------------------------------
		// 打印导出报表 export print
		this.setUrlNormal("export", "com.calnotor.congou.component.congousys.DataServiceRestImpl.exportReport");
		// Several keys share one target: locate, filter and query use getDataSource, and newsheet,
		// prevsheet and nextsheet use showSheet.
		this.setUrlNormal("print", "com.calnotor.congou.component.congousys.DataServiceRestImpl.printDataResouce");
		// -----------------------------------------------------------------------
		// 使用通用单据处理
		this.setUrlNormal("newsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet");
		this.setUrlNormal("delsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.delSheet");
		this.setUrlNormal("checksheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.checkSheet");
		this.setUrlNormal("prevsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet");
		this.setUrlNormal("nextsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet");
		// -----------------------------------------------------------------------
		// 绑定按照指资源的查找 lookup
		this.setUrlNormal("lookup", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getLookupData");
		// 绑定按照指资源的单据号查询 sheetlist
		this.setUrlNormal("sheetlist", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getSheetList");
		// 绑定按照指资源的单据号查询ID列表 sheetviewlist
		this.setUrlNormal("sheetviewlist", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getSheetViewList");
		// -----------------------------------------------------------------------
		// 绑定获取分页数据 pageing
		this.setUrlNormal("pageing", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getPagingDataTable");
		// 绑定按照指资源的获取新的单据号(采番) newsheetid
		this.setUrlNormal("newsheetid", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getNewSheetID");
		//---------------------------------------------------------------------------
		// 绑定按照指资源的获取新的流水号(采番) newserialid
		this.setUrlNormal("newserialid", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getNewSerialID");
		// -----------------------------------------------------------------------

		// 报表数据 report
		this.setUrlNormal("report", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getReportDataResource");
		// 添加报表数据 addreport
		this.setUrlNormal("addreport", "com.calnotor.congou.component.congousys.DataServiceRestImpl.addReportDataResouce");

		// 执行SQL存储过程 execproc
		this.setUrlNormal("execproc", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execProc");

		// 获取菜单树结构数据 querytreedata
		this.setUrlNormal("querytreedata", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getTreeViewData");

		// 执行系统数据集 sysdataset
		this.setUrlNormal("sysdataset", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execSysDataSet");
		// 执行数据集 execdataset
		this.setUrlNormal("execdataset", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execDataSet");

		// 执行SQL查询 query
		this.setUrlNormal("query", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");

	}


	/**
	 * The isModified argument is not read. The save buttons are recomputed from method-table
	 * dirtiness and the module check baseline.
	 */
	public void OnEditStatusChanged(boolean isModified) {
		isModifySetComp();
		if(!isDirty(TABLE_MET)&&checkNodeStatus()){
			disableButton("save");
			disableButton("saveauthall");
		} else {
			enableButton("save");
			enableButton("saveauthall");
		}
	}

	/**
	 * 公共方法，刷新数据表格
	 */
	@SuppressWarnings("unchecked")
	private void refreshGrid(final Map<String, String> names,
			String[][] con_value, final UxGrid grid) {
		// names supplies "serName" (service), "serTName" (condition and reply table) and "uiTName"
		// (client table). Each con_value row becomes one condition. The callback loads the reply
		// into myDataSet, then applies per-table fixes: flags for method authorizations, and
		// dropping ungranted rows for method lists. Failures are only printed.
		ClientData cd = this.createClientData();

		cd.setPageSize(0);
		ClientCondition cc = cd.getConditionTable(names.get("serTName"));

		for(int i=0; i<con_value.length; i++) {
			cc.addCondition(con_value[i][0], con_value[i][1]);
		}

		String json = cd.toJSONString();

		this.httpExecuteCommand(names.get("serName"), json,
				new DataCallback<String>() {
					public void onCallback(String result, boolean success,
							String message) {
						if (success) {
							try {
								grid.setAutoSelectFirstRow(false);
								DataTableClient dtc = JsonConvert
										.Json2DataTable(myDataSet,
												names.get("uiTName"), names.get("serTName"), result, true);

								if(!isDirty(TABLE_MET)&&checkNodeStatus()){
									disableButton("save");
									disableButton("saveauthall");
								} else {
									enableButton("save");
									enableButton("saveauthall");
									enableButton("all");
									enableButton("invert");
								}


								// An empty reply clears the grid and returns before the refresh
								// and selection clearing below.
								if(dtc == null || dtc.getRowCount() == 0) {
									grid.getDataTable().clearAll();
									return;
								} else {
									grid.grid.getSelectionModel().select(dtc.getRow(0), false);
									grid.grid.getView().focusRow(grid.getRowIndex());
									if(!TABLE_POSTS.equalsIgnoreCase(names.get("uiTName"))){
										// 表格显示问题
										if(TABLE_MOD.equalsIgnoreCase(names.get("uiTName"))
												||TABLE_MET.equalsIgnoreCase(names.get("uiTName"))){
											for(int i=0; i<dtc.getRowCount(); i++) {
												//获取dataid
												Object dataid = dtc.getRow(i).getValue("dataid");
												//判断该功能方法是否本身已拥有，若拥有，flag置为缺省值1，防止被修改将其置为0
												if(dataid == null ) {
													// A null dataid means the method is not granted. In
													// a module checked at load, or not checked at all,
													// it shows "0". In a module checked during this
													// session it defaults to "1" with its methodid as
													// dataid. Methods that already have a dataid always
													// show "1".
													if(originalNodes.contains(moduleNode.getItemID()) ||
															!TREE_MOD.getNodeChecked(moduleNode.getItemID()) ){
														dtc.getRow(i).set("flag", "0");

													}else{
														dtc.getRow(i).set("flag", "1");
														dtc.getRow(i).set("dataid", dtc.getRow(i).getValue("methodid"));

													}
												} else {
													dtc.getRow(i).set("flag", "1");

												}
											}

											// Flags can be edited only while the current module is
											// checked.
											if(TREE_MOD.getNodeChecked(moduleNode.getItemID())) {
												GRID_MET.getDataTable().setReadOnly(false);
												enableButton("all");
												enableButton("invert");
											}else {
												GRID_MET.getDataTable().setReadOnly(true);
												disableButton("all");
												disableButton("invert");

											}
										}
										// Rows without a dataid are collected first and removed
										// after the loop, so removal does not shift the indices
										// being read.
										if(TABLE_MET_LIST.equalsIgnoreCase(names.get("uiTName"))){
											List<DataRowClient> rows = new ArrayList<DataRowClient>();
											for(int i=0; i<dtc.getRowCount(); i++) {
												//获取dataid
												Object dataid = dtc.getRow(i).getValue("dataid");
												if(dataid == null ) {
													rows.add(dtc.getRow(i));

												}
											}
											for(DataRowClient row : rows) {
												dtc.removeRow(row);
											}
										}
									}

								}
								grid.refresh();
								grid.clearAllSelected();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}

		});

	}


	/**
	 * 公共方法，保存岗位模组
	 * @param force 是否将勾选模块的所有方法都授权
	 */

	private void infoSave( boolean force){
		//判断数据是否变化
		if(!isDirty(TABLE_MET) && checkNodeStatus()){
			// Nothing is sent when the method table is clean and the checked modules match the
			// snapshot. force=true adds a confirmation before the all-methods save.
			showMessage("没有需要保存的数据！");
			return;
		}

		if (force == false) {
			infoSaveConfirm(force);
		} else {
			MsgBox.confirm("你确定要将所有勾选模块的所有功能方法都授权给该岗位吗？", new MsgBox.ConfirmCallback() {
				public void execute(boolean confirm) {
					if(confirm) {
						infoSaveConfirm(true);
					}
				}
			});
		}
	}

	/**
	 * Sends the method table with a MODULEAUTH map and a POST map. Example: with originally
	 * checked {a,b} and now {b,c}, deleteids is a's level name. insertids is c for a plain save
	 * and b,c for force, counting level-5 nodes only. originalNodes must be non-null here, so the
	 * module tree must have been loaded first.
	 */
	private void infoSaveConfirm(boolean force) {
		ClientData cd = this.createClientData();

		DataTableClient dtc = getMyDataSet().getTableByKeyName(TABLE_MET);
		cd.setTableClient(dtc);

		//遍历功能树，查看当前勾选的末节点，并和之前勾选的节点对比，得到删除的方法
		Set<String> setOriginal = new HashSet<String>(originalNodes);
		Set<String> setNew = new HashSet<String>(UxTreeView2.getAllCheckedEndNodeID());

		//需要删除的功能模组ID
		Map<String, Object> moduleMap = new HashMap<String,Object>();
		StringBuilder sb = new StringBuilder();
		// removeAll changes setOriginal in place, so it is rebuilt from originalNodes before the
		// insert diff.
		setOriginal.removeAll(setNew);

		if(setOriginal != null && setOriginal.size() > 0) {
			for(Object nodeid : setOriginal) {
				sb.append(",");
				sb.append(UxTreeView2.getNode(nodeid.toString()).getLevelName());
			}
			if(sb.length() > 0) {
				// Each id was written with a leading comma, so substring(1) drops the first one;
				// for example ",m1,m2" becomes "m1,m2".
				moduleMap.put("deleteids", sb.substring(1));
			}
		}
		//当force为false时，直接判断已含方法的功能无需再添加

		if(!force){
			setOriginal = new HashSet<String>(originalNodes);
			setNew.removeAll(setOriginal);

		}
		sb = new StringBuilder();

		if(setNew != null && setNew.size() > 0) {
			for(Object nodeid : setNew) {
				// Only level-5 nodes are sent for insertion; deleted ids are not filtered by
				// level.
				if(UxTreeView2.getNode(nodeid.toString()).getLevelID()!=5) { continue; }
				sb.append(",");
				sb.append(UxTreeView2.getNode(nodeid.toString()).getLevelName());
			}
			if(sb.length() > 0) {
				moduleMap.put("insertids", sb.substring(1));
			}
		}

		//向json中添加Map
		cd.addMapToJson("MODULEAUTH", moduleMap);

		Map<String, Object> postMap = new HashMap<String, Object>();
		postMap.put("postid", GRID_POSTS.getCurrentDataRow().getValue("postid"));
		cd.addMapToJson("POST", postMap);

		String json = cd.toJSONString();

		this.httpExecuteCommand("runtime.permission.savePostModuleAuth", json,
				new DataCallback<String>() {
					public void onCallback(String result, boolean success,
							String message) {
						if (!success) {
							showMessage("提示：" + message);
							return;
						}
						try {
							// Committing clears the method table's dirty state, and the new
							// snapshot makes checkNodeStatus compare against what was just saved.
							getMyDataSet().getTableByKeyName(TABLE_MET).commitChanges();
							originalNodes = TREE_MOD.getAllCheckedEndNodeID();
							isModifySetComp();
							if(!isDirty(TABLE_MET)&&checkNodeStatus()){
								disableButton("save");
								disableButton("saveauthall");
							} else {
								enableButton("save");
								enableButton("saveauthall");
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
	 * A table not yet in the data set, such as the method table before any module is opened,
	 * counts as clean.
	 */
	private boolean isDirty(String KEYNAME){

		if(this.myDataSet.getTableByKeyName(KEYNAME) != null){
			return this.myDataSet.getTableByKeyName(KEYNAME).isDirty();
		} else {
			return false;
		}
	}

	private void setHasClickPosts(boolean hasClickPosts) {
		this.hasClickPosts = hasClickPosts;
	}

	/**
	 * Only method-table edits count; module tree check changes are detected separately by
	 * checkNodeStatus.
	 */
	private boolean isModifySetComp() {
		boolean isModify = false;
		//功能树变化不计入脏记录
		if(isDirty(TABLE_MET)) {
			isModify = true;
		}
		return isModify;
	}


	//判断当前功能模组树节点和之前缓存的是否一致，若一致，不调用保存
	private boolean checkNodeStatus() {
		// True when nothing is checked and there is no baseline. Otherwise the two id lists must
		// match in size and membership, in any order. Example: [a,b] against [b,a] is true by the
		// membership loop; [a] against [a,b] is false by size.
		if(TREE_MOD == null) {return true;}
		ArrayList<String> nodeIds = TREE_MOD.getAllCheckedEndNodeID();
		if( (nodeIds != null && !nodeIds.isEmpty()) ||
				(originalNodes != null && !originalNodes.isEmpty()) ){
			if(nodeIds.equals(originalNodes)) {
				return true;
			}

			if(nodeIds.size() != originalNodes.size()) {
				return false;
			}

			for(String id : nodeIds) {
				if(!originalNodes.contains(id)) {
					return false;
				}
			}
			return true;
		}
		return true;
	}

}
