/*
 * Builds a modal dialog that asks for a user code and a mail address and sends them to the
 * runtime.user.recoverPassword service. Enter in the user field moves to the mail field, and Enter
 * there submits just as OK does. Both fields must be non-empty before anything is sent. The reply
 * either shows the service's message and selects the mail field, or shows a success note and hides
 * the dialog.
 */
package com.calnotor.congou.portal.client.portal.popup;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.rest.ReturnClientData;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.language.PortalResource;
import com.calnotor.congou.portal.client.service.RequestService;
import com.calnotor.congou.util.client.PublicUtil;
import com.extjs.gxt.ui.client.event.ComponentEvent;
import com.extjs.gxt.ui.client.event.KeyListener;
import com.extjs.gxt.ui.client.widget.Dialog;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.form.LabelField;
import com.extjs.gxt.ui.client.widget.form.TextField;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteData;
import com.extjs.gxt.ui.client.widget.layout.AbsoluteLayout;
import com.google.gwt.event.dom.client.KeyCodes;

import java.util.HashMap;

public class RecoverPassword extends Dialog {
	TextField txtUser;
	TextField txtMail;

	public RecoverPassword() {

		// Unlike the change-password dialog there is no force mode, so Cancel hides the dialog.
		setClosable(false);
		setResizable(false);
		setButtons("okcancel");
		setModal(true);
		setHeading(PortalResource.LANG.RecoverPassword_title());
		setLayout(new AbsoluteLayout());
		setSize(450, 262);

		LabelField lblfldNewLabelfield_1 = new LabelField(PortalResource.LANG.RecoverPassword_desc());
		this.add(lblfldNewLabelfield_1, new AbsoluteData(25, 28));
		lblfldNewLabelfield_1.setSize("390px", "14px");

		LabelField labelField = new LabelField(PortalResource.LANG.RecoverPassword_user());
		this.add(labelField, new AbsoluteData(25, 93));
		labelField.setSize("89px", "17px");

		txtUser = new TextField();
		txtUser.addKeyListener(new KeyListener() {
			public void componentKeyPress(ComponentEvent event) {
				if (event.getKeyCode() == KeyCodes.KEY_ENTER) {
					txtMail.focus();
					txtMail.selectAll();
				}
			}
		});
		txtUser.setMaxLength(30);
		txtUser.setFieldLabel("New TextField");
		this.add(txtUser, new AbsoluteData(120, 90));
		txtUser.setSize("287px", "22px");

		LabelField labelField_1 = new LabelField(PortalResource.LANG.RecoverPassword_mail());
		this.add(labelField_1, new AbsoluteData(25, 133));
		labelField_1.setSize("86px", "12px");

		txtMail = new TextField();
		txtMail.addKeyListener(new KeyListener() {
			public void componentKeyPress(ComponentEvent event) {
				if (event.getKeyCode() == KeyCodes.KEY_ENTER) {
					// Focus goes to OK first, then the same submitRetrieve() the OK button runs.
					getButtonBar().getItemByItemId(Dialog.OK).focus();
					submitRetrieve();
				}
			}
		});
		txtMail.setMaxLength(60);
		txtMail.setFieldLabel("New TextField");
		this.add(txtMail, new AbsoluteData(120, 130));
		txtMail.setSize("287px", "22px");

		txtUser.focus();
	}

	@Override
	protected void onButtonPressed(Button button) {
		// Buttons are matched by their Dialog ids; the base handler still runs afterwards.
		if (button == this.getButtonBar().getItemByItemId(Dialog.CANCEL)) {
			hide();
		}
		if (button == this.getButtonBar().getItemByItemId(Dialog.OK)) {
			submitRetrieve();
		}

		super.onButtonPressed(button);
	}

	private void submitRetrieve() {

		// Checks run in order and stop at the first empty field, so a blank user code is reported
		// before the mail address is looked at.
		if (txtUser.getValue() == null || txtUser.getValue().toString().isEmpty()) {
			MsgBox.alert(PortalResource.LANG.LoginPageNew_mustuser());
			return;
		}

		if (txtMail.getValue() == null || txtMail.getValue().toString().isEmpty()) {
			MsgBox.alert(PortalResource.LANG.ModifyPassword_mailerror());
			return;
		}

		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		// Only the two typed values are sent, wrapped under the PASSWORD key and turned into one
		// JSON string.
		paramMap.put("usercode", txtUser.getValue());
		paramMap.put("pwdmail", txtMail.getValue());

		ClientData clientData = new ClientData();
		clientData.addMapToJson("PASSWORD", paramMap);
		String json = clientData.toJSONString();
		PublicUtil.DEBUG_TRACE("json=" + json);

		RequestService.callService("runtime.user.recoverPassword", json, new DataCallback<ReturnClientData>() {

			@Override
			public void onCallback(ReturnClientData result, boolean success, String message) {

				// On failure the mail field text is selected for correction and the service's
				// message is shown; the dialog stays open.
				if (!success) {
					txtMail.focus();
					txtMail.selectAll();
					MsgBox.alert(message);
				} else {
					MsgBox.alert(PortalResource.LANG.RecoverPassword_passok());
					hide();
				}
			}
		});

	}

}
