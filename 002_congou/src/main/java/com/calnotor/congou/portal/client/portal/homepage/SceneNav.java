/*
 * A homepage side panel built from a module map: a left column with three collapsible groups
 * (scenes, tips, summary) and a right strip whose image folds the whole column away. The
 * constructor builds the column and then the strip. The three group heights are carved out of one
 * available height, taken from the homepage height at build time and from setHeight later.
 * Toggling a group calls resizeGroupHeight, which gives the space of hidden groups to the first
 * visible group and rebuilds that group's rows to fit. Folding the column changes the reported
 * width and pushes the new right-hand width up to the nearest enclosing CTabPage.
 */
package com.calnotor.congou.portal.client.portal.homepage;

import com.calnotor.congou.portal.client.language.PortalResource;
import com.calnotor.congou.portal.client.portal.CTabPage;
import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.GWTUtils;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.data.ModelData;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneNav extends HorizontalPanel {
  /**
   * Pixel widths of the column; SCENE_WIDTH_CUR flips between MAX and MIN as flodClickEvent folds
   * and unfolds it.
   */
  private int SCENE_WIDTH_MAX = 211;
  private int SCENE_WIDTH_MIN = 8;
  private int SCENE_WIDTH_CUR = SCENE_WIDTH_MAX;
  private int SCENE_HEIGHT = 279;
  private int TIPS_HEIGHT = 208;
  private int SUM_HEIGHT = 129;
  /**
   * Row height used to turn a group height into a row count, e.g. 220/24 gives 9 rows.
   */
  private int SINGLE_HEIGHT = 24;
  /**
   * Keys read from this map: scenemodule, modulename, modulecode, scenename, tips and note.
   */
  Map<String, Object> moduleinfo;
  VerticalPanel vpSceneRight=new VerticalPanel();
  /**
   * Its only child is the panel built in sceneMenu that holds the three groups; setHeight and
   * resizeGroupHeight reach them through getWidget(0).
   */
  VerticalPanel vpSceneMenu=new VerticalPanel();
  @Override
  public void setHeight(String height) {
	  // Must run after the constructor, because the lookups below assume sceneMenu has already
	  // filled vpSceneMenu.
	  vpSceneMenu.setHeight(height);
	  vpSceneRight.setHeight(height);
	  //设置各个分块高度
	  int h=Integer.parseInt(height.replaceAll("px", ""));
	  // A fixed 100 px is taken off and the rest is split in ninths with integer division; for
	  // h=600 the remaining 500 gives 55 per ninth, so SCENE is 220 and TIPS is 165.
	  SCENE_HEIGHT = (h - 16 - 28 - 28 - 28) / 9 * 4;
	  TIPS_HEIGHT = (h - 16 - 28 - 28 - 28) / 9 * 3;
	  // The summary takes the remainder (500-220-165=115), so the three heights always add up to
	  // h-100 despite the rounding.
	  SUM_HEIGHT = h - 16 - 28 - 28 - 28 - SCENE_HEIGHT - TIPS_HEIGHT;
	  //重新设置高度
	  VerticalPanel w=(VerticalPanel)vpSceneMenu.getWidget(0);
	  ((VerticalPanel)w.getWidget(0)).getWidget(1).setHeight(SCENE_HEIGHT+"px");
	  ((VerticalPanel)w.getWidget(1)).getWidget(1).setHeight(TIPS_HEIGHT+"px");
	  ((VerticalPanel)w.getWidget(2)).getWidget(1).setHeight(SUM_HEIGHT+"px");
  }

  /**
   * Picks the first visible group in the order scene, tips, summary. It adds to that group's base
   * height the base height of each hidden group, resets the other visible groups to their base
   * heights, and rebuilds its rows for the new height. If all three groups are hidden, the summary
   * branch runs.
   */
  private void resizeGroupHeight(){
	  //处理是否自适应
	  VerticalPanel w=(VerticalPanel)vpSceneMenu.getWidget(0);
	  int showidx=0;
	  // In each group, widget 0 is the header row and widget 1 is the detail panel built in
	  // sceneMainMenu.
	  if(((VerticalPanel)w.getWidget(showidx)).getWidget(1).isVisible()){
		  //展开的场景
		  int index=0;
		  int height=SCENE_HEIGHT;
		  if(!((VerticalPanel)w.getWidget(index+1)).getWidget(1).isVisible()){
			  //第一个隐藏
			  height+=TIPS_HEIGHT;
		  } else {
			  ((VerticalPanel)w.getWidget(index+1)).getWidget(1).setHeight(TIPS_HEIGHT+"px");
		  }
		  if(!((VerticalPanel)w.getWidget(index+2)).getWidget(1).isVisible()){
			  //第二个隐藏
			  height+=SUM_HEIGHT;
		  } else {
			  ((VerticalPanel)w.getWidget(index+2)).getWidget(1).setHeight(SUM_HEIGHT+"px");
		  }	  
		  ((VerticalPanel)((VerticalPanel)w.getWidget(index)).getWidget(1)).setHeight(height+"px");
		  ((VerticalPanel)((VerticalPanel)w.getWidget(index)).getWidget(1)).remove(0);
		  ((VerticalPanel)((VerticalPanel)w.getWidget(index)).getWidget(1)).add(sceneDetail(this.getSceneList(height/SINGLE_HEIGHT),1));
	  } else {
		  showidx+=1;
		  if(((VerticalPanel)w.getWidget(showidx)).getWidget(1).isVisible()){
			//展开的典型提示
			  int index=1;
			  int height=TIPS_HEIGHT;
			  if(!((VerticalPanel)w.getWidget(index-1)).getWidget(1).isVisible()){
				  //第一个隐藏
				  height+=SCENE_HEIGHT;
			  } else {
				  ((VerticalPanel)w.getWidget(index-1)).getWidget(1).setHeight(SCENE_HEIGHT+"px");
			  }
			  if(!((VerticalPanel)w.getWidget(index+1)).getWidget(1).isVisible()){
				  //第二个隐藏
				  height+=SUM_HEIGHT;
			  } else {
				  ((VerticalPanel)w.getWidget(index+1)).getWidget(1).setHeight(SUM_HEIGHT+"px");
			  }
			  ((VerticalPanel)((VerticalPanel)w.getWidget(index)).getWidget(1)).setHeight(height+"px");
			  ((VerticalPanel)((VerticalPanel)w.getWidget(index)).getWidget(1)).remove(0);
			  ((VerticalPanel)((VerticalPanel)w.getWidget(index)).getWidget(1)).add(sceneDetail(this.getModuleTips(height/SINGLE_HEIGHT),1));
		  } else {
			  //展开的概要信息
			  showidx+=1;
			  int index=2;
			  int height=SUM_HEIGHT;
			  if(!((VerticalPanel)w.getWidget(index-2)).getWidget(1).isVisible()){
				  //第一个隐藏
				  height+=SCENE_HEIGHT;
			  } else {
				  ((VerticalPanel)w.getWidget(index-2)).getWidget(1).setHeight(SCENE_HEIGHT+"px");
			  }
			  if(!((VerticalPanel)w.getWidget(index-1)).getWidget(1).isVisible()){
				  //第二个隐藏
				  height+=TIPS_HEIGHT;
			  } else {
				  ((VerticalPanel)w.getWidget(index-1)).getWidget(1).setHeight(TIPS_HEIGHT+"px");
			  }
			  ((VerticalPanel)((VerticalPanel)w.getWidget(index)).getWidget(1)).setHeight(height+"px");
			  ((VerticalPanel)((VerticalPanel)w.getWidget(index)).getWidget(1)).remove(0);
			  ((VerticalPanel)((VerticalPanel)w.getWidget(index)).getWidget(1)).add(sceneDetail(this.getModuleSummary(height/SINGLE_HEIGHT),2));
		  }
	  }
  }
  public SceneNav(Map<String, Object> module) {
	  moduleinfo=module;
	  // The column is added first, so it sits to the left of the fold strip.
	  add(sceneMenu());
	  add(sceneRight());	    
  }
  private VerticalPanel sceneRight() {
	  vpSceneRight.setStyleName("homePage_todo_right");
	  vpSceneRight.setVerticalAlignment(ALIGN_MIDDLE);
	  final Image imgFlod=new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/todo_fold_left.png"));
	  imgFlod.setStyleName("homePage_todo_foldimg");
	  vpSceneRight.add(imgFlod);
	  imgFlod.addClickHandler(new ClickHandler() {
		@Override
		public void onClick(ClickEvent event) {
			flodClickEvent(imgFlod);
		}
	  });
	  //判断无缝导航是否需要隐藏
	  if(PublicVar.AUTOHIDENAV) {
		  this.flodClickEvent(imgFlod);
	  }
	  return vpSceneRight;
  }
  public int getSceneWidth() {
	  // With NONAVSIDE the width is 0 whether or not the column is folded.
	  if(PublicVar.NONAVSIDE) return 0;
	  else return SCENE_WIDTH_CUR;
  }
  /**
   * Toggles the column. The right width is the content panel width minus the current width, e.g.
   * 1200 becomes 1192 when folded and 989 when expanded.
   */
  private void flodClickEvent(Image imgFlod) { 
	  if(vpSceneMenu.isVisible()){
		vpSceneMenu.setVisible(false);
		imgFlod.setUrl(PublicVar.replaceResourcePath("portal/images/portal/homepage/todo_fold_right.png"));
		SCENE_WIDTH_CUR=SCENE_WIDTH_MIN;
		resizeRightModulePageWidth(PublicVar.getContent_Panel_Width()-SCENE_WIDTH_CUR);
	  } else {
	    vpSceneMenu.setVisible(true);
		imgFlod.setUrl(PublicVar.replaceResourcePath("portal/images/portal/homepage/todo_fold_left.png"));
		SCENE_WIDTH_CUR=SCENE_WIDTH_MAX;
		resizeRightModulePageWidth(PublicVar.getContent_Panel_Width()-SCENE_WIDTH_CUR);
	  }
  }
  /**
   * Walks up from this panel and stops at the first CTabPage ancestor; if there is none, nothing
   * is resized.
   */
  private void resizeRightModulePageWidth(int righitwidth){
	Widget w=this;
	Widget w1;
	do {
		w1=w.getParent();
		w=w1;
		if (w!=null && w instanceof CTabPage){
			((CTabPage)w).setRightModulePageWidth(righitwidth);
			break;
		}
	}while (w != null);
  }
  private VerticalPanel sceneMenu() {
	  vpSceneMenu.setStyleName("homePage_todo_menu");
	  
	  // Same split as setHeight, but based on the portal's homepage height.
	  SCENE_HEIGHT = (Portal.getDefault().getHomePageHeight() - 16 - 28 - 28 - 28) / 9 * 4;
	  TIPS_HEIGHT = (Portal.getDefault().getHomePageHeight() - 16 - 28 - 28 - 28) / 9 * 3;
	  SUM_HEIGHT = Portal.getDefault().getHomePageHeight() - 16 - 28 - 28 - 28 - SCENE_HEIGHT - TIPS_HEIGHT;
	  
	  VerticalPanel vpSceneMenutmp=new VerticalPanel();
      vpSceneMenutmp.setSpacing(4);
      // Style 1 makes scene rows clickable; tips and summary use style 2, which gives plain
      // labels.
      vpSceneMenutmp.add(sceneMainMenu(PortalResource.LANG.SceneNav_scene_title(),getSceneList(SCENE_HEIGHT/SINGLE_HEIGHT),1,SCENE_HEIGHT));
      vpSceneMenutmp.add(sceneMainMenu(PortalResource.LANG.SceneNav_tips_title(),getModuleTips(TIPS_HEIGHT/SINGLE_HEIGHT),2,TIPS_HEIGHT));
      vpSceneMenutmp.add(sceneMainMenu(PortalResource.LANG.SceneNav_info_title(),getModuleSummary(SUM_HEIGHT/SINGLE_HEIGHT),2,SUM_HEIGHT));
      vpSceneMenu.add(vpSceneMenutmp);
      return vpSceneMenu;
  }
  /**
   * Builds one group: a header of label plus fold image, and a detail panel fixed at the given
   * height that holds the rows. Clicking either the label or the image toggles the detail panel.
   */
  private VerticalPanel sceneMainMenu(String sceneMainMenu,List<HashMap<String, Object>> lstDetail,int styleNum,int height) {
     HorizontalPanel hpSceneMainMenuTitle=new HorizontalPanel();
     hpSceneMainMenuTitle.setStyleName("homePage_todo_MainMenuTitle_bg");
     final Label lblSceneMainMenu=new Label(sceneMainMenu);
     lblSceneMainMenu.setStyleName("homePage_todo_MainMenu");
     hpSceneMainMenuTitle.add(lblSceneMainMenu);
     final Image imgMenuFlod=new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/todo_up.png"));
     imgMenuFlod.setStyleName("homePage_todo_MainMenu_imgdowm");
     HorizontalPanel hpSceneMainMenuFold=new HorizontalPanel();
     hpSceneMainMenuFold.setHorizontalAlignment(ALIGN_RIGHT);
     hpSceneMainMenuFold.setStyleName("homePage_todo_MainMenu_Flod");
     hpSceneMainMenuFold.add(imgMenuFlod);
     HorizontalPanel hpSceneMainMenu=new HorizontalPanel();
     hpSceneMainMenu.setStyleName("homePage_todo_MainMenu_bg1");
     hpSceneMainMenu.add(hpSceneMainMenuTitle);
     hpSceneMainMenu.add(hpSceneMainMenuFold);
     // This local panel hides the field of the same name; it is only the group container.
     VerticalPanel vpSceneMenu=new VerticalPanel();
     final VerticalPanel vpSceneDetail=new VerticalPanel();
     vpSceneDetail.setHeight(height+"px");
     VerticalPanel hpSceneHit=sceneDetail(lstDetail,styleNum);
     vpSceneDetail.add(hpSceneHit);	
     imgMenuFlod.addClickHandler(new ClickHandler() {
		@Override
		public void onClick(ClickEvent event) {
		   menuFlodClickEvent(imgMenuFlod,vpSceneDetail);
		}
     });
     lblSceneMainMenu.addClickHandler(new ClickHandler() {
 		@Override
 		public void onClick(ClickEvent event) {
 		   menuFlodClickEvent(imgMenuFlod,vpSceneDetail);
 		}
      });	
     vpSceneMenu.add(hpSceneMainMenu);
     vpSceneMenu.add(vpSceneDetail);
     return vpSceneMenu;
  }
  /**
   * Shows or hides one group's rows, swaps its arrow, then redistributes heights across all three
   * groups.
   */
  private void menuFlodClickEvent(Image imgFlod,VerticalPanel vpSceneDetail) {
	  if(vpSceneDetail.isVisible()){
		vpSceneDetail.setVisible(false);
		imgFlod.setUrl("portal/images/portal/homepage/todo_down.png");
	  } else {
	    vpSceneDetail.setVisible(true);
		imgFlod.setUrl("portal/images/portal/homepage/todo_up.png");
	  }
	  this.resizeGroupHeight();
  }
  /**
   * A null list gives an empty panel. Each map needs a non-null "title". Style values other than 1
   * or 2 add no rows.
   */
  private VerticalPanel sceneDetail(List<HashMap<String, Object>> lstDetail,int styleNum) {
	    VerticalPanel vpSceneDetail=new VerticalPanel();
	    vpSceneDetail.setStyleName("homePage_scene_detail_bg");
		for(int i=0;lstDetail!=null && i<lstDetail.size();i++){
			HashMap<String, Object> map=lstDetail.get(i);
			String title=map.get("title").toString();
			Label lblTitle=new Label(title);
			if(map.containsKey("title_original")) lblTitle.setTitle((String)map.get("title_original"));
			HorizontalPanel hpCorrow = new HorizontalPanel();
			if(styleNum==1){
				// The row for the module already shown gets the current style and no click
				// handler.
				if(map.containsKey("code") && map.get("code").equals(moduleinfo.get("modulecode"))) {
					hpCorrow.setStyleName("homePage_scene_detailcur");
				} else if(!map.containsKey("auth")){
					hpCorrow.setStyleName("homePage_scene_detailnoauth");
				} else {
					hpCorrow.setStyleName("homePage_scene_detail");
	    			GWTUtils.setStyleAttribute(lblTitle.getElement(), "cursor", "pointer");
	    			lblTitle.addMouseOverHandler(new MouseOverHandler(){
						@Override
						public void onMouseOver(MouseOverEvent event) {
							GWTUtils.setStyleAttribute(lblTitle.getElement(), "color", "#ff201c");
						}
	    			});
	    			lblTitle.addMouseOutHandler(new MouseOutHandler(){
						@Override
						public void onMouseOut(MouseOutEvent event) {
							GWTUtils.setStyleAttribute(lblTitle.getElement(), "color", "#000000");
						}
	    			});
	    			if(map.containsKey("moduleinfo")){
	    				// The MORE row opens the homepage scene list, passing the scene name and
	    				// the full scene module list.
	    				if(map.containsKey("code") && "MORE".equals(map.get("code"))) {
	    					//更多，弹出列表页
	    					final List<Map<String, Object>> list=new ArrayList<Map<String,Object>>();
	    				    Map<String, Object> mapscene=new HashMap<String, Object>();
	    				    mapscene.put("scenename", map.get("scenename"));
			    			mapscene.put("scenemodule",((ModelData)map.get("moduleinfo")).get("scenemodule"));
			    			list.add(mapscene);
	    					lblTitle.addClickHandler(new ClickHandler() {
			    							@Override
			    							public void onClick(ClickEvent event) {
			    								Portal.getDefault().showHomePage(PublicVar.getContent_Panel_Width(),"SCENE",list);
			    							}
	    					});
	    				} else {
			    			// Other rows open their module by handing its model properties to the
			    			// portal.
			    			final ModelData md=(ModelData)map.get("moduleinfo");
		    				lblTitle.addClickHandler(new ClickHandler() {
			    						@Override
			    						  public void onClick(ClickEvent event) {
			    							  Portal.getDefault().callModel(md.getProperties());
			    						  }
		    				       });
	    				}
	    			}
				}
				hpCorrow.add(lblTitle);
			    vpSceneDetail.add(hpCorrow);
			} else if(styleNum==2){
				hpCorrow.setStyleName("homePage_scene_detail2");
				hpCorrow.add(lblTitle);
			    vpSceneDetail.add(hpCorrow);
			}
		}
	    return vpSceneDetail;
  }
  
  /**
   * Returns null when there is no module map. Without a scene list, it returns one row for the
   * module itself, whose code matches, so that row is shown as current.
   */
  private List<HashMap<String, Object>> getSceneList(int maxrow){
	  if(moduleinfo==null) return null;
	  List<HashMap<String, Object>> list =new ArrayList<HashMap<String, Object>>();
	  if(!moduleinfo.containsKey("scenemodule")) {
		  HashMap<String, Object> map=new HashMap<String, Object>();
		  map.put("title", (String)moduleinfo.get("modulename"));
		  map.put("code", (String)moduleinfo.get("modulecode"));
		  list.add(map);
		  return list;
	  }
	  List<ModelData> store=(List<ModelData>)moduleinfo.get("scenemodule");
	  for(int i=0;i<store.size();i++){
		  ModelData m=store.get(i);
		  // Keeps every module when they fit; otherwise it keeps the first maxrow-1 and replaces
		  // the rest with one MORE row, e.g. 12 modules and maxrow 9 give 8 rows plus MORE.
		  if(store.size()<=maxrow || i<maxrow-1) {
			  HashMap<String, Object> map=new HashMap<String, Object>();
			  // Names are fitted to 20 by alignString; when the text changes, the full name is
			  // kept as the label's tooltip through title_original.
			  String s=StringUtil.alignString((String)m.get("modulename"), 20);
			  map.put("title", s);
			  map.put("code", (String)m.get("modulecode"));
			  if(!s.equals((String)m.get("modulename"))) map.put("title_original",(String) m.get("modulename"));
			  // Each model gets the whole list under scenemodule, so opening one module also
			  // passes along its siblings.
			  m.set("scenemodule",store);
			  map.put("moduleinfo", m);
			  // Only modules with a non-empty dataid count as authorised; the rest render as
			  // no-auth rows.
			  if(m.get("dataid")!=null && !m.get("dataid").equals("")) map.put("auth", "true");
			  list.add(map);
			  continue;
		  }
		  HashMap<String, Object> map=new HashMap<String, Object>();
		  map.put("title", PortalResource.LANG.ToDoNav_more_title());
		  map.put("code", "MORE");
		  m.set("scenemodule",store);
		  map.put("moduleinfo", m);
		  map.put("auth", "true");
		  map.put("scenename", moduleinfo.get("scenename"));
		  list.add(map);
		  break;
	  }
	  return list;
  }
  /**
   * Prefers "tips" and falls back to "note" when tips is missing or empty; the text is split on
   * newlines, one row per line, and null means no rows.
   */
  private List<HashMap<String, Object>> getModuleTips(int maxrow){
	  String tips=null;
	  if(moduleinfo==null) return null;
	  if(moduleinfo.containsKey("tips")) tips=(String)moduleinfo.get("tips");
	  if((tips==null || tips.equals("")) && moduleinfo.containsKey("note")) tips=(String)moduleinfo.get("note");
	  if(tips==null || tips.equals("")) return null;
	  String[] s=tips.split("\n");
	  List<HashMap<String, Object>> list =new ArrayList<HashMap<String, Object>>();
	  for(int i=0;i<s.length;i++){
		  HashMap<String, Object> map=new HashMap<String, Object>();
		  map.put("title", s[i]);
		  list.add(map);
	  }
	  return list;
  }
  /**
   * Always returns null, so the summary group shows no rows.
   */
  private List<HashMap<String, Object>> getModuleSummary(int maxrow){
	  return null;
  }

}
