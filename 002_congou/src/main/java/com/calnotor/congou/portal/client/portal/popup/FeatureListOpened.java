/*
 * Builds a paged panel, placed inside a parent popup, that lists open feature pages eight rows at
 * a time. Each entry string is split on commas and its last part is shown. The entry's index in
 * the whole list is what a row passes to the portal: clicking the row activates it, and clicking
 * its hover close icon removes it. The constructor works out the page count and draws page one.
 * The previous and next labels then change the shared current-page counter, clear the row
 * container and redraw through currentPage. Every action that reaches the portal first hides the
 * parent popup.
 */
package com.calnotor.congou.portal.client.portal.popup;

import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.GWTUtils;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.List;

public class FeatureListOpened extends AbsolutePanel {
	private int CONTENT_PANEL_WIDTH = 223;
	private int CONTENT_PANEL_HEIGHT = 264;
	/**
	 * Total number of pages, set once in the constructor and never below 1.
	 */
	private int PAGE_COUNT = 0;
	/**
	 * The 1-based page now shown, shared by the constructor, both paging handlers and currentPage.
	 */
	private int PAGE_COUNT_CURRENTPAGE = 1;
	private int COUNT_LIST = 8;// 每页的条数
	private Label lab_SunPage = new Label();
	private Label lab_StartPage = new Label();
	private Label labCloseAll = new Label("全部关闭");
	private Label labLastPage = new Label("上一页");
	private Label labNextPage = new Label("下一页");
	private String overColor = "#bb0300";
	private String outColor = "#393939";
	VerticalPanel vpCont = new VerticalPanel();
	/**
	 * Outer popup, hidden before any call into the portal.
	 */
	PopupPanel parentWnd;

	/**
	 * 单击时打开的功能列表
	 * @param listFetureName
	 *            功能名集合
	 */
	public FeatureListOpened(final PopupPanel parent, final List<String> listFetureName) {
		parentWnd = parent;
		this.setSize(CONTENT_PANEL_WIDTH + "px", CONTENT_PANEL_HEIGHT + "px");
		this.setStyleName("moreWindowMenu_bg");

		int flag = 0;
		PAGE_COUNT_CURRENTPAGE = 1;
		// Page one has nothing before it, so the previous label starts hidden.
		labLastPage.setVisible(false);
		// 分页算法
		if (listFetureName.size() <= COUNT_LIST) {
			PAGE_COUNT = PAGE_COUNT_CURRENTPAGE;
			flag = 0;
		} else {
			if (listFetureName.size() % COUNT_LIST == 0) {
				PAGE_COUNT = listFetureName.size() / COUNT_LIST;
			}
			if (listFetureName.size() % COUNT_LIST != 0) {
				PAGE_COUNT = listFetureName.size() / COUNT_LIST + 1;
			}
			flag = 1;
		}
		
		labLastPage.setStyleName("frature_label");
		labLastPage.addStyleName("frature_label_mouse");
		labNextPage.setStyleName("frature_label");
		labNextPage.addStyleName("frature_label_mouse");
		lab_StartPage.setStyleName("frature_label");
		lab_SunPage.setStyleName("frature_label");
		lab_StartPage.setText(PAGE_COUNT_CURRENTPAGE + "");
		lab_SunPage.setText("/" + PAGE_COUNT);

		labCloseAll.setStyleName("dialogClose");

		if (flag == 1) {
			currentPage(listFetureName, PAGE_COUNT_CURRENTPAGE);
			labNextPage.setVisible(true);
		} else if (flag == 0) {
			currentPage(listFetureName, PAGE_COUNT_CURRENTPAGE);
		}
		this.add(new Label("已打开的功能页面"), 10, 8);
		this.add(vpCont, 1, 31);
		
		// This label can only be clicked while not on the last page, because currentPage hides it
		// there, so the counter cannot pass PAGE_COUNT. The container is cleared first so the new
		// rows replace the old ones instead of being appended.
		labNextPage.addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				vpCont.clear();
				PAGE_COUNT_CURRENTPAGE += 1;
				lab_StartPage.setText(PAGE_COUNT_CURRENTPAGE + "");
				labLastPage.setVisible(true);
				currentPage(listFetureName, PAGE_COUNT_CURRENTPAGE);
			}
		});
		labNextPage.addMouseOverHandler(new MouseOverHandler() {

			@Override
			public void onMouseOver(MouseOverEvent event) {
				GWTUtils.setStyleAttribute(labNextPage.getElement(), "color", overColor);
			}
		});
		labNextPage.addMouseOutHandler(new MouseOutHandler() {
			@Override
			public void onMouseOut(MouseOutEvent event) {
				GWTUtils.setStyleAttribute(labNextPage.getElement(), "color", outColor);
			}
		});

		// This label is hidden on page 1, so the counter stays at 1 or more, and it is hidden
		// again as soon as the counter steps back to 1.
		labLastPage.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				vpCont.clear();
				PAGE_COUNT_CURRENTPAGE -= 1;
				lab_StartPage.setText(PAGE_COUNT_CURRENTPAGE + "");
				if (PAGE_COUNT_CURRENTPAGE == 1) {
					labLastPage.setVisible(false);
				}
				currentPage(listFetureName, PAGE_COUNT_CURRENTPAGE);
			}
		});
		labLastPage.addMouseOverHandler(new MouseOverHandler() {

			@Override
			public void onMouseOver(MouseOverEvent event) {
				GWTUtils.setStyleAttribute(labLastPage.getElement(), "color", overColor);
			}
		});
		labLastPage.addMouseOutHandler(new MouseOutHandler() {
			@Override
			public void onMouseOut(MouseOutEvent event) {
				GWTUtils.setStyleAttribute(labLastPage.getElement(), "color", outColor);
			}
		});
		
		labCloseAll.addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent arg0) {
				parentWnd.hide(true);
				// Closes all pages through removeModel, passing the fixed argument 9999 instead of
				// a list index.
				Portal.getDefault().removeModel(9999);
			}			
		});
		labCloseAll.addMouseOverHandler(new MouseOverHandler() {

			@Override
			public void onMouseOver(MouseOverEvent event) {
				GWTUtils.setStyleAttribute(labCloseAll.getElement(), "color", overColor);
			}
		});
		labCloseAll.addMouseOutHandler(new MouseOutHandler() {
			@Override
			public void onMouseOut(MouseOutEvent event) {
				GWTUtils.setStyleAttribute(labCloseAll.getElement(), "color", outColor);
			}
		});
	}

	/**
	 * Draws the rows of one 1-based page and then the footer. Page n covers indices (n-1)*8
	 * through (n-1)*8+7. For example, page 3 of 17 entries starts at index 16 and stops right
	 * after it.
	 */
	private void currentPage(final List<String> listFetureName, int numPage) {
		int start = (numPage - 1) * COUNT_LIST;
		int end = start + COUNT_LIST;

		for (int i = start; i < end; i++) {
			String moduleurl = listFetureName.get(i);
			String[] menuNameParts = moduleurl.split(",");
			String modulename = menuNameParts[menuNameParts.length - 1];

			final NovaLabel labFetureName = new NovaLabel(modulename);
			labFetureName.setStyleName("frature_label_style");
			labFetureName.setValue(moduleurl);
			// Holds the index into the full list, not the position on the page; the click handlers
			// parse it back to an int for the portal.
			labFetureName.setData(String.valueOf(i));
			

			labFetureName.addClickHandler(new ClickHandler() {
				@Override
				public void onClick(ClickEvent event) {
					parentWnd.hide(true);
					Portal.getDefault().activeModel(Integer.parseInt(labFetureName.getData()));
				}
			});

			// Two close icons are stacked at the same spot: the plain one shows by default, only
			// the hover one takes clicks, and mouseEvent swaps them.
			Image imgClose = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/more_windows_x.png"));
			imgClose.setStyleName("dialogClose");
			final Image imgClose1 = new Image(PublicVar.replaceResourcePath("portal/images/portal/homepage/more_windows_x_hover.png"));
			imgClose1.setStyleName("dialogClose");
			imgClose1.addClickHandler(new ClickHandler(){
				@Override
				public void onClick(ClickEvent args0) {
					parentWnd.hide(true);
					Portal.getDefault().removeModel(Integer.parseInt(labFetureName.getData()));
				}				
			});
			imgClose1.setVisible(false);
			AbsolutePanel panel = new AbsolutePanel();
			panel.setSize(CONTENT_PANEL_WIDTH - 2 + "px", "24px");
			// The add order fixes child indices 0, 1 and 2 (name, plain icon, hover icon), which
			// mouseEvent relies on.
			panel.add(labFetureName, 9, 6);
			panel.add(imgClose, CONTENT_PANEL_WIDTH - 23, 6);
			panel.add(imgClose1, CONTENT_PANEL_WIDTH - 23, 6);
			vpCont.add(panel);
			// Must come after panel.add above, because mouseEvent reads the label's parent.
			mouseEvent(labFetureName);

			// Stops at the list's last entry so a short final page does not read past the end.
			if (i == (listFetureName.size() - 1)) {
				break;
			}
		}

		lab_StartPage.setText(numPage + "");
		// The footer labels are added again on each redraw, which places them along the bottom
		// whatever page is shown.
		this.add(lab_StartPage, 10, 240);
		this.add(lab_SunPage, 15, 240);
		this.add(labCloseAll, 155, 240);

		// Page one of several shows only next, at x 45. Every other case puts previous at x 45 and
		// next at x 105.
		if (numPage == 1 && (PAGE_COUNT != numPage)) {
			this.add(labNextPage, 45, 240);
		} else {
			this.add(labLastPage, 45, 240);
			this.add(labNextPage, 105, 240);
		}

		// Next is hidden on the final page and shown on any other. Previous keeps the visibility
		// the constructor and handlers gave it.
		if (numPage == PAGE_COUNT) {
			labNextPage.setVisible(false);
		} else if (numPage != PAGE_COUNT) {
			labNextPage.setVisible(true);
		} else if (numPage == 1) {
			labLastPage.setVisible(false);
		} else if (numPage != 1) {
			labLastPage.setVisible(true);
		}
	}

	/**
	 * 功能名鼠标事件
	 */
	private void mouseEvent(final Label labName) {
		// The handlers go on the row panel, so hovering anywhere on the row, icons included,
		// triggers them.
		Widget container = labName.getParent();
		container.addDomHandler(new MouseOverHandler() {
			@Override
			public void onMouseOver(MouseOverEvent event) {
				// On mouse over, the label and the row switch to the underlined style and the
				// hover close icon (child 2) replaces the plain one (child 1). The out handler
				// below reverses each of these steps.
				labName.removeStyleName("frature_label_style");
				labName.setStyleName("frature_label_bule_underline");
				labName.getParent().removeStyleName("frature_label_style");
				labName.getParent().setStyleName("frature_label_bule_underline");
				((AbsolutePanel) labName.getParent()).getWidget(1).setVisible(false);
				((AbsolutePanel) labName.getParent()).getWidget(2).setVisible(true);
			}

		}, MouseOverEvent.getType());
		container.addDomHandler(new MouseOutHandler() {
			@Override
			public void onMouseOut(MouseOutEvent event) {
				labName.removeStyleName("frature_label_bule_underline");
				labName.setStyleName("frature_label_style");
				labName.getParent().removeStyleName("frature_label_bule_underline");
				labName.getParent().setStyleName("frature_label_style");
				((AbsolutePanel) labName.getParent()).getWidget(1).setVisible(true);
				((AbsolutePanel) labName.getParent()).getWidget(2).setVisible(false);
			}
		}, MouseOutEvent.getType());
	}
}
