/*
 * Shows a fixed popup with two columns, to-do bills on the left and pushed messages on the right,
 * each under a heading with an icon and the full item count. Each column lists numbered entries
 * and is cut short by a "more" entry when long. A click on an entry hides the popup and hands the
 * chosen index to the Portal singleton, or opens the matching home-page list for "more". The popup
 * is placed from the left and top passed in, and close() hides it from outside.
 */
package com.calnotor.congou.portal.client.portal.popup;

import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.StringUtil;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;

import java.util.List;
import java.util.Map;

public class ToDoList {

	/**
	 * All sizes are pixels; the content area is the dialog size less the title bar and the right
	 * and bottom margins.
	 */
	private int CONTENT_PANEL_WIDTH = 365;
	private int CONTENT_PANEL_HEIGHT = 272;
	private int DIALOGBOX_TITLE_HEIGHT = 29;
	private int DIALOGBOX_MAGIN_RIGHT = 6;
	private int DIALOGBOX_MAGIN_BOTTOM = 6;
	CDialogBox dialogBox = new CDialogBox(CONTENT_PANEL_WIDTH, CONTENT_PANEL_HEIGHT, "待办事项");

	public ToDoList(List<Map<String, Object>> todo, List<Map<String, Object>> msg, int left, int top) {

		dialogBox.setWindowCanMove(false);

		final AbsolutePanel apContents = new AbsolutePanel();
		// With these values the content area is 365 - 6 = 359 by 272 - 29 - 6 = 237, and each
		// column is 359 / 2 = 179 wide after integer division.
		apContents.setSize(CONTENT_PANEL_WIDTH - DIALOGBOX_MAGIN_RIGHT + "px",
				CONTENT_PANEL_HEIGHT - DIALOGBOX_TITLE_HEIGHT - DIALOGBOX_MAGIN_BOTTOM + "px");

		int intWidth = (CONTENT_PANEL_WIDTH - DIALOGBOX_MAGIN_RIGHT) / 2;
		int intHeight = CONTENT_PANEL_HEIGHT - DIALOGBOX_TITLE_HEIGHT - DIALOGBOX_MAGIN_BOTTOM;

		AbsolutePanel apLeft = new AbsolutePanel();
		apLeft.setPixelSize(intWidth, intHeight);
		apContents.add(apLeft, 0, 0);

		// A null list counts as 0; the count is the list's full size, even when the column below
		// shows fewer entries.
		apLeft.add(hpTitlePanel("待办单据", todo == null ? 0 : todo.size()));

		VerticalPanel vpLeft = addVpPanel(todo, "TODO");
		// Entries start 45 pixels down, below the heading.
		apLeft.add(vpLeft, 0, 45);

		AbsolutePanel apRight = new AbsolutePanel();
		apRight.setPixelSize(intWidth, intHeight);
		apContents.add(apRight, intWidth, 0);

		apRight.add(hpTitlePanel("推送消息", msg == null ? 0 : msg.size()));

		VerticalPanel vpRight = addVpPanel(msg, "PUSH");
		apRight.add(vpRight, 0, 45);

		dialogBox.addWidget(apContents);
		// With left 800 and top 100 the popup opens at x 800 - 365 + 31 = 466 and y 132.
		dialogBox.setPopupPosition(left - CONTENT_PANEL_WIDTH + 31, top + 32);
		dialogBox.show();

	}

	private HorizontalPanel hpTitlePanel(String todoTitle, int todoNum) {
		HorizontalPanel hpTitle = new HorizontalPanel();
		hpTitle.setStyleName("backlog_hp");

		Image imgBackLog = new Image(PublicVar.replaceResourcePath("portal/images/portal/icon/backlog.png"));
		hpTitle.add(imgBackLog);

		com.google.gwt.user.client.ui.Label lblTodoTitle = new com.google.gwt.user.client.ui.Label(todoTitle);
		lblTodoTitle.setStyleName("backlog_title");
		hpTitle.add(lblTodoTitle);

		com.google.gwt.user.client.ui.Label lblTodoMainMenuNum = new com.google.gwt.user.client.ui.Label(
				StringUtil.objectToString(todoNum));
		lblTodoMainMenuNum.setStyleName("backlog_title_num");
		hpTitle.add(lblTodoMainMenuNum);

		return hpTitle;
	}

	private VerticalPanel addVpPanel(List<Map<String, Object>> list, String key) {

		String more = "更多...";

		VerticalPanel vpPanel = new VerticalPanel();
		for (int i = 0; list != null && i < list.size(); i++) {

			String title = null;
			if ((key.equalsIgnoreCase("TODO") && list.size() > 6 && i >= 5)
					|| (key.equalsIgnoreCase("PUSH") && list.size() > 11 && i >= 10)) {

				title = more;

			} else {
				if (key.equalsIgnoreCase("TODO")) {
					StringBuffer sb = new StringBuffer();
					// Text is the 1-based number, a dot, the process name, a line break and the
					// bill number, so index 2 gives "3.name" over "billno"; the click handler
					// reads the number back from this prefix.
					sb.append(i + 1);
					sb.append(".");
					sb.append(list.get(i).get("processname").toString());
					sb.append("\n");
					sb.append(list.get(i).get("billno").toString());
					title = sb.toString();
				} else {
					StringBuffer sb = new StringBuffer();
					sb.append(i + 1);
					sb.append(".");
					sb.append(list.get(i).get("title").toString());
					title = sb.toString();
				}
			}

			com.google.gwt.user.client.ui.Label lbl = new com.google.gwt.user.client.ui.Label(title);
			lbl.setStyleName("backlog_Initial_style");

			mouseEvent(lbl);

			if (key.equalsIgnoreCase("TODO")) {
				lbl.addClickHandler(new ClickHandler() {
					public void onClick(ClickEvent event) {
						dialogBox.hide(true);

						String str;
						int pos;

						if (lbl.getText().equals(more)) {
							Portal.getDefault().showHomePage(PublicVar.getContent_Panel_Width(), "TODO",
									Portal.getDefault().getToDoList());
						} else {
							str = lbl.getText();
							// The digits before the first dot are the 1-based position, so a label
							// starting "3." runs item 2 of the portal's list; the "more" label is
							// matched earlier by its full text.
							pos = str.indexOf(".");

							if (pos > 0) {
								pos = Integer.parseInt(str.substring(0, pos));
								Portal.getDefault().execToDoModule(pos - 1);
							}
						}
					}
				});
			} else {
				lbl.addClickHandler(new ClickHandler() {
					public void onClick(ClickEvent event) {
						dialogBox.hide(true);

						String str;
						int pos;

						if (lbl.getText().equals(more)) {
							Portal.getDefault().showHomePage(PublicVar.getContent_Panel_Width(), "PUSH",
									Portal.getDefault().getPushList());
						} else {
							str = lbl.getText();
							pos = str.indexOf(".");

							if (pos > 0) {
								pos = Integer.parseInt(str.substring(0, pos));
								Portal.getDefault().execPushMsg(pos - 1);
							}
						}
					}
				});
			}

			vpPanel.add(lbl);

			// Stops after the "more" label so no entry past it is added.
			if (title.equals(more)) {
				break;
			}
		}

		return vpPanel;
	}

	/**
	 * Hover swaps the base style for the underlined one and leaving swaps it back; setStyleName
	 * replaces the label's whole style list.
	 */
	private void mouseEvent(final Label labBacklogName) {
		labBacklogName.addMouseOverHandler(new MouseOverHandler() {
			public void onMouseOver(MouseOverEvent event) {
				labBacklogName.removeStyleName("backlog_Initial_style");
				labBacklogName.setStyleName("backlog_bule_underline");
			}
		});

		labBacklogName.addMouseOutHandler(new MouseOutHandler() {
			public void onMouseOut(MouseOutEvent event) {
				labBacklogName.removeStyleName("backlog_bule_underline");
				labBacklogName.setStyleName("backlog_Initial_style");
			}
		});
	}

	/**
	 * Lets the caller hide the popup without a click on an entry.
	 */
	public void close() {
		dialogBox.hide(true);
	}
}
