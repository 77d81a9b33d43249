package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.rest.ClientCondition;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.widget.UxGrid;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.extjs.gxt.ui.client.event.BaseEvent;
import com.extjs.gxt.ui.client.event.TabPanelEvent;

import java.util.List;

/**
 * Concrete page that supplies the server method for each data action of the page base. The node
 * list and its saving use the page base's query and saveall commands, mapped to the DB node
 * services runtime.enterprise.getDBNode and saveDBNodeInfo (which passes deleted nodes on to
 * deleteDBNodeInfo); the detail tab loads the node's routed organisations and systems with
 * getDBNodeInfo; copy takes the current node into a new one; issue publishes the routing again (refreshDBNodeRouter).
 * The 机构 and 系统 tabs route organisations (runtime.organization.getOrg) and systems (the enterprise's module groups,
 * runtime.module.getEntAuthModuleGroup) to the node: < adds the ticked candidates, > removes the ticked routed rows.
 */
public class DC99010202 extends DC99010202View {

	public void OnAfterFormLoad() {
		// The required inputs are marked while the table is writable (a read-only table makes them read-only too).
		DetailTable1.setReadOnly(false);
		setControlRequire(DetailTable1);
		DetailTable1.setReadOnly(UxTabControl1.getSelectedItem() != XtraTabPage2);
		GetDataSource("Detail1", "");
		// The query fields of the candidate organisations bind to the conditions' current row.
		DetailTable6.newRow(false);
	}

	public boolean OnBeforeSave() {
		if (!isValid())
			showMessage("请填写必填项！");
		return isValid();
	}

	public void GRID_DBNODEOnDoubleClickGrid(BaseEvent be) {
		UxTabControl1.setSelection(XtraTabPage2);
	}

	// The list (the same table as the detail form) is read-only; the detail tab edits the current node.
	public void UxTabControl1OnTabPageChanged(TabPanelEvent be) {
		DetailTable1.setReadOnly(be.getItem() != XtraTabPage2);
		DataRowClient row = DetailTable1.getCurrentRow();
		if (be.getItem() != XtraTabPage2 || row == null || row.isAdded())
			return;
		ClientData cd = createClientData();
		cd.getConditionTable("DBNODE").addCondition("dbnodeid", row.getValue("dbnodeid"));
		httpExecuteCommand("runtime.enterprise.getDBNodeInfo", cd.toJSONString(), new DataCallback<String>() {
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					showMessage("提示：" + message);
					return;
				}
				JsonConvert.Json2DataTable(myDataSet, "ORGRES", result);
				JsonConvert.Json2DataTable(myDataSet, "MODULERES", result);
			}
		});
	}

	// 开始查询: the enterprise's organisations that match the conditions (empty ones do not restrict).
	public void btnSubmitOnButtonClick() {
		ClientData cd = createClientData();
		cd.setPageSize(0);
		ClientCondition cc = cd.getConditionTable("ORGRES_LIST");
		DataRowClient row = DetailTable6.getCurrentRow();
		for (int i = 0; row != null && i < DetailTable6.getColumnCount(); i++) {
			cc.addCondition(DetailTable6.getColumn(i).getColumnName(), row.getValue(i));
		}
		loadCandidates("runtime.organization.getOrg", cd, "ORGRES_LIST", GRID_ORG_LIST);
	}

	public void btnResetOnButtonClick() {
		DetailTable6.clear();
		DetailTable6.newRow(false);
	}

	// The 系统 tab lists the candidate systems, the enterprise's module groups.
	public void OnTabPageChanged(TabPanelEvent be) {
		super.OnTabPageChanged(be);
		if (be.getItem() != XtraTabPage4)
			return;
		ClientData cd = createClientData();
		cd.setPageSize(0);
		cd.getConditionTable("MODULERES_LIST");
		loadCandidates("runtime.module.getEntAuthModuleGroup", cd, "MODULERES_LIST", GRID_MOD_LIST);
	}

	public void btnOrgAddOnButtonClick() {
		route(GRID_ORG_LIST, GRID_ORG, DetailTable2, "orgid", new String[] { "ORGID", "ORGCODE", "ORGNAME" });
	}

	public void btnOrgDelOnButtonClick() {
		unroute(GRID_ORG, DetailTable2);
	}

	public void btnModAddOnButtonClick() {
		route(GRID_MOD_LIST, GRID_MOD, DetailTable3, "groupid", new String[] { "GROUPID", "GROUPCODE", "GROUPNAME" });
	}

	public void btnModDelOnButtonClick() {
		unroute(GRID_MOD, DetailTable3);
	}

	private void loadCandidates(String service, ClientData cd, final String table, final UxGrid grid) {
		httpExecuteCommand(service, cd.toJSONString(), new DataCallback<String>() {
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					showMessage("提示：" + message);
					return;
				}
				JsonConvert.Json2DataTable(myDataSet, table, result);
				grid.clearAllSelected();
			}
		});
	}

	/**
	 * Adds the ticked candidates to the node's routed table as new rows (DATAID = the candidate's id, RESKEYWORD the
	 * table's default), leaving out those already routed.
	 */
	private void route(UxGrid candidates, UxGrid grid, DataTableClient routed, String idField, String[] fields) {
		DataRowClient node = DetailTable1.getCurrentRow();
		List<DataRowClient> ticked = candidates.getSelectedRow();
		if (node == null || ticked.isEmpty()) {
			showMessage("请选择记录！");
			return;
		}
		for (DataRowClient candidate : ticked) {
			String id = candidate.getValue(idField);
			if (isRouted(routed, id))
				continue;
			DataRowClient row = routed.newRow();
			row.setValue("DBNODEID", node.getValue("dbnodeid"));
			row.setValue("DATAID", id);
			for (String field : fields) {
				row.setValue(field, candidate.getValue(field));
			}
		}
		candidates.clearAllSelected();
		grid.clearAllSelected();
	}

	private boolean isRouted(DataTableClient routed, String id) {
		for (DataRowClient row : routed.getRows()) {
			if (!row.isDeleted() && id.equals(row.getValue("DATAID")))
				return true;
		}
		return false;
	}

	private void unroute(UxGrid grid, DataTableClient routed) {
		for (DataRowClient row : grid.getSelectedRow()) {
			routed.deleteRow(row);
		}
		grid.clearAllSelected();
	}

	public void TB1OnToolButtonClick(String funcType) {
		if (funcType.equals("add")) {
			newNode(null);
		} else if (funcType.equals("copy")) {
			if (DetailTable1.getCurrentRow() == null) {
				showMessage("请选择需要复制的节点！");
				return;
			}
			newNode(DetailTable1.getCurrentRow());
		} else if (funcType.equals("edit")) {
			UxTabControl1.setSelection(XtraTabPage2);
		} else if (funcType.equals("save")) {
			buttonClick("saveall");
		} else if (funcType.equals("repeal")) {
			buttonClick("undoall");
		} else if (funcType.equals("delete")) {
			final DataRowClient row = DetailTable1.getCurrentRow();
			if (row == null) {
				showMessage("请选择需要删除的节点！");
				return;
			}
			MsgBox.confirm("是否删除该节点？", new MsgBox.ConfirmCallback() {
				public void execute(boolean confirm) {
					if (!confirm)
						return;
					DetailTable1.deleteRow(row);
					if (DetailTable1.isDirty())
						httpSaveData(getUrlNormal("saveall"));
				}
			});
		} else if (funcType.equals("issue")) {
			httpExecuteCommand("runtime.enterprise.refreshDBNodeRouter", createClientData().toJSONString(), new DataCallback<String>() {
				public void onCallback(String result, boolean success, String message) {
					showMessage(success ? "发布成功！" : "提示：" + message);
				}
			});
		} else {
			buttonClick(funcType);
		}
	}

	/** A new node with a new id (add), or a copy of the given node under a new id (copy), edited in the detail tab. */
	private void newNode(final DataRowClient from) {
		httpExecuteCommand("runtime.generic.reqGuidAndCode", createClientData().toJSONString(), new DataCallback<String>() {
			public void onCallback(String result, boolean success, String message) {
				if (!success) {
					showMessage("提示：" + message);
					return;
				}
				DetailTable2.clearAll();
				DetailTable3.clearAll();
				DataRowClient row = DetailTable1.newRow();
				for (int i = 0; from != null && i < DetailTable1.getColumnCount(); i++) {
					row.setValue(DetailTable1.getColumn(i).getColumnName(), from.getValue(i));
				}
				row.setValue("dbnodeid", JsonConvert.Json2DataTable("MANAGETAGRULE", result).getCurrentRow().get("guid"));
				UxTabControl1.setSelection(XtraTabPage2);
			}
		});
	}

	/**
	 * Keys are the action names the page base looks up. Several actions map to one method: locate
	 * and filter use getDataSource, and newsheet, prevsheet and nextsheet all use showSheet; query
	 * and saveall go to the DB node services.
	 */
	public void initNormal() {
		setUrlNormal("locate","com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
		setUrlNormal("filter","com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
		setUrlNormal("undoall","com.calnotor.congou.component.congousys.DataServiceRestImpl.undoAll");
		setUrlNormal("saveall","runtime.enterprise.saveDBNodeInfo");
		setUrlNormal("export","com.calnotor.congou.component.congousys.DataServiceRestImpl.exportReport");
		setUrlNormal("print","com.calnotor.congou.component.congousys.DataServiceRestImpl.printDataResouce");
		setUrlNormal("newsheet","com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet");
		setUrlNormal("delsheet","com.calnotor.congou.component.congousys.DataServiceRestImpl.delSheet");
		setUrlNormal("checksheet","com.calnotor.congou.component.congousys.DataServiceRestImpl.checkSheet");
		setUrlNormal("prevsheet","com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet");
		setUrlNormal("nextsheet","com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet");
		setUrlNormal("lookup","com.calnotor.congou.component.congousys.DataServiceRestImpl.getLookupData");
		setUrlNormal("sheetlist","com.calnotor.congou.component.congousys.DataServiceRestImpl.getSheetList");
		setUrlNormal("sheetviewlist","com.calnotor.congou.component.congousys.DataServiceRestImpl.getSheetViewList");
		// The key is spelled "pageing" and must stay that way to match the name the base class
		// looks up.
		setUrlNormal("pageing","com.calnotor.congou.component.congousys.DataServiceRestImpl.getPagingDataTable");
		setUrlNormal("newsheetid","com.calnotor.congou.component.congousys.DataServiceRestImpl.getNewSheetID");
		setUrlNormal("newserialid","com.calnotor.congou.component.congousys.DataServiceRestImpl.getNewSerialID");
		setUrlNormal("report","com.calnotor.congou.component.congousys.DataServiceRestImpl.getReportDataResource");
		setUrlNormal("addreport","com.calnotor.congou.component.congousys.DataServiceRestImpl.addReportDataResouce");
		setUrlNormal("execproc","com.calnotor.congou.component.congousys.DataServiceRestImpl.execProc");
		setUrlNormal("querytreedata","com.calnotor.congou.component.congousys.DataServiceRestImpl.getTreeViewData");
		setUrlNormal("sysdataset","com.calnotor.congou.component.congousys.DataServiceRestImpl.execSysDataSet");
		setUrlNormal("execdataset","com.calnotor.congou.component.congousys.DataServiceRestImpl.execDataSet");
		setUrlNormal("query","runtime.enterprise.getDBNode");
	}

}
