package com.calnotor.congou.portal.client.pages;

/**
 * Concrete page that supplies the server method for each data action of the page base.
 */
public class DC99010202 extends DC99010202View {

	/**
	 * Keys are the action names the page base looks up. Several actions map to one method: locate,
	 * filter and query all use getDataSource, and newsheet, prevsheet and nextsheet all use
	 * showSheet.
	 */
	public void initNormal() {
		setUrlNormal("locate","com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
		setUrlNormal("filter","com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
		setUrlNormal("undoall","com.calnotor.congou.component.congousys.DataServiceRestImpl.undoAll");
		setUrlNormal("saveall","com.calnotor.congou.component.congousys.DataServiceRestImpl.saveData");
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
		setUrlNormal("query","com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
	}

}
