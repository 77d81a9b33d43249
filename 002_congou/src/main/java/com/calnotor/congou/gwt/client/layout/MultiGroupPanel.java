/*
 * Stacks widgets in a row layout, vertically by default, optionally wrapping each one in a
 * captioned content panel whose body the widget fills. Widgets and their sizes are held in two
 * parallel lists, filled by addGroupPanel and adjusted by the toolbar methods. onRender turns
 * these lists into the layout, so all add and toolbar calls must come before rendering to have any
 * effect. Every item but the last gets its stored pixel size along the row direction, and the last
 * stretches over the remaining space.
 */
package com.calnotor.congou.gwt.client.layout;

import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.util.Margins;
import com.extjs.gxt.ui.client.widget.ContentPanel;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.extjs.gxt.ui.client.widget.layout.RowData;
import com.extjs.gxt.ui.client.widget.layout.RowLayout;
import com.extjs.gxt.ui.client.widget.toolbar.ToolBar;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.List;

/*
 * 带分组面板的版面布局
 */
public class MultiGroupPanel extends LayoutContainer {
	protected Style.Orientation orientation;// 布局方向

	protected List<Widget> widgetList;// 对象数组

	/**
	 * One entry per entry of widgetList, kept at the same index; a value of zero or below means no
	 * fixed size is set.
	 */
	protected List<Integer> sizeList;// 对象高度/宽度数组

	/**
	 * Applied as the margin on every side of every item when rendered.
	 */
	protected int margins = 0;// 外边框大小

	protected int toolbarHeight = 25;// 工具栏高度

	public MultiGroupPanel() {
		this(Style.Orientation.VERTICAL);
	}

	public MultiGroupPanel(Style.Orientation orientation) {
		this.orientation = orientation;
		widgetList = new ArrayList<Widget>();
		sizeList = new ArrayList<Integer>();
	}

	public MultiGroupPanel(Widget... w) {
		this(Style.Orientation.VERTICAL, w);
	}

	/**
	 * Each widget is added bare, with no caption and size -1.
	 */
	public MultiGroupPanel(Style.Orientation orientation, Widget... w) {
		this(orientation);

		for (int i = 0; i < w.length; i++) {
			addGroupPanel(w[i]);
		}
	}

	public void addGroupPanel(Widget w) {
		addGroupPanel(w, null, -1);
	}

	public void addGroupPanel(Widget w, String caption) {
		addGroupPanel(w, caption, -1);
	}

	/**
	 * A null or empty caption stores the widget and size unchanged; otherwise the stored item is
	 * the wrapping panel, so index lookups later return that panel and not w.
	 */
	public void addGroupPanel(Widget w, String caption, int size) {
		if (caption == null || caption.equals("")) {
			widgetList.add(w);
			sizeList.add(size);
		} else {
			ContentPanel cp = new ContentPanel();
			cp.setCollapsible(false);
			cp.setHeading(caption);
			cp.setLayout(new FitLayout());
			cp.add(w);

			widgetList.add(cp);
			// Header adds 26, so a 100 px body is stored as 126; a size of -1 or less is kept
			// as is, so no fixed size is applied.
			sizeList.add(size < 0 ? size : size + 26);// 加上标题栏边框高度26
		}
	}

	public Widget getGroupPanel(int index) {
		if (index >= 0 && index < widgetList.size()) {
			return widgetList.get(index);
		}

		return null;
	}

	/**
	 * Only captioned items are content panels, so bare widgets are skipped; the last item is made
	 * non-collapsible again at render time.
	 */
	public void setAllCollapsible(boolean collapsible) {
		for (int i = 0; i < widgetList.size(); i++) {
			setGroupPanelCollapsible(i, collapsible);
		}
	}

	public void setGroupPanelCollapsible(int index, boolean collapsible) {
		if (index >= 0 && index < widgetList.size()) {
			if (widgetList.get(index) instanceof ContentPanel) {
				((ContentPanel) (widgetList.get(index))).setCollapsible(collapsible);
			}
		}
	}

	public ToolBar setGroupPanelTopBar(int index) {
		if (index >= 0 && index < widgetList.size()) {
			if (widgetList.get(index) instanceof ContentPanel) {
				ToolBar tb = new ToolBar();
				tb.setHeight(toolbarHeight);

				((ContentPanel) (widgetList.get(index))).setTopComponent(tb);

				// A fixed size grows by the toolbar height so the body keeps its room: a body of
				// 100 is stored as 126 with a caption, 151 after a top bar and 176 once a bottom
				// bar is added too; sizes of zero or below stay unfixed.
				if (sizeList.get(index) > 0) {
					int h = sizeList.get(index) + toolbarHeight;
					sizeList.set(index, h);
				}

				return tb;
			}
		}

		return null;
	}

	public ToolBar setGroupPanelBottomBar(int index) {
		if (index >= 0 && index < widgetList.size()) {
			if (widgetList.get(index) instanceof ContentPanel) {
				ToolBar tb = new ToolBar();
				tb.setHeight(toolbarHeight);

				((ContentPanel) (widgetList.get(index))).setBottomComponent(tb);

				if (sizeList.get(index) > 0) {
					int h = sizeList.get(index) + toolbarHeight;
					sizeList.set(index, h);
				}

				return tb;
			}
		}

		return null;
	}

	protected void onRender(Element parent, int index) {
		super.onRender(parent, index);

		setLayout(new RowLayout(orientation));

		for (int i = 0; i < widgetList.size(); i++) {
			// The last item gets fraction 1 in both directions, so its stored size is never
			// applied.
			if (i == widgetList.size() - 1) {// 最后一项，占据剩余空间
				if (widgetList.get(i) instanceof ContentPanel) {// 如果是分组面板，则取消可折叠
					((ContentPanel) (widgetList.get(i))).setCollapsible(false);
				}
				add(widgetList.get(i), new RowData(1, 1, new Margins(margins)));
			} else {
				if (i >= 0 && i < sizeList.size()) {
					if (sizeList.get(i) > 0) {
						if (orientation == Style.Orientation.VERTICAL) {
							widgetList.get(i).setHeight(sizeList.get(i) + "px");
						} else {
							widgetList.get(i).setWidth(sizeList.get(i) + "px");
						}
					}
				}

				// Fraction 1 spans the full cross direction, while -1 along the row direction
				// leaves the size to the widget, which is why the pixel size is set just above.
				if (orientation == Style.Orientation.VERTICAL) {
					add(widgetList.get(i), new RowData(1, -1, new Margins(margins)));
				} else {
					add(widgetList.get(i), new RowData(-1, 1, new Margins(margins)));
				}
			}
		}
	}
}
