/*
 * Multi-language dictionary page. It registers the server method behind each standard page command
 * and queries dictionary items from four filter fields into the main data set's CONGOULANGDICTITEM
 * table. Clicking a grid row fetches a count for that row's language and dictionary name into a
 * label. A second button posts all of DetailTable1 to an update service and reloads the table from
 * the reply. httpSaveData posts the page's pending changes, then clears the modified state and
 * refreshes the buttons and status bar.
 */
package com.calnotor.congou.portal.client.pages.mutilanguage;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataRowClient;
import com.calnotor.congou.client.data.DataSetClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.rest.ClientCondition;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.rest.DataRestService;
import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.widget.UiMessageBox;
import com.extjs.gxt.ui.client.event.BaseEvent;

public class DC9903119 extends DC9903119View{

	/**
	 * The sum is 511, the nine lowest bits (1 through 256) all set.
	 */
	public int getSyncRight() {
		return 1+2+4+8+16+32+64+128+256;
	}

	/**
	 * Maps each command key to a server method path. Several keys share one target: locate, filter
	 * and query all read the data source, and newsheet, prevsheet and nextsheet all call
	 * showSheet. Only saveall points outside DataServiceRestImpl.
	 */
	@Override
	public void initNormal() {
        //定位命令
		setUrlNormal("locate", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
		//过滤
		setUrlNormal("filter","com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
		//放弃
		setUrlNormal("undoall", "com.calnotor.congou.component.congousys.DataServiceRestImpl.undoAll");
		//保存
		setUrlNormal("saveall","com.calnotor.congou.component.language.MultiLanguage.saveCongouDictItem");
		//导出
		setUrlNormal("export", "com.calnotor.congou.component.congousys.DataServiceRestImpl.exportReport");
		//打印
		setUrlNormal("print", "com.calnotor.congou.component.congousys.DataServiceRestImpl.printDataResouce");
		//新增
		setUrlNormal("newsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet");
		//作废
		setUrlNormal("delsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.delSheet");
		//审核
		setUrlNormal("checksheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.checkSheet");
		//前一单
		setUrlNormal("prevsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet");
		//后一单
		setUrlNormal("nextsheet", "com.calnotor.congou.component.congousys.DataServiceRestImpl.showSheet");
		//查找框
		setUrlNormal("lookup",  "com.calnotor.congou.component.congousys.DataServiceRestImpl.getLookupData");
		//单据查找框
		setUrlNormal("sheetlist", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getSheetList");
		//视图查找框
		setUrlNormal("sheetviewlist", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getSheetViewList");
		//弹出列表框分页
		setUrlNormal("pageing", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getPagingDataTable");
		//新增单据号
		setUrlNormal("newsheetid", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getNewSheetID");
		//新增流水号
		setUrlNormal("newserialid", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getNewSerialID");
		//下载报表模板
		setUrlNormal("report", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getReportDataResource");
		//上传报表模板
		setUrlNormal("addreport", "com.calnotor.congou.component.congousys.DataServiceRestImpl.addReportDataResouce");
		//执行存储过程
		setUrlNormal("execproc", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execProc");
		//查询树形数据
		setUrlNormal("querytreedata", "com.calnotor.congou.component.congousys.DataServiceRestImpl.getTreeViewData");
		//执行系统定义的DataSet    
		setUrlNormal("sysdataset", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execSysDataSet");
		//执行自定义SQL语句DataSet
		setUrlNormal("execdataset", "com.calnotor.congou.component.congousys.DataServiceRestImpl.execDataSet");
		//查询
		setUrlNormal("query","com.calnotor.congou.component.congousys.DataServiceRestImpl.getDataSource");
		
	}

	
	@Override
	public void UxButton1OnButtonClick() {
		
		// The four filter values are read once, before the request, so edits made while the call
		// is pending do not affect it.
		final String languageId = UxDBComboBox1.getValue();
		final String moduleId = UxTextField1.getValue();
		final String transale = UxTextField2.getValue();
		final String enable = UxCheckBox1.getValue();
		
		String svrName = "com.calnotor.congou.component.language.MultiLanguageComponent.selectLangDictItem";
		ClientData cd = createClientData();
		
		cd.setPageSize(0);//返回所有数据
		
		ClientCondition cc = cd.getConditionTable("CONGOULANGDICTITEM");
		cc.addCondition("LANGUAGEID", languageId);
		cc.addCondition("MODULEID", moduleId);
		cc.addCondition("TRANSLATION", transale);
		cc.addCondition("ENABLE", enable);
		
		String postData = cd.toJSONString();
		// The call is asynchronous. On failure the server message is shown and the current table
		// is left untouched.
		httpExecuteCommand(svrName, postData, new DataCallback<String>() {

			@Override
			public void onCallback(String result, boolean success, String message) {
				
				if(!success){
					showMessage(message);
					return;
				}
				
				try {
					
					// The JSON is parsed into a table bound to the main data set under the same
					// name, and that table replaces the existing one. A parse error is only
					// printed, so the grid keeps its old rows.
					DataTableClient table = JsonConvert.Json2DataTable(getMainDataSet(), "CONGOULANGDICTITEM", result);
					ReplaceDataTable(table);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		});;
	}


	@Override
	public void UxGrid1OnClickGrid(BaseEvent e) {
		
		DataRowClient row = UxGrid1.getCurrentDataRow();
		// With no current row nothing is sent and the label keeps its previous value.
		if(row != null){
			String svrName = "com.calnotor.congou.component.language.MultiLanguageComponent.selectLangDictItemEqualCount";
			ClientData cd = createClientData();
			
			ClientCondition cc = cd.getConditionTable("CONGOUDICTNAMEEQUAL");
			cc.addCondition("LANGUAGEID", row.getValue("LANGUAGEID"));
			cc.addCondition("DICTNAME", row.getValue("DICTNAME"));
			
			String postData = cd.toJSONString();
			httpExecuteCommand(svrName, postData, new DataCallback<String>() {

				@Override
				public void onCallback(String result, boolean success, String message) {
					
					if(!success){
						showMessage(message);
						return;
					}
					
					try {
						
						// This table is parsed without a data set. Only the first cell of the
						// first row is used, and an empty result leaves the label unchanged.
						DataTableClient table = JsonConvert.Json2DataTable("CONGOUDICTNAMEEQUAL", result);
						if(table != null && table.getRowCount() > 0){
							String count = table.getRow(0).getValue(0);
							UxLabel2.setValue(count);
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
			});;
		}
		
		
	}

	@Override
	public void UxButton2OnButtonClick() {
		
		String svrName = "com.calnotor.congou.component.language.MultiLanguageComponent.updateCongouDictItem";
		ClientData cd = createClientData();
		
		cd.setPageSize(0);//返回所有数据
		// The whole DetailTable1 is sent as the request payload rather than filter conditions.
		cd.setTableClient(DetailTable1);
		
		final String postData = cd.toJSONString();
		httpExecuteCommand(svrName, postData, new DataCallback<String>() {

			@Override
			public void onCallback(String result, boolean success, String message) {
				
				if(!success){
					showMessage(message);
					return;
				}
				
				try {
					
					// The reply is loaded the same way as the query result, so after a successful
					// update the grid shows the rows the server returned.
					DataTableClient table = JsonConvert.Json2DataTable(getMainDataSet(), "CONGOULANGDICTITEM", result);
					ReplaceDataTable(table);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		});
		
	}

	/**
	 * Takes its payload from getSaveData and sends it to the given url for this module.
	 */
	public void httpSaveData(String url) {
		ClientData cd = getSaveData();
        String Json = cd.toJSONString();
        // 提交数据到服务器
        DataRestService.saveData(null, getModuleID(), url, Json, new DataCallback<DataSetClient>() {

            @Override
            public void onCallback(DataSetClient result, boolean success, String message) {
                if (!success) {
                	// Oracle reports a unique-constraint violation as ORA-00001, so that case is
                	// replaced with a duplicate-primary-key message.
                	if (message.indexOf("ORA-00001") >= 0) {
                        message = "主键数据重复！";
                    }
                    // An empty message yields just "保存失败!"; otherwise the text follows a colon.
                    UiMessageBox.alert("Info", "保存失败" + (message.isEmpty() ? "!" : "：" + message ), null);

                    return;
                }
                
                showMsnMessage("提示", "保存成功!");
                
                // Committing after the server confirms clears the pending edits, so the same rows
                // are not sent again on the next save.
                DetailTable1.commitChanges();
                
                // 保存完成后数据库和前台是一致的，所以设置为未修改状态
                UpdateDataStatus(false);
                // These run after the modified flag is reset, so they act on the saved state.
                OnAfterSave();
                CheckSheetButtonStatus();// 校验保存完成后，新增/保存按钮是否可用
                refreshStatusBar();
            }
        });
	}

}
