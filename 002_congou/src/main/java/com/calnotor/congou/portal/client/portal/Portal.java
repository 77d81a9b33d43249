/*
 * Builds the portal's main screen and drives its navigation, tabs and timers. The constructor
 * assembles the optional logo header, the welcome/channel-menu/search strip, either a tab strip or
 * a navigation path line, the tabbed page area and the optional footer, then opens the home page.
 * User actions and calls from page script go through callModel, activeModel, removeModel and
 * showHomePage, which update the tab panel and rebuild the tab strip with refreshTab. Module
 * lookups are sent to the server asynchronously, and their callbacks open the module. Two timers
 * run alongside: one refreshes the to-do list and one logs the user out after a set number of idle
 * minutes, with mouse moves recorded in a shared static timestamp.
 */
package com.calnotor.congou.portal.client.portal;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.rest.ReturnClientData;
import com.calnotor.congou.client.utils.Convert;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.client.widget.UiMessageBox;
import com.calnotor.congou.client.widget.UiMessageBoxEvent;
import com.calnotor.congou.gwt.client.language.LanguageResource;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.language.PortalResource;
import com.calnotor.congou.portal.client.portal.homepage.BpmProcessCanvas;
import com.calnotor.congou.portal.client.portal.homepage.Desktop;
import com.calnotor.congou.portal.client.portal.homepage.PushMsgDetail;
import com.calnotor.congou.portal.client.portal.homepage.SceneModuleList;
import com.calnotor.congou.portal.client.portal.homepage.ToDoDetail;
import com.calnotor.congou.portal.client.portal.homepage.ToDoNav;
import com.calnotor.congou.portal.client.portal.popup.ChangeMainPage;
import com.calnotor.congou.portal.client.portal.popup.ChangePost;
import com.calnotor.congou.portal.client.portal.popup.Favorite;
import com.calnotor.congou.portal.client.portal.popup.FeatureListOpened;
import com.calnotor.congou.portal.client.portal.popup.LastActivity;
import com.calnotor.congou.portal.client.portal.popup.ModifyPassword;
import com.calnotor.congou.portal.client.portal.popup.NovaLabel;
import com.calnotor.congou.portal.client.portal.popup.ToDoList;
import com.calnotor.congou.portal.client.service.RequestService;
import com.calnotor.congou.portal.client.util.JsonUtil;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.GWTUtils;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.event.Listener;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.logical.shared.ResizeEvent;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Single portal screen stacked vertically. The constructor stores itself in a static field that
 * the exported static methods use through getDefault, so only the most recently built instance
 * receives calls from page script.
 */
public class Portal extends VerticalPanel {

	//内容面板宽度
	public int CONTENT_PANEL_WIDTH = PublicVar.getContent_Panel_Width();
	//主页高度
	public int HOME_PAGE_HEIGHT = PublicVar.HOMEPAGEHEIGHT;
	//顶部菜单按钮文字常量
	public final String HOME_PAGE_NAME = PortalResource.LANG.Portal_home_page();
	public final String HOME_TODO_NAME = PortalResource.LANG.Portal_home_todo();
	public final String HOME_PUSH_NAME = PortalResource.LANG.Portal_home_push();
	public final String HOME_SCENE_NAME = PortalResource.LANG.Portal_home_scene();
	public final String HOME_FLOW_NAME = PortalResource.LANG.Portal_home_flow();
	
	//常量
	final int START_LEFT = 14; // 所有显示相对于当前布局边框内的左边距
	
	//导航菜单区
	private HorizontalPanel hpChannelLeft = new HorizontalPanel();
	//底部信息面板
	private AbsolutePanel apBottom = new AbsolutePanel() ;
	//版权信息面板
	private HorizontalPanel hpPageCopyright = new HorizontalPanel();
	
	//导航菜单面板
	private PopupPanel popMenu = new PopupPanel(true)
	{
		// Closes the channel drop-down when the pointer leaves it. Both conditions must hold: the
		// element entered is outside the popup, and the pointer position is on or past one of its
		// edges. If the pointer leaves the browser window there is no target element, and nothing
		// happens.
		@Override
		public void onBrowserEvent(Event event)
		{
			super.onBrowserEvent(event);
			boolean isSameEvent = DOM.eventGetType(event) == Event.ONMOUSEOUT;
			Element element = DOM.eventGetToElement(event);
			if (element != null)
			{
				boolean isChild = DOM.isOrHasChild(getElement(), element);
				if (isSameEvent && !isChild)
				{
					// Edge test in client coordinates against the popup's absolute box. For
					// example, with left 100 and width 300, any clientX of 100 or less, or 400 or
					// more, counts as outside.
					if (event.getClientX() <= (Portal.this.popMenu.getAbsoluteLeft()) ||
							event.getClientX() >= (Portal.this.popMenu.getAbsoluteLeft() + Portal.this.popMenu.getOffsetWidth()) ||
							event.getClientY() <= (Portal.this.popMenu.getAbsoluteTop()) ||
							event.getClientY() >= (Portal.this.popMenu.getAbsoluteTop() + Portal.this.popMenu.getOffsetHeight()))
					{
						Portal.this.hideMenu();
					}
				}
			}
		}
	};
	/**
	 * Same leave-to-close logic as popMenu, applied to the shared popup used for the post menu and
	 * the opened-tabs list. Here it only hides the popup and does not reset any channel hover
	 * state.
	 */
	private PopupPanel popPanel = new PopupPanel(true)
	{
		@Override
		public void onBrowserEvent(Event event)
		{
			super.onBrowserEvent(event);
			boolean isSameEvent = DOM.eventGetType(event) == Event.ONMOUSEOUT;
			Element element = DOM.eventGetToElement(event);
			if (element != null)
			{
				boolean isChild = DOM.isOrHasChild(getElement(), element);
				if (isSameEvent && !isChild)
				{
					if (event.getClientX() <= (Portal.this.popPanel.getAbsoluteLeft()) ||
							event.getClientX() >= (Portal.this.popPanel.getAbsoluteLeft() + Portal.this.popPanel.getOffsetWidth()) ||
							event.getClientY() <= (Portal.this.popPanel.getAbsoluteTop()) ||
							event.getClientY() >= (Portal.this.popPanel.getAbsoluteTop() + Portal.this.popPanel.getOffsetHeight()))
					{
						Portal.this.popPanel.hide();
					}
				}
			}
		}
	};
	//临时鼠标所指面板
	private HorizontalPanel lasthpChannelNameBGMouseOver ;
	/**
	 * Together with lasthpChannelNameBGMouseOver, holds the channel tile currently highlighted
	 * under the pointer. channelNameMouseMove sets both, channelNameMouseOut restores their
	 * styles, hideMenu clears them, and onBrowserEvent checks them to decide whether the drop-down
	 * should close.
	 */
	private Label lastlblChannelNameMouseOver ;

	//导航菜单面板
	private List<HorizontalPanel> lstChannelNameBG = new ArrayList<HorizontalPanel>();
	
	//导航菜单下级梯队
	private AbsolutePanel apNavigationPath = new AbsolutePanel();
	/**
	 * Inner panel placed to the right of the navigation icon. setNavigationPathByName clears it
	 * and refills it with the path labels.
	 */
	private AbsolutePanel apNavigationPath2 = new AbsolutePanel();
	
	//模块历史面板
	private CTabPanel historyPanel ;
	/**
	 * Opens, activates, resizes and removes module pages inside historyPanel. The tab-strip
	 * helpers only read titles and the selected index from historyPanel.
	 */
	private CTabModule historyModule ;
	
	//常用功能列表Panel
	private HorizontalPanel featureListPanel;
	private Label featureListMore;
	/**
	 * Absolute index of the first tab shown in the tab strip. addTabLabelPanel moves it to keep
	 * the selected tab visible, and selectTabLabel subtracts it to find a tab's position on
	 * screen.
	 */
	private int featureListFirst = 0;	//常用功能模块列表起始位置，用于拖动展示

	//用户信息，导航菜单，功能列表等
	HashMap<String, Object> userinfo ;
	/**
	 * Current navigation groups. resizePortal uses them to rebuild the channel menu, and
	 * changePost replaces them.
	 */
	List<Map<String, Object>> channelMenu ;
	List<Map<String, Object>> modulefavorite ;
	List<Map<String, Object>> moduleplugin ;
	
	//显示当前岗位的文本框
	Label lblLogoPost;
	
	//常用功能列表配置框
	private FeatureListOpened popupFeature = null;
	//收藏夹面板
	private Favorite popupFavorite = null;
	//最近使用
	private LastActivity popupLastActivity = null;
	
	//待办事宜列表
	private ToDoList popupToDoList = null;
	private List<Map<String, Object>> lstToDo ;
	private List<Map<String, Object>> lstPush ;
	/**
	 * Message-count label used by showMsgCount. While it is null, showMsgCount does nothing.
	 */
	Label lblMessage;
	//消息提醒器
	private Timer intervalTimer = null;
	/**
	 * To-do refresh period in seconds. A value of 0 or less stops the repeating timer from being
	 * created, and a negative value also skips the refresh when the home page is reopened.
	 */
	private int todoInterval = -1;
	
	public String iFrameUrlDetail = null;
	
	//最后一次操作时间
	private static String currOperTime = null;
	/**
	 * Timestamp seen at the previous timeout tick. It is compared with the static currOperTime,
	 * which mouse moves and page script update.
	 */
	private String lastOperTime = null;
	//超时关闭定时器
	private Timer outTimer = null;
	/**
	 * Number of consecutive one-minute ticks with no recorded activity.
	 */
	private int outCount = 0;
	
	/**
	 * Set once the timeout message has been shown, so later ticks do not open the message again
	 * while it is waiting.
	 */
	private boolean alreadyTimeout = false;
	
	/**
	 * Overrides PublicVar.Version in the footer when it is set before the footer is built.
	 */
	public static String PortalVersion;
	/**
	 * Last constructed portal, returned by getDefault and used by every static entry point.
	 */
	private static Portal instance;
	
	/**
	 * Fixed pixel sizes for the layout. Both caclHomePageHeight and the resize and positioning
	 * code subtract or place by these values.
	 */
	interface PageConstant
	{
		//顶部菜单
		int TOPRIGHT_MENU_WIDTH = 400;
		int TOPRIGHT_MENU_HEIGHT = 62;
		//channel高度
		int CHANNEL_HEIGHT = 31;
		//channel左边信息栏宽度
		int CHANNEL_LEFT_POST = 241;
		//channel右边搜索栏宽度
		int CHANNEL_SEARCH_WIDTH = 284;
		//channel导航菜单宽度
		int CHANNEL_RIGHT_LOCK_WIDTH = 525;
		//导航菜单弹出下拉菜单提示图标
		int CHANNEL_NAME_TOP_OFFS = 23;
		int CHANNEL_NAME_LEFT_OFFS = -1;
		//标签页工具栏宽度
		int TAB_TOOLBAR_WIDTH = 200;
		//标签页高度
		int TAB_HEIGHT = 28;
		//导航路径区域高度
		int NAVPATH_HEIGHT = 32;
		//底部版权信息区域
		int BOTTOM_INFO_TOP_MARGIN = 3;
		int BOTTOM_INFO_WIDTH = 350;
		int BOTTOM_INFO_HEIGHT = 29;
		int BOTTOM_VERSION_WIDTH = 180;
	}
	
	/**
	 * Returns null until the first Portal is constructed. Static callers such as openNewPage and
	 * closeCurrentPage would then fail, so script must not call them before construction.
	 */
	public static Portal getDefault()
	{
		return instance;
	}
	
	public int getHomePageHeight()
	{
		return HOME_PAGE_HEIGHT;
	}
	
	//计算主页的高度
	private int caclHomePageHeight()
	{
		// Height left for pages after the fixed bars. For example, a content height of 800 gives
		// 800-62-31-32-29 = 646 with the logo panel, or 800-31-32 = 737 without the header and
		// footer.
		if (PublicVar.SHOWLOGOPANEL)
			return PublicVar.getContent_Panel_Height() - PageConstant.TOPRIGHT_MENU_HEIGHT - PageConstant.CHANNEL_HEIGHT 
					- PageConstant.NAVPATH_HEIGHT - PageConstant.BOTTOM_INFO_HEIGHT;
		else
			return PublicVar.getContent_Panel_Height() - PageConstant.CHANNEL_HEIGHT 
					- PageConstant.NAVPATH_HEIGHT;
	}
	
	public HashMap<String, Object> getUserInfo()
	{
		return userinfo;
	}

	/*
	 * 返回收藏夹功能清单
	 */
	public List<Map<String, Object>> getFavoriteModule()
	{
		return modulefavorite;
	}
	
	/**
	 * 构造门户主界面
	 */
	public Portal(HashMap<String, Object> userInfo,List<Map<String, Object>> navigationGrp,List<Map<String, Object>> favorite,List<Map<String, Object>> plugin)
	{
		//导出方法
		exportStaticMethod();
		// Set right after the methods are exported, before any layout, so exported calls made
		// during construction already reach this instance.
		instance = this;
		
		userinfo = userInfo;
		channelMenu = navigationGrp;
		modulefavorite = favorite;
		moduleplugin = plugin;
		// Auto-fit layouts use a different background class from fixed, centred ones, and
		// resizePortal also takes a separate branch for each.
		if (PublicVar.autoFit)
			addStyleName("portal_bg");
		else
			addStyleName("portal_bg_fix");
		
		//计算内容界面高度，如果太短，增加主页工作区高度,否则纵向出现滚动条，影响用户体验
		int margin = 0;
		// A computed height larger than the configured default replaces it. Otherwise the default
		// is kept and a margin of 17 pixels is taken off every width passed to the sections below.
		int realheight = caclHomePageHeight();
		if (realheight > HOME_PAGE_HEIGHT)
		{
			HOME_PAGE_HEIGHT = realheight;
		}
		else
		{
			margin = 17;
		}
		
		if (PublicVar.SHOWLOGOPANEL)
		{
			// The header is only added when the logo panel is on, so getWidget(0) is the header
			// only in that case. The footer's double-click toggle depends on this order.
			add(head(CONTENT_PANEL_WIDTH-margin,getNameSex(userInfo)));//头部区域
		}
		add(channel(CONTENT_PANEL_WIDTH-margin,navigationGrp,userInfo));//菜单区域
		if (PublicVar.SHOWTABMODE)
		{
			//显示标签页模式
			featureListPanel = new HorizontalPanel();
			// featureListPanel is created before openListTab, because addTabLabelPanel returns
			// null while it is unset. The tab strip exists only in tab mode.
			add(openListTab(CONTENT_PANEL_WIDTH-margin));
		} 
		else
		{
			initNavigationPath(HOME_PAGE_NAME);
			add(apNavigationPath);
		}
		// The tab panel is built after the channel and tab strip, so openlist sees historyPanel as
		// null during construction and starts with an empty list.
		historyPanel = new CTabPanel(CONTENT_PANEL_WIDTH-margin, HOME_PAGE_HEIGHT);
		add(historyPanel);
		historyModule = new CTabModule(historyPanel);
		// Opens the default desktop page. This needs historyPanel and historyModule, so it must
		// stay after both are created.
		showHomePage(CONTENT_PANEL_WIDTH - margin);	//显示默认界面
		
		if (PublicVar.SHOWLOGOPANEL)
		{
			initBottom(CONTENT_PANEL_WIDTH - margin);
			add(apBottom);
		}
		
		//关联系统窗口承载事件
		Window.addResizeHandler(new ResizeHandler() {
			// Each browser resize reflows the portal. In the fixed layout it only re-centres the
			// portal.
			public void onResize(ResizeEvent event) {
				resizePortal();
			}
		});
		
		//弹出式浮动菜单事件
		popMenu.sinkEvents(Event.ONMOUSEOUT);
		// Both popups and the portal itself receive mouse-out events, so their onBrowserEvent
		// overrides can close menus.
		popPanel.sinkEvents(Event.ONMOUSEOUT);
		sinkEvents(Event.ONMOUSEOUT);
		
		Window.setTitle(PublicVar.PORTALTITLE);
		
		//消息提醒服务器
		todoInterval = PublicVar.TODOINTERVAL;
		// A negative to-do interval falls back to the push interval.
		if (todoInterval < 0)
			todoInterval = PublicVar.PUSHINTERVAL;
		//超时退出
		if (outTimer == null && PublicVar.TIMEOUT > 0)
		{
			// Mouse moves over the portal refresh the activity timestamp through onBrowserEvent.
			// Without this sink, only page script calling setPageOperationing would count as
			// activity.
			sinkEvents(Event.ONMOUSEMOVE);
			outTimer = new Timer()
			{
				@Override
				public void run()
				{
					//比较最后操作时间确定是否超时退出
					if (lastOperTime != null && lastOperTime.equals(currOperTime))
					{
						//超时
						outCount++;
						// TIMEOUT is counted in ticks of one minute. With TIMEOUT 30, thirty ticks
						// in a row with an unchanged timestamp show the message. The to-do timer
						// is then cancelled so it stops polling.
						if (outCount >= PublicVar.TIMEOUT && !alreadyTimeout)
						{
							if (intervalTimer != null)
								intervalTimer.cancel() ;
							
							// Confirming the timeout message logs out with exit false, which
							// reloads the page.
							alreadyTimeout = true;
							//提示超时后退出登录
							UiMessageBox.info(LanguageResource.LANG.MsgBox_info(), PortalResource.LANG.Portal_login_timeout(PublicVar.TIMEOUT), new Listener<UiMessageBoxEvent>() {
				                @Override
				                public void handleEvent(UiMessageBoxEvent ce) {
				                	onLogout(false);
				                }
				              });
						}
					}
					else
					{
						// Any activity since the last tick resets the idle count and records the
						// new timestamp as the baseline.
						outCount = 0;
						lastOperTime = currOperTime;
					}
				}
			};
			// Both timestamps start equal, so the first tick with no activity already counts as
			// idle.
			lastOperTime = currOperTime = String.valueOf(new Date().getTime());
			
			//设置定时器
			outTimer.scheduleRepeating(60000);
		}
		
		//密码过期检查
		if (userinfo.containsKey("pwdexpdays") && !StringUtil.isEmpty(userinfo.get("pwdexpdays")))
		{
			// Expiry is checked only when pwdexpdays is present, non-empty and greater than 0. A
			// value that is not numeric makes parseInt throw here.
			int pwdexpdays = Integer.parseInt(userinfo.get("pwdexpdays").toString());
			//若密码过期天数大于0
			if (pwdexpdays > 0)
			{
				//如果密码修改日期为空，直接要求修改密码
				if (StringUtil.isEmpty(userinfo.get("pwdmodifydate")))
				{
					// With no recorded change date, the password dialog opens in its forced mode,
					// marked by the true flag.
					new ModifyPassword(userinfo, true).show();
				}
				else
				{
					//计算到期天数
					Date dt = StringUtil.stringToDate(userinfo.get("pwdmodifydate").toString());
					// Both dates are moved to the start of the day so the time of day does not
					// shift the day count. The last valid day is the change date plus
					// pwdexpdays-1, and diffDate compares it with today.
					dt.setHours(0);
					dt.setMinutes(0);
					dt.setSeconds(0);
					Date dt1 = new Date();
					dt1.setHours(0);
					dt1.setMinutes(0);
					dt1.setSeconds(0);
					int n = StringUtil.diffDate(StringUtil.addDate(dt, pwdexpdays - 1), dt1);
					if (n < 5)
					{
						// When fewer than 5 days remain, the user is asked whether to change the
						// password now, and the message shows n+1. Declining leaves the session as
						// it is.
						MsgBox.confirm(PortalResource.LANG.Portal_password_expire(n+1), new MsgBox.ConfirmCallback()
						{
							@Override
							public void execute(boolean confirm)
							{
								if (confirm)
									new ModifyPassword(userinfo).show();
							}
						});
					}
				}
			}
		}
	}
	
	/**
	 * resizePortal
	 * 窗口尺寸变化时控制portal尺寸变化
	 */
	public void resizePortal()
	{
		// Auto-fit mode rebuilds sizes from the current content width and height. The width is
		// never taken below 1036 pixels.
		if (PublicVar.autoFit)
		{
			int panelWidth = PublicVar.getContent_Panel_Width() ;
			if (panelWidth < 1036)
			{
				panelWidth = 1036;
			}
			// The height is reset to the configured default first, so a repeated resize recomputes
			// it rather than adding to a previous value.
			HOME_PAGE_HEIGHT = PublicVar.HOMEPAGEHEIGHT ;
            //计算内容界面高度，如果太短，增加主页工作区高度
			int realheight = caclHomePageHeight();
			if (realheight > HOME_PAGE_HEIGHT)
			{
				HOME_PAGE_HEIGHT = realheight;
			}

			//改变上边的LOGO栏
			if (PublicVar.SHOWLOGOPANEL)
				hpTopLeft.setWidth((panelWidth- (PageConstant.TOPRIGHT_MENU_WIDTH)) +"px");
			//添加菜单区域
			addChannelMenu(panelWidth, channelMenu, userinfo);
			//常用功能模块
			addTabLabelPanel(panelWidth, historyPanel.getTitleList());
			// addTabLabelPanel rebuilds the tabs with their unselected style, so the current tab
			// has to be highlighted again afterwards.
			selectTabLabel(historyPanel.getSelectPageIndex(), true);
			//常用功能列表Panel
			if (featureListPanel != null)
				featureListPanel.getParent().setWidth((panelWidth- PageConstant.TAB_TOOLBAR_WIDTH) +"px");

			if (PublicVar.SHOWLOGOPANEL)
			{
				//底部栏
				apBottom.setWidth("100%");
				apBottom.setWidgetPosition(hpPageCopyright, (panelWidth - PageConstant.BOTTOM_INFO_WIDTH) / 2, PageConstant.BOTTOM_INFO_TOP_MARGIN);
				// Widget 1 of apBottom is the version label added second in initBottom, and it is
				// kept BOTTOM_VERSION_WIDTH from the right edge.
				apBottom.setWidgetPosition(apBottom.getWidget(1), panelWidth - PageConstant.BOTTOM_VERSION_WIDTH, PageConstant.BOTTOM_INFO_TOP_MARGIN);
			}

			//模块历史面板
			historyPanel.setPageWidth(panelWidth);
			//模块高度自动滚页，则主页模块高度为实际高度
			if (PublicVar.MODULESCROLL != null && PublicVar.MODULESCROLL.equalsIgnoreCase("true"))
				historyPanel.setPageHeight(HOME_PAGE_HEIGHT);
		}
		else
		{
			//居中显示
			int portalLeft = (Window.getClientWidth() - PublicVar.getContent_Panel_Width()) / 2;
			// Fixed layout is centred and clamped at 0. For example, a 1400-pixel window and a
			// 1200-pixel panel give left 100, and a smaller window pins the portal to the edge.
			if (portalLeft < 0)
				portalLeft = 0;
			int portalTop = (Window.getClientHeight() - PublicVar.getContent_Panel_Height()) / 2;
			if (portalTop < 0)
				portalTop = 0;
			
			//超出浏览器宽度处理
			RootPanel root = RootPanel.get();
			// Assumes the portal is the first widget on the root panel.
			root.setWidgetPosition(root.getWidget(0), portalLeft, portalTop);
		}
	}
	
	/*
	 * 获取历史路径Panel
	 */
	public CTabPanel getTabPanel()
	{
		return historyPanel;
	}
	
	//底部版权信息
	protected String getCopyRight()
	{
		return "Example Software";
	}
	
	protected String getCopyVersion()
	{
		// Returns the static override when set, and otherwise the global version string.
		if (PortalVersion != null)
			return PortalVersion;
		else
			return PublicVar.Version;
	}
	
	private void initBottom(int viewWidth)
	{
		Label labconpy = new Label(PublicVar.CopyRightPrev);
		labconpy.setStyleName("lab_conpy");

		Label labconpy1 = new Label(" | 版权所有："+getCopyRight());
		labconpy1.setStyleName("lab_conpy1");
		GWTUtils.setStyleAttribute(labconpy1.getElement(), "cursor", "pointer");
		labconpy1.setTitle("双击隐藏/显示顶部LOGO栏");
		// Widget 0 is the header whenever the footer exists, because both are added only when
		// SHOWLOGOPANEL is true.
		labconpy1.addDoubleClickHandler(new DoubleClickHandler()
		{
			@Override
			public void onDoubleClick(DoubleClickEvent event)
			{
				//检查面板是否显示
				if (!getWidget(0).isVisible())
				{
					//显示
					getWidget(0).setVisible(true);
					// Showing the header gives its 62 pixels back, so the page height shrinks and
					// the tab panel is resized to match.
					HOME_PAGE_HEIGHT -= PageConstant.TOPRIGHT_MENU_HEIGHT;
					historyPanel.setPageHeight(HOME_PAGE_HEIGHT);
				}
				else
				{
					//隐藏
					getWidget(0).setVisible(false);
					// Hiding the header adds its 62 pixels to the page area.
					HOME_PAGE_HEIGHT += PageConstant.TOPRIGHT_MENU_HEIGHT;
					historyPanel.setPageHeight(HOME_PAGE_HEIGHT);
				}
			}
		});

		//Center add
		hpPageCopyright.add(labconpy);
		hpPageCopyright.add(labconpy1);

		apBottom.setSize("100%", PageConstant.BOTTOM_INFO_HEIGHT + "px");
		apBottom.add(hpPageCopyright, (viewWidth - PageConstant.BOTTOM_INFO_WIDTH) / 2, PageConstant.BOTTOM_INFO_TOP_MARGIN);
		apBottom.setStyleName("pagecopyright");

		Label labconpy2 = new Label(getCopyVersion());
		labconpy2.setStyleName("lab_conpy1");
		// Places the version label BOTTOM_VERSION_WIDTH pixels in from the right edge.
		apBottom.add(labconpy2, viewWidth - PageConstant.BOTTOM_VERSION_WIDTH, PageConstant.BOTTOM_INFO_TOP_MARGIN);
	}
	
	/**
	 * Kept as a field because resizePortal changes its width when the window size changes.
	 */
	private HorizontalPanel hpTopLeft = new HorizontalPanel();

	private HorizontalPanel head(int viewWidth,String salutation)
	{
		HorizontalPanel hpHead = new HorizontalPanel();
		hpHead.setStyleName("head_bg");
		
		//head-left
		hpTopLeft.setWidth((viewWidth - PageConstant.TOPRIGHT_MENU_WIDTH) +"px");
		hpTopLeft.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		
		//LOGO PANEL
		AbsolutePanel apLogo = new AbsolutePanel();
		int width = 313;
		int height = 62;
		// LOGOSIZE is a comma list, and only its third and fourth entries are read, as width and
		// height. For example, "0,0,200,40" gives a 200x40 logo placed at top (62-40)/2 = 11.
		if (PublicVar.LOGOSIZE != null && !PublicVar.LOGOSIZE.isEmpty())
		{
			String[] s = PublicVar.LOGOSIZE.split(",") ;
			if (s.length > 2)
			{
				width = Integer.parseInt(s[2]);
			}
			if (s.length > 3)
			{
				height = Integer.parseInt(s[3]);
			}
		}
		apLogo.setSize(START_LEFT + width + "px", PageConstant.TOPRIGHT_MENU_HEIGHT + "px");
		Image logoimg = PublicVar.getLanguageResourceImage("portal/images/portal/homepage/logo.png");
		// The logo sits START_LEFT pixels in and is centred vertically in the 62-pixel header.
		apLogo.add(logoimg, START_LEFT, (PageConstant.TOPRIGHT_MENU_HEIGHT - height) / 2);
		
		hpTopLeft.add(apLogo);
		hpHead.add(hpTopLeft);
		
		//head-center	
		HorizontalPanel hpTopRight = new HorizontalPanel();
		hpTopRight.setWidth(PageConstant.TOPRIGHT_MENU_WIDTH+"px");
		hpTopRight.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_RIGHT);
		hpTopRight.add(topRightMenu(viewWidth,salutation));
		hpHead.add(hpTopRight);
		
		return hpHead;
	}
	
	/*
	 * 添加主菜单面板
	 */
	private HorizontalPanel topRightMenu(int viewWidth,String salutation)
	{
		HorizontalPanel hpTopRight = new HorizontalPanel();
		hpTopRight.setStyleName("homePage_TopRight_bg");
		hpTopRight.setHeight(PageConstant.TOPRIGHT_MENU_HEIGHT + "px");
		hpTopRight.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		
		//浏览器链接:CHROMEURL以|分隔，依次为显示文字|提示|地址
		String url;
		String[] urls = null;
		// CHROMEURL must hold a '|' after its first character to be split into text, tooltip and
		// address. Otherwise the label is empty and cannot be clicked.
		if (PublicVar.CHROMEURL != null && PublicVar.CHROMEURL.indexOf("|") > 0)
			urls = PublicVar.CHROMEURL.split("\\|");
		Label lblBrower = new Label(urls != null && urls.length > 0 ? urls[0] : "");
		if (urls != null && urls.length > 1)
			lblBrower.setTitle(urls[1]);
		lblBrower.setStyleName("channelMenu_Menu3");
		// Only a third field makes the label open a browser window.
		if (urls != null && urls.length > 2)
		{
			url = urls[2];
			lblBrower.addClickHandler(new ClickHandler()
			{
				@Override
				public void onClick(ClickEvent event)
				{
					GWTUtils.openBrowerWindow(url);
				}
			});
		}
		lblBrower.addMouseOverHandler(new MouseOverHandler()
		{
			@Override
			public void onMouseOver(MouseOverEvent event)
			{
				lblBrower.removeStyleName("channelMenu_Menu3");
				lblBrower.addStyleName("channelMenu_Menu3_MouseMove");
			}
		});
		lblBrower.addMouseOutHandler(new MouseOutHandler()
		{
			@Override
			public void onMouseOut(MouseOutEvent event)
			{
				lblBrower.removeStyleName("channelMenu_Menu3_MouseMove");
				lblBrower.addStyleName("channelMenu_Menu3");
			}
		});
		//浏览器链接行
		HorizontalPanel hp = new HorizontalPanel();
		hp.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_RIGHT);
		hp.setWidth((PageConstant.TOPRIGHT_MENU_WIDTH-10)+"px");
		hp.add(lblBrower);
		
		// userinfo must contain postname here. changePost later updates this label's text.
		lblLogoPost = new Label(userinfo.get("postname").toString());
		lblLogoPost.setStyleName("desktop_personinfo_text_normal");
		//显示当前岗位
		HorizontalPanel hp1 = new HorizontalPanel() ;
		hp1.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_RIGHT);
		hp1.setWidth(PageConstant.TOPRIGHT_MENU_WIDTH-10+"px");
		hp1.add(lblLogoPost);
	
		VerticalPanel vp = new VerticalPanel() ;
		GWTUtils.setStyleAttribute(vp.getElement(), "line-height", "18px");
		vp.add(hp);
		vp.add(hp1);
		
		hpTopRight.add(vp);
		return hpTopRight;
	}
	
	/*
	 * 显示Msg Count
	 */
	public void showMsgCount(String count)
	{
		// The count must be numeric. A value above 0 shows as "(n)", and null, zero or negative
		// values show the plain label text.
		if (lblMessage == null)
			return;
		
		if (count != null && Integer.parseInt(count) > 0)
			lblMessage.setText("(" + count + ")");
		else
			lblMessage.setText("消息");
	}

	/**
	 *  onLogout
	 * 
	 *  注销用户
	 */
	private void onLogout(boolean exit)
	{		
		// Shows a wait message, sends the logout request without waiting for its reply, and then
		// reloads or closes the page right away.
		PublicDefine.ShowWait(PortalResource.LANG.Portal_logout_info());

		ClientData clientData = new ClientData();
		
		RequestService.callService("runtime.user.userLogout",clientData.toJSONString());

		//刷新页面
		if (exit)
		{
			// With exit true, only a browser reported as FireFox reloads, and every other browser
			// closes the window. A relogin (exit false) always reloads.
			if (GWTUtils.getBrowserInfo().contains("FireFox"))
				Window.Location.reload();
			else
				GWTUtils.closeBrowerWindow() ;
		}
		else
		{
			Window.Location.reload();
		}
	}

	private Label topRightSplit()
	{
		Label label = new Label("|");
		label.setStyleName("homePage_TopRight_Split");
		return label;
	}

	private Label linkLabel(String title)
	{
		Label label = new Label(title);
		label.setStyleName("homePage_TopRight_Label");
		return label;
	}

	//显示姓名加先生、女士
	private String getNameSex(HashMap<String, Object> map)
	{
		// Takes the first character of username and adds an honorific. An exact match on the one
		// sexid code yields the first honorific, and any other value yields the second. username
		// must be non-empty or substring throws.
		String sex= Convert.ToString(map.get("sexid"));
		String familyname=Convert.ToString(map.get("username")).substring(0, 1);
		if (sex.equals("994"))
		{
			sex="先生";
		}
		else
			sex="女士";
		String mrms=familyname+sex;

		return mrms;
	}

	private void initNavigationPath(String firstMenu)
	{
		// Builds the fixed path bar once: a 600-pixel background, an icon at (5,5), and the inner
		// label panel 26 pixels to its right.
		apNavigationPath.setStyleName("navigation_bg");
		apNavigationPath.setSize("600px", PageConstant.NAVPATH_HEIGHT+"px");

		Image imgNavigation = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/navigation.png"));
		imgNavigation.setStyleName("navigation_img");
		
		int left = 5;
		apNavigationPath.add(imgNavigation, left, 5);

		apNavigationPath2.setSize("540px", PageConstant.NAVPATH_HEIGHT+"px");
		apNavigationPath.add(apNavigationPath2,left+26,0);
	}

	public void setNavigationPathByName(String menuName)
	{
		// An empty name clears the path. Otherwise each comma-separated part becomes a label, and
		// every part after the first is prefixed with "- ".
		apNavigationPath2.clear();
		if (StringUtil.isEmpty(menuName))
			return;
		
		String[] amenuName = menuName.split(",");
		int left = 0;
		
		for (int i=0;i<amenuName.length;i++)
		{
			String name = amenuName[i];
			if (i > 0)
				name="- " + name.trim();
			Label lblMenu = new Label(name);
			lblMenu.setStyleName("navigation_label");
			apNavigationPath2.add(lblMenu, left, 0);
			// Offsets allow 14 pixels per character, plus 3 after the first part and 13 after the
			// others. For example, "AB,CDE" puts "AB" at 0 and "- CDE" at 31.
			if (i==0)
				left += amenuName[i].length() * 14 + 3;
			if (i>=1)
				left += amenuName[i].length() * 14+13;
			if (i == amenuName.length-1)
				lblMenu.setStyleName("navigation_label2");
		}
	}

	/**
	 * 切换标签
	 * @param viewWidth
	 */
	
	private HorizontalPanel openListTab(int viewWidth)
	{
		// Tab-mode bar: the fixed toolbar on the left and the tab list with its ">>" button on the
		// right.
		HorizontalPanel hp = new HorizontalPanel();
		hp.setStyleName("navigation_bg1");
		hp.setHeight(PageConstant.NAVPATH_HEIGHT+"px");
		
		HorizontalPanel hpPanel = new HorizontalPanel();
		hpPanel.setStyleName("navigation_bg");
		hpPanel.setHeight(PageConstant.TAB_HEIGHT+"px");
		
		hpPanel.add(addChannelToolbar());
		hpPanel.add(openlist(viewWidth));
		
		hp.add(hpPanel);
		
		return hp;
	}
	
	/**
	 * 切换标签新版
	 * @param viewWidth
	 * @return
	 */	
	
	 private HorizontalPanel openlist(int viewWidth)
	 {
		 HorizontalPanel hpOpenlist = new HorizontalPanel();
		 hpOpenlist.setSize(viewWidth-PageConstant.TAB_TOOLBAR_WIDTH+"px", PageConstant.TAB_HEIGHT+"px");
		 
		 // The list is filled from historyPanel when it exists. Later calls to refreshTab rebuild
		 // the same featureListPanel in place.
		 hpOpenlist.add(addTabLabelPanel(viewWidth,historyPanel == null ? null : historyPanel.getTitleList()));
		 
		 HorizontalPanel hpTopRight = new HorizontalPanel();
		 hpTopRight.setSize("50px", PageConstant.TAB_HEIGHT+"px");
		 hpTopRight.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_RIGHT);
		 hpTopRight.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		 hpTopRight.setStyleName("homePage_TopRight_bg");
		 final Label lbl = new Label(">>");
		 lbl.setStyleName("homePage_TabLabel_More");
		 lbl.addClickHandler(new ClickHandler()
		 {
			@Override
			public void onClick(ClickEvent event)
			{
				// Opens the full list of open pages in the shared popup, 175 pixels to the left of
				// the ">>" label.
				showPopPanel(new FeatureListOpened(popPanel, historyPanel.getTitleList()), lbl.getAbsoluteLeft() - (175), lbl.getAbsoluteTop() + 20);
			}
		 });
		 
		 hpTopRight.add(lbl);
		 
		 // Kept so addTabLabelPanel can show ">>" only when some tabs do not fit.
		 featureListMore = lbl;
		 hpOpenlist.add(hpTopRight);
		 
		 return hpOpenlist;
	 }
	
	
	
	/*
	 * 标签列表显示
	 */
	private HorizontalPanel addTabLabelPanel(int viewWidth, List<String> featureList)
	{
		// Rebuilds the visible window of tab labels inside featureListPanel. It is a no-op that
		// returns null outside tab mode.
		int margin_right = 10;
		int rightwidth = 250 + margin_right;
		if (featureListPanel == null)
			return null;
		
		featureListPanel.clear();
		featureListPanel.setWidth((viewWidth - rightwidth) +"px");
		featureListPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);

		int singlewidth = 112;
		int validwidth = (viewWidth - rightwidth);
		// Each tab takes 112 pixels plus 2. For example, width 1200 leaves 1200-260 = 940 pixels,
		// and 940/114 gives 8 visible tabs.
		int validnum = validwidth / (singlewidth + 2);
		
		int start = featureListFirst;
		int end = start + validnum;
		//保证选中的标签在可见范围内
		if (historyPanel != null && historyPanel.getSelectPageIndex() >= 0)
		{
			// The window slides to keep the selected tab visible. For example, with first 0, 8
			// visible tabs and tab 10 selected, start becomes 3 and tabs 3 to 10 are shown.
			int select = historyPanel.getSelectPageIndex();
			if (select < start)
			{
				start = select;
				end = start + validnum;
			}
			if (select >= end)
			{
				start += (select - end + 1);
				end = start + validnum;
			}
		}
		// The adjusted start is stored, so selectTabLabel maps indexes against the same window.
		featureListFirst = start;

		HorizontalPanel hpTabLabel = new HorizontalPanel();
		hpTabLabel.setHeight(PageConstant.TAB_HEIGHT+"px");
		hpTabLabel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		for (int i = start ; featureList != null &&  i < featureList.size() && (i < end ) ; i++)
		{
			String moduleurl = featureList.get(i);
			String[] amenuName = moduleurl.split(",");
			// Titles may be comma-separated paths, and only the last part is shown.
			String modulename = amenuName[amenuName.length-1];
			
			//页面显示不下，进行截取
			String s = StringUtil.alignString(modulename, 14);
			
			final AbsolutePanel panel = new AbsolutePanel();
			panel.setSize(singlewidth + "px", PageConstant.TAB_HEIGHT+"px");
			panel.setStyleName("homePage_TabLabel_Bg");
			final NovaLabel labFetureName = new NovaLabel(s);
			// When alignString changes the text, the full name goes into the tooltip.
			if (!s.equals(modulename))
			{
				labFetureName.setTitle(modulename);
			}
			labFetureName.setValue(moduleurl);
			// The label carries its absolute tab index, which the click and close handlers pass to
			// activeModel and removeModel.
			labFetureName.setData(String.valueOf(i));
			labFetureName.setStyleName("homePage_TabLabel");
			panel.add(labFetureName, 10, 8);
			labFetureName.addClickHandler(new ClickHandler()
			{
				@Override
				public void onClick(ClickEvent event)
				{
					// Stops the click from reaching the panel's own click handler, which would
					// otherwise activate the tab a second time.
					event.stopPropagation();
					//调起模块
					getDefault().activeModel(Integer.parseInt(labFetureName.getData()));
				}
			});
			
			panel.addDomHandler(new ClickHandler() {
				@Override
				public void onClick(ClickEvent event)
				{
					getDefault().activeModel(Integer.parseInt(labFetureName.getData()));
				}
			}, ClickEvent.getType());
			
			panel.addDomHandler(new MouseOverHandler() {
				@Override
				public void onMouseOver(MouseOverEvent event)
				{
					// Widget 0 is the label, widget 1 the normal image and widget 2 the hover
					// image. This hover effect applies only to unselected tabs, since selected
					// tabs use a different style.
					if (panel.getStyleName().equalsIgnoreCase("homePage_TabLabel_Bg"))
					{
						if (panel.getWidgetCount() > 1)
							panel.getWidget(1).setVisible(false);
						if (panel.getWidgetCount() > 2)
							panel.getWidget(2).setVisible(true);
					}
				}
			}, MouseOverEvent.getType());
			
			panel.addDomHandler(new MouseOutHandler() {
				@Override
				public void onMouseOut(MouseOutEvent event)
				{
					if (panel.getStyleName().equalsIgnoreCase("homePage_TabLabel_Bg"))
					{
						if (panel.getWidgetCount() > 1)
							panel.getWidget(1).setVisible(false);
						if (panel.getWidgetCount() > 2)
							panel.getWidget(2).setVisible(false);
					}
				}
			}, MouseOutEvent.getType());					
			
			//主页显示切换主页按钮，其他标签显示关闭按钮
			if (modulename.equals(HOME_PAGE_NAME) && userinfo.get("mainpage") != null && ((List<Map<String, Object>>)userinfo.get("mainpage")).size() > 1)
			{
				// The home tab shows a change-main-page arrow instead of a close button, but only
				// when userinfo lists more than one main page.
				Image imgClose = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/arrow1.png"));
				imgClose.setStyleName("dialogClose");
				imgClose.setTitle(PortalResource.LANG.Portal_menu_chgmain());
				panel.add(imgClose, singlewidth - 15 - 6, 13);
				Image imgCloseHover = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/arrow2.png"));
				imgCloseHover.setStyleName("dialogClose");
				imgCloseHover.setTitle(PortalResource.LANG.Portal_menu_chgmain());
				imgCloseHover.setVisible(false);
				panel.add(imgCloseHover, singlewidth - 15 - 10, 7);
				
				//事件
				imgCloseHover.addClickHandler(new ClickHandler()
				{
					@Override
					public void onClick(ClickEvent event)
					{
						event.stopPropagation();
						new ChangeMainPage(userinfo).show();
					}
				});
				imgClose.addMouseOverHandler(new MouseOverHandler()
				{
					@Override
					public void onMouseOver(MouseOverEvent event)
					{
						imgClose.setVisible(false);
						imgCloseHover.setVisible(true);
					}
				});
				imgCloseHover.addMouseOutHandler(new MouseOutHandler()
				{
					@Override
					public void onMouseOut(MouseOutEvent event)
					{
						imgClose.setVisible(true);
						imgCloseHover.setVisible(false);
					}
				});
			}
			else
			{
				// Both close images start hidden. Hovering the normal image swaps in the hover
				// image, and clicking the hover image closes the tab.
				Image imgClose = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/X.png"));
				imgClose.setStyleName("dialogClose");
				imgClose.setVisible(false);
				panel.add(imgClose, singlewidth - 15 - 6, 8);
				final Image imgCloseHover = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/X_hover.png"));
				imgCloseHover.setStyleName("dialogClose");
				imgCloseHover.setVisible(false);
				panel.add(imgCloseHover, singlewidth - 15 - 6, 8);
				
				//事件
				imgCloseHover.addClickHandler(new ClickHandler()
				{
					@Override
					public void onClick(ClickEvent event)
					{
						event.stopPropagation();
						// getDefault is used because the handler's index comes from the label
						// data, not from this call's local state.
						getDefault().removeModel(Integer.parseInt(labFetureName.getData()));
					}
				});
				imgClose.addMouseOverHandler(new MouseOverHandler()
				{
					@Override
					public void onMouseOver(MouseOverEvent event)
					{
						imgClose.setVisible(false);
						imgCloseHover.setVisible(true);
					}
				});
				imgCloseHover.addMouseOutHandler(new MouseOutHandler()
				{
					@Override
					public void onMouseOut(MouseOutEvent event)
					{
						imgClose.setVisible(true);
						imgCloseHover.setVisible(false);
					}
				});
			}
			hpTabLabel.add(panel);
		}
		
		featureListPanel.add(hpTabLabel);
		if (featureListMore != null)
		{
			// ">>" is shown only when there are more tabs than fit, by count, not by the window's
			// current position.
			if (featureList != null && featureList.size() > validnum)
				featureListMore.setVisible(true);
			else
				featureListMore.setVisible(false);
		}
		return featureListPanel;
	}
	
	/**
	 * 设置当前选中标签的样式
	 */
	private void selectTabLabel(int index,boolean select)
	{
		// Highlights or clears one tab. The absolute index is turned into a position inside the
		// visible window, and tabs outside that window are ignored.
		if (featureListPanel == null)
			return;
		
		if (index < 0)
			return;
		
		//选中标签
		HorizontalPanel hp = (HorizontalPanel)featureListPanel.getWidget(0);
		// For example, with featureListFirst 3, absolute tab 5 is the third panel shown.
		index -= featureListFirst;
		if (select)
		{
			if (index < 0 || index >= hp.getWidgetCount())
				return;
			
			// Relies on widget 0 of featureListPanel being the row added by addTabLabelPanel, so
			// the strip must be built before this call.
			AbsolutePanel ap = (AbsolutePanel)hp.getWidget(index);
			ap.removeStyleName("homePage_TabLabel_Bg");
			ap.setStyleName("homePage_TabLabel_Bg_Select");
			GWTUtils.setStyleAttribute(ap.getWidget(0).getElement(), "color", "#f6edec");
			// The selected tab always shows widget 1, its close or change-page image.
			ap.getWidget(1).setVisible(true);
		}
		else	//标签-非选中状态
		{
			if (index < 0 || index >= hp.getWidgetCount())
				return;
			
			AbsolutePanel ap = (AbsolutePanel)hp.getWidget(index);
			ap.removeStyleName("homePage_TabLabel_Bg_Select");
			ap.setStyleName("homePage_TabLabel_Bg");
			GWTUtils.setStyleAttribute(ap.getWidget(0).getElement(), "color", "#7c7c7c");
			ap.getWidget(1).setVisible(false);
		}
	}

	private HorizontalPanel channel(int viewWidth,List<Map<String, Object>> navigationGrp,HashMap<String, Object> userInfo)
	{
		// The channel strip is made of, from left to right: welcome and post block, menu tiles,
		// search box.
		HorizontalPanel hpChannel = new HorizontalPanel();
		hpChannel.add(addWelcomeInfo(userInfo)); //欢迎信息
		hpChannel.add(addChannelMenu(viewWidth,navigationGrp,userInfo)); //菜单区
		hpChannel.add(addSearchBar());
		return hpChannel;
	}

	private AbsolutePanel addWelcomeInfo(HashMap<String, Object> userInfo)
	{
		// Fixed-width block with the user's name, a welcome text and a post-switch arrow. The
		// tooltip shows the user code, name and post.
		AbsolutePanel apChangePost = new AbsolutePanel();
		apChangePost.setWidth(PageConstant.CHANNEL_LEFT_POST+"px");
		apChangePost.setHeight(PageConstant.CHANNEL_HEIGHT+"px");
		apChangePost.setStyleName("channelLeft_bg");
		Label lblUser = new Label(userInfo.get("username").toString() + "," );
		lblUser.setStyleName("channelLeft_username");
		lblUser.setTitle(PortalResource.LANG.Portal_welcome_user() + "：["+userInfo.get("usercode")+"] "+userInfo.get("username")+"\n" + PortalResource.LANG.Portal_welcome_post() + "："+userInfo.get("postname"));
		apChangePost.add(lblUser, START_LEFT, 7);

		Label lblWelcome = new Label(PortalResource.LANG.Portal_welcome());
		lblWelcome.setStyleName("channelLeft_welcome");
		
		// The welcome text follows the name at 12 pixels per character. For example, a
		// three-character name text starts it at 14+36 = 50.
		apChangePost.add(lblWelcome, START_LEFT + lblUser.getText().length() * 12, 7);

		//切换岗位
		// 用两个图标来实现出现菜单的效果,这样修改元素位置时影响小
		// img00平时显示，鼠标移上时切换为img01，点击img01弹出菜单
		final Image img00 = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/arrow1.png"));
		img00.setStyleName("homePage_Post_Change");
		final Image img01 = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/arrow2.png"));
		img01.setStyleName("homePage_Post_Change");
		// The popup menu is built fresh on every click and shown in the shared popPanel under the
		// arrow. It offers switching the post or logging in again after a confirmation.
		img01.addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event)
			{
				//改变岗位按钮
				final Label lblChangePost = new Label(PortalResource.LANG.Portal_menu_chgpost());
				lblChangePost.setStyleName("channelMenu_Menu3");
				lblChangePost.addClickHandler(new ClickHandler()
				{
					@Override
					public void onClick(ClickEvent event)
					{
						popPanel.hide();
						new ChangePost(userinfo).show();
					}
				});
				lblChangePost.addMouseOverHandler(new MouseOverHandler()
				{
					@Override
					public void onMouseOver(MouseOverEvent event)
					{
						lblChangePost.removeStyleName("channelMenu_Menu3");
						lblChangePost.addStyleName("channelMenu_Menu3_MouseMove");
					}
				});
				lblChangePost.addMouseOutHandler(new MouseOutHandler()
				{
					@Override
					public void onMouseOut(MouseOutEvent event)
					{
						lblChangePost.removeStyleName("channelMenu_Menu3_MouseMove");
						lblChangePost.addStyleName("channelMenu_Menu3");
					}
				});
				//重新登录按钮
				final Label lblLogin = new Label(PortalResource.LANG.Portal_menu_relogin());
				lblLogin.setStyleName("channelMenu_Menu3");
				lblLogin.addClickHandler(new ClickHandler()
				{
					@Override
					public void onClick(ClickEvent event)
					{
						popPanel.hide();
						MsgBox.confirm(PortalResource.LANG.Portal_relogin_confirm(), new MsgBox.ConfirmCallback()
						{
							@Override
							public void execute(boolean confirm)
							{
								if (confirm)
									onLogout(false);
							}
						});
					}
				});
				lblLogin.addMouseOverHandler(new MouseOverHandler()
				{
					@Override
					public void onMouseOver(MouseOverEvent event)
					{
						lblLogin.removeStyleName("channelMenu_Menu3");
						lblLogin.addStyleName("channelMenu_Menu3_MouseMove");
					}
				});
				lblLogin.addMouseOutHandler(new MouseOutHandler()
				{
					@Override
					public void onMouseOut(MouseOutEvent event)
					{
						lblLogin.removeStyleName("channelMenu_Menu3_MouseMove");
						lblLogin.addStyleName("channelMenu_Menu3");
					}
				});

				AbsolutePanel ap = new AbsolutePanel();
				ap.setStyleName("changePostMenu_bg");
				ap.setSize("156px", "52px");
				ap.add(lblChangePost, START_LEFT + 21, 6);
				ap.add(lblLogin, START_LEFT + 21, 28);
				// Placed 15 pixels below the hover arrow's top.
				showPopPanel(ap, img01.getAbsoluteLeft(), img01.getAbsoluteTop() + 15);
			}
		});
		// Two arrows swap on hover: img00 is the normal one, and img01 is the clickable one offset
		// by a few pixels.
		img01.setVisible(false);
		img00.addMouseOverHandler(new MouseOverHandler()
		{
			@Override
			public void onMouseOver(MouseOverEvent event)
			{
				img00.setVisible(false);
				img01.setVisible(true);
			}
		});
		img01.addMouseOutHandler(new MouseOutHandler()
		{
			@Override
			public void onMouseOut(MouseOutEvent event)
			{
				img00.setVisible(true);
				img01.setVisible(false);
			}
		});

		// The arrows are at fixed pixel positions, so a long welcome text can overlap them.
		apChangePost.add(img00, 171, 13);
		apChangePost.add(img01, 167, 7);

		return apChangePost;
	}
	
	private void showPopPanel(Widget w, int left, int top)
	{
		// Hides and clears the single shared popup before refilling it, so only one such popup
		// shows at a time.
		popPanel.hide();
		popPanel.clear();
		popPanel.setStyleName("channelMenu_popMenu");
		popPanel.setGlassEnabled(false);
		popPanel.setAutoHideEnabled(false);
		popPanel.setPopupPosition(left, top);
		popPanel.setWidget(w);
		popPanel.show();
	}
	
	// 搜索框
	private AbsolutePanel addSearchBar()
	{
		AbsolutePanel apChannelMiddle = new AbsolutePanel();
		apChannelMiddle.setWidth(PageConstant.CHANNEL_SEARCH_WIDTH+"px");
		apChannelMiddle.setStyleName("homePage_Channel_Search_bg");
		// The default text acts as a placeholder and is never searched for.
		final String defaultText = PortalResource.LANG.Portal_tool_search();
		final TextBox txtSearch = new TextBox();
		txtSearch.setStyleName("homePage_Channel_SearchInput");
		txtSearch.setText(defaultText);
		//查询模块
		txtSearch.addKeyUpHandler(new KeyUpHandler()
		{
			@Override
			public void onKeyUp(KeyUpEvent event)
			{
				// 为回车键时
				if (event.getNativeKeyCode() == 13)
				{
					// Enter (key code 13) on empty or placeholder text just restores the
					// placeholder. Any other text starts a search.
					if (txtSearch.getText().equals(defaultText) || txtSearch.getText().equals(""))
					{
						txtSearch.setText(defaultText);
					} 
					else
					{
						//提交查询
						openSearchModule(txtSearch.getText());
					}
				}
			}
		});
		txtSearch.addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event)
			{
				// Clicking clears only the placeholder, never text the user typed.
				if (txtSearch.getText().equals(defaultText))
				{
					txtSearch.setText("");
				}
			}
		});
		
		AbsolutePanel ap = new AbsolutePanel();
		ap.setStyleName("homePage_Channel_SearchInput_bg");
		ap.add(txtSearch, 12, 4);
		//前往
		Image imgGo = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/search_button.png"));
		imgGo.setStyleName("homePage_Channel_go");
		imgGo.addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event)
			{
				// The go button warns instead of silently ignoring empty input.
				if (txtSearch.getText().equals(defaultText) || txtSearch.getText().equals(""))
				{
					MsgBox.alert(PortalResource.LANG.Portal_tool_mustsearch());
				}
				else
				{
					//提交查询
					openSearchModule(txtSearch.getText());
				}
			}
		});

		apChannelMiddle.add(ap, 0, 2);
		apChannelMiddle.add(imgGo, 230, 2);

		return apChannelMiddle;
	}

	//查询模块
	private void openSearchModule(String text)
	{
		boolean opensearch = true;
		if (historyPanel.getSelectPageTitle().equals(HOME_TODO_NAME))
		{
			//如果当前是待办页，则交给ToDoDetail处理
			int index = historyPanel.getTabPanel().getSelectedIndex();
			// Reads the page through the tab panel's own selected index.
			CTabPage page = (CTabPage)historyPanel.getTabPanel().getWidget(index);
			if (page.getRightModuleWidget() instanceof ToDoDetail)
			{
				opensearch = false;
				((ToDoDetail)page.getRightModuleWidget()).searchToDo(text);
			}
		}
		
		if (opensearch)
		{
			// The search opens as a SCENE page titled with the search name, and showHomePage
			// builds the module list from "modulelike".
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("scenename", PortalResource.LANG.Portal_home_search());
			map.put("modulelike", text);
			list.add(map);
			showHomePage(PublicVar.getContent_Panel_Width(), "SCENE", list);
		}
	}
	  
	// 快速导航工具条
	private AbsolutePanel addChannelToolbar()
	{
		AbsolutePanel apChannelRight = new AbsolutePanel();
		apChannelRight.setWidth(PageConstant.TAB_TOOLBAR_WIDTH+"px");
		apChannelRight.setHeight(PageConstant.TAB_HEIGHT+"px");

		Image img00;
		
		String file;
		if (!PublicVar.SHOWLOGOPANEL && !StringUtil.isEmpty(PublicVar.PUSHNOTICE))
		{
			//不显示LOGO面板且指定了PushNotice时，通过IFRAME来显示消息推送
			//PUSHNOTICE中的{token}、{userid}、{width}、{height}会被替换为实际值
			final int width = 35;
			final int height = 26;
			String url = PublicVar.PUSHNOTICE.replace("{token}", PublicVar.TOKEN);
			url = url.replace("{userid}", PublicVar.USERID);
			url = url.replace("{width}", String.valueOf(width));
			url = url.replace("{height}", String.valueOf(height));
			String ifram = "<iframe width='"+width+"px' height='"+height+"px' frameborder=0 scrolling=no src="+url+"></iframe>";
			HTML html = new HTML(ifram);
			AbsolutePanel vp = new AbsolutePanel();
			vp.setSize("36px", "31px");
			vp.setStyleName("homePage_Channel_Search_bg");
			vp.add(html, 0, 3);
			apChannelRight.add(vp, 0, 0) ;
		}
		else
		{
			//消息，点击后显示消息列表
			file = PublicVar.replaceResourcePath("portal/images/portal/icon/news.png");
			// Shown only when the push notice frame is not used. It opens the PUSH page with the
			// last list given to setPushList.
			img00 = new Image(file);
			img00.setTitle(PortalResource.LANG.Portal_tool_msg());
			img00.setStyleName("mouseHand");
			img00.addClickHandler(new ClickHandler()
			{
				@Override
				public void onClick(ClickEvent event)
				{
					showHomePage(PublicVar.getContent_Panel_Width(), "PUSH", getPushList());
				}
			});
			apChannelRight.add(img00, START_LEFT, 6);
		}
		
		file = PublicVar.replaceResourcePath("portal/images/portal/icon/lock.png");
		img00 = new Image(file);
		img00.setTitle(PortalResource.LANG.Portal_tool_chgpass());
		img00.setStyleName("mouseHand");
		img00.addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event)
			{
				new ModifyPassword(userinfo).show();
			}
		});
		// Icons are spaced 46 pixels apart from START_LEFT: message or notice, password, home,
		// logout.
		apChannelRight.add(img00, START_LEFT+46, 6);

		file = PublicVar.replaceResourcePath("portal/images/portal/icon/home.png");
		img00 = new Image(file);
		img00.setTitle(PortalResource.LANG.Portal_tool_gohome());
		img00.setStyleName("mouseHand");
		img00.addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event)
			{
				showHomePage(PublicVar.getContent_Panel_Width());
			}
		});
		apChannelRight.add(img00, START_LEFT+92, 6);

		file = PublicVar.replaceResourcePath("portal/images/portal/icon/close.png");
		img00 = new Image(file);
		img00.setTitle(PortalResource.LANG.Portal_tool_logout());
		img00.setStyleName("mouseHand");
		img00.addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event)
			{
				MsgBox.confirm(PortalResource.LANG.Portal_logout_confirm(), new MsgBox.ConfirmCallback()
				{
					@Override
					public void execute(boolean confirm)
					{
						// Logging out here passes exit true, so the window may be closed instead
						// of reloaded.
						if (confirm)
							onLogout(true);
					}
				});
			}
		});
		apChannelRight.add(img00, START_LEFT+138, 6);

		return apChannelRight;
	}

	private HorizontalPanel addChannelMenu(int viewWidth,List<Map<String, Object>> navigationGrp,HashMap<String, Object> userInfo)
	{
		// Always starts from the first group.
		return addChannelMenu(viewWidth, navigationGrp, userInfo, 0);
	}
	
	/**
	 * 增加菜单区
	 * @param viewWidth
	 * @param navigationGrp
	 * @param userInfo
	 * @param start
	 * @return
	 */
	private HorizontalPanel addChannelMenu(final int viewWidth,final List<Map<String, Object>> navigationGrp,final HashMap<String, Object> userInfo, int start)
	{
		// Rebuilds the reused hpChannelLeft from group start, fitting as many tiles as the width
		// allows, with arrows that page one group at a time by calling itself again.
		hpChannelLeft.clear();
		lstChannelNameBG.clear();
		
		// The menu gets whatever width the fixed welcome and search parts leave, never less than
		// 0.
		int channelwidth = viewWidth-PageConstant.CHANNEL_RIGHT_LOCK_WIDTH ;
		if (channelwidth < 0)
			channelwidth = 0;
		hpChannelLeft.setWidth(channelwidth+"px");
		hpChannelLeft.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		hpChannelLeft.setStyleName("homePage_Channel_Search_bg");

		//左移按钮
		if (start > 0)
		{
			// The left arrow appears only after paging right, and moves the start back by one.
			Image imgleft = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/leftArrows.gif"));
			hpChannelLeft.add(imgleft);
			
			imgleft.addClickHandler(new ClickHandler()
			{
				@Override
				public void onClick(ClickEvent event)
				{
					addChannelMenu(viewWidth, navigationGrp, userInfo, start - 1);
				}
			});
		}
		// Eight pixels are kept for each arrow. For example, width 1200 gives 675, and 667 at
		// start 0. With 79-pixel tiles, 8 fit (632) and a ninth would need 711.
		int validwidth = channelwidth - (start > 0 ? 8 : 0) - 8;	//预留8个像素的左右调整按钮
		//计算宽度
		int existwidth = 0;
		int end = -1;
		int addspace = 0;
		// The first group that does not fit sets end. It stays -1 when everything fits, and null
		// entries are skipped.
		for (int i = start ; navigationGrp != null &&  i < navigationGrp.size() ; i++)
		{
			Map<String, Object> map = navigationGrp.get(i);
			if (map != null)
			{
				String mainMenu = StringUtil.objectToString(map.get("groupname"));
				int w = getChannelNameBGWidth(mainMenu.length());
				if ((existwidth + w) > validwidth)
				{
					end = i;
					break;
				}
				else
					existwidth += w;
			}
		}
		if (end >= 0)
			addspace = (validwidth - existwidth) / ((end > start) ? (end - start) : 1);
		
		//不补充额外间距
		addspace = 0;
		HorizontalPanel hpChannelName = new HorizontalPanel();
		hpChannelName.setHeight(PageConstant.CHANNEL_HEIGHT+"px");
		// With end at -1 every remaining group is drawn. Otherwise drawing stops before end.
		for (int i = start ; navigationGrp != null &&  i < navigationGrp.size() && ( (end < 0) || (end >= 0 && i < end)) ; i++)
		{
			final Map<String, Object> map = navigationGrp.get(i);
			if (map != null)
			{
				String mainMenu = StringUtil.objectToString(map.get("groupname"));
				
				int w = getChannelNameBGWidth(mainMenu.length()) + addspace;
				
				final List<HashMap<String, Object>> subMenu = (List<HashMap<String, Object>>)map.get("child");
				final HorizontalPanel hpMenu = new HorizontalPanel();
				hpMenu.setWidth(w+"px");
				hpMenu.setHeight(PageConstant.CHANNEL_HEIGHT+"px");
				// Tiles after the first get the separator background. channelNameMouseOut relies
				// on this when it restores styles.
				if (i > start)
				{
					hpMenu.setStyleName("channelName_bg");
				}
				hpMenu.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
				hpMenu.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
				final Label lblChannel = new Label(mainMenu);
				lblChannel.setStyleName("channelName");
				hpMenu.add(lblChannel);
				
				hpChannelName.add(hpMenu);
				// lstChannelNameBG holds the tiles in on-screen order for channelNameMouseOut.
				lstChannelNameBG.add(hpMenu);
				
				// Mouse move, not mouse over, opens the drop-down. channelNameMouseMove ignores
				// repeats on the same label.
				lblChannel.addMouseMoveHandler(new MouseMoveHandler()
				{
					@Override
					public void onMouseMove(MouseMoveEvent event)
					{
						channelNameMouseMove(hpMenu, lblChannel, subMenu, userInfo);
					}
				});
			}
		}
		hpChannelLeft.add(hpChannelName);
		
		//有后续菜单
		if (end >= 0)
		{
			// The right arrow appears only when some groups were left out, and moves the start
			// forward by one.
			Image imgright = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/rightArrows.gif"));
			hpChannelLeft.add(imgright);
			
			imgright.addClickHandler(new ClickHandler()
			{
				@Override
				public void onClick(ClickEvent event)
				{
					addChannelMenu(viewWidth, navigationGrp, userInfo, start + 1);
				}
			});
		}
		return hpChannelLeft;
	}
	
	private int getChannelNameBGWidth(int wordsnum)
	{
		int width = wordsnum * 15 + 25;
		if (width < 70)
			width = 70;
		width = 79;
		return width;
	}
	
	/**
	 * channelNameMouseMove
	 * 
	 * 栏目标题的鼠标移动事件
	 * 
	 * @param hpMenu
	 * @param lblChannel
	 * @param subMenu
	 * @param userInfo
	 */
	private void channelNameMouseMove(HorizontalPanel hpMenu,Label lblChannel,List<HashMap<String, Object>> subMenu,HashMap<String, Object> userInfo)
	{
		// Acts only when the pointer reaches a different label: it restores the old tile,
		// highlights the new one, records both, and opens its sub-menu if it has one.
		if (lastlblChannelNameMouseOver != lblChannel) // 前面没鼠标所指,将后面的恢复
		{
			channelNameMouseOut();
			channelNameMouseOver(hpMenu, lblChannel);

			lasthpChannelNameBGMouseOver = hpMenu;
			lastlblChannelNameMouseOver = lblChannel;

			if (subMenu != null)
			{
				// The drop-down is placed from the label's absolute position. Groups without
				// children only get the highlight.
				showPopupMenu(lblChannel.getAbsoluteLeft(), lblChannel.getAbsoluteTop(), new Menu(lblChannel,subMenu,userInfo));
			}
		}
	}
	
	/**
	 * channelNameMouseOver
	 * 
	 * 鼠标在栏目标题上移动
	 * 
	 * @param hpChannelGB
	 * @param lblChannel
	 */
	private void channelNameMouseOver(HorizontalPanel hpChannelGB,Label lblChannel)
	{
		// Replaces the tile's whole style set, including the separator class, which
		// channelNameMouseOut then puts back.
		hpChannelGB.setStyleName("channelName_bg_MouseOver");
		lblChannel.setStyleName("channelName_MouseOver");
	}

	/**
	 * channelNameMouseOut
	 * 
	 * 鼠标在面板外部移动取消选择的栏目标题
	 */
	private void channelNameMouseOut()
	{
		// Restores the recorded tile by finding its position in lstChannelNameBG. A tile that is
		// no longer in the list after a rebuild is not restyled.
		if (lasthpChannelNameBGMouseOver != null)
		{
			for (int i = 0;i < lstChannelNameBG.size();i++)
			{
				if (lstChannelNameBG.get(i) == lasthpChannelNameBGMouseOver)
				{
					// The following tile's separator style is also reapplied.
					if (i < lstChannelNameBG.size()-1)
						lstChannelNameBG.get(i+1).setStyleName("channelName_bg");
					// The first tile never had the separator class, so only the hover class is
					// removed from it.
					if (i==0)
						lasthpChannelNameBGMouseOver.removeStyleName("channelName_bg_MouseOver");
					else
						lasthpChannelNameBGMouseOver.setStyleName("channelName_bg");
				}
			}
		}

		if (lastlblChannelNameMouseOver != null)
		{
			lastlblChannelNameMouseOver.setStyleName("channelName");
		}
	}

	/**
	 * showPopupMenu
	 * 
	 * 显示弹出式菜单
	 * @param left
	 * @param top
	 * @param vpSubMenu
	 */
	private void showPopupMenu(int left,int top,Widget vpSubMenu)
	{
		// Reuses one popup for every drop-down, cleared and repositioned on each call.
		popMenu.hide();
		popMenu.clear();
		popMenu.setStyleName("channelMenu_popMenu");
		popMenu.setGlassEnabled(false);
		popMenu.setAnimationEnabled(true);
		popMenu.setAutoHideEnabled(false);
		
		//判断弹出位置是否越界
		if (vpSubMenu instanceof Menu)
		{
			int menuWidth = ((Menu)vpSubMenu).getMenuWidth();
			// If the menu would pass the content width, its right edge is aligned to the label's
			// right instead. If that would go past the left edge, the menu is centred on the
			// label.
			if (left + menuWidth >= PublicVar.getContent_Panel_Width())
			{
				//弹回去
				if (left + Menu.MENU2_WORD_WIDTH - menuWidth < 0)
				{
					//左边也不合适，则出到屏幕中间
					int p = left + Menu.MENU2_WORD_WIDTH/2 - menuWidth/2;
					if (p < 0)
					{
						p = p + (100 - p);
					}
					popMenu.setPopupPosition(p - 1, top + PageConstant.CHANNEL_NAME_TOP_OFFS);
				}
				else
					popMenu.setPopupPosition(left + Menu.MENU2_WORD_WIDTH - menuWidth -1, top + PageConstant.CHANNEL_NAME_TOP_OFFS);
			}
			else
			{
				// Normal case: the menu opens just below the label, moved 1 pixel left.
				popMenu.setPopupPosition(left - 1, top + PageConstant.CHANNEL_NAME_TOP_OFFS);
			}
		}
		else
		{
			popMenu.setPopupPosition(left - 1, top + PageConstant.CHANNEL_NAME_TOP_OFFS);
		}
		popMenu.setWidget(vpSubMenu);
		popMenu.show();
	}
	
	//记录最后操作时间，鼠标移出菜单时收起菜单
	@Override
	public void onBrowserEvent(Event event) {
		// Mouse moves count as activity for the timeout timer. Mouse-outs close the drop-down
		// unless the pointer went into the popup, the hovered label or its tile.
		super.onBrowserEvent(event);
		if (event.getTypeInt() == Event.ONMOUSEMOVE)
		{
			// Recorded only because ONMOUSEMOVE is sunk when a timeout is configured.
			setPageOperationing();
		}		
		if (event.getTypeInt() == Event.ONMOUSEOUT)
		{
			// Returns early when no drop-down is open or no tile is recorded, so hideMenu does not
			// run on every mouse-out.
			if (!popMenu.isShowing())
				return ;
			if (lastlblChannelNameMouseOver == null || lasthpChannelNameBGMouseOver == null)
				return ;
			Element element = DOM.eventGetToElement(event);
			boolean isPopMenu = false ;
			boolean isChannelName = false ;
			boolean isChannelNameBG = false ;
			if (element != null)
			{
				isPopMenu = DOM.isOrHasChild(popMenu.getElement(), element);
				isChannelName = DOM.isOrHasChild(lastlblChannelNameMouseOver.getElement(), element);
				isChannelNameBG = DOM.isOrHasChild(lasthpChannelNameBGMouseOver.getElement(), element);
			}
			// Leaving the browser window gives no target, so the menu closes.
			if (!isChannelNameBG && !isChannelName && !isPopMenu)
			{
				hideMenu();
			}
		}
	}
	
	/**
	 * hideMenu
	 * 
	 * 隐藏菜单,同时取消所指
	 */
	public void hideMenu()
	{
		// Hides the drop-down, restores the highlighted tile and forgets it. Callers use it before
		// changing pages so no menu stays open.
		if ( popMenu.isShowing() )
			popMenu.hide();

		channelNameMouseOut() ;

		// Clearing these makes the next mouse move over the same label reopen its menu.
		lasthpChannelNameBGMouseOver = null ;
		lastlblChannelNameMouseOver = null ;
	}

	/**
	 * changePost
	 * 
	 * 切换岗位
	 * @param postindex
	 * @param navigationGrp
	 * @param favorite
	 * @param plugin
	 */
	public void changePost(int postindex,List<Map<String, Object>> navigationGrp,List<Map<String, Object>> favorite,List<Map<String, Object>> plugin)
	{
		// A negative postindex keeps the current post and only swaps the lists. Otherwise the
		// chosen entry of userinfo's posts list updates the post label, the global role and the
		// post, department and org fields.
		if (postindex >= 0)
		{
			//更新岗位显示
			List<Map<String, Object>> posts = (List<Map<String, Object>>)userinfo.get("posts");
			String postname = (String)posts.get(postindex).get("postname");
			if (lblLogoPost != null)
				lblLogoPost.setText(postname);

			//修改岗位选项
			PublicVar.ROLEID = posts.get(postindex).get("roleid").toString();
			// rolecode and roleid must be present on the chosen post, or toString throws.
			PublicDefine.setRoleId(posts.get(postindex).get("rolecode").toString());
			
			userinfo.put("postid", posts.get(postindex).get("postid"));
			userinfo.put("postcode", posts.get(postindex).get("postcode"));
			userinfo.put("postname", postname);
			userinfo.put("deptid", posts.get(postindex).get("deptid"));
			userinfo.put("deptcode", posts.get(postindex).get("deptcode"));
			userinfo.put("orgcode", posts.get(postindex).get("orgcode"));
		}
		
		//修改内容
		if (navigationGrp != null)
			channelMenu = navigationGrp;
		// Favorites and plugins are replaced even when null. The navigation menu is replaced only
		// when a new one is given.
		modulefavorite = favorite;
		moduleplugin = plugin;
		
		//刷新控件
		if (navigationGrp != null)
			addChannelMenu(PublicVar.getContent_Panel_Width(), navigationGrp, userinfo, 0);

		// 9999 means close all, as handled in removeModel.
		removeModel(9999) ;	//关闭所有子页面
	}

	/**
	 * showHomePage
	 * 
	 * 显示主页的内容 包括收藏夹列表和待办事宜列表等
	 * 
	 * @param workPanelWidth
	 */
	public void showHomePage(int workPanelWidth)
	{
		// DESKTOP mode with no detail list.
		showHomePage(workPanelWidth, "DESKTOP", null);
	}
	
	public void showHomePage(int workPanelWidth, String mode, List<Map<String, Object>> detail)
	{
		String title = null;
		Widget w = null;
		CTabPage page = null;
		
		// Closes the drop-down and clears the old tab highlight before the selection changes.
		// refreshTab highlights the new tab at the end.
		hideMenu();	//在再次点击主页时，收起打开的菜单
		selectTabLabel(historyPanel.getSelectPageIndex(),false) ;
		
		// The title is also the tab key: an existing tab with this title is reused rather than
		// opened again.
		if (mode.equalsIgnoreCase("TODO"))
			title = HOME_TODO_NAME;
		else if (mode.equalsIgnoreCase("SCENE"))
		{
			Map<String, Object> map = detail.get(0);
			if (map.containsKey("scenename"))
				title = (String)map.get("scenename");
			else
				title = HOME_SCENE_NAME;
		}
		else if (mode.equalsIgnoreCase("FLOW"))
		{
			Map<String, Object> map = detail.get(0);
			if (map.containsKey("processdesc"))
				title = (String)map.get("processdesc");
			else
				title = HOME_FLOW_NAME;
		}
		else if (mode.equalsIgnoreCase("PUSH"))
			title = HOME_PUSH_NAME;
		else
			title = HOME_PAGE_NAME;
		
		// Left pane width for a new page: 0 without a side navigator, otherwise 211.
		int loadWidth = 0;
		if (PublicVar.NONAVSIDE)
			loadWidth = 0;
		else
			loadWidth = 211;
		
		// For an existing tab, the real left-pane width is read instead, from the to-do navigator
		// or from the widget's rendered width.
		if (historyPanel.selectPage(title) >= 0)
		{
			//选中DETAIL
			int index = historyPanel.getTabPanel().getSelectedIndex();
			page = (CTabPage)historyPanel.getTabPanel().getWidget(index);
			if (page.getLeftWidget() instanceof ToDoNav)
				loadWidth = ((ToDoNav)page.getLeftWidget()).getToDoWidth();
			else
				loadWidth = page.getLeftWidget().getOffsetWidth();
		}

		int modelspacing = 2;
		// For example, width 1200 with a 211-pixel left pane gives 1200-211-2 = 987 pixels for the
		// right-hand content.
		int workwidth = workPanelWidth - loadWidth - modelspacing;
		int workheight = HOME_PAGE_HEIGHT - modelspacing;
		
		//按模式装载右侧内容页
		if (mode.equalsIgnoreCase("TODO"))
		{
			//已有待办页则刷新列表，否则新建
			if (page != null && page.getRightModuleWidget() instanceof ToDoDetail)
				((ToDoDetail)page.getRightModuleWidget()).refreshToDo(detail);
			else
			{
				// Only a new page builds a widget. An existing to-do or push page refreshes its
				// list in place and leaves w null.
				w = new ToDoDetail(detail);
				w.setWidth(workwidth + "px");
				w.setHeight(workheight + "px");
			}
		}
		else if (mode.equalsIgnoreCase("PUSH"))
		{
			//已有消息页则刷新列表，否则新建
			if (page != null && page.getRightModuleWidget() instanceof PushMsgDetail)
				((PushMsgDetail)page.getRightModuleWidget()).refreshPushMsg(detail);
			else
			{
				w = new PushMsgDetail(detail);
				w.setWidth(workwidth + "px");
				w.setHeight(workheight + "px");
			}
		}
		else if (mode.equalsIgnoreCase("SCENE"))
		{
			// "modulelike" means a search and takes priority. Otherwise a trailing scene suffix is
			// removed from the name before the module list is built.
			Map<String, Object> module = detail.get(0);
			if (module.containsKey("modulelike"))
				w = new SceneModuleList(PublicVar.ROLEID, module.get("modulelike").toString());
			else
			{
				String suffix = PortalResource.LANG.SceneModuleList_scene();
				String scenename = module.get("scenename").toString();
				// For example, a scene name ending with the localized suffix is passed on without
				// it.
				if (scenename.endsWith(suffix))
					scenename = scenename.substring(0, scenename.length() - suffix.length());
				
				if (module.containsKey("scenemodule"))
					w = new SceneModuleList(scenename, (List)module.get("scenemodule"));
				else
					w = new SceneModuleList(PublicVar.ROLEID, module.get("groupid").toString(), scenename);
			}
			w.setWidth(workwidth + "px");
			w.setHeight(workheight + "px");
		}
		else if (mode.equalsIgnoreCase("FLOW"))
		{
			Map<String, Object> map = detail.get(0);
			w = new BpmProcessCanvas(map);
			w.setWidth(workwidth + "px");
			// The flow canvas uses the full page height, not the height minus the 2-pixel spacing.
			w.setHeight(HOME_PAGE_HEIGHT + "px");
		}
		else if (page != null && detail == null)
		{
			//打开主页，并且主页已经存在,启动更新待办
			if (todoInterval >= 0 && page.getLeftWidget() instanceof ToDoNav)
				((ToDoNav)page.getLeftWidget()).getBpmTodo();
		}
		else
		{
			//创建主页插件面板
			w = Desktop.getPluginContainerPanel(moduleplugin, workwidth);
		}
		
		// An existing page swaps in the new widget only if one was built.
		if (page != null)
		{
			if (w != null)
				page.refreshModuleWidget(w);
		}
		else
		{
			// Only the desktop page's navigator is created with the bpm flag set.
			if (mode.equalsIgnoreCase("DESKTOP"))
				page = new CTabPage(createToDoNav(true), w, title);
			else
				page = new CTabPage(createToDoNav(false), w, title);
			
			HashMap<String, Object> module = new HashMap<String, Object>();
			module.put("fullname", title);
			module.put("modulename", title);
			module.put("minHeight", HOME_PAGE_HEIGHT);
			module.put("openmode", "SINGLE");
			// A negative index means the page was not added, and the method stops before updating
			// the path, height or tabs.
			int index = historyPanel.addPage(page, title, module);
			if (index < 0)
				return;
		}

		// The title becomes the path shown in the bar and the last-activity entry in
		// historyModule.
		setNavigationPathByName(title);
		historyPanel.setPageHeight(HOME_PAGE_HEIGHT);
		historyModule.setLastActivityModule(title);
		
		//更新标签页
		refreshTab();
		
		//设置定时器-更新待办
		if (intervalTimer == null && todoInterval > 0)
		{
			// Created at most once, on the first call with a positive interval. Each tick reloads
			// the to-do list on the home tab if that tab is open.
			intervalTimer = new Timer()
			{
				@Override
				public void run()
				{
					//如果没有找到主页则跳过
					int index = historyPanel.getIndexByTitle(HOME_PAGE_NAME);
					if (index >= 0)
					{
						// The title lookup returns a position in the tab list, which is mapped
						// back to the tab panel's own widget index before use.
						index = historyPanel.getOriginalTabIndex(index);
						CTabPage page = (CTabPage)historyPanel.getTabPanel().getWidget(index);
						if (page.getLeftWidget() instanceof ToDoNav)
							((ToDoNav)page.getLeftWidget()).getBpmTodo();
					}
				}
			};
			// The interval is in seconds. For example, 60 repeats every 60000 milliseconds.
			intervalTimer.scheduleRepeating(todoInterval*1000);
		}
	}
	
	/**
	 * The navigator shown in the left pane of home-area pages. Subclasses can supply another
	 * widget.
	 */
	protected Widget createToDoNav(boolean bpm)
	{
		return new ToDoNav(bpm);
	}
	
	/**
	 * Switches to an open tab by its absolute index, closing menus first and rebuilding the strip
	 * afterwards.
	 */
	public void activeModel(int index)
	{
		hideMenu();
		selectTabLabel(historyPanel.getSelectPageIndex(),false) ;

		historyModule.activeModel(index);
		
		//更新标签页
		refreshTab();
	}
	
	/*
	 * 关闭模块和子页面
	 * title:模块的全称
	 */
	public void removeModel(String title)
	{
		// Unknown titles are ignored.
		int index = historyPanel.getIndexByTitle(title);
		if (index >= 0)
			removeModel(index);
	}
	
	/*
	 * 关闭模块和子页面
	 * index:标签序号，9999表示关闭全部
	 */
	public void removeModel(int index)
	{
		hideMenu();
		selectTabLabel(historyPanel.getSelectPageIndex(),false) ;

		// 9999 closes every page. Any other value, including -1 from closeCurrentPage, is passed
		// to historyModule as the index.
		if (index == 9999)
			historyModule.removeModelAll() ;
		else
			historyModule.removeModel(index);
	}
	
	/*
	 * 重定义模块和子页面大小
	 * index:标签序号
	 */
	public void resizeModel(int index,int width,int height)
	{
		// Forwards directly. A width of 0 means fit automatically, as the exported resize call
		// notes.
		historyModule.resizeModel(index,width,height);
	}

	/**
	 * refreshTab
	 * 
	 * 刷新标签条
	 */
	public void refreshTab()
	{
		// Rebuilds the visible window for the current width, then highlights the selected tab
		// inside it.
		addTabLabelPanel(PublicVar.getContent_Panel_Width(), historyPanel.getTitleList());
		selectTabLabel(historyPanel.getSelectPageIndex(), true);
	}
	
	/**
	 * callModel
	 * 
	 * 调起一个模块
	 * 
	 * @param module
	 */
	public void callModel(Map<String,Object> module)
	{
		hideMenu();

		// Copies user context fields into the module map before opening, which changes the
		// caller's map.
		module.put("reptempright", userinfo.get("reptempright"));
		module.put("marketid", userinfo.get("marketid"));
		module.put("postid", userinfo.get("postid"));
		module.put("marketname", userinfo.get("marketname"));
		// The old tab is cleared before historyModule changes the selection, and refreshTab then
		// highlights the new one.
		selectTabLabel(historyPanel.getSelectPageIndex(),false) ;
		
		historyModule.callModule(module);

		//更新标签页
		refreshTab();
	}
	
	public void setToDoList(List<Map<String, Object>> list)
	{
		lstToDo = list;
	}
	
	public List<Map<String, Object>> getToDoList()
	{
		return lstToDo;
	}
	
	public void execToDoModule(int index)
	{
		// Requires setToDoList to have been called. Out-of-range indexes are ignored.
		if (index >= 0 && index < lstToDo.size())
			execToDoModule(lstToDo.get(index));
	}

	/**
	 * 执行待办
	 * processdefkey为对应的模块代码
	 * taskid为任务ID，作为执行参数1传入模块
	 * billid为审批单号，作为执行参数2传入模块
	 * 
	 * @param map
	 */
	public void execToDoModule(Map<String, Object> map)
	{
		//去掉BPM前缀和下划线后的部分，得到模块号
		String str = map.get("processdefkey").toString();
		// Removes a leading "BPM" in any case, then cuts at the first underscore. For example,
		// "bpmSALES0101_2" becomes "SALES0101".
		if (str.toUpperCase().startsWith("BPM"))
			str = str.substring(3);
		int pos = str.indexOf("_");
		final String modulecode;
		if (pos > 0)
			modulecode = str.substring(0, pos);
		else
			modulecode = str;
		// taskid and billid must be present in the map, or toString throws.
		final String taskid = map.get("taskid").toString();
		final String billno = map.get("billid").toString();
			
		if (modulecode == null || taskid == null || billno == null)
		{
			StringBuffer sb = new StringBuffer();
			sb.append("Data Error\n");
			sb.append("[module]:"+modulecode+"\n");
			sb.append("[taskid]:"+taskid+"\n");
			sb.append("[billid]:"+billno+"\n");
			
			MsgBox.alert(sb.toString());
		}
		
		//获取模块代码
		final StringBuffer sb = new StringBuffer();
		// Codes longer than 8 characters are sent together with their 8-character prefix. For
		// example, "SALES0101" sends "SALES0101,SALES010", so either form can match on the server.
		sb.append(modulecode);
		if (modulecode.length() > 8)
			sb.append("," + modulecode.substring(0, 8));

		//获得FullName和打开方式等完整信息
		HashMap<String,Object> para = new HashMap<String,Object>();
		para.put("roleid", PublicVar.ROLEID);
		para.put("modulecode", sb.toString());
		
		ClientData clientData = new ClientData();
		clientData.addMapToJson("MODULE", para);	
		String json = clientData.toJSONString();
		
		// Asks the server for the modules this role may open. The page opens only in the callback,
		// after the list arrives.
		RequestService.callService("runtime.permission.getUserSceneModule",json,new DataCallback<ReturnClientData>()
		{
			@SuppressWarnings("unchecked")
			@Override
			public void onCallback(ReturnClientData result, boolean success, String message)
			{
				if (!success)
				{
					//弹出错误信息。
					MsgBox.alert(message);
				}
				else
				{
					try
					{
						Map<String, Object> module = null ;
						List<Map<String,Object>> modules = result.getRowDataToMapList("MODULE");
						for (int i = 0;(modules != null && i < modules.size());i++)
						{
							// An exact code match is taken first. Otherwise the row matching the
							// 8-character prefix is used, whichever comes earlier in the list.
							if (modules.get(i).get("modulecode").toString().equals(modulecode))
							{
								module = modules.get(i) ;
								break ;
							}
							if (modulecode.length() > 8 && modules.get(i).get("modulecode").toString().equals(modulecode.substring(0, 8)))
							{
								module = modules.get(i) ;
								break ;
							}
						}
						if (module != null)
						{
							// Task and bill ids fill the module's first two parameters only when
							// those are empty and the ids are not.
							if ((module.get("execpara1") == null || module.get("execpara1").equals("")) && !StringUtil.isEmpty(taskid))
								module.put("execpara1", taskid) ;
							if ((module.get("execpara2") == null || module.get("execpara2").equals("")) && !StringUtil.isEmpty(billno))
								module.put("execpara2", billno) ;
							// The tab title is taken from the module name.
							module.put("fullname", module.get("modulename")) ;
							
							//打开模块事件
							callModel(module);
						}
						else
						{
							//无权限模块提示
							MsgBox.alert(PortalResource.LANG.Portal_module_noaccess(modulecode));
							return;
						}
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}
		});
	}
	
	public void setPushList(List<Map<String, Object>> list)
	{
		lstPush = list;
	}
	
	public List<Map<String, Object>> getPushList()
	{
		return lstPush;
	}

	public void execPushMsg(int index)
	{
		// Requires setPushList first. Indexes outside the list are ignored.
		if (index >= 0 && index < lstPush.size())
			execPushMsg(lstPush.get(index));
	}

	public void execPushMsg(Map<String, Object> map)
	{
		PushMsgDetail.showPushMsg(map);
	}
	
	/**
	 * Publishes four static methods on the host window through JSNI, wrapped in $entry. Script in
	 * the page can then open, close and resize pages and report activity.
	 */
	public native static void exportStaticMethod() /*-{
	    $wnd.openNewPage = $entry(@com.calnotor.congou.portal.client.portal.Portal::openNewPage(Ljava/lang/String;));
	    $wnd.closeCurrentPage = $entry(@com.calnotor.congou.portal.client.portal.Portal::closeCurrentPage());
	    $wnd.resizeCurrentPage = $entry(@com.calnotor.congou.portal.client.portal.Portal::resizeCurrentPage(II));
	    $wnd.setPageOperationing = $entry(@com.calnotor.congou.portal.client.portal.Portal::setPageOperationing());
	}-*/;
	
	/**
	 * Entry point for page script: parses a JSON string into a map and opens it like the map
	 * overload.
	 */
	public static void openNewPage(String htmlValue)
	{
		HashMap<String, Object> modulemap = JsonUtil.jsonToHashMap(htmlValue);
		openNewPage(modulemap);
	}

	/*
	 * 打开一个新的页面
	 * modulemap可包含以下成员:
	 * execmodule或modulecode:要调起的模块代码
	 * execpara1:要传入的执行参数1
	 * execpara2:要传入的执行参数2
	 * execpara3:要传入的执行参数3
	 * modulepara:要传入的模块参数
	 * openmode:打开方式
	 * modulepara_xxx:单个模块参数xxx
	 */
	public static void openNewPage(Map<String, Object> modulemap)
	{
		// Opens a module from page script without needing an instance. execmodule takes priority
		// over modulecode, and a missing map or code ends with an alert.
		if (modulemap == null)
		{
			MsgBox.alert(PortalResource.LANG.Portal_module_blankdata());
			return;
		}
		
		final String modulecode;
		if (modulemap.containsKey("execmodule"))
		{
			modulecode = modulemap.get("execmodule").toString();
		}
		else if (modulemap.containsKey("modulecode"))
		{
			modulecode = modulemap.get("modulecode").toString();
		}
		else
		{
			MsgBox.alert(PortalResource.LANG.Portal_module_blankcode());
			return;
		}

		//获得FullName和打开方式等完整信息
		HashMap<String,Object> para = new HashMap<String,Object>();
		para.put("roleid", PublicVar.ROLEID);
		para.put("modulecode", modulecode);
		
		ClientData clientData = new ClientData();
		clientData.addMapToJson("MODULE", para);	
		String json = clientData.toJSONString();
		// Only an exact match on the code is accepted here, unlike the 8-character fallback in
		// execToDoModule.
		RequestService.callService("runtime.permission.getUserSceneModule", json, new DataCallback<ReturnClientData>()
		{
			@SuppressWarnings("unchecked")
			@Override
			public void onCallback(ReturnClientData result, boolean success, String message) {
				if (!success)
				{
					//弹出错误信息。
					MsgBox.alert(message);
				}
				else
				{
					try
					{
						Map<String, Object> module = null ;
						List<Map<String,Object>> modules = result.getRowDataToMapList("MODULE");
						for (int i = 0;(modules != null && i < modules.size());i++)
						{
							if (modules.get(i).get("modulecode").toString().equals(modulecode))
							{
								module = modules.get(i) ;
								break ;
							}
						}
						if (module != null)
						{
							Map mapPara = null;
							// Only parameters present in the request overwrite the server row.
							// Absent keys keep the module's own values.
							if (modulemap.containsKey("execpara1"))
								module.put("execpara1", modulemap.get("execpara1"));
							if (modulemap.containsKey("execpara2"))
								module.put("execpara2", modulemap.get("execpara2"));
							if (modulemap.containsKey("execpara3"))
								module.put("execpara3", modulemap.get("execpara3"));
							if (modulemap.containsKey("modulepara"))
							{
								//解析模块参数，与modulepara_开头的参数合并后重新组合
								module.put("modulepara", modulemap.get("modulepara"));
								// modulepara must be a JSON object string. Its entries form the
								// base that single modulepara_ keys are added to.
								mapPara = JsonUtil.jsonToHashMap(modulemap.get("modulepara").toString());
							}
							if (modulemap.containsKey("openmode"))
								module.put("openmode", modulemap.get("openmode"));
							module.put("fullname", module.get("modulename"));
							
							//加载模块参数
							if (mapPara == null)
								mapPara = new HashMap<String, Object>();
							
							Iterator<String> keys = modulemap.keySet().iterator();
							while (keys.hasNext())
							{
								String key = keys.next();
								//如果是modulepara_开头的，则添加modulepara参数
								if (key.startsWith("modulepara_") && key.split("_", -1).length == 2)
								{
									// Only keys with exactly one underscore are used. For example,
									// "modulepara_id" adds "id", while "modulepara_a_b" is
									// skipped, and a single key overrides the same name from
									// modulepara.
									mapPara.put(key.split("_", -1)[1], modulemap.get(key));
								}
							}
							// When the merged map is non-empty it is stored back as JSON,
							// replacing the raw modulepara.
							if (!mapPara.isEmpty())
								module.put("modulepara", JsonUtil.hashMapToJson(mapPara));
							
							//打开模块事件
							getDefault().callModel(module);
						}
						else
						{
							//无权限模块提示
							MsgBox.alert(PortalResource.LANG.Portal_module_noaccess(modulecode));
							return;
						}
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}
		});
	}
	
	//关闭当前页面
	public static void closeCurrentPage()
	{
		// Passes -1 as the tab index to removeModel.
		getDefault().removeModel(-1);
	}
	
	//调整当前页面的大小,宽度填0表示自适应
	public static void resizeCurrentPage(int width, int height)
	{
		// Passes -1 as the tab index together with the requested size.
		getDefault().resizeModel(-1, width, height);
	}
	
	/**
	 * Updates the static activity timestamp that the timeout timer compares each minute. Both
	 * mouse moves and page script call it.
	 */
	public static void setPageOperationing()
	{
		//最后操作时间
		currOperTime = String.valueOf(new Date().getTime());
	}
}
