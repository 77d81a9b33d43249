/*
 * Abstract page container that, once rendered, places a toolbar in the north region and a
 * subclass-supplied page panel in the center. Rendering runs initPage, which builds the toolbar
 * through the initToolButton hook, adds a module-id item at the right end and wires click
 * listeners, then asks createPagePanel for the center widget and finally calls afterPageLoad.
 * Every click is routed to toolButtonClick with the clicked item's functype value, and the show,
 * hide, enable and disable helpers find items by that same value. toolbarHeight is shared with
 * setSize so the center panel shrinks by the toolbar's height.
 */
package com.calnotor.congou.gwt.client.pages;

import com.calnotor.congou.gwt.client.widget.button.ToolButton;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.MenuEvent;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.util.Margins;
import com.extjs.gxt.ui.client.widget.Component;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.layout.BorderLayoutData;
import com.extjs.gxt.ui.client.widget.menu.Menu;
import com.extjs.gxt.ui.client.widget.menu.MenuItem;
import com.extjs.gxt.ui.client.widget.toolbar.FillToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.SeparatorToolItem;
import com.extjs.gxt.ui.client.widget.toolbar.ToolBar;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.ui.Widget;

public abstract class BasePage extends LayoutContainer
{
	public static enum ToolBarTemplate
	{
		Define, Bill
	}

	/**
	 * Data key under which buttons and menu items carry the action name read by the click
	 * listeners and by updateToolButtonMode.
	 */
	private final String FUNCTYPE = "functype";

	/**
	 * Height given to the toolbar and subtracted from the page panel in setSize; initPage sets it
	 * to 0 when createToolBar returns null.
	 */
	protected int toolbarHeight = 25;
	protected ToolBar toolbar;

	protected Widget pagepanel;
	protected String moduleid;

	public BasePage(String id)
	{
		moduleid = id;
	}

	public String getModuleID()
	{
		return moduleid;
	}

	// 页面渲染
	@Override
	protected void onRender(Element parent, int index)
	{
		super.onRender(parent, index);
		// The layout is built at render time, so pagepanel and toolbar stay null until the page
		// has rendered.
		initPage();
	}

	// 页面设计
	protected void initPage()
	{
		// 创建工具条
		toolbar = createToolBar();

		// 创建放置工具条的区域
		if (toolbar != null)
		{
			BorderLayoutData layoutdata = new BorderLayoutData(Style.LayoutRegion.NORTH, 25);
			layoutdata.setMargins(new Margins(0, 0, 0, 0));
			add(toolbar, layoutdata);
		}
		else
		{
			// With no toolbar the whole height goes to the page panel, so setSize(w, 600) gives it
			// 600px instead of 575px.
			toolbarHeight = 0;
		}

		// 创建中间工作区块
		pagepanel = createPagePanel();
		BorderLayoutData layoutdata = new BorderLayoutData(Style.LayoutRegion.CENTER);
		layoutdata.setMargins(new Margins(0, 0, 0, 0));
		add(pagepanel, layoutdata);

		afterPageLoad();
	}

	protected void afterPageLoad()
	{

	}

	// 创建工具条方法,可以在子类覆盖这个方法来定制这个工具条
	protected ToolBar createToolBar()
	{
		ToolBar tb = new ToolBar();
		tb.setHeight(toolbarHeight);

		initToolButton(tb);

		// A null or empty module id adds no module item; otherwise the FillToolItem pushes that
		// item to the right end.
		if (moduleid != null && !moduleid.isEmpty())
		{
			tb.add(new FillToolItem());
			tb.add(new ToolButton(moduleid, "moduleid", "", "模块编号"));
		}

		// Listeners attach only to items present at this point, so buttons added to the toolbar
		// after createToolBar returns get no click routing.
		initToolButtonEvent(tb);

		return tb;
	}

	/**
	 * initialize toolbar's buttons </br>
	 * Need override
	 * 
	 * @param tb
	 */
	protected void initToolButton(ToolBar tb)
	{
	}

	/**
	 * simple initialize toolbar's buttons by Template
	 * 
	 * @param tb
	 * @param template
	 */
	public void initToolButtonByTemplate(ToolBar tb, ToolBarTemplate template)
	{
		// Only the Define template adds buttons; Bill leaves the toolbar unchanged.
		if (template == ToolBarTemplate.Define)
		{
			tb.add(new ToolButton("新增", "add"));
			tb.add(new ToolButton("修改", "edit"));
			tb.add(new ToolButton("撤消", "undo"));
			tb.add(new ToolButton("保存", "save"));
			tb.add(new SeparatorToolItem());
			tb.add(new ToolButton("删除", "delete"));
			tb.add(new ToolButton("复制", "copy"));
			tb.add(new SeparatorToolItem());
			tb.add(new ToolButton("导入", "import"));
			tb.add(new ToolButton("导出", "export"));
			tb.add(new SeparatorToolItem());
			tb.add(new ToolButton("关闭", "close"));
		}
	}

	/**
	 * initialize toolbar's buttons method event
	 * 
	 * @param tb
	 */
	protected void initToolButtonEvent(ToolBar tb)
	{
		for (int i = 0; i < tb.getItemCount(); i++)
		{
			Component c = tb.getItem(i);
			if (c instanceof Button)
			{
				Button btn = (Button) c;
				// A button with a dropdown gets no listener itself; each MenuItem in its menu is
				// wired instead, so only the menu entries raise toolButtonClick.
				if (btn.getMenu() == null)
				{
					btn.addSelectionListener(new SelectionListener<ButtonEvent>()
					{

						@Override
						public void componentSelected(ButtonEvent ce)
						{
							// Every plain button is expected to carry a functype value, since
							// toString is called on it directly.
							toolButtonClick(ce.getButton().getData(FUNCTYPE).toString());
						}
					});

				}
				else
				{
					Menu m = btn.getMenu();
					for (int j = 0; j < m.getItemCount(); j++)
					{
						if (m.getItem(j) instanceof MenuItem)
						{
							MenuItem item = (MenuItem) m.getItem(j);
							item.addSelectionListener(new SelectionListener<MenuEvent>()
							{
								@Override
								public void componentSelected(MenuEvent ce)
								{
									toolButtonClick(ce.getItem().getData(FUNCTYPE).toString());
								}
							});
						}
					}
				}
			}
		}
	}

	/**
	 * called when toolbutton is clicked
	 * 
	 * @param functype
	 */
	public void toolButtonClick(String functype)
	{
		// Default handling only shows the functype in a message box; subclasses override this to
		// act on it.
		MsgBox.alert(functype);
	}

	/**
	 * hidden toolbutton by functype
	 * 
	 * @param functype
	 */
	public void hideToolButton(String functype)
	{
		updateToolButtonMode(functype, true, false);
	}

	/**
	 * show toolbutton by functype
	 * 
	 * @param functype
	 */
	public void showToolButton(String functype)
	{
		updateToolButtonMode(functype, true, true);
	}

	/**
	 * disabled toolbutton by functype
	 * 
	 * @param functype
	 */
	public void disableToolButton(String functype)
	{
		updateToolButtonMode(functype, false, false);
	}

	/**
	 * enabled toolbutton by functype
	 * 
	 * @param functype
	 */
	public void enableToolButton(String functype)
	{
		updateToolButtonMode(functype, false, true);
	}

	/**
	 * update toolbutton show hidden or enabled disabled
	 * 
	 * @param functype
	 * @param mode
	 *            true mean show or hidden, false mean eanbled or disabled
	 * @param status
	 *            true mean show or enabled, false mean hidden or disabled
	 */
	protected void updateToolButtonMode(String functype, boolean mode, boolean status)
	{
		// Requires a toolbar built by initPage and a non-null functype. Every button or menu item
		// whose functype matches, ignoring case, is changed, not just the first; items without a
		// functype never match because equalsIgnoreCase returns false for null.
		for (int i = 0; i < toolbar.getItemCount(); i++)
		{
			Component c = toolbar.getItem(i);
			if (c instanceof Button)
			{
				Button btn = (Button) c;
				if (btn.getMenu() == null)
				{
					if (functype.equalsIgnoreCase((String) btn.getData(FUNCTYPE)))
					{
						if (mode)
						{
							btn.setVisible(status);
						}
						else
						{
							btn.setEnabled(status);
						}
					}
				}
				else
				{
					// dropdown menu item
					Menu m = btn.getMenu();
					for (int j = 0; j < m.getItemCount(); j++)
					{
						if (functype.equalsIgnoreCase((String) m.getItem(j).getData(FUNCTYPE)))
						{
							if (mode)
							{
								m.getItem(j).setVisible(status);
							}
							else
							{
								m.getItem(j).setEnabled(status);
							}
						}
					}
				}
			}
		}
	}

	// resize page panel, leaving room for the toolbar
	@Override
	public void setSize(int width, int height)
	{
		super.setSize(width, height);
		// For example setSize(800, 600) with the default 25px toolbar gives the page panel 800px
		// by 575px.
		pagepanel.setSize(width + "px", (height - toolbarHeight) + "px");
	}

	// create page panel
	protected abstract Widget createPagePanel();
}
