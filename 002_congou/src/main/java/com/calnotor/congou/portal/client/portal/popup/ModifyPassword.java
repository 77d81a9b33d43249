/*
 * Builds a modal dialog for changing a user's password. It shows the user code and name from the
 * passed map and takes the old password, the new one twice and a mail address, then sends them to
 * the runtime.user.modifyPassword service. Enter moves focus down the form, and Enter in the mail
 * field submits just as OK does. An empty mail address needs a yes in a confirm box before the
 * request goes out. On success the address is written back into the caller's map and the dialog
 * hides.
 */
package com.calnotor.congou.portal.client.portal.popup;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.rest.ReturnClientData;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.language.PortalResource;
import com.calnotor.congou.portal.client.service.RequestService;
import com.calnotor.congou.portal.client.util.PublicVar;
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
import java.util.Map;

public class ModifyPassword extends Dialog {

	/**
	 * Held by reference, not copied: usercode, username, email and userid are read from it, and a
	 * successful change puts the new email back into this same map.
	 */
	Map<String, Object> userinfo;

	TextField txtOldPass;
	TextField txtNewPass;
	TextField txtRepPass;
	TextField txtMail;
	/**
	 * When true, Cancel shows an alert instead of hiding the dialog.
	 */
	boolean force = false;

	public ModifyPassword(Map<String, Object> user) {
		this(user, false);
	}

	public ModifyPassword(Map<String, Object> user, boolean force) {
		this.userinfo = user;
		this.force = force;

		// With the close tool off, the Cancel button and its force check in onButtonPressed are
		// the dialog's own way out.
		setClosable(false);
		setResizable(false);
		setButtons("okcancel");
		setModal(true);
		setHeading(PortalResource.LANG.Portal_tool_chgpass());
		setLayout(new AbsoluteLayout());
		setSize(450, 302);

		LabelField lblfldNewLabelfield = new LabelField(PortalResource.LANG.ModifyPassword_user());
		this.add(lblfldNewLabelfield, new AbsoluteData(25, 28));
		lblfldNewLabelfield.setSize("86px", "14px");

		LabelField lblfldNewLabelfield_1 = new LabelField("[xxxx]xxxx");
		this.add(lblfldNewLabelfield_1, new AbsoluteData(120, 28));
		lblfldNewLabelfield_1.setSize("284px", "14px");
		// Replaces the placeholder text: for usercode u01 and username demo the label reads "[u01]
		// demo", and a missing key prints as null.
		lblfldNewLabelfield_1.setText("[" + userinfo.get("usercode") + "] " + userinfo.get("username"));

		LabelField labelField = new LabelField(PortalResource.LANG.ModifyPassword_oldpass());
		this.add(labelField, new AbsoluteData(25, 68));
		labelField.setSize("86px", "12px");

		txtOldPass = new TextField();
		// Enter moves focus to the next field and selects its text; the chain runs old, new,
		// repeat, mail, and Enter in mail submits.
		txtOldPass.addKeyListener(new KeyListener() {
			public void componentKeyPress(ComponentEvent event) {
				if (event.getKeyCode() == KeyCodes.KEY_ENTER) {
					txtNewPass.focus();
					txtNewPass.selectAll();
				}
			}
		});
		// Password fields take at most 30 characters and the mail field 60.
		txtOldPass.setMaxLength(30);
		txtOldPass.setPassword(true);
		txtOldPass.setFieldLabel("New TextField");
		this.add(txtOldPass, new AbsoluteData(120, 65));
		txtOldPass.setSize("287px", "22px");

		LabelField labelField_1 = new LabelField(PortalResource.LANG.ModifyPassword_newpass());
		this.add(labelField_1, new AbsoluteData(25, 108));
		labelField_1.setSize("86px", "12px");

		txtNewPass = new TextField();
		txtNewPass.addKeyListener(new KeyListener() {
			public void componentKeyPress(ComponentEvent event) {
				if (event.getKeyCode() == KeyCodes.KEY_ENTER) {
					txtRepPass.focus();
					txtRepPass.selectAll();
				}
			}
		});
		txtNewPass.setMaxLength(30);
		txtNewPass.setPassword(true);
		txtNewPass.setFieldLabel("New TextField");
		this.add(txtNewPass, new AbsoluteData(120, 105));
		txtNewPass.setSize("287px", "22px");

		LabelField labelField_2 = new LabelField(PortalResource.LANG.ModifyPassword_newpass_confirm());
		this.add(labelField_2, new AbsoluteData(25, 148));
		labelField_2.setSize("86px", "12px");

		txtRepPass = new TextField();
		txtRepPass.addKeyListener(new KeyListener() {
			public void componentKeyPress(ComponentEvent event) {
				if (event.getKeyCode() == KeyCodes.KEY_ENTER) {
					txtMail.focus();
					txtMail.selectAll();
				}
			}
		});
		txtRepPass.setMaxLength(30);
		txtRepPass.setPassword(true);
		txtRepPass.setFieldLabel("New TextField");
		this.add(txtRepPass, new AbsoluteData(120, 145));
		txtRepPass.setSize("287px", "22px");

		LabelField labelField_3 = new LabelField(PortalResource.LANG.ModifyPassword_passmail());
		this.add(labelField_3, new AbsoluteData(25, 188));
		labelField_3.setSize("86px", "12px");

		txtMail = new TextField();
		txtMail.addKeyListener(new KeyListener() {
			public void componentKeyPress(ComponentEvent event) {
				if (event.getKeyCode() == KeyCodes.KEY_ENTER) {
					// Focus moves onto the OK button first, then the same submit() the OK button
					// calls runs.
					getButtonBar().getItemByItemId(Dialog.OK).focus();
					submit();
				}
			}
		});
		txtMail.setMaxLength(60);
		// Prefilled from the map, so a stored address can be submitted without retyping; with no
		// email key the field starts empty and submit() will ask for confirmation.
		txtMail.setValue(userinfo.get("email"));
		txtMail.setFieldLabel("New TextField");
		this.add(txtMail, new AbsoluteData(120, 185));
		txtMail.setSize("287px", "22px");

		txtOldPass.focus();
	}

	@Override
	protected void onButtonPressed(Button button) {
		// Cancel and OK are told apart by their Dialog ids on the button bar; the base class
		// handler still runs afterwards for either button.
		if (button == this.getButtonBar().getItemByItemId(Dialog.CANCEL)) {
			if (!force) {
				hide();
			} else {
				MsgBox.alert(PortalResource.LANG.ModifyPassword_mustpass());
			}
		}
		if (button == this.getButtonBar().getItemByItemId(Dialog.OK)) {
			submit();
		}

		super.onButtonPressed(button);
	}

	/**
	 * Only the mail address is checked; the password fields are sent as entered, empty or not.
	 */
	private void submit() {
		// 检测是否输入邮箱地址
		String mail = null;
		if (txtMail.getValue() != null) {
			mail = txtMail.getValue().toString();
		}

		// Catches both a null field value and an empty string; answering no to the confirm leaves
		// the dialog open with nothing sent.
		if (mail == null || mail.isEmpty()) {
			// 弹出提示框和确定框
			MsgBox.confirm(PortalResource.LANG.ModifyPassword_mustmail(), new MsgBox.ConfirmCallback() {
				@Override
				public void execute(boolean confirm) {
					if (confirm) {
						submitModify();
					}
				}
			});
		} else {
			submitModify();
		}
	}

	private void submitModify() {
		// 执行修改密码过程
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		// The STRONGPWD setting travels with the request, and the new and repeated passwords are
		// both sent as typed, with no comparison here.
		paramMap.put("strong", PublicVar.STRONGPWD);
		paramMap.put("userid", userinfo.get("userid"));
		paramMap.put("oldpwd", txtOldPass.getValue());
		paramMap.put("newpwd", txtNewPass.getValue());
		paramMap.put("reppwd", txtRepPass.getValue());
		paramMap.put("pwdmail", txtMail.getValue());

		ClientData clientData = new ClientData();
		clientData.addMapToJson("PASSWORD", paramMap);
		String json = clientData.toJSONString();

		RequestService.callService("runtime.user.modifyPassword", json, new DataCallback<ReturnClientData>() {

			@Override
			public void onCallback(ReturnClientData result, boolean success, String message) {

				// The reply arrives later; on failure the old-password text is selected for
				// another try and the service's own message is shown.
				if (!success) {
					txtOldPass.focus();
					txtOldPass.selectAll();
					MsgBox.alert(message);
				} else {
					// Keeps the caller's user map in step with the address just saved.
					userinfo.put("email", txtMail.getValue());
					MsgBox.alert(PortalResource.LANG.ModifyPassword_passok());
					hide();
				}
			}
		});

	}

}
