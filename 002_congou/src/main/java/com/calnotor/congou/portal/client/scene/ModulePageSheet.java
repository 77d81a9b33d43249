/*
 * Adds module-level setup and save handling to the sheet form. Once the base form is set up,
 * afterInitComponent loads the module's parameters and sizes each bound edit's input limit from
 * its column. It disables buttons that the global methodenable list does not allow, applies the
 * module's methods list to hide or enable buttons, and enables sorting on client-cached grids.
 * OnGetParams writes into the moduleParams map that the accessors read. saveDataComplate merges a
 * save result into the local data set and commits it, and setControlRequire marks bound edits
 * read-only or required from their columns.
 */
package com.calnotor.congou.portal.client.scene;

import com.calnotor.congou.client.data.DataColumnClient;
import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataSetClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.WizardAttr;
import com.calnotor.congou.client.data.WizardConfig;
import com.calnotor.congou.client.pages.SheetForm;
import com.calnotor.congou.client.utils.Convert;
import com.calnotor.congou.client.widget.UxBaseEdit;
import com.calnotor.congou.client.widget.UxGrid;
import com.calnotor.congou.client.widget.UxLabel;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.PublicUtil;
import com.extjs.gxt.ui.client.widget.BoxComponent;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.form.Field;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModulePageSheet extends SheetForm implements ModulePageInterface {
	/**
	 * Module parameters, loaded in afterInitComponent and replaced or extended by OnGetParams; the
	 * field is null until either runs.
	 */
	protected Map<String, Object> moduleParams;
	/**
	 * Edits already marked as required, tracked by setUserDefinedLabelColor and created lazily.
	 */
	private List<UxBaseEdit> isRequireEdits;

	public int getSyncRight() {
		return 511;
	}

	public void InitRight() {
	}

	/**
	 * Gives null when no parameters are loaded or when the key is missing.
	 */
	private Object getModuleParams(String key) {
		if (moduleParams == null)
			return null;
		return moduleParams.get(key);
	}

	/**
	 * Maps index 0 to 2 onto defineparam1 to defineparam3; every other index returns null.
	 */
	public String getModuleCreateParams(int index) {
		if (index == 0)
			return (String) getModuleParams("defineparam1");
		else if (index == 1)
			return (String) getModuleParams("defineparam2");
		else if (index == 2)
			return (String) getModuleParams("defineparam3");
		else
			return null;
	}

	public Object getModuleParameter() {
		return getModuleParams("parameter");
	}

	/**
	 * Only a Map stored under "parameter" is returned; any other type gives null.
	 */
	public Map<String, Object> getModuleParameterMap() {
		Object obj = getModuleParams("parameter");
		if (null == obj)
			return null;
		if (obj instanceof Map)
			return (Map<String, Object>) obj;
		return null;
	}

	@Override
	public void afterInitComponent() {
		super.afterInitComponent();
		// Overwrites whatever OnGetParams stored earlier with this module ID's registered
		// parameters.
		moduleParams = ModuleChoiceEntry.getDefault().getModuleParameter(getModuleID());
		// 将*号Label的位置下移
		for (int i = 0; i < controlList.size(); i++) {
			if ((controlList.get(i) instanceof UxLabel)
					&& ((UxLabel) controlList.get(i)).getValue().equalsIgnoreCase("*")) {
				((UxBaseEdit) controlList.get(i)).getLabelControl().setStyleAttribute("padding-top", "7px");
			}

			// Non-edit controls get no length limit.
			if (!(controlList.get(i) instanceof UxBaseEdit)) {
				continue;
			}

			if (((UxBaseEdit) controlList.get(i)).getDataSource() == null
					|| ((UxBaseEdit) controlList.get(i)).getFieldName() == null) {
				continue;
			}

			// The data source is matched case-insensitively to master or detail1 to detail10; an
			// unmatched name leaves dtc null, and no limit is set.
			DataTableClient dtc = null;
			UxBaseEdit ube = (UxBaseEdit) controlList.get(i);
			if (ube.getDataSource().equalsIgnoreCase("master"))
				dtc = this.MasterTable;
			else if (ube.getDataSource().equalsIgnoreCase("detail1"))
				dtc = this.DetailTable1;
			else if (ube.getDataSource().equalsIgnoreCase("detail2"))
				dtc = this.DetailTable2;
			else if (ube.getDataSource().equalsIgnoreCase("detail3"))
				dtc = this.DetailTable3;
			else if (ube.getDataSource().equalsIgnoreCase("detail4"))
				dtc = this.DetailTable4;
			else if (ube.getDataSource().equalsIgnoreCase("detail5"))
				dtc = this.DetailTable5;
			else if (ube.getDataSource().equalsIgnoreCase("detail6"))
				dtc = this.DetailTable6;
			else if (ube.getDataSource().equalsIgnoreCase("detail7"))
				dtc = this.DetailTable7;
			else if (ube.getDataSource().equalsIgnoreCase("detail8"))
				dtc = this.DetailTable8;
			else if (ube.getDataSource().equalsIgnoreCase("detail9"))
				dtc = this.DetailTable9;
			else if (ube.getDataSource().equalsIgnoreCase("detail10"))
				dtc = this.DetailTable10;

			if (dtc != null) {
				DataColumnClient dcc = dtc.getColumn(ube.getFieldName());
				if (dcc != null) {
					int len = 0;
					// Example: a 255-length column that is 640 wide is limited to 640 / 8 = 80
					// characters.
					len = dcc.getMaxLength();

					// 长度为255时改由width/8计算
					if (len == 255)
						len = dcc.getWidth() / 8;

					// A wizard for this field in this module widens the limit by 60, so 80 becomes
					// 140.
					WizardAttr wizard = WizardConfig.MyWizard.getWizard(
							Convert.ToInt32(getModuleID()), ube.getFieldName());
					if (wizard != null)
						len += 60;

					ube.setMaxLength(len);
				}
			}
		}

		/**
		 * 菜单启用维护
		 */
		String methodenable = null;
		// Skipped when there are no global parameters or when the registry's postid equals "1".
		if (PublicVar.PARAMETER != null) {
			Object ss = PublicUtil.getRegistryVariable("postid");
			if (!"1".equals(ss)) {
				// Kept outside the block because the methods loop enables buttons only when this
				// is non-empty.
				methodenable = PublicVar.PARAMETER.get("methodenable");
				if (methodenable != null && !methodenable.equals("")) {
					// A ":" entry tests the module ID against the text between the colon and the
					// first "*". Any other entry is compared with the button's functype, ignoring
					// case.
					String[] s = methodenable.split(",");
					for (int i = 0; i < buttonList.size(); i++) {
						Button btn = buttonList.get(i);
						String ft = (String) btn.getData("functype");
						// Buttons with no functype are left alone.
						if (ft != null) {
							boolean d = true;
							for (int j = 0; j < s.length; j++) {
								if (s[j].startsWith(":")) {
									if (getModuleID()
											.startsWith(s[j].substring(1, s[j].indexOf("*")))) {
										d = false;
										break;
									}
								} else {
									if (ft.equalsIgnoreCase(s[j])) {
										d = false;
										break;
									}
								}
							}
							// The button is disabled only if no entry matched it.
							if (d) {
								btn.disable();
							}
						}
					}
				}
			}
		}

		/**
		 * 菜单动态维护
		 */
		Map<String, Object> para = this.getModuleParameterMap();
		// Entries with permission "1" hide their button when dataid is present but null or empty.
		// They enable it when dataid is non-empty, but only if methodenable was set.
		if (para != null && para.containsKey("methods")) {
			List<Map<String, Object>> methods = (List<Map<String, Object>>) para.get("methods");
			for (int i = 0; methods != null && i < methods.size(); i++) {
				Map<String, Object> map = methods.get(i);
				if (map.get("permission").equals("1") && map.containsKey("dataid") && (map.get("dataid") == null
						|| map.get("dataid").equals(""))) {// 隐藏按钮
					hideButton(map.get("methodscode").toString());
				}
				if (methodenable != null && !methodenable.equals("")) {
					if (map.get("permission").equals("1") && map.containsKey("dataid") && map.get("dataid") != null
							&& !map.get("dataid").equals("")) {// 启用按钮
						enableButton(map.get("methodscode").toString());
					}
				}
			}
		}

		// Sorting is enabled only for grids backed by client-cached tables.
		for (UxGrid grid : gridList) {
			if (grid.getDataTable().isClientCaching() == true)
				grid.grid.getGridView().setSortingEnabled(true);
		}
	}

	public void OnGetParams(Object params) {
		// A map with "defineparam1" replaces all parameters; otherwise it goes under "parameter",
		// creating moduleParams when it is null.
		if (params != null && params instanceof Map) {
			if (((Map) params).containsKey("defineparam1"))
				this.moduleParams = (Map<String, Object>) params;
			else {
				if (this.moduleParams == null)
					this.moduleParams = new HashMap<String, Object>();
				this.moduleParams.put("parameter", params);
			}
		}
	}

	/**
	 * Removes deleted rows from the table looked up first by name, then by key name; a name
	 * matching neither does nothing.
	 */
	public void refreshDeleteDataTable(String table) {
		DataSetClient MeDsc = this.myDataSet;

		// Collected first, then removed, so removal never runs inside the walk over
		// getModifiedRows.
		List<DataRowClient> delList = new ArrayList<DataRowClient>();
		DataTableClient myDs = MeDsc.getTable(table);
		if (myDs == null)
			myDs = MeDsc.getTableByKeyName(table);
		if (myDs != null) {
			// Events stay suspended during the removals and are restored at the end.
			myDs.setFiresEvents(false);
			for (int d = 0; d < myDs.getModifiedRows().size(); d++) {
				DataRowClient row = (DataRowClient) myDs.getModifiedRows().get(d);
				if (row.isDeleted()) {
					// 需要刷新的已删除行
					delList.add(row);
				}
			}
			for (DataRowClient row : delList) {
				myDs.removeRow(row);
			}
			// 恢复事件
			myDs.setFiresEvents(true);
		}
	}

	/**
	 * 保存返回的记录集后，重新组织本页面记录集的Row
	 */
	public void saveDataComplate(DataSetClient Resut) {
		// 保存返回数据
		if (Resut != null) {
			// Returned tables are matched by name, then by key name, and unmatched ones are
			// skipped; commitChanges runs at the end even for a null result.
			DataSetClient MeDsc = this.myDataSet;

			// Reused for every table and cleared before each.
			List<DataRowClient> delList = new ArrayList<DataRowClient>();
			List<DataRowClient> insList = new ArrayList<DataRowClient>();
			for (int i = 0; i < Resut.getTableCount(); i++) {
				DataTableClient table = Resut.getTable(i);
				DataTableClient myDs = MeDsc.getTable(table.TableName);
				if (myDs == null)
					myDs = MeDsc.getTableByKeyName(table.KeyName);
				if (myDs != null) {
					delList.clear();
					insList.clear();
					myDs.setFiresEvents(false);
					// Deleted rows are queued for removal; added and modified rows have their
					// status flag cleared, and added rows are also queued for refresh.
					for (int d = 0; d < myDs.getModifiedRows().size(); d++) {
						DataRowClient row = (DataRowClient) myDs.getModifiedRows().get(d);
						if (row.isDeleted()) {
							// 需要刷新的已删除行
							delList.add(row);
						} else if (row.isAdded()) {
							// 需要刷新的主键,从返回的记录集顺序覆盖
							insList.add(row);
							// 清除自己的标志
							row.setValue(DataTableClient.StatusFlag, "");
						} else if (row.isModified()) {
							// 避免出现保存后行仍然为“更新”状态
							row.setValue(DataTableClient.StatusFlag, "");
						}
					}

					// 删除需要删除的行
					for (DataRowClient row : delList) {
						myDs.removeRow(row);
					}

					// 新增行刷新主键
					int retrow = 0;
					// Returned rows are applied in order: added row n receives every column of
					// returned row n.
					for (DataRowClient row : insList) {
						DataRowClient meDr = table.getRow(retrow++);
						for (int j = 0; j < table.getColumnCount(); j++) {
							String columnName = table.getColumn(j).getColumnName();
							row.setValue(columnName, meDr.getValue(columnName));
						}
					}

					// 恢复事件
					myDs.setFiresEvents(true);
				}
			}
		}
		// 重置标志
		this.myDataSet.commitChanges();
	}

	/**
	 * False at the first bound edit whose Field control is invalid; anything else counts as valid.
	 */
	public boolean isValid() {
		for (int i = 0; i < controlList.size(); i++) {
			if (controlList.get(i) instanceof UxBaseEdit) {
				BoxComponent bc = ((UxBaseEdit) controlList.get(i)).getEditControl();
				if (bc != null && bc instanceof Field && !((Field) bc).isValid())
					return false;
			}
		}
		return true;
	}

	@Override
	public boolean isAllowClosePage() {
		// Closing is allowed only when the data set holds no unsaved changes.
		return !ModulePageBase.checkDataSetHasChanges(this);
	}

	public void showMsnMessage(String title, String message) {
		// Shows the message only; the title is discarded.
		showMessage(message);
	}

	@Override
	public void addButton(Button button) {
		if (button == null) {
			return;
		}
		String text = button.getText();
		// Text that computes narrower than 60 is widened to 60, while null or empty text keeps 24.
		int width = getWidth(text);
		if (width < 60 && text != null && !text.isEmpty()) {
			width = 60;
		}
		button.setWidth(width);
		super.addButton(button);
	}

	/**
	 * Counts codes 0 to 128 as 1 and others as 2, then returns count*5 + 24 + 2*length; for
	 * example, "Save" gives 4*5 + 24 + 8 = 52.
	 */
	private int getWidth(String str) {
		int realLength = 0;
		int charCode = -1;
		int len = str == null ? 0 : str.length();
		for (int i = 0; i < len; i++) {
			charCode = str.charAt(i);
			if (charCode >= 0 && charCode <= 128) {
				realLength += 1;
			} else {
				realLength += 2;
			}
		}
		return ((realLength * 5) + 24) + (2 * len);
	}

	/**
	 * Applies each column's read-only flag and required status to the edits bound to it; a null
	 * table is ignored.
	 */
	public void setControlRequire(DataTableClient table) {
		if (table == null) {
			return;
		}
		for (int k = 0; k < table.getColumnCount(); k++) {
			DataColumnClient col = table.getColumn(k);
			String fieldName = col.getColumnName();
			for (int i = 0; i < controlList.size(); i++) {
				// Controls that are not a UxBaseEdit with a field name and data source set are
				// skipped.
				if (!(controlList.get(i) instanceof UxBaseEdit)) {
					continue;
				}
				UxBaseEdit edit = (UxBaseEdit) controlList.get(i);
				// The field name must match exactly, case included, while the data source matches
				// the table name ignoring case.
				if (edit.getFieldName() == null || edit.getDataSource() == null
						|| !(edit.getFieldName().equals(fieldName)
						&& edit.getDataSource().equalsIgnoreCase(table.TableName))) {
					continue;
				}

				// Column read-only can only be raised to true, by a read-only table or by
				// IsNormalSheet.
				boolean readonly = col.getReadOnly();
				if (table.ReadOnly) {
					readonly = table.ReadOnly;
				}
				if (IsNormalSheet) {
					readonly = true;
				}
				edit.setReadOnly(readonly);

				if (!col.getAllowDBNull() || col.getIsKey()) {
					setUserDefinedLabelColor(edit);
					// Stops at the first required edit for this column; other edits on the same
					// column keep only their read-only setting.
					break;
				}
			}
		}
	}

	/**
	 * An untracked writable edit is recorded and marked required. A tracked read-only edit is
	 * unlocked for setIsRequire and relocked. All other cases are just marked required.
	 */
	public void setUserDefinedLabelColor(UxBaseEdit edit) {
		if (isRequireEdits == null) {
			isRequireEdits = new ArrayList<UxBaseEdit>();
		}

		if (!isRequireEdits.contains(edit) && !edit.getReadOnly()) {
			isRequireEdits.add(edit);
		} else if (isRequireEdits.contains(edit) && edit.getReadOnly()) {
			// 只读控件先取消只读再设置必填
			edit.setReadOnly(false);
			edit.setIsRequire(true);
			edit.setReadOnly(true);
			return;
		}
		edit.setIsRequire(true);
	}
}
