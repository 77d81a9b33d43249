/*
 * Splits the area between a top and a bottom widget with a border layout: one side gets a fixed
 * height and the other fills what is left. Subclasses supply both widgets, which onRender creates
 * and places, so the fixed height, side and split settings must be set before rendering. The fixed
 * side can have a draggable split bar, bounded by the min and max sizes when these are positive.
 */
package com.calnotor.congou.gwt.client.layout;

import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.util.Margins;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.layout.BorderLayout;
import com.extjs.gxt.ui.client.widget.layout.BorderLayoutData;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.ui.Widget;

// 垂直填充版面,固定高度或折叠状态页面外其余部分自动填充版面
public abstract class VerticalFillPanel extends LayoutContainer {
	public enum VerticalIndex {
		TOP, BOTTOM
	};

	protected VerticalIndex fixindex;

	protected int fixheight;

	protected boolean split = true;// 是否可分隔操作

	/**
	 * Values of zero or below leave the bound to the layout's default.
	 */
	protected int minsize = -1;

	protected int maxsize = -1;

	protected Widget topPanel;

	protected Widget bottomPanel;

	public VerticalFillPanel(int height) {
		this(height, VerticalIndex.TOP);
	}

	public VerticalFillPanel(int height, VerticalIndex index) {
		fixindex = index;
		fixheight = height;
	}

	protected abstract Widget createTopPanel();

	protected abstract Widget createBottomPanel();

	/**
	 * Any index other than TOP returns the bottom widget.
	 */
	public Widget getLayoutPanel(VerticalIndex index) {
		// 必须加载完成后才能获取对象
		if (!isRendered()) {
			return null;
		}

		if (index == VerticalIndex.TOP) {
			return topPanel;
		} else {
			return bottomPanel;
		}
	}

	public void setFixHeight(int height) {
		fixheight = height;
	}

	public void setSplit(boolean split) {
		setSplit(split, -1, -1);
	}

	public void setSplit(boolean split, int min, int max) {
		this.split = split;
		minsize = min;
		maxsize = max;
	}

	@Override
	protected void onRender(Element parent, int index) {
		super.onRender(parent, index);

		setLayout(new BorderLayout());

		// A fixed side of BOTTOM, or null, takes the else branch with the bottom region fixed.
		if (fixindex == VerticalIndex.TOP) {
			// 上部面板
			topPanel = createTopPanel();
			// fixheight sets this region's size; the split and its bounds apply only to the fixed
			// region and never to the centre.
			BorderLayoutData layoutdata = new BorderLayoutData(Style.LayoutRegion.NORTH, fixheight);
			if (split) {
				layoutdata.setSplit(split);
				if (minsize > 0) {
					layoutdata.setMinSize(minsize);
				}
				if (maxsize > 0) {
					layoutdata.setMaxSize(maxsize);
				}
			}
			layoutdata.setMargins(new Margins(0, 0, 0, 0));

			add(topPanel, layoutdata);

			// 下部面板
			bottomPanel = createBottomPanel();
			// The centre region takes all the space the fixed region leaves.
			layoutdata = new BorderLayoutData(Style.LayoutRegion.CENTER);
			layoutdata.setMargins(new Margins(0, 0, 0, 0));

			add(bottomPanel, layoutdata);
		} else {
			// 上部面板
			topPanel = createTopPanel();
			BorderLayoutData layoutdata = new BorderLayoutData(Style.LayoutRegion.CENTER);
			layoutdata.setMargins(new Margins(0, 0, 0, 0));

			add(topPanel, layoutdata);

			// 下部面板
			bottomPanel = createBottomPanel();
			layoutdata = new BorderLayoutData(Style.LayoutRegion.SOUTH, fixheight);
			if (split) {
				layoutdata.setSplit(split);
				if (minsize > 0) {
					layoutdata.setMinSize(minsize);
				}
				if (maxsize > 0) {
					layoutdata.setMaxSize(maxsize);
				}
			}
			layoutdata.setMargins(new Margins(0, 0, 0, 0));
			add(bottomPanel, layoutdata);
		}
	}
}
