/*
 * Lays out home page plugin tiles on a grid of PLUGINROW by PLUGINCOL cells. Each plugin map gives
 * a cell in xpoint and a span in ypoint, both read as two-digit row-column numbers. initPluginUnit
 * turns each map into a widget (icon, iframe or module page), stores it at the same index in
 * wdPlugin and adds it to apPlugin. resizePlugin then positions and sizes these widgets in pixels,
 * and resizeDesktop reruns that layout when the view changes. The static getPluginContainerPanel
 * builds a PluginContainer from the same kind of maps instead.
 */
package com.calnotor.congou.portal.client.portal.homepage;

import com.calnotor.congou.portal.client.iframe.UxPage;
import com.calnotor.congou.portal.client.portal.CTabModule;
import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.portal.client.scene.ModuleChoiceEntry;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.portal.client.widget.PluginContainer;
import com.calnotor.congou.util.client.PublicUtil;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 桌面板面
 */

public class Desktop extends VerticalPanel {

	/**
	 * The field initializer runs first, but the constructor overwrites this with viewWidth and
	 * resizeDesktop overwrites it again.
	 */
	private int DESKTOP_WIDTH = PublicVar.getContent_Panel_Width();
	 
	private int spacing = 2;
	
	private int rowplugin = PublicVar.PLUGINROW;
	
	private int colplugin = PublicVar.PLUGINCOL;
	
	/**
	 * One slot per grid cell; plugins beyond rowplugin*colplugin are never built or laid out, and
	 * slot i always belongs to moduleplugin entry i.
	 */
	private Widget[] wdPlugin = new Widget[rowplugin*colplugin];
	
	private AbsolutePanel apPlugin = new AbsolutePanel();
	
	List<Map<String, Object>> modulefavorite;
	
	List<Map<String, Object>> moduleplugin;
	
	public Desktop(HashMap<String, Object> userInfo,List<Map<String, Object>> favorite,List<Map<String, Object>> plugin,int viewWidth) {
		super();
		DESKTOP_WIDTH = viewWidth; 

		modulefavorite=favorite;
		moduleplugin=plugin;
		
		
		// The height is always the home page height minus spacing; viewWidth replaces the
		// configured content width.
		this.setSize(DESKTOP_WIDTH + "px", Portal.getDefault().getHomePageHeight()-spacing+"px");
		
		// With no plugins, one placeholder icon is placed at cell 11 and spans the whole grid,
		// e.g. a 3x3 grid gives ypoint 33. A non-null empty list passed in is itself extended, so
		// the caller sees the entry.
		if(moduleplugin==null||moduleplugin.size()<=0){
			//初始化一个默认图标
			if(moduleplugin==null)moduleplugin=new ArrayList<Map<String, Object>>();
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("icon", "plugin_default.png");
			map.put("modulesname", "");
			map.put("xpoint", "11");
			map.put("ypoint", (PublicVar.PLUGINROW*10 + PublicVar.PLUGINCOL));
			moduleplugin.add(map);		
		}	
		
		initPluginUnit(DESKTOP_WIDTH);
		
		// 小格子
		this.add(apPlugin);
	}

	/**
	 * A positive width is stored minus spacing, e.g. 1000 becomes 998. A non-positive height
	 * leaves the panel height unchanged, and resizePlugin then falls back to the home page height.
	 */
	public void resizeDesktop(int desktopWidth,int desktopHeight) {
		// 动态获取中间窗口的大小
		if (desktopWidth > 0) {
			DESKTOP_WIDTH = desktopWidth -spacing;
			this.setWidth(DESKTOP_WIDTH +"px");
		}
		if (desktopHeight > 0) {
			this.setHeight(desktopHeight+"px");
		}
		resizePlugin(DESKTOP_WIDTH,desktopHeight);
	}

	private void initPluginUnit(int viewWidth) {
		apPlugin.setSize(viewWidth + "px", Portal.getDefault().getHomePageHeight()-spacing+"px");
		// Stops at the end of the plugin list. Widget choice order is: a non-empty icon, then an
		// http or https execmodule shown in an iframe, then a module page from ModuleChoiceEntry,
		// then the default icon.
		for (int i = 0; i < wdPlugin.length; i++) {
			if (moduleplugin == null || i >= moduleplugin.size())
				break;
			final Map<String, Object> plugin = moduleplugin.get(i);
			if (plugin.get("icon") != null && !plugin.get("icon").equals("")) {
				Image img = new Image(PublicVar.replaceResourcePath("portal/images/portal/icon/plugin/" + plugin.get("icon")));
				// The icon is clickable only when execmodule is set; otherwise it is a static
				// picture.
				if( plugin.get("execmodule") != null && !plugin.get("execmodule").toString().isEmpty())
				{
					img.setStyleName("mouseHand");
					img.addClickHandler(new ClickHandler() {
						public void onClick(ClickEvent event) {
							Portal.getDefault().callModel(plugin); 
						}
					});
				}
				wdPlugin[i] = img;
			} else {
				//判断模块为URL地址,直接做iframe页面元素
				if(plugin.get("execmodule") != null && (plugin.get("execmodule").toString().toLowerCase().startsWith("http://")||plugin.get("execmodule").toString().toLowerCase().startsWith("https://")))
				{
					
					//构造IFRAME
					final VerticalPanel pluginPanel = new VerticalPanel();
					pluginPanel.setStyleName("Solid_Border");
					String title = (String) plugin.get("modulename"); //标题
					String stitle = (String) plugin.get("modulesname"); //标题是否显示
					// A title label is added only when modulename is non-empty and modulesname is
					// not NOLABEL in any letter case.
					if (title != null && !title.isEmpty()) {
						if(stitle==null||!stitle.equalsIgnoreCase("NOLABEL")){							
							Label lblTitle = new Label(title);
							lblTitle.setStyleName("mouseHand");
							lblTitle.addClickHandler(new ClickHandler() {
								public void onClick(ClickEvent event) {

									// Clicking the title opens the module by modulescode when one
									// is set; otherwise it runs the plugin's own model call.
									if (plugin.get("modulescode") != null
											&& !plugin.get("modulescode").toString()
													.equals("")) {
										 Map<String, Object> maxmodule = new HashMap<String, Object>();
										 maxmodule.put("modulecode", plugin.get("modulescode"));
										 Portal.openNewPage(maxmodule);
									} else {

										Portal.getDefault().callModel(plugin);
									}
								}
							});
							pluginPanel.add(lblTitle);
						}
					}
					
					String url=plugin.get("execmodule").toString();
					// The {userid} and {token} placeholders are filled before escaping, and
					// htmlEscape keeps quotes in the URL from ending the single-quoted src
					// attribute.
					url=url.replace("{userid}", PublicVar.USERID);
					url=url.replace("{token}", PublicVar.TOKEN);
					String ifram = "<iframe width='100%' height='100%' frameborder=0 scrolling=auto src='"+SafeHtmlUtils.htmlEscape(url)+"'></iframe>"; 
					HTML html = new HTML(ifram); 				
					pluginPanel.add(html);
					
					wdPlugin[i] = pluginPanel;
				}else
				{
					LayoutContainer w = null;
					if (plugin.get("execmodule") != null && !plugin.get("execmodule").toString().isEmpty()){
						
						// A null result here, or no execmodule, falls through to the default icon
						// below.
						w = ModuleChoiceEntry.getDefault().getModulePage( 
								plugin.get("execmodule").toString(), "1", 
								(String) plugin.get("execpara1"),
								(String) plugin.get("execpara2"),
								(String) plugin.get("execpara3"));
					}
					if (w != null) {
						final VerticalPanel pluginPanel = new VerticalPanel();
						pluginPanel.setStyleName("Solid_Border");
						String title = (String) plugin.get("modulename"); //标题
						String stitle = (String) plugin.get("modulesname"); //标题是否显示
						if (title != null && !title.isEmpty()) {
							if(stitle==null||!stitle.equalsIgnoreCase("NOLABEL")){							
								Label lblTitle = new Label(title);
								lblTitle.setStyleName("mouseHand");
								lblTitle.addClickHandler(new ClickHandler() {
									public void onClick(ClickEvent event) {
	
										if (plugin.get("modulescode") != null
												&& !plugin.get("modulescode").toString()
														.equals("")) {
											 Map<String, Object> maxmodule = new HashMap<String, Object>();
											 maxmodule.put("modulecode", plugin.get("modulescode"));
											 Portal.openNewPage(maxmodule);
										} else {
	
											Portal.getDefault().callModel(plugin);
										}
									}
								});
								pluginPanel.add(lblTitle);
							}
						}
						pluginPanel.add(w);
						wdPlugin[i] = pluginPanel;
					} else { 
						Image img = new Image(PublicVar.replaceResourcePath("portal/images/portal/icon/plugin/plugin_default.png"));
						if( plugin.get("execmodule") != null && !plugin.get("execmodule").toString().isEmpty()){
							img.setStyleName("mouseHand");
							img.addClickHandler(new ClickHandler() {
								public void onClick(ClickEvent event) {
									Portal.getDefault().callModel(plugin);
								}
							});
						}
						wdPlugin[i] = img;
					} 
				}
			}
			// Widgets are added without a position here; resizePlugin places them.
			apPlugin.add(wdPlugin[i]);
			
		}
		// Passing -1 makes resizePlugin use the home page height minus spacing.
		resizePlugin(viewWidth,-1);
	}

	private void resizePlugin(int viewWidth,int viewHeight) {
		if(viewHeight<=0)viewHeight=Portal.getDefault().getHomePageHeight()-spacing;
		apPlugin.setSize(viewWidth + "px", viewHeight+"px");
		
		//插件默认是rowplugin行X colplugin列
		int spaceWidth = 5,spaceHeight    = 5;
		int startLeft = 0,startTop = 0;//apPlugin四周有填充2PX
		int singleWidth = 0,singleHeight = 0;
		// Cell size subtracts a 2px border and the gaps between cells, then divides with integer
		// division, e.g. a width of 800 over 3 columns gives (800-2-10)/3 = 262.
		singleWidth = (viewWidth-2-((colplugin-1)*spaceWidth+startLeft))/colplugin;
		singleHeight = (viewHeight-2-((rowplugin-1)*spaceHeight+startTop))/rowplugin;

		for (int i = 0; i < wdPlugin.length; i++) {
			if (moduleplugin == null || i >= moduleplugin.size())
				break;
			final Map<String, Object> plugin = moduleplugin.get(i);		
			// xpoint and ypoint must be present and numeric: a null value throws
			// NullPointerException and non-numeric text throws NumberFormatException. The tens
			// digit is the row and the units digit the column.
			int wdpos = Integer.parseInt(plugin.get("xpoint").toString());//格子
			int wdsize = Integer.parseInt(plugin.get("ypoint").toString());
			
			
			
			int posrow=wdpos/10,poscol=wdpos%10;
			// Positions whose row or column lies beyond the grid take the widget out, e.g. 14 on
			// a 3x3 grid.
			if(wdpos<0||posrow>rowplugin||poscol>colplugin){
				apPlugin.remove(wdPlugin[i]);
				continue;
			}
			// A zero row or column digit is clamped into the grid, e.g. 02 becomes row 1,
			// column 2.
			if(posrow<=0)posrow=1;
			if(poscol<=0)poscol=1;
			
			// The offset counts the full cells and gaps before this cell, e.g. position 23 with
			// 262px cells gives left 2*262+2*5 = 534.
			int left=startLeft+(singleWidth*(poscol-1)+spaceWidth*(poscol-1));//起始的格子
			int top=startTop+(singleHeight*(posrow-1)+spaceHeight*(posrow-1));
			apPlugin.setWidgetPosition(wdPlugin[i], left, top);
			int width = 0,height = 0;
			// The span is clamped to 1..rowplugin rows and 1..colplugin columns, e.g. span 12 with
			// 262px cells gives width 262*2+5 = 529.
			int sizerow=wdsize/10,sizecol=wdsize%10;//占用的格子
			if(sizerow<=0)sizerow=1;
			if(sizerow>rowplugin)sizerow=rowplugin;
			if(sizecol<=0)sizecol=1;
			if(sizecol>colplugin)sizecol=colplugin;		
			width = (singleWidth*sizecol +spaceWidth*(sizecol-1));
			height = (singleHeight*sizerow +spaceHeight*(sizerow-1));
			wdPlugin[i].setSize(width + "px", height + "px");			
			if (wdPlugin[i] instanceof VerticalPanel)
			{
				VerticalPanel pluginPanel = (VerticalPanel) wdPlugin[i];
				for(int j=0;j<pluginPanel.getWidgetCount();j++)
				{
					int labelheight = 0;
					// A panel with two or more children is taken to have a 17px title label, so
					// its iframe or module page gets the height minus 17. A lone child gets the
					// full height.
					if(pluginPanel.getWidgetCount()>=2)labelheight=17;
					if(pluginPanel.getWidget(j) instanceof HTML)pluginPanel.getWidget(j).setSize((width)+"px",(height-labelheight)+"px");
					else if(pluginPanel.getWidget(j) instanceof Label)pluginPanel.getWidget(j).setWidth(width + "px");
					else pluginPanel.getWidget(j).setSize(width +"px",(height-labelheight)+"px");
				}
			}
		}		
	}
	
	/**
	 * Builds one description map per plugin, with keys position, place, name and widget, and
	 * passes the list to PluginContainer with the configured grid size. This method does not limit
	 * the number of plugins, and it may rewrite execmodule in the caller's maps.
	 */
	public static PluginContainer getPluginContainerPanel(List<Map<String, Object>> moduleplugin,int viewWidth)
	{
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		
		// Same placeholder as the constructor, again added to the caller's list when that list is
		// empty but non-null.
		if(moduleplugin==null||moduleplugin.size()<=0)
		{
			//初始化一个默认图标
			if(moduleplugin==null)moduleplugin=new ArrayList<Map<String, Object>>();
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("icon", "plugin_default.png");
			map.put("modulesname", "");
			map.put("xpoint", "11");
			map.put("ypoint", (PublicVar.PLUGINROW*10 + PublicVar.PLUGINCOL));
			moduleplugin.add(map);		
		}
		
		int i=0;
		for(i=0;moduleplugin!=null&&i<moduleplugin.size();i++)
		{			
			Map<String,Object> map = new HashMap<String,Object>();
			Map<String, Object> plugin=moduleplugin.get(i);
			map.put("position", plugin.get("xpoint").toString());
			map.put("place", plugin.get("ypoint").toString());
			
			String stitle = (String) plugin.get("modulesname");
			// A NOLABEL setting becomes a NOLABEL_ prefix on the name; any other value, including
			// null, gives an empty prefix.
			if("NOLABEL".equalsIgnoreCase(stitle))stitle="NOLABEL_";
			else stitle="";
			// A relative execmodule starting with / is replaced in the caller's map by a full URL,
			// so later readers of that map see the new value.
			if(plugin.get("execmodule") != null && ((String)plugin.get("execmodule")).startsWith("/") ){
				plugin.put("execmodule",PublicUtil.makeFullUrl((String)plugin.get("execmodule")) );
			}
			
			if (plugin.get("icon") != null && !plugin.get("icon").equals("")) {
				Image img = new Image(PublicVar.replaceResourcePath("portal/images/portal/icon/plugin/" + plugin.get("icon")));
				map.put("name", "");
				map.put("widget", img);
			} else if (plugin.get("execmodule") != null && CTabModule.isUrlModule((String)plugin.get("execmodule") ) ) {  
			
				HTML html = null;
				String url = plugin. get("execmodule").toString();
				
				// With a modulescode, the URL comes from UxPage.toRequeseUrl with a width of the
				// content panel width minus 210 and a height of the home page height minus 4, and
				// the iframe does not scroll. Without one, the raw URL with its placeholders
				// filled is used and scrolls as needed.
				if (plugin.get("modulescode") != null && !plugin.get("modulescode").equals("")) {
					
					CTabModule.setModuleMethod(plugin);
					Map<String, String> mapParams = CTabModule.createUrlModulePageParam(plugin );
					mapParams.put("width",    String.valueOf( PublicVar.getContent_Panel_Width() - 210 ) );
		            mapParams.put("height",   String.valueOf( Portal.getDefault().getHomePageHeight() - 4 )   );
		            
		            url=UxPage.toRequeseUrl( plugin.get("modulecode").toString(), plugin.get("moduleid").toString() , mapParams );
		            
					String ifram = "<iframe width='100%' height='100%' frameborder=0 scrolling=no src='"+SafeHtmlUtils.htmlEscape(url)+"'></iframe>"; 
					html = new HTML(ifram);
				}else
				{
					url=url.replace("{userid}", PublicVar.USERID);
					url=url.replace("{token}", PublicVar.TOKEN);
					String ifram = "<iframe width='100%' height='100%' frameborder=0 scrolling=auto src='"+SafeHtmlUtils.htmlEscape(url)+"'></iframe>"; 
					html = new HTML(ifram);
				}  
				
				map.put("name", stitle+plugin.get("modulename"));
				map.put("widget", html);
				
				
			}else {
				LayoutContainer wpanel = null;
				if (plugin.get("execmodule") != null && !plugin.get("execmodule").toString().isEmpty()){
					wpanel = ModuleChoiceEntry.getDefault().getModulePage( 
							plugin.get("execmodule").toString(), "1", 
							(String) plugin.get("execpara1"),
							(String) plugin.get("execpara2"),
							(String) plugin.get("execpara3"));
				}
				// Only iframe and module page tiles get a name; icon and fallback tiles get an
				// empty one.
				if (wpanel != null) {
					map.put("name", stitle+plugin.get("modulename"));
					map.put("widget", wpanel);
				}
				else{
					Image img = new Image(PublicVar.replaceResourcePath("portal/images/portal/icon/plugin/plugin_default.png"));
					map.put("name", "");
					map.put("widget", img);
				}
			}
			list.add(map);
		}
		// The id is set to desktop and only the width is fixed here.
		PluginContainer w= new PluginContainer(PublicVar.PLUGINROW,PublicVar.PLUGINCOL,list);
		w.setId("desktop");
		w.setWidth(viewWidth+"px");
		return w;
	}

}
