/*
 * Pairs a query form built by the subclass on the left with a fixed column on the right holding
 * query and reset buttons, using a fixed size of 125, or 75 when the buttons are stacked
 * vertically. The form widget is stored in queryPanel when createLeftPanel runs. The button
 * handlers act on it only when it is a FlexFormPanel, so any other form type gets no validation,
 * values or reset from this class.
 */
package com.calnotor.congou.gwt.client.layout;

import com.calnotor.congou.gwt.client.window.MsgBox;
import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.google.gwt.user.client.ui.Widget;

import java.util.Map;

public abstract class QueryFormPanel extends HorizontalFillPanel {
	protected final int buttonHeight = 22;

	protected final int buttonWidth = 42;

	protected Widget queryPanel;

	protected Style.Orientation orientation;

	public QueryFormPanel() {
		this(Style.Orientation.HORIZONTAL);
	}

	public QueryFormPanel(Style.Orientation orientation) {
		super(125, HorizontalIndex.RIGHT);
		if (orientation == Style.Orientation.VERTICAL) {
			setFixWidth(75);
		}
		setSplit(false);
		this.orientation = orientation;
	}

	protected Widget createLeftPanel() {
		queryPanel = createQueryPanel();
		return queryPanel;
	}

	protected abstract Widget createQueryPanel();

	/**
	 * Buttons are stacked in a vertical box in vertical mode and lined up in a horizontal box
	 * otherwise, both built with the arguments 7, 4 and 25.
	 */
	protected Widget createRightPanel() {
		LayoutContainer panel;
		if (orientation == Style.Orientation.VERTICAL) {
			VerticalBoxPanel vp = new VerticalBoxPanel(7, 4, 25);
			panel = vp;
		} else {
			HorizontalBoxPanel hp = new HorizontalBoxPanel(7, 4, 25);
			panel = hp;
		}

		Button queryBtn = new Button("查询");
		queryBtn.setSize(buttonWidth, buttonHeight);
		queryBtn.addSelectionListener(new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent ce) {
				queryEvent();
			}
		});

		Button resetBtn = new Button("重置");
		resetBtn.setSize(buttonWidth, buttonHeight);
		resetBtn.addSelectionListener(new SelectionListener<ButtonEvent>() {
			public void componentSelected(ButtonEvent ce) {
				resetEvent();
			}
		});

		panel.add(queryBtn);
		panel.add(resetBtn);

		return panel;
	}

	/**
	 * An invalid form stops here with an alert; a form of any other type, or none yet, skips the
	 * check and goes straight to the final message.
	 */
	public void queryEvent() {
		if (queryPanel != null) {
			if (queryPanel instanceof FlexFormPanel) {
				FlexFormPanel fp = (FlexFormPanel) queryPanel;
				if (!fp.formValueIsValid()) {
					MsgBox.alert("数据无效,请检查!");
					return;
				}
			}
		}

		MsgBox.alert("执行查询事件");
	}

	/**
	 * Returns null before the form is created or when it is not a FlexFormPanel.
	 */
	public Map<String, Object> getConditionValues() {
		if (queryPanel != null) {
			if (queryPanel instanceof FlexFormPanel) {
				FlexFormPanel fp = (FlexFormPanel) queryPanel;
				return fp.getFormValues();
			}
		}

		return null;
	}

	public void resetEvent() {
		if (queryPanel == null) {
			return;
		}

		if (queryPanel instanceof FlexFormPanel) {
			FlexFormPanel fp = (FlexFormPanel) queryPanel;
			fp.resetFormValues();
		}
	}
}
