/*
 * Runs the department maintenance page over an organisation/department tree. It loads the tree
 * into ORGDEPTTREE, loads the selected department's details into DEPARTMENT, and keeps the
 * department's organisation-resource rows in ORGRES. Clicking a tree node goes through selectNode,
 * which resets the form and then fetches details for DEPT nodes. The toolbar routes add, edit,
 * save, delete, repeal and exit to the info* methods. Edits stay local until infoSave posts
 * DEPARTMENT and ORGRES together, and the callback then patches the tree in place. A second tree,
 * treeOrgQuery, backed by ORGQUERY, supplies the departments that btnAddOnButtonClick copies into
 * ORGRES.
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
import com.extjs.gxt.ui.client.store.Store;
import com.extjs.gxt.ui.client.store.StoreFilter;
import com.extjs.gxt.ui.client.widget.MessageBox;

import java.util.ArrayList;
import java.util.List;

public class DC99010304 extends DC99010304View {

	/**
	 * Button states understood by updateButtonState: NOSAVE disables save/repeal, NEEDSAVE enables
	 * them.
	 */
	private final int BTNSTATUS_NOSAVE = 1;
	private final int BTNSTATUS_NEEDSAVE = 2;
	/**
	 * Key names of the tables in myDataSet that this page reads and writes; ORGQUERY only backs
	 * the query tree.
	 */
	private final String TABLE_TREE = "ORGDEPTTREE";
	private final String TABLE_INFO = "DEPARTMENT";
	private final String TABLE_ORGRES = "ORGRES";
	private final String QUERY_TREE = "ORGQUERY";
	/**
	 * Set from module parameter 2 in OnAfterFormLoad; when false, the tree is not loaded on open
	 * and an empty search is refused.
	 */
	protected boolean autoLoadOrgTree;
	/**
	 * OnAfterFormLoad page完成加载数据后事件
	 */
	public void OnAfterFormLoad() {
		// 单据资源缺省不显示的明细展示组件
		ux1.remove(XtraTabPage2);
		ux1.remove(XtraTabPage3);

		// 只读模式需要隐藏的按钮
		String init_param = getModuleCreateParams(1);
		// Parameter 1 equal to "true" (case-insensitive) puts the page in read-only mode; null or
		// any other value leaves the editing buttons visible.
		if (init_param != null && init_param.equalsIgnoreCase("true")) {
			hideButton("add");
			hideButton("edit");
			hideButton("save");
			hideButton("delete");
		}
		// Nothing is loaded yet, so save and repeal start disabled.
		this.updateButtonState(BTNSTATUS_NOSAVE);
		// Only an explicit "false" turns auto-loading off; a missing parameter loads the tree.
		init_param = getModuleCreateParams(2);
		if (init_param != null && init_param.equalsIgnoreCase("false")) {
			autoLoadOrgTree = false;
		} else {
			autoLoadOrgTree = true;
		}
		if (autoLoadOrgTree) {
			this.initTreeDept(false);
		}
	}

	//更新按钮和工具条状态
	private void updateButtonState(int value) {
		// Values other than the two constants leave the buttons as they are.
		if (value == BTNSTATUS_NOSAVE) {
			disableButton("save");
			disableButton("repeal");
		} else if (value == BTNSTATUS_NEEDSAVE) {
			enableButton("save");
			enableButton("repeal");
		}
	}

	@Override
	/**
	 * btnDeptResetOnButtonClick 重置按钮功能事件
	 */
	public void btnDeptResetOnButtonClick() {
		txtQueryDeptName.setValue("");
		txtQueryDeptCode.setValue("");
	}

	@Override
	/**
	 * btnDeptQueryOnButtonClick 查询按钮功能事件
	 */
	public void btnDeptQueryOnButtonClick() {
		this.initTreeDept(true);
	}

	// 初始化机构树
	private void initTreeDept(boolean searchFlag) {
		ClientData cd = createClientData();
		cd.setPageSize(0);
		ClientCondition cc = cd.getConditionTable(TABLE_TREE);
		// searchFlag false is the unfiltered initial load; true reads both query text boxes and
		// adds each non-empty one as a condition.
		if (searchFlag) {
			String name = txtQueryDeptName.getValue();
			if (!StringUtil.isEmpty(name)) {
				cc.addCondition("DEPTNAME", name);
			}
			String code = txtQueryDeptCode.getValue();
			if (!StringUtil.isEmpty(code)) {
				cc.addCondition("DEPTCODE", code);
			}
			//引荐时没有条件不查询
			if (!autoLoadOrgTree && (code == null || code.isEmpty()) && (name == null || name.isEmpty())) {
				// Reached only in the "no auto-load" mode with both boxes empty; in auto-load mode
				// an empty search reloads the whole tree.
				MsgBox.alert("请至少输入一个查询条件!");
				return;
			}
		}
		String Json = cd.toJSONString();
		String svrName = "runtime.organization.getOrgDeptTree";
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
						// The response replaces the ORGDEPTTREE table, and the tree is rebuilt
						// from it via setLookup; node "0" is the synthetic root that is captioned,
						// selected and expanded.
						JsonConvert.Json2DataTable(myDataSet, TABLE_TREE, TABLE_TREE, result, true);
						treeOrganization.setLookup(myDataSet.getTableByKeyName(TABLE_TREE));
						TreeInfo rootNode = treeOrganization.getNode("0");
						rootNode.setCaption("机构部门树");
						treeOrganization.refreshNode(rootNode);
						treeOrganization.setCurrentNode(rootNode, true);
						treeOrganization.setFullExpand(true);
						treeOrganization.setExpanded(rootNode, true);
					} catch (Exception e) {
						// A parse or tree error is only printed; the tree keeps whatever it showed
						// before.
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * @return bool true/false
	 * @Description 判断部门信息或相关机构资源数据是否有更改
	 */
	public boolean isDirty() {
		DataTableClient info = this.getMyDataSet().getTableByKeyName(TABLE_INFO);
		DataTableClient orgres = this.getMyDataSet().getTableByKeyName(TABLE_ORGRES);
		// Pending ORGRES changes count as unsaved too, so resource edits also trigger the discard
		// prompt.
		if (info.isDirty() || orgres.isDirty()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	/**
	 * treeOrganizationOnClickNode 节点单击事件
	 */
	public void treeOrganizationOnClickNode(TreeInfoEvent be) {
		// Moving to another node discards the form, so selectNode runs only when nothing is dirty
		// or the user confirms.
		if (isDirty()) {
			MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
				@Override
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

	public void unSelectNode() {
		// 重置部门信息和机构资源
		DataTableClient dept = this.getMyDataSet().getTableByKeyName(TABLE_INFO);
		// The blank row is added and refreshed so the bound form fields display empty values; the
		// table is then cleared again, leaving it with no rows and read-only.
		dept.clearAll();
		dept.newRow(false);
		dept.ReadOnly = true;
		dept.refreshCurrentRow();
		dept.clearAll();

		DataTableClient orgres = this.getMyDataSet().getTableByKeyName(TABLE_ORGRES);
		orgres.clearAll();
		orgres.ReadOnly = true;
		// Clears the ORGRES filter boxes and store filters as well, so the next department's
		// resources are not hidden by an old filter.
		btnFltResetOnButtonClick();
	}

	public void selectNode() {
		final TreeInfo node = treeOrganization.getCurrentNode();
		// Selecting explicitly keeps the tree selection on the current node, including when
		// selection happens after the confirm dialog.
		this.treeOrganization.tree.getSelectionModel().select(node, true);
		this.unSelectNode();
		// The root has no department record, so the form stays blank after the reset.
		if ("0".equals(node.getItemID())) {
			return;
		}
		DataRowClient curRow = findNodeData(this.getMyDataSet().getTableByKeyName(TABLE_TREE), "orgdeptid",
				node.getItemID());
		// Only nodes whose ORGDEPTTREE row is typed DEPT load details; organisation nodes leave
		// the form blank and read-only.
		if (curRow != null && "DEPT".equals(curRow.get("orgdepttype"))) {
			ClientData cd = createClientData();
			cd.setPageSize(0);
			ClientCondition cc = cd.getConditionTable(TABLE_INFO);
			cc.addCondition("DEPTID", node.getItemID());
			String json = cd.toJSONString();
			this.httpExecuteCommand("runtime.organization.getDeptInfo", json, new DataCallback<String>() {

				@Override
				public void onCallback(String result, boolean success, String message) {
					if (success) {
						try {
							// The response tables are loaded into myDataSet; freshly loaded data
							// has nothing to save, so the buttons go back to NOSAVE.
							JsonConvert.Json2DataSet(myDataSet, result);
							updateButtonState(BTNSTATUS_NOSAVE);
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
	}

	/**
	 * @param dt数据表，keyname关键字名，value键值
	 * @return 找到的数据行，未找到时为null
	 * @Description 在datatable中查找指定关键字值
	 */
	public DataRowClient findNodeData(DataTableClient dt, String keyname, String value) {
		// Linear scan that returns the first row whose column equals value; because value.equals
		// is used, a non-String cell never matches.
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

	@Override
	/**
	 * tbToolbarOnToolButtonClick Toolbar 工具条按钮点击事件
	 */
	public void tbToolbarOnToolButtonClick(String funcType) {
		TreeInfo currNode = treeOrganization.getCurrentNode();
		DataTableClient dept = this.getMyDataSet().getTableByKeyName(TABLE_INFO);
		// Dispatch on the toolbar function name; unrecognised names do nothing.
		if (funcType.equals("add")) {
			// Adding always creates a child of the current node (isSub is true), and the root
			// cannot take one.
			if ("0".equals(currNode.getItemID())) {
				showMessage("请选择机构或部门节点增加下级部门！");
				return;
			}
			// Only an editable, dirty form prompts; currNode is captured here, so the confirm
			// callback adds under the node that was current at click time.
			if (!dept.ReadOnly && dept.isDirty()) {
				MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
					@Override
					public void execute(boolean confirm) {
						if (confirm) {
							infoAdd(currNode, true);
						}
					}
				});
			} else {
				infoAdd(currNode, true);
			}
		} else if (funcType.equals("edit")) {
			this.infoEdit();
		} else if (funcType.equals("save")) {
			// ReadOnly means neither add nor edit mode is active, so there is nothing to post.
			if (dept.ReadOnly) {
				this.showMessage("数据不需要保存！");
				return;
			}
			this.infoSave();
		} else if (funcType.equals("delete")) {
			// A department must be loaded (or newly added with a guid) before delete is offered.
			if (dept.getCurrentRow() == null || dept.getCurrentRow().get("deptid") == null
					|| dept.getCurrentRow().get("deptid").toString().isEmpty()) {
				this.showMessage("请选择需要删除的部门！");
				return;
			}
			// The check uses the tree node's children, so a department with any child node in the
			// tree is refused.
			if (currNode != null && currNode.getChildCount() > 0) {
				this.showMessage("有下级部门，不能删除！");
				return;
			}
			MsgBox.confirm("是否删除该部门？", new MsgBox.ConfirmCallback() {
				@Override
				public void execute(boolean confirm) {
					if (confirm) {
						infoDelete();
					}
				}
			});
		} else if (funcType.equals("repeal")) {
			// Both tables roll back to their last committed state; the read-only flag and button
			// state are not touched.
			dept.rejectChanges();
			this.getMyDataSet().getTableByKeyName(TABLE_ORGRES).rejectChanges();
		} else if (funcType.equals("exit")) {
			// Exit checks only DEPARTMENT, so pending ORGRES changes close the page without a
			// prompt.
			DataTableClient info = this.getMyDataSet().getTableByKeyName(TABLE_INFO);
			if (info.isDirty()) {
				MsgBox.confirm("数据未保存，是否退出该界面？", new MsgBox.ConfirmCallback() {
					@Override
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
	 * Every derived field (level, codes, path, sort number, org) is computed from the tree before
	 * the async guid request, so the new row reflects the tree as it was when add was clicked.
	 */
	public void infoAdd(TreeInfo node, boolean isSub) {
		//用于生成InfoAdd方法的记录树层次的参数
		final int level = getTreeLevel(node, isSub);
		//用于生成InfoAdd方法的记录父ID的参数
		final String selfCode = getSelfCode(node, isSub);
		// For a child add this is the clicked node's own item id; for a sibling add it is that
		// node's parent id.
		final String parentId = getParentId(node, isSub);
		//用于记录树路径的参数
		String s = getSpath(node, isSub);
		// Path is the parent's spath plus a backslash and the new code, e.g. "01" and "0103" give
		// "01\0103"; a parent without spath yields "", which infoSave later replaces with the
		// code.
		if (s != null && !s.isEmpty()) {
			s = s + "\\" + this.getCode(node, isSub);
		} else {
			s = "";
		}
		final String spath = s;
		//用于记录树排序号的参数
		final String sortno = getSortno(node, isSub);
		final String code = getCode(node, isSub);
		final String orgid = getOrgId(node, isSub);
		ClientData cd = createClientData();
		String json = cd.toJSONString();
		// Only the "guid" column of the first table's current row is read from the reply; it
		// becomes the new deptid.
		httpExecuteCommand("runtime.generic.reqGuidAndCode", json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (success) {
					try {
						DataSetClient ds = JsonConvert.Json2DataSet(result);
						String id = (String) ds.getTable(0).getCurrentRow().get("guid");
						DataTableClient info = myDataSet.getTableByKeyName(TABLE_INFO);
						// The DEPARTMENT table is emptied so the new row is its only row and
						// becomes the current row.
						info.clearAll();
						// The scope rows shown belong to the selected department, not to the new one.
						myDataSet.getTableByKeyName(TABLE_ORGRES).clearAll();
						info.ReadOnly = false;
						DataRowClient row = info.newRow();
						row.setValue("entid", PublicDefine.GetEntID());
						row.setValue("deptid", id);
						row.setValue("treelevel", level);
						row.setValue("selfcode", selfCode);
						row.setValue("parentid", parentId);
						row.setValue("spath", spath);
						row.setValue("sortno", sortno);
						row.setValue("deptcode", code);
						row.setValue("orgid", orgid);
						// The code is editable only while adding; infoEdit locks this column for
						// existing departments.
						info.getColumn("deptcode").setReadOnly(false);
						info.refreshCurrentRow();
						// A new row must be saved or repealed, so save/repeal are enabled.
						updateButtonState(BTNSTATUS_NEEDSAVE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					showMessage("提示：" + message);
				}
			}
		});
	}

	/**
	 * @param node isSub
	 * @return String code
	 * @Description 生成树节点编码"code"
	 */
	public String getCode(TreeInfo node, boolean isSub) {
		// With isSub false the new node is a sibling, so the computation runs against the parent
		// node instead.
		if (!isSub) {
			node = treeOrganization.getNode(node.getParentID());
		}
		String code = "";
		String parentCode = "";
		DataRowClient curRow = findNodeData(this.getMyDataSet().getTableByKeyName(TABLE_TREE), "orgdeptid",
				node.getItemID());
		// A DEPT parent contributes its orgdeptcode as prefix; an organisation parent contributes
		// nothing, so top-level departments get bare two-digit codes.
		if (curRow != null && "DEPT".equals(curRow.get("orgdepttype"))) {
			parentCode = (String)curRow.get("orgdeptcode");
		} else {
			parentCode = "";
		}
		String sno = "";
		int num = node.getChildren().size();
		// Two-digit sequence from the existing child count: 3 children give "04", 9 children give
		// "10".
		if (num < 9) {
			sno = "0" + (num + 1);
		} else {
			sno = (num + 1) + "";
		}
		// From 98 children upward the sequence would reach 99 or more, so it restarts at "01" and
		// relies on the collision loop below.
		if (Integer.parseInt(sno) > 98) {
			sno = "01";
		}
		code = parentCode + sno;
		//排除部门代码与同级重复的
		List<ModelData> list = node.getChildren();
		// Each child whose stored code equals the candidate bumps the candidate by one, in child
		// order.
		for (int i = 0; i < list.size(); i++) {
			TreeInfo temp_node = (TreeInfo) list.get(i);
			curRow = findNodeData(this.getMyDataSet().getTableByKeyName(TABLE_TREE), "orgdeptid",
					temp_node.getItemID());
			if (curRow != null && code.equals(curRow.get("orgdeptcode"))) {
				// parseInt drops leading zeros, so the length is padded back to even: "0104"
				// becomes 105, then "0105"; a bare "04" becomes 5, then "05".
				code = (Integer.parseInt(code) + 1) + "";
				if (code.length() % 2 != 0) {
					code = "0" + code;
				}
			}
		}
		return code;
	}

	/**
	 * @param node isSub
	 * @return int treeLevel
	 * @Description 生成树节点层次"treelevel"
	 */
	public int getTreeLevel(TreeInfo node, boolean isSub) {
		// Level is the DEPT parent's treelevel plus one; under an organisation node or the root
		// the level is 1.
		if (!isSub) {
			node = treeOrganization.getNode(node.getParentID());
		}
		int treeLevel = 0;
		DataRowClient curRow = findNodeData(this.getMyDataSet().getTableByKeyName(TABLE_TREE), "orgdeptid",
				node.getItemID());
		if (curRow != null && "DEPT".equals(curRow.get("orgdepttype"))) {
			treeLevel = Integer.parseInt(curRow.get("treelevel").toString()) + 1;
		} else {
			treeLevel = 1;
		}
		return treeLevel;
	}

	/**
	 * @param node isSub
	 * @return String selfCode
	 * @Description 生成树节点选择条件"selfCode"
	 */
	public String getSelfCode(TreeInfo node, boolean isSub) {
		String selfCode = "";
		if (!isSub) {
			// selfCode starts as the parent's item id and becomes that row's orgdeptcode when the
			// id is found in ORGDEPTTREE; for an id with no row it stays as the item id.
			selfCode = treeOrganization.getNode(node.getParentID()).getItemID();
		} else {
			selfCode = node.getItemID();
		}
		DataRowClient curRow = findNodeData(this.getMyDataSet().getTableByKeyName(TABLE_TREE), "orgdeptid", selfCode);
		if (curRow != null) {
			selfCode = (String)curRow.get("orgdeptcode");
		}
		return selfCode;
	}

	/**
	 * @param node isSub
	 * @return String orgid
	 * @Description 生成机构ID"orgid"
	 */
	public String getOrgId(TreeInfo node, boolean isSub) {
		String orgid = "";
		// isSub is not consulted: the node's own row is used, which for the child adds made by
		// this page is the parent.
		DataRowClient curRow = findNodeData(this.getMyDataSet().getTableByKeyName(TABLE_TREE), "orgdeptid",
				node.getItemID());
		if (curRow != null) {
			orgid = (String) curRow.get("orgid");
		}
		return orgid;
	}

	/**
	 * @param node isSub
	 * @return String sortno
	 * @Description 生成节点新增排序号
	 */
	public String getSortno(TreeInfo node, boolean isSub) {
		if (!isSub) {
			node = treeOrganization.getNode(node.getParentID());
		}
		// With no children the result is "1".
		int sortNo = 1;
		DataTableClient treeData = this.getMyDataSet().getTableByKeyName(TABLE_TREE);
		for (int i = 0; i < node.getChildCount(); i++) {
			TreeInfo tempNode = (TreeInfo) node.getChild(i);
			// Each pass restarts from childCount + 1 and raises it only if that child's DEPT
			// sortno is at least as large; e.g. 2 children where the last has sortno 5 gives "6".
			sortNo = node.getChildCount() + 1;
			DataRowClient curRow = findNodeData(treeData, "orgdeptid", tempNode.getItemID());
			if (curRow != null && "DEPT".equals(curRow.get("orgdepttype"))) {
				int sortNo_temp = Integer.parseInt(curRow.get("sortno").toString());
				if (sortNo_temp >= sortNo) {
					sortNo = sortNo_temp + 1;
				}
			}
		}
		return String.valueOf(sortNo);
	}

	/**
	 * @param node isSub
	 * @return String parentId
	 * @Description 获取树节点父ID
	 */
	public String getParentId(TreeInfo node, boolean isSub) {
		String parentId = "";
		if (!isSub) {
			parentId = treeOrganization.getNode(node.getParentID()).getItemID();
		} else {
			parentId = node.getItemID();
		}
		return parentId;
	}

	/**
	 * @param node isSub
	 * @return String spath
	 * @Description 获取树节点路径
	 */
	public String getSpath(TreeInfo node, boolean isSub) {
		if (!isSub) {
			node = treeOrganization.getNode(node.getParentID());
		}
		String sPath = "";
		DataRowClient curRow = findNodeData(this.getMyDataSet().getTableByKeyName(TABLE_TREE), "orgdeptid",
				node.getItemID());
		if (curRow != null) {
			sPath = (String)curRow.get("spath");
		}
		// A row without spath, or no row at all, yields "", which infoAdd treats as "no parent
		// path".
		if (sPath == null)
			sPath = "";
		return sPath;
	}

	public boolean infoEdit() {
		DataTableClient info = this.getMyDataSet().getTableByKeyName(TABLE_INFO);
		// Already editable (add or edit mode) counts as success without changes, which lets the
		// ORGRES buttons use this as a guard.
		if (!info.ReadOnly) {
			return true;
		}
		// Editing needs a loaded department with a non-empty deptid.
		if (info.getCurrentRow() == null || info.getCurrentRow().get("deptid") == null
				|| info.getCurrentRow().get("deptid").toString().isEmpty()) {
			this.showMessage("请先选择部门节点");
			return false;
		} else {
			info.ReadOnly = false;
			// Existing departments keep their code; only name and other fields become editable.
			info.getColumn("deptcode").setReadOnly(true);
			info.refreshCurrentRow();
			updateButtonState(BTNSTATUS_NEEDSAVE);
			return true;
		}
	}

	public void infoDelete() {
		DataTableClient info = this.getMyDataSet().getTableByKeyName(TABLE_INFO);
		// A row added but never saved exists only locally, so reselecting the node reloads the
		// stored state instead of calling the server.
		if (info.getCurrentRow().isAdded()) {
			this.selectNode();
			this.showMessage("删除成功！");
			updateButtonState(BTNSTATUS_NOSAVE);
			return;
		}
		// The table is opened for writing so the row can be marked deleted, and the whole table is
		// sent so the server sees the deletion.
		info.ReadOnly = false;
		info.getCurrentRow().delete();
		ClientData cd = createClientData();
		cd.setTableClient(info);
		String json = cd.toJSONString();
		super.httpExecuteCommand("runtime.organization.deleteDeptInfo", json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					showMessage("提示：" + message);
					return;
				}
				try {
					DataTableClient tree_dept =  getMyDataSet().getTableByKeyName(TABLE_TREE);
					DataTableClient info = getMyDataSet().getTableByKeyName(TABLE_INFO);
					// The deleted row stays current, so its deptid is still readable to find the
					// matching tree row.
					String id = info.getCurrentRow().get("deptid").toString();
					DataRowClient row = findNodeData(tree_dept, "orgdeptid", id);
					if(row != null){
						tree_dept.removeRow(row);
						tree_dept.commitChanges();
					}
					// 刷新树节点 & 清空显示信息
					info.clearAll();
					info.setReadOnly(true);
					info.newRow(false);
					info.refreshCurrentRow();

					TreeInfo currNode = treeOrganization.getCurrentNode();
					// The node is removed from its parent's child list and from the tree widget,
					// then the parent becomes current and selectNode reloads it (blank for the
					// root or an organisation).
					TreeInfo pNode = treeOrganization.getNode(currNode.getParentID());
					List<ModelData> list = pNode.getChildren();
					for (ModelData md : list) {
						if (currNode.equals(md)) {
							pNode.remove(md);
							break;
						}
					}
					treeOrganization.deleteNode(id);
					treeOrganization.refreshNode(pNode);
					treeOrganization.setCurrentNode(pNode, true);
					treeOrganization.tree.scrollIntoView(pNode);
					selectNode();
					showMessage("删除成功！");
					updateButtonState(BTNSTATUS_NOSAVE);
				} catch (Exception e) {
					e.printStackTrace();
					showMessage("提示：" + e.getMessage());
				}
			}
		});
		return;
	}

	public void infoSave() {
		DataTableClient info = this.getMyDataSet().getTableByKeyName(TABLE_INFO);
		// Nothing is in add or edit mode, so there is nothing to save.
		if (info.ReadOnly) {
			return;
		}
		// Stops at the first required field that is empty and shows its column caption.
		if (!this.beforeSaveCheck(info.getCurrentRow(), this.getSaveCheckFields())) {
			return;
		}
		String s = (String) info.getCurrentRow().get("spath");
		// The last path segment is replaced with the current code, e.g. "01\0103" with code "0105"
		// becomes "01\0105"; a path without a backslash becomes just the code.
		if (s != null && !s.isEmpty() && s.indexOf("\\") >= 0) {
			int n = s.lastIndexOf("\\");
			s = s.substring(0, n + 1);
			s = s + info.getCurrentRow().get("deptcode");
			info.getCurrentRow().set("spath", s);
		} else {
			info.getCurrentRow().set("spath", info.getCurrentRow().get("deptcode"));
		}
		// The row status flag decides how the tree is patched after saving: "n" or "i" (a new row,
		// as newRow() flags it) means add, "m" means edit, and "d" means delete. The value stays
		// null when only the ORGRES table changed, and then only the read-only state is reset.
		String dealerType = null;
		if (info.isDirty()) {
			String flag = (String)info.getCurrentRow().getValue(DataTableClient.StatusFlag);
			//新增
			if ("n".equals(flag) || "i".equals(flag)) {
				dealerType = "add";
			}
			//修改
			if ("m".equals(flag)) {
				dealerType = "edit";
			}
			//删除
			if("d".equals(flag)) {
				dealerType ="delete";
			}
		}
		// Copied into a final for use in the async callback.
		final String finalDealType = dealerType;
		ClientData cd = createClientData();
		// Department info and its resource rows are posted in one request.
		cd.setTableClient(info);//保存前的部门信息
		cd.setTableClient(this.getMyDataSet().getTableByKeyName(TABLE_ORGRES));
		String jsondata = cd.toJSONString();
		this.httpExecuteCommand("runtime.organization.saveDeptInfo", jsondata, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				try {
					if (!success) {
						// The server message is appended only when it is non-empty.
						showMessage("保存失败" + (message.isEmpty() ? "!" : "：" + message));
						return;
					}
					//部门信息未变更
					if (finalDealType == null) {
						//数据刷新只读
						DataTableClient info = getMyDataSet().getTableByKeyName(TABLE_INFO);
						// Only ORGRES changed, so the tree needs no update; the form just goes
						// back to read-only.
						info.ReadOnly = true;
						info.refreshCurrentRow();
					}else{
						//新增和删除需要重新构建树和数据的只读，关系表数据刷新只读
						DataTableClient dept_tree = getMyDataSet().getTableByKeyName(TABLE_TREE);
						DataTableClient info = getMyDataSet().getTableByKeyName(TABLE_INFO);
						if ("add".equals(finalDealType)) {
							//在树结构中只增加一行数据
							DataRowClient row_info = info.getCurrentRow();
							// Mirror the saved department into ORGDEPTTREE with the same
							// "[code]name" caption format the tree uses, so later
							// code/level/sortno lookups find it.
							DataRowClient row_tree = dept_tree.newRow();
							row_tree.setValue("orgdeptid", row_info.getValue("deptid"));
							row_tree.setValue("orgdeptname", "[" + row_info.getValue("deptcode") + "]"
									+ row_info.getValue("deptname"));
							row_tree.setValue("porgdeptid", row_info.getValue("parentid"));
							row_tree.setValue("orgdepttype", "DEPT");
							row_tree.setValue("orgdeptcode", row_info.getValue("deptcode"));
							row_tree.setValue("orgid", row_info.getValue("orgid"));
							row_tree.setValue("spath", row_info.getValue("spath"));
							row_tree.setValue("treelevel", row_info.getValue("treelevel"));
							row_tree.setValue("sortno", row_info.getValue("sortno"));
							info.ReadOnly = true;
							if (info.getCurrentRow() != null)
								info.refreshCurrentRow();

							dept_tree.commitChanges();

							// The widget node is created under the parent id, then pushed into the
							// parent's child list so getCode and getSortno count it on the next
							// add.
							TreeInfo node = treeOrganization.AddNode((String) row_tree.getValue("porgdeptid"),
									(String) row_tree.getValue("orgdeptid"), (String) row_tree.getValue("orgdeptname"),
									true);
							node.setLevelName((String) row_tree.getValue("orgdepttype"));
							node.setParentID((String) row_tree.getValue("porgdeptid"));

							// 将节点添加到父节点下
							TreeInfo pNode = treeOrganization.getNode((String) row_tree.getValue("porgdeptid"));

							// 刷新树节点
							List<ModelData> children = pNode.getChildren();
							children.add(node);
							treeOrganization.refreshNode(pNode);
							treeOrganization.setExpanded(pNode, true);
							treeOrganization.setCurrentNode(node, true);
							treeOrganization.tree.scrollIntoView(node);
						} else if ("edit".equals(finalDealType)) {
							// 更新树节点名称
							DataRowClient row_info = info.getCurrentRow();
							// Finds the tree row by id and refreshes caption, code and path; the
							// caption goes to the tree's current node, which selectNode set to
							// this department.
							for (int i = 0; i < dept_tree.getRowCount(); i++) {
								DataRowClient row_tree = dept_tree.getRow(i);
								if (row_tree.getValue("orgdeptid").equals(row_info.getValue("deptid"))) {
									row_tree.setValue("orgdeptname", "[" + row_info.getValue("deptcode") + "]"
											+ row_info.getValue("deptname"));
									row_tree.setValue("orgdeptcode", row_info.getValue("deptcode"));
									row_tree.setValue("spath", row_info.getValue("spath"));

									// 编辑树节点
									TreeInfo node = treeOrganization.getCurrentNode();
									node.setCaption(row_tree.getValue("orgdeptname").toString());
									treeOrganization.refreshNode(node);
									break;
								}
							}
							info.ReadOnly = true;
							info.refreshCurrentRow();
						} else {
							// A deleted flag reloads the tree, using the current search boxes as
							// conditions.
							initTreeDept(true);
						}
					}
					// Runs for every saved case after the tree patch: ORGRES deleted rows are
					// refreshed, and the server result is applied to the dataset.
					refreshDeleteDataTable(TABLE_ORGRES);
					saveDataComplate(JsonConvert.Json2DataSet(result));
					showMessage("保存成功！");
					updateButtonState(BTNSTATUS_NOSAVE);
				} catch (Exception ex) {
					// Failures after a successful post are only printed, so no success message
					// appears.
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Each entry is {column, rule}; "isNull" rejects null or empty values and "isNumber" rejects
	 * anything but digits.
	 */
	public boolean beforeSaveCheck(DataRowClient dataRowClient, String[][] keys_conditions_values) {
		// 依次检查数组参数中明细数据是否符合要求
		for (int i = 0; i < keys_conditions_values.length; i++) {
			String[] key_condition_value = keys_conditions_values[i];
			String key = key_condition_value[0];
			String condition = key_condition_value[1];
			Object value = dataRowClient.getValue(key);
			if ("isNull".equals(condition) && (value == null || value.toString().isEmpty())) {
				this.showMessage("【" + dataRowClient.getDataTable().getColumn(key).getCaption() + "】不能为空！");
				return false;
			}
			if ("isNumber".equals(condition)) {
				// 正则表达式，[0-9]
				String format = "[0-9]*";
				if (!value.toString().matches(format)) {
					this.showMessage("【" + dataRowClient.getDataTable().getColumn(key).getCaption() + "】只能是数字！");
					return false;
				}
			}
		}
		return true;
	}

	public String[][] getSaveCheckFields() {
		// All four columns must be non-empty before saving.
		String[][] keys_conditions = { { "deptcode", "isNull" }, { "deptname", "isNull" }, { "depttypeid", "isNull" },
				{ "deptgroupid", "isNull" }

		};
		return keys_conditions;
	}

	@Override
	/**
	 * btnResetOnButtonClick 重置按钮功能事件
	 */
	public void btnResetOnButtonClick() {
		txtQuyCode.setValue("");
		txtQuyName.setValue("");
	}

	@Override
	/**
	 * btnQueryOnButtonClick 查询按钮功能事件
	 */
	public void btnQueryOnButtonClick() {
		ClientData cd = createClientData();
		cd.setPageSize(0);
		// Uses the same tree service as initTreeDept, but loads into ORGQUERY and drives
		// treeOrgQuery, the source list for btnAddOnButtonClick.
		ClientCondition cc = cd.getConditionTable(QUERY_TREE);
		String name = txtQuyName.getValue();
		if (!StringUtil.isEmpty(name)) {
			cc.addCondition("DEPTNAME", name);
		}
		String code = txtQuyCode.getValue();
		if (!StringUtil.isEmpty(code)) {
			cc.addCondition("DEPTCODE", code);
		}
		//引荐时没有条件不查询
		if (!autoLoadOrgTree && (code == null || code.isEmpty()) && (name == null || name.isEmpty())) {
			MsgBox.alert("请至少输入一个查询条件!");
			return;
		}
		String Json = cd.toJSONString();
		String svrName = "runtime.organization.getOrgDeptTree";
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
						JsonConvert.Json2DataTable(myDataSet, QUERY_TREE, QUERY_TREE, result, true);
						treeOrgQuery.setLookup(myDataSet.getTableByKeyName(QUERY_TREE));
						TreeInfo rootNode = treeOrgQuery.getNode("0");
						rootNode.setCaption("机构部门树");
						// Unlike the main tree, only the root is expanded after loading.
						treeOrgQuery.setFullExpand(false);
						treeOrgQuery.refreshNode(rootNode);
						treeOrgQuery.setCurrentNode(rootNode, true);
						treeOrgQuery.setExpanded(rootNode, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		});
	}

	@Override
	/**
	 * btnDelOnButtonClick 删除按钮点击事件
	 */
	public void btnDelOnButtonClick() {
		// Resource rows belong to a department, so the page must be in add or edit mode with a
		// department loaded.
		if(!infoEdit()){
			return;
		}
		DataTableClient info = this.getMyDataSet().getTableByKeyName(TABLE_INFO);
		if (info.ReadOnly) {
			this.showMessage("数据不可修改，请点击修改按钮！");
			return;
		}
		DataTableClient origin_table = this.getMyDataSet().getTableByKeyName(TABLE_ORGRES);
		// Every selected grid row is removed from ORGRES, then the grid selection is cleared.
		List<DataRowClient> origin_rows = this.gridOrgRes.getSelectedRow();
		if (origin_rows.size() <= 0) {
			this.showMessage("请选择数据行！");
			return;
		}
		
		origin_table.ReadOnly = false;
		for (int i = 0; i < origin_rows.size(); i++) {
			DataRowClient origin_row = origin_rows.get(i);
			origin_table.deleteRow(origin_row);
		}	
		this.gridOrgRes.clearAllSelected();
		this.gridOrgRes.refresh();
	}

	@Override
	/**
	 * btnAddOnButtonClick 添加按钮点击事件
	 */
	public void btnAddOnButtonClick() {
		if(!infoEdit()){
			return;
		}
		// Checked nodes take precedence; with none checked, the query tree's current node is used
		// alone.
		List<TreeInfo> deptNodes = this.treeOrgQuery.getAllCheckedNode();
		if(deptNodes == null || deptNodes.size() == 0) {
			if (this.treeOrgQuery.getCurrentNode() == null) {
				this.showMessage("请选择数据行！");
				return;
			}
			if (deptNodes == null) {
				deptNodes = new ArrayList<TreeInfo>();
			}
			deptNodes.add(this.treeOrgQuery.getCurrentNode());
		}
		
		for(TreeInfo orgDeptNode : deptNodes) {
			// Only DEPT nodes are copied; captions like "[0102]Sales" split into code "0102" and
			// name "Sales", and a caption without "]" keeps its full text with an empty code.
			if("DEPT".equalsIgnoreCase(orgDeptNode.getLevelName())) {
				String deptid = "";
				String deptcode = "";
				String deptName = "";
				deptid = orgDeptNode.getItemID();
				deptName = orgDeptNode.getCaption();
				if (deptName.indexOf("]") > -1) {
					deptcode = deptName.substring(deptName.indexOf("[") + 1, deptName.indexOf("]"));
					deptName = deptName.substring(deptName.indexOf("]") + 1);
				}
				DataTableClient origin_table = this.getMyDataSet().getTableByKeyName(TABLE_ORGRES);
				origin_table.setReadOnly(false);
				boolean find = false;
				
				// A department already present (same dataid) is skipped, so repeated clicks add no
				// duplicates.
				for (int i = 0; i < origin_table.getRowCount(); i++) {
					if (deptid.equals(origin_table.getRow(i).get("dataid"))) {
						find = true;
						break;
					}
				}
				if(!find) {
					DataRowClient drc = origin_table.newRow();
					drc.setValue("dataid", deptid);
					drc.setValue("reskeyword", "ORG");
					drc.setValue("deptcode", deptcode);
					drc.setValue("deptname", deptName);
					drc.setValue("seqno", origin_table.getRowCount() + 1);
					// Each new resource row is linked to the department shown in the form.
					drc.setValue("deptid", this.getMyDataSet().getTableByKeyName(TABLE_INFO).getCurrentRow().get("deptid"));
				}
				
			}	
		}
		this.gridOrgRes.selectAll();
	}

	@Override
	public void btnFltResetOnButtonClick() {
		txtFltCode.setValue("");
		txtFltName.setValue("");
		gridOrgRes.getGrid(null, null).getStore().clearFilters();
	}

	@Override
	public void btnFltOnButtonClick() {
		String code = txtFltCode.getValue();
		String name = txtFltName.getValue();
		gridOrgRes.getGrid(null, null).getStore().clearFilters();
		// With both boxes empty the store is only unfiltered.
		if ((code != null && !"".equals(code)) || (name != null && !"".equals(name))) {
			gridOrgRes.getGrid(null, null).getStore().addFilter(new StoreFilter<ModelData>() {
				// Reads the text boxes on every evaluation; code must match exactly, while name
				// matches as a substring of deptname.
				public boolean select(Store<ModelData> store, ModelData parent, ModelData item, String property) {
					boolean match = true;
					String code = txtFltCode.getValue();
					String name = txtFltName.getValue();
					if (code != null && !"".equals(code) && !code.equals(item.get("deptcode"))) {
						match = false;
					}

					if (name != null && !"".equals(name) && (((String) item.get("deptname")).indexOf(name) < 0)) {
						match = false;
					}

					return match;
				}
			});
			gridOrgRes.getGrid(null, null).getStore().filter("deptcode");
		}
	}

	/**
	 * Maps each generic command key to a server service method name; locate, filter and query
	 * share getDataSource, and newsheet, prevsheet and nextsheet share showSheet.
	 */
	@Override
	/**
	 * initNormal 设置各命令对应的服务地址
	 */
	public void initNormal() {
		//定位数据源
		setUrlNormal("locate", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
		//条件过滤
		setUrlNormal("filter", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
		//撤销
		setUrlNormal("undoall", "com.calnotor.congou.component.congousys.DataServiceRestImpl.undoAll");
		//保存
		setUrlNormal("saveall", "com.calnotor.congou.component.congousys.DataServiceRestImpl.saveData");
		//导出
		setUrlNormal("export", "com.calnotor.congou.component.congousys.DataServiceRestImpl.exportReport");
		//打印
		setUrlNormal("print", "com.calnotor.congou.component.congousys.DataServiceRestImpl.printDataResouce");
		//新建单据
		setUrlNormal("newsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet");
		//删除单据
		setUrlNormal("delsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.delSheet");
		//检查单据
		setUrlNormal("checksheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.checkSheet");
		//前一张单据
		setUrlNormal("prevsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet");
		//后一张单据
		setUrlNormal("nextsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet");
		//单据资料查询
		setUrlNormal("lookup", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getLookupData");
		//查找单据资料
		setUrlNormal("sheetlist", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getSheetList");
		//查找视图数据
		setUrlNormal("sheetviewlist", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getSheetViewList");
		//获取分页数据
		setUrlNormal("pageing", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getPagingDataTable");
		//获取新单号
		setUrlNormal("newsheetid", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getNewSheetID");
		//获取新流水号
		setUrlNormal("newserialid", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getNewSerialID");
		//报表查询
		setUrlNormal("report", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getReportDataResource");
		//报表增加行
		setUrlNormal("addreport", "com.calnotor.congou.component.congousys.DataServiceRestImpl.addReportDataResouce");
		//执行存储过程
		setUrlNormal("execproc", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execProc");
		//树形数据查询
		setUrlNormal("querytreedata", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getTreeViewData");
		//系统组件通用查询
		setUrlNormal("sysdataset", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execSysDataSet");
		//业务组件
		setUrlNormal("execdataset", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execDataSet");
		//UI直接SQL查询
		setUrlNormal("query", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
	}
}
