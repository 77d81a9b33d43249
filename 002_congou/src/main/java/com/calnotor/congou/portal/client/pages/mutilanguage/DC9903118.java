package com.calnotor.congou.portal.client.pages.mutilanguage;

/**
 * 9903118 多语字典维护: the multi-language dictionary (table CONGOULANGDICT). The View loads the
 * dictionary at start-up and its toolbar runs the form's built-in commands, which go to the
 * DataServiceRestImpl methods mapped here.
 */
public class DC9903118 extends DC9903118View {

	public int getSyncRight() {
		// 511: all nine right bits set
		return 511;
	}

	@Override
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
