/*
 * Page whose center region is a tab panel holding a list tab and a detail tab, each filled by a
 * widget from the createListPanel and createDetailPanel hooks. createPagePanel builds the tab
 * panel first, then both tabs, which store the two widgets in fields that the tab panel's setSize
 * override reads.
 */
package com.calnotor.congou.gwt.client.pages;

import com.extjs.gxt.ui.client.widget.TabItem;
import com.extjs.gxt.ui.client.widget.TabPanel;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.google.gwt.user.client.ui.Widget;

public abstract class TabListDetailPage extends BasePage
{

	protected TabPanel tabPanel;
	/**
	 * Height reserved for the tab strip when the list and detail panels are sized.
	 */
	protected int tabHeight = 29;
	protected Widget listPanel;
	protected Widget detailPanel;

	public TabListDetailPage(String id)
	{
		super(id);
	}

	@Override
	protected Widget createPagePanel()
	{
		tabPanel = createTabPanel();
		tabPanel.add(createListItemPanel());
		tabPanel.add(createDetailItemPanel());

		return tabPanel;
	}

	protected TabPanel createTabPanel()
	{
		TabPanel tabpanel = new TabPanel()
		{
			@Override
			public void setSize(int width, int height)
			{
				// Both panels get the full width and the height minus the tab strip, so a height
				// of 575 leaves 546px for each.
				listPanel.setSize(width + "px", (height - tabHeight) + "px");
				detailPanel.setSize(width + "px", (height - tabHeight) + "px");
			}

		};

		tabpanel.setAutoHeight(true);
		tabpanel.setBorderStyle(false);
		tabpanel.setBodyBorder(false);

		return tabpanel;
	}

	protected TabItem createListItemPanel()
	{
		TabItem item = new TabItem("列表");
		item.setId("list");
		item.setLayout(new FitLayout());
		listPanel = createListPanel();
		item.add(listPanel);
		return item;
	}

	protected TabItem createDetailItemPanel()
	{
		TabItem item = new TabItem("明细");
		item.setId("detail");
		item.setLayout(new FitLayout());
		detailPanel = createDetailPanel();
		item.add(detailPanel);
		return item;
	}

	public TabPanel getTabPanel()
	{
		return tabPanel;
	}

	public Widget getListPanel()
	{
		return listPanel;
	}

	public Widget getDetailPanel()
	{
		return detailPanel;
	}

	protected abstract Widget createListPanel();

	protected abstract Widget createDetailPanel();
}
