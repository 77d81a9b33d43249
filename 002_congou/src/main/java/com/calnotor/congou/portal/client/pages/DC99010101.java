/*
 * Drives a two-tab page for maintaining module records and the methods that belong to each module.
 * Queries go from the CONDITIONS row to the MODULE_LIST grid, and a chosen row loads MODULE and
 * MODULEMETHODS for the detail tab. Two toolbars edit these tables, and every server exchange is
 * an asynchronous httpExecuteCommand whose callback updates the shared data set. Tab-change
 * handling, the changeTableAdd flag, the tables' ReadOnly flags and updateButtonState together
 * keep the tab shown, the edit mode and the enabled buttons consistent. Saves and deletes mark
 * rows through StatusFlag values ("n" for new, "d" for deleted) before sending the tables to the
 * server.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataEvent;
import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataSetClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.rest.ClientCondition;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.client.widget.UxGrid;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.portal.Portal;
import com.extjs.gxt.ui.client.event.BaseEvent;
import com.extjs.gxt.ui.client.event.TabPanelEvent;
import com.extjs.gxt.ui.client.widget.TabItem;
import com.extjs.gxt.ui.client.widget.TabPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handlers for the page whose widgets and data set come from DC99010101View; the Override methods
 * are the view's event hooks.
 */
public class DC99010101 extends DC99010101View {
	
	//按钮状态初始化
	private final int BTNSTATUS_INIT = 1;		//初始查询化
	/**
	 * Selection state: add, edit, delete and copy are on, while repeal and save stay off until
	 * editing starts.
	 */
	private final int BTNSTATUS_SELECT = 2;		//非编辑状态下查询操作
	private final int BTNSTATUS_EDIT = 3;		//修改状态下查询操作
	
	//获取控件
	private final UxGrid UX_GRID_MODULE_LIST = gridModule;
	/**
	 * Field initializers run after the superclass constructor, so these copy whatever the view's
	 * widget fields hold at that point.
	 */
	private final UxGrid UX_GRID_METHODS_LIST = gridMethod;
	private final TabPanel TAB_LIST_INFO = UxTabControl1;
	private final TabItem TABITEM_LIST = tabItemList;
	private final TabItem TABITEM_INFO = tabItemDetail;
	
	//获取表名
	private final String TABLE_CONDITIONS_MODULE = "CONDITIONS";			//查询工况单
	private final String TABLE_LIST_MODULE = "MODULE_LIST";					//菜单列表信息
	private final String TABLE_INFO_MODULE = "MODULE";						//菜单信息
	private final String TABLE_LIST_MODULEMETHODS = "MODULEMETHODS";		//菜单方法列表信息
	
	//选择表格里面的记录
	private boolean changeTableAdd = false;
	
	/**
	 * Gives the conditions table one empty row; selectList reads its current row and returns
	 * silently without it, so the query button depends on this step.
	 */
	public void OnAfterFormLoad() {
		// 初始化按钮状态
		updateButtonState(BTNSTATUS_INIT);
		
		getMyDataSet().getTableByKeyName(TABLE_CONDITIONS_MODULE).newRow(false);
	}
	/**
	 * 设置按钮状态
	 */
	private void updateButtonState(int value) {
		// 初始态
		if (value == BTNSTATUS_INIT) {
			// Initial state: only add is enabled, because nothing has been loaded yet to edit,
			// copy or delete.
			enableButton("add");
			disableButton("edit");
			disableButton("repeal");
			disableButton("save");
			disableButton("delete");
			disableButton("copy");
		}
		// 非编辑状态下查询动作
		else if (value == BTNSTATUS_SELECT) {
			// Read-only selection: everything except repeal and save, since there are no pending
			// edits to undo or store.
			enableButton("add");
			enableButton("edit");
			disableButton("repeal");
			disableButton("save");
			enableButton("delete");
			enableButton("copy");
		}
		// 编辑状态
		else if (value == BTNSTATUS_EDIT) {
			// Editing: all six buttons are enabled. A value other than the three constants leaves
			// every button as it is.
			enableButton("add");
			enableButton("edit");
			enableButton("repeal");
			enableButton("save");
			enableButton("delete");
			enableButton("copy");
		}
	}
	
	@Override
	public void UxTabControl1OnTabPageChanged(final TabPanelEvent be) {
		// Runs after the tab has already switched, so each branch either accepts the new tab or
		// calls setSelection to move back.
		TabItem item=be.getItem();
		final DataTableClient module=getMyDataSet().getTableByKeyName(TABLE_INFO_MODULE);
		final DataTableClient modulemethods=getMyDataSet().getTableByKeyName(TABLE_LIST_MODULEMETHODS);
		
		//切换页签时，检测信息页签内容是否被改变
		//1.信息页签被改变时，切换页签提示数据被改变
		//2.信息页签未被改变时，切换页签查询列表信息
		if ("tabItemList".equals(item.getItemId())) {
			//1.信息页签被改变时，切换页签提示数据被改变
			if (module.isDirty()||modulemethods.isDirty()) {
				// Leaving the detail tab with unsaved module or method edits asks the user first;
				// the answer arrives later in the callback.
				MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
					@Override
					public void execute(boolean confirm) {
						// Discarding: the detail tables are reset to read-only and emptied, so the
						// next detail view reloads from the server.
						if (confirm) {			
							DataTableClient module=getMyDataSet().getTableByKeyName(TABLE_INFO_MODULE);
							DataTableClient modulemethods=getMyDataSet().getTableByKeyName(TABLE_LIST_MODULEMETHODS);
							module.newRow();
							module.setReadOnly(true);
							module.refreshCurrentRow();
							module.clearAll();
							modulemethods.setReadOnly(true);
							updateButtonState(BTNSTATUS_SELECT);
						} else {
							// Keeping the edits: the flag makes the detail branch of this same
							// handler return early when setSelection fires it again, so the
							// unsaved rows are not reloaded over.
							changeTableAdd = true;
							TAB_LIST_INFO.setSelection(TABITEM_INFO);
							updateButtonState(BTNSTATUS_EDIT);
						}
					}
				});
			}
			//2.信息页签未被改变时，切换页签查询列表信息
			else {
				modulemethods.setReadOnly(true);
				module.newRow();
				module.setReadOnly(true);
				module.refreshCurrentRow();
				module.clearAll();
				updateButtonState(BTNSTATUS_SELECT);
			}
		}
		//选取列表信息的记录
		else if ("tabItemDetail".equals(item.getItemId())) {
			// Set just before a programmatic switch to the detail tab. It is consumed once here so
			// that a switch the code made itself skips the selection check and the selectInfo
			// reload.
			if (changeTableAdd) {
				changeTableAdd = false;
				return;
			}
			// Opening the detail tab by hand needs exactly one selected grid row; with zero or two
			// rows selected the list tab is reselected.
			List<DataRowClient> rows = UX_GRID_MODULE_LIST.getSelectedRow();
			if (rows.size() == 0) {
				showMessage("请选择一行记录！");
				TAB_LIST_INFO.setSelection(TABITEM_LIST);
			} 
			else if (rows.size() > 1) {
				showMessage("只能选择一行记录！");
				TAB_LIST_INFO.setSelection(TABITEM_LIST);
			} 
			else {
				//主键不能编辑
				txtMODULECODE1.setReadOnly(true,true);
				//更新按钮状态
				updateButtonState(BTNSTATUS_SELECT);
				// Fetches the full module and its methods; the detail tab opens read-only in the
				// selection state.
				selectInfo(rows.get(0));
			}
		}
	}
	
	@Override
	public void gridModuleOnDoubleClickGrid(BaseEvent be) {
		// Only a single selection switches tabs; the tab handler then loads that row through
		// selectInfo.
		List<DataRowClient> rows = UX_GRID_MODULE_LIST.getSelectedRow();
		if (rows.size() == 1) {
			TAB_LIST_INFO.setSelection(TABITEM_INFO);
		}
	}
	
	@Override
	public void TB1OnToolButtonClick(String funcType) {
		final DataTableClient module=getMyDataSet().getTableByKeyName(TABLE_INFO_MODULE);
		final DataTableClient modulemethods=getMyDataSet().getTableByKeyName(TABLE_LIST_MODULEMETHODS);

		/*
		 * 新增
		 */
		if (funcType.equals("add")) {
			//主键可编辑
			txtMODULECODE1.setReadOnly(true,false);
			//更新按钮状态
			updateButtonState(BTNSTATUS_EDIT);
			// updateButtonState enables edit in the edit state, so it is turned off again for a
			// record that is not yet saved.
			disableButton("edit");
			
			//列表页签和信息页签
			if ("tabItemList".equals(TAB_LIST_INFO.getSelectedItem().getItemId())) {
				// On the list tab there is nothing loaded to lose, so a new record is requested
				// straight away.
				infoAdd(null);
			}
			else if (module.isDirty()||modulemethods.isDirty()) {
				MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
					@Override
					public void execute(boolean confirm) {
						if (confirm) {
							DataTableClient module=getMyDataSet().getTableByKeyName(TABLE_INFO_MODULE);
							DataTableClient method=getMyDataSet().getTableByKeyName(TABLE_LIST_MODULEMETHODS);
							// After confirmation the current module and method rows are dropped
							// before infoAdd builds the blank record.
							module.newRow(false);
							module.clearAll();
							method.clearAll();
							infoAdd(null);
						}
					}
				});
			}
			else {
				infoAdd(null);
			}
		}
		
		/**
		 * 修改
		 */
		else if (funcType.equals("edit")) {
			//主键不能编辑
			txtMODULECODE1.setReadOnly(true,true);
			
			//列表页签
			if ("tabItemList".equals(TAB_LIST_INFO.getSelectedItem().getItemId())) {
				// Editing from the list needs exactly one selected row, the same rule the tab
				// handler uses.
				List<DataRowClient> rows = UX_GRID_MODULE_LIST.getSelectedRow();
				if (rows.size() < 1) {
					showMessage("请选择一行记录进行修改！");
				} else if (rows.size() > 1) {
					showMessage("只能选择一行记录进行修改！");
				} 
				else {
					if (rows.size() == 1) {
						// ReadOnly is assigned directly and refreshCurrentRow is called only when
						// a current row exists, so a table that has not been loaded is skipped.
						module.ReadOnly = false;
						if (module.getCurrentRow() != null)
							module.refreshCurrentRow();
						modulemethods.ReadOnly = false;
						if (modulemethods.getCurrentRow() != null)
							modulemethods.refreshCurrentRow();
						selectInfo(rows.get(0));
						// selectInfo has already been called on the previous line, so the flag
						// stops the tab handler from loading the row a second time.
						changeTableAdd = true;
						TAB_LIST_INFO.setSelection(TABITEM_INFO);
						updateButtonState(BTNSTATUS_EDIT);
					}
				}
			}
			//信息页签
			else {
				// A detail record that is already editable is left alone; edit only turns a
				// read-only record into an editable one.
				if (!module.ReadOnly)
					return;
				module.ReadOnly = false;
				if (module.getCurrentRow() != null)
					module.refreshCurrentRow();
				modulemethods.ReadOnly = false;
				if (modulemethods.getCurrentRow() != null)
					modulemethods.refreshCurrentRow();
				updateButtonState(BTNSTATUS_EDIT);
			}
		}
		
		/**
		 * 放弃
		 */
		else if (funcType.equals("repeal")) {
			// Undoes pending changes on the module table only; method rows have their own
			// rowrepeal button on the second toolbar.
			module.rejectChanges();
		}
		
		/**
		 * 复制
		 */
		else if (funcType.equals("copy")) {
			//页签列表
			if ("tabItemList".equals(TAB_LIST_INFO.getSelectedItem().getItemId())) {
				List<DataRowClient> rows = UX_GRID_MODULE_LIST.getSelectedRow();
				if (rows.size() < 1) {
					showMessage("请选择一行记录进行复制！");
				}else if (rows.size() > 1) {
					showMessage("只能选择一行记录进行复制！");
				} else if (rows.size() == 1) {
					// Both tables are made writable before copyModule, whose later infoAdd fills
					// them with the copied values.
					module.ReadOnly = false;
					if (module.getCurrentRow() != null) {
						module.refreshCurrentRow();
					}
					modulemethods.ReadOnly = false;
					if (modulemethods.getCurrentRow() != null) {
						modulemethods.refreshCurrentRow();
					}
					// Asynchronous: copyModule fetches the source module's methods and then calls
					// infoAdd, which builds new rows under a fresh id.
					copyModule(rows.get(0));
					
					//主键可编辑
					txtMODULECODE1.setReadOnly(true,false);
					changeTableAdd = true;
					TAB_LIST_INFO.setSelection(TABITEM_INFO);
					updateButtonState(BTNSTATUS_EDIT);
				}
			}
			//页签信息
			else {
				// A copy from the detail tab is allowed only while the record is read-only, that
				// is, with no edit in progress.
				if (!module.ReadOnly) {
					showMessage("请先保存当前数据！");
					return;
				}
				copyModule(module.getCurrentRow());
				//主键可编辑
				txtMODULECODE1.setReadOnly(true,false);
				updateButtonState(BTNSTATUS_EDIT);
			}
		}
		
		/**
		 * 删除
		 */
		else if (funcType.equals("delete")) {
			if ("tabItemList".equals(TAB_LIST_INFO.getSelectedItem().getItemId())) {
				// The list is captured as final so that the confirm callback deletes the rows that
				// were selected when delete was pressed.
				final List<DataRowClient> rows = UX_GRID_MODULE_LIST.getSelectedRow();
				if (rows.size() == 0) {
					showMessage("请选择需要删除的记录");
					return;
				}
				
				MsgBox.confirm("是否删除所选记录？", new MsgBox.ConfirmCallback() {
					@Override
					public void execute(boolean confirm) {
						if (confirm) {							
							// The list table name is passed on; listDelete swaps it for the module
							// table name inside the request JSON.
							listDelete(TABLE_LIST_MODULE, rows);
						}
					}
				});
			}
			else {
				// No current detail row means there is nothing to delete.
				final DataRowClient row_ent = module.getCurrentRow();
				if (row_ent == null)
					return;
				// A row flagged "n" has never been saved, so it is dropped on the client without a
				// server request.
				if ("n".equals(row_ent.getValue(DataTableClient.StatusFlag))) {
					MsgBox.confirm("是否删除新增记录？", new MsgBox.ConfirmCallback() {
						@Override
						public void execute(boolean confirm) {
							if (confirm) {
								DataTableClient module=getMyDataSet().getTableByKeyName(TABLE_INFO_MODULE);
								module.newRow(false);
								module.ReadOnly = true;
								if (module.getCurrentRow() != null)
									module.refreshCurrentRow();
								module.clearAll();
								UX_GRID_METHODS_LIST.getDataTable().clearAll();
								UX_GRID_METHODS_LIST.getDataTable().ReadOnly = true;
								TAB_LIST_INFO.setSelection(TABITEM_LIST);
							}
						}
					});
				}
				else {
					// A saved record goes through infoDelete and the page returns to the list tab
					// after the user confirms.
					MsgBox.confirm("是否删除该记录", new MsgBox.ConfirmCallback() {
						@Override
						public void execute(boolean confirm) {
							if (confirm) {
								infoDelete(TABLE_INFO_MODULE, module.getCurrentRow());
								TAB_LIST_INFO.setSelection(TABITEM_LIST);
							}
						}
					});
				}
			}
		}
		
		/**
		 * 保存
		 */
		else if (funcType.equals("save")) {
			// Nothing can be saved from the list tab or from a read-only record.
			if ("tabItemList".equals(TAB_LIST_INFO.getSelectedItem().getItemId())||module.ReadOnly) {
				showMessage("没有需要保存的数据！");
				return;
			} else if (!module.isDirty()&&!modulemethods.isDirty()) {
				// An editable record with no changes is closed back to read-only and reported as
				// saved, without any server call.
				module.ReadOnly = true;
				modulemethods.ReadOnly = true;
				if (module.getCurrentRow() != null)
					module.refreshCurrentRow();
				if (modulemethods.getCurrentRow() != null)
					modulemethods.refreshCurrentRow();
				
				showMessage("保存成功！");
				updateButtonState(BTNSTATUS_SELECT);
				return;
			} else {
				// Validates both tables and sends them together in one request.
				infoSave();
			}
		}
		
		/**
		 * 退出
		 */
		else if (funcType.equals("exit")) {
			// Closes at once when both detail tables are clean; otherwise it asks before
			// discarding.
			if (!module.isDirty()&&!modulemethods.isDirty()) {
				Portal.closeCurrentPage();
			}
			else {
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

	/**
	 * Row-level toolbar for the methods grid. Any of its buttons first switches a read-only module
	 * into edit mode, and the methods table is always made writable.
	 */
	@Override
	public void TB2OnToolButtonClick(String funcType) {
		final DataTableClient module=getMyDataSet().getTableByKeyName(TABLE_INFO_MODULE);
		final DataTableClient modulemethods=getMyDataSet().getTableByKeyName(TABLE_LIST_MODULEMETHODS);
		
		if (module.ReadOnly) {
			//主键不能编辑
			txtMODULECODE1.setReadOnly(true,true);
			module.ReadOnly = false;
			if (module.getCurrentRow() != null) {
				module.refreshCurrentRow();
			}
			updateButtonState(BTNSTATUS_EDIT);
		}
		
		modulemethods.ReadOnly = false;
		
		/**
		 * 行增加
		 */
		if (funcType.equals("rowadd")) {
			// A null return from newRow stops the handler before any value is set.
			DataRowClient row = modulemethods.newRow();
			if (row == null)
				return;
			modulemethods.refreshCurrentRow();
			// Links the new method to the module row shown in the detail tab.
			row.setValue("moduleid", module.getCurrentRow().get("moduleid"));
			row.setValue("entid", PublicDefine.GetEntID());
			// The row count is read after newRow returns; with a count of 3 at that point,
			// methodid is 3 and methodcode is none3.
			row.setValue("methodid", modulemethods.getRowCount());
			row.setValue("methodcode", "none" + modulemethods.getRowCount());
			row.setValue("methodname", "新方法");
			row.setValue("permission", "1");// 默认为选中
		}
		
		/**
		 * 行删除
		 */
		else if (funcType.equals("rowdel")) {
			final List<DataRowClient> rows = UX_GRID_METHODS_LIST.getSelectedRow();
			if (rows.size() <= 0) {
				showMessage("请选择需要删除的记录！");
				return;
			}
			// New rows are removed outright, while saved rows are flagged "d" so that the next
			// save sends their deletion; infoSave skips "d" rows when validating.
			for (DataRowClient srow : rows) {
				if ("n".equals(srow.getValue(DataTableClient.StatusFlag))) 
					modulemethods.removeRow(srow);
				else 
					srow.setValue(DataTableClient.StatusFlag, "d");
			}
			// Redraws the grid so the flag changes show without waiting for another event.
			UX_GRID_METHODS_LIST.refresh();
		}
		
		/**
		 * 行放弃
		 */
		else if (funcType.equals("rowrepeal")) {
			// Undoes pending changes on the methods table only.
			modulemethods.rejectChanges();
		}
		
		/**
		 * 全选
		 */
		else if (funcType.equals("selall")) {
			// Sets permission to "1" on every method row.
			DataTableClient dtc = getMyDataSet().getTableByKeyName(TABLE_LIST_MODULEMETHODS);
			for (DataRowClient row : dtc.getRows()) {
				row.setValue("permission", "1");
			}
		}
		
		/**
		 * 反选
		 */
		else if (funcType.equals("invert")) {
			DataTableClient dtc = getMyDataSet().getTableByKeyName(TABLE_LIST_MODULEMETHODS);
			for (DataRowClient row : dtc.getRows()) {
				// "1" becomes "0" and any other value, including "0", becomes "1".
				if ("1".equals(row.getValue("permission").toString())) {
					row.setValue("permission", "0");
				}
				else {
					row.setValue("permission", "1");
				}
			}
		}
	}

	@Override
	public void btnSubmitOnButtonClick() {
		// The button state changes right away, while the query result arrives later in the
		// callback.
		selectList();
		updateButtonState(BTNSTATUS_SELECT);
	}
	@Override
	public void btnResetOnButtonClick() {
		// Empties DetailTable1 and starts it again with one fresh row.
		DetailTable1.clear();
		DetailTable1.newRow();
	}
	
	public void UxGrid1OnDoubleClickGrid(BaseEvent e) {
		// Switches tabs whatever the selection; the tab handler then applies its one-row rule.
		TAB_LIST_INFO.setSelection(TABITEM_INFO);
	}
	
	/**
	 * 请求列表信息
	 */
	public void selectList() {
		DataTableClient conditions=getMyDataSet().getTableByKeyName(TABLE_CONDITIONS_MODULE);
		DataTableClient module=getMyDataSet().getTableByKeyName(TABLE_LIST_MODULE);
		DataTableClient modulemethods=getMyDataSet().getTableByKeyName(TABLE_LIST_MODULEMETHODS);
		// Both tables are made read-only before the query, so list results always start in
		// non-edit mode.
		modulemethods.ReadOnly = true;
		module.ReadOnly = true;
		
		DataRowClient row=conditions.getCurrentRow();
		// Without a conditions row no request is sent and no message is shown.
		if (row==null){
			return;
		}
		
		ClientData cd=createClientData();
		cd.setPageSize(0);//page size 设置为 0，查询时无分页
		ClientCondition cc=cd.getConditionTable(TABLE_LIST_MODULE);
		cc.addCondition("MODULECODE", (String) row.getValue("modulecode"));
		String moduleName = null;
		// Each underscore in the name gets a backslash in front of it: "a_b" becomes "a\_b". Names
		// without underscores, and null, are passed on unchanged.
		moduleName = (String) (row.getValue("modulename") != null
				&& row.getValue("modulename").toString().contains("_") ? row
				.getValue("modulename").toString().replaceAll("_", "\\\\_")
				: row.getValue("modulename"));

		cc.addCondition("MODULENAME",moduleName);
		cc.addCondition("MODULETYPEID", (String) row.getValue("moduletypeid"));
		String json=cd.toJSONString();
		// The callback loads the reply into MODULE_LIST in myDataSet; an empty result clears the
		// list and tells the user.
		httpExecuteCommand("runtime.module.getModule", json, new DataCallback<String>(){
			@Override
			public void onCallback(String result, boolean success, String message) {
				if(!success){
					showMessage("提示："+message);
					return;
				}
				try{
					DataTableClient dtc=JsonConvert.Json2DataTable(myDataSet, TABLE_LIST_MODULE, TABLE_LIST_MODULE, result, false);
					if(dtc==null||dtc.getRowCount()==0){
						getMyDataSet().getTableByKeyName(TABLE_LIST_MODULE).clearAll();
						showMessage("没有符合条件的结果！");
						return;
					}
					
					//清空数据并刷新数据
					UX_GRID_MODULE_LIST.clearAllSelected();
					UX_GRID_MODULE_LIST.setAutoSelectFirstRow(false);
					UX_GRID_MODULE_LIST.refresh();
				}catch(Exception e){
					e.printStackTrace();
					showMessage("提示："+e.getMessage());
				}
			}
		});
	}
	
	
	/**
	 *请求详细信息
	 */
	public void selectInfo(final DataRowClient row) {
		// A null row shows a prompt and sends no request.
		if (row==null){
			showMessage("请选择记录！");
			return;
		}
		
		// Points the detail table at the chosen list row, and the grid selection is kept in step
		// with it.
		myDataSet.getTableByKeyName(TABLE_INFO_MODULE).setCurrentRowID(row);
		UX_GRID_MODULE_LIST.select(row, true);
		
		ClientData cd = createClientData();
		cd.setPageSize(0);// page size 设置为 0，查询时无分页
		ClientCondition cc = cd.getConditionTable(TABLE_INFO_MODULE);
		// The module is looked up by its moduleid only.
		cc.addCondition("moduleid", row.get("moduleid").toString());

		String json = cd.toJSONString();
		httpExecuteCommand("runtime.module.getModuleInfo", json, new DataCallback<String>(){
			@Override
			public void onCallback(String result, boolean success, String message) {
				if(!success){
					showMessage("提示："+message);
					return;
				}
				
				try{
					// The same reply fills both the module table and the methods table.
					JsonConvert.Json2DataTable(myDataSet, TABLE_INFO_MODULE, TABLE_INFO_MODULE, result, true);
					DataTableClient modulemethods=JsonConvert.Json2DataTable(myDataSet, TABLE_LIST_MODULEMETHODS, TABLE_LIST_MODULEMETHODS, result, true);
					// With no method rows in the reply the methods table is cleared, so methods of
					// the previously shown module do not stay on screen.
					if(modulemethods==null||modulemethods.getRowCount()==0){
						getMyDataSet().getTableByKeyName(TABLE_LIST_MODULEMETHODS).clearAll();
						return;
					} 
					
					UX_GRID_METHODS_LIST.setAutoSelectFirstRow(false);
					UX_GRID_METHODS_LIST.clearAllSelected();
				}catch(Exception e){
					e.printStackTrace();
					showMessage("提示："+e.getMessage());
				}
			}
		});
	}
	
	
	/**
	 * 列表信息删除
	 */
	public void listDelete(final String tableName,final List<DataRowClient> rows){
		// Deletes a batch of list rows in one request.
		final DataTableClient dtc=getMyDataSet().getTableByKeyName(tableName);
		
		//系统的模块不能被删除
		for (int i = 0; i < rows.size(); i++) {
			DataRowClient row = rows.get(i);
			if(row.getValue("modulecode").toString().startsWith("99")){
				showMessage("系统模块不允许被删除！");
				return;
			}
		}
		
		// The table is writable only while rows are flagged "d" and serialized, and it is
		// read-only again before the request goes out.
		dtc.setReadOnly(false);
		for(int i = 0; i < rows.size(); i++){
			rows.get(i).setValue(DataTableClient.StatusFlag, "d");
		}
		
		ClientData cd = createClientData();
		cd.setTableClient(dtc);
		String json = cd.toJSONString();
		
		dtc.setReadOnly(true);
		// Renames the table in the JSON from MODULE_LIST to MODULE, so the request names the
		// module table rather than the list table.
		json=json.replace("\"datatable\":\"" + TABLE_LIST_MODULE + "\"", "\"datatable\":\"" + TABLE_INFO_MODULE + "\"");
		httpExecuteCommand("runtime.module.deleteModuleInfo", json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				DataTableClient client = getMyDataSet().getTableByKeyName(tableName);
				if (!success) {
					//提示异常，标记回滚
					client.setFiresEvents(false);
					for (DataRowClient row : rows) {
						row.setValue(DataTableClient.StatusFlag, null);
					}
					client.setFiresEvents(true);
					showMessage("提示：" + message);
					return;
				}
				// Rows leave the client table only after the server reports success.
				for (DataRowClient row : rows) {
					client.removeRow(row);
				}
				showMessage("删除成功！");
			}
		});
	}
	
	
	/**
	 * 信息删除
	 */
	public void infoDelete(final String tableName,final DataRowClient row){
		// Deletes the single detail record by flagging it "d" and sending its table through the
		// save command.
		final DataTableClient dtc=getMyDataSet().getTableByKeyName(tableName);
		
		//系统的模块不能被删除
		if(row.getValue("modulecode").toString().startsWith("99")){
			showMessage("系统模块不允许被删除！");
			return;
		}
		
		dtc.setReadOnly(false);
		row.setValue(DataTableClient.StatusFlag, "d");
		
		ClientData cd = createClientData();
		cd.setTableClient(dtc);
		String json = cd.toJSONString();
		
		dtc.setReadOnly(true);
		// The deletion is carried by saveModuleInfo through the "d" flag; there is no separate
		// delete call here.
		httpExecuteCommand("runtime.module.saveModuleInfo", json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				DataTableClient client = getMyDataSet().getTableByKeyName(tableName);
				if (!success) {
					//提示异常，标记回滚
					client.setFiresEvents(false);
					row.setValue(DataTableClient.StatusFlag, null);
					client.setFiresEvents(true);
					showMessage("提示：" + message);
					return;
				}
				
				// On success the detail table is emptied, because the record no longer exists.
				client.clearAll();
				showMessage("删除成功！");
			}
		});
	}
	
	
	/**
	 * 信息增加
	 * @param map
	 */
	public void infoAdd(final Map<String,List<Map<String,Object>>> map){
		// Every new record first asks the server for a guid. A null map builds a blank module,
		// while a map from copyModule fills the MODULE and METHOD rows.
		String json = createClientData().toJSONString();
		super.httpExecuteCommand("runtime.generic.reqGuidAndCode", json,new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success,String message) {
				if(!success){
					showMessage("提示："+message);
					return;
				}
				
				try {
					DataTableClient managetagrule = JsonConvert.Json2DataTable("MANAGETAGRULE", result);
					// The new module id is the guid from the current row of the MANAGETAGRULE
					// table in the reply.
					String id = (String) managetagrule.getCurrentRow().get("guid");
					DataTableClient module = myDataSet.getTableByKeyName(TABLE_INFO_MODULE);
					DataTableClient method = myDataSet.getTableByKeyName(TABLE_LIST_MODULEMETHODS);
					// Method rows are cleared before new ones are added, so rows of the previous
					// module are never saved under the new id.
					method.clearAll();
					module.setReadOnly(false);
					method.setReadOnly(false);
					if(map==null){
						DataRowClient row_ent = module.newRow();
						row_ent.setValue("moduleid", id);	//模块ID
						row_ent.setValue("entid", PublicDefine.GetEntID());//企业ID
						// A blank module starts with a height of 100, which passes both height
						// checks at save time.
						row_ent.setValue("moduleheight", 100);//模块高度
					}//复制
					else{
						// copyModule puts exactly one map in MODULE, so this loop adds one row;
						// all copied rows get the new id rather than the source id.
						List<Map<String, Object>> list_module = map.get("MODULE");
						for(int i = 0; i < list_module.size(); i++){
							DataRowClient row_ent = module.newRow();
							Map<String, Object> map_module = list_module.get(i);
							row_ent.setValue("moduleid", id);	//模块ID
							row_ent.setValue("entid", PublicDefine.GetEntID());//企业ID
							row_ent.setValue("modulecode", map_module.get("modulecode"));//模块编号
							row_ent.setValue("modulename", map_module.get("modulename"));//模块名称
							row_ent.setValue("moduletypeid", map_module.get("moduletypeid"));//模块类别
							row_ent.setValue("modulesname", map_module.get("modulesname"));//模块简称
							row_ent.setValue("modulescode", map_module.get("modulescode"));//模块快捷键
							row_ent.setValue("moduleorglevelid",map_module.get("moduleorglevelid"));//适用级别
							row_ent.setValue("moduledesc",map_module.get("moduledesc"));//模块功能说明
							row_ent.setValue("icon", map_module.get("icon"));//模块图标
							row_ent.setValue("helpcode",map_module.get("helpcode"));//帮助信息编号
							row_ent.setValue("hint",map_module.get("hint"));//模块提示信息
							row_ent.setValue("execmodule",map_module.get("execmodule"));//执行类
							row_ent.setValue("moduleheight",map_module.get("moduleheight"));//模块高度
							row_ent.setValue("version",map_module.get("version"));//模块版本
							row_ent.setValue("execpara1",map_module.get("execpara1"));//执行参数1
							row_ent.setValue("execpara2",map_module.get("execpara2"));//执行参数2
							row_ent.setValue("execpara3",map_module.get("execpara3"));//执行参数3
							row_ent.setValue("tips",map_module.get("tips"));			//系统提示
						}
						
						// Each copied method takes the new moduleid and keeps its code, name and
						// permission.
						List<Map<String, Object>> list_method = map.get("METHOD");
						for (int i = 0; i < list_method.size(); i++) {
							DataRowClient row_met = method.newRow();
							Map<String, Object> map_method = list_method.get(i);
							row_met.setValue("moduleid", id);		//模块ID
							row_met.setValue("entid",PublicDefine.GetEntID());//企业ID
							row_met.setValue("methodcode", map_method.get("methodcode"));//方法编号
							row_met.setValue("methodname", map_method.get("methodname"));//方法名称
							row_met.setValue("methodscode", map_method.get("methodscode"));//方法快捷键
							row_met.setValue("methodsname", map_method.get("methodsname"));//方法快捷名称
							row_met.setValue("methoddesc",map_method.get("methoddesc"));//方法功能说明
							row_met.setValue("permission",map_method.get("permission"));//权限
						}
					}
					
					module.refreshCurrentRow();
					System.out.println(module.getCurrentRow());
					// When the add started on the list tab, the flag lets the switch to the detail
					// tab happen without reloading a record.
					if ("tabItemList".equals(TAB_LIST_INFO.getSelectedItem().getItemId())) {
						changeTableAdd = true;
						TAB_LIST_INFO.setSelection(TABITEM_INFO);
					}	
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 信息保存
	 */
	public void infoSave(){
		
		// Validates, then sends the module and its methods in one request.
		DataTableClient module=getMyDataSet().getTableByKeyName(TABLE_INFO_MODULE);
		DataTableClient modulemethods=getMyDataSet().getTableByKeyName(TABLE_LIST_MODULEMETHODS);
		
		String[][] keys_conditions_values_module =  getSaveBeforeFields_module();
		// The first failing module field stops the save; the message naming it comes from
		// beforeSaveCheck.
		if (!beforeSaveCheck(module.getCurrentRow(), keys_conditions_values_module)) {
			return;
		}
		
		//验证方法表数据
		String[][] keys_conditions_values_method = getSaveBeforeFields_method();
		
		// Rows flagged "d" are skipped, since they are being deleted and need not pass the
		// required-field checks.
		for (int i = 0; i < modulemethods.getRowCount(); i++) {
			DataRowClient row = modulemethods.getRow(i);
			if("d".equals(row.getValue(DataTableClient.StatusFlag))){
				continue;
			}
			if(!beforeSaveCheck(modulemethods.getRow(i), keys_conditions_values_method)){
				return;
			}
		}
		
		ClientData cd=createClientData();
		// Both tables go into the same ClientData, so the server receives the module and its
		// methods together.
		cd.setTableClient(module);
		cd.setTableClient(modulemethods);
		String json=cd.toJSONString();
		super.httpExecuteCommand("runtime.module.saveModuleInfo", json,new DataCallback<String>(){
			@Override
			public void onCallback(String result, boolean success,String message) {
				if(!success){
					showMessage("保存失败"+(message.isEmpty()?"!":"："+message));
					return;
				}
				try{
					DataTableClient module=getMyDataSet().getTableByKeyName(TABLE_INFO_MODULE);
					DataTableClient modulemethods=getMyDataSet().getTableByKeyName(TABLE_LIST_MODULEMETHODS);
					// Success returns both tables to read-only and clears the delete marks before
					// merging the server's reply through saveDataComplate.
					module.ReadOnly = true;
					if (module.getCurrentRow() != null)
						module.refreshCurrentRow();
					modulemethods.ReadOnly = true;
					if (modulemethods.getCurrentRow() != null)
						modulemethods.refreshCurrentRow();
					//取消删除标记
					refreshDeleteDataTable(TABLE_LIST_MODULEMETHODS);
					
					saveDataComplate(JsonConvert.Json2DataSet(result));
					showMessage("保存成功！");
					updateButtonState(BTNSTATUS_SELECT);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	
	
	
	/**
	 *  模块复制
	 * @param row_module
	 */
	public void copyModule(final DataRowClient row_module){
		// A null source row shows a prompt and sends no request.
		if(row_module==null){
			showMessage("请选择记录！");
			return;
		}
		
		ClientData cd = createClientData();
		cd.setPageSize(0);// page size 设置为 0，查询时无分页
		ClientCondition cc = cd.getConditionTable(TABLE_INFO_MODULE);
		// Uses the same getModuleInfo query as selectInfo, but only the method rows of the reply
		// are used.
		cc.addCondition("moduleid", row_module.get("moduleid").toString());

		String json = cd.toJSONString();
		httpExecuteCommand("runtime.module.getModuleInfo", json, new DataCallback<String>(){
			@Override
			public void onCallback(String result, boolean success, String message) {
				if(!success){
					showMessage("提示："+message);
					return;
				}
				Map<String,List<Map<String, Object>>> tempMap=new HashMap<String, List<Map<String,Object>>>();
				try{
					DataSetClient dataSet= JsonConvert.Json2DataSet(result);
					DataTableClient tempMethod = dataSet.getTable("MODULEMETHODS");
					
					//获取主表的数据
					List<Map<String, Object>> tempListMod=new ArrayList<Map<String, Object>>();
					Map<String, Object> tempMapMod=new HashMap<String, Object>();
					// modulecode is blanked, so the copy cannot be saved until a new code is
					// entered; the isNull rule rejects "" at save time.
					tempMapMod.put("modulecode", "");
					// Module fields come from the list row passed in, not from the server reply.
					tempMapMod.put("modulename", row_module.getValue("modulename"));
					tempMapMod.put("moduletypeid", row_module.getValue("moduletypeid"));
					tempMapMod.put("modulesname", row_module.getValue("modulesname"));
					tempMapMod.put("modulescode", row_module.getValue("modulescode"));
					tempMapMod.put("moduleorglevelid",row_module.getValue("moduleorglevelid"));
					tempMapMod.put("moduledesc", row_module.getValue("moduledesc"));
					tempMapMod.put("icon", row_module.getValue("icon"));
					tempMapMod.put("helpcode", row_module.getValue("helpcode"));
					tempMapMod.put("hint", row_module.getValue("hint"));
					tempMapMod.put("execmodule", row_module.getValue("execmodule"));
					tempMapMod.put("moduleheight", row_module.getValue("moduleheight"));
					tempMapMod.put("version", row_module.getValue("version"));
					tempMapMod.put("execpara1", row_module.getValue("execpara1"));
					tempMapMod.put("execpara2", row_module.getValue("execpara2"));
					tempMapMod.put("execpara3", row_module.getValue("execpara3"));
					tempMapMod.put("tips", row_module.getValue("tips"));		//系统提示
					tempListMod.add(tempMapMod);								//存入表信息
					tempMap.put("MODULE", tempListMod);
					
					//获取副表的数据
					List<Map<String, Object>> tempListMet=new ArrayList<Map<String, Object>>();
					// If the reply has no MODULEMETHODS table, METHOD is an empty list and infoAdd
					// adds no method rows.
					if(tempMethod!=null){
						for(int i=0;i<tempMethod.getRowCount();i++){
							Map<String,Object> tempMapMet=new HashMap<String,Object>();
							DataRowClient row_method=tempMethod.getRow(i);
							tempMapMet.put("methodcode", row_method.getValue("methodcode"));
							tempMapMet.put("methodname", row_method.getValue("methodname"));
							tempMapMet.put("methodscode", row_method.getValue("methodscode"));
							tempMapMet.put("methodsname", row_method.getValue("methodsname"));	
							tempMapMet.put("methoddesc", row_method.getValue("methoddesc"));	
							tempMapMet.put("permission", row_method.getValue("permission"));
							tempListMet.add(tempMapMet);
						}
					}
					//存入表信息
					tempMap.put("METHOD", tempListMet);

					// Hands the collected values to infoAdd, which fetches a new guid and builds
					// the rows.
					infoAdd(tempMap);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 保存前按字段条件校验行数据
	 * @return 校验通过返回true
	 */
	public boolean beforeSaveCheck(DataRowClient dataRowClient,String[][] keys_conditions_values) {
		// Each rule is a {field, condition} pair checked in array order; the first failure shows a
		// message using the column caption and returns false.
		for(int i=0;i<keys_conditions_values.length;i++){
			String[] key_condition_value=keys_conditions_values[i];
			String key = key_condition_value[0];
			String condition=key_condition_value[1];
			Object value = dataRowClient.getValue(key);
			
			/** 不能为空 */
			if ("isNull".equals(condition)) {
				// isNull rejects both a null value and the empty string.
				if(value==null||value.toString().isEmpty()){
					showMessage("【" + dataRowClient.getDataTable().getColumn(key).getCaption() + "】不能为空！");
					return false;
				}
			} 
			/** 只能为数字 */
			else if ("isNumber".equals(condition)) {
				// The pattern also matches "", so an empty value passes; "12a" fails. The value
				// must not be null here, which is why the module rules check moduleheight with
				// isNull first.
				String format = "[0-9]*";
				if (!value.toString().matches(format)) {
					showMessage("【" + dataRowClient.getDataTable().getColumn(key).getCaption() + "】只能是数字！");
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * 获取保存前需要检查的字段（主表）
	 * @return 存入二维数组形式
	 */
	public String[][] getSaveBeforeFields_module(){
		// moduleheight appears twice so that the isNull check runs before the isNumber check on
		// the same field.
		String[][] keys_conditions={
					{"moduleid" ,"isNull"}, 
					{"modulecode" ,"isNull"},
					{"modulename" ,"isNull"},
					{"moduletypeid" ,"isNull"},
					{"moduleorglevelid" ,"isNull"},
					{"moduleheight" ,"isNull"},
					{"moduleheight" ,"isNumber"}
		};
		return keys_conditions;
	}
	
	/**
	 * 获取保存前需要检查的字段（方法次表）
	 * @return 存入二维数组形式
	 */
	public String[][] getSaveBeforeFields_method(){
		// Method rows must have a module id, a code and a name.
		String[][] keys_conditions={
					{"moduleid" ,"isNull"}, 
					{"methodcode" ,"isNull"},
					{"methodname" ,"isNull"}
		};
		return keys_conditions;
	}
	
	
	/**
	 * Reacts to edits in the detail fields. The checks only show a message; the handler does not
	 * change the value.
	 */
	public void Detail3OnSetText(DataEvent e) {
		e.getDataRow();
		String fieldName = e.getFieldName();
		e.getOldValue();
		String newValue = e.getNewValue();
		if(fieldName.equalsIgnoreCase("MODULECODE")){
			// Warns when a module code starts with "99", the same prefix that the delete methods
			// refuse.
			if(newValue.toString().startsWith("99")){
				showMessage("新增模块请勿以'99'开头！");
				return;
			}
		}else if(fieldName.equalsIgnoreCase("MODULEHEIGHT")){
			// The height must be digits and at most five characters: "123456" and "12a" trigger
			// the message, while "" passes.
			if(!newValue.toString().matches("[0-9]*")||newValue.toString().length()>5){
				showMessage("模块高度必须小于等于5位数！");
				return;
			}
		}
	}
	
	@Override
	public void initNormal() {
		// Maps each action key to a service method name on the same class. Several keys share a
		// target: locate, filter and query go to getDataSource, and newsheet, prevsheet and
		// nextsheet go to showSheet.
		setUrlNormal("locate","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.getDataSource");
		setUrlNormal("filter","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.getDataSource");
		setUrlNormal("undoall","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.undoAll");
		setUrlNormal("saveall","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.saveData");
		setUrlNormal("export","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.exportReport");
		setUrlNormal("print","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.printDataResouce");
		setUrlNormal("newsheet","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.showSheet");
		setUrlNormal("delsheet","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.delSheet");
		setUrlNormal("checksheet","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.checkSheet");
		setUrlNormal("prevsheet","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.showSheet");
		setUrlNormal("nextsheet","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.showSheet");
		setUrlNormal("lookup","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.getLookupData");
		setUrlNormal("sheetlist","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.getSheetList");
		setUrlNormal("sheetviewlist","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.getSheetViewList");
		setUrlNormal("pageing","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.getPagingDataTable");
		setUrlNormal("newsheetid","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.getNewSheetID");
		setUrlNormal("newserialid","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.getNewSerialID");
		setUrlNormal("report","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.getReportDataResource");
		setUrlNormal("addreport","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.addReportDataResouce");
		setUrlNormal("execproc","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.execProc");
		setUrlNormal("querytreedata","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.getTreeViewData");
		setUrlNormal("sysdataset","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.execSysDataSet");
		setUrlNormal("execdataset","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.execDataSet");
		setUrlNormal("query","com.calnotor.congou.component.congousys."+"DataServiceRestImpl.getDataSource");
	}

}
