/*
 * Manages which roles and which posts apply to a module, and which methods each of those roles or
 * posts may use. On form load the module group combo is filled; changing it loads the module tree.
 * Clicking a tree node or switching tabs reloads the role or post assignment grid for the current
 * node, and clicking an assignment row loads its method grid. Candidate roles or posts are
 * searched with condition rows and moved between candidate and assignment tables by oriToAim, then
 * saved through runtime permission services. Before navigation, exit, moves and saves, the page
 * checks whether the ROLESRES, POSTSRES or METHODAUTH tables are dirty and asks for confirmation.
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
import com.calnotor.congou.client.widget.UxGrid;
import com.calnotor.congou.client.widget.UxTreeView;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.portal.Portal;
import com.extjs.gxt.ui.client.event.BaseEvent;
import com.extjs.gxt.ui.client.event.TabPanelEvent;
import com.extjs.gxt.ui.client.widget.TabItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 角色及岗位激活模块界面
 *
 */
public class DC99010503 extends DC99010503View {
	/**
	 * Key names for tables in getMyDataSet. The condition tables each hold one search row. The
	 * ROLESRES and POSTSRES tables hold the assignments for the current tree node, ROLES and POSTS
	 * hold the candidates found by a search, and METHODAUTH holds method rows.
	 */
	public final String TABLE_ROLE_CON="ROLE_CONDITIONS";
	public final String TABLE_ROLE_MOD="ROLESRES";
	public final String TABLE_ROLE_LIST="ROLES";
	public final String TABLE_POST_CON="POST_CONDITIONS";
	public final String TABLE_POST_MOD="POSTSRES";
	public final String TABLE_POST_LIST="POSTS";
	public final String TABLE_MOD="MODULEGROUPITEMS";
	public final String TABLE_MET="METHODAUTH";
	
	/**
	 * Aliases for the generated view widgets. UxGrid2, UxGrid3 and UxGrid4 are the role side
	 * (assignments, candidates, methods); UxGrid15, UxGrid16 and UxGrid17 are the same three grids
	 * on the post side.
	 */
	public final UxTreeView TREE_MOD=this.UxTreeView1;
	public final UxGrid GRID_ROLE_MET=this.UxGrid4;
	public final UxGrid GRID_ROLES_LIST=this.UxGrid3;
	public final UxGrid GRID_ROLES_MOD=this.UxGrid2;
	public final UxGrid GRID__POST_MET=this.UxGrid17;
	public final UxGrid GRID_POSTS_LIST=this.UxGrid16;
	public final UxGrid GRID_POSTS_MOD=this.UxGrid15;
    
	/**
	 * isNeedToRefreshTab2 starts false, so the first tab change event only sets it to true and
	 * returns. It is also set false just before a programmatic setSelection, so the change event
	 * that call raises is swallowed instead of running the dirty check again.
	 */
	public boolean isNeedToRefreshTab1 = true;
	public boolean isFristToChange=true;
	public boolean isNeedToRefreshTab2 = false;
	
	
	public void OnAfterFormLoad() {
		// 设置背景色
		this.UxTreeView1.setStyleAttribute("backgroundColor", "white");
		
		//新增行
		this.getMyDataSet().getTableByKeyName("POST_CONDITIONS").newRow();
		this.getMyDataSet().getTableByKeyName("ROLE_CONDITIONS").newRow();
		
		// Asynchronous; the combo has no lookup until the response arrives.
		initModuleGroupDict();
	}
	
	
	/**
	 * Requests module groups from runtime.module.getChannelModuleGroup with page size 0, which
	 * every query on this page uses. On success the JSON becomes a DataTableClient that serves as
	 * the combo's lookup; a failure or conversion error is shown as a message.
	 */
	public void initModuleGroupDict() {
		ClientData cd = createClientData();
		
		cd.setPageSize(0);
		cd.getConditionTable("MODULEGROUP");
		
		String json = cd.toJSONString();
		String serName = "runtime.module.getChannelModuleGroup";
		
		this.httpExecuteCommand(serName, json, new DataCallback<String>() {
			
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (success) {									
					try {
						// Passes null instead of myDataSet, unlike selectTree and refreshGrid.
						DataTableClient dtc = JsonConvert.Json2DataTable(null, "MODULEGROUP", result);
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
	
	@Override
	public void cmbSceneModuleOnValueChanged(ValueChangedEvent be) {
		ValueInfo info = be.getInfo();
		
		// Selecting the same value again does not reload the tree.
		if (info.getOldValue().equals(info.getNewValue())) {
			return;
		}
		
		
		
		String serName = "runtime.permission.getChannelSceneModuleTree";
		String tableName = "MODULEGROUPTREE";
		
		// selectTree reads the combo's current value as the parentid condition, so the tree shows
		// the children of the chosen module group.
		selectTree(serName, tableName, UxTreeView1);
	}
	
	@Override
	public void UxTreeView1OnClickNode(TreeInfoEvent e) {
		setisNeedToRefreshTab1(true);
		e.getNode();
		
		//未保存处理
		DataTableClient posts = this.getMyDataSet().getTableByKeyName(this.TABLE_POST_MOD);
		DataTableClient roles = this.getMyDataSet().getTableByKeyName(this.TABLE_ROLE_MOD);
		DataTableClient method = this.getMyDataSet().getTableByKeyName(this.TABLE_MET);
		
		// If any assignment or method table has unsaved rows, a confirm box decides whether they
		// are discarded. Declining reloads nothing, so the grids keep the previous node's data.
		// Otherwise the grid of the open tab is reloaded: XtraTabPage3 is the role tab and
		// XtraTabPage4 the post tab.
		if(this.isDirty(posts)||this.isDirty(roles)||this.isDirty(method)){
			MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
				@Override
				public void execute(boolean confirm) {
					if (confirm) {	
						setisNeedToRefreshTab1(false);
						if("XtraTabPage3".equals(UxTabControl2.getSelectedItem().getItemId())){
							refeshRoles_mod();
						}
						if("XtraTabPage4".equals(UxTabControl2.getSelectedItem().getItemId())){
							refeshPosts_mod();
						}
					
					}
				}
			});
		}else{
			setisNeedToRefreshTab1(false);
			if("XtraTabPage3".equals(UxTabControl2.getSelectedItem().getItemId())){
				refeshRoles_mod();
			}
			if("XtraTabPage4".equals(UxTabControl2.getSelectedItem().getItemId())){
				refeshPosts_mod();
			}
		}
	}
	
	@Override
	public void UxTabControl2OnTabPageChanged(TabPanelEvent be) {
		if(isFristToChange){isFristToChange=false;}
		
		// Swallows the first change event and any change caused by the setSelection calls below,
		// then rearms the flag.
		if(!isNeedToRefreshTab2){setisNeedToRefreshTab2(true);return;}
		
		TabItem item = be.getItem();
		
		
		// Entering the role tab means leaving the post tab, so only the post assignment and method
		// tables are checked here.
		if("XtraTabPage3".equals(item.getItemId())){
			//未保存处理
			DataTableClient posts = this.getMyDataSet().getTableByKeyName(this.TABLE_POST_MOD);
			DataTableClient method = this.getMyDataSet().getTableByKeyName(this.TABLE_MET);
			
			if(this.isDirty(posts)||this.isDirty(method)){
				MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
					@Override
					public void execute(boolean confirm) {
						if (confirm) {	
							
							// refeshRoles_mod dereferences the current tree node, so it runs only
							// when a node is selected.
							if (TREE_MOD.getCurrentNode() != null){
								refeshRoles_mod();
							}
						
						}else{
							
							// On decline, the flag is cleared before switching back to the post
							// tab, so the change event that switch raises returns at the guard
							// above.
							setisNeedToRefreshTab2(false);
							UxTabControl2.setSelection(XtraTabPage4);						
						}
					}
				});
			}else{
				if (TREE_MOD.getCurrentNode() != null){
					refeshRoles_mod();
				}
			}
		}
		
		if("XtraTabPage4".equals(item.getItemId())){
			//未保存处理
			DataTableClient roles = this.getMyDataSet().getTableByKeyName(this.TABLE_ROLE_MOD);
			DataTableClient method = this.getMyDataSet().getTableByKeyName(this.TABLE_MET);
			
			// Mirror of the role branch: entering the post tab checks the role assignment and
			// method tables, and declining switches back to XtraTabPage3.
			if(this.isDirty(roles)||this.isDirty(method)){
				MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
					@Override
					public void execute(boolean confirm) {
						if (confirm) {	
							
							if (TREE_MOD.getCurrentNode() != null){
								refeshPosts_mod();
							}
							
						}else{
							
							setisNeedToRefreshTab2(false);
							UxTabControl2.setSelection(XtraTabPage3);						
						}
					}
				});
			}else{
				if (TREE_MOD.getCurrentNode() != null){
					refeshPosts_mod();
				}
			}
		}
	}
	
	@Override
	public void TB1OnToolButtonClick(String funcType) {
        if (funcType.equals("exit")){
        	DataTableClient posts = this.getMyDataSet().getTableByKeyName(this.TABLE_POST_MOD);
    		DataTableClient roles = this.getMyDataSet().getTableByKeyName(this.TABLE_ROLE_MOD);
    		DataTableClient method = this.getMyDataSet().getTableByKeyName(this.TABLE_MET);
    		
    		// Closing the page discards edits, so any dirty table triggers a confirm first; only a
    		// confirmed close calls Portal.closeCurrentPage.
    		if(this.isDirty(posts)||this.isDirty(roles)||this.isDirty(method)){
    			MsgBox.confirm("数据未保存，是否关闭？", new MsgBox.ConfirmCallback() {
    				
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
	
	@Override
	public void TB2OnToolButtonClick(String funcType) {
		// Saves role assignments through infoSaveMod, which picks the role service because the
		// table name contains ROLE.
		if(funcType.equals("save")){
			this.infoSaveMod(this.TABLE_ROLE_MOD);
		}
	}
	
	
	@Override
	public void TB3OnToolButtonClick(String funcType) {
		if(funcType.equals("save")){
			this.infoSaveMet("runtime.permission.saveRoleModuleAuth");			
		}else if(funcType.equals("all")){
			DataTableClient dtc = this.getMyDataSet().getTableByKeyName(this.TABLE_MET);
			
			for(DataRowClient row:dtc.getRows()){
				row.setValue("flag", "1");
				row.setValue("dataid", row.getValue("moduleid"));
			}
		}else if(funcType.equals("invert")){
			DataTableClient dtc = this.getMyDataSet().getTableByKeyName(this.TABLE_MET);
			
			for(DataRowClient row:dtc.getRows()){
				// Rows loaded by refreshGrid always carry flag "0" or "1", which this comparison
				// relies on.
				if("1".equals(row.getValue("flag").toString())){
					row.setValue("flag", "0");
					row.setValue("dataid", null);
				}else{
					row.setValue("flag", "1");
					row.setValue("dataid", row.getValue("moduleid"));
				}
			}
		}
	}
	
	@Override
	public void TB4OnToolButtonClick(String funcType) {
		if(funcType.equals("save")){
			this.infoSaveMod(this.TABLE_POST_MOD);
		}

	}
	
	@Override
	public void TB5OnToolButtonClick(String funcType) {
		// Same actions as the role toolbar on the same METHODAUTH table, which both method grids
		// share; only the save service differs.
		if(funcType.equals("save")){
			this.infoSaveMet("runtime.permission.savePostModuleAuth");
		}else if(funcType.equals("all")){
			DataTableClient dtc = this.getMyDataSet().getTableByKeyName(this.TABLE_MET);
			
			for(DataRowClient row:dtc.getRows()){
				row.setValue("flag", "1");
				row.setValue("dataid", row.getValue("moduleid"));
			}
		}else if(funcType.equals("invert")){
			DataTableClient dtc = this.getMyDataSet().getTableByKeyName(this.TABLE_MET);
			
			for(DataRowClient row:dtc.getRows()){
				if("1".equals(row.getValue("flag").toString())){
					row.setValue("flag", "0");
					row.setValue("dataid", null);
				}else{
					row.setValue("flag", "1");
					row.setValue("dataid", row.getValue("moduleid"));
				}
			}
		}
	}
	
	@Override
	public void UxGrid2OnClickGrid(BaseEvent e) {
		// Loads the methods for the role row just clicked; nothing is loaded when no row is
		// current.
		this.refreshRoles_met();

	}
	
	@Override
	public void UxGrid15OnClickGrid(BaseEvent e) {
		this.refreshPosts_met();

	}
	
	@Override
	public void btnRolesOnButtonClick() {
		// Searches the service runtime.permission.getRolesMinusRolesresByModule for candidate
		// roles of the selected tree node. It needs both a node and a current condition row, and
		// returns silently without either.
		if(this.TREE_MOD.getCurrentNode()==null){return;}
		
		Map<String,String> names = new HashMap<String,String>(); 
		names.put("serName", "runtime.permission.getRolesMinusRolesresByModule");
		names.put("serTName", "ROLES");
		names.put("uiTName", "ROLES");
		
		DataTableClient role = this.getMyDataSet().getTableByKeyName(this.TABLE_ROLE_CON);
		DataRowClient row=role.getCurrentRow();
		if(row==null){return;}

		String rolename = null;

		// A name containing underscores has each one prefixed with a backslash, so "a_b" is sent
		// as "a\_b". A null name, or one without underscores, is sent unchanged.
		rolename = (String) (row.getValue("rolename") == null || !row.getValue("rolename").toString().contains("_")
				? row.getValue("rolename") : row.getValue("rolename").toString().replaceAll("_", "\\\\_"));
		// Condition pairs in name/value order; refreshGrid adds them one by one. The role side
		// also filters on roletypeid.
		String[][] con_value={
				{"moduleid",this.TREE_MOD.getCurrentNode().getLevelName()},
				{"rolecode",(String) row.getValue("rolecode")},
				{"rolename",rolename},
				{"roletypeid",(String) row.getValue("roletypeid")}

		};
		
		this.refreshGrid(names,con_value,this.GRID_ROLES_LIST);
	}
	
	@Override
	public void btnPostsOnButtonClick() {
		// Post-side counterpart of the role search, with postcode and postname as conditions and
		// no type filter.
		if(this.TREE_MOD.getCurrentNode()==null){return;}
		Map<String,String> names = new HashMap<String,String>(); 
		names.put("serName", "runtime.permission.getPostsMinusPostsresByModule");
		names.put("serTName", "POSTS");
		names.put("uiTName", "POSTS");
		
		DataTableClient post = this.getMyDataSet().getTableByKeyName(this.TABLE_POST_CON);
		DataRowClient row=post.getCurrentRow();
		if(row==null){return;}
		
		String postname = null;

		// Same underscore escaping as for role names.
		postname = (String) (row.getValue("postname") == null || !row.getValue("postname").toString().contains("_")
					? row.getValue("postname") : row.getValue("postname").toString().replaceAll("_", "\\\\_"));
		
		String[][] con_value={
				{"moduleid",this.TREE_MOD.getCurrentNode().getLevelName()},	
				{"postcode",(String) row.getValue("postcode")},
				{"postname",postname},
		};		
		this.refreshGrid(names,con_value,this.GRID_POSTS_LIST);
	}
	
	@Override
	public void btnRolesAddOnButtonClick() {
		DataTableClient met = this.getMyDataSet().getTableByKeyName(this.TABLE_MET);
		
		if(this.isDirty(met)){
			MsgBox.confirm("方法授权数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
				
				@Override
				public void execute(boolean confirm) {
					if(confirm){	
						String msg = oriToAim(GRID_ROLES_LIST, GRID_ROLES_MOD, TABLE_ROLE_LIST, TABLE_ROLE_MOD, false);
						if(msg != null && !"".equals(msg)){
							showMessage(msg + " 数据已经被添加，无法重复添加！");
						}
					}
				}
			});
		}else{
			String msg = oriToAim(GRID_ROLES_LIST, GRID_ROLES_MOD, TABLE_ROLE_LIST, TABLE_ROLE_MOD, false);
			if(msg != null && !"".equals(msg)){
				showMessage(msg + " 数据已经被添加，无法重复添加！");
			}
		}
	}
	
	@Override
	public void btnRolesDelOnButtonClick() {
		
		DataTableClient met = this.getMyDataSet().getTableByKeyName(this.TABLE_MET);
		
		if(this.isDirty(met)){
			MsgBox.confirm("方法授权数据未保存，是否继续？", new MsgBox.ConfirmCallback() {
				
				@Override
				public void execute(boolean confirm) {
					if(confirm){	
						oriToAim(GRID_ROLES_MOD, GRID_ROLES_LIST, TABLE_ROLE_MOD, TABLE_ROLE_LIST, true);
					}
				}
			});
		}else{
			oriToAim(GRID_ROLES_MOD, GRID_ROLES_LIST, TABLE_ROLE_MOD, TABLE_ROLE_LIST, true);
		}
	}
	
	@Override
	public void btnPostsAddOnButtonClick() {
			
		
		DataTableClient met = this.getMyDataSet().getTableByKeyName(this.TABLE_MET);
		
		if(this.isDirty(met)){
			MsgBox.confirm("方法授权数据未保存，是否继续？", new MsgBox.ConfirmCallback() {
				
				@Override
				public void execute(boolean confirm) {
					if(confirm){	
						oriToAim(GRID_POSTS_LIST, GRID_POSTS_MOD, TABLE_POST_LIST, TABLE_POST_MOD, false);
					}
				}
			});
		}else{
			oriToAim(GRID_POSTS_LIST, GRID_POSTS_MOD, TABLE_POST_LIST, TABLE_POST_MOD, false);
		}
		
	}
	
	@Override
	public void btnPostsDelOnButtonClick() {

		DataTableClient met = this.getMyDataSet().getTableByKeyName(this.TABLE_MET);
		
		if(this.isDirty(met)){
			MsgBox.confirm("方法授权数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
				
				@Override
				public void execute(boolean confirm) {
					if(confirm){	
						String msg =oriToAim(GRID_POSTS_MOD, GRID_POSTS_LIST, TABLE_POST_MOD, TABLE_POST_LIST, true);
						if(msg != null && !"".equals(msg)){
							showMessage(msg + " 数据已经被删除，无法重复删除！");
						}
					}
				}
			});
		}else{
			String msg =oriToAim(GRID_POSTS_MOD, GRID_POSTS_LIST, TABLE_POST_MOD, TABLE_POST_LIST, true);		
			if(msg != null && !"".equals(msg)){
				showMessage(msg + " 数据已经被删除，无法重复删除！");
			}
		}
		
	}
	
	/**
	 * Keeps dataid in step with the flag checkbox of a method row: flag "0" clears dataid and flag
	 * "1" copies methodid into it. Other fields, and other flag values, are ignored.
	 */
	public void Detail2OnSetText(DataEvent e){
		DataRowClient row=e.getDataRow();
		String fieldName=e.getFieldName();
		e.getOldValue();
		String newValue=e.getNewValue();
		if(fieldName.equalsIgnoreCase("flag")){
			DataTableClient met = this.getMyDataSet().getTableByKeyName(this.TABLE_MET);
			
			// Events are off while dataid is set, so that change raises no row events; they are
			// turned back on afterwards.
			met.setFiresEvents(false);
			if(fieldName.equalsIgnoreCase("flag")){
				if("0".equals(newValue)){row.setValue("dataid", null);}
				if("1".equals(newValue)){row.setValue("dataid", row.getValue("methodid"));}
			}
			
			met.setFiresEvents(true);
		}
	}
	
	/**
	 * Loads tree data for the chosen module group into myDataSet under tableName, then makes that
	 * table the tree's lookup. Errors are shown as messages.
	 */
	public void selectTree(String serName,final String tableName,final UxTreeView  uxTreeView) {
		ClientData cd = createClientData();
		
		cd.setPageSize(0);
		ClientCondition cc = cd.getConditionTable(tableName);
		
		cc.addCondition("parentid", this.cmbSceneModule.getValue());
		
		String json = cd.toJSONString();
		
		this.httpExecuteCommand(serName, json, new DataCallback<String>() {
			
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (success) {									
					try {
						DataTableClient dtc = JsonConvert.Json2DataTable(myDataSet, tableName, result);
						uxTreeView.setLookup(dtc);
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
	 * Reloads the role assignments for the current tree node, which must not be null. The
	 * candidate and method tables are cleared at once, before the asynchronous reply, so rows from
	 * the previous module cannot be moved or saved against the new one.
	 */
	public void refeshRoles_mod(){
		Map<String,String> names = new HashMap<String,String>(); 
		
		names.put("serName", "runtime.permission.getModuleApplyRole");
		names.put("serTName", this.TABLE_ROLE_MOD);
		names.put("uiTName", this.TABLE_ROLE_MOD);
		
		String[][] con_value={
			{"MODULEID",TREE_MOD.getCurrentNode().getLevelName()}
		};		
		
		this.refreshGrid(names,con_value,this.GRID_ROLES_MOD);
		this.GRID_ROLES_LIST.getDataTable().clearAll();
		this.GRID_ROLE_MET.getDataTable().clearAll();
	}
	/**
	 * Loads method authorizations for the current module and the role in the current assignment
	 * row. The service and table names are set first, but nothing is requested when no row is
	 * current.
	 */
	public void refreshRoles_met(){
		Map<String,String> names = new HashMap<String,String>(); 
		names.put("serName", "runtime.permission.getRoleModuleMethod");
		names.put("serTName", this.TABLE_MET);
		names.put("uiTName", this.TABLE_MET);
		if(this.GRID_ROLES_MOD.getCurrentDataRow()==null){return;}
		String[][] con_value={
				{"MODULEID",TREE_MOD.getCurrentNode().getLevelName()},
				{"roleid", (String)this.GRID_ROLES_MOD.getCurrentDataRow().getValue("roleid")}
			};
		this.refreshGrid(names,con_value,this.GRID_ROLE_MET);	
	}
	
	/**
	 * Post-side counterpart of refeshRoles_mod; it needs a current tree node.
	 */
	public void refeshPosts_mod(){
		Map<String,String> names = new HashMap<String,String>(); 
		
		names.put("serName", "runtime.permission.getModuleApplyPost");
		names.put("serTName", this.TABLE_POST_MOD);
		names.put("uiTName", this.TABLE_POST_MOD);
		
		String[][] con_value={
			{"MODULEID",TREE_MOD.getCurrentNode().getLevelName()}
		};		
		
		this.refreshGrid(names,con_value,this.GRID_POSTS_MOD);
		this.GRID_POSTS_LIST.getDataTable().clearAll();
		this.GRID__POST_MET.getDataTable().clearAll();
	}
	
	/**
	 * Post-side counterpart of refreshRoles_met, keyed by postid. It writes into the same
	 * METHODAUTH table.
	 */
	public void refreshPosts_met(){
		Map<String,String> names = new HashMap<String,String>(); 
		names.put("serName", "runtime.permission.getPostModuleMethod");
		names.put("serTName", this.TABLE_MET);
		names.put("uiTName", this.TABLE_MET);
		if(this.GRID_POSTS_MOD.getCurrentDataRow()==null){return;}
		String[][] con_value={
				{"MODULEID",TREE_MOD.getCurrentNode().getLevelName()},
			    {"postid", (String)this.GRID_POSTS_MOD.getCurrentDataRow().getValue("postid")}
			};
		this.refreshGrid(names,con_value,this.GRID__POST_MET);	
	}
	
	/**
	 * Generic loader. names must hold serName (the service), serTName (the server table and
	 * condition table) and uiTName (the table in myDataSet). con_value is a list of name/value
	 * pairs, each added as a condition. The reply replaces the dataset table, and Grid shows the
	 * result.
	 */
	public void refreshGrid(final Map<String,String> names,String[][] con_value,final UxGrid Grid) {
		
		ClientData cd = createClientData();
		cd.setPageSize(0);
		
		ClientCondition cc = cd.getConditionTable(names.get("serTName"));
		
		for(int i = 0;i<con_value.length;i++) {
			cc.addCondition(con_value[i][0], con_value[i][1]);
		}		
		String json = cd.toJSONString();
		
		this.httpExecuteCommand(names.get("serName"), json, new DataCallback<String>() {
			
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (success) {									
					try {
							// Converts the reply into the table named by uiTName, reading it as
							// serTName. ReplaceDataTable then puts it into the page's dataset.
							DataTableClient dtc = JsonConvert.Json2DataTable(myDataSet, names.get("uiTName"), names.get("serTName" ), result, true);
							
							ReplaceDataTable(dtc);
			
							// An empty or missing result clears the grid's table so no rows from
							// the previous query remain.
							if(dtc == null || dtc.getRowCount() == 0) {
								Grid.getDataTable().clearAll();
								return;
							}
							
							// 方法授权表按 dataid 是否为空设置勾选标志
							if(TABLE_MET.equalsIgnoreCase(names.get("uiTName"))) {

								for(int i = 0;i<dtc.getRowCount();i++) {
									Object dataid=dtc.getRow(i).getValue("dataid");
								    if(dataid==null) {
								    	dtc.getRow(i).set("flag","0");
									}else {
										dtc.getRow(i).set("flag","1");
									}
								}
							}
							
							// The grid is redrawn with no row selected, so a method grid is only
							// loaded after an explicit click.
							Grid.refresh();
							Grid.setAutoSelectFirstRow(false);
							Grid.clearAllSelected();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Saves one assignment table, choosing the service from its name: POST leads to
	 * saveModuleApplyPost and ROLE to saveModuleApplyRole. A clean table shows a message and sends
	 * nothing.
	 */
	public void infoSaveMod(final String tableName) {
		DataTableClient dtc = this.getMyDataSet().getTableByKeyName(tableName);
		
		if(!isDirty(dtc)) {
			showMessage("没有需要保存的数据！");
			return;
		}
		
		final String serName;

		if(tableName.contains("POST")){
			serName = "runtime.permission.saveModuleApplyPost";	
			
			
		}else if(tableName.contains("ROLE")){
			serName = "runtime.permission.saveModuleApplyRole";
		}else{serName="";}
		
		ClientData cd = createClientData();		    		            				    		
		
		cd.setTableClient(dtc);
		
		String json = cd.toJSONString();
		
		this.httpExecuteCommand(serName, json, new DataCallback<String>() {
			
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					showMessage("提示：" + message);
					return;
				} else {
					try {
						showMessage("保存成功！");
						
						// Rows marked deleted are removed locally. i-- re-checks the index after
						// removeRow shifts the rows: for rows [a, b(d), c], b is removed at index
						// 1 and c is then checked at index 1.
						DataTableClient dtc = getMyDataSet().getTableByKeyName(tableName);						
						for (int i = 0; i < dtc.getRowCount(); i++) {
							DataRowClient row = dtc.getRow(i);
							if ("d".equals(row.getValue(DataTableClient.StatusFlag))) {
								dtc.removeRow(row);
								i--;
							}
						}
						
						// Reloads the assignments and reruns the candidate search with the current
						// conditions. The reload clears the candidate and method tables before new
						// data arrives.
						if(tableName.contains("POST")){
							refeshPosts_mod();
							btnPostsOnButtonClick();
						}else if(tableName.contains("ROLE")){
							refeshRoles_mod();
							btnRolesOnButtonClick();
						}
						
						// Clears the status flags on METHODAUTH so the save leaves it clean for
						// later dirty checks.
						commitChanges(getMyDataSet().getTableByKeyName(TABLE_MET));
					} catch (Exception e) {
						e.printStackTrace();
						showMessage("提示：" + e.getMessage());
					}
				}	
			}
		});	
	}
	
	/**
	 * Saves METHODAUTH for the role or post in the current assignment row, which must exist. A
	 * service name containing "Role" sends roleid under ROLE; any other sends postid under POST.
	 * For example, savePostModuleAuth takes the post branch.
	 */
	public void infoSaveMet(final String serName) {
		DataTableClient dtc = this.getMyDataSet().getTableByKeyName(TABLE_MET);
		
		if(!isDirty(dtc)) {
			showMessage("没有需要保存的数据！");
			return;
		}
				
		ClientData cd = createClientData();		    		            				    		
		if(serName.contains("Role")){
			Map<String,Object> postMap = new HashMap<String,Object>();
			postMap.put("roleid", this.GRID_ROLES_MOD.getCurrentDataRow().getValue("roleid"));	
			cd.addMapToJson("ROLE", postMap);
		}else{
			Map<String,Object> postMap = new HashMap<String,Object>();
			postMap.put("postid", this.GRID_POSTS_MOD.getCurrentDataRow().getValue("postid"));	
			cd.addMapToJson("POST", postMap);
		}
		
		cd.setTableClient(dtc);
		
		String json = cd.toJSONString();
		
		this.httpExecuteCommand(serName, json, new DataCallback<String>() {
			
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (success) {
					try {
						
						showMessage("保存成功！");
						
						// After a successful save, the status flags are cleared so the table no
						// longer counts as dirty.
						commitChanges(getMyDataSet().getTableByKeyName(TABLE_MET));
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
	 * Moves the selected rows of origin_grid from origin_tName into aim_tName for the current tree
	 * node. It returns null, after a message, when there is no node or no selection. Otherwise it
	 * returns a list of rows the target already held, or "" when there were none. The key, code
	 * and name columns are chosen by whether origin_tName contains POST or ROLE.
	 */
	public String oriToAim(final UxGrid origin_grid,final UxGrid aim_grid,final String origin_tName,final String aim_tName,boolean isLeftToRight){
		
		TreeInfo node = this.TREE_MOD.getCurrentNode();		
		if(node == null) {
			this.showMessage("请选择一个节点！");
			return null;
		}
		
		String selectModule =this.TREE_MOD.getCurrentNode().getLevelName();

		DataTableClient origin_table = this.getMyDataSet().getTableByKeyName(origin_tName);
		DataTableClient aim_table = this.getMyDataSet().getTableByKeyName(aim_tName);
		
		List<DataRowClient> origin_rows = origin_grid.getSelectedRow();
		
		if(origin_rows.size() <= 0) {
			this.showMessage("请选择记录！");
			return null;
		}		
		String id="";
    	String code="";
    	String name="";
    	
    	if(origin_tName.contains("POST")){
    		
    		id = "postid";
    		code = "postcode";
    		name = "postname";
    		
    	
    	}else if(origin_tName.contains("ROLE")){
    		
    		id = "roleid";
    		code = "rolecode";
    		name = "rolename";

    	}      		
    		
    	
		// Both tables are made writable before rows are deleted from one and added to the other.
		origin_table.ReadOnly=false;
		aim_table.ReadOnly=false;
		
		String msg ="";
		for(int i = 0;i<origin_rows.size();i++) {
			boolean flag = true;
			DataRowClient origin_row = origin_rows.get(i);
			for(int j = 0;j<aim_table.getRowCount();j++) {
				DataRowClient aim_row = aim_table.getRow(j);
				// Matching is by id. A target row pending deletion is restored to status "m"
				// instead of being duplicated. Any other match adds "【code,name】" to msg, so R1
				// and R2 both already assigned give "【c1,n1】,【c2,n2】".
				if(origin_row.getValue(id).equals(aim_row.getValue(id))) {
					if("d".equals(aim_row.getValue(DataTableClient.StatusFlag))){
						aim_row.setValue(DataTableClient.StatusFlag, "m");
					}else{
						if ("".equals(msg))
						msg = "【" + origin_row.getValue(code).toString() + "," + origin_row.getValue(name).toString()+ "】";
					else
						msg += "," + "【" + origin_row.getValue(code).toString() + "," + origin_row.getValue(name).toString()+ "】";
					} 
						
					flag=false;		
					break;
				}
			}
			// The origin row is deleted whether or not it matched, so every selected row leaves
			// the origin table.
			origin_table.deleteRow(origin_row);
			// Only rows without a match get a new target row. It uses upper-case column names, and
			// DATAID is set to the selected module's level name.
			if(flag){
				
				if(origin_tName.contains("POST")){
					DataRowClient row=aim_table.newRow();
					row.setValue("POSTID", origin_row.getValue("postid"));	
					row.setValue("POSTCODE", origin_row.getValue("postcode"));
					row.setValue("POSTNAME", origin_row.getValue("postname"));
					row.setValue("DATAID", selectModule);
				
				}else if(origin_tName.contains("ROLE")){

					DataRowClient row=aim_table.newRow();
					row.setValue("ROLEID", origin_row.getValue("roleid"));	
					row.setValue("ROLECODE", origin_row.getValue("rolecode"));
					row.setValue("ROLENAME", origin_row.getValue("rolename"));
					row.setValue("DATAID", selectModule);	
			
				}
				
			}
		}
		origin_grid.clearAllSelected();
		aim_grid.clearAllSelected();
		origin_grid.refresh();
		aim_grid.refresh();
		DataTableClient met = this.getMyDataSet().getTableByKeyName(this.TABLE_MET);
		
		// Method rows belong to the assignment that was current before the move, so METHODAUTH is
		// emptied.
		met.clearAll();
 		return msg;
	}
	
	/**
	 * 数据表提交修改（清除行状态）
	 * 
	 * @param dtc 实体对象数据表
	 */
	public void commitChanges(DataTableClient dtc) {
		// Events are off while the status column is cleared for every row; after this, isDirty
		// reports the table as clean.
		dtc.setFiresEvents(false);
		for (int i = 0; i < dtc.getRowCount(); i++) {
			DataRowClient row = dtc.getRow(i);
			row.setValue(DataTableClient.StatusFlag, "");
		}
		dtc.setFiresEvents(true);
	}
	
	/**
	 * 判断数据表改动状态
	 * 
	 * @param dtc  数据表
	 * @return     {@code true} 数据表中有行改变
	 */
	public boolean isDirty(DataTableClient dtc){
		// Used before navigation, exit, moves and saves to decide whether to ask for confirmation
		// or whether anything needs sending.
		boolean flag=false;
		for (int i = 0; i < dtc.getRowCount(); i++) {
			DataRowClient row = dtc.getRow(i);
			Object m=row.getValue(DataTableClient.StatusFlag);
			// Only the statuses m, d and i (added) count as changes. Null, "" or any other value
			// counts as clean, and an empty table is clean.
			if(m!=null && ("m".equals(m)||"d".equals(m)||"i".equals(m))){
				return true;
			}
		}
		return flag;
	}
	
	public void setisNeedToRefreshTab1(boolean isNeedToRefreshTab1) {
		this.isNeedToRefreshTab1 = isNeedToRefreshTab1;
	}
	
	public void setisNeedToRefreshTab2(boolean isNeedToRefreshTab2) {
		this.isNeedToRefreshTab2 = isNeedToRefreshTab2;
	}
	
	@Override
	public void initNormal(){

		//基础功能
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
        setUrlNormal("lookup","com.calnotor.congou.component.congousys.DataServiceRestImpl.getLookupData");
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
