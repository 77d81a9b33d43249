/*
 * Shows a fixed-position dialog of six tiles for recently visited menu entries, newest first,
 * three per row. For each slot the constructor asks getMapByNum for an entry, reading the list
 * from its end, and menuIcon draws the tile. Slots beyond the list's length get a blank tile that
 * does nothing when clicked. Clicking a filled tile's caption hides the dialog and passes its map
 * to the portal's callModel.
 */
package com.calnotor.congou.portal.client.portal.popup;

import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;

import java.util.List;
import java.util.Map;

/**
 * 用途：最近访问的菜单项弹窗类
 *
 */
public class LastActivity{
	private int CONTENT_PANEL_WIDTH = 365;
	private int CONTENT_PANEL_HEIGHT = 262;

	private int DIALOGBOX_TITLE_HEIGHT = 29;
	private int DIALOGBOX_MAGIN_RIGHT = 6;
	private int DIALOGBOX_MAGIN_BOTTOM = 6;
	
	private int MAX_PAGE_NUM = 6;
	/**
	 * Declared after the size fields so their values are already set when the dialog is built.
	 */
	CDialogBox dialogBox=new CDialogBox(CONTENT_PANEL_WIDTH, CONTENT_PANEL_HEIGHT, "最近访问");
	
	/*
	 * 最近访问组件
	 * 展示最近点击的6个模块，最近点击的排在最前
	 */
	public LastActivity(List<Map<String, Object>> lstMenuDetail,int left,int top) {		
		dialogBox.setWindowCanMove(false);
		AbsolutePanel apContents = new AbsolutePanel();
		apContents.setWidth((CONTENT_PANEL_WIDTH-DIALOGBOX_MAGIN_RIGHT)+"px");
		apContents.setHeight((CONTENT_PANEL_HEIGHT-DIALOGBOX_TITLE_HEIGHT-DIALOGBOX_MAGIN_BOTTOM)+"px");
		int topStart = 23;
		int leftStart = 13;

		// Always builds six slots, whatever the list length; row two sits 103 px below row one.
		for(int i = 0; i < MAX_PAGE_NUM; i ++) {
			Map<String, Object> map = getMapByNum(lstMenuDetail,i);
			AbsolutePanel mIcon = menuIcon(map,i);
			if(i < 3) {
				apContents.add(mIcon, leftStart + i * 115, topStart);
			}
			else if(i < 6) {
				apContents.add(mIcon, leftStart + (i - 3) * 115, topStart + 103);
			}
		}
		dialogBox.addWidget(apContents);		
		dialogBox.setPopupPosition(left-CONTENT_PANEL_WIDTH+31, top+32);
		dialogBox.show();
	}
	
	/**
	 * 倒序取最近访问的菜单列表中的第num项
	 */
	private Map<String,Object> getMapByNum(List<Map<String, Object>> lstMenuDetail,int num){
		// Reads the list in reverse. With 4 entries, num 0 gives index 3 and num 3 gives index 0,
		// while num 4 makes size - num = 0 and so returns null. The list must not be null.
		int size = lstMenuDetail.size();
		if(size - num > 0)
			return lstMenuDetail.get(size - num - 1);
		return null;
	}
	
	public AbsolutePanel menuIcon(final Map<String, Object> mapMenuDetail,int num) {
		AbsolutePanel apIcon = new AbsolutePanel();
		apIcon.setStyleName("lastActivityMenu_bg");
		apIcon.setSize("109px", "81px");
		
		String menuName = "";
		if(mapMenuDetail != null){
			menuName = (String)mapMenuDetail.get("modulename");
		}
		Label lblMenuName = new Label(menuName);
		lblMenuName.setWidth("76px");
		lblMenuName.setStyleName("lastactivity_lab");
		//有菜单数据时鼠标停放到本区域显示为小手形状
		if(mapMenuDetail != null){
			apIcon.addStyleName("mouseHand");
		}
		lblMenuName.addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				//界面跳转
				if(mapMenuDetail != null){
					dialogBox.hide(true);  
					Portal.getDefault().callModel(mapMenuDetail);
				}				
			}
			});
		String imgurl = "portal/images/portal/icon/lastActivity_normal.png";
		// The slot number is 1-based and zero-padded below 10, so num 2 gives "03-页面".
		String title = (num+1) + "-页面";
		if(num < 9)
			title = "0" + title;
		int left = 35;
		// The first slot holds the newest entry. It gets its own image, the title "01-最新页面" and a
		// smaller left offset, 22 instead of 35, for the longer text.
		if(num == 0) {
			imgurl = "portal/images/portal/icon/lastActivity_cur.png";
			title = "01-最新页面";
			left = 22;
		}
 		Image imgbg = new Image(PublicVar.replaceResourcePath(imgurl));
		apIcon.add(imgbg, 0, 0);
		// Captions longer than six characters start 7 px higher, at y 18 instead of 25, inside the
		// 76 px wide label.
		if(lblMenuName.getText().length()<=6){
			apIcon.add(lblMenuName, 18, 25);
		}
		
		else{
			apIcon.add(lblMenuName, 18, 18);
		}
		Label lblTitle = new Label(title);
		lblTitle.setStyleName("lastactivity_title");
		apIcon.add(lblTitle, left, 61);
		return apIcon;
	}

	public void close() {
		dialogBox.hide(true);
	}
}
