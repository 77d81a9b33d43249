/*
 * Shows the user's favorite modules as a paged grid of clickable icon tiles, with a left arrow
 * strip, a central absolute panel and a right arrow strip in one row. The constructor builds one
 * hidden tile per entry of Portal.getDefault().getFavoriteModule(), and tiles stay hidden until
 * setSize runs the first layout from index 0. resizeFuncLayout works out how many tiles fit,
 * places the current page and stores prevIndex and nextIndex, which the arrow clicks reuse against
 * the panel's current offset size. Clicking a tile's image or label passes that entry's map to
 * Portal.getDefault().callModel.
 */
package com.calnotor.congou.portal.client.portal.homepage;

import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.ErrorEvent;
import com.google.gwt.event.dom.client.ErrorHandler;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.List;
import java.util.Map;

public class FavoriteFunc extends LayoutContainer {
	private int pagePanelWidth = 40;//翻页区域的宽度
	private int funcButtonWidth = 88;//按钮宽度
	private int funcButtonHeight = 100;//按钮高度
	private int funcRowSpacing = 50;//按钮之间的行间距
	private int funcColSpacing = 50;//按钮之间的列间距
	VerticalPanel vpleft;
	VerticalPanel vpright;
	private AbsolutePanel funcPanel;
	/**
	 * Start indices of the previous and next page, recomputed by every resizeFuncLayout call and
	 * read by the arrow click handlers.
	 */
	private int prevIndex = 0;
	private int nextIndex = 0;
	/**
	 * One tile per favorite entry in list order; stays null when the list is null or empty, which
	 * resizeFuncLayout treats as nothing to lay out.
	 */
	private Widget[] wdFunc = null;
	private Image imgLeft ;
	private Image imgRight ;

	
	public FavoriteFunc() {
		setLayout(new FitLayout());

		//创建中心区域
		HorizontalPanel hp = new HorizontalPanel();
		this.add(hp);
		
		//创建左翻页区域
		vpleft = new VerticalPanel();
		vpleft.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		vpleft.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		vpleft.setWidth(pagePanelWidth+"px");
		imgLeft = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/commonMenu-leftArrows.png"));  
		imgLeft.setStyleName("mouseHand");
		imgLeft.addClickHandler(new ClickHandler(){
			
			@Override
			public void onClick(ClickEvent event) {
				resizeFuncLayout(funcPanel.getOffsetWidth(), funcPanel.getOffsetHeight(), prevIndex);
				
			}
			
		});
		
		vpleft.add(imgLeft);
		hp.add(vpleft);
		
		//创建中心区域
		hp.add(getFuncPanel());
		
		//创建右翻页区域
		vpright = new VerticalPanel();
		vpright.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		vpright.setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
		vpright.setWidth(pagePanelWidth+"px");
		imgRight = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/commonMenu-rightArrows.png"));  
		imgRight.setStyleName("mouseHand");
		imgRight.addClickHandler(new ClickHandler(){
			
			@Override
			public void onClick(ClickEvent event) {
				resizeFuncLayout(funcPanel.getOffsetWidth(), funcPanel.getOffsetHeight(), nextIndex);
				
			}
			
		});
		vpright.add(imgRight);
		hp.add(vpright);
	}
	
	@Override
	public void setSize(String width, String height){
		super.setSize(width, height);
		// Width and height must be plain pixel strings such as "680px", or Integer.parseInt
		// throws; the two arrow strips are taken off the width, so "680px" leaves 600px for the
		// tiles.
		int w = Integer.parseInt(width.replaceAll("px", "")) - 2*pagePanelWidth;
		int h = Integer.parseInt(height.replaceAll("px", ""));
		
		this.funcPanel.setSize(w+"px", h+"px");
		vpleft.setHeight(h+"px");
		vpright.setHeight(h+"px");
		
		
		// Every resize restarts paging at the first tile.
		resizeFuncLayout(w, h, 0);
	}
	
	 private AbsolutePanel getFuncPanel() {
		 funcPanel = new AbsolutePanel();

	     
	     List<Map<String, Object>> funcList = Portal.getDefault().getFavoriteModule();
	      // When there are no favorites the panel is returned empty and wdFunc stays null.
	      if (funcList != null && funcList.size() > 0) {
		        wdFunc = new Widget[funcList.size()];
				for (int i = 0 ;i < funcList.size();i++) {
					wdFunc[i] = menuIcon((String)funcList.get(i).get("modulename"),funcList.get(i));
					// Tiles start hidden so that nothing shows before the first layout gives them
					// positions.
					wdFunc[i].setVisible(false);
					funcPanel.add(wdFunc[i]);

				}	
				
				return funcPanel;
	      }
	      
	      return funcPanel;
	 }
	    
	       
	 /**
	  * 生成常用功能面板图标
	  */
	    private AbsolutePanel menuIcon(String menuName,final Map<String, Object> listComm){
	    	
	    	AbsolutePanel apIcon = new AbsolutePanel();
	    	apIcon.setSize(funcButtonWidth + "px", funcButtonHeight + "px");
	    	
	    	final String tips = menuName;
	    	// The icon file name comes from the entry's "modulecode"; if it fails to load, the
	    	// error handler swaps in the default icon.
	    	final Image imgIcon = new Image(PublicVar.replaceResourcePath("portal/images/portal/icon/module/"+listComm.get("modulecode") + ".png"));
	    	imgIcon.setStyleName("desktop_commonMenu_icon");
	    	imgIcon.addErrorHandler(new ErrorHandler() {
	    		
	    		@Override
	    		public void onError(ErrorEvent event) {
	    			imgIcon.setUrl(PublicVar.replaceResourcePath("portal/images/portal/icon/module/favorite_default.png"));
	    		}
	    	});
	    	
	    	imgIcon.addClickHandler(new ClickHandler(){

				@Override
				public void onClick(ClickEvent event) {
					Portal.getDefault().callModel(listComm);
					
				}
	    		
	    	});
	    	imgIcon.setTitle(tips);
	    	
	
	
	    	// The tooltip keeps the name as given, while the visible label text is first passed
	    	// through StringUtil.alignString with 13.
	    	menuName = StringUtil.alignString(menuName,13);
	        
	    	final Label lblMenuName = new Label(menuName);
	    	lblMenuName.setTitle(tips);
	    	lblMenuName.setStyleName("desktop_commonMenu_name");
	    	lblMenuName.addClickHandler(new ClickHandler(){

				@Override
				public void onClick(ClickEvent event) {
					Portal.getDefault().callModel(listComm);
					
				}
	    		
	    	});
	
	    	apIcon.add(imgIcon, 0, -3);
	    	// The label's x starts at 44, half the 88px tile width, and moves 6px left for every
	    	// two units of StringUtil.getWordCount, using integer division; a count of 10 gives
	    	// 44-30=14.
	    	apIcon.add(lblMenuName, 44-(StringUtil.getWordCount(menuName)/2*6) , 85);
	    	
	    	return apIcon;
	    }
	    
	 /**
	  * 重新根据布局中心区域的长宽来布局各面板的位置信息 
	  * width,height中心区域的长宽
	  * index 从序号index开始布局
	  */
	 private void resizeFuncLayout(int width,int height,int index){
		 //没有常用功能时不需要布局
		 if(this.wdFunc==null){
			 imgLeft.setVisible(false);
			 imgRight.setVisible(false);
			 return;
		 }
		 int left = 0;
		 int startleft = 0;
		 int startindex=0;
	
		 int starttop=0;
		 int top = 0;
		 
		 //能显示的列
		 int cols =(width+funcColSpacing)/(funcButtonWidth+funcColSpacing);
		 //能显示的行
		 int rows =(height+funcRowSpacing)/(funcButtonHeight+funcRowSpacing);
		 // The block is centred inside the area: with 4 columns the block is 4*88+3*50=502 wide,
		 // so startleft=(600-502)/2=49, and 3 rows give starttop=(400-400)/2=0.
		 startleft=(width-(cols*funcButtonWidth+(cols-1)*funcColSpacing))/2;
		 starttop=(height-(rows*funcButtonHeight+(rows-1)*funcRowSpacing))/2;
		 startindex=index;
		 
		
		 if(startindex>0){
			 imgLeft.setVisible(true);
		 }else{
			 imgLeft.setVisible(false);
		 }
		 
		 // A page holds rows*cols tiles; with 12 per page and 20 tiles, index 0 gives prev 0 and
		 // next 12, and index 12 gives prev 0 and next clamped to 20, with the right arrow hidden.
		 prevIndex=startindex-(rows*cols);
		 if(prevIndex<0) prevIndex=0;
		 
		 if(startindex+(cols*rows)>=this.wdFunc.length){
			 imgRight.setVisible(false);
		 }else{
			 imgRight.setVisible(true);
		 }
		 nextIndex=startindex+(rows*cols);
		 if(nextIndex>=this.wdFunc.length) nextIndex=this.wdFunc.length;

		 
		 
		 int row = 0;
		 int col = 0;
		 
		 for(int i=0;i<this.wdFunc.length;i++){
			 // Tiles outside the page are hidden; if cols or rows is 0 the page is empty and every
			 // tile is hidden.
			 if((i<startindex)||(i>=(startindex+(cols*rows)))){
				 this.wdFunc[i].setVisible(false);
				 continue;
			 } 

			 left =col*(funcButtonWidth+funcColSpacing);
			 top =row*(funcButtonHeight+funcRowSpacing);
			 
			 this.funcPanel.setWidgetPosition(this.wdFunc[i],startleft+ left, starttop+top);	
			 this.wdFunc[i].setVisible(true);
			 
			 //为了下一个按钮的位置准备
			 col++;
			 // Tiles fill the page left to right, wrapping to a new row after cols tiles.
			 if(col>=cols) {
				col =0;
				row ++;
			 }
		 }
	 }
}
