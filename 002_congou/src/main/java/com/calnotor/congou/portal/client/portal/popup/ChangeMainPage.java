/*
 * Modal dialog that lets the user switch their portal home page among the pages tied to the
 * current role. The constructor filters the user's mainpage list to entries whose roleid equals
 * PublicVar.ROLEID and labels up to five radios with their names. Pressing OK asks for
 * confirmation. A confirmed choice runs changeMainPage, which sends the chosen page map to the
 * server. On success it reloads favourites and plugins into the portal and, if the checkbox is
 * ticked, stores the choice in a cookie.
 */
package com.calnotor.congou.portal.client.portal.popup;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.rest.ReturnClientData;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.portal.LoginPage;
import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.portal.client.service.RequestService;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.widget.Dialog;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.form.CheckBox;
import com.extjs.gxt.ui.client.widget.form.LabelField;
import com.extjs.gxt.ui.client.widget.form.Radio;
import com.extjs.gxt.ui.client.widget.form.RadioGroup;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteData;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteLayout;
import com.google.gwt.user.client.ui.Image;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChangeMainPage extends Dialog {
	
	RadioGroup rdgrpNewRadiogroup;
	/**
	 * Five fixed radios, created with placeholder labels that the loop in the constructor
	 * overwrites or hides.
	 */
	Radio[] pageRadio = new Radio[5];
	List<Map<String,Object>> userpages ;
	Map<String,Object> userinfo;
	CheckBox chkSave; 
	
	public ChangeMainPage(Map<String,Object> userinfo){
		this.userinfo = userinfo;
		
		userpages=new ArrayList<Map<String,Object>>();
		List<Map<String,Object>> mainpage=(List<Map<String,Object>>) userinfo.get("mainpage");
		// A missing mainpage entry leaves userpages empty, which hides every radio below.
		for(int i=0;mainpage!=null && i<mainpage.size();i++)
		{
			if(PublicVar.ROLEID.equals(mainpage.get(i).get("roleid")))
				userpages.add(mainpage.get(i));
		}
		
		setButtons("okcancel");
		setModal(true);
		setHeading("主页切换");
		setLayout(new AbsoluteLayout());
		setSize(450, 300);
		
		Image image = new Image(PublicVar.replaceResourcePath("portal/images/portal/icon/posttitle.png"));
		add(image, new AbsoluteData(10, 10));
		image.setSize("55", "57");
		
		LabelField lblfldNewLabelfield = new LabelField("* 请选择要更换的主页模板，个人主页将进行切换");
		add(lblfldNewLabelfield, new AbsoluteData(78, 10));
		lblfldNewLabelfield.setSize("331px", "9px");
		
		rdgrpNewRadiogroup = new RadioGroup();
		rdgrpNewRadiogroup.setOrientation(Style.Orientation.VERTICAL);
		rdgrpNewRadiogroup.setStyleName("change_post_radio");
		
		Radio rdNewRadio = new Radio();
		rdgrpNewRadiogroup.add(rdNewRadio);
		rdNewRadio.setWidth("324px");
		rdNewRadio.setBoxLabel("主页1");
		rdNewRadio.setHideLabel(true);
		pageRadio[0]=rdNewRadio;
		
		Radio rdNewRadio_1 = new Radio();
		rdgrpNewRadiogroup.add(rdNewRadio_1);
		rdNewRadio_1.setBoxLabel("主页2");
		rdNewRadio_1.setHideLabel(true);
		pageRadio[1]=rdNewRadio_1;
		
		Radio rdNewRadio_2 = new Radio();
		rdgrpNewRadiogroup.add(rdNewRadio_2);
		rdNewRadio_2.setBoxLabel("主页3");
		rdNewRadio_2.setHideLabel(true);
		pageRadio[2]=rdNewRadio_2;
		
		Radio rdNewRadio_3 = new Radio();
		rdgrpNewRadiogroup.add(rdNewRadio_3);
		rdNewRadio_3.setBoxLabel("主页4");
		rdNewRadio_3.setHideLabel(true);
		pageRadio[3]=rdNewRadio_3;
		
		Radio rdNewRadio_4 = new Radio();
		rdgrpNewRadiogroup.add(rdNewRadio_4);
		rdNewRadio_4.setBoxLabel("主页5");
		rdNewRadio_4.setHideLabel(true);
		pageRadio[4]=rdNewRadio_4;
		
		add(rdgrpNewRadiogroup, new AbsoluteData(71, 66));
		rdgrpNewRadiogroup.setSize("348px", "129px");
		rdgrpNewRadiogroup.setFieldLabel("New RadioGroup");
		
		// Radio i shows userpages entry i and stores i as a string under index, which
		// onButtonPressed and changeMainPage parse back to look up the map; with three pages,
		// radios 3 and 4 are hidden, and entries past the fifth get no radio.
		for(int i = 0;i<pageRadio.length;i++){
			if(i<userpages.size()){
				pageRadio[i].setBoxLabel((String) userpages.get(i).get("mainpagename"));
				pageRadio[i].setData("index", String.valueOf(i));
			}else{
				pageRadio[i].setVisible(false);
			}
		}
		
		chkSave = new CheckBox();
		chkSave.setValue(true);
		chkSave.setBoxLabel(" 下次登录使用本次切换的个人主页");
		add(chkSave, new AbsoluteData(71, 200));
	}
	@Override
	protected void onButtonPressed(Button button) {
		// Cancel hides the dialog and then still reaches the base handler call at the end.
		if(button==this.getButtonBar().getItemByItemId("cancel")){
			this.hide();
		}
		
		if(button==this.getButtonBar().getItemByItemId("ok")){
			final Radio r =  rdgrpNewRadiogroup.getValue();
			if(r==null){
				MsgBox.alert("请选择要切换的主页");
				return;
			}
			Map<String,Object> paramMap = userpages.get(Integer.parseInt(r.getData("index").toString()));
			// Nothing is sent until the user confirms; the server call itself happens in
			// changeMainPage.
			MsgBox.confirm("你确定要切换到【"+paramMap.get("mainpagename")+"】主页吗？", new MsgBox.ConfirmCallback(){
				public void execute(boolean confirm) {
					if(confirm){
						changeMainPage();
					}
				}
			});
		}
		super.onButtonPressed(button);
	}
	
	private void changeMainPage(){
		// The selection is read again because the confirm callback runs later and receives nothing
		// but the yes or no answer.
		Radio r = rdgrpNewRadiogroup.getValue();
		if(r==null){ return; }
		Map<String,Object> paramMap = userpages.get(Integer.parseInt(r.getData("index").toString()));
		
		final String mainpageid=paramMap.get("mainpageid").toString();
		
		ClientData clientData = new ClientData();
		
		// The whole selected page map goes under the POST key, so every field it holds reaches the
		// service.
		clientData.addMapToJson("POST", paramMap);
		
		String json = clientData.toJSONString();
		
		RequestService.callService("runtime.permission.getUserChannelScene", json, new DataCallback<ReturnClientData>(){
			public void onCallback(ReturnClientData result, boolean success, String message) {
				if(!success){
					MsgBox.alert(message);
				}else{
					try{
						if(chkSave.getValue()){
							LoginPage.getLoginPage().setMainPageCookie(mainpageid);
						}
						
						List<Map<String, Object>> favorite = result.getRowDataToMapList("MODULEFAVORITE");
						List<Map<String, Object>> plugin = result.getRowDataToMapList("MODULEPLUGIN");
						// Passes -1 and a null navigation list where ChangePost passes the chosen
						// post index and parsed navigation, so only favourites and plugins are
						// supplied here.
						Portal.getDefault().changePost(-1, null, favorite, plugin);
						
						hide();
						MsgBox.alert("主页切换成功");
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}
			}});
	}
}
