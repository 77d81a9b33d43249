/*
 * Drives a user-account maintenance page with four linked views: an organisation/department tree,
 * a user list grid, one user's detail row and that user's post rows. The tree or the text filters
 * choose which users are listed, a click in the list loads that user's detail and posts, and a
 * toolbar adds, edits, saves, cancels, deletes, resets passwords and moves users between
 * departments. Server calls go through httpExecuteCommand with a JSON ClientData payload and a
 * callback, and most results land in the shared data set under the USERACCOUNT_LIST, USERACCOUNT
 * and USERPOST keys. The detail and post tables share an edit lock through their ReadOnly flags:
 * add and edit unlock them, while save, cancel and reload lock them again, and unsaved edits in an
 * unlocked table raise a confirmation before they are discarded. currentNode and currentUserId
 * record which tree node and which user are showing, and buttonStatus applies one of five
 * ten-character masks to the toolbar after each step.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.TreeInfoEvent;
import com.calnotor.congou.client.model.KeyValue;
import com.calnotor.congou.client.model.TreeInfo;
import com.calnotor.congou.client.pages.ModuleDialog;
import com.calnotor.congou.client.rest.ClientCondition;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.client.widget.UxGrid;
import com.calnotor.congou.client.widget.UxTreeView;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.gwt.client.window.MsgBox.ConfirmCallback;
import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.event.BaseEvent;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.event.WindowEvent;
import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.form.ComboBox;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DC99010403 extends DC99010403View 
{	     
	/**
	 * Aliases of view fields, captured when field initializers run, which is after the superclass
	 * constructor; they hold whatever the view assigned there, and the rest of the class uses the
	 * aliases and the original names interchangeably.
	 */
	public final UxTreeView TREE_VIEW = UxTreeView1;
	public final UxGrid     UX_GRID   = GRID_USERACCOUNT;
	
	/**
	 * Keys under which getMyDataSet() holds the user list, the single-user detail and that user's
	 * post rows; selectList fills the first, and selectInfo fills the other two from one response.
	 */
	public final String     TABLE_USER_LIST = "USERACCOUNT_LIST";
	public final String		TABLE_USER_INFO = "USERACCOUNT";
	public final String		TABLE_POST_LIST = "USERPOST";
	
	/**
	 * Tree node whose users are shown; initTreeOrg sets it to the root, and the node-click handler
	 * compares it by identity to ignore repeat clicks.
	 */
	protected TreeInfo currentNode;
	/**
	 * Password written into new users and by resetPwd; chosen once in OnAfterFormLoad depending on
	 * whether strong-password checking is on.
	 */
	protected String defaultPwd;
	/**
	 * User id of the detail currently loaded; selectList resets it to null so the next grid click
	 * always reloads the detail.
	 */
	protected String currentUserId;
		
	public List<DataRowClient> list_row = new ArrayList<DataRowClient>();


	
	/**
	 * Each mask has one character per button, in the order buttonStatus builds its list of ten,
	 * with '0' disabling and '1' enabling. For example BUTTON_STATUS_2 enables positions 0, 1, 3
	 * and 4 and disables the rest, while masks 3 and 4 both enable positions 5 to 9.
	 */
	protected final String BUTTON_STATUS_0 = "0000000000";
	protected final String BUTTON_STATUS_1 = "1000000000";
	protected final String BUTTON_STATUS_2 = "1101100000";
	protected final String BUTTON_STATUS_3 = "1010011111";
	protected final String BUTTON_STATUS_4 = "0110011111";
	
	/**
	 * False only when module create parameter 2 is the text "false"; then the tree is not loaded
	 * on open and a tree search needs at least one condition. The flag is also passed to the
	 * dialogs as autoload.
	 */
	protected boolean autoLoadOrgTree;

	public DC99010403() 
	{
		super();
	}

	/**
	 * Runs once after the form loads: picks the default password, disables all buttons, wires the
	 * department picker, then decides whether to load the organisation tree immediately.
	 */
	public void OnAfterFormLoad() {
		//判断是否启用复杂度校验
		if(PublicVar.STRONGPWD != null && PublicVar.STRONGPWD.equalsIgnoreCase("true")){
			defaultPwd = "Abcd1234?";
		}else{
			defaultPwd = "888888";
		}
		
		//树子节点列表显示白色背景
		UxTreeView1.setStyleAttribute("backgroundColor", "white");

		// Everything starts disabled; the buttons first come on when a list load succeeds and
		// applies mask 1.
		buttonStatus(BUTTON_STATUS_0);
		
		//选择部门弹出框
		txtDEPTNAME.setOnlyCanSelect(true);
		// The picker writes into DetailTable2's current row, so it only has an effect while a user
		// detail row is current.
		txtDEPTNAME.showPopupButton(true, new SelectionListener<ButtonEvent>() {
	        public void componentSelected(ButtonEvent ce) {
		    	  Map<String,Object> paramMap = new HashMap<String,Object>();
		    	  paramMap.put("autoload", autoLoadOrgTree);
		    	  new ModuleDialog("88010006","部门选择",520,540,paramMap, new Listener<WindowEvent>() {
			    		public void handleEvent(WindowEvent be)
			    		{
			    			//关闭操作是否为“确定”
			    			if(PublicDefine.IsCloseOK)
			    			{
			    				//返回的结果
			    				ArrayList<Map<String, Object>> depts = PublicDefine.ReturnValues;
			    				// Only the first returned department is used, and deptname is
			    				// stored as [CODE]NAME, e.g. CODE D01 and NAME Sales give
			    				// [D01]Sales.
			    				if (!depts.isEmpty()) {
			    					Map<String, Object> dept = depts.get(0);
			    					DetailTable2.getCurrentRow().setValue("deptid", dept.get("ID"));
			    					DetailTable2.getCurrentRow().setValue("deptname", "[" + dept.get("CODE") + "]" + dept.get("NAME"));
								}
			    			}
			    		}
		    	  });
		    }
		});
		
		//隐藏翻页工具条
		GRID_POST.getPageToolBar().hide();

		// Any value other than a case-insensitive "false", including null, keeps auto-loading on.
		String s = getModuleCreateParams(2);
        if (s != null && s.equalsIgnoreCase("false")) {
            autoLoadOrgTree = false;
        }else{
        	autoLoadOrgTree = true;
        }
        
        if (autoLoadOrgTree)
        	//加载机构部门树
            initTreeOrg(false);
	}

	/**
	 * Dispatches main toolbar commands by funcType; an unknown value matches no branch and does
	 * nothing. The unsaved-change checks here count a table as dirty only while it is unlocked, so
	 * changes in a locked table never prompt.
	 */
	@Override
	public void TB1OnToolButtonClick(String funcType) {
		//用户列表表
        DataTableClient userAccount = getMyDataSet().getTableByKeyName(TABLE_USER_INFO);
        //用户岗位列表表
        DataTableClient upost = getMyDataSet().getTableByKeyName(TABLE_POST_LIST);
		
        //新增
		if(funcType.equals("add")) {
			// New users attach to a department, so the current tree node's level name must equal
			// DEPT, ignoring case.
			if (TREE_VIEW.getCurrentNode() == null || !TREE_VIEW.getCurrentNode().getLevelName().equalsIgnoreCase("DEPT")) {
				showMessage("请先选择部门节点！");
				return;
			}
			
			// On confirm the pending changes are discarded: the detail table is locked, undo()
			// runs with it as the current table and grid, and the post rows are rejected and
			// cleared before infoAdd requests a fresh row. The return stops the add path below
			// from running as well.
			if ((!userAccount.ReadOnly && userAccount.isDirty()) || (!upost.ReadOnly && upost.isDirty())) {
				MsgBox.confirm("数据未保存，是否继续？", new ConfirmCallback() {
					@Override
					public void execute(boolean confirm) {
						if(confirm){
							//锁定状态
							DataTableClient userAccount = getMyDataSet().getTableByKeyName(TABLE_USER_INFO);
							userAccount.ReadOnly = true;
							
							//重置
							setCurrentDataTable(userAccount);
							setCurrentDataGrid(UX_GRID);
							undo();	
							
							//清空岗位列表
							GRID_POST.getDataTable().rejectChanges();
							GRID_POST.getDataTable().clearAll();
							
							infoAdd();
						}
					}
				});
				return;
			};
			//清空岗位列表
			GRID_POST.getDataTable().clearAll();
			
			infoAdd();
		}else if(funcType.equals("edit")) //修改
		{
			// Exactly one checked user row is required; edit then unlocks the detail and post
			// tables already loaded for that user and switches to mask 4.
			List<DataRowClient> rows = UX_GRID.getSelectedRow();
			if(rows.size()<1)
			{
				showMessage("请勾选一条记录!");
				return;
			}else if(rows.size()>1){
				showMessage("请只勾选一条记录!");
				return;
			}
			
			userAccount.ReadOnly = false;
			upost.ReadOnly = false;
			
			userAccount.refreshCurrentRow();
			
			buttonStatus(BUTTON_STATUS_4);
		}else if(funcType.equals("save")) //保存
		{
			// Nothing changed: the tables are relocked and the current row redrawn, so the form
			// returns to read-only with mask 2 and no server call.
			if ((!userAccount.isDirty()) && (!upost.isDirty())) {
				//锁定
				userAccount.ReadOnly = true;
				upost.ReadOnly = true;
				
				if(userAccount.getCurrentRow()!= null){
					userAccount.refreshCurrentRow();
				}
				
				showMessage("没有需要保存的数据！");
				buttonStatus(BUTTON_STATUS_2);
				return;
			}
			
			// 如果用户没有赋于岗位，用户将不能登录，给出提示是否继续
			if (upost.getRowCount() <= 0) {
				MsgBox.confirm("用户没有定义岗位将不能登录,你确定不增加岗位吗?", new ConfirmCallback() {

					public void execute(boolean confirm) {
						if (confirm)
							infoSave();
					}
				});
			} else {
				infoSave();
			}
		}else if(funcType.equals("cancel")) //取消
		{
			// If both tables are locked, or neither is dirty, cancel only relocks and resets the
			// buttons; otherwise, after confirmation, every change across the whole data set is
			// rejected.
			if(userAccount.ReadOnly && upost.ReadOnly){
				refreshButtons();
			}else if (!userAccount.isDirty() && !upost.isDirty()) {
				refreshButtons();
			}else{
				MsgBox.confirm("数据未保存，是否取消？", new ConfirmCallback() {
					@Override
					public void execute(boolean confirm) {
						if(confirm){
							//回滚数据
							myDataSet.rejectChanges();
							
							// If rejection leaves no current detail row, the post grid is emptied
							// too, so it no longer shows posts for a user who is not displayed.
							if(getMyDataSet().getTableByKeyName(TABLE_USER_INFO).getCurrentRow() == null){
								//清空岗位列表
								GRID_POST.getDataTable().rejectChanges();
								GRID_POST.getDataTable().clearAll();
							}
							
							//用户列表表
					        DataTableClient userAccount = getMyDataSet().getTableByKeyName(TABLE_USER_INFO);
					        //用户岗位列表表
					        DataTableClient userPost = getMyDataSet().getTableByKeyName(TABLE_POST_LIST);
					        
							//锁定状态
							userAccount.ReadOnly = true;
							userPost.ReadOnly = true;
							
							//设置按钮
							refreshButtons();
						}
					}
				});
			}
		}else if(funcType.equals("delete")) //删除
		{
			
			// Deletion accepts several checked rows; rows still flagged "n" are dropped locally,
			// and only the rest go to infoDelete.
			final List<DataRowClient> rows = UX_GRID.getSelectedRow();
			if(rows.size() < 1){
				showMessage("请勾选一条记录!");
				return;
			}
			
			MsgBox.confirm("是否删除所选数据？", new ConfirmCallback() {
				@Override
				public void execute(boolean confirm) {
					if(confirm){
						// The inner rows shadows the outer final list and is fetched once; when
						// a new ("n") row is removed from it, i steps back so no row is skipped.
						// Only rows not flagged "n" are meant to reach infoDelete.
						List<DataRowClient> rows = UX_GRID.getSelectedRow();
						for (int i = 0; i < rows.size(); i++) {
							DataTableClient userAccount = getMyDataSet().getTableByKeyName(TABLE_USER_INFO);
							//此行是新增数据，删除时直接从列表中移除
							if ("n".equals(rows.get(i).getValue(DataTableClient.StatusFlag))) {
								userAccount.removeRow(rows.get(i));
								rows.remove(rows.get(i));
								i--;
							}
							
							// If every checked row was a new one, nothing is sent to the server;
							// the detail table's current row is instead redrawn from a temporary
							// blank row, which is then deleted.
							if(rows.size() == 0){
								showMessage("没有需要删除数据！");
								
								//锁定
								userAccount.ReadOnly = true;
								
								DataRowClient row = userAccount.newRow(false);
								
								userAccount.refreshCurrentRow();
								
								//删除新增的一行数据
								userAccount.deleteRow(row);
								UX_GRID.refresh();
								return;
							}
						}
				        // Saved rows are deleted through the list table USERACCOUNT_LIST with the
				        // main grid, not through the detail table.
				        infoDelete(TABLE_USER_LIST, UX_GRID, rows);
					}
				}
		    });
		}else if(funcType.equals("reset")) //密码重置
		{
			// Password reset needs exactly one checked user, and acts on the detail table's
			// current row, which is the user loaded by the last grid click.
			final List<DataRowClient> rows = UX_GRID.getSelectedRow();
			if (rows.size() < 1) {
				showMessage("请选择需要重置用户！");
				return;
			}
			if (rows.size() > 1) {
				showMessage("只能选择一个用户！");
				return;
			}
			MsgBox.confirm("是否重置密码，该操作不可逆！", new ConfirmCallback() {
				@Override
				public void execute(boolean confirm) {
					if(confirm){
						resetPwd();
					}
				}
			});
		}else if(funcType.equals("chgdept")) //调整部门
		{
			// The dialog always opens; it receives the target department and the current tree
			// search fields only when a DEPT node is selected, and a null parameter map otherwise.
			Map<String,Object> param = null;
			if(TREE_VIEW.getCurrentNode() != null && TREE_VIEW.getCurrentNode().getLevelName().equalsIgnoreCase("DEPT")){
				param = new HashMap<String,Object>();
				param.put("newdeptid", TREE_VIEW.getCurrentNode().getItemID());
				param.put("newdeptname", TREE_VIEW.getCurrentNode().getCaption());
				//检查用户隶属组织是否有父子从属关系的标识
				param.put("autoload", autoLoadOrgTree);
				//机构部门树的查询参数
				param.put("deptname", txtQueryDeptName.getValue());
				param.put("deptcode", txtQueryDeptCode.getValue());
			}else{
				param = null;
			}
			
			// Closing this dialog triggers nothing here, so the user list is not reloaded
			// afterwards.
			new ModuleDialog("88010005","调整用户部门",900,500,param, new Listener<WindowEvent>() {
				public void handleEvent(WindowEvent be) {
				}
			});
		}else if(funcType.equals("exit")) //退出
		{
			// && binds tighter than ||, so this condition reads the same as the bracketed checks
			// used by add.
			if (!userAccount.ReadOnly && userAccount.isDirty() || !upost.ReadOnly && upost.isDirty()) {
				MsgBox.confirm("数据未保存，是否退出该界面？", new ConfirmCallback() {
					@Override
					public void execute(boolean confirm) {
						if(confirm){
							Portal.closeCurrentPage();
						}
					}
				});
			}else{
				Portal.closeCurrentPage();
			}
		}
		
	}
	
	/**
	 * Shared step back to read-only: locks both tables, redraws any current rows and applies mask
	 * 2.
	 */
	private void refreshButtons(){
		getMyDataSet().getTableByKeyName(TABLE_USER_INFO).setReadOnly(true);
		getMyDataSet().getTableByKeyName(TABLE_POST_LIST).setReadOnly(true);
		if(getMyDataSet().getTableByKeyName(TABLE_USER_INFO).getCurrentRow() != null){
			getMyDataSet().getTableByKeyName(TABLE_USER_INFO).refreshCurrentRow();
		}
		if(getMyDataSet().getTableByKeyName(TABLE_POST_LIST).getCurrentRow() != null){
			getMyDataSet().getTableByKeyName(TABLE_POST_LIST).refreshCurrentRow();
		}
		
		buttonStatus(BUTTON_STATUS_2);
	}

	/**
	 * oldNode is looked up by id before currentNode is replaced, so the previous selection can be
	 * restored if the user declines to discard changes. currentNode must already be set, which
	 * initTreeOrg does on success.
	 */
	@Override
	public void UxTreeView1OnClickNode(TreeInfoEvent e) {
		//旧节点
		final TreeInfo oldNode = UxTreeView1.getNode(currentNode.getItemID());
		//点击的节点
		TreeInfo node = e.getNode();
		if(currentNode == node)
			return;
		//当前节点
		currentNode = node;
		
		//用户列表表
        DataTableClient userAccount = getMyDataSet().getTableByKeyName(TABLE_USER_INFO);
        //用户岗位列表表
        DataTableClient userPost = getMyDataSet().getTableByKeyName(TABLE_POST_LIST);
        
        if((!userAccount.ReadOnly && userAccount.isDirty()) || (!userPost.ReadOnly && userPost.isDirty())){
			MsgBox.confirm("数据未保存，是否继续？", new ConfirmCallback() {
				@Override
				public void execute(boolean confirm) {
					if(confirm){
						//树结点点击事件
				        selectList(TREE_VIEW.getCurrentNode(), false);
					}else{
						// Declining puts both the tree selection and currentNode back on the
						// previous node, so the user list still matches it.
						UxTreeView1.tree.getSelectionModel().select(oldNode, true);
						currentNode = oldNode;
					}
				}
			});
		}else{
			//树结点点击事件
	        selectList(node, false);
		}
        
        //设置当前选择的节点
        UxTreeView1.tree.getSelectionModel().select(currentNode, true);
	}

	/**
	 * Handles a click in the user list: the list table's current row gives the user id, and a
	 * repeat click on the loaded user is ignored. With unsaved unlocked edits, confirming reloads
	 * the whole list for the current tree node rather than opening the clicked user; otherwise
	 * currentUserId is updated and the detail loads only while at least one row is checked.
	 */
	@Override
	public void GRID_USERACCOUNTOnClickGrid(BaseEvent e) {
		//用户列表
        DataTableClient user_list = getMyDataSet().getTableByKeyName(TABLE_USER_LIST);
        final DataRowClient row = user_list.getCurrentRow();
        if(row == null){
        	return;
        }
        
        //相同选择，不进行处理
        if(currentUserId != null && currentUserId.equals(row.getValue("userid").toString())){
        	return;
        }

        //用户列表表
        final DataTableClient userAccount = getMyDataSet().getTableByKeyName(TABLE_USER_INFO);
        //用户岗位列表表
        final DataTableClient userPost = getMyDataSet().getTableByKeyName(TABLE_POST_LIST);
        
        //提示数据保存
        if((!userAccount.ReadOnly && userAccount.isDirty()) || (!userPost.ReadOnly && userPost.isDirty())){
			MsgBox.confirm("数据未保存，是否继续？", new ConfirmCallback() {
				@Override
				public void execute(boolean confirm) {
					if(confirm){
						//连接用户详细信息
				        selectList(TREE_VIEW.getCurrentNode(), false);
					}
				}
			});
		}else{
	        currentUserId = row.getValue("userid").toString();
	        
	        if(GRID_USERACCOUNT.getSelectedRow().size()> 0)
	        	selectInfo(currentUserId);
		}
	}

	/**
	 * Search button: reloads the list from the text filters instead of the tree node, though a
	 * tree node must still be selected.
	 */
	@Override
	public void btnSubmitOnButtonClick() {
		//连接用户列表
		selectList(TREE_VIEW.getCurrentNode(), true);
	}

	@Override
	public void btnResetOnButtonClick() {
		// Clears only the user filter fields; the list keeps its rows until the next search.
		textUserName.setValue("");
		textUserAccount.setValue("");
		textUserPhone.setValue("");
		textUserEmail.setValue("");
		
	}

	@Override
	public void btnDeptResetOnButtonClick() {
		txtQueryDeptName.setValue("");
		txtQueryDeptCode.setValue("");
		
	}

	/**
	 * Tree search: the same load as on open, with the name and code filters applied.
	 */
	@Override
	public void btnDeptQueryOnButtonClick() {
		//加载机构部门树
        initTreeOrg(true);
	}
	
	//查询机构部门树
	private void initTreeOrg(boolean searchFlag){

		// Loads the organisation/department tree in one request; a filter is added only when
		// searchFlag is set and its field is non-empty.
		ClientData cd = createClientData();
		cd.setPageSize(0);
		
		ClientCondition cc = cd.getConditionTable("ORGDEPTTREE");

		if (searchFlag) {
			String name = txtQueryDeptName.getValue();
			if (!StringUtil.isEmpty(name)) {
				cc.addCondition("DEPTNAME", name);
			}
			String code = txtQueryDeptCode.getValue();
			if (!StringUtil.isEmpty(code)) {
				cc.addCondition("DEPTCODE", code);
			}
			
			//不自动加载机构部门树，必须输入查询条件
			if(!autoLoadOrgTree){
				if ((code == null || code.isEmpty()) && (name == null || name.isEmpty())) {
					MsgBox.alert("请至少输入一个查询条件!");
					return;
				}
			}
		}
		String json = cd.toJSONString();
		String serName = "runtime.organization.getOrgDeptTree";
		
		super.httpExecuteCommand(serName, json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				// The tree's root is expected at item id "0". It is renamed, made current, fully
				// expanded and selected, and it also becomes currentNode for the click handler.
				final String NodeIndex = "0";
				if (!success) {
					showMessage("提示：" + message);
					return;
				}
				try 
				{
					DataTableClient dtc = JsonConvert.Json2DataTable("ORGDEPTTREE", result);
					 TREE_VIEW.setLookup(dtc);
					 
					 currentNode = TREE_VIEW.getNode(NodeIndex);
					 currentNode.setCaption("机构部门树");
		        	 TREE_VIEW.refreshNode(currentNode);
		        	 
		        	 TREE_VIEW.setCurrentNode(currentNode, true);
		             TREE_VIEW.setFullExpand(true);
		            
		             //将根节点设置为展开状态
		             TREE_VIEW.setExpanded(currentNode, true);
		             TREE_VIEW.tree.getSelectionModel().select(currentNode, true);
		
				} catch (Exception e) {
					e.printStackTrace();
					showMessage("提示：" + e.getMessage());
				}
				
			}
		});
	}
	
	//查询用户列表数据
	public void selectList(TreeInfo node, boolean searchFlag){
		
		// Loads the user list for a tree node (searchFlag false) or from the four text filters
		// (searchFlag true). It first empties the detail, post and list tables and forgets
		// currentUserId, so nothing from the previous selection survives even if the request is
		// skipped or fails.
		if(node == null){
        	showMessage("请先选择部门节点！");
        	return;
        }
		
        //用户列表表
        DataTableClient userAccount = getMyDataSet().getTableByKeyName(TABLE_USER_INFO);
        //用户岗位列表表
        DataTableClient posts = getMyDataSet().getTableByKeyName(TABLE_POST_LIST);
        
		//清空用户编号
        currentUserId = null;
        //清空数据
        userAccount.clearAll();
		posts.clearAll();
		
		//清空用户岗位数据
		GRID_POST.getDataTable().clearAll();
		//清空用户列表数据
		GRID_USERACCOUNT.getDataTable().clearAll();
		
		// A temporary blank row is made current and redrawn while the table is locked, then
		// removed, which leaves the table empty and read-only.
		DataRowClient row = userAccount.newRow(false);
		
		userAccount.ReadOnly = true;
		userAccount.refreshCurrentRow();
		//删除新增的一行数据
		userAccount.removeRow(row);
		
        ClientData cd = createClientData();
        ClientCondition cc = cd.getConditionTable(TABLE_USER_LIST);
        
        if (searchFlag) {
        	
        	String name = textUserName.getValue();
        	// Each filter gets a backslash before every underscore before it is sent, e.g. a_b
        	// becomes a\_b; a null filter stays null.
        	name = (name != null && name.contains("_"))?name.replaceAll("_", "\\\\_"):name;
        	cc.addCondition("USERNAME", name);
        	
        	String code = textUserAccount.getValue();
        	code = (code != null && code.contains("_"))?code.replaceAll("_", "\\\\_"):code;
			cc.addCondition("USERCODE", code);
			
			String email = textUserEmail.getValue();
			email = (email != null && email.contains("_"))?email.replaceAll("_", "\\\\_"):email;
			cc.addCondition("EMAIL", email);
			
			String cell = textUserPhone.getValue();
			cell = (cell != null && cell.contains("_"))?cell.replaceAll("_", "\\\\_"):cell;
			cc.addCondition("CELL", cell);
			
			// At least one filter is required; the check runs after the conditions are added but
			// returns before any request.
			if((code == null || code.isEmpty()) && (name == null || name.isEmpty())
					&& (email == null || email.isEmpty()) && (cell == null || cell.isEmpty())){
				MsgBox.alert("请至少输入一个查询条件!");
				return;
			}
		}else{
			String id ="";
			cd.setPageSize(0);

			// Node cases: the root id "0" shows nothing, and an ORG node shows nothing unless the
			// logged-in user's deptid is "0" or "1". Otherwise the first '+'-separated part of the
			// level name picks the filter column, e.g. dept+x filters DEPTID by the node's item
			// id, while orgtype shows nothing.
			if("0".equals(node.getItemID()))//根节点
            {
				buttonStatus(BUTTON_STATUS_0);
                return;
            }else if(!"0".equals(Portal.getDefault().getUserInfo().get(("deptid")))
	            	&& !"1".equals(Portal.getDefault().getUserInfo().get(("deptid")))
            		&& "ORG".equalsIgnoreCase(node.getLevelName()))
            { 
            	buttonStatus(BUTTON_STATUS_0);
                return;
            }
            
			String type = node.getLevelName().split("\\+",-1)[0];
			if("org".equalsIgnoreCase(type))
			{
				id = "ORGID";
			}else if("dept".equalsIgnoreCase(type)) 
			{
				id = "DEPTID";
			}else if("orgtype".equalsIgnoreCase(type)) 
			{
				buttonStatus(BUTTON_STATUS_0);
				return;
			}
			cc.addCondition(id, node.getItemID());
		}
        
        String json = cd.toJSONString();

        // An empty JSON string aborts the load with all buttons disabled.
        if(StringUtil.isEmpty(json)){
        	buttonStatus(BUTTON_STATUS_0);
        	return;
        }

        httpExecuteCommand("runtime.user.getUser", json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					showMessage("提示：" + message);
					return;
				}
				try {
					// The response replaces USERACCOUNT_LIST in the shared data set. Mask 1
					// applies even when the list is empty, and automatic selection of the first
					// row is turned off.
					DataTableClient dtc = JsonConvert.Json2DataTable(myDataSet, TABLE_USER_LIST, TABLE_USER_LIST, result, true);
					
					buttonStatus(BUTTON_STATUS_1);
					if(dtc == null || dtc.getRowCount() == 0){
						UX_GRID.getDataTable().clearAll();
					}else{
						//设置自定选择第一行为false
						UX_GRID.setAutoSelectFirstRow(false);
						UX_GRID.clearAllSelected();
			    		UX_GRID.refresh();
					}
				} catch (Exception e) {
					e.printStackTrace();
					showMessage("提示：" + e.getMessage());
				}
			}
        });
    }
	
	//查询用户详细信息
	public void selectInfo(String id){
	
		//用户列表表
        DataTableClient userAccount = getMyDataSet().getTableByKeyName(TABLE_USER_INFO);
        //用户岗位列表表
        DataTableClient posts = getMyDataSet().getTableByKeyName(TABLE_POST_LIST);
        
        //清空数据
        userAccount.clearAll();
		// Loads one user's detail and posts: both tables are emptied first, then filled from a
		// single runtime.user.getUserInfo response. A null id sends no USERID condition.
		posts.clearAll();
		
        ClientData cd = createClientData();
        cd.setPageSize(0);
         
        ClientCondition cc = cd.getConditionTable(TABLE_USER_INFO);
        
        if(id!=null){
		    cc.addCondition("USERID", id);
        }
        String json = cd.toJSONString();
        
        httpExecuteCommand("runtime.user.getUserInfo", json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				if(!success){
					showMessage("提示：" + message);
					return;
				}
				try 
				{
					//用户岗位信息
					JsonConvert.Json2DataTable(myDataSet, TABLE_POST_LIST, TABLE_POST_LIST, result, true);
					//用户列表信息
					JsonConvert.Json2DataTable(myDataSet, TABLE_USER_INFO, TABLE_USER_INFO, result, true);
					
					//设置自定选择第一行为false
					GRID_POST.setAutoSelectFirstRow(false);
					// Post rows start unselected, and mask 2 then leaves the page in read-only
					// view.
					GRID_POST.clearAllSelected();
					GRID_POST.refresh();
					
			        buttonStatus(BUTTON_STATUS_2);
				} catch (Exception e) {
					e.printStackTrace();
					showMessage("提示：" + e.getMessage());
				}
				
			}
        });
    }
	
	//添加新用户
	private void infoAdd()
	{
		//清空用户
		UX_GRID.clearAllSelected();
		
		// Requests a new id first; the detail row is created only inside the callback, from the
		// guid field of the returned table's current row, which becomes the new userid.
		String json = createClientData().toJSONString();
		super.httpExecuteCommand("runtime.generic.reqGuidAndCode", json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				if(!success){
					showMessage("提示："+message);
				}
				try 
				{
					//从后台返回的用户编号,
					DataTableClient managetagrule = JsonConvert.Json2DataTable("MANAGETAGRULE", result);
					String id = (String) managetagrule.getCurrentRow().get("guid");
					
					DataTableClient userAccount = myDataSet.getTableByKeyName(TABLE_USER_INFO);
					userAccount.ReadOnly = false;
					// usercode is editable only while adding. infoSave's success path locks it
					// again, and edit never unlocks it, so an existing user's code stays fixed.
					userAccount.getColumn("usercode").setReadOnly(false);
					
					DataRowClient row_user = userAccount.newRow();
					if(row_user ==null)
						return;
					row_user.setValue("userid", id);
					TreeInfo node = TREE_VIEW.getCurrentNode();
					String type = node.getLevelName().split("\\+",-1)[0];
					// Department fields are prefilled from the tree node unless its level-name
					// prefix is orgtype.
					if(!"orgtype".equalsIgnoreCase(type))
					{
						row_user.setValue(("deptid"), node.getItemID());
						row_user.setValue(("deptname"), node.getCaption());
					}
					row_user.setValue("username", "新用户");
					row_user.setValue("passwd", defaultPwd);
					
					ComboBox usertypeidControl = (ComboBox) dcmbUSERTYPEID.getEditControl();
					ListStore<KeyValue> usertypeidStore = usertypeidControl.getStore();
					// The user type defaults to the first non-empty key in the type combo's store;
					// with no such key the field stays empty, and beforeSave then rejects the
					// save.
					if(usertypeidStore != null && usertypeidStore.getCount() > 0){
						for(int i=0;i<usertypeidStore.getCount();i++){
							if(!usertypeidStore.getAt(i).getKey().equals("")){
								row_user.setValue("usertypeid", usertypeidStore.getAt(i).getKey());
								break;
							}
						}
					}
					
					userAccount.refreshCurrentRow();
					
					// Mask 3 plus switching to XtraTabPage1 puts the form in add mode.
					buttonStatus(BUTTON_STATUS_3);
					
					UxTabControl1.setSelection(XtraTabPage1);
				} catch (Exception e) {
					e.printStackTrace();
					showMessage("提示：" + message);
				}
			}
		});
		
    }
	
	
	//保存信息
	public void infoSave(){
		
		// Validates the current detail row against the required-field list, then sends the detail
		// and post tables together in one request; server errors go through showMessageCheckField
		// so duplicate fields are named.
		String[][] keys_conditions_values_module = getSaveBeforeFields();
		if(!beforeSave(getMyDataSet().getTableByKeyName(TABLE_USER_INFO).getCurrentRow(), keys_conditions_values_module))
			return;
		
		//用户列表表
        DataTableClient userAccount = getMyDataSet().getTableByKeyName(TABLE_USER_INFO);
        //用户岗位列表表
        DataTableClient userPost = getMyDataSet().getTableByKeyName(TABLE_POST_LIST);
        
		ClientData cd=createClientData();
		
		cd.setTableClient(userAccount);
		cd.setTableClient(userPost);
		
		String json = cd.toJSONString();
		
		super.httpExecuteCommand("runtime.user.saveUserInfo", json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				if(!success)
				{
					showMessageCheckField(message);
					return;
				}
				try {
					//用户列表表
			        DataTableClient userAccount = getMyDataSet().getTableByKeyName(TABLE_USER_INFO);
			        //用户岗位列表表
			        DataTableClient userPost = getMyDataSet().getTableByKeyName(TABLE_POST_LIST);
					
			        //锁定状态
					userAccount.ReadOnly = true;
					userPost.ReadOnly = true;
					
					if(userAccount.getCurrentRow() != null){
						userAccount.refreshCurrentRow();
					}
					
					showMessage("保存成功！");
			        
			        // After a successful save the list is reloaded, which clears the detail, the
			        // post tables and currentUserId, so the saved user must be clicked again to
			        // view it.
			        userAccount.getColumn("usercode").setReadOnly(true);
			        
			        //刷新用户列表
			        selectList(TREE_VIEW.getCurrentNode(), false);
			        	
			        //设按钮
			        buttonStatus(BUTTON_STATUS_2);
				} catch (Exception e) {
					e.printStackTrace();
					showMessage("提示：" + e.getMessage());
				}
			}
		});
    }
	
	//删除信息
	public void infoDelete(final String tableName,final UxGrid uxGrid, final List<DataRowClient> rows)				
	{	
		// The table is unlocked only long enough for delRow to act on uxGrid's selected rows and
		// for the table to be serialised, then locked again before the request is sent.
		DataTableClient dtc = getMyDataSet().getTableByKeyName(tableName);
		setCurrentDataTable(dtc);
		setCurrentDataGrid(uxGrid);
		
		dtc.setReadOnly(false);
        delRow();
		
        ClientData cd = createClientData();
        cd.setTableClient(getMyDataSet().getTableByKeyName(tableName));
        
        String json = cd.toJSONString();
        dtc.setReadOnly(true);
        
        super.httpExecuteCommand("runtime.user.deleteUserInfo", json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				DataTableClient client = getMyDataSet().getTableByKeyName(tableName);
				// On failure, each passed row gets a null status flag while table events are off,
				// then events resume; on success the rows are removed locally, the post grid is
				// cleared and mask 1 applies.
				if(!success)
				{
					client.setFiresEvents(false);
					for(DataRowClient row : rows){
						row.setValue(DataTableClient.StatusFlag, null);
					}
					client.setFiresEvents(true);
					
					showMessage("提示：" + message);
					return;
				}
				for(DataRowClient row : rows){
					getMyDataSet().getTableByKeyName(tableName).removeRow(row);
				}
				
				//清空用户信息
				GRID_POST.getDataTable().clearAll();
				showMessage("删除成功！");
				
				uxGrid.refresh();
				uxGrid.getPageToolBar().refresh();
				
				buttonStatus(BUTTON_STATUS_1);
			}
        });
	}
	
	//密码重置
	public void resetPwd(){

		// The detail table is unlocked only while the default password and an empty modification
		// date are written and serialised, so a current detail row is required.
		DataTableClient userAccount = getMyDataSet().getTableByKeyName(TABLE_USER_INFO);
		userAccount.setReadOnly(false);
		DataRowClient row = userAccount.getCurrentRow();
		row.setValue("passwd", defaultPwd);
		row.setValue("pwdmodifydate", "");
		
		ClientData cd = createClientData();
		cd.setTableClient(userAccount);
		String json = cd.toJSONString();
		
		userAccount.setReadOnly(true);
		userAccount.refreshCurrentRow();
		
		super.httpExecuteCommand("runtime.user.saveUserInfo", json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					showMessage("提示：" + message);
					return;
				}
				try {
					
					showMessage("密码重置成功！");
					// The response is handed to saveDataComplate as a data set. This reuses
					// infoSave's service but sends only the detail table.
					saveDataComplate(JsonConvert.Json2DataSet(result));
					
					buttonStatus(BUTTON_STATUS_2);
				} catch (Exception e) {
					e.printStackTrace();
					showMessage("提示：" + e.getMessage());
				}

			}
		});

	} 
	
	
	/**
	 * 保存之前必输字段检查
	 */
	private boolean beforeSave(DataRowClient dataRowClient, String[][] keys_conditions_values){
		 
		// Returns true only if at least one rule passed and none failed, so an empty rule list
		// returns false. Every value is cast to String, so each rule must name a text column.
		boolean flag = false;
		
		for(int i=0;i<keys_conditions_values.length;i++){
			
			String[] key_condition_value = keys_conditions_values[i];
			
			String key = key_condition_value[0];
			String condition = key_condition_value[1];
			String value = (String)dataRowClient.get(key);
			// isNull rejects null and the empty string, e.g. usercode "" stops the save with a
			// message naming the column's caption.
			if("isNull".equals(condition)){
				if(value == null || "".equals(value.toString())){
					showMessage("【" + dataRowClient.getDataTable().getColumn(key).getCaption() + "】值不能为空，请检查！");
					return false;
				}else{
					flag = true;
				}
			}else if("isNumber".equals(condition)){
				// isNumber lets an empty value through and rejects anything Integer.parseInt can't
				// read, e.g. 12a or a number outside int range.
				try{
					if(value != null && !"".equals(value.toString())){
						Integer.parseInt(value);
					}	
					flag = true;
				}catch(Exception e){
					showMessage("【" + dataRowClient.getDataTable().getColumn(key).getCaption() + "】值输入不是数字，请检查！");
					return false;
				}				
			}			
		}
		return flag;
	}

	
	
	/**
	 * Hides four of the ten buttons that buttonStatus controls; buttonStatus only enables and
	 * disables, so they stay hidden.
	 */
	public void hide()
	{
		TB1_1.hide();
		TB1_2.hide();
		TB1_5.hide();
		
		TB1_3.hide();
	}

	
	/**
	 * 菜单按钮可用性设置
	 */
	protected void buttonStatus(String status)
	{
		// An empty mask changes nothing. Unless the current node's level-name prefix is dept or
		// org, the first button is forced off, e.g. prefix orgtype with mask 3 yields 0010011111.
		if(StringUtil.isEmpty(status))
			return;
		
		if(TREE_VIEW != null && TREE_VIEW.getCurrentNode()!=null)
		{
			String type = TREE_VIEW.getCurrentNode().getLevelName().split("\\+",-1)[0];
			if(!("dept".equalsIgnoreCase(type))&&!("org".equalsIgnoreCase(type)))
			{
				status = "0" + status.substring(1);
			}
		}
		
		// The order of this list fixes which mask character controls which button, and a mask must
		// be no longer than the list.
		List<Button> buttonList = new ArrayList<Button>();
		
		buttonList.add(TB1_1);
		buttonList.add(TB1_2);
		buttonList.add(TB1_5);
		buttonList.add(TB1_3);
		buttonList.add(TB1_13);
		
		buttonList.add(TB1_15);
		buttonList.add(tbRelation_1);
		buttonList.add(tbRelation_2);
		buttonList.add(userPost_1);
		buttonList.add(tbRelation_3);
		

		// '0' 禁用，'1' 启用，'2' 保持不变
		for (int i = 0; i < status.getBytes().length; i++) {
			// Characters are compared as bytes against the ASCII codes of '0', '1' and '2'; '2'
			// and any other character leave the button as it is.
			if (status.getBytes()[i] == 0x30) {
				buttonList.get(i).disable();
			} else if (status.getBytes()[i] == 0x31) {
				buttonList.get(i).enable();
			} else if (status.getBytes()[i] == 0x32) {

			}
		}
	}
	
	/**
	 * 设置需验证必输字段
	 */
	public String[][] getSaveBeforeFields(){
		// All four required fields use isNull; none is checked with isNumber.
		String[][] keys_conditions = {{"usercode","isNull"},
				                      {"username","isNull"},
				                      {"usertypeid","isNull"},
				                      {"passwd","isNull"}
		                            };
 		return keys_conditions;
	}	
	
	//用户岗位
	

	@Override
	public void userPostOnToolButtonClick(String funcType) {

		// Post toolbar commands, all applied to DetailTable3 through GRID_POST: del needs a
		// selection, edit needs exactly one selected row, and repeal undoes changes after
		// confirmation.
		DataTableClient table = DetailTable3;
		UxGrid grid = GRID_POST;
		
		if(funcType.equals("add")) {
			//增加新岗位
			selectUserPost(true);
		}else if(funcType.equals("del")) {
			
			table.setReadOnly(false);
			setCurrentDataTable(table);
			setCurrentDataGrid(grid);
			if(grid.getSelectedRow().size()>0){
				delRow();
			}
		}else if(funcType.equals("edit")) {
			
			ArrayList<DataRowClient> rows = GRID_POST.getSelectedRow();
			if (rows == null || rows.size() != 1) {
				MsgBox.alert("请先选择要修改的用户岗位!");
				return;
			}
			
			selectUserPost(false);
		}else if(funcType.equals("repeal")) {
			
			setCurrentDataTable(table);
			setCurrentDataGrid(grid);

			MsgBox.confirm("你确定要撤销选中行的修改吗？", new ConfirmCallback() {
				@Override
				public void execute(boolean confirm) {
					if(confirm){
						undo();
					}
				}
			});
		}
	}

	@Override
	public void GRID_POSTOnDoubleClickGrid(BaseEvent be) {
		// Double-click editing works only while the button at mask position 6 is enabled, which is
		// under masks 3 and 4, and only with exactly one selected post.
		if(!tbRelation_1.isEnabled()){
			return;
		}
		
		ArrayList<DataRowClient> rows = GRID_POST.getSelectedRow();
		if(rows == null || rows.size() != 1){
			return;
		}
		
		selectUserPost(false);
	}
	
	/**
	 * Opens the post picker for the tree's current department, which must be set, then merges each
	 * returned post into DetailTable3. With add, a post not yet present becomes a new row stamped
	 * with the current time in milliseconds as seqno and with the detail row's userid; without
	 * add, the current post row is overwritten and flagged "m". A post whose postid is already
	 * present is reused, not duplicated.
	 */
	public void selectUserPost(final boolean add){ 

		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("deptid", TREE_VIEW.getCurrentNode().getItemID());
		paramMap.put("autoload", autoLoadOrgTree);
		paramMap.put("deptname", txtQueryDeptName.getValue());
		paramMap.put("deptcode", txtQueryDeptCode.getValue());
		
		new ModuleDialog("88010004","用户岗位选择",700,450,paramMap,new Listener<WindowEvent>() {
    		public void handleEvent(WindowEvent be){
    			//关闭操作是否为“确定”
    			if(PublicDefine.IsCloseOK)
    			{
    				DataTableClient table = DetailTable3;
    				UxGrid grid = GRID_POST;
    				
    				table.setReadOnly(false);
    				
    				ArrayList<Map<String, Object>> rows = PublicDefine.ReturnValues;
    				if(rows != null && rows.size() > 0)
    				{
    					// The first merged row replaces the grid selection and later rows are
    					// added to it; table events stay off until the grid has been refreshed
    					// once.
    					boolean first = true;
    					table.setFiresEvents(false);
    				
	    				for (Map<String, Object> row : rows) {
							DataRowClient existrow = null;
	    					for (int i = 0; i < table.getRows().size(); i++) {
	    						// Posts are matched by postid compared as strings.
	    						if(table.getRow(i)!= null && table.getRow(i).get("postid") != null && table.getRow(i).get("postid").toString().equals(row.get("postid").toString()))
	    						{
	    							existrow = table.getRow(i);
	    							break;
	    						}
	    					}
	    					
		    				DataRowClient newrow = null;
		    				if(existrow == null)
		    				{
		    					if(add){
			        				newrow = table.newRow();
			        				
			        				newrow.set("seqno", new Date().getTime());
			        				newrow.set("userid", DetailTable2.getCurrentRow().getValue("userid"));
		    					}else{
		    						newrow = table.getCurrentRow();
		    						newrow.getDataTable().ReadOnly = false;
									newrow.setValue(DataTableClient.StatusFlag,"m");
		    					}
		    					
		    					newrow.set("postid", row.get("postid"));
		    					newrow.set("postcode", row.get("postcode"));
		    					newrow.set("postname", row.get("postname"));
		    					newrow.set("roleid", row.get("roleid"));
		    					newrow.set("rolename", row.get("rolename"));
		    					newrow.set("deptid", row.get("deptid"));
		    					newrow.set("deptname", row.get("deptname"));
								
								table.refreshCurrentRow();
		    				}else{
		    					newrow = existrow;
		    				}
	    				
							if(first){
								grid.select(newrow, false);
								first = false;
							}else{
								grid.select(newrow, true);
							}
	    				}
	    				grid.refresh();
	    				table.setFiresEvents(true);
    				}
    			}
    		}
    	  });
	}
	
	/**
	 * Maps generic command names to server service methods; locate, filter and query share
	 * getDataSource, and newsheet, prevsheet and nextsheet share showSheet.
	 */
	public void initNormal()
	{
		//功能列表查询,如：设置参数等
		setUrlNormal("locate", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource"); //处理定位命令
		setUrlNormal("filter", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource"); //处理过滤命令
		setUrlNormal("undoall", "com.calnotor.congou.component.congousys.DataServiceRestImpl.undoAll");//处理取消所有修改命令

		setUrlNormal("saveall", "com.calnotor.congou.component.congousys.DataServiceRestImpl.saveData");		
		setUrlNormal("export", "com.calnotor.congou.component.congousys.DataServiceRestImpl.exportReport");//处理导出命令
		setUrlNormal("print", "com.calnotor.congou.component.congousys.DataServiceRestImpl.printDataResouce");//处理打印命令

		setUrlNormal("newsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet"); //处理新增单据命令
		setUrlNormal("delsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.delSheet"); //处理删除单据命令
		setUrlNormal("checksheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.checkSheet");//处理审核单据命令
		setUrlNormal("prevsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet"); //单据翻页
		setUrlNormal("nextsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet"); //单据翻页
		
		setUrlNormal("lookup", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getLookupData");
		setUrlNormal("sheetlist", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getSheetList");
		setUrlNormal("sheetviewlist", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getSheetViewList");//获取列表查询界面信息
		setUrlNormal("pageing", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getPagingDataTable");
		setUrlNormal("newsheetid", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getNewSheetID"); //处理新增命令	
		setUrlNormal("newserialid", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getNewSerialID");

		setUrlNormal("report", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getReportDataResource");//处理统计查询命令
		setUrlNormal("addreport", "com.calnotor.congou.component.congousys.DataServiceRestImpl.addReportDataResouce");//增加报表模板Action 
		setUrlNormal("execproc", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execProc");//处理执行存储过程命令
		setUrlNormal("querytreedata", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getTreeViewData"); //处理查询TreeView命令
		setUrlNormal("sysdataset", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execSysDataSet");
		setUrlNormal("execdataset", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execDataSet");

		//处理查询命令
		setUrlNormal("query", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
	}
	
	/**
	 * 提示保存错误的字段名称，而不是输出字段英文名称
	 * @param message
	 */
	private void showMessageCheckField(String message){
		// Maps a server error to a field label by the first constraint name found in the message,
		// e.g. a message containing UK_USERACCOUNT_CODE reports a duplicate user code; a message
		// with no known name is shown as is.
		String showStr = "";
		if(message.indexOf("PK_USERACCOUNT")!=-1){
			showStr = "[USERID]重复!";
		}else if(message.indexOf("UK_USERACCOUNT_CELL")!=-1){
			showStr = "[手机号]重复!";
		}else if(message.indexOf("UK_USERACCOUNT_CODE")!=-1){
			showStr = "[用户编码]重复!";
		}else if(message.indexOf("UK_USERACCOUNT_IDNO")!=-1){
			showStr = "[证件号]重复!";
		}else if(message.indexOf("UK_USERACCOUNT_MAIL")!=-1){
			showStr = "[电子邮箱]重复!";
		}else{
			showStr = message;
		}
		showMessage(showStr);
	}
	
}
