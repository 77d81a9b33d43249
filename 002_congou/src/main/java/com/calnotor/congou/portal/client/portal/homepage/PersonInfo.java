/*
 * Builds a homepage block with two rows: on top, the user's photo with account, name and post
 * labels from Portal.getDefault().getUserInfo(), and below it a 30px grey strip holding one label
 * built from PublicVar.CHROMEURL. setSize gives the strip its fixed height and the person row
 * whatever height remains.
 */
package com.calnotor.congou.portal.client.portal.homepage;

import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.GWTUtils;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;

import java.util.HashMap;

public class PersonInfo extends LayoutContainer {
	HorizontalPanel hpPersonPanel;
	HorizontalPanel hpBrowerPanel;
	public PersonInfo() {
		setLayout(new FitLayout());
		
		hpPersonPanel =  new HorizontalPanel();
		hpPersonPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		hpPersonPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		hpPersonPanel.add(getPersonPanel(Portal.getDefault().getUserInfo()));
		
		
		hpBrowerPanel =  new HorizontalPanel();
		GWTUtils.setStyleAttribute(hpBrowerPanel.getElement(),"background","#7b7b7b");
		hpBrowerPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		hpBrowerPanel.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		String[] urls = null; 
		// Splitting happens only when "|" appears after the first character; otherwise the label
		// is empty and gets no tooltip or click action.
		if(PublicVar.CHROMEURL!=null&&PublicVar.CHROMEURL.indexOf("|")>0){
			 urls = PublicVar.CHROMEURL.split("\\|");
		}
		// For a value "A|B|C" the label shows A, its tooltip is B, and a click opens C; with only
		// "A|B" no click handler is added.
		final Label lblBrower = new Label(urls!=null&&urls.length>0?urls[0]:"");
		if(urls!=null&&urls.length>1)
			lblBrower.setTitle(urls[1]);
		lblBrower.setStyleName("desktop_personinfo_brower");
		
		if(urls!=null&&urls.length>2){			
			final String url = urls[2];
			lblBrower.addClickHandler(new ClickHandler(){
				@Override
				public void onClick(ClickEvent event) {
					GWTUtils.openBrowerWindow(url);
				}
			});
		}
		hpBrowerPanel.add(lblBrower);
		
		VerticalPanel vp =  new VerticalPanel();
		vp.add(hpPersonPanel);
		vp.add(hpBrowerPanel);
		
		this.add(vp);
		
	}
	
	@Override
	public void setSize(String width, String height) {
		super.setSize(width, height);

		int browerheight = 30;
		// Height must be a pixel string; "200px" leaves 170px for the person row, while the width
		// is passed through unchanged.
		this.hpPersonPanel.setSize(width, Integer.parseInt(height.replaceAll("px", ""))-browerheight+"px");
		this.hpBrowerPanel.setSize(width, browerheight+"px");
	}
	
	
	private AbsolutePanel getPersonPanel(HashMap<String, Object> userInfo){
		int lineheight = 24;  //行高
		AbsolutePanel apPersonInfo = new AbsolutePanel();
		// The panel is 190px wide and 24*3+14=86px tall, room for three text lines below the top
		// offset.
		apPersonInfo.setSize("190px",(lineheight*3+14) + "px");
		//创建用户头像
		final String imgurl = PublicVar.replaceResourcePath("portal/images/portal/homepage/personInfo_original.png");
		Image imgPhoto = new Image(imgurl);  
		apPersonInfo.add(imgPhoto, 0, 0);
		
		// Text goes to the right of the photo at x 89, on lines at y 6, 30 and 54.
		int left = 89;
		int top = 6;
		
		//创建用户代码
		Label labUserCode = new Label("账号："+userInfo.get("usercode"));
		labUserCode.setStyleName("desktop_personinfo_text_normal");
		apPersonInfo.add(labUserCode, left, top + lineheight*0);
		
		//创建用户名
		Label labUserName = new Label("用户："+userInfo.get("username"));
		labUserName.setStyleName("desktop_personinfo_text_normal");
		apPersonInfo.add(labUserName, left, top + lineheight*1);
		
		//创建用户岗位
		Label labUserJob = new Label("岗位："); 
		labUserJob.setStyleName("desktop_personinfo_text_normal");
		apPersonInfo.add(labUserJob, left , top + lineheight*2);
		
		
		Label labUserPost = new Label((String)userInfo.get("postname")); 
		labUserPost.setStyleName("desktop_personinfo_text_normal");
		HorizontalPanel hp = new HorizontalPanel();
		hp.add(labUserPost);
		hp.setSize("60px",(lineheight+14) + "px");
		// The post name sits on the third line, 36px to the right of the "岗位：" label, inside a
		// 60px-wide box.
		apPersonInfo.add(hp, left + 36 , top + lineheight*2);

		
		return apPersonInfo;
	}
}
