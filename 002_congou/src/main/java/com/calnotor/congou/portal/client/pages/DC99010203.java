/*
 * Runs a two-tab page for main-page records: the list tab shows them in GRID_PAGE, and the info
 * tab shows one record with its favorite, plugin and role resources. Resources are picked by
 * moving rows from search grids (the _N grids) into selected grids (the _Y grids). Toolbar clicks
 * reach TB1OnToolButtonClick, which checks for unsaved changes and hands off to infoAdd, infoEdit,
 * copyMainPage, infoSave or infoDelete. Each of these sends a ClientData JSON to a named server
 * command and updates the local tables in the callback. Edit mode is held in the read-only flag of
 * the MAINPAGE table, and changeTableAdd lets code switch tabs without the tab handler reloading
 * the record. A copy fetches a record's detail and passes it as a map into infoAdd, which first
 * asks the server for a fresh guid.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.DataCallback;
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

public class DC99010203 extends DC99010203View {

	/**
	 * Codes passed to updateButtonState: SELECT is for viewing and searching, EDIT is for add,
	 * edit and copy. Any other value leaves the buttons as they are.
	 */
	private final int BTNSTATUS_SELECT = 2,
			BTNSTATUS_EDIT = 3;
	
	/**
	 * Aliases for the designer's tab controls. The item ids "XtraTabPage1" and "XtraTabPage2",
	 * compared as strings in the handlers, name these same two items.
	 */
	public final TabPanel TAB_LIST_INFO = this.UxTabControl1;
	public final TabItem TABITEM_LIST = this.XtraTabPage1;
	public final TabItem TABITEM_INFO = this.XtraTabPage2;
	
	/**
	 * Key names for getTableByKeyName. The four tables without _LIST hold the edited record and
	 * its chosen resources. The _LIST tables hold search results shown in the _N grids.
	 */
	public final String TABLE_MAINPAGE = "MAINPAGE";
	public final String TABLE_FAV = "FAVORITERES";
	public final String TABLE_PLU = "PLUGINRES";
	public final String TABLE_ROL = "ROLERES";
	public final String TABLE_FAV_LIST = "FAVORITERES_LIST";
	public final String TABLE_PLU_LIST = "PLUGINRES_LIST";
	public final String TABLE_ROL_LIST = "ROLERES_LIST";
	
	/**
	 * Raised just before code switches to the info tab itself, so the tab-change handler skips its
	 * own row check and load once and then resets the flag. infoAdd sets it only when the info tab
	 * is not already selected.
	 */
	public boolean changeTableAdd = false;
	
	/**
	 * Starts in select mode and loads the whole list, since refreshPageList sends no conditions.
	 */
	public void OnAfterFormLoad() {
		updateButtonState(BTNSTATUS_SELECT);	// 设置按钮状态
		refreshPageList();	// 刷新主页列表
	}
	
	/**
	 * 按钮状态更新 
	 */
	private void updateButtonState(int value) {
		// Save and repeal stay disabled in select mode because nothing is being edited. In edit
		// mode all six buttons are enabled.
		if(value == BTNSTATUS_SELECT) {		// 第一次加载页签或查找时
			enableButton("add");
			enableButton("edit");
			disableButton("repeal");
			disableButton("save");
			enableButton("delete");
			enableButton("copy");
			
		} else if(value == BTNSTATUS_EDIT) { // 修改，新增或复制时，可编辑的表格所在页都可以处理
			enableButton("add");
			enableButton("edit");
			enableButton("repeal");
			enableButton("save");
			enableButton("delete");
			enableButton("copy");
			
		} 
	}
	
	/**
	 * 按钮处理
	 * */
	@Override
	public void TB1OnToolButtonClick(String funcType) {
		// 获取所有表
		DataTableClient mainpage = this.getMyDataSet().getTableByKeyName(TABLE_MAINPAGE);
		DataTableClient mianpage_fav = this.getMyDataSet().getTableByKeyName(TABLE_FAV);
		DataTableClient mianpage_plu = this.getMyDataSet().getTableByKeyName(TABLE_PLU);
		DataTableClient mianpage_rol = this.getMyDataSet().getTableByKeyName(TABLE_ROL);
		
		// Read-only is switched off on the three resource tables only while isDirty is checked.
		// Each table's earlier flag is restored right after, so the check does not change edit
		// mode. The tab-change handler repeats the same pattern.
		boolean fav = mianpage_fav.ReadOnly;
		boolean plu = mianpage_plu.ReadOnly;
		boolean rol = mianpage_rol.ReadOnly;
		mianpage_fav.setReadOnly(false);
		mianpage_plu.setReadOnly(false);
		mianpage_rol.setReadOnly(false);
		// True when any of the four tables holds unsaved changes. The add, save and exit branches
		// depend on it.
		boolean flag = (mainpage.isDirty() || mianpage_fav.isDirty() || mianpage_plu.isDirty() || mianpage_rol.isDirty());
		mianpage_fav.setReadOnly(fav);
		mianpage_plu.setReadOnly(plu);
		mianpage_rol.setReadOnly(rol);
		if(funcType.equals("add")){ 	// 新增
			// On the list tab nothing is being edited, so add starts a new record without asking.
			if("XtraTabPage1".equals(this.TAB_LIST_INFO.getSelectedItem().getItemId())){	//主页列表
				infoAdd();
			} else {	//主页信息
				if(flag) {
					// On confirm, the generic undo acts on the current table and grid, so MAINPAGE
					// and GRID_PAGE are set first. The pending record is then rolled back before a
					// new one is started.
					MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
						@Override
						public void execute(boolean confirm) {
							if (confirm) {
								DataTableClient mainpage = getMyDataSet().getTableByKeyName(TABLE_MAINPAGE);
								changeTableAdd = true;
								mainpage.ReadOnly = true;
								setCurrentDataTable(mainpage);
								setCurrentDataGrid(GRID_PAGE);
								undo();
								infoAdd();
							}
						}
					});
				} else {
					infoAdd();
				}
			}
			
		} else if(funcType.equals("edit")){ // 修改
			if("XtraTabPage1".equals(this.TAB_LIST_INFO.getSelectedItem().getItemId())){	//主页列表
				// Edit from the list needs exactly one selected row. It loads that record, enters
				// edit mode, and raises changeTableAdd so the tab switch does not load the record
				// a second time.
				List<DataRowClient> rows = GRID_PAGE.getSelectedRow();
				if(rows.size() < 1) {
					showMessage("请选择一行记录进行修改！");
					return;
				} else if (rows.size() > 1) {
					showMessage("只能选择一行记录进行修改！");
					return;
				}else if(rows.size() == 1){
					selectInfo(rows.get(0));
					infoEdit();
					changeTableAdd = true;
					this.TAB_LIST_INFO.setSelection(TABITEM_INFO);
				}
			}else {	//主页信息
				// On the info tab the shown record is already loaded, so only edit mode is
				// entered.
				infoEdit();
			}
			
		} else if(funcType.equals("copy")){  // 复制
			// Copy from the list uses the same one-row rule as edit.
			if("XtraTabPage1".equals(this.TAB_LIST_INFO.getSelectedItem().getItemId())){	//主页列表
				List<DataRowClient> rows = GRID_PAGE.getSelectedRow();
				if(rows.size() < 1) {
					showMessage("请选择一行记录进行修改！");
					return;
				} else if (rows.size() > 1) {
					showMessage("只能选择一行记录进行修改！");
					return;
				}else if(rows.size() == 1){
					// Read-only is cleared and the current rows are refreshed, as infoEdit does,
					// before the copy is built and the page switches to the info tab.
					mainpage.ReadOnly = false;
					if (mainpage.getCurrentRow() != null){
						mainpage.refreshCurrentRow();
					}
					
					mianpage_plu.ReadOnly = false;
					if (mianpage_plu.getCurrentRow() != null){
						mianpage_plu.refreshCurrentRow();
					}
					this.copyMainPage(rows.get(0));
					changeTableAdd = true;
					this.TAB_LIST_INFO.setSelection(TABITEM_INFO);
					updateButtonState(BTNSTATUS_EDIT);
				}
			} else {	//主页信息
				// On the info tab a copy is refused while the shown record is in edit mode.
				// Otherwise the source is the record currently shown.
				if (!mainpage.ReadOnly) {
					showMessage("请先保存当前数据！");
					return;
				}
				this.copyMainPage(mainpage.getCurrentRow());
				updateButtonState(BTNSTATUS_EDIT);
			}
			
		} else if(funcType.equals("save")){ // 保存
			// Save applies only on the info tab and only in edit mode; otherwise there is nothing
			// to send.
			if("XtraTabPage1".equals(this.TAB_LIST_INFO.getSelectedItem().getItemId()) || mainpage.ReadOnly) {	//主页列表或未编辑
				showMessage("没有需要保存的数据！");
				return;
			}
			// With no unsaved changes nothing is sent to the server. The page leaves edit mode the
			// same way a successful save does and reports success.
			if (!flag) {
				// 不管是什么操作，基本都是保存以及刷新，所有状态都应该和修改保持一致
				mainpage.setReadOnly(true);
				if (mainpage.getCurrentRow() != null) {
					mainpage.refreshCurrentRow();
				}
				mianpage_fav.setReadOnly(true);
				mianpage_plu.setReadOnly(true);
				mianpage_rol.setReadOnly(true);
				updateButtonState(BTNSTATUS_SELECT);
				showMessage("保存成功！");
				return;
			} 
			// infoSave validates the record and posts all four tables together.
			infoSave();	
			
		} else if(funcType.equals("delete")){ // 删除
			// From the list, any number of selected rows can be deleted in one confirmed request.
			if("XtraTabPage1".equals(this.TAB_LIST_INFO.getSelectedItem().getItemId())){	//主页列表
				List<DataRowClient> rows = GRID_PAGE.getSelectedRow();
				if (rows.size() == 0) {
					showMessage("请选择需要删除的记录");
					return;
				}
				MsgBox.confirm("是否删除所选记录？", new MsgBox.ConfirmCallback() {
					@Override
					public void execute(boolean confirm) {
						if(confirm){
							infoDelete(TABLE_MAINPAGE, GRID_PAGE, rows);
						}
					}
				});
			}else {	//主页信息
				DataRowClient row_ent = mainpage.getCurrentRow();
				if (row_ent == null) {
					return;
				}
				// Status flag "n" marks a row created on the client that was never saved. Such a
				// row is discarded with undo instead of being sent for deletion, and the selected
				// grids are emptied.
				if ("n".equals(row_ent.getValue(DataTableClient.StatusFlag))) {
					MsgBox.confirm("是否删除新增记录？", new MsgBox.ConfirmCallback() {
						@Override
						public void execute(boolean confirm) {
							if (confirm) {
								DataTableClient module_ = getMyDataSet().getTableByKeyName("MAINPAGE");
								module_.ReadOnly = true;
								setCurrentDataTable(module_);
								setCurrentDataGrid(GRID_PAGE);
								undo();
								
								GRID_FAV_Y.getDataTable().clearAll();
								GRID_PLU_Y.getDataTable().clearAll();
								GRID_ROLE_Y.getDataTable().clearAll();
								TAB_LIST_INFO.setSelection(TABITEM_LIST);
							}
						}
					});
				} else {
					// A saved record is deleted on the server through infoDelete, using
					// GRID_PAGE's current row as the only row.
					MsgBox.confirm("是否删除该记录", new MsgBox.ConfirmCallback() {
						@Override
						public void execute(boolean confirm) {
							if(confirm){
								List<DataRowClient> rows = new ArrayList<DataRowClient>();
								rows.add(GRID_PAGE.getCurrentDataRow());
								infoDelete(TABLE_MAINPAGE, GRID_PAGE, rows);
								TAB_LIST_INFO.setSelection(TABITEM_LIST);
							}
						}
					});
				}
			}
			
		} else if(funcType.equals("repeal")){ // 撤消
			// Repeal rejects MAINPAGE changes. Among the resource tables it rejects only the one
			// whose sub-tab is selected in UxTabControl2, which is found by comparing its id.
			if (mainpage.isDirty()) {
				mainpage.rejectChanges();
			}
			if ("XtraTabPage3".equals(this.UxTabControl2.getSelectedItem().getId())) {
				mianpage_fav.rejectChanges();
			} else if ("XtraTabPage4".equals(this.UxTabControl2.getSelectedItem().getId())) {
				mianpage_plu.rejectChanges();
			} else if ("XtraTabPage5".equals(this.UxTabControl2.getSelectedItem().getId())) {
				mianpage_rol.rejectChanges();
			}
			
		} else if (funcType.equals("exit")) { // 退出
			// Exit asks for confirmation only when there are unsaved changes.
			if(flag) {
				MsgBox.confirm("数据未保存，是否退出该界面？", new MsgBox.ConfirmCallback() {
					@Override
					public void execute(boolean confirm) {
						if (confirm) {
							Portal.closeCurrentPage();
						}
					}
				});
			}else {
				Portal.closeCurrentPage();
			}
		}
	}
	
	/**
	 * 列表双击事件，即查看方法
	 */
	@Override
	public void GRID_PAGEOnDoubleClickGrid(BaseEvent e) {
		// A double click does nothing unless exactly one row is selected.
		List<DataRowClient> rows = GRID_PAGE.getSelectedRow();
		if(rows.size() < 1) {
			return;
		} else if (rows.size() > 1) {
			return;
		}else if(rows.size() == 1){
			DataRowClient row = rows.get(0);
			selectInfo(row);
			// Raised before the switch so the tab handler does not load the row again.
			changeTableAdd = true;
			this.UxTabControl1.setSelection(XtraTabPage2);
		}
		
	}

	/**
	 * 点击查询收藏功能
	 */
	@Override
	public void btnFavOnButtonClick() {
			// Searches modules with the three favorite filter fields and puts the results into
			// GRID_FAV_N.
			refreshFavList();		
	}

	/**
	 * 点击清空查询收藏功能
	 */
	@Override
	public void btnFavResetOnButtonClick() {
		// Clears only the filter fields; the search grid keeps its last results.
		txtFavCode.setValue("");
		txtFavName.setValue("");
		txtFavType.setValue("");	
	}

	/**
	 * 点击查询插件功能
	 */
	@Override
	public void btnPluOnButtonClick() {
			refreshPluList();	
	}

	/**
	 * 点击清空查询插件功能
	 */
	@Override
	public void btnPluResetOnButtonClick() {
		txtPluCode.setValue("");
		txtPluName.setValue("");
		txtPluType.setValue("");	
	}

	/**
	 * 点击查询角色功能
	 */
	@Override
	public void btnRolOnButtonClick() {
			refreshRolList();	
	}

	/**
	 * 点击清空查询角色功能
	 */
	@Override
	public void btnRolResetOnButtonClick() {
		txtRolCode.setValue("");
		txtRolName.setValue("");
		txtRolType.setValue("");	
	}
	
	
	
	/**
	 * 收藏添加按钮单击执行
	 */
	@Override
	public void btnFavAddOnButtonClick() {
			// Edit mode is entered first so that oriToAim's read-only check passes. Add moves rows
			// from the search grid to the selected grid; the matching delete button moves them
			// back with isLeftToRight set to true.
			infoEdit();
			this.oriToAim(GRID_FAV_N, GRID_FAV_Y, TABLE_FAV_LIST, TABLE_FAV, false, "FAVORITES");
	}

	/**
	 * 收藏移除按钮单击执行
	 */
	@Override
	public void btnFavDelOnButtonClick() {
			infoEdit();
			this.oriToAim(GRID_FAV_Y, GRID_FAV_N, TABLE_FAV, TABLE_FAV_LIST, true, "FAVORITES");
		
	}

	/**
	 * 插件添加按钮单击执行
	 */
	@Override
	public void btnPluAddOnButtonClick() {
			infoEdit();
			this.oriToAim(GRID_PLU_N, GRID_PLU_Y, TABLE_PLU_LIST, TABLE_PLU, false, "PLUGIN");
	}

	/**
	 * 插件移除按钮单击执行
	 */
	@Override
	public void btnPluDelOnButtonClick() {
			infoEdit();
			this.oriToAim(GRID_PLU_Y, GRID_PLU_N, TABLE_PLU, TABLE_PLU_LIST, true, "PLUGIN");
	}

	/**
	 * 角色添加按钮单击执行
	 */
	@Override
	public void btnRoleAddOnButtonClick() {
			infoEdit();
			this.oriToAim(GRID_ROLE_N, GRID_ROLE_Y, TABLE_ROL_LIST, TABLE_ROL, false, "ROLE");
	}

	/**
	 * 角色移除按钮单击执行
	 */
	@Override
	public void btnRoleDelOnButtonClick() {
			infoEdit();
			this.oriToAim(GRID_ROLE_Y, GRID_ROLE_N, TABLE_ROL, TABLE_ROL_LIST, true, "ROLE");
	}

	/**
	 * 页签改变事件
	 */
	@Override
	public void UxTabControl1OnTabPageChanged(TabPanelEvent be) {
		// The dirty check below uses the same unlock-check-restore steps as TB1OnToolButtonClick.
		TabItem item = be.getItem();
		
		DataTableClient mainpage = this.getMyDataSet().getTableByKeyName(TABLE_MAINPAGE);
		DataTableClient favoriteres = this.getMyDataSet().getTableByKeyName(TABLE_FAV);
		DataTableClient pluginres = this.getMyDataSet().getTableByKeyName(TABLE_PLU);
		DataTableClient roleres = this.getMyDataSet().getTableByKeyName(TABLE_ROL);
		
		boolean fav = favoriteres.ReadOnly;
		boolean plu = pluginres.ReadOnly;
		boolean rol = roleres.ReadOnly;
		favoriteres.setReadOnly(false);
		pluginres.setReadOnly(false);
		roleres.setReadOnly(false);
		boolean flag = (mainpage.isDirty() || favoriteres.isDirty() || pluginres.isDirty() || roleres.isDirty());
		favoriteres.setReadOnly(fav);
		pluginres.setReadOnly(plu);
		roleres.setReadOnly(rol);
		// Leaving for the list with unsaved changes asks first. Confirm undoes MAINPAGE, then
		// empties and locks the selected resource tables. Cancel goes back to the info tab, with
		// changeTableAdd raised so the record is not reloaded.
		if("XtraTabPage1".equals(item.getItemId())){ 	// 列表
			if(flag){	//有键入数据且未保存
				MsgBox.confirm("数据未保存，是否放弃？", new MsgBox.ConfirmCallback() {
					@Override
					public void execute(boolean confirm) {
						if (confirm) {
							DataTableClient mainpage = getMyDataSet().getTableByKeyName(TABLE_MAINPAGE);
							mainpage.setReadOnly(true);
							setCurrentDataTable(mainpage);
							setCurrentDataGrid(GRID_PAGE);
							undo();
							
							GRID_FAV_Y.getDataTable().clearAll();
							GRID_PLU_Y.getDataTable().clearAll();
							GRID_ROLE_Y.getDataTable().clearAll();
							GRID_FAV_Y.getDataTable().setReadOnly(true);
							GRID_PLU_Y.getDataTable().setReadOnly(true);
							GRID_ROLE_Y.getDataTable().setReadOnly(true);
							
						} else {
							changeTableAdd = true;
							TAB_LIST_INFO.setSelection(TABITEM_INFO);
						}
					}
				});
			} else {	//无数据或数据已保存
				// With nothing pending, all four tables are locked so the next visit to the info
				// tab starts read-only.
				mainpage.setReadOnly(true);
				favoriteres.setReadOnly(true);
				pluginres.setReadOnly(true);
				roleres.setReadOnly(true);
			}
			// Runs without waiting for the dialog's answer, since MsgBox.confirm reports its
			// result through the callback.
			updateButtonState(BTNSTATUS_SELECT);
			
		} else if("XtraTabPage2".equals(item.getItemId())){	// 详情
						
			// When code itself made the switch, the record is already loaded, so the flag is used
			// up here and nothing else runs.
			if(changeTableAdd) {
				changeTableAdd = false;
				return;
			}
			
			// A manual click on the info tab loads the single selected list row. With no row or
			// several rows, the page goes back to the list.
			List<DataRowClient> rows = GRID_PAGE.getSelectedRow();
			if(rows.size() == 0) {
				showMessage("请选择一行记录！");
				this.TAB_LIST_INFO.setSelection(TABITEM_LIST);
			} else if (rows.size() > 1) {
				showMessage("只能选择一行记录！");
				this.TAB_LIST_INFO.setSelection(TABITEM_LIST);
			} else {
				selectInfo(rows.get(0));
			}
		}
	
	}
	
	/**
	 * 已选功能上移下移
	 */
	@Override
	public void TB2OnToolButtonClick(String funcType) {
		// Up and down act only on the favorites in GRID_FAV_Y, and enter edit mode first.
		if(funcType.equals("up")){ 	// 上移
			infoEdit();
			this.sortGrid(GRID_FAV_Y, TABLE_FAV, true);
		} else if(funcType.equals("down")){
			infoEdit();
			this.sortGrid(GRID_FAV_Y, TABLE_FAV, false);
		}
	}
	
	/**
	 * 获取grid选中行的上下一排行数数据，并进行排数排序
	 */
	public void sortGrid(UxGrid grid, String tName, boolean isUp) {
		// The move is refused unless the favorites table is editable.
		DataTableClient moduleGroup = this.getMyDataSet().getTableByKeyName(TABLE_FAV);
		if (moduleGroup.ReadOnly) {
			showMessage("数据不可修改，请点击修改按钮！");
			return;
		}
		DataTableClient table = getMyDataSet().getTableByKeyName(tName);
		table.ReadOnly = false;
		
		// The indexes collected are those of table rows whose moduleid matches a selected grid
		// row.
		ArrayList<DataRowClient> list = grid.getSelectedRow();
		List<Integer> rowNum_list = new ArrayList<Integer>();
		// Going up, the table is scanned top to bottom, so indexes come in ascending order. Row 0
		// is skipped because the break only leaves the inner loop. With rows 1 and 2 selected, row
		// 1 moves to 0 and then row 2 moves to 1, so the block moves up together.
		if (isUp) {
			for (int i = 0; i < table.getRowCount(); i++) {
				DataRowClient row = table.getRow(i);
				for (int j = 0; j < list.size(); j++) {
					if (row.get("moduleid").equals(list.get(j).getValue("moduleid"))) {
						if (i == 0) {
							break;
						}
						rowNum_list.add(i);
					}
				}
			}
			for (int i = 0; i < rowNum_list.size(); i++) {
				int index = Integer.parseInt(rowNum_list.get(i).toString());
				// An index of 0 returns at once, which also skips the reselect and refresh at the
				// end.
				if(index == 0) {
					return;
				}
				// The row and its upper neighbour swap places by removing both and inserting each
				// at the other's index.
				DataRowClient oriRow = table.getRow(index);
				DataRowClient aimRow = table.getRow(index - 1);
				String nowsortno = oriRow.getValue("sortno").toString();
				String upsortno = aimRow.getValue("sortno").toString();
				table.removeRow(aimRow);
				table.removeRow(oriRow);
				table.insertRow(oriRow, index - 1);
				table.insertRow(aimRow, index);
				// If the two sortno values differ, they are exchanged. For sortno 2 and 3, the
				// moved row takes 2 and the other takes 3. If they are equal, as with new
				// favorites that all start at 0, every row is renumbered 1..n in its new order.
				if (upsortno.equals(nowsortno)) {
					for (int j = 0; j < table.getRowCount(); j++) {
						table.getRow(j).setValue("sortno", j + 1);
					}
				} else {
					oriRow.setValue("sortno", upsortno);
					aimRow.setValue("sortno", nowsortno);
				}
			}
		} else {
			// Going down, rows are scanned bottom to top, so indexes come in descending order and
			// the lowest selected row moves first.
			for (int i = table.getRowCount() - 1; i >= 0; i--) {
				DataRowClient row = table.getRow(i);
				for (int j = list.size() - 1; j >= 0; j--) {
					if (row.get("moduleid").equals(list.get(j).getValue("moduleid"))) {
						if (i == table.getRowCount()) {
							break;
						}
						rowNum_list.add(i);
					}
				}
			}
			for (int i = 0; i < rowNum_list.size(); i++) {
				int index = Integer.parseInt(rowNum_list.get(i).toString());
				// Because indexes are descending, a selected last row is handled first and returns
				// at once, so none of the selected rows move.
				if (index == table.getRowCount() - 1) {
					return;
				}
				DataRowClient oriRow = table.getRow(index);
				DataRowClient aimRow = table.getRow(index + 1);
				String nowsortno = oriRow.getValue("sortno").toString();
				String upsortno = aimRow.getValue("sortno").toString();
				table.removeRow(aimRow);
				table.removeRow(oriRow);
				table.insertRow(aimRow, index);
				table.insertRow(oriRow, index + 1);
				if (upsortno.equals(nowsortno)) {
					for (int j = 0; j < table.getRowCount(); j++) {
						table.getRow(j).setValue("sortno", j + 1);
					}
				} else {
					oriRow.setValue("sortno", upsortno);
					aimRow.setValue("sortno", nowsortno);
				}
			}
		}
		// The moved rows are the same objects, so they are selected again before the grid is
		// redrawn.
		for (DataRowClient row : list) {
			grid.select(row, true);
		}
		grid.refresh();
	}
	
	/**
	 * 修改项
	 */
	public void infoEdit() {
		DataTableClient mainpage = this.getMyDataSet().getTableByKeyName(TABLE_MAINPAGE);
		DataTableClient mianpage_fav = this.getMyDataSet().getTableByKeyName(TABLE_FAV);
		DataTableClient mianpage_plu = this.getMyDataSet().getTableByKeyName(TABLE_PLU);
		DataTableClient mianpage_rol = this.getMyDataSet().getTableByKeyName(TABLE_ROL);
		// MAINPAGE is unlocked, and the buttons switched, only on the first call. The resource
		// tables are unlocked on every call, so repeated calls from the resource buttons do no
		// harm.
		if(mainpage.ReadOnly){
			mainpage.setReadOnly(false);
			if (mainpage.getCurrentRow() != null){
				mainpage.refreshCurrentRow();
			}
			updateButtonState(BTNSTATUS_EDIT);
		}
		
		mianpage_fav.setReadOnly(false);
		mianpage_plu.setReadOnly(false);
		mianpage_rol.setReadOnly(false);
	}
	
	/**
	 * 新增项
	 */
	public void infoAdd(){
		// With no map, a blank record is started.
		infoAdd(null);
	}
	
	/**
	 * @param map    新增项数据从map中获取值            格式  Map<String, List<Map<String, Object>>>  map    ,  map key  是表名称
	 */
	public void infoAdd(final Map<String, List<Map<String, Object>>> map){
		// All of the work waits for a new guid from runtime.generic.reqGuidAndCode. The result is
		// read as a table so the guid can be taken from its current row.
		String json = this.createClientData().toJSONString();
		super.httpExecuteCommand("runtime.generic.reqGuidAndCode", json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					showMessage("提示：" + message);
					return;
				}
				try {
					DataTableClient managetagrule = JsonConvert.Json2DataTable("MANAGETAGRULE", result);
					String id = (String)managetagrule.getCurrentRow().get("guid");
					
					DataTableClient mainpage = myDataSet.getTableByKeyName(TABLE_MAINPAGE);
					DataTableClient fav = myDataSet.getTableByKeyName(TABLE_FAV);
					DataTableClient plu = myDataSet.getTableByKeyName(TABLE_PLU);
					DataTableClient rol = myDataSet.getTableByKeyName(TABLE_ROL);
					
					// All four tables are unlocked, and all six resource grids are emptied so that
					// rows from the previous record do not carry over.
					mainpage.setReadOnly(false);
					fav.setReadOnly(false);
					plu.setReadOnly(false);
					rol.setReadOnly(false);
					
					GRID_FAV_Y.getDataTable().clearAll();
					GRID_PLU_Y.getDataTable().clearAll();
					GRID_ROLE_Y.getDataTable().clearAll();
					GRID_FAV_N.getDataTable().clearAll();
					GRID_PLU_N.getDataTable().clearAll();
					GRID_ROLE_N.getDataTable().clearAll();
					// Without a map, the new MAINPAGE row gets only the new id.
					if (map == null) {
						DataRowClient row_ent = mainpage.newRow();
						row_ent.setValue("mainpageid", id);
					} else {
						// With a map, each list entry becomes a new row stamped with the new id
						// and the enterprise id. All four keys must hold non-null lists, because
						// each list's size is read. When called from copyMainPage, the MAINPAGE
						// list holds one entry whose code is empty.
						List<Map<String, Object>> list_mainpage = map.get("MAINPAGE");
						for (int i = 0; i < list_mainpage.size(); i++) {
							DataRowClient row_ent = mainpage.newRow();
							Map<String, Object> map_mainpage = list_mainpage.get(i);
							row_ent.setValue("mainpageid", id);
							row_ent.setValue("entid", PublicDefine.GetEntID());
							row_ent.setValue("mainpagecode", map_mainpage.get("mainpagecode"));
							row_ent.setValue("mainpagename", map_mainpage.get("mainpagename"));
							row_ent.setValue("mainpagegroupid", map_mainpage.get("mainpagegroupid"));
							row_ent.setValue("mainpagesname", map_mainpage.get("mainpagesname"));
							row_ent.setValue("mainpagescode", map_mainpage.get("mainpagescode"));
							row_ent.setValue("mainpagedesc", map_mainpage.get("mainpagedesc"));
						}
						
						List<Map<String, Object>> list_fav = map.get("FAVORITERES");
						for (int i = 0; i < list_fav.size(); i++) {
							DataRowClient row_fav = fav.newRow();
							Map<String, Object> map_fav = list_fav.get(i);
							row_fav.setValue("mainpageid", id);
							row_fav.setValue("entid", PublicDefine.GetEntID());
							row_fav.setValue("reskeyword", map_fav.get("reskeyword"));
							row_fav.setValue("dataid", map_fav.get("dataid"));
							row_fav.setValue("xpoint", map_fav.get("xpoint"));
							row_fav.setValue("ypoint", map_fav.get("ypoint"));
							row_fav.setValue("sortno", map_fav.get("sortno"));
							row_fav.setValue("modulecode", map_fav.get("modulecode"));
							row_fav.setValue("modulename", map_fav.get("modulename"));
						}
						
						List<Map<String, Object>> list_plu = map.get("PLUGINRES");
						for (int i = 0; i < list_plu.size(); i++) {
							DataRowClient row_plu = plu.newRow();
							Map<String, Object> map_plu = list_plu.get(i);
							row_plu.setValue("mainpageid", id);
							row_plu.setValue("entid", PublicDefine.GetEntID());
							row_plu.setValue("reskeyword", map_plu.get("reskeyword"));
							row_plu.setValue("dataid", map_plu.get("dataid"));
							row_plu.setValue("xpoint", map_plu.get("xpoint"));
							row_plu.setValue("ypoint", map_plu.get("ypoint"));
							row_plu.setValue("sortno", map_plu.get("sortno"));
							row_plu.setValue("modulecode", map_plu.get("modulecode"));
							row_plu.setValue("modulename", map_plu.get("modulename"));
						}
						
						List<Map<String, Object>> list_rol = map.get("ROLERES");
						for (int i = 0; i < list_rol.size(); i++) {
							DataRowClient row_rol = rol.newRow();
							Map<String, Object> map_rol = list_rol.get(i);
							row_rol.setValue("mainpageid", id);
							row_rol.setValue("entid", PublicDefine.GetEntID());
							row_rol.setValue("reskeyword", map_rol.get("reskeyword"));
							row_rol.setValue("dataid", map_rol.get("dataid"));
							row_rol.setValue("xpoint", map_rol.get("xpoint"));
							row_rol.setValue("ypoint", map_rol.get("ypoint"));
							row_rol.setValue("sortno", map_rol.get("sortno"));
							row_rol.setValue("rolecode", map_rol.get("rolecode"));
							row_rol.setValue("rolename", map_rol.get("rolename"));
						}
					}
					mainpage.refreshCurrentRow();
					// Raised only when a tab switch will actually follow, so the handler skips its
					// own load once.
					changeTableAdd = TAB_LIST_INFO.getSelectedItem() != TABITEM_INFO;
					TAB_LIST_INFO.setSelection(TABITEM_INFO);
					updateButtonState(BTNSTATUS_EDIT);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 保存
	 */
	public void infoSave() {
		
		DataTableClient mainpage = this.getMyDataSet().getTableByKeyName(TABLE_MAINPAGE);
		DataTableClient favoriteres = this.getMyDataSet().getTableByKeyName(TABLE_FAV);
		DataTableClient pluginres = this.getMyDataSet().getTableByKeyName(TABLE_PLU);
		DataTableClient roleres = this.getMyDataSet().getTableByKeyName(TABLE_ROL);
		
		// The MAINPAGE current row must have a code and a name. Then each PLUGINRES row not
		// flagged "d" must have xpoint and ypoint. The first failure shows a message and stops the
		// save before anything is sent.
		String[][] keys_conditions_values_module = this.getSaveBeforeFields_mainPage();
		if(!beforeSave(mainpage.getCurrentRow(),keys_conditions_values_module)) {
			return; // 不满足保存的先决条件
		}
		String[][] keys_conditions_values_method = this.getSaveBeforeFields_plu();
		for (int i = 0; i < pluginres.getRowCount(); i++) {
			DataRowClient row = pluginres.getRow(i);
			if (!"d".equals(row.getValue(DataTableClient.StatusFlag))) {
				if (!beforeSave(row, keys_conditions_values_method)) {
					return; // 不满足保存的先决条件
				}
			}
		}
		
		// MAINPAGE is already editable here, because save requires edit mode. The resource tables
		// are unlocked before all four are packed into one request.
		favoriteres.setReadOnly(false);
		pluginres.setReadOnly(false);
		roleres.setReadOnly(false);
		ClientData cd = this.createClientData();
		cd.setTableClient(mainpage);
		cd.setTableClient(favoriteres);
		cd.setTableClient(pluginres);
		cd.setTableClient(roleres);
		
		String json = cd.toJSONString();
		super.httpExecuteCommand("runtime.enterprise.saveMainPageInfo", json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					 showMessage("提示：" + message);
					return;
				}
				try {
					DataTableClient mainpage_ = DC99010203.this.getMyDataSet().getTableByKeyName(TABLE_MAINPAGE);
					DataTableClient favoriteres_ = DC99010203.this.getMyDataSet().getTableByKeyName(TABLE_FAV);
					DataTableClient pluginres_ = DC99010203.this.getMyDataSet().getTableByKeyName(TABLE_PLU);
					DataTableClient roleres_ = DC99010203.this.getMyDataSet().getTableByKeyName(TABLE_ROL);
					
					// On success all tables are locked again. Rows flagged "d" are collected first
					// and removed afterwards, so removing them does not shift the indexes of the
					// loop that scans them.
					mainpage_.ReadOnly =true;
					if (mainpage_.getCurrentRow() != null) {
						mainpage_.refreshCurrentRow();
					}
					favoriteres_.setReadOnly(true);
					pluginres_.setReadOnly(true);
					roleres_.setReadOnly(true);
					
					List<DataRowClient> list_fav = new ArrayList<DataRowClient>();
					for (int i = 0; i < favoriteres_.getRowCount(); i++) {
						DataRowClient row = favoriteres_.getRow(i);
						if ("d".equals(row.getValue(DataTableClient.StatusFlag))) {
							list_fav.add(row);
						}
					}
					for (int i = 0; i < list_fav.size(); i++) {
						favoriteres_.removeRow(list_fav.get(i));
					}

					List<DataRowClient> list_pul = new ArrayList<DataRowClient>();
					for (int i = 0; i < pluginres_.getRowCount(); i++) {
						DataRowClient row = pluginres_.getRow(i);
						if ("d".equals(row.getValue(DataTableClient.StatusFlag))) {
							list_pul.add(row);
						}
					}
					for (int i = 0; i < list_pul.size(); i++) {
						pluginres_.removeRow(list_pul.get(i));
					}

					List<DataRowClient> list_rol = new ArrayList<DataRowClient>();
					for (int i = 0; i < roleres_.getRowCount(); i++) {
						DataRowClient row = roleres_.getRow(i);
						if ("d".equals(row.getValue(DataTableClient.StatusFlag))) {
							list_rol.add(row);
						}
					}
					for (int i = 0; i < list_rol.size(); i++) {
						roleres_.removeRow(list_rol.get(i));
					}

					// The search grids are cleared, and the server's returned data set is passed
					// to saveDataComplate.
					GRID_FAV_N.getDataTable().clearAll();
					GRID_PLU_N.getDataTable().clearAll();
					GRID_ROLE_N.getDataTable().clearAll();
					
					showMessage("保存成功！");
					saveDataComplate(JsonConvert.Json2DataSet(result));
					updateButtonState(BTNSTATUS_SELECT);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 复制
	 * @param row_mainpage       选中的 主页信息
	 */
	public void copyMainPage(final DataRowClient row_mainpage) {
		// The source record's detail is fetched by its mainpageid.
		if (row_mainpage == null) {
			showMessage("请选择记录！");
			return;
		}
		ClientData cd = this.createClientData();
		// 要查询主页中的相关信息
		cd.setPageSize(0);
		// 查询
		ClientCondition cc = cd.getConditionTable(TABLE_MAINPAGE);

		cc.addCondition("mainpageid", row_mainpage.get("mainpageid").toString());

		String json = cd.toJSONString();

		this.httpExecuteCommand("runtime.enterprise.getMainPageInfo", json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					showMessage("提示：" + message);
					return;
				}
				Map<String, List<Map<String, Object>>> tempMap = new HashMap<String, List<Map<String, Object>>>();

				DataSetClient dataSet;
				try {
					dataSet = JsonConvert.Json2DataSet(result);
					List<Map<String, Object>> tempListMainPage = new ArrayList<Map<String, Object>>();
					Map<String, Object> tempMapMainPage = new HashMap<String, Object>();
					// The code is left empty, and infoAdd gives the copy a new guid. The other
					// header fields come from the selected row, not from the server's response.
					tempMapMainPage.put("mainpagecode", "");
					
					tempMapMainPage.put("mainpagename", row_mainpage.getValue("mainpagename"));
					tempMapMainPage.put("mainpagegroupid", row_mainpage.getValue("mainpagegroupid"));
					tempMapMainPage.put("mainpagesname", row_mainpage.getValue("mainpagesname"));
					tempMapMainPage.put("mainpagescode", row_mainpage.getValue("mainpagescode"));
					tempMapMainPage.put("mainpagedesc", row_mainpage.getValue("mainpagedesc"));
					tempListMainPage.add(tempMapMainPage);
					tempMap.put(TABLE_MAINPAGE, tempListMainPage);

					// Resource rows come from the response. A missing table yields an empty list,
					// so infoAdd's loops always get a non-null list.
					DataTableClient tempFavorite = dataSet.getTable(TABLE_FAV);
					List<Map<String, Object>> tempListFav = new ArrayList<Map<String, Object>>();
					if (tempFavorite != null) {
						for (int i = 0; i < tempFavorite.getRowCount(); i++) {
							Map<String, Object> tempMapFav = new HashMap<String, Object>();
							DataRowClient row_fav = tempFavorite.getRow(i);
							tempMapFav.put("reskeyword", row_fav.getValue("reskeyword"));
							tempMapFav.put("dataid", row_fav.getValue("dataid"));
							tempMapFav.put("xpoint", row_fav.getValue("xpoint"));
							tempMapFav.put("ypoint", row_fav.getValue("ypoint"));
							tempMapFav.put("sortno", row_fav.getValue("sortno"));
							tempMapFav.put("modulecode", row_fav.getValue("modulecode"));
							tempMapFav.put("modulename", row_fav.getValue("modulename"));
							tempListFav.add(tempMapFav);
						}
					}
					tempMap.put(TABLE_FAV, tempListFav);

					DataTableClient tempPlugin = dataSet.getTable(TABLE_PLU);
					List<Map<String, Object>> tempListPlu = new ArrayList<Map<String, Object>>();
					if (tempPlugin != null) {
						for (int i = 0; i < tempPlugin.getRowCount(); i++) {
							Map<String, Object> tempMapPlu = new HashMap<String, Object>();
							DataRowClient row_plu = tempPlugin.getRow(i);
							tempMapPlu.put("reskeyword", row_plu.getValue("reskeyword"));
							tempMapPlu.put("dataid", row_plu.getValue("dataid"));
							tempMapPlu.put("xpoint", row_plu.getValue("xpoint"));
							tempMapPlu.put("ypoint", row_plu.getValue("ypoint"));
							tempMapPlu.put("sortno", row_plu.getValue("sortno"));
							tempMapPlu.put("modulecode", row_plu.getValue("modulecode"));
							tempMapPlu.put("modulename", row_plu.getValue("modulename"));
							tempListPlu.add(tempMapPlu);
						}
					}
					tempMap.put(TABLE_PLU, tempListPlu);
					
					DataTableClient tempRole = dataSet.getTable(TABLE_ROL);
					List<Map<String, Object>> tempListRol = new ArrayList<Map<String, Object>>();
					if (tempRole != null) {
						for (int i = 0; i < tempRole.getRowCount(); i++) {
							Map<String, Object> tempMapRol = new HashMap<String, Object>();
							DataRowClient row_rol = tempRole.getRow(i);
							tempMapRol.put("reskeyword", row_rol.getValue("reskeyword"));
							tempMapRol.put("dataid", row_rol.getValue("dataid"));
							tempMapRol.put("xpoint", row_rol.getValue("xpoint"));
							tempMapRol.put("ypoint", row_rol.getValue("ypoint"));
							tempMapRol.put("sortno", row_rol.getValue("sortno"));
							tempMapRol.put("rolecode", row_rol.getValue("rolecode"));
							tempMapRol.put("rolename", row_rol.getValue("rolename"));
							tempListRol.add(tempMapRol);
						}
					}
					tempMap.put(TABLE_ROL, tempListRol);

					// The collected map goes to infoAdd, which builds the new record from it.
					infoAdd(tempMap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}
	
	/**
	 * 删除
	 */
	public void infoDelete(final String tableName,final UxGrid uxGrid,final List<DataRowClient> rows) {
		// The generic delRow works on the current table and grid, so these are set first, with
		// read-only lifted for the call. The table is serialized and locked again before the
		// request is sent.
		DataTableClient dtc = this.getMyDataSet().getTableByKeyName(tableName);
		this.setCurrentDataTable(dtc);
		this.setCurrentDataGrid(uxGrid);
		dtc.setReadOnly(false);
		this.delRow();
		ClientData cd = this.createClientData();
		cd.setTableClient(dtc);
		String json = cd.toJSONString();
		dtc.setReadOnly(true);
		httpExecuteCommand("runtime.enterprise.deleteMainPageInfo", json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				DataTableClient client = getMyDataSet().getTableByKeyName(tableName);
				// On failure, the status flag of each passed row is cleared to null while the
				// table fires no events, and the rows stay in the table.
				if (!success) {
					client.setFiresEvents(false);
					for(DataRowClient row:rows){
						row.setValue(DataTableClient.StatusFlag, null);
					}
					client.setFiresEvents(true);
					showMessage("提示：" + message);
					return;
				}
				// On success, the rows are removed locally, the list is shown and refreshed, and
				// the selected grids are emptied.
				for(DataRowClient row:rows){
					client.removeRow(row);
				}
				showMessage("删除成功！");
				TAB_LIST_INFO.setSelection(TABITEM_LIST);
				uxGrid.refresh();
				uxGrid.getPageToolBar().refresh();
				GRID_FAV_Y.getDataTable().clearAll();
				GRID_PLU_Y.getDataTable().clearAll();
				GRID_ROLE_Y.getDataTable().clearAll();
				updateButtonState(BTNSTATUS_SELECT);
				
			}
		});
	}

	/**
	 * 查询单项
	 */
	public void selectInfo(DataRowClient row) {
		// The given row becomes MAINPAGE's current row at once. Its resources are then loaded from
		// runtime.enterprise.getMainPageInfo.
		if (row == null) {
			showMessage("请选择记录！");
			return;
		}
		myDataSet.getTableByKeyName(TABLE_MAINPAGE).setCurrentRowID(row);
		ClientData cd = this.createClientData();
		cd.setPageSize(0);
		ClientCondition cc = cd.getConditionTable(TABLE_MAINPAGE);
		cc.addCondition("mainpageid", row.get("mainpageid").toString());
		String json = cd.toJSONString();
		httpExecuteCommand("runtime.enterprise.getMainPageInfo", json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					showMessage("提示：" + message);
					return;
				}
				try {
					// Each resource table in the response is loaded into the dataset table with
					// the same key. A missing or empty result clears that grid's table instead.
					DataTableClient favoriteres = JsonConvert.Json2DataTable(myDataSet, TABLE_FAV, TABLE_FAV, result, true);
					DataTableClient pluginres = JsonConvert.Json2DataTable(myDataSet, TABLE_PLU, TABLE_PLU, result, true);
					DataTableClient roleres = JsonConvert.Json2DataTable(myDataSet, TABLE_ROL, TABLE_ROL, result, true);
					
					if (favoriteres == null || favoriteres.getRowCount() == 0) {
						GRID_FAV_Y.getDataTable().clearAll();
					}
					if (pluginres == null || pluginres.getRowCount() == 0) {
						GRID_PLU_Y.getDataTable().clearAll();
					}
					if (roleres == null || roleres.getRowCount() == 0) {
						GRID_ROLE_Y.getDataTable().clearAll();
					}
					
					// Auto-select is turned off and selection cleared, so no resource row starts
					// out selected.
					GRID_FAV_Y.setAutoSelectFirstRow(false);
					GRID_PLU_Y.setAutoSelectFirstRow(false);
					GRID_ROLE_Y.setAutoSelectFirstRow(false);
					GRID_FAV_Y.clearAllSelected();
					GRID_PLU_Y.clearAllSelected();
					GRID_ROLE_Y.clearAllSelected();
					
				} catch (Exception e) {
					e.printStackTrace();
					showMessage("提示：" + e.getMessage());
				}
			}
		});
	}
	
	/**
	 * 刷新页面列表
	 */
	public void refreshPageList() {
		// The names map carries the service name, the server table name (also the condition
		// table), and the dataset table that receives the result. The empty condition array means
		// no filter.
		Map<String,String> names = new HashMap<String,String>();
		names.put("serName", "runtime.enterprise.getMainPage");
		names.put("serTName", "MAINPAGE");
		names.put("uiTName", "MAINPAGE");
		String[][] con_value = new String[][]{};
		refreshGrid(names, con_value, GRID_PAGE);
	}
	
	/**
	 * 刷新模块查询列表
	 */
	public void refreshFavList() {
		Map<String,String> names = new HashMap<String,String>();
		names.put("serName", "runtime.module.getModule");
		names.put("serTName", "MODULE");
		names.put("uiTName", TABLE_FAV_LIST);
		String moduleName = null;
		// Underscores are escaped with a backslash, so a_b is sent as a\_b. The replacement is
		// written with four backslashes because both the Java literal and the regex replacement
		// treat a backslash as an escape.
		if (txtFavName.getValue() != null && txtFavName.getValue().contains("_")) {
			moduleName = txtFavName.getValue().replaceAll("_", "\\\\_");
		} else {
			moduleName = txtFavName.getValue();
		}
		String[][] con_value = new String[][]{{"MODULECODE", txtFavCode.getValue()}, {"MODULENAME",moduleName}, {"MODULETYPEID",txtFavType.getValue()}};
		refreshGrid(names, con_value, GRID_FAV_N);	
	}
	
	/**
	 * 刷新插件查询列表
	 */
	public void refreshPluList() {
		Map<String,String> names = new HashMap<String,String>();
		names.put("serName", "runtime.module.getModule");
		names.put("serTName", "MODULE");
		names.put("uiTName", TABLE_PLU_LIST);
		String moduleName = null;
		// Same escaping as the favorite search, applied to the plugin name.
		if (txtPluName.getValue() != null && txtPluName.getValue().contains("_")) {
			moduleName = txtPluName.getValue().replaceAll("_", "\\\\_");
		} else {
			moduleName = txtPluName.getValue();
		}
		String[][] con_value = new String[][]{{"MODULECODE", txtPluCode.getValue()}, {"MODULENAME",moduleName}, {"MODULETYPEID",txtPluType.getValue()}};
		refreshGrid(names, con_value, GRID_PLU_N);	
	}
	
	/**
	 * 刷新角色查询列表
	 */
	public void refreshRolList() {
		Map<String,String> names = new HashMap<String,String>();
		names.put("serName", "runtime.rolepost.getRole");
		names.put("serTName", "ROLES");
		names.put("uiTName", TABLE_ROL_LIST);
		String roleName = null;
		// Same escaping, applied to the role name.
		if (txtRolName.getValue() != null && txtRolName.getValue().contains("_")) {
			roleName = txtRolName.getValue().replaceAll("_", "\\\\_");
		} else {
			roleName = txtRolName.getValue();
		}
		String[][] con_value = new String[][]{{"ROLECODE", txtRolCode.getValue()}, {"ROLENAME",roleName}, {"ROLETYPEID",txtRolType.getValue()}};
		refreshGrid(names, con_value, GRID_ROLE_N);
	}

	
	/**
	 *  表间数据操作方法   
	 *  origin_grid        从该个grid中取值         grid_id
	 *  aim_grid           把数据赋值到这个grid上   grid_id    此下两个grid要互为对应出入
	 *  origin_tName       从这个表中取值           tableName
	 *  aim_tName          把数据赋值到这个表上     tableName      此下两个Table要互为对应出入
	 *  isLeftToRight      true为从已选表(info)移回查询表(list)     false则为从查询表(list)添加到已选表(info)
	 *  keyword            标识
	 *  
	 */
	public String oriToAim(UxGrid origin_grid,UxGrid aim_grid,String origin_tName,String aim_tName,boolean isLeftToRight,String keyword) {
		
		DataTableClient mainpage = this.getMyDataSet().getTableByKeyName(TABLE_MAINPAGE);
		
		// Moving rows is refused unless the record is in edit mode, and at least one row must be
		// selected in the origin grid.
		if (mainpage.ReadOnly) {
			showMessage("数据不可编辑，请点击修改按钮！");
			return null;
		} 
		
		DataTableClient origin_table = this.getMyDataSet().getTableByKeyName(origin_tName);
		DataTableClient aim_table = this.getMyDataSet().getTableByKeyName(aim_tName);
		List<DataRowClient> origin_rows = origin_grid.getSelectedRow();
		if(origin_rows.size() <= 0) {
			this.showMessage("请选择记录！");
			return null;
		}
		
		origin_table.ReadOnly = false;
		aim_table.ReadOnly = false;
		String msg = "";
		String id = "";
		String code = "";
		String name = "";
		// The id, code and name columns are chosen by keyword: favorites and plugins use module
		// columns, roles use role columns. An unknown keyword leaves all three empty.
		if("FAVORITES".equalsIgnoreCase(keyword)) {
			id = "moduleid";
			code = "modulecode";
			name = "modulename";
		}else if("PLUGIN".equalsIgnoreCase(keyword)) {
			id = "moduleid";
			code = "modulecode";
			name = "modulename";
		}else if("ROLE".equalsIgnoreCase(keyword)) {
			id = "roleid";
			code = "rolecode";
			name = "rolename";
		}
		
		// For each selected row, the target table is searched for the same id. A match flagged "d"
		// (removed since the last save) is restored by setting its flag to "m". Any other match is
		// only added to msg as 【code,name】, with a comma between entries. In both cases no new row
		// is made.
		for (int i = 0; i < origin_rows.size(); i++) {
			boolean flag = true;
			DataRowClient origin_row = origin_rows.get(i);
			for (int j = 0; j < aim_table.getRowCount(); j++) {
				DataRowClient aim_row = aim_table.getRow(j);
				if (origin_row.getValue(id).equals(aim_row.getValue(id))) {
					if ("d".equals(aim_row.getValue(DataTableClient.StatusFlag))) {
						aim_row.setValue(DataTableClient.StatusFlag, "m");
					} else {
						if ("".equals(msg)) {
							msg = "【" + origin_row.getValue(code).toString() + "," + origin_row.getValue(name).toString() + "】";
						} else {
							msg = msg + "," + "【" + origin_row.getValue(code).toString() + "," + origin_row.getValue(name).toString() + "】";
						}
					}
					flag = false;
					break;
				}
			}
			// The origin row is always deleted, whether or not it was added. Rows flagged "d" are
			// removed locally only after a successful save.
			origin_table.deleteRow(origin_row);
			// A new row is added only when moving into the selected table and no match was found.
			// Moving back only deletes from the selected table.
			if(flag && !isLeftToRight) {
				DataTableClient dtc = this.getMyDataSet().getTableByKeyName(TABLE_MAINPAGE);
				DataRowClient row = aim_table.newRow();
				if("FAVORITES".equalsIgnoreCase(keyword)) {
					row.setValue("MODULEID", origin_row.getValue("moduleid"));
					row.setValue("MODULECODE", origin_row.getValue("modulecode"));
					row.setValue("MODULENAME", origin_row.getValue("modulename"));
					// New rows take the current MAINPAGE row's id. A favorite starts with SORTNO
					// 0, a plugin starts at XPOINT and YPOINT "11", and a role sets neither.
					row.setValue("MAINPAGEID", dtc.getCurrentRow().getValue("mainpageid"));
					row.setValue("RESKEYWORD", "FAVORITE");
					row.setValue("DATAID", origin_row.getValue("moduleid"));
					row.setValue("SORTNO", 0);
				}else if("PLUGIN".equalsIgnoreCase(keyword)) {
					row.setValue("MODULEID", origin_row.getValue("moduleid"));
					row.setValue("MODULECODE", origin_row.getValue("modulecode"));
					row.setValue("MODULENAME", origin_row.getValue("modulename"));
					row.setValue("MAINPAGEID", dtc.getCurrentRow().getValue("mainpageid"));
					row.setValue("RESKEYWORD", "PLUGIN");
					row.setValue("DATAID", origin_row.getValue("moduleid"));
					row.setValue("XPOINT", "11");
					row.setValue("YPOINT", "11");
				}else if("ROLE".equalsIgnoreCase(keyword)) {
					row.setValue("ROLEID", origin_row.getValue("roleid"));
					row.setValue("ROLECODE", origin_row.getValue("rolecode"));
					row.setValue("ROLENAME", origin_row.getValue("rolename"));
					row.setValue("MAINPAGEID", dtc.getCurrentRow().getValue("mainpageid"));
					row.setValue("RESKEYWORD", "ROLE");
					row.setValue("DATAID", origin_row.getValue("roleid"));
				}
			}
		}
		// Both tables are locked again and both selections cleared. The selected plugin table is
		// then left unlocked.
		origin_table.ReadOnly = true;
		aim_table.ReadOnly = true;
		origin_grid.clearAllSelected();
		aim_grid.clearAllSelected();
		GRID_PLU_Y.getDataTable().setReadOnly(false);
		return msg;
	}
	
	/**
	 * 刷新GRID  ,  只是用于刷新  General  系统临时定制数据
	 * 
	 *    Grid  对应  数据表
	 * 
	 * 必写参数为：
	 * names  包括  接字   和   表名称
	 * con_value    String[][] 为条件   value   格式为   new String[][]{{"roleid",id}}
	 *
	 */
	public void refreshGrid(Map<String,String> names, String[][] con_value, UxGrid Grid) {
		// Each condition pair is {column, value} and is added to the condition table named by
		// serTName.
		ClientData cd = this.createClientData();
		cd.setPageSize(0);
		ClientCondition cc = cd.getConditionTable(names.get("serTName"));
		for (int i = 0; i < con_value.length; i++) {
			cc.addCondition(con_value[i][0], con_value[i][1]);
		}
		String json = cd.toJSONString();
		super.httpExecuteCommand(names.get("serName"), json, new DataCallback<String>() {
			@Override
			public void onCallback(String result, boolean success, String message) {
				// A failed request changes nothing and shows no message.
				if (success) {
					try {
						// The result's serTName table is loaded into the dataset table uiTName. An
						// empty result clears the grid's table; otherwise the grid is redrawn with
						// no row selected.
						DataTableClient dtc = JsonConvert.Json2DataTable(myDataSet, names.get("uiTName"), names.get("serTName"), result, true);
						if (dtc == null || dtc.getRowCount() == 0) {
							Grid.getDataTable().clearAll();
						} else {
							Grid.refresh();
							Grid.setAutoSelectFirstRow(false);
							Grid.clearAllSelected();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * 保存前校验必写字段不为空    DataRowClient datarow    为某一行的DataRowClient中的一行     String[][] keys_conditions_values    详见getSaveBeforeFields_mainPage()
	 */
	public boolean beforeSave(DataRowClient dataRowClient,String[][] keys_conditions_values) {
		// Only "isNull" entries are checked, and each value is read as a String. The method
		// returns true only if at least one check passed and none failed. For example,
		// {"mainpagecode","isNull"} with an empty value shows the column caption in a message and
		// returns false.
		boolean flag = false;
		for (int i = 0; i < keys_conditions_values.length; i++) {
			String[] key_condition_value = keys_conditions_values[i];
			String key = key_condition_value[0];
			String condition = key_condition_value[1];
			String value = (String) dataRowClient.get(key);
			if ("isNull".equals(condition)) {
				if(value == null || "".equals(value.toString())) {
					showMessage("【" + dataRowClient.getDataTable().getColumn(key).getCaption() + "】值不能为空！");
					return false;
				} else {
					flag = true;
				}
			} 
		}
		return flag;
	}
	/**
	 * 设置before保存的字段了   以及条件   目前条件只有    非空   只有isNull
	 */
	public String[][] getSaveBeforeFields_mainPage(){
		// Each entry is {column, condition}; beforeSave acts only on "isNull".
		String[][] keys_conditions = {
				{"mainpagecode", "isNull"},
				{"mainpagename", "isNull"}
				};
		return keys_conditions;
	}
	
	/**
	 * Plugin rows must have both coordinates, as checked in infoSave.
	 */
	public String[][] getSaveBeforeFields_plu(){
		String[][] keys_conditions = {
				{"xpoint", "isNull"},
				{"ypoint", "isNull"}
				};
		return keys_conditions;
	}
	
	/**
	 * 重写initNormal    其中为General的定义的特殊服务
	 */
	@Override
	public void initNormal() {
		// Maps each generic action name to a method of the same data service class. locate, filter
		// and query all use getDataSource, and newsheet, prevsheet and nextsheet all use
		// showSheet.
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
