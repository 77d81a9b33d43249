/*
 * Builds a horizontal login screen: a fixed 1134×1000 panel centred in the content area, holding a
 * divider image, a logo, an optional language drop-down and a small absolute panel with the user
 * name, password and verification-code inputs plus login and reset buttons. The constructor calls
 * createPanel first, because the resize handler and the delayed cookie loader both use widgets
 * that createPanel creates. Layout state is kept in the centring offsets, which the resize handler
 * recomputes. Login, lost-password and verification-key handling use inherited fields and methods
 * such as login(), LostPassword(), verifyKey and cookieProvider.
 */
package com.calnotor.congou.portal.client.portal;

import com.calnotor.congou.client.widget.NovaImage;
import com.calnotor.congou.portal.client.language.PortalResource;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.GWTUtils;
import com.calnotor.congou.util.client.StringUtil;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.logical.shared.ResizeEvent;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.TextBox;

import java.util.Date;

/**
 * 横向风格登陆页面
 */
public class LoginPageNew extends LoginPage
{
	/**
	 * 登陆界面的宽度
	 */
	protected int                  LOGIN_PAGE_WIDTH   = 1134;	
	/**
	 * 登陆界面的高度
	 */
	protected int                  LOGIN_PAGE_HIGHT   = 1000;
	/**
	 * 内容Panel垂直居中
	 */
	protected int                  HEIGHT_CENTER_TOP  = (CONTENT_PANEL_HEIGHT - LOGIN_PAGE_HIGHT) / 2;	
	/**
	 * 内容Panel水平居中
	 */
	protected int                  WIDTH_CENTER_LEFT  = (CONTENT_PANEL_WIDTH - LOGIN_PAGE_WIDTH) / 2;
	/**
	 * Fixed-size container for everything on the login screen; it is placed at the centring
	 * offsets and moved again on each window resize.
	 */
	protected AbsolutePanel loginPage = new AbsolutePanel();
	/**
	 * 放置登陆输入项的面板
	 */
	protected AbsolutePanel apLoad;
	/**
	 * 构造函数
	 */
	public LoginPageNew()
	{
		//设置背景图片
		this.setStyleName("login-bg");
		//创建主Pannel
		createPanel();
		/**
		 * 窗口变化监听器
		 */
		Window.addResizeHandler(new ResizeHandler()
		{
			@Override
			public void onResize(ResizeEvent event)
			{
				// Recomputes the centring offsets from the current content-panel size. For
				// example, a 1334×1200 area gives left (1334-1134)/2 = 100 and top (1200-1000)/2 =
				// 100; a smaller area gives negative offsets.
				int width = PublicVar.getContent_Panel_Width();
				int height = PublicVar.getContent_Panel_Height();
				//改变登陆背景大小
				abBackgroundPanel.setSize(width + "px", height + "px");
				//内容Panel垂直居中
				HEIGHT_CENTER_TOP = (height - LOGIN_PAGE_HIGHT) / 2;
				//内容Panel水平居中
				WIDTH_CENTER_LEFT = (width - LOGIN_PAGE_WIDTH) / 2;
				//设置登陆界面位置
				abBackgroundPanel.setWidgetPosition(loginPage, WIDTH_CENTER_LEFT,HEIGHT_CENTER_TOP);
			}
		});

		// 加载用户名密码
		Timer timer = new Timer(){
			@Override
			public void run() {
				// Saved cookie values take priority over the PublicVar defaults, and the
				// save-password box is ticked only when a non-empty user name was stored.
				Object obj = cookieProvider.get(COOKIEID_USER);
				if (obj != null) {
					txtUserName.setText(obj.toString());
					if (!obj.toString().isEmpty())
						chkSavePwd.setValue(true);
				} else {
					txtUserName.setText(PublicVar.LOGINNAME);
				}
				obj = cookieProvider.get(COOKIEID_PWD);
				if (obj != null) {
					txtPassWord.setText(obj.toString());
				} else {
					txtPassWord.setText(PublicVar.PASSWORD);
				}
				// Puts focus on the first field that still needs input; when both credentials are
				// filled, focus goes to the verification-code box.
				if (txtUserName.getText().isEmpty()) {
					txtUserName.setFocus(true);
				} else if (txtPassWord.getText().isEmpty()) {
					txtPassWord.setFocus(true);
				} else {
					txtVerify.setFocus(true);
				}
				cancel();
			}
		};
		// Runs the cookie fill once, 500 ms after construction, rather than immediately.
		timer.schedule(500);

	}
	/**
	 * 创建界面
	 */
	@Override
	protected void createPanel() 
	{
		//登陆界面风格
		loginPage.setStyleName("panel_login");
		//设置登陆界面大小
		loginPage.setPixelSize(LOGIN_PAGE_WIDTH, LOGIN_PAGE_HIGHT);
		//添加登陆界面
		add(loginPage, WIDTH_CENTER_LEFT, HEIGHT_CENTER_TOP);
		// add line
		loginPage.add(new Image(PublicVar.replaceResourcePath("portal/images/login/line.png")),
				(LOGIN_PAGE_WIDTH - 12) / 2, (LOGIN_PAGE_HIGHT - 122) / 2);
		//add logo
		int width = 269;
		int height = 67;
		// LOGOSIZE is read as "width,height", and either part can be left out. For example,
		// "300,80" gives width 300 and height 80, which places the logo at left 567-330 = 237 and
		// top (1000-80)/2 = 460. A non-numeric part makes parseInt throw.
		if (PublicVar.LOGOSIZE != null && !PublicVar.LOGOSIZE.isEmpty()) {
			String[] s = PublicVar.LOGOSIZE.split(",");
			if (s.length > 0)
				width = Integer.parseInt(s[0]);
			if (s.length > 1)
				height = Integer.parseInt(s[1]);
		}
		loginPage.add(PublicVar.getLanguageResourceImage("portal/images/login/loginlogo.png"), LOGIN_PAGE_WIDTH / 2 - (width + 30),
				(LOGIN_PAGE_HIGHT - height) / 2);

		//language。
		if(!StringUtil.isEmpty(PublicVar.LANGUAGE))
		{
			// LANGUAGE is a JSON object that maps a display label to a string value. Each pair
			// becomes one drop-down item, with the label shown and the value stored.
			JSONObject json = JSONParser.parseLenient(PublicVar.LANGUAGE).isObject();
			final ListBox dropBox = new ListBox(false);
			for (String key : json.keySet())
			{
				dropBox.addItem(key, json.get(key).isString().stringValue());
			}
			// The drop-down sits 200 px right of the logo's left edge, directly below the logo.
			loginPage.add(dropBox, LOGIN_PAGE_WIDTH / 2 - (width + 30) + 200, (LOGIN_PAGE_HIGHT - height) / 2 + height);
			if(!GWTUtils.isDefaultLocaleLanguage())
			{
				// Finds the item that matches the current locale. A value with no underscore
				// counts as "zh". Otherwise the text between the first "_" and the last "." is
				// used, so "login_en.html" gives "en".
				String lang = GWTUtils.getLocaleLanguage();
				String s;
				for (int i=0; i<dropBox.getItemCount(); i++)
				{
					s = dropBox.getValue(i);
					if (s.indexOf("_") < 0) s = "zh";
					else s = s.substring(s.indexOf("_")+1, s.lastIndexOf("."));
					if (lang.equalsIgnoreCase(s))
					{
						dropBox.setSelectedIndex(i);
						break;
					}
				}
			}
			dropBox.addChangeHandler(new ChangeHandler(){
				@Override
				public void onChange(ChangeEvent event) 
				{
					// Builds the new address from the selected value. When the path ends in
					// ".html", the file name is replaced by the value. Otherwise the value is
					// appended after a "/". Any query string after the first "?" is added back,
					// and the page is replaced, not pushed.
					final String lang = dropBox.getValue(dropBox.getSelectedIndex());
					String[] s = Window.Location.getHref().split("\\?");
					if (s[0].toLowerCase().endsWith(".html"))
					{
						s[0] = s[0].substring(0, s[0].lastIndexOf("/")+1);
						s[0] += lang;
					}
					else
					{
						if (!s[0].endsWith("/")) s[0] += "/";
						s[0] += lang;
					}
					String url = s[0];
					if (s.length > 1)
					{
						url += "?" + s[1];
					}
					Window.Location.replace(url);
				}
			});			
		}

		// All input positions below are relative to this 270×200 panel, which starts 30 px right
		// of the horizontal centre.
		apLoad = new AbsolutePanel();
		apLoad.setSize("270px", "200px");
		loginPage.add(apLoad, LOGIN_PAGE_WIDTH / 2 + 30, (LOGIN_PAGE_HIGHT - 122) / 2 + 20);

		txtUserName = new TextBox();
		txtUserName.setWidth("200px");

		txtPassWord = new PasswordTextBox();
		txtPassWord.setWidth("200px");

		txtVerify = new TextBox();
		txtVerify.setWidth("80px");

		// Each label is drawn 4 px below its input so that their text lines up. Rows are 30 px
		// apart.
		int inputLeft = 54;
		Label userName = new Label(PortalResource.LANG.LoginPageNew_userName());
		apLoad.add(userName, 0, 4);
		apLoad.add(txtUserName, inputLeft, 0);

		Label userPassword = new Label(PortalResource.LANG.LoginPageNew_userPassword());
		apLoad.add(userPassword, 0, 34);
		apLoad.add(txtPassWord, inputLeft, 30);

		Label affiche = new Label(PortalResource.LANG.LoginPageNew_affiche());
		apLoad.add(affiche, 0, 64);
		apLoad.add(txtVerify, inputLeft, 60);

		imgVerify = new NovaImage();
		//验证码地址
		if (PublicVar.VERIFYCODEPATH != null && !PublicVar.VERIFYCODEPATH.isEmpty()) {
			// The current time in milliseconds is appended to the code path so that each request
			// uses a new URL. The same key is kept in verifyKey.
			verifyKey = new Date().getTime() + "";
			imgVerify.setUrl(PublicVar.VERIFYCODEPATH + verifyKey);
			imgVerify.addClickHandler(new ClickHandler() {
				public void onClick(ClickEvent event) {
					refrushVerifyImage();
				}
			});
			// Only a 61×22 area of the code image, starting at (70,2), is shown.
			imgVerify.setVisibleRect(70,2,61,22);
			apLoad.add(imgVerify, 160, 60);
		} else {
			// When no code path is configured, the verification box is filled and disabled so that
			// the user cannot edit it.
			txtVerify.setValue("No Need");
			txtVerify.setEnabled(false);
		}

		chkSavePwd = new CheckBox(" " + PortalResource.LANG.LoginPageNew_remember());
		// A non-positive COOKIEDATE hides the remember checkbox and clears every stored login
		// cookie, so nothing is prefilled next time.
		if (PublicVar.COOKIEDATE > 0) {
			apLoad.add(chkSavePwd, inputLeft, 95);
		} else {
			cookieProvider.clear(COOKIEID_ENT);
			cookieProvider.clear(COOKIEID_USER);
			cookieProvider.clear(COOKIEID_PWD);
			cookieProvider.clear(COOKIEID_POST);
			cookieProvider.clear(COOKIEID_MAINPAGE);
		}

		final Label lblFindPwd = new Label(PortalResource.LANG.LoginPageNew_lostpwd());
		lblFindPwd.setStyleName("channelMenu_Menu3");
		lblFindPwd.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				LostPassword();
			}
		});
		lblFindPwd.addMouseOverHandler(new MouseOverHandler() {
			@Override
			public void onMouseOver(MouseOverEvent event) {
				lblFindPwd.removeStyleName("channelMenu_Menu3");
				lblFindPwd.addStyleName("channelMenu_Menu3_MouseMove");
			}
		});
		lblFindPwd.addMouseOutHandler(new MouseOutHandler() {
			@Override
			public void onMouseOut(MouseOutEvent event) {
				lblFindPwd.removeStyleName("channelMenu_Menu3_MouseMove");
				lblFindPwd.addStyleName("channelMenu_Menu3");
			}
		});
		// Right-aligns the link against the 270 px panel at an estimated 7 px per word. For
		// example, 4 words give left 270-28 = 242.
		apLoad.add(lblFindPwd, 270 - StringUtil.getWordCount(lblFindPwd.getText()) * 7, 95);

		PushButton butLogin = new PushButton("");
		butLogin.setSize("95px", "18px");
		butLogin.setStyleName("butLogin");
		apLoad.add(butLogin, inputLeft, 120);

		PushButton butReset = new PushButton("");
		butReset.setSize("95px", "18px");
		butReset.setStyleName("butReset");
		apLoad.add(butReset, inputLeft + 112, 120);

		butLogin.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				login();
			}
		});

		butReset.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {

				// Reset empties all three inputs, including the verification box's "No Need" text,
				// and returns focus to the user name.
				txtUserName.setValue(null);
				txtPassWord.setValue(null);
				txtVerify.setValue(null);
				txtUserName.setFocus(true);
			}
		});

		txtUserName.addKeyUpHandler(new KeyUpHandler() {
			@Override
			public void onKeyUp(KeyUpEvent event) {
				// Enter moves focus through the fields in order: user name → password →
				// verification code, or straight to login when no code is needed.
				if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER) {
					txtPassWord.setFocus(true);
					txtPassWord.selectAll();
				}
			}
		});

		txtPassWord.addKeyUpHandler(new KeyUpHandler() {
			@Override
			public void onKeyUp(KeyUpEvent event) {
				if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER) {
					if (PublicVar.VERIFYCODEPATH != null && !PublicVar.VERIFYCODEPATH.isEmpty()) {
						txtVerify.setFocus(true);
						txtVerify.selectAll();
					} else {
						butLogin.setFocus(true);
						login();
					}
				}
			}
		});

		txtVerify.addKeyUpHandler(new KeyUpHandler() {
			@Override
			public void onKeyUp(KeyUpEvent event) {
				if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER) {
					butLogin.setFocus(true);
					login();
				}
			}
		});
	}
	/**
	 * 刷新验证码
	 */
	@Override
	protected void refrushVerifyImage()
	{
		if (PublicVar.VERIFYCODEPATH != null && !PublicVar.VERIFYCODEPATH.isEmpty()) 
		{
			// Requests a fresh code image with a new timestamp key, then applies the same crop and
			// position used in createPanel.
			verifyKey = new Date().getTime() + "";
			imgVerify.setUrl(PublicVar.VERIFYCODEPATH + verifyKey);
			imgVerify.setVisibleRect(70,2,61,22);
			apLoad.setWidgetPosition(imgVerify, 160, 60);
		}
	}
}
