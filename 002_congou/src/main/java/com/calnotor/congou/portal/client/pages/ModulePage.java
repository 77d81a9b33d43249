/*
 * Resolves a module ID to a newly built page container. It compares the ID against fixed strings
 * one at a time and returns on the first match, or null when nothing matches. Most IDs map
 * directly to a page class. The two chart IDs first read a service name from the module's
 * "defineparam1" parameter through ModuleChoiceEntry. The FusionChart branch fetches its chart
 * definition with a blocking REST call inside its data callback, and the last branch builds an
 * inline URLReportForm that lays out its own toolbar and report area.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.pages.ModuleEntry;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.rest.DataRestService;
import com.calnotor.congou.client.rest.ReturnClientData;
import com.calnotor.congou.client.widget.ToolBarButton;
import com.calnotor.congou.gwt.client.widget.chart.FusionChart;
import com.calnotor.congou.portal.client.pages.mutilanguage.DC9903117;
import com.calnotor.congou.portal.client.pages.mutilanguage.DC9903118;
import com.calnotor.congou.portal.client.pages.mutilanguage.DC9903119;
import com.calnotor.congou.portal.client.portal.homepage.FavoriteFunc;
import com.calnotor.congou.portal.client.portal.homepage.PersonInfo;
import com.calnotor.congou.portal.client.scene.ModuleChoiceEntry;
import com.calnotor.congou.portal.client.scene.URLReportForm;
import com.calnotor.congou.portal.client.widget.OpenFlashChart;
import com.extjs.gxt.ui.client.Style.LayoutRegion;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.layout.BorderLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayoutData;
import com.extjs.gxt.ui.client.widget.toolbar.FillToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.ToolBar;

import java.util.HashMap;
import java.util.Map;

public class ModulePage extends ModuleEntry {

	@Override
	public LayoutContainer getModule(String moduleID,String actiontype) {

		// 系统管理
		if (moduleID.equals("99010101"))
			return new DC99010101();

		if (moduleID.equals("99010102"))
			return new DC99010102();

		if (moduleID.equals("99010202"))
			return new DC99010202();

		if (moduleID.equals("99010203"))
			return new DC99010203();

		if (moduleID.equals("99010304"))
			return new DC99010304();

		if (moduleID.equals("99010401"))
			return new DC99010401();

		if (moduleID.equals("99010402"))
			return new DC99010402();

		if (moduleID.equals("99010403"))
			return new DC99010403();

		if (moduleID.equals("99010501"))
			return new DC99010501();

		if (moduleID.equals("99010502"))
			return new DC99010502();

		if (moduleID.equals("99010503"))
			return new DC99010503();

		if (moduleID.equals("9903117"))
			return new DC9903117();

		if (moduleID.equals("9903118"))
			return new DC9903118();

		if (moduleID.equals("9903119"))
			return new DC9903119();

		if (moduleID.equals("88010001"))
			return new DC88010001();

		if (moduleID.equals("88010002"))
			return new DC88010002();

		if (moduleID.equals("88010003"))
			return new DC88010003();
		
		if (moduleID.equals("88010004"))
			return new DC88010004();
		
		if (moduleID.equals("88010005"))
			return new DC88010005();
		
		if (moduleID.equals("88010006"))
			return new DC88010006();

		if (moduleID.equals("88020001")) {

			// Read once when the chart is built and captured as final so the data callback below
			// can use it; the callback keeps this value for the life of the chart.
			final String service = ModuleChoiceEntry.getDefault().getModuleParameter(moduleID).get("defineparam1").toString();

			return new FusionChart(new FusionChart.FusionChartData() {

				// Builds a new map on each call. On return code "0" the map holds the keys model,
				// transparent, url and xml, taken from the CHARTMODEL dataset; otherwise it holds
				// only errmsg. If anything throws, the stack trace is printed and the map is
				// returned as filled so far, which may be empty.
				@Override
				public Map<String, String> getData() {
					Map<String, String> map = new HashMap<String, String>();
					try {
						ClientData clientData = new ClientData();

						// Blocks until the server answers. The request goes to
						// DataRestService.defaultModuleid rather than to moduleID, and the newly
						// built ClientData is serialized as its payload.
						String result = DataRestService.syncRequest(DataRestService.defaultModuleid, service, clientData.toJSONString());
						ReturnClientData rcd = new ReturnClientData(result);

						String success = rcd.getReturncode();
						String message = rcd.getReturnmsg();

						// A null return code also falls to the else branch, so errmsg is set to
						// whatever message came back.
						if (success != null && success.equals("0")) {
							final String CHARTMODEL = "CHARTMODEL";
							map.put("model", rcd.getDataValue(CHARTMODEL, "model"));
							map.put("transparent", rcd.getDataValue(CHARTMODEL, "transparent"));
							map.put("url", rcd.getDataValue(CHARTMODEL, "url"));
							map.put("xml", rcd.getDataValue(CHARTMODEL, "xml"));
						}
						else
							map.put("errmsg", message);

					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
					return map;
				}

			});
		}

		if (moduleID.equals("88020002")) {

			final String service = ModuleChoiceEntry.getDefault().getModuleParameter(moduleID).get("defineparam1").toString();
			return new OpenFlashChart(service);
		}

		// 个人中心
		if (moduleID.equals("88020003"))
			return new PersonInfo();

		if (moduleID.equals("88020004"))
			return new FavoriteFunc();

		if (moduleID.equals("88020005")) {

			URLReportForm panel = new URLReportForm() {
				// Overridden so the form always uses module 88020005, whatever moduleID was passed
				// in. Like the generated pages, the form has a toolbar ending in the module number
				// button: URLReportForm adds its chart, export, paging and language buttons to it.
				public void initComponent() {
					setModuleID("88020005");
					getRootPanel().setLayout(new BorderLayout());
					ToolBar toolBar = new ToolBar();
					toolBar.add(new FillToolItem());
					ToolBarButton moduleButton = new ToolBarButton(getModuleID(), 0);
					moduleButton.setIconStyle("application_form");
					moduleButton.setToolTip("模块编号");
					moduleButton.setData("functype", "moduleid");
					moduleButton.addSelectionListener(new SelectionListener<ButtonEvent>() {
						public void componentSelected(ButtonEvent ce) {
							// Passes the same "moduleid" key that is stored as functype on the
							// button.
							buttonClick("moduleid");
						}
					});
					toolBar.add(moduleButton);
					addButton(moduleButton);
					getRootPanel().add(toolBar, new BorderLayoutData(LayoutRegion.NORTH, 25));
				}

				// Runs after the form loads. reportPage, an inherited field, is placed in the
				// center region, and layout() renders it beside the toolbar before the report is
				// refreshed.
				public void OnAfterFormLoad() {
					this.getRootPanel().add(reportPage, new BorderLayoutData(LayoutRegion.CENTER));
					this.getRootPanel().layout();
					reportPage.refreshReport();
				}

			};
			return panel;
		}

		// Any ID not matched above yields null, including one that differs only in case or
		// whitespace, so callers must handle a null result.
		return null;
	}

}
