/*
 * Declares the localized texts of the portal client as a GWT Messages interface. It covers the
 * login page, the home page, the password dialogs, post switching, and the to-do, push message and
 * scene windows. GWT builds the implementation at compile time through deferred binding, matching
 * each method to the message key of the same name in the current locale's properties files.
 * Callers reach all texts through the single LANG instance.
 */
package com.calnotor.congou.portal.client.language;

import com.google.gwt.core.client.GWT;
import com.google.gwt.i18n.client.Messages;

/**
 * 功能：portal模块中资源文件接口定义.
 * 
 */
public interface PortalResource extends Messages {
	/**
	 * Created once by GWT.create when the interface is initialized, since interface fields are
	 * implicitly static and final. Every caller reads through it, e.g.
	 * PortalResource.LANG.Portal_welcome().
	 */
	public static final PortalResource LANG = (PortalResource) GWT.create(PortalResource.class);

	/**
	 * 功能：用户登录页面资源接口定义
	 */
	public String LoginPageNew_userName();

	public String LoginPageNew_userPassword();

	public String LoginPageNew_affiche();

	public String LoginPageNew_remember();

	public String LoginPageNew_lostpwd();

	public String LoginPageNew_mustuser();

	public String LoginPageNew_mustpwd();

	/**
	 * 功能：portal首页资源接口定义
	 */
	public String Portal_welcome();

	public String Portal_welcome_user();

	public String Portal_welcome_post();

	public String Portal_home_page();

	public String Portal_home_todo();

	public String Portal_home_push();

	public String Portal_home_scene();

	public String Portal_home_flow();

	public String Portal_home_search();

	public String Portal_tool_msg();

	public String Portal_tool_chgpass();

	public String Portal_tool_gohome();

	public String Portal_tool_logout();

	public String Portal_tool_search();

	public String Portal_tool_mustsearch();

	public String Portal_logout_confirm();

	public String Portal_logout_info();

	public String Portal_menu_chgpost();

	public String Portal_menu_relogin();

	public String Portal_menu_chgmain();

	public String Portal_relogin_confirm();

	/**
	 * The argument is formatted into the message's {0} placeholder, so the translated pattern
	 * decides where the timeout value appears in the text.
	 */
	public String Portal_login_timeout(Object val);

	/**
	 * As with the timeout message, the value passed in fills placeholder {0} of the password
	 * expiry text.
	 */
	public String Portal_password_expire(Object val);

	/**
	 * Takes the module value for placeholder {0}. GWT Messages treats a single quote in a pattern
	 * as an escape, so translations must double it to show one.
	 */
	public String Portal_module_noaccess(Object val);

	public String Portal_module_blankdata();

	public String Portal_module_blankcode();

	/**
	 * 功能：修改密码窗口资源接口定义
	 */
	public String ModifyPassword_user();

	public String ModifyPassword_oldpass();

	public String ModifyPassword_newpass();

	public String ModifyPassword_newpass_confirm();

	public String ModifyPassword_passmail();

	public String ModifyPassword_mustpass();

	public String ModifyPassword_mustmail();

	public String ModifyPassword_mailerror();

	public String ModifyPassword_passok();

	/**
	 * 功能：找回密码窗口资源接口定义
	 */
	public String RecoverPassword_title();

	public String RecoverPassword_desc();

	public String RecoverPassword_user();

	public String RecoverPassword_mail();

	public String RecoverPassword_passok();

	/**
	 * 功能：切换岗位窗口资源接口定义
	 */
	public String ChangePost_title();

	public String ChangePost_debug_enable();

	public String ChangePost_debug_disable();

	public String ChangePost_desc1();

	public String ChangePost_desc2();

	public String ChangePost_remember();

	public String ChangePost_mustselect();

	/**
	 * The value passed in replaces {0} in the confirmation text, the same way as the parameterized
	 * portal messages.
	 */
	public String ChangePost_confirm(Object val);

	public String ChangePost_changeerror();

	public String ChangePost_changeok();

	/**
	 * 功能：左侧待办工作窗口资源接口定义
	 */
	public String ToDoNav_todo_title();

	public String ToDoNav_msg_title();

	public String ToDoNav_func_title();

	public String ToDoNav_more_title();

	/**
	 * 功能：中间场景工作窗口资源接口定义
	 */
	public String SceneNav_scene_title();

	public String SceneNav_tips_title();

	public String SceneNav_info_title();

	/**
	 * 功能：待办工作明细窗口资源接口定义
	 */
	public String ToDoDetail_sortno();

	public String ToDoDetail_billid();

	public String ToDoDetail_processdefname();

	public String ToDoDetail_description();

	public String ToDoDetail_createtime();

	public String ToDoDetail_flowmap();

	public String ToDoDetail_nofind();

	/**
	 * 功能：推送消息窗口资源接口定义
	 */
	public String PushMsgDetail_sortno();

	public String PushMsgDetail_noticeid();

	public String PushMsgDetail_title();

	public String PushMsgDetail_body();

	public String PushMsgDetail_createtime();

	public String PushMsgDetail_goto();

	public String PushMsgDetail_info();

	public String PushMsgDetail_read();

	public String PushMsgDetail_close();

	/**
	 * 功能：场景效能图窗口资源接口定义
	 */
	public String SceneModuleList_sortno();

	public String SceneModuleList_modulecode();

	public String SceneModuleList_modulename();

	public String SceneModuleList_moduledesc();

	public String SceneModuleList_flowmap();

	public String SceneModuleList_scene();

	/**
	 * 功能：主页窗口资源接口定义
	 */
	public String CTabModule_sceneinvalid();

	public String CTabModule_pagemore();

	public String CTabModule_moduleerror();

	public String CTabModule_moduledeving();

	public String CTabModule_closeconfirm();
}
