/*
 * Builds a collapsible to-do sidebar for the portal home page: a left menu column with two
 * sections (to-do items and messages) and a narrow right strip whose arrow image folds the whole
 * menu. The constructor builds both columns first, then fills the lists either from the Portal's
 * cached to-do and push lists or through the BPM request path. The refresh methods turn raw task
 * or message maps into display rows, while the detail methods turn rows into clickable labels
 * inside panels that are created once and cleared on later refreshes. Folding changes the current
 * width and pushes the remaining width to the nearest enclosing CTabPage.
 */
package com.calnotor.congou.portal.client.portal.homepage;

import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.portal.client.portal.CTabPage;
import com.calnotor.congou.portal.client.portal.Portal;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.StringUtil;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待办事项
 * 
 */
public class ToDoNav_old extends HorizontalPanel {

    private String TODO_TITLE = "待办事项";
    private int TODO_WIDTH_MAX = 211;
    private int TODO_WIDTH_MIN = 8;
    private int TODO_WIDTH_CUR = TODO_WIDTH_MAX;

    private int TODO_HEIGHT = 400;
    private int PUSH_HEIGHT = 202;
    /**
     * Pixel height of one list row; row limits are derived by dividing a section height by this
     * value.
     */
    private int SINGLE_HEIGHT = 24;
    private VerticalPanel vpTodoMenu = new VerticalPanel();
    private VerticalPanel vpTodoRight = new VerticalPanel();

    private VerticalPanel vpTodoList = null;
    private VerticalPanel vpPushList = null;

    
    /**
     * 设置高度
     * @param height
     */
    @Override
    public void setHeight(String height){
    	
    	// Sets the height on the two columns rather than on this outer panel, so the menu and the
    	// fold strip stay the same height.
    	vpTodoMenu.setHeight(height);
    	vpTodoRight.setHeight(height);
    }
    public ToDoNav_old(boolean bpm) {

        this.add(todoMenu());
        this.add(todoRight());

        // With bpm set, data comes from the BPM path instead of the lists the Portal already
        // holds.
        if (bpm) {
            getBpmTodo();
        } else {

            // 直接从Portal获取待办事项及消息
            this.refreshToDo(Portal.getDefault().getToDoList());
            this.refreshPush(Portal.getDefault().getPushList());
        }
    }

    private VerticalPanel todoRight() {

        vpTodoRight.setStyleName("homePage_todo_right");
        vpTodoRight.setVerticalAlignment(ALIGN_MIDDLE);

        // The image starts as the left-pointing arrow because the menu starts expanded;
        // flodClickEvent flips it on each click.
        final Image imgFlod = new Image("portal/images/portal/homepage/todo_fold_left.png");
        imgFlod.setStyleName("homePage_todo_foldimg");

        imgFlod.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                flodClickEvent(imgFlod);

            }
        });

        vpTodoRight.add(imgFlod);

        return vpTodoRight;
    }

    public int getToDoWidth() {
        return this.TODO_WIDTH_CUR;
    }

    public VerticalPanel getTodoMenu() {
        return vpTodoMenu;
    }

    /**
     * Toggles the menu column and keeps the shared width in step: e.g. with a content width of
     * 1200, expanding gives the tab page 1200-211=989 and folding gives 1200-8=1192.
     */
    private void flodClickEvent(Image imgFlod) {

        if (vpTodoMenu.isVisible()) {

            vpTodoMenu.setVisible(false);
            imgFlod.setUrl("portal/images/portal/homepage/todo_fold_right.png");
            // 模块宽度跟随变化
            TODO_WIDTH_CUR = TODO_WIDTH_MIN;
            resizeRightModulePageWidth(PublicVar.getContent_Panel_Width() - TODO_WIDTH_CUR);
        } else {
            vpTodoMenu.setVisible(true);
            imgFlod.setUrl("portal/images/portal/homepage/todo_fold_left.png");
            // 模块宽度跟随变化
            TODO_WIDTH_CUR = TODO_WIDTH_MAX;
            resizeRightModulePageWidth(PublicVar.getContent_Panel_Width() - TODO_WIDTH_CUR);
        }
    }

    /**
     * 待办事项展开时，隐藏模块的展开区域需要同步改变！！！
     * 
     * @param righitwidth
     */
    public void resizeRightModulePageWidth(int righitwidth) {
        // Walks up the widget tree to the first CTabPage ancestor and stops there; if none is
        // found the loop ends at the root and nothing is resized.
        Widget w = this;
        do {
            w = w.getParent();
            if (w != null && w instanceof CTabPage) {
                ((CTabPage) w).setRightModulePageWidth(righitwidth);
                break;
            }
        } while (w != null);
    }

    /*
     * 待办事项menu
     */
    private VerticalPanel todoMenu() {

        vpTodoMenu.setStyleName("homePage_todo_menu");

        TODO_HEIGHT = (Portal.getDefault().getHomePageHeight() - 16 - 28 - 28 - 28) / 3 * 2;
        PUSH_HEIGHT = Portal.getDefault().getHomePageHeight() - 16 - 28 - 28 - 28 - TODO_HEIGHT;
        VerticalPanel vpTodoMenutmp = new VerticalPanel();
        vpTodoMenutmp.setSpacing(4);
        vpTodoMenutmp.add(todoTitle());
        // The style number only selects the content: 1 builds the to-do list, any other value
        // builds the message area.
        vpTodoMenutmp.add(todoMainMenu("单据处理", 1, TODO_HEIGHT));
        vpTodoMenutmp.add(todoMainMenu("消息处理", 2, PUSH_HEIGHT));

        vpTodoMenu.add(vpTodoMenutmp);

        return vpTodoMenu;
    }

    private HorizontalPanel todoTitle() {

        HorizontalPanel hpTodoTitle = new HorizontalPanel();
        hpTodoTitle.setStyleName("homePage_todo_title_bg");

        return hpTodoTitle;
    }

    private VerticalPanel todoMainMenu(String todoMainMenu, int styleNum, int height) {

        HorizontalPanel hpTodoMainMenuTitle = new HorizontalPanel();
        hpTodoMainMenuTitle.setStyleName("homePage_todo_MainMenuTitle_bg");

        Label lblTodoMainMenu = new Label(todoMainMenu);
        lblTodoMainMenu.setStyleName("homePage_todo_MainMenu");
        hpTodoMainMenuTitle.add(lblTodoMainMenu);

        final Image imgMenuFlod = new Image("portal/images/portal/homepage/todo_up.png");
        imgMenuFlod.setStyleName("homePage_todo_MainMenu_imgdowm");

        HorizontalPanel hpTodoMainMenuFold = new HorizontalPanel();
        hpTodoMainMenuFold.setHorizontalAlignment(ALIGN_RIGHT);
        hpTodoMainMenuFold.setStyleName("homePage_todo_MainMenu_Flod");
        hpTodoMainMenuFold.add(imgMenuFlod);

        HorizontalPanel hpTodoMainMenu = new HorizontalPanel();
        hpTodoMainMenu.setStyleName("homePage_todo_MainMenu_bg1");
        hpTodoMainMenu.add(hpTodoMainMenuTitle);
        hpTodoMainMenu.add(hpTodoMainMenuFold);

        final VerticalPanel vpTodoDetail = new VerticalPanel();
        // Fixing the detail height here is what the row limits in refreshToDo and refreshPush are
        // computed against.
        vpTodoDetail.setHeight(height + "px");
        // 添加默认detail
        if (styleNum == 1) {
            vpTodoDetail.add(todoDetail(null));
        } else {
            // When a push URL is configured, messages are shown in an iframe and vpPushList is
            // never created in this method.
            if (!StringUtil.isEmpty(PublicVar.PUSHURL)) {
                int width = 168;

                // Fills the URL placeholders with the session token, user id and iframe size; e.g.
                // height 200 gives an iframe 168px wide and 200px high.
                String url = PublicVar.PUSHURL.replace("{token}", PublicVar.TOKEN);
                url = url.replace("{userid}", PublicVar.USERID);
                url = url.replace("{width}", String.valueOf(width));
                url = url.replace("{height}", String.valueOf(height));

                String ifram = "<iframe width='" + width + "px' height='" + height + "px' frameborder=0 scrolling=auto src=" + url + "></iframe>";
                HTML html = new HTML(ifram);
                vpTodoDetail.add(html);
            } else {
                vpTodoDetail.add(pushDetail(null));
            }
        }

        // The arrow and the section label share one handler so either click toggles the same
        // detail panel.
        imgMenuFlod.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                menuFlodClickEvent(imgMenuFlod, vpTodoDetail);
            }
        });

        lblTodoMainMenu.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                menuFlodClickEvent(imgMenuFlod, vpTodoDetail);
            }
        });

        VerticalPanel vpTodoMenu = new VerticalPanel();
        vpTodoMenu.add(hpTodoMainMenu);
        vpTodoMenu.add(vpTodoDetail);

        return vpTodoMenu;
    }

    private void menuFlodClickEvent(Image imgFile, VerticalPanel vpDetail) {
        // Visibility of the detail panel is the only state; the arrow URL is derived from it on
        // each toggle.
        if (vpDetail.isVisible()) {
            vpDetail.setVisible(false);
            imgFile.setUrl(PublicVar.replaceResourcePath("portal/images/portal/homepage/todo_down.png"));
        } else {
            vpDetail.setVisible(true);
            imgFile.setUrl(PublicVar.replaceResourcePath("portal/images/portal/homepage/todo_up.png"));
        }
    }

    /**
     * Each row map must carry a non-null "title"; rows with "detail" open the full list on the
     * home page, rows with "info" open that single task, and a null list just leaves the panel
     * empty.
     */
    private VerticalPanel todoDetail(List<HashMap<String, Object>> lstDetail) {

        if (vpTodoList == null) {
            vpTodoList = new VerticalPanel();
            vpTodoList.setStyleName("homePage_todo_detail_bg");
        } else {
            vpTodoList.clear();
        }

        for (int i = 0; lstDetail != null && i < lstDetail.size(); i++) {
            final HashMap<String, Object> map = lstDetail.get(i);
            String title = map.get("title").toString();
            Label lblTitle = new Label(title);
            // Present only when the grouped title was reformatted, so the tooltip shows the full
            // process name.
            if (map.containsKey("title_original")) {
                lblTitle.setTitle((String) map.get("title_original"));
            }
            lblTitle.setStyleName("homePage_todo_detail");
            mouseStyleEvent(lblTitle);

            lblTitle.addClickHandler(new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                    if (map.containsKey("detail")) {
                        Portal.getDefault().showHomePage(PublicVar.getContent_Panel_Width(), "TODO", (List<Map<String, Object>>) map.get("detail"));
                    } else if (map.containsKey("info")) {
                        Portal.getDefault().execToDoModule((Map<String, Object>) map.get("info"));
                    }
                }
            });
            vpTodoList.add(lblTitle);
        }

        return vpTodoList;
    }

    /**
     * setStyleName replaces all style names, so hover and leave swap between exactly the two
     * detail styles.
     */
    private void mouseStyleEvent(final Label labName) {
        // 鼠标悬停高亮事件
        labName.addMouseOverHandler(new MouseOverHandler() {
            @Override
            public void onMouseOver(MouseOverEvent event) {
                labName.removeStyleName("homePage_todo_detail");
                labName.setStyleName("homePage_todo_detailon");
            }
        });
        labName.addMouseOutHandler(new MouseOutHandler() {
            @Override
            public void onMouseOut(MouseOutEvent event) {
                labName.removeStyleName("homePage_todo_detailon");
                labName.setStyleName("homePage_todo_detail");
            }
        });
    }

    private VerticalPanel pushDetail(List<HashMap<String, Object>> lstDetail) {

        if (vpPushList == null) {
            vpPushList = new VerticalPanel();
            vpPushList.setStyleName("homePage_todo_detail_bg");
        } else {
            vpPushList.clear();
        }

        for (int i = 0; lstDetail != null && i < lstDetail.size(); i++) {
            final HashMap<String, Object> map = lstDetail.get(i);
            String title = map.get("title").toString();
            Label lblTitle = new Label(title);
            lblTitle.setStyleName("homePage_todo_detail");
            mouseStyleEvent(lblTitle);

            lblTitle.addClickHandler(new ClickHandler() {
                @Override
                public void onClick(ClickEvent event) {
                    if (map.containsKey("detail")) {
                        Portal.getDefault().showHomePage(PublicVar.getContent_Panel_Width(), "PUSH", (List<Map<String, Object>>) map.get("detail"));
                    } else if (map.containsKey("info")) {
                        Portal.getDefault().execPushMsg((Map<String, Object>) map.get("info"));
                    }
                }
            });
            vpPushList.add(lblTitle);
        }

        return vpPushList;
    }

    public void getBpmTodo() {
        // A negative to-do interval skips the to-do request and goes straight to the message path.
        if (PublicVar.TODOINTERVAL < 0) {
            getPushMsg();
            return;
        }

        HashMap<String, Object> bpmMap = new HashMap<String, Object>();
        // Role id is the user's role with the BPM role suffix appended; page 0 with size 1000 asks
        // for one large page.
        bpmMap.put("roleid", PublicDefine.getRoleId() + PublicVar.TESBPMROLE);
        bpmMap.put("page", "0");
        bpmMap.put("pagesize", "1000");

        ClientData clientData = new ClientData();
        clientData.addMapToJson("BPMINDATA", bpmMap);
        clientData.toJSONString();

    }

    /**
     * 刷新bpm待办事项 <br>
     * 
     * @param lstTask
     */
    private void refreshToDo(List<Map<String, Object>> lstTask) {
        // An empty or null task list only clears the existing rows; it does not show any
        // placeholder text.
        if (lstTask == null || lstTask.size() == 0) {
            vpTodoList.clear();
            return;
        }

        List<HashMap<String, Object>> lstTodo = new ArrayList<HashMap<String, Object>>();

        // Two display modes: one row per task, or one row per process name with a count.
        if (!PublicVar.TODOGROUPMODE) {
            int maxrow = (TODO_HEIGHT / SINGLE_HEIGHT) / 2;
            for (int i = 0; i < lstTask.size(); i++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                // When there are more tasks than rows, the slot at index maxrow-1 becomes the
                // "more" row carrying the whole task list, so with maxrow 8 at most 7 tasks plus
                // "更多..." are shown.
                if (lstTask.size() > maxrow && i >= (maxrow - 1)) {
                    map.put("title", "更多...");// 最后一个换成更多...
                    map.put("detail", lstTask);
                    lstTodo.add(map);
                    break;
                }

                // 处理待办事项排序，以提高直观性
                map.put("title", (String) lstTask.get(i).get("processname") + "\n" + (String) lstTask.get(i).get("billno"));
                map.put("info", lstTask.get(i));

                // Ordering uses only the first character of the process name; an empty name sorts
                // as the empty string, which precedes any other key.
                String sortkey = StringUtil.isEmpty((String) lstTask.get(i).get("processname")) ? "" : ((String) lstTask.get(i).get("processname")).substring(0, 1);
                boolean insert = false;

                // Insertion sort: the new row goes before the first existing row whose title
                // starts with a larger character, so rows with equal first characters keep their
                // arrival order; the "more" row is appended last after the break.
                for (int n = 0; n < lstTodo.size(); n++) {
                    String sortkey1 = (String) lstTodo.get(n).get("title");
                    sortkey1 = StringUtil.isEmpty(sortkey1) ? "" : sortkey1.substring(0, 1);
                    // 向前插入
                    if (sortkey.compareTo(sortkey1) < 0) {
                        lstTodo.add(n, map);
                        insert = true;
                        break;
                    }
                }

                if (!insert) {
                    lstTodo.add(map);
                }
            }
        } else {
            try {

                // Groups tasks by their "processname" value; each key maps to the list of tasks
                // with that name.
                Map<String, Object> bpmCollectMap = StringUtil.splitListMapObjectToHashMap(lstTask, "processname");
                // Grouped rows are one line high, so the full quotient is used; e.g. 400/24 gives
                // 16 groups.
                int maxrow = TODO_HEIGHT / SINGLE_HEIGHT;
                int group = 0;

                for (String key : bpmCollectMap.keySet()) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // The "more" row here carries the ungrouped task list, not the remaining
                    // groups.
                    if (bpmCollectMap.keySet().size() > maxrow && group >= (maxrow - 1)) {
                        map.put("title", "更多...");// 最后一个换成更多...
                        map.put("detail", lstTask);
                        lstTodo.add(map);
                        break;
                    }

                    List<Map<String, Object>> lstDetail = (List<Map<String, Object>>) bpmCollectMap.get(key);
                    String count = String.valueOf(lstDetail.size());

                    // 流程名称字段定长
                    String s = StringUtil.alignString(key, 21 - count.length());
                    map.put("title", s + " 【" + count + "】"); // 即需展示任务类型及统计条数（如采购申请：3条）
                    map.put("detail", lstDetail);

                    // 若标题被调整，则保存原始名称
                    if (!s.equals(key)) {
                        map.put("title_original", key);
                    }

                    // Sorted by the first character of the process name, the same way as per-task
                    // rows.
                    String sortkey = StringUtil.isEmpty(key) ? "" : key.substring(0, 1);
                    boolean insert = false;
                    for (int n = 0; n < lstTodo.size(); n++) {
                        String sortkey1 = (String) lstTodo.get(n).get("title");
                        sortkey1 = StringUtil.isEmpty(sortkey1) ? "" : sortkey1.substring(0, 1);
                        // 向前插入
                        if (sortkey.compareTo(sortkey1) < 0) {
                            lstTodo.add(n, map);
                            insert = true;
                            break;
                        }
                    }

                    if (!insert) {
                        lstTodo.add(map);
                    }
                    group++;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        todoDetail(lstTodo);
    }

    private void getPushMsg() {

        // A negative push interval turns message loading off entirely.
        if (PublicVar.PUSHINTERVAL < 0) {
            return;
        }

        HashMap<String, Object> bpmMap = new HashMap<String, Object>();

        // The wait indicator is shown before the requests are built and hidden at the end.
        PublicDefine.ShowWait(true);

        try {
            bpmMap.put("userId", PublicDefine.GetUserID());
            ClientData unreaddata = new ClientData();
            unreaddata.addMapToJson("MCINDATA", bpmMap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        bpmMap.clear();

        bpmMap.put("userId", PublicDefine.GetUserID());
        bpmMap.put("pageIndex", "0");
        // Requests the first page of 11 messages for the current user.
        bpmMap.put("pageSize", "11");

        ClientData clientData = new ClientData();
        clientData.addMapToJson("MCINDATA", bpmMap);
        clientData.toJSONString();

        PublicDefine.ShowWait(false);
    }

    /**
     * vpPushList is null when messages are shown in the iframe, hence the null check before
     * clearing.
     */
    private void refreshPush(List<Map<String, Object>> lstMsg) {
        if (lstMsg == null || lstMsg.size() == 0) {
            if (vpPushList != null) {
                vpPushList.clear();
            }
            return;
        }
        // 24高
        int maxrow = PUSH_HEIGHT / SINGLE_HEIGHT;
        List<HashMap<String, Object>> lstPush = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < lstMsg.size(); i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            if (lstMsg.size() > maxrow && i >= (maxrow - 1)) {
                map.put("title", "更多...");// 最后一个换成更多...
                map.put("detail", lstMsg);
                lstPush.add(map);
                break;
            }
            // 消息字段定长 20
            map.put("title", StringUtil.alignString((String) lstMsg.get(i).get("title"), 20));
            map.put("info", lstMsg.get(i));
            lstPush.add(map);
        }

        pushDetail(lstPush);
    }
}
