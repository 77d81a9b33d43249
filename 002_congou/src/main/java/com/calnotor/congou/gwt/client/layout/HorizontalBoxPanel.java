/*
 * Lines child widgets up from left to right with GXT's HBoxLayout, with configurable padding,
 * vertical alignment and packing. Every add call goes through addWidget, which gives each child a
 * right margin equal to the spacing chosen at construction.
 */
package com.calnotor.congou.gwt.client.layout;

import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.util.Margins;
import com.extjs.gxt.ui.client.util.Padding;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.layout.BoxLayout;
import com.extjs.gxt.ui.client.widget.layout.HBoxLayout;
import com.extjs.gxt.ui.client.widget.layout.HBoxLayoutData;
import com.google.gwt.user.client.ui.Widget;

/**
 * 功能：横向盒式布局面板，子组件依次横向排列，可设置对齐方式
 */

public class HorizontalBoxPanel extends LayoutContainer {
	protected int spaceing=5;

	/**
	 * The padding uses top for both top and bottom and left for both left and right; the spacing
	 * is only stored here and applied as children are added.
	 */
	public HorizontalBoxPanel(int spaceing,int top,int left) {
		HBoxLayout layout = new HBoxLayout();
		layout.setPadding(new Padding(top,left,top,left));
		this.setLayout(layout);

		// 左右距离
		this.spaceing=spaceing;
	}

	/**
	 * 设置垂直对齐方式,可选择顶齐/居中/底向，默认居中
	 *
	 * @param align
	 */
	public void setVerticalAlignment(Style.VerticalAlignment align) {
		HBoxLayout layout = (HBoxLayout) getLayout();

		if (align == Style.VerticalAlignment.TOP) {
			layout.setHBoxLayoutAlign(HBoxLayout.HBoxLayoutAlign.TOP);
		} else if (align == Style.VerticalAlignment.BOTTOM) {
			layout.setHBoxLayoutAlign(HBoxLayout.HBoxLayoutAlign.BOTTOM);
		} else {
			layout.setHBoxLayoutAlign(HBoxLayout.HBoxLayoutAlign.MIDDLE);
		}
	}
	/**
	 * 设置水平对齐方法,可选择左齐、居中、右齐，默认是居中
	 * @param align
	 */
	public void setHorizontalAlignment(Style.HorizontalAlignment align) {
		HBoxLayout layout = (HBoxLayout) getLayout();

		if (align == Style.HorizontalAlignment.LEFT) {
			layout.setPack(BoxLayout.BoxLayoutPack.START);
		} else if(align == Style.HorizontalAlignment.RIGHT) {
			layout.setPack(BoxLayout.BoxLayoutPack.END);
		} else {
			layout.setPack(BoxLayout.BoxLayoutPack.CENTER);
		}
	}


	/**
	 * Overridden so that plain add calls also receive the spacing margin.
	 */
	@Override
	public boolean add(Widget w) {
		return addWidget(w);
	}

	public boolean addWidget(Widget w) {
		// The margin sits on each child's right side, including the last child.
		return super.add(w, new HBoxLayoutData(new Margins(0, spaceing, 0, 0)));
	}
}
