/*
 * Builds the drop-down panel shown under a channel label. Each second-level entry that has
 * children becomes one row: a name cell from getSubMenu2 followed by a grid of third-level cells
 * from getSubMenu3. showSubMenu first lowers the column count until the widest estimated row fits
 * 1024-79 = 945 px, then builds the rows and gives them all the same width. Column widths are
 * estimated from character counts at 7 px per character plus 30 px. Clicking a third-level cell
 * opens a home-page scene through Portal.
 */
package com.calnotor.congou.portal.client.portal;

import com.calnotor.congou.portal.client.language.PortalResource;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.StringUtil;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二级菜单【ChannelMenu】的子菜单
 */
public class Menu extends VerticalPanel {
	/**
	 * Menu2所占的像素宽度
	 */
	public static int MENU2_WORD_WIDTH = 79;

	 /**
	 * Menu3中每个中文所占的像素数
	 */
	private int MENU3_WORD_WIDTH = 7;

	/**
	 * Menu3中每个中文按钮除中文以外的像素数
	 */
	private int MENU3_WORD_OTHER_WIDTH = 30;

	/**
	 * Menu3中列数的最大值
	 */
	private int MENU3_MAX_COL_NUM = 4;

	/**
	 * 子菜单的最大宽度
	 */
	private int MENU3_MAX_WIDTH = 1024 - MENU2_WORD_WIDTH;

	/**
	 * 子菜单的宽度
	 */
	private int menuWidth = 0;

	/**
	 * 取得子菜单的宽度
	 * 
	 * @return int Menu的宽度
	 */
	public int getMenuWidth() {
		return menuWidth;
	}

	/**
	 * 构造函数。在界面上显示主菜单和子菜单
	 * 
	 * @param lblChannel
	 *            主菜单Panel
	 * @param subMenu
	 *            menu信息
	 * @param userInfo
	 *            用户信息（包含企业id和用户id等信息）
	 */
	public Menu(Label lblChannel, List<HashMap<String, Object>> subMenu, HashMap<String, Object> userInfo) {
		// 设置Menu的风格
		this.setStyleName("channelMenu_bg");
		// 显示子菜单
		showSubMenu(lblChannel.getText(), subMenu, lblChannel.getAbsoluteLeft(), lblChannel.getAbsoluteTop(), userInfo);
	}

	/**
	 * 显示子菜单
	 * 
	 * @param mainMenuName
	 *            主菜单的名称
	 * @param subMenu
	 *            menu信息
	 * @param left
	 *            Menu2所在位置的Left 坐标
	 * @param top
	 *            Menu2所在位置的Top 坐标
	 * @param userInfo
	 *            用户信息（包含企业id和用户id等信息）
	 */
	private void showSubMenu(String mainMenuName, List<HashMap<String, Object>> subMenu, int left,
			int top, HashMap<String, Object> userInfo) {

		// Menu中风格的最大关键字名称字符数
		int keyMaxLength = StringUtil.getMaxMapValueLengthFromList(subMenu, "groupname");

		// 是否2级菜单的最后一项
		boolean isEnd2Menu = false;

		// 每列的最大词组数目
		int[] aMaxLength;

		// 计算每列的最大词组数目
		while (true) {
			// Column lengths are recomputed on each pass, because they depend on the current
			// column count.
			aMaxLength = StringUtil.getMaxLengthFromList(subMenu, "groupname",
					"child", MENU3_MAX_COL_NUM);

			// 取得最大词组数目
			int maxlen = -1;
			for (int i : aMaxLength) {
				if (i > maxlen)
					maxlen = i;
			}
			
			// 根据每列的最大词组数目计算每列的像素宽度。如果计算的结果小于本界面的宽度则跳出循环,否则减少一列
			if ((maxlen * MENU3_WORD_WIDTH + MENU3_WORD_OTHER_WIDTH) * MENU3_MAX_COL_NUM <= MENU3_MAX_WIDTH)
				break;
			// MENU3_MAX_COL_NUM is an instance field, so the reduced count also controls how
			// getSubMenu3 wraps cells. For example, a longest entry of 40 characters gives
			// (280+30)×4 = 1240 > 945 with 4 columns; with 3 columns the new lengths are tested
			// again.
			MENU3_MAX_COL_NUM--;
		}

		// 三级内容宽度
		StringBuffer sb = new StringBuffer();

		// 三级内容最大宽度
		int maxWidth = 0;

		// 显示子菜单
		for (int n = 0, i = 0; i < subMenu.size(); i++) {
			// Menu2的信息
			HashMap<String, Object> menuItem = subMenu.get(i);

			// Null entries and entries with no children add no row, so they do not advance the row
			// counter n or affect the alternating row styles.
			if (menuItem == null) {
				continue;
			}
        
			// Menu3的信息
			List<HashMap<String, String>> itemChilds = (List<HashMap<String, String>>) menuItem
					.get("child");

			// 如果有子菜单
			if (itemChilds != null && itemChilds.size() != 0) {
				// 取得菜单名
				String menuName2 = StringUtil.objectToString(menuItem.get("groupname"));
				// The comma-joined path, for example "Main,Sub", is passed down so that a click
				// can build the scene name.
				String fullMenuName = mainMenuName + "," + menuName2;

				if (i == subMenu.size() - 1)
					isEnd2Menu = true;

				// 放置1条子菜单的面板
				HorizontalPanel hpMenu2 = new HorizontalPanel();
				hpMenu2.setVerticalAlignment(ALIGN_MIDDLE);
				// 添加CSS风格
				if (n % 2 == 0)
					hpMenu2.setStyleName("channelMenu_row1_bg");
				else
					hpMenu2.setStyleName("channelMenu_row2_bg");

				// sb carries the row width out of getSubMenu3. It must be emptied first, otherwise
				// the appended digits would join the previous number.
				sb.delete(0, sb.length());

				// Menu2
				hpMenu2.add(getSubMenu2(menuName2, keyMaxLength));

				hpMenu2.add(getSubMenu3(itemChilds, aMaxLength, fullMenuName, userInfo, sb));
				// Keeps the widest third-level grid, capped at the 945 px limit.
				if (Integer.parseInt(sb.toString()) > maxWidth)
					maxWidth = Integer.parseInt(sb.toString());
				if (maxWidth > MENU3_MAX_WIDTH)
					maxWidth = MENU3_MAX_WIDTH;

				// 放置所有子菜单的面板
				VerticalPanel vpMenu2 = new VerticalPanel();
				vpMenu2.setVerticalAlignment(ALIGN_TOP);
				// 添加CSS风格
				if (n % 2 == 0)
					vpMenu2.setStyleName("channelMenu_row1_bg");
				else
					vpMenu2.setStyleName("channelMenu_row2_bg");

				vpMenu2.add(hpMenu2);

				// 行数
				n = n + 1;

				// 添加1条子菜单
				this.add(vpMenu2);
			}
		}

		// 计算并设置Menu的宽度
		menuWidth = MENU2_WORD_WIDTH + maxWidth;
		// Every row gets the same total width, 79 px for the name column plus the widest grid, so
		// that the backgrounds line up.
		for (int i = 0; i < this.getWidgetCount(); i++)
			this.getWidget(i).setWidth(menuWidth + "px");
	}

	/**
	 * 取得Menu2
	 * 
	 * @param menuName
	 *            菜单名称
	 * @param maxLength
	 *            菜单中风格的最大关键字名称字符数
	 * @return AbsolutePanel Menu2
	 */
	private AbsolutePanel getSubMenu2(String menuName, int maxLength) {
		// 放置Menu2的面板
		AbsolutePanel apMenu2 = new AbsolutePanel();
		// 显示子菜单名的标签
		Label lblMainMenu = new Label(menuName);
		lblMainMenu.setStyleName("channelMenu_Menu2");
		apMenu2.setStyleName("channelMenu_Menu2_bg");
		apMenu2.add(lblMainMenu, 15, 2);

		return apMenu2;
	}

	/**
	 * 取得Menu3
	 * 
	 * @param subMenu
	 *            Menu3的List
	 * @param aMaxLength
	 *            每列的最大词组数目
	 * @param fullMenuName
	 *            完整的menu名称,包含主菜单名称和Menu2名称
	 * @param userInfo
	 *            用户信息（包含企业id和用户id等信息）
	 * @param sb
	 *            Menu3的宽度
	 * @return VerticalPanel Menu3
	 */
	private VerticalPanel getSubMenu3(List<HashMap<String, String>> subMenu,
			int[] aMaxLength, String fullMenuName, Map<String, Object> userInfo,
			StringBuffer sb) {
		// 放置非Menu2块的面板
		VerticalPanel vpMenu3 = new VerticalPanel();

		// 放置1级菜单内容的面板
		HorizontalPanel hpMenu3 = new HorizontalPanel();

		int maxWidth = 0;
		int width = 0;

		// 显示内容
		for (int i = 0; i < subMenu.size(); i++) {
			// Starts a new line of cells every MENU3_MAX_COL_NUM items. Before that, it keeps the
			// finished line's width and resets the running width.
			if (i % MENU3_MAX_COL_NUM == 0) {
				hpMenu3 = new HorizontalPanel();
				vpMenu3.add(hpMenu3);

				if (width > maxWidth)
					maxWidth = width;
				width = 0;
			}

			// 最大列的词组数目
			final int maxColLength = aMaxLength[i % MENU3_MAX_COL_NUM];

			// 计算高度
			int menu3Height = 31;

			// 添加菜单按钮
			final int menu3Top = 10;
			// Each cell's width comes from its column's maximum length. For example, columns of 4,
			// 6 and 5 characters give 58+72+65 = 195 px for that line.
			hpMenu3.add(getSubMenu3Detail(subMenu.get(i), maxColLength, menu3Height, menu3Top, fullMenuName, userInfo));

			// 计算宽度
			width += maxColLength * MENU3_WORD_WIDTH + MENU3_WORD_OTHER_WIDTH;
		}

		if (width > maxWidth)
			maxWidth = width;
		// Appends the widest line in pixels to the caller's empty buffer.
		sb.append(maxWidth);

		return vpMenu3;
	}

	/**
	 * Menu3的详细内容
	 * 
	 * @param mapSubMenu
	 *            menu3对应的Map对象
	 * @param maxLength
	 *            菜单中风格的最大关键字名称字符数
	 * @param menu3Height
	 *            menu3的高度
	 * @param menu3Top
	 *            menu3文本内容的Top坐标
	 * @param fullMenuName
	 *            完整的menu名称,包含主菜单名称和菜单名称
	 * @param userInfo
	 *            用户信息（包含企业id和用户id等信息）
	 * @return AbsolutePanel
	 */
	private AbsolutePanel getSubMenu3Detail(Map<String,String> mapSubMenu,
			int maxLength, int menu3Height, int menu3Top, String fullMenuName,
			Map<String, Object> userInfo) {
		// 放置Menu3的面板
		AbsolutePanel apMenu3Detail = new AbsolutePanel();
		// Menu3的名称
		Label lblMenu3Detail = new Label(StringUtil.objectToString(mapSubMenu
				.get("groupname")));
		// Menu3名称的风格
		lblMenu3Detail.setStyleName("channelMenu_Menu3");
		// 设置Menu3按钮的大小
		apMenu3Detail.setWidth(maxLength * MENU3_WORD_WIDTH
				+ MENU3_WORD_OTHER_WIDTH + "px");
		// The cell width matches the amount added to the row width in getSubMenu3, so the row
		// estimate equals the cells actually drawn.
		apMenu3Detail.setHeight(menu3Height + "px");
		// 添加Label
		apMenu3Detail.add(lblMenu3Detail, 15, menu3Top);

		// 点击
		lblMenu3Detail.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				// The item map and the menu path are captured here, so each cell opens its own
				// scene.
				showSubMenuMsg(mapSubMenu, fullMenuName, userInfo);
			}
		});

		// 鼠标移动
		lblMenu3Detail.addMouseMoveHandler(new MouseMoveHandler() {
			public void onMouseMove(MouseMoveEvent event) {
				lblMenu3Detail.removeStyleName("channelMenu_Menu3");
				lblMenu3Detail.addStyleName("channelMenu_Menu3_MouseMove");
			}
		});

		// 鼠标移开
		lblMenu3Detail.addMouseOutHandler(new MouseOutHandler() {
			public void onMouseOut(MouseOutEvent event) {
				lblMenu3Detail.removeStyleName("channelMenu_Menu3_MouseMove");
				lblMenu3Detail.addStyleName("channelMenu_Menu3");
			}
		});

		return apMenu3Detail;
	}

	/**
	 * 更新显示区。
	 * 
	 * @param mapSubMenu
	 *            menu3相对应的Map对象
	 * @param fullMenuName
	 *            完整的menu名称,包含主菜单名称和Menu2名称
	 * @param userInfo
	 *            用户信息（包含企业id和用户id等信息）
	 */
	private void showSubMenuMsg(Map<String, String> mapSubMenu,
			String fullMenuName, Map<String, Object> userInfo) {
		String suffix = PortalResource.LANG.SceneModuleList_scene();
		// 场景信息
		List<Map<String,Object>> list = new ArrayList<Map<String, Object>>();
		Map<String,Object> map = new HashMap<String, Object>();
		// The scene name extends the path with the item name and a localized suffix, for example
		// "Main,Sub,Item" plus the suffix. It is sent as a single-entry list together with the
		// item's groupid.
		map.put("scenename", fullMenuName + "," + mapSubMenu.get("groupname") + suffix);
		map.put("groupid", mapSubMenu.get("groupid"));
		list.add(map);
		Portal.getDefault().showHomePage(PublicVar.getContent_Panel_Width(), "SCENE", list);
	}
}
