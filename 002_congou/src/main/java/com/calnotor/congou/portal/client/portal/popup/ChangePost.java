/*
 * Modal dialog that lets the user switch to another of their posts, listed from the userinfo posts
 * entry with up to five shown as radios. A confirmed OK runs changePost, which edits the chosen
 * post map to carry the home page of that post's role and the remember flag. It sends that map to
 * runtime.user.changePost, checks that the reply holds the post fields, and then requests the
 * channel scene with the same JSON. That second, callback-driven reply supplies the navigation,
 * favourites and plugins handed to the portal along with the chosen index. Double-clicking the
 * icon toggles the client debug trace.
 */
package com.calnotor.congou.portal.client.portal.popup;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.rest.ReturnClientData;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.language.PortalResource;
import com.calnotor.congou.portal.client.portal.LoginPage;
import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.portal.client.service.RequestService;
import com.calnotor.congou.portal.client.util.JsonUtil;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.PublicUtil;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.Style;
import com.extjs.gxt.ui.client.widget.Dialog;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.form.CheckBox;
import com.extjs.gxt.ui.client.widget.form.LabelField;
import com.extjs.gxt.ui.client.widget.form.Radio;
import com.extjs.gxt.ui.client.widget.form.RadioGroup;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteData;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteLayout;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.user.client.ui.Image;

import java.util.List;
import java.util.Map;

public class ChangePost extends Dialog {
	
	RadioGroup rdgrpNewRadiogroup;
	Radio[] postRadio = new Radio[5];
	List<Map<String,Object>> userposts ;
	Map<String,Object> userinfo;
	CheckBox chkSave; 
	
	public ChangePost(Map<String,Object> userinfo){
		this.userinfo = userinfo;
		// Unlike ChangeMainPage, the posts are not filtered by role, so radio i maps to posts
		// entry i directly.
		userposts = (List<Map<String,Object>>) userinfo.get("posts");
		
		setButtons("okcancel");
		setModal(true);
		setHeading(PortalResource.LANG.ChangePost_title());
		setLayout(new AbsoluteLayout());
		setSize(450, 300);
		
		Image image = new Image(PublicVar.replaceResourcePath("portal/images/portal/icon/posttitle.png"));
		add(image, new AbsoluteData(10, 10));
		image.setSize("55", "57");
		image.addDoubleClickHandler(new DoubleClickHandler(){
			public void onDoubleClick(DoubleClickEvent event) {
				// Flips the current flag and then reads it back to pick which message to show.
				PublicUtil.setDebugMode(!PublicUtil.msgDebugTrace);
				if(PublicUtil.msgDebugTrace){
					MsgBox.alert(PortalResource.LANG.ChangePost_debug_enable());
				}
				else{
					MsgBox.alert(PortalResource.LANG.ChangePost_debug_disable());
				}
			}});
		
		LabelField lblfldNewLabelfield = new LabelField(PortalResource.LANG.ChangePost_desc1());
		add(lblfldNewLabelfield, new AbsoluteData(78, 10));
		lblfldNewLabelfield.setSize("331px", "9px");
		
		LabelField lblfldNewLabelfield_1 = new LabelField(PortalResource.LANG.ChangePost_desc2());
		add(lblfldNewLabelfield_1, new AbsoluteData(78, 30));
		lblfldNewLabelfield_1.setSize("328px", "9px");
		
		rdgrpNewRadiogroup = new RadioGroup();
		rdgrpNewRadiogroup.setOrientation(Style.Orientation.VERTICAL);
		rdgrpNewRadiogroup.setStyleName("change_post_radio");
		
		Radio rdNewRadio = new Radio();
		rdgrpNewRadiogroup.add(rdNewRadio);
		rdNewRadio.setWidth("324px");
		rdNewRadio.setBoxLabel("岗位1");
		rdNewRadio.setHideLabel(true);
		postRadio[0]=rdNewRadio;
		
		Radio rdNewRadio_1 = new Radio();
		rdgrpNewRadiogroup.add(rdNewRadio_1);
		rdNewRadio_1.setBoxLabel("岗位2");
		rdNewRadio_1.setHideLabel(true);
		postRadio[1]=rdNewRadio_1;
		
		Radio rdNewRadio_2 = new Radio();
		rdgrpNewRadiogroup.add(rdNewRadio_2);
		rdNewRadio_2.setBoxLabel("岗位3");
		rdNewRadio_2.setHideLabel(true);
		postRadio[2]=rdNewRadio_2;
		
		Radio rdNewRadio_3 = new Radio();
		rdgrpNewRadiogroup.add(rdNewRadio_3);
		rdNewRadio_3.setBoxLabel("岗位4");
		rdNewRadio_3.setHideLabel(true);
		postRadio[3]=rdNewRadio_3;
		
		Radio rdNewRadio_4 = new Radio();
		rdgrpNewRadiogroup.add(rdNewRadio_4);
		rdNewRadio_4.setBoxLabel("岗位5");
		rdNewRadio_4.setHideLabel(true);
		postRadio[4]=rdNewRadio_4;
		
		add(rdgrpNewRadiogroup, new AbsoluteData(71, 66));
		rdgrpNewRadiogroup.setSize("348px", "129px");
		rdgrpNewRadiogroup.setFieldLabel("New RadioGroup");
		
		// Radio i shows posts entry i's postname and stores i as a string under index; with two
		// posts, radios 2 to 4 are hidden.
		for(int i = 0;i<postRadio.length;i++){
			if(i<userposts.size()){
				postRadio[i].setBoxLabel((String) userposts.get(i).get("postname"));
				postRadio[i].setData("index", String.valueOf(i));
			}else{
				postRadio[i].setVisible(false);
			}
		}
		
		chkSave = new CheckBox();
		chkSave.setValue(true);
		chkSave.setBoxLabel(" "+PortalResource.LANG.ChangePost_remember());
		add(chkSave, new AbsoluteData(71, 200));
	}
	@Override
	protected void onButtonPressed(Button button) {
		if(button==this.getButtonBar().getItemByItemId("cancel")){
			this.hide();
		}
		
		if(button==this.getButtonBar().getItemByItemId("ok")){
			final Radio r =  rdgrpNewRadiogroup.getValue();
			if(r==null){
				MsgBox.alert(PortalResource.LANG.ChangePost_mustselect());
				return;
			}
			// The index is parsed back from the radio to find the post map used in the confirm
			// text.
			Map<String,Object> paramMap = userposts.get(Integer.parseInt(r.getData("index").toString()));
			MsgBox.confirm(PortalResource.LANG.ChangePost_confirm(paramMap.get("postname").toString()), new MsgBox.ConfirmCallback(){
				public void execute(boolean confirm) {
					if(confirm){
						changePost();
					}
				}
			});
		}
		super.onButtonPressed(button);
	}
	
	private void changePost(){
		// Read again because the confirm callback only passes the yes or no answer.
		Radio r = rdgrpNewRadiogroup.getValue();
		if(r==null){ return; }
		final int index = Integer.parseInt(r.getData("index").toString());
		Map<String,Object> paramMap = userposts.get(index);
		final String postid=paramMap.get("postid").toString();
		
		//去掉mainpageid值
		paramMap.remove("mainpageid");
		
		// The map is the one held in userposts, so the removal above and the puts below change it
		// for later uses too. The first mainpage entry whose roleid matches the post's role
		// supplies mainpageid, and its cookie is set whether or not the remember box is ticked;
		// with no match the map goes out with no mainpageid.
		List<Map<String,Object>> mainpage=(List<Map<String,Object>>) userinfo.get("mainpage");
		for(int i=0;mainpage!=null && i<mainpage.size();i++)
		{
			if(paramMap.get("roleid").toString().equals(mainpage.get(i).get("roleid")))
			{
				LoginPage.getLoginPage().setMainPageCookie(mainpage.get(i).get("mainpageid").toString());
				paramMap.put("mainpageid", mainpage.get(i).get("mainpageid"));
				break;
			}
		}
		
		if(chkSave.getValue()){
			// The flag is only ever added, as the string true.
			paramMap.put("chkSave", "true");
		}
		
		ClientData clientData = new ClientData();
		
		clientData.addMapToJson("POST", paramMap);
		
		String json = clientData.toJSONString();
		// The two-argument call returns its reply directly; a null reply stops the switch here.
		ReturnClientData rcd = RequestService.callService("runtime.user.changePost",json);
		if(rcd==null){ return; }
		
		try{
			// The results are discarded: these reads only check that the reply carries the post
			// fields, and any exception aborts with an error message before the scene request.
			rcd.getDataValue("POST", "postid");
			rcd.getDataValue("POST", "deptid");
			rcd.getDataValue("POST", "deptcode");
			rcd.getDataValue("POST", "orgid");
			rcd.getDataValue("POST", "orgcode");
		}catch(Exception ex){
			ex.printStackTrace();
			MsgBox.alert(PortalResource.LANG.ChangePost_changeerror()+ex.getMessage());
			return;
		}
		
		// Reuses the JSON built above, so the scene request sees the same POST map including
		// mainpageid and chkSave.
		RequestService.callService("runtime.permission.getUserChannelScene", json, new DataCallback<ReturnClientData>(){
			public void onCallback(ReturnClientData result, boolean success, String message) {
				if(!success){
					MsgBox.alert(message);
				}else{
					try{
						// The reply's othermsg text is parsed as a JSON list of maps and handed to
						// the portal as navigationGrp.
						String menuInfo = StringUtil.objectToString(result.getOthermsg());
						List<Map<String,Object>> navigationGrp = JsonUtil.jsonToListMap(menuInfo);
						if(chkSave.getValue())
						{
							 // Unlike the mainpageid cookie, the post cookie is written only when
							 // remember is ticked and a login page exists.
							 if(LoginPage.getLoginPage() != null)
							 {								
								LoginPage.getLoginPage().setPostCookie(postid);
							 }
						}
						
						List<Map<String, Object>> favorite = result.getRowDataToMapList("MODULEFAVORITE");
						List<Map<String, Object>> plugin = result.getRowDataToMapList("MODULEPLUGIN");
						// Passes the same index that picked the post from userposts.
						Portal.getDefault().changePost(index, navigationGrp, favorite, plugin);
						
						hide();
						MsgBox.alert(PortalResource.LANG.ChangePost_changeok());
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}
			}});
	}
}
