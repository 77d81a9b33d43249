package com.calnotor.congou.client.utils;

import com.extjs.gxt.ui.client.widget.Html;
import com.extjs.gxt.ui.client.widget.ProgressBar;
import com.extjs.gxt.ui.client.widget.Window;

import java.util.ArrayList;
import java.util.Map;

/**
 * Portal-wide settings, the logged-in user's state, the wait dialog and the values pages hand to
 * each other. Everything is static; the portal start sets it up.
 */
public class PublicDefine {
	/** Set by a page shown in a dialog when it closes with OK. */
	public static boolean IsCloseOK = false;
	/** Rows a dialog page returns to the page that opened it. */
	public static ArrayList<Map<String, Object>> ReturnValues = new ArrayList<Map<String, Object>>();
	/** Scratch slot pages use to pass an object (module parameters, a close veto). */
	public static Object TempObject = null;

	// runtime switches and colours
	private static boolean debug = false;
	private static String daoType = "REST";
	private static String rightType = "NOVA";
	private static String readOnlyColor = "#f5f5f5";
	private static String requireColor = "#000000";
	private static boolean openGridLayout = false;

	// workspace options ("1"/"0", alignments)
	private static String showStatusBar = "1";
	private static String showAppTitleBar = "1";
	private static String showNavigatePanel = "1";
	private static String showRptNavigatePanel = "1";
	private static String navigationExpend = "1";
	private static String stringAlign = "left";
	private static String numberAlign = "right";
	private static String closeCheck = "1";

	// logged-in user
	private static String loginToken = "";
	private static String userID = "";
	private static String userName = "";
	private static String userAccount = "";
	private static String entID = "";
	private static String entName = "";
	private static String systemID = "";
	private static String roleId = "";
	private static String currentShopID = "";
	private static String currentShopName = "";

	// wait dialog
	private static String language = "zh_CN";
	private static boolean waitWindowHeaderVisible = true;
	private static String progressBarHeight = "5px";
	private static String waitDialogHeight = "60px";
	private static String waitFormTitle = "&nbsp;";
	private static String waitDialogHeaderStyle = "";
	/**
	 * This is the number of unmatched shows. The dialog is open while it is above 0, so each
	 * ShowWait(true) or ShowWait(String) needs one ShowWait(false).
	 */
	private static int waitCount = 0;
	private static Window waitWindow;
	private static ProgressBar waitBar;
	private static Html waitText;

	public static void setDebug(boolean value) {
		debug = value;
	}

	public static void setDaoType(String value) {
		daoType = value;
	}

	public static void setRightType(String value) {
		rightType = value;
	}

	public static void SetReadOnlyColor(String value) {
		readOnlyColor = value;
	}

	public static void SetRequireColor(String value) {
		requireColor = value;
	}

	/**
	 * Background colour of read-only inputs.
	 */
	public static String GetReadOnlyColor() {
		return readOnlyColor;
	}

	/**
	 * Label colour of required inputs.
	 */
	public static String GetRequireColor() {
		return requireColor;
	}

	/**
	 * Whether pages restore their saved grid column layouts.
	 */
	public static boolean getOpenGridLayout() {
		return openGridLayout;
	}

	public static void SetShowStatusBar(String value) {
		showStatusBar = value;
	}

	public static void SetShowAppTitleBar(String value) {
		showAppTitleBar = value;
	}

	public static void SetShowNavigatePanel(String value) {
		showNavigatePanel = value;
	}

	public static void SetShowRptNavigatePanel(String value) {
		showRptNavigatePanel = value;
	}

	public static void SetNavigationExpend(String value) {
		navigationExpend = value;
	}

	public static void SetStringAlign(String value) {
		stringAlign = value;
	}

	public static void SetNumberAlign(String value) {
		numberAlign = value;
	}

	public static void SetCloseCheck(String value) {
		closeCheck = value;
	}

	public static String GetLoginToken() {
		return loginToken;
	}

	public static void SetLoginToken(String value) {
		loginToken = value;
	}

	public static String GetUserID() {
		return userID;
	}

	public static void SetUserID(String value) {
		userID = value;
	}

	public static String GetUserName() {
		return userName;
	}

	public static void SetUserName(String value) {
		userName = value;
	}

	public static String GetUserAccount() {
		return userAccount;
	}

	public static void SetUserAccount(String value) {
		userAccount = value;
	}

	public static String GetEntID() {
		return entID;
	}

	public static void SetEntID(String value) {
		entID = value;
	}

	public static String GetEntName() {
		return entName;
	}

	public static void SetEntName(String value) {
		entName = value;
	}

	public static String GetSystemID() {
		return systemID;
	}

	public static void SetSystemID(String value) {
		systemID = value;
	}

	public static String getRoleId() {
		return roleId;
	}

	public static void setRoleId(String value) {
		roleId = value;
	}

	public static String GetCurrentShopID() {
		return currentShopID;
	}

	public static void SetCurrentShopID(String value) {
		currentShopID = value;
	}

	public static void SetCurrentShopName(String value) {
		currentShopName = value;
	}

	/**
	 * Switches the framework's own texts (wait dialog, transport errors) to the locale: English for
	 * "en..." locales, Chinese otherwise.
	 */
	public static void dynamicLanguageInit(String locale) {
		// A null locale becomes "", which text() treats as Chinese.
		language = locale == null ? "" : locale;
	}

	/**
	 * The framework text for the current language.
	 */
	public static String text(String chinese, String english) {
		// Only the prefix counts: "en", "en_US" and "EN" give English; anything else gives
		// Chinese.
		return language.toLowerCase().startsWith("en") ? english : chinese;
	}

	public static void setWaitWindowHeaderVisible(boolean value) {
		waitWindowHeaderVisible = value;
		// Dropping the cached window makes the next openWait build a new one with the new setting.
		// This applies to each of the setters below.
		waitWindow = null;
	}

	public static void setProgressBarHeight(String value) {
		progressBarHeight = value;
		waitWindow = null;
	}

	public static void setWaitDialogHeight(String value) {
		waitDialogHeight = value;
		waitWindow = null;
	}

	public static void setWaitFormTitle(String value) {
		waitFormTitle = value;
		waitWindow = null;
	}

	/**
	 * Style of the wait dialog's header: "name : value; ..." pairs.
	 */
	public static void setWaitDialogHeaderStyle(String value) {
		waitDialogHeaderStyle = value;
		waitWindow = null;
	}

	/**
	 * Shows (true) or hides (false) the modal wait dialog. Calls are counted, so with requests
	 * overlapping the dialog stays until the last one is done.
	 */
	public static void ShowWait(boolean show) {
		if (show) {
			waitCount++;
			// Only the first of overlapping shows opens the dialog; the others only count.
			if (waitCount == 1)
				openWait(null);
		} else {
			// This stops extra hides from taking the count below 0. Below 0, the next show would
			// not reach 1 and the dialog would not open.
			if (waitCount > 0)
				waitCount--;
			if (waitCount == 0 && waitWindow != null && waitWindow.isVisible()) {
				// The bar is reset so that the next auto() starts from an empty bar.
				waitBar.reset();
				waitWindow.hide();
			}
		}
	}

	/**
	 * Shows the wait dialog with a message (counted like ShowWait(true)).
	 */
	public static void ShowWait(String message) {
		// Unlike ShowWait(true), this always calls openWait, so the message replaces the text of a
		// dialog already shown.
		waitCount++;
		openWait(message);
	}

	private static void openWait(String message) {
		// The window is built once and reused until one of the setters clears it.
		if (waitWindow == null) {
			waitWindow = new Window();
			waitWindow.setModal(true);
			waitWindow.setClosable(false);
			waitWindow.setResizable(false);
			waitWindow.setDraggable(false);
			waitWindow.setShadow(false);
			waitWindow.setWidth(300);
			waitWindow.setHeight(waitDialogHeight);
			waitWindow.setHeaderVisible(waitWindowHeaderVisible);
			waitWindow.setHeading(waitFormTitle);
			waitWindow.setBodyStyle("padding: 4px");
			// Entries with no colon, or with the colon first, are skipped. So a trailing ";" is
			// harmless.
			for (String rule : waitDialogHeaderStyle.split(";")) {
				int colon = rule.indexOf(':');
				if (colon > 0)
					waitWindow.getHeader().setStyleAttribute(cssName(rule.substring(0, colon).trim()),
							rule.substring(colon + 1).trim());
			}
			waitText = new Html();
			waitWindow.add(waitText);
			waitBar = new ProgressBar();
			waitBar.setHeight(progressBarHeight);
			waitWindow.add(waitBar);
		}
		// The message is set as HTML, so markup in it is rendered.
		waitText.setHtml(message == null ? text("正在处理，请稍候...", "Please wait...") : message);
		if (!waitWindow.isVisible()) {
			waitWindow.show();
			// The window is centred after show(), once it has its size.
			waitWindow.center();
			waitBar.auto();
		}
	}

	// "backgroundColor" -> "background-color", as the header's style text needs CSS names.
	private static String cssName(String name) {
		StringBuilder css = new StringBuilder();
		// Names already in CSS form ("font-size") pass through unchanged.
		for (int i = 0; i < name.length(); i++) {
			char ch = name.charAt(i);
			if (Character.isUpperCase(ch))
				css.append('-').append(Character.toLowerCase(ch));
			else
				css.append(ch);
		}
		return css.toString();
	}
}
