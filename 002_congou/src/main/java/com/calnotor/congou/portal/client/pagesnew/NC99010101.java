/*
 * Module-definition page built as a list tab plus a detail tab under page id "99010101". The list
 * tab stacks a query form with three module fields above a grid of modules. The detail tab groups
 * a form of all module fields with a module grid. Tab captions are set once the page has loaded.
 */
package com.calnotor.congou.portal.client.pagesnew;

import com.calnotor.congou.gwt.client.layout.FlexFormPanel;
import com.calnotor.congou.gwt.client.layout.MultiGroupPanel;
import com.calnotor.congou.gwt.client.layout.QueryFormPanel;
import com.calnotor.congou.gwt.client.layout.VerticalFillPanel;
import com.calnotor.congou.gwt.client.pages.TabListDetailPage;
import com.calnotor.congou.gwt.client.widget.grid.CxGrid;
import com.calnotor.congou.portal.client.pagesnew.model.ModuleModel;
import com.extjs.gxt.ui.client.widget.toolbar.ToolBar;
import com.google.gwt.user.client.ui.Widget;

public class NC99010101 extends TabListDetailPage {
	public NC99010101() {
		super("99010101");
	}
	
	@Override
	protected void afterPageLoad() {
		//Tab显示文本
		tabPanel.getItem(0).setText("模块列表");
		tabPanel.getItem(1).setText("模块详情");		
	}
	
	@Override
	protected void initToolButton(ToolBar tb) {
		// Toolbar buttons come from the Define template.
		initToolButtonByTemplate(tb,ToolBarTemplate.Define);
	}

	@Override
	protected Widget createListPanel() {
		// The top panel is sized for one form row, which matches the three fields placed in a
		// three-column form below.
		VerticalFillPanel vp=new VerticalFillPanel(FlexFormPanel.getFormPanelHeight(1)) {
			
			@Override
			protected Widget createTopPanel() {
				QueryFormPanel fp=new QueryFormPanel(){
					
					@Override
					protected Widget createQueryPanel() {
						ModuleModel mm=new ModuleModel();
			    		//禁用下拉框
			    		mm.getColumnDef("moduletypeid").setDisplayComboxMode(null);
				    	
				    	// Three columns put module code, name and type side by side in that single
				    	// row.
				    	FlexFormPanel fp=new FlexFormPanel(3);
				    	
				    	fp.addWidget(mm.getColumnDef("modulecode"));
				    	fp.addWidget(mm.getColumnDef("modulename"));
				    	fp.addWidget(mm.getColumnDef("moduletypeid"));
				    	return fp;
					}
				};
				return fp;
			}
			
			@Override
			protected Widget createBottomPanel() {
				CxGrid<ModuleModel> grid=new CxGrid<ModuleModel>(new ModuleModel());
				return grid;
			}
		};
		return vp;
	}

	@Override
	protected Widget createDetailPanel() {
		MultiGroupPanel mp=new MultiGroupPanel();
		
		FlexFormPanel fp=new FlexFormPanel(3);
		// addWidgets adds one field per column defined by ModuleModel, so the detail form follows
		// that model's column list.
		fp.addWidgets(new ModuleModel());
		mp.addGroupPanel(fp, "模块信息", fp.getFormPanelHeight());
		
		CxGrid<ModuleModel> grid=new CxGrid<ModuleModel>(new ModuleModel());
		mp.addGroupPanel(grid, "模块方法");
		mp.setGroupPanelTopBar(1);
		
		return mp;
	}

}
