/*
 * Handles reading, saving and deleting enterprise records, database node (DBNODE) records with
 * their resource rows, and main page (MAINPAGE) records with their resource rows, and rebuilds the
 * database routing table, all through the request/response wrapper ClientData. Read methods check
 * the request, build a query map from each request dataset, run mapper statements from the
 * "runtime.table" namespace and add each result as a named data table to the response. Save
 * methods convert the client message into per-table insert, update and delete lists. When delete
 * rows are present, they pass the whole request to the matching delete method; otherwise they
 * write every change inside the request's transaction. Saving a new enterprise also creates its
 * default administrator role, post, user account and menu copies. Each method ends by setting
 * return code 0, or returns the result of returnError when an Exception is caught.
 */
package com.calnotor.congou.portal.esb.component;

import com.calnotor.congou.base.datacore.DataSave;
import com.calnotor.congou.base.languages.PublicDefine;
import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.component.util.ComponentUtils;
import com.calnotor.congou.component.util.UniqueID;
import com.calnotor.congou.core.jsonStructure.StructDataSet;
import com.calnotor.congou.core.jsonStructure.StructRowItem;
import com.calnotor.congou.core.util.NewHashMap;
import com.calnotor.congou.core.util.Utils;
import com.calnotor.congou.dal.datbaserouting.DataBaseRouting;
import com.calnotor.congou.dal.service.DataBaseOperService;
import com.calnotor.congou.dal.tx.TransactionManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each public method returns either the incoming uidata filled with result tables and return code
 * 0, or a separate error object. Read methods close their database session in finally. Write
 * methods commit with finish, then set the transaction variable to null, so the finally block
 * rolls back only when that point was never reached.
 */
public class EnterpriseImpl extends BasicComponent implements Enterprise {

    /**
     * Lists enterprises. Each request dataset becomes one select_Enterprise query, and its rows
     * are returned under that dataset's table name. With no datasets, the query runs with an empty
     * map and its rows are returned as "ENTERPRISE".
     */
    @Override
    public ClientData getEnterprise(ClientData uidata) throws Throwable {
        DataBaseOperService db = null;
        try {
            // A non-null result is a ready-made error response and is returned unchanged. This
            // happens before db is assigned, so the finally block has no session to close.
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null)
                return err;
            uidata.setBaseOper(this);
            db = getDbOperByClientData(uidata);
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            // map实例
            Map<String, Object> map = new NewHashMap();
            // The same map is reused for every dataset and cleared first each time, so one
            // dataset's criteria never carry into the next query.
            if (reqdata != null && reqdata.size() > 0) {
                for (StructDataSet ds : reqdata) {
                    String table = ds.getDatatable();
                    map.clear();
                    getQuery().setQueryMap(ds, map);
                    List<Map<String, Object>> lst = db.select("runtime.table", "select_Enterprise", map);
                    uidata.getRtnClass().addDataTable(table, lst);
                }
            } else {
                // The map is still empty here, so select_Enterprise runs without any criteria
                // taken from the request.
                List<Map<String, Object>> lst = db.select("runtime.table", "select_Enterprise", map);
                uidata.getRtnClass().addDataTable("ENTERPRISE", lst);
            }
            // The code is set only after every query succeeded. Any Exception skips this line and
            // returns the result of returnError with the exception's message.
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        } catch (Exception e) {
            // Only Exception is caught. Other Throwables leave through the throws clause, and the
            // finally block still closes the session.
            getLoger().error(e);
            return super.returnError(e.getMessage());
        } finally {
            // db stays null when the request check failed or getDbOperByClientData threw, so only
            // a session that was actually obtained is closed.
            if (db != null)
                db.closeSqlSession();
        }
    }

    /**
     * Returns one enterprise together with its administrator accounts. Only the first request
     * dataset is used. An empty dataset list produces no tables, only return code 0.
     */
    @Override
    public ClientData getEnterpriseInfo(ClientData uidata) throws Throwable {
        DataBaseOperService db = null;
        try {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null)
                return err;
            uidata.setBaseOper(this);
            db = getDbOperByClientData(uidata);
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            // map实例
            Map<String, Object> map = new NewHashMap();
            for (Iterator<StructDataSet> iterator = reqdata.iterator(); iterator.hasNext();) {
                StructDataSet ds = iterator.next();
                String table = ds.getDatatable();
                map.clear();
                getQuery().setQueryMap(ds, map);
                List<Map<String, Object>> lst = db.select("runtime.table", "select_Enterprise", map);
                uidata.getRtnClass().addDataTable(table, lst);
                // The admin lookup is keyed by the first returned row's entid only. If the
                // enterprise query returns three rows, only the first row's accounts appear under
                // "USERACCOUNT".
                if (lst != null && lst.size() > 0) {
                    map.clear();
                    map.put("entid", lst.get(0).get("entid"));
                    lst = db.select("runtime.enterprise", "select_EnterpriseAdminUser", map);
                    uidata.getRtnClass().addDataTable("USERACCOUNT", lst);
                }
                // This unconditional break stops the loop after the first dataset. Any further
                // datasets in the request are ignored.
                break;
            }
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        } catch (Exception e) {
            getLoger().error(e);
            return super.returnError(e.getMessage());
        } finally {
            if (db != null)
                db.closeSqlSession();
        }
    }

    /**
     * Saves enterprise rows. It applies updates first, then creates each new enterprise together
     * with its default role, post, admin user, user-post link, copied admin menus and role
     * resources. All of this runs in one transaction, so a failure on any row undoes the whole
     * request.
     */
    @Override
    public ClientData saveEnterpriseInfo(ClientData uidata) throws Throwable {
        TransactionManager tx = null;
        try {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null)
                return err;
            uidata.setBaseOper(this);
            DataSave da = getSave();
            Map<String, Object> datatableMap = null;
            String table = "ENTERPRISE";
            // The result is keyed by table name. Each entry is a map holding "deleteList",
            // "updateList" and "insertList" row lists, and the code below reads each of them.
            Map<String, Object> dataSetMapAll = da.structMsgToDBMap(uidata.getClientMsg(), table);
            // 处理前端删除操作
            datatableMap = (Map<String, Object>) dataSetMapAll.get(table);
            // Fails before any transaction starts when the message has no ENTERPRISE rows.
            if (datatableMap == null)
                return super.returnError(PublicDefine.trans("[{0}]数据为空", new Object[]{table, uidata}));
            List<Map<String, Object>> deleteList = (List<Map<String, Object>>) datatableMap.get("deleteList");
            // Any delete row sends the whole request to deleteEnterpriseInfo. Updates and inserts
            // sent in the same request are then not applied.
            if (deleteList != null && !deleteList.isEmpty()) {
                return deleteEnterpriseInfo(uidata);
            }
            // The transaction comes from the request itself, and begin is called only after the
            // database service has been obtained.
            tx = uidata.getDbTrans();
            // 数据库连接池对象
            DataBaseOperService db = getDbOperByClientData(uidata);
            // 数据库开启事务
            tx.begin();
            // Updates run before the inserts below, in the same transaction, so a later insert
            // failure also rolls back these updates.
            List<Map<String, Object>> updateList = (List<Map<String, Object>>) datatableMap.get("updateList");
            if (updateList != null && !updateList.isEmpty()) {
                for (Map<String, Object> map : updateList)
                    db.update("runtime.table", "update_Enterprise", map, false);
            }
            List<Map<String, Object>> insertList = (List<Map<String, Object>>) datatableMap.get("insertList");
            // 判断list是否为空
            if (insertList != null && !insertList.isEmpty()) {
                for (Map<String, Object> entmap : insertList) {
                    // Runs select_CheckEnterpriseExist with each insert row as its criteria. Any
                    // match returns an error while tx is still set, so the finally block rolls
                    // back everything written so far, including enterprises inserted earlier in
                    // this loop.
                    List<Map<String, Object>> entlist = db.select("runtime.enterprise", "select_CheckEnterpriseExist",
                            entmap);
                    if (entlist != null && entlist.size() > 0)
                        return super.returnError(PublicDefine.trans("企业资料重复", new Object[]{uidata}));
                    // map实例
                    Map<String, Object> map = new NewHashMap();
                    // 判断 map是否包含指定键值
                    if (!entmap.containsKey("entid")) {
                        // A new entid is generated only when the row lacks one. It is echoed to
                        // the client in the ENTERPRISE result and written back into entmap, so the
                        // enterprise insert and every default record below share it. A
                        // client-supplied entid is not echoed.
                        map.put("entid", UniqueID.getUniqueID());
                        uidata.getRtnClass().addDataTable(table, map);
                        entmap.put("entid", map.get("entid"));
                    }
                    // entmap now always holds the entid, so every later child record uses
                    // entmap.get("entid").
                    db.insert("runtime.table", "insert_Enterprise", entmap, true);
                    // 自动设置了缺省菜单及设置
                    BigDecimal roleid = UniqueID.getUniqueID();
                    map.clear();
                    map.put("roleid", roleid);
                    map.put("rolecode", "0");
                    map.put("rolename", "企业管理员");
                    map.put("rolescode", "0");
                    map.put("rolesname", "企业管理员");
                    map.put("roledesc", "具有本企业管理控制台的全部功能");
                    map.put("roletypeid", 0);
                    map.put("orglevelid", 0);
                    map.put("approvalamt", 0);
                    map.put("amtuom", 0);
                    map.put("entid", entmap.get("entid"));
                    db.insert("runtime.table", "insert_Roles", map, true);
                    // The default post points to the role created above. Its orgid reuses the
                    // enterprise ID, as the existing comment says.
                    BigDecimal postid = UniqueID.getUniqueID();
                    map.clear();
                    map.put("postid", postid);
                    map.put("postcode", "0");
                    map.put("postname", "企业管理员");
                    map.put("postscode", "0");
                    map.put("postsname", "企业管理员");
                    map.put("postdesc", "具有本企业管理控制台的全部功能");
                    // 默认组织机构以企业ID为准
                    map.put("orgid", entmap.get("entid"));
                    map.put("roleid", roleid);
                    map.put("deptid", 0);
                    map.put("entid", entmap.get("entid"));
                    db.insert("runtime.table", "insert_Posts", map, true);
                    Map<String, Object> usermap = null;
                    // Admin credentials may come from the request's USERACCOUNT dataset, where
                    // only the first row is read. When that dataset is missing, or it lacks
                    // usercode or passwd, each missing value defaults to "admin".
                    StructDataSet userdata = uidata.getDataTableData("USERACCOUNT");
                    if (userdata != null) {
                        usermap = ComponentUtils.convertStructRowItemToMap(userdata.getFields(),
                                (StructRowItem) userdata.getRows().get(0));
                    }
                    if (usermap == null) {
                        usermap = new HashMap<String, Object>();
                    }
                    if (!usermap.containsKey("usercode")) {
                        usermap.put("usercode", "admin");
                    }
                    if (!usermap.containsKey("passwd")) {
                        usermap.put("passwd", "admin");
                    }
                    // Only the user's new ID is kept for the response and the user-post link; the
                    // other account values go to the insert alone.
                    BigDecimal userid = UniqueID.getUniqueID();
                    map.clear();
                    map.put("userid", userid);
                    map.put("usercode", usermap.get("usercode"));
                    map.put("username", "企业管理员");
                    map.put("usertypeid", 0);
                    map.put("deptid", 0);
                    // The password is stored as the result of getMD5Str applied to its string
                    // form, never as the raw text.
                    map.put("passwd", getMD5Str(usermap.get("passwd").toString()));
                    map.put("entid", entmap.get("entid"));
                    db.insert("runtime.table", "insert_UserAccount", map, true);
                    // 返回企业UserID
                    map.clear();
                    map.put("userid", userid);
                    // The response gets a USERACCOUNT table holding only the new userid, so the
                    // caller learns the generated ID.
                    uidata.getRtnClass().addDataTable("USERACCOUNT", map);
                    map.clear();
                    // Links the new user, post and role with department 0 and open start and end
                    // dates.
                    map.put("seqno", UniqueID.getUniqueID());
                    map.put("userid", userid);
                    map.put("postid", postid);
                    map.put("roleid", roleid);
                    map.put("deptid", 0);
                    map.put("startdate", null);
                    map.put("enddate", null);
                    map.put("entid", entmap.get("entid"));
                    db.insert("runtime.table", "insert_UserPost", map, true);
                    // 按默认的企业默认菜单初始化
                    List<Map<String, Object>> adminmodulegroup = db.select("runtime.module",
                            "select_ModuleGroupForAdmin", null);
                    // Pre-allocates one new group ID per template group, matched by index i. An
                    // empty template list allocates none and copies no menus.
                    List<BigDecimal> groupids = UniqueID.getUniqueIDArray(adminmodulegroup.size());
                    for (int i = 0; i < adminmodulegroup.size(); ++i) {
                        Map<String, Object> modulegroup = adminmodulegroup.get(i);
                        // The template's own entid and groupid are read before the row is
                        // overwritten below, because the item lookup at the next query must use
                        // the template keys, not the new ones.
                        Object entid = modulegroup.get("entid");
                        Object groupid = modulegroup.get("groupid");
                        // The template row map itself is reused as the insert parameter. Its keys
                        // are replaced with the new group ID and enterprise, and its timestamps
                        // are removed so they are not passed to the insert.
                        modulegroup.put("groupid", groupids.get(i));
                        modulegroup.put("entid", entmap.get("entid"));
                        modulegroup.remove("createtime");
                        modulegroup.remove("modifytime");
                        db.insert("runtime.table", "insert_ModuleGroup", modulegroup, true);
                        map.clear();
                        map.put("entid", entid);
                        map.put("groupid", groupid);
                        // 从对应模块中获取定义的组菜单对应的模块项信息
                        List<Map<String, Object>> lst = db.select("runtime.table", "select_ModuleGroupItems", map);
                        // 赋予顶级菜单的资源为管理员角色
                        for (int j = 0; lst != null && j < lst.size(); ++j) {
                            Map<String, Object> itemmap = lst.get(j);
                            // 获取该模块的定义的详细信息
                            map.clear();
                            map.put("entid", entid);
                            map.put("moduleid", itemmap.get("moduleid"));
                            // Module definitions are read under the template's entid. Each copy
                            // gets a fresh moduleid and the new entid before it is inserted.
                            List<Map<String, Object>> modulelst = db.select("runtime.table", "select_Module", map);
                            // 重新建立菜单中的功能项定义
                            for (int n = 0; modulelst != null && n < modulelst.size(); ++n) {
                                Map<String, Object> modulemap = modulelst.get(n);
                                // 重新设置模块ID
                                modulemap.put("moduleid", UniqueID.getUniqueID());
                                modulemap.put("entid", entmap.get("entid"));
                                // The item's moduleid is overwritten with each copy's new ID. If
                                // select_Module returns two rows, the item ends up pointing at the
                                // second copy only.
                                itemmap.put("moduleid", modulemap.get("moduleid"));
                                db.insert("runtime.table", "insert_Module", modulemap, true);
                            }
                            // 重新建立模块项与功能项
                            itemmap.put("seqno", UniqueID.getUniqueID());
                            // 重新建定义模块项的从属关系
                            itemmap.put("groupid", modulegroup.get("groupid"));
                            itemmap.put("entid", modulegroup.get("entid"));
                            itemmap.remove("createtime");
                            itemmap.remove("modifytime");
                            db.insert("runtime.table", "insert_ModuleGroupItems", itemmap, true);
                            // Only the first item of each group adds a SCENE resource that grants
                            // the role the new group. A template group with no items therefore
                            // gives the role no SCENE entry.
                            if (j == 0) {
                                map.clear();
                                map.put("seqno", UniqueID.getUniqueID());
                                map.put("roleid", roleid);
                                map.put("rolerestypeid", 0);
                                map.put("reskeyword", "SCENE");
                                map.put("dataid", modulegroup.get("groupid"));
                                map.put("entid", modulegroup.get("entid"));
                                db.insert("runtime.table", "insert_RolesRES", map, true);
                            }
                            // 赋予新的默认管理员角色对应于模块组计算的菜单
                            // 这个要处理下，俩次模块组产生的菜单一样，就不能只是用简单的判断产生了
                            map.clear();
                            map.put("entid", modulegroup.get("entid"));
                            map.put("roleid", roleid);
                            map.put("reskeyword", "MODULE");
                            map.put("dataid", itemmap.get("moduleid"));
                            // Checks whether the role already has this module as a MODULE resource
                            // before adding it.
                            List<Map<String, Object>> itemlst = db.select("runtime.table", "select_RolesRES", map);
                            // An insert happens only when the check returned an empty, non-null
                            // list. A null result skips the insert.
                            if ((itemlst != null && itemlst.size() <= 0)) {
                                map.clear();
                                map.put("seqno", UniqueID.getUniqueID());
                                map.put("roleid", roleid);
                                map.put("rolerestypeid", 0);
                                map.put("reskeyword", "MODULE");
                                map.put("dataid", itemmap.get("moduleid"));
                                map.put("entid", modulegroup.get("entid"));
                                db.insert("runtime.table", "insert_RolesRES", map, true);
                            }
                        }
                    }
                    // Runs once per new enterprise, after all of its inserts have been issued.
                    db.executeBatch();
                }
            }
            // 数据库提交事务
            tx.finish();
            // Clearing tx marks the commit as done, so the finally block does not roll back. Every
            // earlier return, such as the duplicate error, leaves tx set and triggers the
            // rollback.
            tx = null;
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        } catch (Exception e) {
            getLoger().error(e);
            return super.returnError(e.getMessage());
        } finally {
            // 事务未提交时回滚
            if (tx != null)
                tx.rollback();
        }
    }

    /**
     * Deletes whole enterprises. For each delete row it removes the enterprise and the rows of
     * every related table, all in one transaction, and reports how many enterprises were removed.
     */
    @Override
    public ClientData deleteEnterpriseInfo(ClientData uidata) throws Throwable {
        TransactionManager tx = null;
        try {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null)
                return err;
            uidata.setBaseOper(this);
            DataSave da = getSave();
            Map<String, Object> datatableMap = null;
            String table = "ENTERPRISE";
            // 将前端表名 转成 后端表名
            Map<String, Object> dataSetMapAll = da.structMsgToDBMap(uidata.getClientMsg(), table);
            // 处理前端删除操作
            datatableMap = (Map<String, Object>) dataSetMapAll.get(table);
            // Fails before any transaction starts when the message has no ENTERPRISE rows.
            if (datatableMap == null)
                return super.returnError(PublicDefine.trans("[{0}]数据为空", new Object[]{table, uidata}));
            tx = uidata.getDbTrans();
            // 数据库连接池对象
            DataBaseOperService db = getDbOperByClientData(uidata);
            // 数据库开启事务
            tx.begin();
            int count = 0;
            List<Map<String, Object>> deleteList = (List<Map<String, Object>>) datatableMap.get("deleteList");
            // Rows whose original_entid is the string "0" are skipped and not counted. Every other
            // row drives the same 19 delete statements, and each statement receives the whole row
            // map as its parameter.
            for (Map<String, Object> map : deleteList) {
                // 处理 企业级数据
                if (map.get("original_entid").equals("0"))
                    continue;
                // "runtime.table就代表是mybatis.xml文件的mapper下namespace的值"
                db.delete("runtime.table", "delete_Enterprise", map, true);
                // The remaining statements clear the enterprise's node, main page, organization,
                // department, module, role, post and user data.
                db.delete("runtime.table", "delete_DBNode", map, true);
                db.delete("runtime.table", "delete_DBNodeRES", map, true);
                db.delete("runtime.table", "delete_MainPage", map, true);
                db.delete("runtime.table", "delete_MainPageRES", map, true);
                db.delete("runtime.table", "delete_Organization", map, true);
                db.delete("runtime.table", "delete_OrganizationBind", map, true);
                db.delete("runtime.table", "delete_Department", map, true);
                db.delete("runtime.table", "delete_DepartmentRES", map, true);
                db.delete("runtime.table", "delete_ModuleGroup", map, true);
                db.delete("runtime.table", "delete_ModuleGroupItems", map, true);
                db.delete("runtime.table", "delete_Module", map, true);
                db.delete("runtime.table", "delete_ModuleMethods", map, true);
                db.delete("runtime.table", "delete_Roles", map, true);
                db.delete("runtime.table", "delete_RolesRES", map, true);
                db.delete("runtime.table", "delete_Posts", map, true);
                db.delete("runtime.table", "delete_PostsRES", map, true);
                db.delete("runtime.table", "delete_UserAccount", map, true);
                db.delete("runtime.table", "delete_UserPost", map, true);
                // The batch is executed after each enterprise's deletes, not once at the end. All
                // of it is still committed or rolled back together.
                db.executeBatch();
                ++count;
            }
            // 数据库提交事务
            tx.finish();
            // Clearing tx marks the commit as done, so the finally block does not roll back.
            tx = null;
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            // The count covers only rows actually processed. Three delete rows, one of which has
            // original_entid "0", give a message with a count of 2.
            uidata.getRtnClass().getRtnMsg()
                    .setReturnmsg(PublicDefine.trans("成功删除{0}个企业资料", new Object[]{count, uidata}));
            return uidata;
        } catch (Exception e) {
            getLoger().error(e);
            return super.returnError(e.getMessage());
        } finally {
            // 事务未提交时回滚
            if (tx != null)
                tx.rollback();
        }
    }

    /**
     * Lists database nodes. It works like getEnterprise, but each query is limited to the
     * request's enterprise unless the dataset supplies its own entid. With no datasets, results
     * are returned as "DBNODE".
     */
    @Override
    public ClientData getDBNode(ClientData uidata) throws Throwable {
        DataBaseOperService db = null;
        try {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null)
                return err;
            uidata.setBaseOper(this);
            db = getDbOperByClientData(uidata);
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            // map实例
            Map<String, Object> map = new NewHashMap();
            if (reqdata != null && reqdata.size() > 0) {
                for (StructDataSet ds : reqdata) {
                    String table = ds.getDatatable();
                    map.clear();
                    getQuery().setQueryMap(ds, map);
                    // The request's enterprise ID is used only as a fallback, so an explicit entid
                    // criterion from the client wins.
                    if (!map.containsKey("entid"))
                        map.put("entid", uidata.getEntID());
                    List<Map<String, Object>> lst = db.select("runtime.table", "select_DBNode", map);
                    uidata.getRtnClass().addDataTable(table, lst);
                }
            } else {
                map.put("entid", uidata.getEntID());
                List<Map<String, Object>> lst = db.select("runtime.table", "select_DBNode", map);
                uidata.getRtnClass().addDataTable("DBNODE", lst);
            }
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        } catch (Exception e) {
            getLoger().error(e);
            return super.returnError(e.getMessage());
        } finally {
            if (db != null)
                db.closeSqlSession();
        }
    }

    /**
     * Returns one database node and its resources, using only the first request dataset. It adds
     * ORGRES for reskeyword "ORG" and MODULERES for reskeyword "SYS".
     */
    @Override
    public ClientData getDBNodeInfo(ClientData uidata) throws Throwable {
        DataBaseOperService db = null;
        try {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null)
                return err;
            uidata.setBaseOper(this);
            db = getDbOperByClientData(uidata);
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            // map实例
            Map<String, Object> map = new NewHashMap();
            for (Iterator<StructDataSet> iterator = reqdata.iterator(); iterator.hasNext();) {
                StructDataSet ds = iterator.next();
                String table = ds.getDatatable();
                map.clear();
                getQuery().setQueryMap(ds, map);
                if (!map.containsKey("entid"))
                    map.put("entid", uidata.getEntID());
                List<Map<String, Object>> lst = db.select("runtime.table", "select_DBNode", map);
                uidata.getRtnClass().addDataTable(table, lst);
                // The resource queries run only when a node was found, and are keyed by the first
                // returned row's dbnodeid.
                if (lst != null && lst.size() > 0) {
                    map.clear();
                    map.put("dbnodeid", lst.get(0).get("dbnodeid"));
                    map.put("reskeyword", "ORG");
                    List<Map<String, Object>> lstres = db.select("runtime.table", "select_DBNodeRES_ORG", map);
                    uidata.getRtnClass().addDataTable("ORGRES", lstres);
                    map.clear();
                    map.put("dbnodeid", lst.get(0).get("dbnodeid"));
                    map.put("reskeyword", "SYS");
                    lstres = db.select("runtime.table", "select_DBNodeRES_MODULE", map);
                    uidata.getRtnClass().addDataTable("MODULERES", lstres);
                }
                // This unconditional break limits the method to the first dataset.
                break;
            }
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        } catch (Exception e) {
            getLoger().error(e);
            return super.returnError(e.getMessage());
        } finally {
            if (db != null)
                db.closeSqlSession();
        }
    }

    /**
     * Saves a database node and its two resource tables in one transaction. Unlike the enterprise
     * save, a missing DBNODE entry is not an error here; the save simply continues.
     */
    @Override
    public ClientData saveDBNodeInfo(ClientData uidata) throws Throwable {
        TransactionManager tx = null;
        try {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null)
                return err;
            uidata.setBaseOper(this);
            DataSave da = getSave();
            Map<String, Object> datatableMap = null;
            String table = "DBNODE";
            Map<String, Object> dataSetMapAll = da.structMsgToDBMap(uidata.getClientMsg(), table);
            // 处理前端删除操作
            datatableMap = (Map<String, Object>) dataSetMapAll.get(table);
            if (datatableMap != null) {
                List<Map<String, Object>> deleteList = (List<Map<String, Object>>) datatableMap.get("deleteList");
                if (deleteList != null && !deleteList.isEmpty()) {
                    // Any delete row sends the whole request to deleteDBNodeInfo, so inserts and
                    // updates in the same request are not applied.
                    return deleteDBNodeInfo(uidata);
                }
            }
            tx = uidata.getDbTrans();
            // 数据库连接池对象
            DataBaseOperService db = getDbOperByClientData(uidata);
            // 数据库开启事务
            tx.begin();
            // The whole converted map, not just its DBNODE entry, is handed to saveDb together
            // with the delete, insert and update statement IDs.
            datatableMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
            da.saveDb(datatableMap, "runtime.table", "delete_DBNode", "insert_DBNode", "update_DBNode", db);
            int n = 0;
            table = "ORGRES";
            // get 保存子表需要的明细数
            n = da.getSaveDetailRowCount(uidata, table);
            // n > 0 执行子表插入逻辑
            if (n > 0) {
                // One new ID is generated per counted row. Three new ORGRES rows get a list of
                // three IDs, passed under "seqno" together with the request's entid.
                List<BigDecimal> lst = UniqueID.getUniqueIDArray(n);
                NewHashMap<String, Object> map = new NewHashMap();
                map.clear();
                // 设置子表需要的主键,字段名一致的主键
                map.put("entid", uidata.getEntID());
                map.put("seqno", lst);
                // 将主键数据推送到子表
                da.SaveDetail(uidata, table, map);
            }
            // The message is converted again after SaveDetail, then saved with the DBNodeRES
            // statements.
            datatableMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
            da.saveDb(datatableMap, "runtime.table", "delete_DBNodeRES", "insert_DBNodeRES", "update_DBNodeRES", db);
            // MODULERES follows the same steps as ORGRES and uses the same DBNodeRES statement
            // IDs.
            table = "MODULERES";
            // get 保存子表需要的明细数
            n = da.getSaveDetailRowCount(uidata, table);
            // n > 0 执行子表插入逻辑
            if (n > 0) {
                List<BigDecimal> lst = UniqueID.getUniqueIDArray(n);
                NewHashMap<String, Object> map = new NewHashMap();
                map.clear();
                // 设置子表需要的主键,字段名一致的主键
                map.put("entid", uidata.getEntID());
                map.put("seqno", lst);
                // 将主键数据推送到子表
                da.SaveDetail(uidata, table, map);
            }
            datatableMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
            da.saveDb(datatableMap, "runtime.table", "delete_DBNodeRES", "insert_DBNodeRES", "update_DBNodeRES", db);
            // All three saveDb calls commit together. The next line clears tx so the finally block
            // does not roll back.
            tx.finish();
            tx = null;
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        } catch (Exception e) {
            getLoger().error(e);
            return super.returnError(e.getMessage());
        } finally {
            // 事务未提交时回滚
            if (tx != null)
                tx.rollback();
        }
    }

    /**
     * Deletes database nodes. For each delete row it removes the node and its resource rows, then
     * reports the count. Unlike the enterprise delete, no row is skipped.
     */
    @Override
    public ClientData deleteDBNodeInfo(ClientData uidata) throws Throwable {
        TransactionManager tx = null;
        try {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null)
                return err;
            uidata.setBaseOper(this);
            DataSave da = getSave();
            Map<String, Object> datatableMap = null;
            String table = "DBNODE";
            // 将前端表名 转成 后端表名
            Map<String, Object> dataSetMapAll = da.structMsgToDBMap(uidata.getClientMsg(), table);
            // 处理前端删除操作
            datatableMap = (Map<String, Object>) dataSetMapAll.get(table);
            // Fails before any transaction starts when the message has no DBNODE rows.
            if (datatableMap == null)
                return super.returnError(PublicDefine.trans("[{0}]数据为空", new Object[]{table, uidata}));
            tx = uidata.getDbTrans();
            // 数据库连接池对象
            DataBaseOperService db = getDbOperByClientData(uidata);
            // 数据库开启事务
            tx.begin();
            int count = 0;
            List<Map<String, Object>> deleteList = (List<Map<String, Object>>) datatableMap.get("deleteList");
            // Each row map drives both delete statements, and the batch is executed once per row.
            for (Map<String, Object> map : deleteList) {
                // "runtime.table就代表是mybatis.xml文件的mapper下namespace的值"
                db.delete("runtime.table", "delete_DBNode", map, true);
                db.delete("runtime.table", "delete_DBNodeRES", map, true);
                db.executeBatch();
                ++count;
            }
            // 数据库提交事务
            tx.finish();
            // Clearing tx marks the commit as done, so the finally block does not roll back.
            tx = null;
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            uidata.getRtnClass().getRtnMsg()
                    .setReturnmsg(PublicDefine.trans("成功删除{0}个应用节点", new Object[]{count, uidata}));
            return uidata;
        } catch (Exception e) {
            getLoger().error(e);
            return super.returnError(e.getMessage());
        } finally {
            // 事务未提交时回滚
            if (tx != null)
                tx.rollback();
        }
    }

    /**
     * Rebuilds the database routing table for the request's enterprise. The result maps an
     * organization key to a map from system key to the connection settings
     * ({"sqlsessionfactoryid": connname}), and is passed to
     * DataBaseRouting.saveDataBaseRoutingTable.
     */
    @Override
    public ClientData refreshDBNodeRouter(ClientData uidata) throws Throwable {
        DataBaseOperService db = null;
        try {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null)
                return err;
            uidata.setBaseOper(this);
            // 删除分布式缓存的数据库路由表
            Utils.deleteMemcached("dataBaseRouterMapID");
            // 数据库连接池对象
            db = getDbOperByClientData(uidata);
            // 查询出当前企业所有分布式应用节点定义
            // 数据库路由表,<OrgID,<SysID,连接池配置>>
            Map<String, Object> routerMap = new HashMap<String, Object>();
            // Every node query here is limited to the request's enterprise.
            Map<String, Object> map = new NewHashMap();
            map.put("entid", uidata.getEntID());
            List<Map<String, Object>> lstnode = db.select("runtime.table", "select_DBNode", map);
            for (int i = 0; lstnode != null && i < lstnode.size(); ++i) {
                Map<String, Object> nodemap = lstnode.get(i);
                // 数据库连接池
                Map<String, Object> dbmap = new HashMap<String, Object>();
                // A single dbmap is shared by every organization and system entry of this node.
                dbmap.put("sqlsessionfactoryid", nodemap.get("connname"));
                // 获取与此企业连接池相匹配的组织机构
                map.clear();
                map.put("dbnodeid", nodemap.get("dbnodeid"));
                map.put("reskeyword", "ORG");
                map.put("entid", uidata.getEntID());
                List<Map<String, Object>> lstorg = db.select("runtime.table", "select_DBNodeRES", map);
                // 没有组织机构,默认为全部加入
                if (lstorg == null || lstorg.size() <= 0) {
                    lstorg = new ArrayList<Map<String, Object>>();
                    NewHashMap<String, Object> orgmap = new NewHashMap();
                    orgmap.put("dataid", "*");
                    lstorg.add(orgmap);
                }
                for (Map<String, Object> orgmap : lstorg) {
                    String orgid = orgmap.get("dataid").toString();
                    Map<String, Object> routerOrg;
                    // An existing organization entry is reused, so several nodes can add systems
                    // to it. A later node replaces an earlier one under the same system key. For
                    // example, if nodes A and B both lack resources, {"*": {"*": B}} remains.
                    if (routerMap.containsKey(orgid))
                        routerOrg = (Map<String, Object>) routerMap.get(orgid);
                    else
                        routerOrg = new NewHashMap();
                    // 获取与此企业连接池相匹配的系统模块
                    map.clear();
                    map.put("dbnodeid", nodemap.get("dbnodeid"));
                    map.put("reskeyword", "SYS");
                    map.put("entid", uidata.getEntID());
                    List<Map<String, Object>> lstsys = db.select("runtime.table", "select_DBNodeRES", map);
                    // A node with no SYS resources is routed for every system through the wildcard
                    // key "*".
                    if (lstsys == null || lstsys.size() <= 0) {
                        lstsys = new ArrayList<Map<String, Object>>();
                        NewHashMap<String, Object> sysmap = new NewHashMap();
                        sysmap.put("dataid", "*");
                        lstsys.add(sysmap);
                    }
                    for (Map<String, Object> sysmap : lstsys) {
                        String sysid = sysmap.get("dataid").toString();
                        // A specific system ID is a module group ID. It is replaced by that
                        // group's groupscode in upper case, so "crm" becomes key "CRM". If no
                        // group is found, the raw ID stays as the key.
                        if (!sysid.equals("*")) {
                            // 暂时取代码做为模块的标识
                            map.clear();
                            map.put("groupid", sysid);
                            map.put("entid", uidata.getEntID());
                            List<Map<String, Object>> lst = db.select("runtime.table", "select_ModuleGroup", map);
                            if (lst != null && lst.size() > 0)
                                sysid = lst.get(0).get("groupscode").toString().toUpperCase();
                        }
                        routerOrg.put(sysid, dbmap);
                    }
                    routerMap.put(orgid, routerOrg);
                }
            }
            // The cache entry was removed before the queries ran, so it stays removed even if this
            // step is never reached.
            DataBaseRouting.saveDataBaseRoutingTable(routerMap);
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        } catch (Exception e) {
            getLoger().error(e);
            return super.returnError(e.getMessage());
        } finally {
            if (db != null)
                db.closeSqlSession();
        }
    }

    /**
     * Lists main pages. Each query is limited to the request's enterprise unless the dataset
     * supplies its own entid. With no datasets, results are returned as "MAINPAGE".
     */
    @Override
    public ClientData getMainPage(ClientData uidata) throws Throwable {
        DataBaseOperService db = null;
        try {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null)
                return err;
            uidata.setBaseOper(this);
            db = getDbOperByClientData(uidata);
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            // map实例
            Map<String, Object> map = new NewHashMap();
            if (reqdata != null && reqdata.size() > 0) {
                for (StructDataSet ds : reqdata) {
                    String table = ds.getDatatable();
                    map.clear();
                    getQuery().setQueryMap(ds, map);
                    // The request's enterprise ID is used only as a fallback, so an explicit entid
                    // criterion from the client wins.
                    if (!map.containsKey("entid"))
                        map.put("entid", uidata.getEntID());
                    List<Map<String, Object>> lst = db.select("runtime.table", "select_MainPage", map);
                    uidata.getRtnClass().addDataTable(table, lst);
                }
            } else {
                map.put("entid", uidata.getEntID());
                List<Map<String, Object>> lst = db.select("runtime.table", "select_MainPage", map);
                uidata.getRtnClass().addDataTable("MAINPAGE", lst);
            }
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        } catch (Exception e) {
            getLoger().error(e);
            return super.returnError(e.getMessage());
        } finally {
            if (db != null)
                db.closeSqlSession();
        }
    }

    /**
     * Returns one main page and its resources, using only the first request dataset. It adds
     * FAVORITERES, PLUGINRES and ROLERES for reskeywords "FAVORITE", "PLUGIN" and "ROLE".
     */
    @Override
    public ClientData getMainPageInfo(ClientData uidata) throws Throwable {
        DataBaseOperService db = null;
        try {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null)
                return err;
            uidata.setBaseOper(this);
            db = getDbOperByClientData(uidata);
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            // map实例
            Map<String, Object> map = new NewHashMap();
            for (Iterator<StructDataSet> iterator = reqdata.iterator(); iterator.hasNext();) {
                StructDataSet ds = iterator.next();
                String table = ds.getDatatable();
                map.clear();
                getQuery().setQueryMap(ds, map);
                if (!map.containsKey("entid"))
                    map.put("entid", uidata.getEntID());
                List<Map<String, Object>> lst = db.select("runtime.table", "select_MainPage", map);
                uidata.getRtnClass().addDataTable(table, lst);
                // The resource queries run only when a page was found, and all three are keyed by
                // the first returned row's mainpageid.
                if (lst != null && lst.size() > 0) {
                    map.clear();
                    map.put("mainpageid", lst.get(0).get("mainpageid"));
                    map.put("reskeyword", "FAVORITE");
                    List<Map<String, Object>> lstres = db.select("runtime.table",
                            "select_MainPageRES_FAVORITERES", map);
                    uidata.getRtnClass().addDataTable("FAVORITERES", lstres);
                    map.clear();
                    map.put("mainpageid", lst.get(0).get("mainpageid"));
                    map.put("reskeyword", "PLUGIN");
                    lstres = db.select("runtime.table", "select_MainPageRES_PLUGINRES", map);
                    uidata.getRtnClass().addDataTable("PLUGINRES", lstres);
                    map.clear();
                    map.put("mainpageid", lst.get(0).get("mainpageid"));
                    map.put("reskeyword", "ROLE");
                    lstres = db.select("runtime.table", "select_MainPageRES_ROLE", map);
                    uidata.getRtnClass().addDataTable("ROLERES", lstres);
                }
                // This unconditional break limits the method to the first dataset.
                break;
            }
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        } catch (Exception e) {
            getLoger().error(e);
            return super.returnError(e.getMessage());
        } finally {
            if (db != null)
                db.closeSqlSession();
        }
    }

    /**
     * Saves a main page and three resource tables in one transaction, following the same steps as
     * saveDBNodeInfo. All three resource tables are written with the MainPageRES statements.
     */
    @Override
    public ClientData saveMainPageInfo(ClientData uidata) throws Throwable {
        TransactionManager tx = null;
        try {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null)
                return err;
            uidata.setBaseOper(this);
            DataSave da = getSave();
            Map<String, Object> datatableMap = null;
            String table = "MAINPAGE";
            Map<String, Object> dataSetMapAll = da.structMsgToDBMap(uidata.getClientMsg(), table);
            // 处理前端删除操作
            datatableMap = (Map<String, Object>) dataSetMapAll.get(table);
            if (datatableMap != null) {
                List<Map<String, Object>> deleteList = (List<Map<String, Object>>) datatableMap.get("deleteList");
                if (deleteList != null && !deleteList.isEmpty()) {
                    // Any delete row sends the whole request to deleteMainPageInfo, so inserts and
                    // updates in the same request are not applied.
                    return deleteMainPageInfo(uidata);
                }
            }
            tx = uidata.getDbTrans();
            // 数据库连接池对象
            DataBaseOperService db = getDbOperByClientData(uidata);
            // 数据库开启事务
            tx.begin();
            datatableMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
            // The whole converted map is saved with the MainPage delete, insert and update
            // statement IDs.
            da.saveDb(datatableMap, "runtime.table", "delete_MainPage", "insert_MainPage", "update_MainPage", db);
            int n = 0;
            table = "FAVORITERES";
            // get 保存子表需要的明细数
            n = da.getSaveDetailRowCount(uidata, table);
            // n > 0 执行子表插入逻辑
            if (n > 0) {
                // One new ID is generated per FAVORITERES row. Two new rows get two IDs, passed
                // under "seqno" together with the request's entid.
                List<BigDecimal> lst = UniqueID.getUniqueIDArray(n);
                NewHashMap<String, Object> map = new NewHashMap();
                map.clear();
                // 设置子表需要的主键,字段名一致的主键
                map.put("entid", uidata.getEntID());
                map.put("seqno", lst);
                // 将主键数据推送到子表
                da.SaveDetail(uidata, table, map);
            }
            // The message is converted again after SaveDetail, then saved with the MainPageRES
            // statements.
            datatableMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
            da.saveDb(datatableMap, "runtime.table", "delete_MainPageRES", "insert_MainPageRES", "update_MainPageRES",
                    db);
            table = "PLUGINRES";
            // get 保存子表需要的明细数
            n = da.getSaveDetailRowCount(uidata, table);
            // n > 0 执行子表插入逻辑
            if (n > 0) {
                // One new ID is generated per PLUGINRES row that needs a key.
                List<BigDecimal> lst = UniqueID.getUniqueIDArray(n);
                NewHashMap<String, Object> map = new NewHashMap();
                map.clear();
                // 设置子表需要的主键,字段名一致的主键
                map.put("entid", uidata.getEntID());
                map.put("seqno", lst);
                // 将主键数据推送到子表
                da.SaveDetail(uidata, table, map);
            }
            datatableMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
            da.saveDb(datatableMap, "runtime.table", "delete_MainPageRES", "insert_MainPageRES", "update_MainPageRES",
                    db);
            table = "ROLERES";
            // get 保存子表需要的明细数
            n = da.getSaveDetailRowCount(uidata, table);
            // n > 0 执行子表插入逻辑
            if (n > 0) {
                // One new ID is generated per ROLERES row that needs a key.
                List<BigDecimal> lst = UniqueID.getUniqueIDArray(n);
                NewHashMap<String, Object> map = new NewHashMap();
                map.clear();
                // 设置子表需要的主键,字段名一致的主键
                map.put("entid", uidata.getEntID());
                map.put("seqno", lst);
                // 将主键数据推送到子表
                da.SaveDetail(uidata, table, map);
            }
            datatableMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
            da.saveDb(datatableMap, "runtime.table", "delete_MainPageRES", "insert_MainPageRES", "update_MainPageRES",
                    db);
            tx.finish();
            // All four saveDb calls commit together. Clearing tx here stops the finally block from
            // rolling back.
            tx = null;
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        } catch (Exception e) {
            getLoger().error(e);
            return super.returnError(e.getMessage());
        } finally {
            // 事务未提交时回滚
            if (tx != null)
                tx.rollback();
        }
    }

    /**
     * Deletes main pages. For each delete row it removes the page and its resource rows, then
     * reports how many pages were removed.
     */
    @Override
    public ClientData deleteMainPageInfo(ClientData uidata) throws Throwable {
        TransactionManager tx = null;
        try {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null)
                return err;
            uidata.setBaseOper(this);
            DataSave da = getSave();
            Map<String, Object> datatableMap = null;
            String table = "MAINPAGE";
            // 将前端表名 转成 后端表名
            Map<String, Object> dataSetMapAll = da.structMsgToDBMap(uidata.getClientMsg(), table);
            // 处理前端删除操作
            datatableMap = (Map<String, Object>) dataSetMapAll.get(table);
            // Fails before any transaction starts when the message has no MAINPAGE rows.
            if (datatableMap == null)
                return super.returnError(PublicDefine.trans("[{0}]数据为空", new Object[]{table, uidata}));
            tx = uidata.getDbTrans();
            // 数据库连接池对象
            DataBaseOperService db = getDbOperByClientData(uidata);
            // 数据库开启事务
            tx.begin();
            int count = 0;
            List<Map<String, Object>> deleteList = (List<Map<String, Object>>) datatableMap.get("deleteList");
            // Each row map drives both delete statements, and the batch is executed once per row.
            for (Map<String, Object> map : deleteList) {
                // "runtime.table就代表是mybatis.xml文件的mapper下namespace的值"
                db.delete("runtime.table", "delete_MainPage", map, true);
                db.delete("runtime.table", "delete_MainPageRES", map, true);
                db.executeBatch();
                ++count;
            }
            // 数据库提交事务
            tx.finish();
            // Clearing tx marks the commit as done, so the finally block does not roll back.
            tx = null;
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            uidata.getRtnClass().getRtnMsg()
                    .setReturnmsg(PublicDefine.trans("成功删除{0}个主页模板", new Object[]{count, uidata}));
            return uidata;
        } catch (Exception e) {
            getLoger().error(e);
            return super.returnError(e.getMessage());
        } finally {
            // 事务未提交时回滚
            if (tx != null)
                tx.rollback();
        }
    }
}
