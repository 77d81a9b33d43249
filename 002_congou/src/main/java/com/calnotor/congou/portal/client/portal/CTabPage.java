/*
 * Lays out one portal tab as a horizontal pair: a left navigation widget in one vertical container
 * and the module widget in a styled container with 1px spacing. The url field holds the key the
 * page was built with, which CTabModule passes as the module's fullname. The height and width
 * setters push sizes down to the module, reaching the inner widget of a scroll-mode
 * HorizontalPanel wrapper and resizing a Desktop directly.
 */
package com.calnotor.congou.portal.client.portal;

import com.calnotor.congou.portal.client.portal.homepage.Desktop;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.extjs.gxt.ui.client.widget.HorizontalPanel;
import com.extjs.gxt.ui.client.widget.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

public class CTabPage extends HorizontalPanel{
	
	private Widget leftPanel;    // 左侧widget
	private Widget rightModule;  // 第二部分的一个widget
	private VerticalPanel vpLeft = new VerticalPanel(); // 左侧放置的一个容器 纵向滚动
	private VerticalPanel vpModel = new VerticalPanel(); // 放置第二部分的一个容器	纵向滚动
	
	private String url; 
	private int modelSpacing = 1; // 模块容器的间距
	
	public CTabPage(Widget leftWidget, Widget rightWidget, String url){
		super();
		leftPanel = leftWidget;
		rightModule = rightWidget;	
		this.url = url;
		
		vpLeft.add(leftPanel);
		add(vpLeft);
		
		vpModel.setStyleName("model_bg");  // 设置 css风格
		vpModel.setSpacing(modelSpacing);
		vpModel.add(rightModule);
		add(vpModel);

		// 取消左侧导航栏
		if (PublicVar.NONAVSIDE == true){
			// The left container is still added and is only hidden.
			vpLeft.setVisible(false);
		}
		
	}


	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	// 左侧模块 设置高度
	public void setLeftWidgetHeight(int h){
		vpLeft.setHeight(h+"px");
		leftPanel.setHeight(h+"px");
		
		// Setting the left height also sets the right one, so both columns match.
		setRightWidgetHeight(h);
	}
	
	// 右侧模块 设置高度
	public void setRightWidgetHeight(int h){
		vpModel.setHeight(h+"px");
		
		// Spacing is taken off both sides: h=600 gives the module 598.
		rightModule.setHeight(h - modelSpacing * 2 + "px");
		if (PublicVar.MODULESCROLL != null && PublicVar.MODULESCROLL.equalsIgnoreCase("true")) {
			if ((rightModule instanceof HorizontalPanel))
			{
				// The inner widget is resized only once the wrapper has a rendered width.
				if ( rightModule.getOffsetWidth() > 0 ) { // 只在模块已显示时调整内部模块高度
					
					Widget w = ((HorizontalPanel) rightModule).getWidget(0);
					w.setHeight(h - modelSpacing * 2 + "px");
				}
			}
		}
		
		
		if (rightModule instanceof Desktop) {
			((Desktop)rightModule).resizeDesktop(-1, h);
		}
	}
	
	// 右侧模块 设置宽度
	public void setRightModulePageWidth(int w){
		vpModel.setWidth(w+"px");
		rightModule.setWidth(w - modelSpacing * 2 + "px");
		
		// 设置模块宽度
		if (PublicVar.MODULESCROLL != null && PublicVar.MODULESCROLL.equalsIgnoreCase("true")) {
			if ((rightModule instanceof HorizontalPanel))
			{
				// 内部模块高于容器时留出纵向滚动条的宽度
				Widget w1 = ((HorizontalPanel) rightModule).getWidget(0);
				// Example: w=800 gives the wrapper 798, and the inner module 781 when it is taller
				// than the wrapper.
				if (w1.getOffsetHeight() > rightModule.getOffsetHeight())
				{
					w1.setWidth(w - modelSpacing * 2 - 17 + "px");
				}else
				{
					w1.setWidth(w - modelSpacing * 2 + "px");
				}
				
			}
		}
		
		// rightmodule类型为desktop时,重置其大小
		if (rightModule instanceof Desktop) {
			((Desktop)rightModule).resizeDesktop(w, -1);
		}
	}
	

	// 刷新指定tab页面的右侧模块
	public void refreshModuleWidget(Widget w){
		vpModel.removeAll(); // 删除原来的
		// A null argument keeps the current widget and adds it again.
		if(w != null)rightModule = w;
		vpModel.add(rightModule);
		vpModel.layout(); // 布局
	}
	
	// 返回 工作区 右侧模块
	public Widget getRightModuleWidget(){
		return rightModule;
	}
	
	// 返回 左导航 
	public Widget getLeftWidget(){
		return leftPanel;
	}
	
	// 刷新左导航
	public void refreshLeftWidget(Widget w){
		vpLeft.removeAll(); // 删除原来的
		if(w != null)leftPanel = w;
		vpLeft.add(leftPanel);
		vpLeft.layout(); // 布局
	}

}
