/*
 * Stacks widgets top to bottom in a box layout with fixed padding and a constant gap below each
 * widget. The alignment setters map the toolkit's alignment values onto the box layout's pack and
 * align settings.
 */
package com.calnotor.congou.gwt.client.layout;

import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.util.Margins;
import com.extjs.gxt.ui.client.util.Padding;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.layout.BoxLayout;
import com.extjs.gxt.ui.client.widget.layout.VBoxLayout;
import com.extjs.gxt.ui.client.widget.layout.VBoxLayoutData;
import com.google.gwt.user.client.ui.Widget;

/*
 * 垂直安排的盒子版面
 */
public class VerticalBoxPanel extends LayoutContainer {
	// 组件间的垂直间隔
	protected int spaceing = 5;

	/**
	 * top pads both top and bottom, left pads both sides; for example (7, 4, 25) gives 4 px above
	 * and below, 25 px at the sides and 7 px under each widget.
	 */
	public VerticalBoxPanel(int spaceing, int top, int left) {
		VBoxLayout layout = new VBoxLayout();
		layout.setPadding(new Padding(top, left, top, left));
		setLayout(layout);

		this.spaceing = spaceing;
	}

	public void setVerticalAlignment(Style.VerticalAlignment align) {
		VBoxLayout layout = (VBoxLayout) getLayout();

		// Any value other than TOP or BOTTOM, null included, centres the widgets.
		if (align == Style.VerticalAlignment.TOP) {
			layout.setPack(BoxLayout.BoxLayoutPack.START);
		} else if (align == Style.VerticalAlignment.BOTTOM) {
			layout.setPack(BoxLayout.BoxLayoutPack.END);
		} else {
			layout.setPack(BoxLayout.BoxLayoutPack.CENTER);
		}
	}

	public void setHorizontalAlignment(Style.HorizontalAlignment align) {
		VBoxLayout layout = (VBoxLayout) getLayout();

		if (align == Style.HorizontalAlignment.LEFT) {
			layout.setVBoxLayoutAlign(VBoxLayout.VBoxLayoutAlign.LEFT);
		} else if (align == Style.HorizontalAlignment.RIGHT) {
			layout.setVBoxLayoutAlign(VBoxLayout.VBoxLayoutAlign.RIGHT);
		} else {
			layout.setVBoxLayoutAlign(VBoxLayout.VBoxLayoutAlign.CENTER);
		}
	}

	/**
	 * Routes plain adds through addWidget so every widget gets the bottom gap; addWidget calls the
	 * two-argument add, so the calls do not loop.
	 */
	public boolean add(Widget w) {
		return addWidget(w);
	}

	public boolean addWidget(Widget w) {
		return add(w, new VBoxLayoutData(new Margins(0, 0, spaceing, 0)));
	}
}
