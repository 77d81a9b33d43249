/*
 * Shows a fixed-position dialog of up to six shortcut tiles, three per row, built from a list of
 * module maps. Each tile is made by menuIcon and pairs an icon, looked up by the map's
 * "modulename", with a caption. Clicking either part of a tile hides the shared dialogBox and
 * passes that tile's whole map to the portal's callModel. close hides the same dialog from
 * outside.
 */
package com.calnotor.congou.portal.client.portal.popup;

import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.ErrorEvent;
import com.google.gwt.event.dom.client.ErrorHandler;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;

import java.util.List;
import java.util.Map;

/**
 * 用途：常用功能弹出框
 *
 */
public class Favorite {
	private int CONTENT_PANEL_WIDTH = 365;
	private int CONTENT_PANEL_HEIGHT = 262;

	private int DIALOGBOX_TITLE_HEIGHT = 29;
	private int DIALOGBOX_MAGIN_RIGHT = 6;
	private int DIALOGBOX_MAGIN_BOTTOM = 6;
	
	/**
	 * Must stay declared after the size fields: Java runs field initializers in textual order, so
	 * moving it above them would build the dialog with zero sizes.
	 */
	CDialogBox dialogBox=new CDialogBox(CONTENT_PANEL_WIDTH, CONTENT_PANEL_HEIGHT, "常用功能");

	/*
	 * 常用功能显示逻辑为，显示6条常用功能，每行三个
	 * @param listName 常用功能的数据
	 */
	public Favorite(List<Map<String, Object>> listName,int left,int top) {
		dialogBox.setWindowCanMove(false);
		AbsolutePanel apContents = new AbsolutePanel();
		// The content area is 365-6 = 359 px wide and 262-29-6 = 227 px tall, which is the dialog
		// size minus its title bar and margins.
		apContents.setSize((CONTENT_PANEL_WIDTH-DIALOGBOX_MAGIN_RIGHT)+"px", (CONTENT_PANEL_HEIGHT-DIALOGBOX_TITLE_HEIGHT-DIALOGBOX_MAGIN_BOTTOM)+"px");
		int topStart = 10;
		int leftStart = 22;
		// A null list leaves the panel empty, and entries past index 5 are skipped. For example,
		// index 4 lands at x = 22 + (4-3)*115 = 137 and y = 10 + 98 = 108.
		for (int i = 0; listName != null && i < listName.size(); i++) {
			if (i < 3) {
				Map<String, Object> listComm=listName.get(i);
				apContents.add(menuIcon((String) listComm.get("modulename"),listComm), leftStart + i * 115, topStart);
			} else if (i < 6) {
				Map<String, Object> listComm=listName.get(i);
				apContents.add(menuIcon((String) listComm.get("modulename"),listComm), leftStart + (i - 3) * 115, topStart + 98);
			}
		}

		dialogBox.addWidget(apContents);
		dialogBox.setPopupPosition(left-CONTENT_PANEL_WIDTH+31, top+32);
		dialogBox.show();
	}
	
	private AbsolutePanel menuIcon(String mapkey, final Map<String, Object> listComm){
		AbsolutePanel apIcon = new AbsolutePanel();
		apIcon.setPixelSize(88, 98);
		final Image imgIcon = new Image(PublicVar.replaceResourcePath("portal/images/portal/icon/module/" + mapkey + ".png"));
		imgIcon.addErrorHandler(new ErrorHandler() {
			@Override
			public void onError(ErrorEvent event) {
				imgIcon.setUrl(PublicVar.replaceResourcePath("portal/images/portal/icon/favorite_default.png"));
			}
		});
		imgIcon.setStyleName("desktop_commonMenu_icon");

		imgIcon.addClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				dialogBox.hide(true);
				Portal.getDefault().callModel(listComm);
			}
		});

		Label lblMenuName = new Label(mapkey);
		lblMenuName.setStyleName("desktop_commonMenu_name");
		
		lblMenuName.addClickHandler(new ClickHandler() {
			
			@Override
			public void onClick(ClickEvent event) {
				dialogBox.hide(true);
				Portal.getDefault().callModel(listComm);
			}
		});

		apIcon.add(imgIcon, 0, -3);
		// Roughly centres the caption under the 88 px tile at 6 px per character, so a 4-character
		// name starts at 44 - 24 = 20. mapkey must not be null here.
		apIcon.add(lblMenuName, 44 - mapkey.length() * 6, 85);
		return apIcon;
	}

	public void close() {
		dialogBox.hide(true);
	}
}
