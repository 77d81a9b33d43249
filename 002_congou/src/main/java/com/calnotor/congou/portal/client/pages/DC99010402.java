/*
 * Maintains job posts for nodes of an organization/department tree, plus the departments attached
 * to each post as resources. Loading the tree or clicking a node sets orgDeptNode, and selectList
 * or refreshGridPost then fetch that node's posts from runtime.rolepost.getPost. The toolbar
 * handlers add, edit, delete, save, revert, enable and disable posts, and dialogs batch-generate
 * posts or assign a role. Clicking a post loads its ORGRES rows through selectInfo; departments
 * checked in treeOrgQuery are added to those rows, and the rows can be filtered locally. Remote
 * calls answer through callbacks, which later lock tables and apply nine-digit masks through
 * buttonStatus.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataSetClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.TreeInfoEvent;
import com.calnotor.congou.client.model.TreeInfo;
import com.calnotor.congou.client.pages.ModuleDialog;
import com.calnotor.congou.client.rest.ClientCondition;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.portal.client.service.RequestService;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.GXT;
import com.extjs.gxt.ui.client.data.ModelData;
import com.extjs.gxt.ui.client.event.BaseEvent;
import com.extjs.gxt.ui.client.event.Listener;
import com.extjs.gxt.ui.client.event.MessageBoxEvent;
import com.extjs.gxt.ui.client.event.WindowEvent;
import com.extjs.gxt.ui.client.store.Store;
import com.extjs.gxt.ui.client.store.StoreFilter;
import com.extjs.gxt.ui.client.widget.MessageBox;
import com.extjs.gxt.ui.client.widget.button.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DC99010402 extends DC99010402View{

	/**
	 * Key of the table that holds the departments attached to the selected post; it is emptied
	 * whenever the shown post changes or a save succeeds.
	 */
	private final String TABLE_ORGRES ="ORGRES";//资源表
    private final String  QUERY_TREE ="ORGQUERY"; //树型查询
    /**
     * Last organization or department node acted on. Handlers copy the tree's current node into it
     * when one exists, so an earlier node stays in use while the tree has none.
     */
    private TreeInfo orgDeptNode = null;
    /**
     * Post row whose resources ORGRES currently shows. gridPostsOnClickGrid compares against it to
     * skip reloading the same row, and selectList resets it to null.
     */
    private DataRowClient currentPostRow;
    private final boolean findChildNodes=false;
    /**
     * Button masks for buttonStatus: digit i drives the i-th button in its list. For example,
     * "100000011" enables the first, eighth and ninth buttons and disables the other six.
     */
    private final String BUTTON_STATUS_0="000000000";
	private final String BUTTON_STATUS_1="100000011";
	private final String BUTTON_STATUS_2="110011111";
	private final String BUTTON_STATUS_3="101100000";
	private final String BUTTON_STATUS_4="011100000";
	private final String BUTTON_STATUS_5="001100000";
	
	/**
	 * Set once in OnAfterFormLoad. When false the tree is not loaded at start, and both tree
	 * queries refuse to run without a name or code.
	 */
	protected boolean autoLoadOrgTree;
    
	/**
	 * Hides three toolbar buttons and drops two tab pages before deciding whether to load the
	 * tree, so the page opens with only the post tab.
	 */
	public void OnAfterFormLoad() {
		hideButton("stop");
		hideButton("active");
		hideButton("batchreg");
		UxTabControl1.remove(XtraTabPage2);
		UxTabControl1.remove(XtraTabPage3);
        // load init orgtree
		String s = getModuleCreateParams(2);
        // Only the text "false" in any letter case turns auto loading off; null or any other
        // value, such as "FALSE" versus "no", leaves it on and loads the full tree without search
        // conditions.
        if(s != null && s.equalsIgnoreCase("false")){
        	autoLoadOrgTree = false;
        }else{
        	autoLoadOrgTree = true;
        }
        if(autoLoadOrgTree){
        	loadOrgDeptTree(false);
        }
	}

	
	//按钮处理事件
	@Override
	public void TB1OnToolButtonClick(final String funcType) {
		// The count is read before any branch runs, so in the delete branch it holds the row count
		// from before the deletion.
		DataTableClient  dtcPosts = this.myDataSet.getTableByKeyName("POSTS");
		int count = dtcPosts.getRowCount();
		
		// The tree's current node wins; with neither a current nor a remembered node, every action
		// stops at the message below.
		if (treeOrgDept.getCurrentNode() != null) {
			orgDeptNode = treeOrgDept.getCurrentNode();
		}
		if (orgDeptNode == null) {
			this.showMessage("请选择组织或部门节点!");
			return;
		}
		// The node type is the level name up to its first '+', e.g. "DEPT+x" gives "DEPT".
		// getRealParentid then climbs from a department to its owning organization and returns
		// "error" when an ancestor has an empty level name.
		if (funcType.equals("add")) {
			String nodeType = "";
			if(!StringUtil.isEmpty(orgDeptNode.getLevelName())){
				nodeType = orgDeptNode.getLevelName().split("\\+")[0];
			}
			String realParentid = getRealParentid(orgDeptNode.getItemID(), nodeType);
			
			if(realParentid.equals("error")){
				this.showMessage("找不到组织部门的机构节点!");
				return;
			}
			// The table must be writable before addRow, and the current table and grid must point
			// at the post table so the new row lands there.
			dtcPosts.ReadOnly = false;
			setCurrentDataTable(DetailTable1);
			setCurrentDataGrid(gridPosts);
			this.addRow();
			
			dtcPosts.getColumn("postcode").setReadOnly(false);
			dtcPosts.getColumn("postcode").refreshMutipleOption();
			dtcPosts.getCurrentRow().set("orgid", realParentid);
			String str = orgDeptNode.getCaption();
			// The code prefix is the text between '[' and ']' in the caption, so the caption must
			// hold both brackets. Example: caption "[D01]Sales" with 3 rows after the add gives
			// postid 3 and postcode "D013".
			str = str.substring(str.indexOf("[") + 1, str.indexOf("]"));
			dtcPosts.getCurrentRow().set("postid", dtcPosts.getRowCount());
			dtcPosts.getCurrentRow().set("postcode",str+ dtcPosts.getRowCount());
			dtcPosts.getCurrentRow().set("postname", "新岗位");
			// deptid is filled only for department nodes; orgid always holds the organization
			// resolved above.
			if(nodeType.equalsIgnoreCase("dept")){
				dtcPosts.getCurrentRow().set("deptid", orgDeptNode.getItemID());
			}
			dtcPosts.getCurrentRow().set("status", "0");
			dtcPosts.refreshCurrentRow();
			this.gridPosts.refresh();
			this.buttonStatus(BUTTON_STATUS_3);
		}else if (funcType.equals("edit")) {
			// Edit locks postid and postcode so existing keys cannot change, and leaves the other
			// columns editable.
			dtcPosts.ReadOnly = false;
			dtcPosts.getColumn("postid").setReadOnly(true);
			dtcPosts.getColumn("postcode").setReadOnly(true);
			dtcPosts.getColumn("postcode").refreshMutipleOption();
			if (dtcPosts.getCurrentRow() != null) {
				dtcPosts.refreshCurrentRow();
			}
			this.buttonStatus(BUTTON_STATUS_4);
		} else if (funcType.equals("save")) {
			// Nothing is sent unless one of the two detail tables has pending changes.
			if(!DetailTable1.isDirty() && !DetailTable2.isDirty()){
				this.showMessage("数据未修改,无需保存");
				return;
			}
			// Selecting all rows makes getSelectedRow return every grid row, so validation covers
			// the whole list and not just the user's selection.
			gridPosts.selectAll();
			final ArrayList<DataRowClient> rows =	gridPosts.getSelectedRow();
			if(rows.size()<=0){
				this.showMessage("没有选择需要保存的数据！");
				return;
			}
			dtcPosts.setReadOnly(false);
			List<String> postCodes = new ArrayList<String>();
			// Each row needs a non-empty code of at most 30 characters, a name of at most 50, and
			// a code unique in the grid. The first failure shows a message and cancels the whole
			// save; codes "A1","A2","A1" stop at the third row.
			for(int i=0;i<rows.size();i++){
				if(StringUtil.isEmpty((Object) gridPosts.getSelectedRow().get(i).get("postcode"))){
					this.showMessage("岗位["+gridPosts.getSelectedRow().get(i).get("postname").toString()+"]"+"岗位编码没有输入，请检查！");
					return;
				}
				String postCode = gridPosts.getSelectedRow().get(i).get("postcode").toString();
				if(postCode.length()>30){
					this.showMessage("岗位["+gridPosts.getSelectedRow().get(i).get("postname").toString()+"]"+"岗位编码长度超过30，请检查！");
					return;
				}
				if(gridPosts.getSelectedRow().get(i).get("postname").toString().length()>50){
					this.showMessage("岗位["+gridPosts.getSelectedRow().get(i).get("postname").toString()+"]"
							+"岗位名称长度超过50，请检查！");
					return;
				}
				if(postCodes.contains(postCode)){
					this.showMessage("岗位编码有重复，请检查！");
					return;
				}
				postCodes.add(postCode);
			}
			
			// A second pass requires every row to carry a roleid other than null, "0" or an empty
			// string before anything is sent.
			for(DataRowClient drc : rows){
				String roleid = (String)drc.get("roleid");
				if(roleid ==null || roleid.equals("0") || roleid.equals("")){
					this.showMessage("岗位明细中没有选择角色，或你输入的角色不存在，请检查！");
					return;
				}
					
			}
			// getSaveData gathers the dataset's changes into one request for savePostInfo.
			ClientData cd = getSaveData();
			String jsonData = cd.toJSONString();
		    RequestService.callService(null, "runtime.rolepost.savePostInfo",jsonData, new DataCallback<DataSetClient>() {
	            public void onCallback(DataSetClient result, boolean success, String message) {
	                if (!success) {
	                	MessageBox.info("提示", message, null);
	                    return;
	                }
	                if (result == null) return;
	                if (success) {
	                   try{
	                	   showMessage("保存成功！");
	                	   // After a successful save ORGRES is emptied and locked and the post
	                	   // list is fetched again, so no resources show until a post is clicked.
	                	   DataTableClient orgRes = getMyDataSet().getTableByKeyName(TABLE_ORGRES);
	                	   orgRes.ReadOnly=true;
	                	   orgRes.clearAll();
	                	   refreshGridPost();
	                	 
	                   }catch(Exception e){
	                	   e.printStackTrace();
	                   }
	                }
	            }
	        });
		} else if (funcType.equals("repeal")) {//撤销
			// Undo runs only after confirmation; with no pending changes the buttons are just
			// reset from the row count.
			if(DetailTable1.isDirty() || DetailTable2.isDirty()){
				
				MsgBox.confirm("你确定要撤销选中行的修改内容吗？", new MsgBox.ConfirmCallback(){
					public void execute(boolean confirm) {
						if(confirm){
							// undo reverts the current data table and DetailTable2 rejects its own
							// changes. If DetailTable1 still has changes afterwards, the button
							// state is left as it was.
							undo();
							DetailTable2.rejectChanges();
							if(DetailTable1.hasChanges()){
								return ;
							}
							// Mask 2 applies when posts remain and mask 1 when the table is empty.
							if (DetailTable1 != null && DetailTable1.getRowCount()!=0) {
								buttonStatus(BUTTON_STATUS_2);
							} else {
								buttonStatus(BUTTON_STATUS_1);
							}
						}
					}
				});
				
			}else{
				this.showMessage("没有数据信息改变！");
				if (DetailTable1 != null && DetailTable1.getRowCount()!=0) {
					buttonStatus(BUTTON_STATUS_2);
				} else {
					buttonStatus(BUTTON_STATUS_1);
				}
			}
		} else if (funcType.equals("delete")) {
			// Delete requires a node currently selected in the tree; a remembered node alone is
			// not enough.
			if(treeOrgDept.getCurrentNode()!=null){
			if(count<=0){
				dtcPosts.ReadOnly = false;
			}
			dtcPosts.ReadOnly = false;
			setCurrentDataTable(DetailTable1);
			setCurrentDataGrid(gridPosts);
			// delRow works on the current table and grid set just above. Changed is forced to true
			// so a later save treats the deletion as a change.
			delRow();
			DetailTable1.Changed=true;
			this.buttonStatus(BUTTON_STATUS_5);	
			}else{
				this.showMessage("对不起，您没有选择组织机构或部门节点！");
			}
		}else if (funcType.equals("active")) {
			// "0" is the enabled status, the same value add gives new posts. A single selected row
			// that is already "0" cancels the whole action.
			final ArrayList<DataRowClient> rows =	gridPosts.getSelectedRow();
			if(rows.size()<=0){
				this.showMessage("请你确认，是否选择需要启用的岗位！");
				return ;
			}
			final List<Map<String,Object>> postids = new ArrayList<Map<String,Object>>();
			final List<Object>postnames = new ArrayList<Object>();
			for(DataRowClient drc : rows){
				Map<String,Object>  m=	new HashMap<String,Object> ();
				final String postid = (String)drc.get("postid");
				final String postname = (String)drc.get("postname");
				String  status =  (String)drc.get("status");
				if(status.equals("0")){
					this.showMessage("岗位："+postname +"已经启用，请重新选择");
					return ;
				}
				postnames.add(postname);
				m.put("POSTID",postid);
				postids.add(m);
			}
			// The dialog lists all chosen names. The reply is decided by comparing the clicked
			// button's text with GXT's localized "No" label.
			MessageBox.confirm("提示", "是否要启用岗位[" +postnames+ "]?", new Listener<MessageBoxEvent>(){
				public void handleEvent(MessageBoxEvent ce) {
					Button btn = ce.getButtonClicked();
					if (btn.getText().equalsIgnoreCase(GXT.MESSAGES.messageBox_no())) {
						return;
					}
					// STATUS is written on each selected row, and the whole of DetailTable1 is
					// sent to updatePostStatus.
					DetailTable1.setReadOnly(false);
					for(DataRowClient drc : rows){
						drc.setValue("STATUS","0");
					}
					ClientData cd = createClientData();
					
					cd.setTableClient(DetailTable1);
					String jsonData = cd.toJSONString();
				    RequestService.callService(null, "runtime.rolepost.updatePostStatus",jsonData, new DataCallback<DataSetClient>() {
			            public void onCallback(DataSetClient result, boolean success, String message) {
			                if (!success) {
			                	MessageBox.info("提示", message, null);
			                    return;
			                }
			                if (result == null) return;
			                if (success) {
			                	showMessage("启用成功！");
			                	DataTableClient  dtc =  myDataSet.getTableByKeyName("POSTS");
			                	// On success the lowercase status field is also set, and
			                	// commitChanges clears the pending edits so later dirty checks do
			                	// not treat the status change as unsaved.
			                	ArrayList<DataRowClient> ps = gridPosts.getSelectedRow();
			                	for(DataRowClient p : ps){
			                		p.set("status", "0");
			                	}
			                	dtc.ReadOnly=true;
			                	dtc.refreshCurrentRow();
			                	gridPosts.dataTable.commitChanges();
			                	gridPosts.refresh();
			                }
			            }
			        });
				}
			});
		}else if (funcType.equals("stop")) {
			// Mirrors enabling, with "S" as the stopped status; a selected row already at "S"
			// cancels the action.
			final ArrayList<DataRowClient> rows =	gridPosts.getSelectedRow();
			if(rows.size()<=0){
				this.showMessage("请你确认，是否选择需要停用的岗位！");
				return ;
			}
			final List<Object> postnames = new ArrayList<Object>();
			for(DataRowClient drc : rows){
				Map<String,Object>  m=	new HashMap<String,Object> ();
				final String postid = (String)drc.get("postid");
				final String postname = (String)drc.get("postname");
				String  status =  (String)drc.get("status");
				if(status.equals("S")){
					this.showMessage("岗位："+postname +"已经停用，请重新选择");
					return ;
				}
				postnames.add(postname);
				m.put("POSTID",postid);
			}
			MessageBox.confirm("提示", "是否要停用岗位[" +postnames+ "]?", new Listener<MessageBoxEvent>(){
				public void handleEvent(MessageBoxEvent ce) {
					Button btn = ce.getButtonClicked();
					if (btn.getText().equalsIgnoreCase(GXT.MESSAGES.messageBox_no())) {
						return;
					}
					DetailTable1.setReadOnly(false);
					for(DataRowClient drc : rows){
						// Every selected row gets STATUS "S" before DetailTable1 is sent to the
						// same status service used for enabling.
						drc.setValue("STATUS","S");
					}
					ClientData cd = createClientData();
					cd.setTableClient(DetailTable1);
					String jsonData = cd.toJSONString();
				    RequestService.callService(null, "runtime.rolepost.updatePostStatus",jsonData, new DataCallback<DataSetClient>() {
			            public void onCallback(DataSetClient result, boolean success, String message) {
			                if (!success) {
			                	MessageBox.info("提示", message, null);
			                    return;
			                }
			                if (result == null) return;
			                if (success) {
			                	showMessage("停用成功！");
			                	DataTableClient  dtc =  myDataSet.getTableByKeyName("POSTS");
			                	// The table is locked and its changes committed so the status
			                	// update does not count as an unsaved edit.
			                	dtc.ReadOnly=true;
			                	dtc.refreshCurrentRow();
			                	gridPosts.dataTable.commitChanges();
			                	gridPosts.refresh();
			                }
			            }
			        });
				}
			});
			
				
		}
		
	}
	
	//functype tbToolbar 事件
	@Override
	public void tbToolbarOnToolButtonClick(String funcType) {
		// Uses the same node selection rule as the other toolbar: the current tree node, else the
		// remembered one.
		if(treeOrgDept.getCurrentNode() != null){
			orgDeptNode = treeOrgDept.getCurrentNode();
		}
		if(orgDeptNode == null){
			this.showMessage("请选择组织或部门节点！");
			return;
		}
		// The batch dialog receives the node id, the auto-load flag and the current query text.
		// The organization id is resolved first and captured for every generated row's orgid.
		if(funcType.equals("bathadd")){//批量生成
			Map<String,Object> paramMap = new HashMap<String,Object>();
			paramMap.put("deptid", orgDeptNode.getItemID());
			paramMap.put("autoload", autoLoadOrgTree);
			paramMap.put("deptname", txtQueryDeptName.getValue());
			paramMap.put("deptcode", txtQueryDeptCode.getValue());
			StringBuilder typeNode = new StringBuilder();
			if(!StringUtil.isEmpty(orgDeptNode.getLevelName())){
				typeNode.append(orgDeptNode.getLevelName().split("\\+")[0]);
			}
			String realParentid = getRealParentid(orgDeptNode.getItemID(),typeNode.toString());
			if(realParentid.equals("error")){
				this.showMessage("请检查组织部门树是否正确！");
				return;
			}
			new ModuleDialog("88010001","批量生成岗位",900,500,paramMap,new Listener<WindowEvent>(){
				@Override
				public void handleEvent(WindowEvent be) {
					// The dialog reports through PublicDefine: IsCloseOK marks an OK close and
					// ReturnValues holds the chosen posts.
					if (PublicDefine.IsCloseOK){
						ArrayList<Map<String,Object>> posts = new ArrayList<Map<String,Object>>();
						DataTableClient dtc = myDataSet.getTableByKeyName("POSTS");
						// Grid events stay off during the bulk insert and are switched back on in
						// both the early return and the normal exit.
						dtc.setFiresEvents(false);
						gridPosts.clearAllSelected();
						posts = PublicDefine.ReturnValues;
						if(posts==null || posts.isEmpty()){
							dtc.setFiresEvents(true);
							return;
						}
						String existPost="";
						// Every returned post is added as a new row, even when its postcode
						// matches an existing row. Such matches only add ", rolename" to
						// existPost, so ", A, B" later shows as "A, B". Each returned map must
						// carry a postcode.
						for(Map<String,Object> post:posts){
							for(int i=0;i<dtc.getRows().size();i++){
								if(dtc.getRow(i)==null) continue;
								if(dtc.getRow(i).get("postcode")==null) continue;
								if(dtc.getRow(i).get("postcode").toString().equals(post.get("postcode").toString())){
									existPost +=", "+post.get("rolename");
									break;
								}
							}

							DataRowClient newrow = null;
							dtc.setReadOnly(false);
							newrow = dtc.newRow();
							String deptid = (String)post.get("deptid");
							String roleid = (String)post.get("roleid");
							String rolename = (String)post.get("rolename");
							newrow.set("postid", post.get("postid"));
							newrow.set("postcode", (String)post.get("postcode"));
							newrow.set("postname", post.get("postname"));
							newrow.set("roleid", roleid);
							newrow.set("orgid", realParentid);
							// The department id from the dialog is kept only when the selected
							// node's type is "dept".
							if("dept".equalsIgnoreCase(typeNode.toString())){
								newrow.set("deptid", deptid);
							}
							newrow.set("status", "0");
							newrow.set("rolename", rolename);
							dtc.refreshCurrentRow();
						}
						if(existPost.length()>2){
							showMessage("角色["+existPost.substring(2)+"]对应的岗位已经存在，请设定与之不同的岗位编码、名称！");
						}
						dtc.setReadOnly(true);
						gridPosts.refresh();
						dtc.setFiresEvents(true);
						if(posts.size()==0){
							DetailTable1.ReadOnly = true;
						}else{
							DetailTable1.ReadOnly = false;
						}
						// Changed marks the table for saving, and mask 3 switches the toolbar to
						// its editing state.
						DetailTable1.Changed = true;
						buttonStatus(BUTTON_STATUS_3);
						return ;

					}
				}
			});

		}else if(funcType.equals("batchreg")){//批量指定
            // Opens the batch-assignment dialog for the node; closing it triggers no further work
            // here.
            Map<String,Object> paramMap = new HashMap<String,Object>();
			paramMap.put("deptid", orgDeptNode.getItemID());
            new ModuleDialog("88010002","批量指定岗位",900,500,paramMap,new Listener<WindowEvent>(){
				@Override
				public void handleEvent(WindowEvent be) {
					if (PublicDefine.IsCloseOK){
						 return;
					}
				}
			});
		}else if(funcType.equals("exit")){
			Portal.closeCurrentPage();
		}
	}
	/**
	 * Climbs parents while the type is "dept" and returns the id of the first non-department node.
	 * Example: dept D2 under dept D1 under org O1 gives D2 → D1 → O1, and O1's id is returned. An
	 * ancestor with an empty level name yields "error".
	 */
	private String getRealParentid(String itemId,String nodeType) {
		TreeInfo node = treeOrgDept.getNode(itemId);
		if(nodeType.equalsIgnoreCase("dept")){
			
			String realParentid = node.getParentID();
			if(!StringUtil.isEmpty(treeOrgDept.getNode(realParentid).getLevelName())){
				nodeType=treeOrgDept.getNode(realParentid).getLevelName().split("\\+")[0];
			}else{
				return "error";
			}

				return getRealParentid(realParentid, nodeType);
		}else{
			return node.getItemID();
		}
	}
	
	//刷新岗位界面
	private void refreshGridPost() {
		// Builds the single DEPTID or ORGID condition from getAllLeaf and asks for posts only when
		// that list is not empty.
		ClientData cd = createClientData();
		List<Map<String,Object>> nodelist = getAllLeaf(orgDeptNode);
		String jsonData = cd.getMapToJson("POSTS", nodelist);
		if(nodelist!=null && nodelist.size()!=0){
			
			RequestService.callService(myDataSet, "runtime.rolepost.getPost",jsonData, new DataCallback<DataSetClient>() {
	            public void onCallback(DataSetClient result, boolean success, String message) {
	                if (!success) {
	                	MessageBox.info("提示", message, null);
	                    return;
	                }
	                if (result == null) return;
	                // In the reply the post table is locked, and the mask reflects whether
	                // DetailTable1 now has rows.
	                if (success) {
	                	DataTableClient dtc = myDataSet.getTableByKeyName("POSTS");
	                	dtc.ReadOnly=true;
	                	if(DetailTable1 != null && DetailTable1.getRowCount()!=0){
	                		buttonStatus(BUTTON_STATUS_2);
	                	}else{
	                		buttonStatus(BUTTON_STATUS_1);
	                	}
	                }
	            }
	        });
		}
		// This clear and mask 1 run right after the request is issued, ahead of the callback,
		// which sets the final mask when results arrive.
		this.buttonStatus(BUTTON_STATUS_1);
		myDataSet.getTableByKeyName("POSTS").clearAll();
	}
	
	//点击树的节点加载相应的岗位信息
	@Override
	public void treeOrgDeptOnClickNode(TreeInfoEvent e) {
		// The previous node is kept so the tree selection can be restored if the user declines to
		// drop unsaved edits.
		final TreeInfo oldNode =treeOrgDept.getNode(orgDeptNode.getItemID()) ;
		if(e.getNode()!=null&&orgDeptNode!=null){
			if(!e.getNode().getItemID().equals(orgDeptNode.getItemID())){
				// orgDeptNode switches before the prompt, so the new node is already current while
				// the confirmation is open.
				orgDeptNode =e.getNode();
				if(DetailTable1.isDirty()){
					MsgBox.confirm("数据未保存，是否继续？",new MsgBox.ConfirmCallback(){
						public void execute(boolean confirm) {
							if(confirm){
								selectList(orgDeptNode);
							}else{
								// Declining reselects and restores the old node, leaving the
								// unsaved post rows untouched.
								treeOrgDept.tree.getSelectionModel().select(oldNode, true);
								orgDeptNode = oldNode;
								return;
							}
						}
					});
				}else{
					selectList(orgDeptNode);
			}
				// This reselection runs at once, while any confirmation above may still be waiting
				// for an answer.
				treeOrgDept.tree.getSelectionModel().select(orgDeptNode, true);
			}
		}
	}
		
	public void selectList(final TreeInfo node)
	{
		// The list is cleared, locked and all buttons disabled for the root node "0", and for
		// nodes whose level name is exactly "ORG" when the user's deptid is neither "0" nor "1".
		// The test reads orgDeptNode, not the node argument.
		if("0".equals(orgDeptNode.getItemID())||(!"0".equals(Portal.getDefault().getUserInfo().get("deptid"))&&!"1".equals(Portal.getDefault().getUserInfo().get("deptid"))&&"ORG".equalsIgnoreCase(orgDeptNode.getLevelName()))){
			DetailTable1.clearAll();	
			DetailTable1.setReadOnly(true);
			buttonStatus(BUTTON_STATUS_0);
		}else{
			// All rows are selected before undo so every pending edit is discarded before new rows
			// are fetched.
			gridPosts.selectAll();
			this.undo();
			ClientData cd = createClientData();
			cd.setPageSize(0);
			List<Map<String,Object>> nodelist = getAllLeaf(orgDeptNode);
			String jsonData = cd.getMapToJson("POSTS", nodelist);
			if(nodelist!=null && nodelist.size()!=0){
				
				RequestService.callService(myDataSet, "runtime.rolepost.getPost",jsonData, new DataCallback<DataSetClient>() {
		            public void onCallback(DataSetClient result, boolean success, String message) {
		                if (!success) {
		                	MessageBox.info("提示", message, null);
		                    return;
		                }
		                if (result == null) return;
		                if (success) {
		                	DataTableClient dtc = myDataSet.getTableByKeyName("POSTS");
		                	dtc.ReadOnly=true;
		                	// Mask 2 is applied only when the query returned posts; otherwise mask
		                	// 1 set below remains.
		                	if(dtc.getRowCount()>0){
		                		buttonStatus(BUTTON_STATUS_2);
		                	}
		                }
		            }
		        });
			}
			// Local tables are emptied at once; the reply fills the post table later. Clearing
			// currentPostRow forces the next post click to reload resources.
			myDataSet.getTableByKeyName("POSTS").clearAll();//本地清空数据
			currentPostRow =null;
			myDataSet.getTableByKeyName(TABLE_ORGRES).clearAll();
			treeOrgDept.tree.getSelectionModel().select(orgDeptNode, true);
			this.buttonStatus(BUTTON_STATUS_1);
		}
	}
	
	/**
	 * Returns at most one condition map: DEPTID when the level name's first segment is "dept",
	 * ORGID otherwise, and an empty list when the level name is empty. Example: "DEPT+x" with id
	 * 12 gives [{DEPTID:12}].
	 */
	private List<Map<String,Object>> getAllLeaf(TreeInfo node){
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		Map<String,Object> map = null;
		if(!node.isLeaf()){
		}
		map = new HashMap<String,Object>();
		if(!StringUtil.isEmpty(node.getLevelName())){
			String type = node.getLevelName().split("\\+")[0];
			if(type.equalsIgnoreCase("dept")){
				map.put("DEPTID", node.getItemID());
				list.add(map);
			}else{
				map.put("ORGID", node.getItemID());
				list.add(map);
			}
		}
		return list;
	}
	
	@Override
	public void btnDeptResetOnButtonClick() {
		// Clears only the search fields; the tree is reloaded by the query button.
		txtQueryDeptName.setValue("");
		txtQueryDeptCode.setValue("");
	}
	
	@Override
	public void btnDeptQueryOnButtonClick() {
		loadOrgDeptTree(true);
	}
	
	/**
	 * With searchFlag set, non-empty name and code become conditions on ORGDEPTTREE. With auto
	 * loading off and both fields empty, the request is not sent. The startup load passes false
	 * and skips these checks.
	 */
	private void loadOrgDeptTree(boolean searchFlag){
		String svrname = "runtime.organization.getOrgDeptTree";
		ClientData cd = createClientData();
		cd.setPageSize(0);
		ClientCondition cc = cd.getConditionTable("ORGDEPTTREE");
		if(searchFlag){
			String name = txtQueryDeptName.getValue();
			if(!StringUtil.isEmpty(name)){
				cc.addCondition("DEPTNAME", name);
			}
			String code = txtQueryDeptCode.getValue();
			if(!StringUtil.isEmpty(code)){
				cc.addCondition("DEPTCODE", code);
			}
			if(!autoLoadOrgTree && (code == null || code.isEmpty()) && (name == null || name.isEmpty())){
				MsgBox.alert("请至少输入一个查询条件!");
				return;
			}
		}
		String json = cd.toJSONString();
		httpExecuteCommand(svrname, json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					MessageBox.info("提示", message, null);
					return;
				}
				if (result == null) return;
				try{
					// The reply is parsed into a dataset whose ORGDEPTTREE table becomes the
					// tree's lookup, and root node "0" gets a fixed caption.
					DataSetClient dsc = JsonConvert.Json2DataSet(result);
					DataTableClient dtc = dsc.getTableByKeyName("ORGDEPTTREE");
					treeOrgDept.setFullExpand(false);
					treeOrgDept.setLookup(dtc);
					TreeInfo node = treeOrgDept.getNode("0");
					node.setCaption("机构部门树");
					treeOrgDept.refreshNode(node);
					// The node selected is the department of DetailTable1's current row when it
					// has one; otherwise the root, with every button disabled.
					if(DetailTable1.getCurrentRow()!=null && !StringUtil.isEmpty((Object) DetailTable1.getCurrentRow().get("deptid"))){
						node = treeOrgDept.getNode(DetailTable1.getCurrentRow().get("deptid").toString());
					}else{
						buttonStatus(BUTTON_STATUS_0);
					}
					treeOrgDept.refreshNode(node);
					treeOrgDept.setCurrentNode(node, true);
					treeOrgDept.setFullExpand(true);
					treeOrgDept.setExpanded(node, true);
					treeOrgDept.tree.getSelectionModel().select(node, true);
					// Remembering the chosen node lets toolbar actions work without a tree click.
					orgDeptNode = node;
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void gridPostsOnClickGrid(BaseEvent be) {
		// Reloading resources is skipped when the clicked row is already the shown post.
		final DataRowClient row = DetailTable1.getCurrentRow();
		if(row==null) return;
		
		if(currentPostRow!=null && currentPostRow.equals(row) ){
			return;
		}
		
		
		DataTableClient orgRes = getMyDataSet().getTableByKeyName(TABLE_ORGRES);
		// A prompt appears only when ORGRES is editable and dirty; otherwise the click switches
		// posts directly.
		if (!orgRes.ReadOnly && orgRes.isDirty()) {
            MsgBox.confirm("数据未保存，是否继续？",new MsgBox.ConfirmCallback(){
                public void execute(boolean confirm) {
                     if (confirm) {
                    	 // On confirm the clicked row becomes the current post and its resources
                    	 // are loaded.
                    	 currentPostRow = row;
                    	 selectInfo(currentPostRow.get("postid").toString());
                    } else {
                    	// Declining reselects the previous row in the grid; currentPostRow keeps
                    	// pointing at it.
                    	gridPosts.select(currentPostRow,false);
                        return;
                    }
                }
            });
        } else {
        	currentPostRow =row;
        	// The load also requires a selected grid row, so a click that leaves nothing selected
        	// loads nothing.
        	if(gridPosts.getSelectedRow().size()>0){//保证此处选择项有效
        		selectInfo(currentPostRow.get("postid").toString());
        	}
        }
		
	}
	
	public void selectInfo(String id)
	{
		// ORGRES is emptied before the request, so it stays empty if the call fails. A null id
		// sends no postid condition.
		DataTableClient orgRes = getMyDataSet().getTableByKeyName(TABLE_ORGRES);
		orgRes.clearAll();
		ClientData cd = createClientData();
		cd.setPageSize(0);
		ClientCondition cc = cd.getConditionTable("POSTS");
		if (id != null) {
			 cc.addCondition("postid",id);
		}
		String Json = cd.toJSONString();
		httpExecuteCommand("runtime.rolepost.getPostInfo", Json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					showMessage("提示："+message);
					return;
				}
				try {
					// The reply is converted into ORGRES inside myDataSet; a conversion error is
					// shown to the user instead of being thrown.
					JsonConvert.Json2DataTable(myDataSet, TABLE_ORGRES, TABLE_ORGRES, result, true);
				} catch (Exception e) {
					e.printStackTrace();
					showMessage("提示：" + e.getMessage());
				}
				return;
			}
		});
	}
	

	
       //-------------------------点击触发函数-------------------------------
		
		/**
		 * 重置按钮事件
		 */
		@Override
		public void btnResetOnButtonClick() {
			txtQuyCode.setValue("");
			txtQuyName.setValue("");
		}
		
		/**
		 * 查询按钮事件
		 */	
		@Override
		public void btnQueryOnButtonClick() {
			// Uses the same tree service as loadOrgDeptTree, but with condition table ORGQUERY,
			// and fills treeOrgQuery, the source for resource picks. Without auto loading it
			// requires a name or code.
			ClientData cd = createClientData();
			cd.setPageSize(0);
			ClientCondition cc = cd.getConditionTable(QUERY_TREE);
			String name = txtQuyName.getValue();
			if(!StringUtil.isEmpty(name)){
				cc.addCondition("DEPTNAME", name);
			}
			
			String code = txtQuyCode.getValue();
			if (!StringUtil.isEmpty(code)) {
				cc.addCondition("DEPTCODE", code);
			}
			if(!autoLoadOrgTree && (code == null || code.isEmpty()) && (name == null || name.isEmpty())){
				MsgBox.alert("请至少输入一个查询条件!");
				return;
			}
			String Json = cd.toJSONString();
			String svrName = "runtime.organization.getOrgDeptTree";
			httpExecuteCommand(svrName, Json, new DataCallback<String>() {
				public void onCallback(String result, boolean success, String message) {
					if (!success) {
						MessageBox.info("提示", message, null);
						return;
					}
					if (result == null) return;
					try{
					    	DataSetClient dsc = JsonConvert.Json2DataSet(result);
					    	DataTableClient dtc = dsc.getTableByKeyName(QUERY_TREE);
					    	
					    	treeOrgQuery.setLookup(dtc);
							
							// Only the root is renamed, made current and expanded; no department
							// is preselected.
							TreeInfo rootNode = treeOrgQuery.getNode("0");
							//构建机构、部门树
							StringBuilder sb = new StringBuilder();
							sb.append("机构部门树");
							
							rootNode.setCaption(sb.toString());
							treeOrgQuery.setFullExpand(false);
					    	treeOrgQuery.refreshNode(rootNode);
					    	treeOrgQuery.setCurrentNode(rootNode, true);
					    	treeOrgQuery.setExpanded(rootNode, true);
					}catch(Exception e){
					    	e.printStackTrace();
					}
				}
			});
		}
		/**
		 * 删除按钮事件
		 */
		@Override
		public void btnDelOnButtonClick() {
			// Resources can change only while the post list has no pending edits.
			if(DetailTable1.isDirty()){
				this.showMessage("请先保存岗位数据!");
				return ;
			}
			//取出选中的资源
			DataTableClient origin_table = getMyDataSet().getTableByKeyName("ORGRES");
			
			List<DataRowClient> origin_rows = gridOrgRes.getSelectedRow();
			if(origin_rows.size()<=0){
				this.showMessage("请选择数据行！");
				return ;
			}
			// Rows are deleted locally and reach the server only on a later save; mask 4 enables
			// the buttons matching that mask.
			origin_table.ReadOnly=false;
			for(int i=0;i<origin_rows.size();i++){
				DataRowClient origin_row = origin_rows.get(i);
				 origin_table.deleteRow(origin_row);
			}
			gridOrgRes.clearAllSelected();
			gridOrgRes.refresh();
			this.buttonStatus(BUTTON_STATUS_4);
		}
		/**
		 * 添加按钮事件
		 */
		@Override
		public void btnAddOnButtonClick() {
			// Requires saved posts and a current post, since each new resource row copies that
			// post's postid.
			if(DetailTable1.isDirty()){
				this.showMessage("请先保存岗位数据!");
				return ;
			}
			if(DetailTable1.getCurrentRow()==null){
				this.showMessage("请先选择岗位！");
				return ;
			}
			// Checked nodes are used; with none checked, the tree's current node is used instead.
			List<TreeInfo> deptNodes = treeOrgQuery.getAllCheckedNode();
			if(deptNodes == null || deptNodes.size() ==0){
				if(deptNodes == null){
					deptNodes = new ArrayList<TreeInfo>();
				}
				deptNodes.add(treeOrgQuery.getCurrentNode());
			}
			// The loop variable shadows the orgDeptNode field, so the field is left untouched
			// here.
			for(TreeInfo orgDeptNode : deptNodes){
				
				// Only nodes whose whole level name is "DEPT", in any letter case, are added;
				// other nodes are skipped.
				if(!("DEPT".equalsIgnoreCase(orgDeptNode.getLevelName()))){
					continue;
				}
				String deptid = "";
				String deptcode = "";
				String deptName = "";
				deptid = orgDeptNode.getItemID();
				deptName = orgDeptNode.getCaption();
				// Caption "[D01]Sales" gives code "D01" and name "Sales"; a caption without ']'
				// keeps an empty code and the full caption as the name.
				if(deptName.indexOf("]")>-1){
					deptcode = deptName.substring(deptName.indexOf("[") + 1, deptName.indexOf("]"));
					deptName = deptName.substring(deptName.indexOf("]")+1);
				}
				
				//添加到table上
				DataTableClient origin_table = getMyDataSet().getTableByKeyName("ORGRES");
				origin_table.setReadOnly(false);
				// A department whose id already appears in dataid is not added twice.
				boolean find = false;
				for(int i=0;i<origin_table.getRowCount();i++){
					if(deptid.equals(origin_table.getRow(i).get("dataid"))){
						find = true;
						break;
					}
				}
				if(find){
					continue;
				}
				DataRowClient drc = origin_table.newRow();
				drc.setValue("dataid",deptid);
				drc.setValue("reskeyword","ORG");
				drc.setValue("deptcode",deptcode);
				drc.setValue("deptname",deptName);
				drc.setValue("seqno",origin_table.getRowCount()+1);
				// Needs a current post row, which is checked before the loop.
				drc.setValue("postid", DetailTable1.getCurrentRow().get("postid"));
			}
			this.gridOrgRes.selectAll();
			this.buttonStatus(BUTTON_STATUS_4);
			
		}
		/**
		 * 过滤重置事件
		 */ 
		@Override
		public void btnFltResetOnButtonClick(){
			txtFltCode.setValue("");
			txtFltName.setValue("");
			
			// Resetting also removes any store filter, so every resource row shows again.
			gridOrgRes.getGrid(null,null).getStore().clearFilters();
		}
		/**
		 * 过滤查询事件
		 */
		@Override
		public void btnFltOnButtonClick(){
			String code = txtFltCode.getValue();
			String name = txtFltName.getValue();
			
			gridOrgRes.getGrid(null,null).getStore().clearFilters();
			// The store filter is added only when a code or name is entered. A row must match the
			// code exactly and contain the name. Example: code empty and name "Sal" keep rows
			// whose deptname contains "Sal".
			if((code != null && !"".equals(code)) || (name != null && !"".equals(name))){
				gridOrgRes.getGrid(null,null).getStore().addFilter(new StoreFilter<ModelData>() {

					public boolean select(Store<ModelData> store,
							ModelData parent, ModelData item, String property) {
						boolean match = true;
						// The fields are read again each time the filter runs, so later edits to
						// them change the result on the next filter pass.
						String code = txtFltCode.getValue();
						String name = txtFltName.getValue();
						if(code != null && !"".equals(code) && !code.equals(item.get("deptcode"))){
							match = false;
						}
						if(name != null && !"".equals(name) && ((String)item.get("deptname")).indexOf(name)<0){
							match = false;
						}
						return match;
					}
					
				});
				gridOrgRes.getGrid(null,null).getStore().filter("deptcode");
			}
		}
	//--------------------按钮状态事件--------------------.
		
		/**
		 * 按钮响应事件
		 */
		public void onGridButtonClicked(String btnId){
			// Only the "grid1Btn" id has an action; other ids are ignored.
			if(btnId.equals("grid1Btn")){
				setValueToPosts();
			}
		}
		
		private void setValueToPosts(){
			// The role dialog's first returned map supplies ID, CODE and NAME for the current post
			// row.
			new ModuleDialog("88010003","角色选择",520,540,null,new Listener<WindowEvent>(){
				@Override
				public void handleEvent(WindowEvent be) {
					if (PublicDefine.IsCloseOK){
						ArrayList<Map<String,Object>> posts = new ArrayList<Map<String,Object>>();
						 posts =PublicDefine.ReturnValues;
						if(!posts.isEmpty()){
							final Map<String,Object> post = posts.get(0);
							DataTableClient dtc = myDataSet.getTableByKeyName("POSTS");
							// When another row already uses the chosen role, an alert is shown.
							// The values below are set right away; after the alert closes, the row
							// count is appended to the current name and code, e.g. "Sales Manager"
							// with 4 rows becomes "Sales Manager4".
							for(int i=0;i<dtc.getRows().size();i++){
								if(dtc.getRow(i)==null) continue;
								if(dtc.getRow(i).get("roleid")==null) continue;
								if(dtc.getRow(i).get("roleid").toString().equals(post.get("ID").toString())){
									MsgBox.alert("角色["+ post.get("NAME") +"]对应的岗位已经存在，请注意设定与之不同的岗位编码和名称！", new MsgBox.AlertCallback() {
										
										@Override
										public void execute() {
								            String postname = DetailTable1.getCurrentRow().getValue("postname").toString()
								            +DetailTable1.getRowCount();
								            String postcode = DetailTable1.getCurrentRow().getValue("postcode").toString()+
								            DetailTable1.getRowCount();
											DetailTable1.getCurrentRow().setValue("postname", postname);
											DetailTable1.getCurrentRow().setValue("postcode", postcode);
											return ;
										}
									});
									break;
								}
							}
							
							if (post.containsKey("ID")) {
								DetailTable1.getCurrentRow().setValue("roleid", post.get("ID"));
							}
							if (post.containsKey("CODE")) {
								DetailTable1.getCurrentRow().setValue("rolecode", post.get("CODE"));
							}
							if (post.containsKey("NAME")) {
								DetailTable1.getCurrentRow().setValue("rolename", post.get("NAME"));
							}
							if(treeOrgDept.getCurrentNode()!=null){
								orgDeptNode = treeOrgDept.getCurrentNode();
							}
							// Name and code are derived only when the post name is empty or still
							// the "新岗位" default from add. Caption "[D01]Sales" with role CODE
							// "MGR" and NAME "Manager" gives name "Sales Manager" and code
							// "MGRD01".
							if(orgDeptNode!=null&&(StringUtil.isEmpty((Object) DetailTable1.getCurrentRow().getValue("postname"))||
							DetailTable1.getCurrentRow().getValue("postname").toString().equals("新岗位"))){
								String deptid = "";
								String deptcode = "";
								String deptName = "";
								deptid = orgDeptNode.getItemID();
								deptName = orgDeptNode.getCaption();
								if(deptName.indexOf("]")>-1){
									deptcode = deptName.substring(deptName.indexOf("[") + 1, deptName.indexOf("]"));
									deptName = deptName.substring(deptName.indexOf("]")+1);
								}

								String postname =deptName+" "+post.get("NAME");
								String postcode = post.get("CODE")+""+deptcode;
								DetailTable1.getCurrentRow().setValue("postname", postname);
								DetailTable1.getCurrentRow().setValue("postcode", postcode);
							}
							DetailTable1.refreshCurrentRow();
							return ;
						}
					}
					
				}
			});
		}
		
		// each character of status drives one button in order: '0' disables, '1' enables, '2' leaves it unchanged
		private void buttonStatus(String status){
			// A null or empty mask leaves every button unchanged.
			if(StringUtil.isEmpty(status)){
				return;
			}
			// List order defines the mapping. For example, "101100000" enables TB1_1, TB1_3 and
			// tbToolbar_2147483646 and disables the other six; every mask in use has exactly nine
			// digits for the nine buttons.
			List<Button> buttonList = new ArrayList<Button>();
			buttonList.add(TB1_1);
			buttonList.add(TB1_2);
			buttonList.add(TB1_3);
			buttonList.add(tbToolbar_2147483646);
			buttonList.add(TB1_4);
			buttonList.add(tbToolbar_2147483645);
			buttonList.add(TB1_5);
			buttonList.add(TB1_6);
			buttonList.add(tbToolbar_2147483644);
			for(int i=0;i<status.getBytes().length;i++){
				if(status.getBytes()[i]=='0'){
					buttonList.get(i).disable();
				}else if(status.getBytes()[i]=='1'){
					buttonList.get(i).enable();
				}else if(status.getBytes()[i]=='2'){
				}
			}
		}
		
		@Override
		public void initNormal() {
			// Maps each standard data action key to a service endpoint; several keys share one
			// endpoint, such as locate, filter and query, or newsheet, prevsheet and nextsheet.
			this.setUrlNormal("locate", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
			this.setUrlNormal("filter", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
			this.setUrlNormal("undoall", "com.calnotor.congou.component.congousys.DataServiceRestImpl.undoAll");
			this.setUrlNormal("saveall", "com.calnotor.congou.component.congousys.DataServiceRestImpl.saveData");
			this.setUrlNormal("export", "com.calnotor.congou.component.congousys.DataServiceRestImpl.exportReport");
			this.setUrlNormal("print", "com.calnotor.congou.component.congousys.DataServiceRestImpl.printDataResouce");
			this.setUrlNormal("newsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet");
			this.setUrlNormal("delsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.delSheet");
			this.setUrlNormal("checksheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.checkSheet");
			this.setUrlNormal("prevsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet");
			this.setUrlNormal("nextsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet");
			this.setUrlNormal("lookup", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getLookupData");
			this.setUrlNormal("sheetlist", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getSheetList");
			this.setUrlNormal("sheetviewlist", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getSheetViewList");
			this.setUrlNormal("pageing", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getPagingDataTable");
			this.setUrlNormal("newsheetid", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getNewSheetID");
			this.setUrlNormal("newserialid", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getNewSerialID");
			this.setUrlNormal("report", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getReportDataResource");
			this.setUrlNormal("addreport", "com.calnotor.congou.component.congousys.DataServiceRestImpl.addReportDataResouce");
			this.setUrlNormal("execproc", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execProc");
			this.setUrlNormal("querytreedata", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getTreeViewData");
			this.setUrlNormal("sysdataset", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execSysDataSet");
			this.setUrlNormal("execdataset", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execDataSet");
			this.setUrlNormal("query", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
		}		
}
