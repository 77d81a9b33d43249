/*
 * Serves permission data for a portal: reading which scenes, modules, methods, favourites and
 * plugins a role or post may use, and writing role and post grants. Each public method takes the
 * request ClientData, validates it, gets a DataBaseOperService from getDbOperByClientData and runs
 * named statements in the runtime.permission and runtime.table namespaces. Read results go back on
 * uidata's return class as tables named after the request datasets, except the user menu, which
 * travels as JSON in othermsg. For the signed-in user's reads, a post id held in the user's
 * custom1 is tried before role settings. The grant-saving methods share the request's
 * TransactionManager, and after module grants change they call refreshRole or refreshPost to
 * rebuild the SCENE rows from the new grants.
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
import com.calnotor.congou.core.util.StringUtils;
import com.calnotor.congou.dal.service.DataBaseOperService;
import com.calnotor.congou.dal.tx.TransactionManager;
import com.calnotor.congou.login.security.UserInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.rowset.CachedRowSet;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Most methods follow one shape: return the checkClientDataError result if there is one, open a
 * database service, run statements, attach rows to uidata and return uidata with return code 0.
 * Most read methods release the SQL session in finally. The grant-saving methods run inside
 * uidata's transaction and roll it back in finally unless finish was reached.
 */
public class PermissionImpl extends BasicComponent implements Permission
{
    /**
     * Builds the signed-in user's menu from the POST dataset, whose rows each carry one role's
     * query parameters. Scenes are taken from the user's post when that gives any rows; otherwise
     * they are unioned over all role rows. The scenes then filter the module groups, and the
     * second tree level goes back as JSON in othermsg. Favourites and plugins are unioned over the
     * same role rows and added as the MODULEFAVORITE and MODULEPLUGIN tables.
     */
    @Override
    public ClientData getUserChannelScene(ClientData uidata) throws Throwable
    {
        DataBaseOperService db = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);

            //获取请求数据
            List<StructRowItem> roleidlst = null;
            // A missing POST dataset, or one whose row list is null, is rejected before any
            // database work. An empty row list passes, and the role loops below then do nothing.
            StructDataSet roledata = uidata.getDataTableData("POST");
            if (roledata == null || (roleidlst = roledata.getRows()) == null)
                return super.returnError(PublicDefine.trans("请求数据为空", uidata));
            
            //获取DAO实例
            db = getDbOperByClientData(uidata);
            
            // Stays null until some query yields scenes; that null is what lets the role-based
            // fallback below run.
            List<Map<String, Object>> rolescenelst = null;
            // One parameter map serves every query in this method. It is cleared before the post
            // and module-group queries, and it is handed to convertStructRowItemToMap and replaced
            // by the result before each role query.
            Map<String, Object> map = new NewHashMap();
            
            //如果是 岗位 则尝试装载 岗位对应配置
            UserInfo userinfo = uidata.getUserInfo();
            // custom1 of the logged-in user is read as a post id; when it is present, the post's
            // scene configuration is tried first.
            if (userinfo != null && userinfo.getCustom1() != null)
            {
                //岗位ID 取自用户信息的 custom1
                String postid = userinfo.getCustom1();
                
                map.clear();
                map.put("entid", uidata.getEntID());
                map.put("postid", postid);
                
                // 得到用户渠道权限列表
                List<Map<String, Object>> scenelst = db.select("runtime.permission", "select_ModuleGroupByPostScene", map);
                // A null or empty post result leaves rolescenelst null, so a post with no scene
                // rows still falls through to the role-based lookup.
                if (scenelst != null && scenelst.size() > 0)
                    rolescenelst = scenelst;
            }
            
            // 不是 岗位 或者岗位找不到匹配的 场景，则 根据 角色配置情况 查找 场景
            if (rolescenelst == null)
            {
                // Each POST row is one role's parameters, and the scenes of all rows are unioned
                // by groupcode. Example: row A gives G1 and G2, row B gives G2 and G3, so the list
                // ends as G1, G2, G3, with B's G2 row dropped.
                for (int i=0; i<roleidlst.size(); i++)
                {
                    //转换list列表到map
                    map = ComponentUtils.convertStructRowItemToMap(roledata.getFields(), roleidlst.get(i), map);
                    // An entid in the request row wins; the session's enterprise id only fills the
                    // gap.
                    if (!map.containsKey("entid")) map.put("entid", uidata.getEntID());
                    
                    // 得到用户渠道权限列表
                    List<Map<String, Object>> scenelst = db.select("runtime.permission", "select_ModuleGroupByRoleScene", map);
                    // The list returned for the first role becomes the accumulator itself, so
                    // later add calls write into the list db.select returned.
                    if (rolescenelst == null)
                        rolescenelst = scenelst;
                    else
                    {
                        // 合并相同角色的场景
                        for (Map<String, Object> scene : scenelst)
                        {
                            boolean exist = false;
                            
                            //查看是否包含，group相同，则属于相同场景
                            for (Map<String, Object> rolescene : rolescenelst)
                            {
                                // The membership test is a linear scan of everything gathered so
                                // far, so merging costs grow with the product of the list sizes.
                                // equals is called on the new row's groupcode, so rows are
                                // expected to carry one.
                                if (scene.get("groupcode").equals(rolescene.get("groupcode")))
                                {
                                    exist = true;
                                    break;
                                }
                            }
                            // Only unseen groupcodes are appended, so for a group shared by
                            // several roles the row from the earliest role is the one kept.
                            if (!exist) rolescenelst.add(scene);
                        }
                    }
                }
            }
            
            // 装载用户可有的场景和模块列表
            if (rolescenelst != null && rolescenelst.size() > 0)
            {
                // The module-group query is scoped by the entid found in the first scene row
                // rather than by the request, and only groups with status "0" are read.
                map.clear();
                map.put("entid", rolescenelst.get(0).get("entid"));
                map.put("status", "0");
                
                // 得到所有模块组列表
                List<Map<String, Object>> modulegrouplst = db.select("runtime.table", "select_ModuleGroup", map);
                
                //将所有模块组列表进行过滤，只保留用户自己渠道权限有的树型列表
                for (int i=0; i<modulegrouplst.size(); i++)
                {
                    // Filters the full module-group list in place, keeping a group only if its
                    // code is a segment of some granted scene's spath.
                    Map<String, Object> modulegroup = modulegrouplst.get(i);
                    
                    boolean exist = false;
                    // Both sides are wrapped in backslashes so matching is by whole path segment.
                    // Example: group A1 becomes \A1\ and spath ROOT\A1\B2 becomes \ROOT\A1\B2\,
                    // which contains it, so A1 is kept. An spath of ROOT\A12 becomes \ROOT\A12\,
                    // which does not contain \A1\, so it does not keep A1.
                    String groupcode = "\\"+modulegroup.get("groupcode").toString()+"\\";
                    
                    //查看是否包含，group相同，则属于相同场景
                    for (Map<String, Object> rolescene : rolescenelst)
                    {
                        String spath = "\\"+rolescene.get("spath")+"\\";
                        // indexOf tests a substring anywhere in the path, so a group is kept
                        // whether its code is the last segment of a scene's spath or an earlier
                        // one.
                        if (spath.indexOf(groupcode) >= 0)
                        {
                            exist = true;
                            break;
                        }
                    }
                    
                    //不存在这个渠道，就把它从模块组列表中剔除
                    if (!exist)
                    {
                        // Removing at i shifts the later elements left by one. The i-- lets the
                        // loop's i++ land on the same index again, so the element that moved into
                        // slot i is not skipped.
                        modulegrouplst.remove(i);
                        
                        //删除后下标回退一位
                        i--;
                    }
                }
                
                // The filtered flat list becomes a tree, with selfcode and groupcode passed as the
                // linking keys and "0" passed as the root value. The loop below reads each
                // returned node's children from its "child" key.
                List<Map<String, Object>> resultlst = db.getTreeMap(modulegrouplst, "selfcode", "groupcode", "0");

                DEBUG_TRACE(resultlst);

                // Only the second tree level reaches the client: the top-level nodes themselves
                // are dropped and their child lists are copied out in order.
                List<Map<String, Object>> rtnList = new ArrayList<Map<String, Object>>();

                for (int i =0; i<resultlst.size(); i++)
                {
                    Map<String, Object> mapItem = (Map<String, Object>) resultlst.get(i);
                    List<Map<String, Object>> children = (List<Map<String, Object>>) mapItem.get("child");

                    // The null check in the loop condition ends the loop at once for a top-level
                    // node without a "child" list, so such nodes add nothing.
                    for (int j = 0; children != null && j<children.size(); j++)
                    {
                        Map<String, Object> childItem = (Map<String, Object>) children.get(j);
                        rtnList.add(childItem);
                    }
                }

                // The flattened list is then turned into a JSON string with Jackson's ObjectMapper
                // and placed in othermsg rather than added as a table. When no scene was found at
                // all, this whole block is skipped and othermsg is left as it was.
                DEBUG_TRACE(rtnList);

                //转换模块组为json
                String json = new ObjectMapper().writeValueAsString(rtnList);
                
                //把json放在返回的othermsg中
                uidata.getRtnClass().getRtnMsg().setOthermsg(json);
            }
            
            // Favourites are gathered per POST row whether or not the post branch supplied the
            // scenes, and are merged by modulecode with the same first-row-wins union used for
            // scenes.
            List<Map<String, Object>> rolefavoritelst = null;
            
            for (int i=0; i<roleidlst.size(); i++)
            {
                //转换list列表到map
                map = ComponentUtils.convertStructRowItemToMap(roledata.getFields(), roleidlst.get(i), map);
                if (!map.containsKey("entid")) map.put("entid", uidata.getEntID());
                
                // 得到模块收藏列表
                List<Map<String, Object>> favoritelst = db.select("runtime.permission", "select_ModuleFavoriteByRole", map);
                    
                if (rolefavoritelst == null)
                    rolefavoritelst = favoritelst;
                else
                {
                    //合并相同角色的收藏
                    for (Map<String, Object> favorite : favoritelst)
                    {
                        boolean exist = false;
                            
                        //查看是否包含，modulecode相同，则属于相同收藏
                        for (Map<String, Object> rolefavorite : rolefavoritelst)
                        {
                            // Two favourites count as the same when their modulecode values are
                            // equal; equals is called on the new row's modulecode.
                            if (favorite.get("modulecode").equals(rolefavorite.get("modulecode")))
                            {
                                exist = true;
                                break;
                            }
                        }
                        if (!exist) rolefavoritelst.add(favorite);   
                    }
                }
            }
            // If POST had no rows, rolefavoritelst is still null at this point and is passed to
            // addDataTable as null.
            uidata.getRtnClass().addDataTable("MODULEFAVORITE", rolefavoritelst);
            
            // Plugins repeat the favourites pattern: one select per POST row, unioned by
            // modulecode, the first role's row kept for a shared module.
            List<Map<String, Object>> rolepluginlst = null;
            
            for (int i=0; i<roleidlst.size(); i++)
            {
                //转换list列表到map
                map = ComponentUtils.convertStructRowItemToMap(roledata.getFields(), roleidlst.get(i), map);
                if (!map.containsKey("entid")) map.put("entid", uidata.getEntID());
                
                // 得到模块插件列表
                List<Map<String, Object>> pluginlst = db.select("runtime.permission", "select_ModulePluginByRole", map);
                    
                if (rolepluginlst == null)
                    rolepluginlst = pluginlst;
                else
                {
                    //合并相同角色的插件
                    for (Map<String, Object> plugin : pluginlst)
                    {
                        boolean exist = false;
                            
                        //查看是否包含，modulecode相同，则属于相同插件
                        for (Map<String, Object> roleplugin : rolepluginlst)
                        {
                            // Same first-row-wins test as for favourites, keyed on modulecode.
                            if (plugin.get("modulecode").equals(roleplugin.get("modulecode")))
                            {
                                exist = true;
                                break;
                            }
                        }
                        if (!exist) rolepluginlst.add(plugin);
                    }
                }
            }
            // As with favourites, a POST with no rows leaves this table argument null.
            uidata.getRtnClass().addDataTable("MODULEPLUGIN", rolepluginlst);
            
            db.closeSqlSession();
            // Return code 0 is set only after the menu JSON and both tables are in place.
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        }
        catch (Exception e)
        {
            // Any exception is logged with its stack trace and replaced by an error result built
            // from the last exception message, so partial results put on uidata are not returned.
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            // Runs on every exit once db was obtained. Returns taken before getDbOperByClientData
            // leave db null and skip it.
            if (db != null) 
            {
                db.closeSqlSession();
                db = null;
            }
        }
    }
    
    /**
     * Returns in the MODULE table the modules a user may use, either inside one scene (groupid
     * given) or among named modules. Parameters come from the first row of the request's MODULE
     * dataset. roleid is required, and a post found in custom1 is tried before the role.
     */
    @Override
    public ClientData getUserSceneModule(ClientData uidata) throws Throwable
    {
        DataBaseOperService db = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);

            //获取请求数据
            StructDataSet roledata = uidata.getDataTableData("MODULE");
            if (roledata == null)
                return super.returnError(PublicDefine.trans("请求数据为空", uidata));
            
            //转换list列表到map
            Map<String, Object> rolemap = ComponentUtils.convertStructRowItemToMap(roledata.getFields(), (StructRowItem) roledata.getRows().get(0));
            // Absent keys become null and present values are turned into strings, so an empty
            // string passes containsKey but is caught by the emptiness checks that follow.
            String roleid = (rolemap.containsKey("roleid")?rolemap.get("roleid").toString():null);
            String groupid = (rolemap.containsKey("groupid")?rolemap.get("groupid").toString():null);
            
            if (roleid == null || roleid.equals(""))
                return super.returnError(PublicDefine.trans("[角色ID]不能为空", uidata));
            
            // The session's enterprise id is only a default; an entid sent in the row is kept.
            if (!rolemap.containsKey("entid")) rolemap.put("entid", uidata.getEntID());
            
            //如果是 岗位 则尝试装载 岗位对应配置
            String postid = null;
            UserInfo userinfo = uidata.getUserInfo();
            if (userinfo != null && userinfo.getCustom1() != null)
                postid = userinfo.getCustom1();

            db = getDbOperByClientData(uidata);
            
            List<Map<String, Object>> modulelst = null;
            
            // A non-empty groupid selects the scene statements. Otherwise the request has to name
            // modules, and the module-list statements are used.
            if (groupid != null && !groupid.equals(""))
            {
                //得到岗位 场景 配置的模块
                if (postid != null)
                {
                    // postid is added to the same map that carries the role fields, so the post
                    // statement receives both.
                    rolemap.put("postid", postid);
                    List<Map<String, Object>> lst = db.select("runtime.permission", "select_ModuleByPostScene", rolemap);
                    // A post result counts only if at least one row has a non-empty dataid.
                    // Example: three rows all with null dataid leave modulelst null, so the
                    // role-scene query runs instead.
                    for (int i=0; lst != null && i<lst.size(); i++)
                    {
                        if (lst.get(i).get("dataid") == null || lst.get(i).get("dataid").toString().isEmpty()) continue;
                        
                        modulelst = lst;
                        break;
                    }
                }
                
                //岗位找不到 尝试 角色
                if (modulelst == null || modulelst.isEmpty())
                    modulelst = db.select("runtime.permission", "select_ModuleByRoleScene", rolemap);
            }
            else
            {
                // Without groupid, the request must give either a non-empty modulename or a
                // modulecode list; one with neither is rejected before any module query runs.
                if (rolemap.containsKey("modulename"))
                {
                    String modulename = rolemap.get("modulename").toString();
                    // A modulename key that is present but empty is rejected rather than treated
                    // as "all modules".
                    if (modulename == null || modulename.equals(""))
                        return super.returnError(PublicDefine.trans("[模块名称]不能为空", uidata));
                }
                else if (rolemap.containsKey("modulecode"))
                    rolemap.put("array", rolemap.get("modulecode").toString().split(","));
                else
                    return super.returnError(PublicDefine.trans("请求数据不完整", uidata));
                
                //得到岗位 模块 配置
                if (postid != null)
                {
                    rolemap.put("postid", postid);
                    List<Map<String, Object>> lst = db.select("runtime.permission", "select_ModuleByPost", rolemap);
                    // Same acceptance rule as the scene branch: the post rows are used only if
                    // some row has a non-empty dataid, otherwise the role statement runs.
                    for (int i=0; lst != null && i<lst.size(); i++)
                    {
                        if (lst.get(i).get("dataid") == null || lst.get(i).get("dataid").toString().isEmpty()) continue;
                        
                        modulelst = lst;
                        break;
                    }
                }
                //岗位找不到 尝试 角色
                if (modulelst == null || modulelst.isEmpty())
                    modulelst = db.select("runtime.permission", "select_ModuleByRole", rolemap);
            }
            
            // modulelst can be null or empty here and is attached as it is.
            uidata.getRtnClass().addDataTable("MODULE", modulelst);
            db.closeSqlSession();
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            if (db != null) db.closeSqlSession();
        }
    }
    
    /**
     * Returns in the MODULEMETHODS table the methods a user may call, with parameters from the
     * first MODULE row. roleid is required, and the post in custom1 is tried before the role.
     */
    @Override
    public ClientData getUserModuleMethod(ClientData uidata) throws Throwable
    {
        DataBaseOperService db = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);

            //获取请求数据
            StructDataSet roledata = uidata.getDataTableData("MODULE");
            if (roledata == null)
                return super.returnError(PublicDefine.trans("请求数据为空", uidata));
            
            //转换list列表到map
            Map<String, Object> rolemap = ComponentUtils.convertStructRowItemToMap(roledata.getFields(), (StructRowItem) roledata.getRows().get(0));
            // Only roleid is checked; any other keys from the row, such as a module id, pass
            // straight through to the statements.
            String roleid = (rolemap.containsKey("roleid")?rolemap.get("roleid").toString():null);

            if (roleid == null || roleid.equals(""))
                return super.returnError(PublicDefine.trans("[角色ID]不能为空", uidata));
            
            if (!rolemap.containsKey("entid")) rolemap.put("entid", uidata.getEntID());
            
            //如果是 岗位 则尝试装载 岗位对应配置
            String postid = null;
            UserInfo userinfo = uidata.getUserInfo();
            if (userinfo != null && userinfo.getCustom1() != null)
                postid = userinfo.getCustom1();

            db = getDbOperByClientData(uidata);
            
            List<Map<String, Object>> methodlst = null;
            
            //得到岗位 方法 配置
            if (postid != null)
            {
                // The post's method list is used only if some row has a non-empty dataid;
                // otherwise, or with no post, select_MethodByRoleModule supplies the list.
                rolemap.put("postid", postid);
                List<Map<String, Object>> lst = db.select("runtime.permission", "select_MethodByPostModule", rolemap);
                for (int i=0; lst != null && i<lst.size(); i++)
                {
                    if (lst.get(i).get("dataid") == null || lst.get(i).get("dataid").toString().isEmpty()) continue;

                    methodlst = lst;
                    break;
                }
            }
                
            //岗位找不到 尝试 角色
            if (methodlst == null || methodlst.isEmpty())
                methodlst = db.select("runtime.permission", "select_MethodByRoleModule", rolemap);

            // The chosen list, possibly empty or null, is returned under MODULEMETHODS.
            uidata.getRtnClass().addDataTable("MODULEMETHODS", methodlst);
            db.closeSqlSession();
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            if (db != null) db.closeSqlSession();
        }
    }

    /**
     * Applies one status update to roles inside the request's transaction. The parameters are
     * built by getQueryMap from the ROLES dataset, with entid defaulted from the session.
     */
    @Override
    public ClientData updateBatchRolesStatus(ClientData uidata) throws Throwable 
    {
        DataBaseOperService dbo = null;
        TransactionManager tx = null;
        try
        {
            ClientData error = super.checkClientDataError(uidata);
            // Work proceeds when the check returns nothing or a result with return code 0; any
            // other result is returned unchanged at the end of this branch.
            if (error == null || error.getRtnClass().getRtnMsg().getReturncode().intValue() == 0) 
            {
                dbo = getDbOperByClientData(uidata);
                tx = uidata.getDbTrans();
                HashMap valueQueryMap = new HashMap();
                // The empty HashMap created on the line above is replaced by the map getQueryMap
                // returns.
                valueQueryMap = super.getQuery().getQueryMap(uidata.getDataTableData("ROLES"));

                if (!valueQueryMap.containsKey("entid"))
                    valueQueryMap.put("entid", uidata.getEntID());
                // begin, the update with its last argument false, executeBatch and commit run in
                // this order, so both the update and executeBatch fall inside one transaction.
                tx.begin();
                dbo.update("runtime.table", "updateBatch_setRolesStatus", (Map) valueQueryMap, false);
                dbo.executeBatch();
                tx.commit();
                uidata.getRtnClass().getRtnMsg().setReturncode(0);
                return uidata;
            }
            return error;
        }
        catch (Exception e)
        {
            // On failure the transaction is rolled back, only the message is logged, getRtnJson is
            // given that message with false, and the method then falls through to return uidata
            // itself.
            if (tx != null) tx.rollback();
            this.getLoger().error(e.getMessage());
            uidata.getRtnClass().getRtnJson(e.getMessage(), false);
        }
        finally
        {
            if (dbo != null) 
            {
                dbo.closeSqlSession();
                dbo = null;
            }
            if (tx != null) 
                tx = null;
        }
        return uidata;
    }

    /**
     * Runs selectRoleNode_MaxRolecode with parameters from the "condition" dataset and entid
     * defaulted from the session, returning the rows as the ROLES table.
     */
    public ClientData newRoleSelect(ClientData uidata) throws Throwable 
    {
        DataBaseOperService dbo = null;
        try
        {
            ClientData error = super.checkClientDataError(uidata);
            if (error == null || error.getRtnClass().getRtnMsg().getReturncode().intValue() == 0) 
            {
                dbo = this.getDbOperByClientData(uidata);
                HashMap valueQueryMap = new HashMap();
                valueQueryMap = super.getQuery().getQueryMap(uidata.getDataTableData("condition"));
                if (!valueQueryMap.containsKey("entid"))
                    valueQueryMap.put("entid", uidata.getEntID());
                CachedRowSet crs = dbo.selectCachedRowSet("runtime.table", "selectRoleNode_MaxRolecode", (Map) valueQueryMap);
                // A null or empty row set adds no table, yet the call still reports return code 0.
                if (crs != null && crs.size() > 0)
                    uidata.getRtnClass().addDataTable("ROLES", crs, "");
                uidata.getRtnClass().getRtnMsg().setReturncode(0);
                return uidata;
            }
            return error;
        }
        catch (Exception e)
        {
            this.getLoger().error(e.getMessage());
            uidata.getRtnClass().getRtnJson(e.getMessage(), false);
        }
        finally
        {
            if (dbo != null) 
            {
                dbo.closeSqlSession();
                dbo = null;
            }
        }
        return uidata;
    }

    /**
     * Saves the ROLES dataset. Rows needing keys get fresh role ids, the first row's path column
     * is rebuilt from its level, and the change set is written with delete_Roles, insert_Roles and
     * update_Roles through saveDb. No transaction is begun here; executeBatch sends the queued
     * statements.
     */
    public ClientData saveNewRole(ClientData uidata) throws Throwable {
        DataBaseOperService dbo = null;
        try {
            ClientData error = super.checkClientDataError(uidata);
            if (error == null || error.getRtnClass().getRtnMsg().getReturncode().intValue() == 0) 
            {
                dbo = getDbOperByClientData(uidata);
                StructDataSet roleDataset = uidata.getDataTableData("ROLES");
                Map<String, Object> valueMap = null;
                DataSave dataSave = this.getSave();
                if (roleDataset != null) {
                    Map writeBackMap = new HashMap();
                    // getSaveDetailRowCount gives the number of rows needing new keys; that many
                    // ids are drawn and passed to SaveDetail under "roleid" through writeBackMap.
                    int rowCount = dataSave.getSaveDetailRowCount(uidata, roleDataset.getDatatable());
                    List<BigDecimal> seqIds = UniqueID.getUniqueIDArray(rowCount);
                    writeBackMap.put("roleid", seqIds);
                    HashMap valueQueryMap = new HashMap();
                    valueQueryMap = super.getQuery().getQueryMap(uidata.getDataTableData("condition"));
                    if (!valueQueryMap.containsKey("entid"))
                        valueQueryMap.put("entid", uidata.getEntID());
                    // Row values are read by position: column 12 is taken as the tree level and
                    // column 1 as the role code, and toString requires both to be non-null.
                    String treelevel = ( (StructRowItem) roleDataset.getRows().get(0)).getData().get(12).toString();
                    String roleCode = ((StructRowItem) roleDataset.getRows().get(0)).getData().get(1).toString();
                    //非顶层节点的路径 = 上级路径 + \ + 角色编码
                    if (treelevel != null && !(treelevel.equals("1"))) {
                        String spath = ((StructRowItem) roleDataset.getRows().get(0)).getData().get(13).toString();
                        String treePath = spath+"\\"+roleCode;
                        ((StructRowItem) roleDataset.getRows().get(0)).getData().set(13, treePath);
                    } else
                        ( (StructRowItem) roleDataset.getRows().get(0)).getData().set(13, roleCode);
                    
                    // structMsgToDBMap runs after SaveDetail and after the path rewrite, so the
                    // map it builds from the client message reflects those edits.
                    dataSave.SaveDetail(uidata, "ROLES", writeBackMap);
                    valueMap = dataSave.structMsgToDBMap(uidata.getClientMsg(), roleDataset.getDatatable());
                }
                if (roleDataset != null) {
                    dataSave.saveDb(valueMap, "runtime.table", "delete_Roles", "insert_Roles", "update_Roles", dbo);
                }
                // executeBatch sends the statements queued by saveDb; return code 0 is set only
                // after it returns without an exception.
                dbo.executeBatch();
                uidata.getRtnClass().getRtnMsg().setReturncode(0);
                return uidata;
            }
            return error;
        } catch (Exception e) {
            this.getLoger().error(e.getMessage());
            uidata.getRtnClass().getRtnJson(e.getMessage(), false);
        } finally {
            if (dbo != null) {
                dbo.closeSqlSession();
                dbo = null;
            }
        }
        return uidata;
    }
    
    /**
     * For each request dataset that carries a KEYWORD parameter, runs
     * select_BasicInfo_From_Keyword and returns the rows under that dataset's table name.
     */
    public ClientData getBasicInfo_FromKeyword(ClientData uidata) throws Throwable {
        DataBaseOperService db = null;
        try {
            
            //校验请求数据完整性
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            //得到dao实例
            db = getDbOperByClientData(uidata);
            
            //取出dataset
            List<StructDataSet> dicts = uidata.getClientMsg().getDataset();
            for (StructDataSet ds : dicts) 
            {
                Map<String, Object> inputMap = new NewHashMap();
                
                //转换查询条件
                super.getQuery().setQueryMap(ds, inputMap);
                
                if (!inputMap.containsKey("entid"))
                    inputMap.put("entid", uidata.getEntID());
                // Datasets whose parameters lack KEYWORD are skipped and produce no table in the
                // reply.
                if (inputMap.containsKey("KEYWORD")) {
                    String table = ds.getDatatable();
                    CachedRowSet lst = db.selectCachedRowSet("runtime.table", "select_BasicInfo_From_Keyword", inputMap);
                    // The row set is added as returned, even when it is empty.
                    uidata.getRtnClass().addDataTable(table, lst, null);
                }
            }
            
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            if (db != null) db.closeSqlSession();
        }
    }
    
    /**
     * For each request dataset, runs select_ChannelSceneModuleTree with that dataset's parameters
     * plus the flag from selectRoleTreeNodes, and returns the rows under the dataset's own table
     * name. The ForRole and ForPost variants below follow the same flow with their own statements.
     */
    @Override
    public ClientData getChannelSceneModuleTree(ClientData uidata) throws Throwable
    {
        DataBaseOperService db = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);

            //得到dao实例
            db = getDbOperByClientData(uidata);
            
            //取出 表 namespace
            String nameSpace = "runtime.permission";
            
            //得到dataset
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            // A null or empty dataset list is rejected; otherwise each dataset becomes one query.
            if (reqdata == null || reqdata.size()<=0) 
                return super.returnError(PublicDefine.trans("请求数据为空", uidata));
            
            //遍历dataset 
            Map<String, Object> map = new NewHashMap();
            
            // The shared map is cleared at the top of each pass, so parameters from one dataset
            // never reach the next query.
            for (StructDataSet ds : reqdata) 
            {
                // 设置取表 sqlid
                String sqlId = "select_ChannelSceneModuleTree";
                
                //清空 参数map
                map.clear();
                
                //先将请求参数 放入 参数map
                super.getQuery().setQueryMap(ds, map);
                
                // 加入系统管理员标志
                map.putAll(selectRoleTreeNodes(db, uidata));
                
                if (!map.containsKey("entid"))
                    map.put("entid", uidata.getEntID());
                
                //取表数据 放入 uidata
                CachedRowSet crs = db.selectCachedRowSet(nameSpace, sqlId, map);
                // Empty or null results add no table, so the reply can hold fewer tables than the
                // request had datasets.
                if (crs != null && crs.size() > 0) 
                    uidata.getRtnClass().addDataTable(ds.getDatatable(), crs, "");
            }
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            if (db != null) db.closeSqlSession();
        }
    }
    
    //角色渠道权限
    @Override
    public ClientData getChannelSceneModuleTreeForRole(ClientData uidata) throws Throwable
    {
        DataBaseOperService db = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);

            //得到dao实例
            db = getDbOperByClientData(uidata);
            
            //取出 表 namespace
            String nameSpace = "runtime.permission";
            
            //得到dataset
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            if (reqdata == null || reqdata.size()<=0) 
                return super.returnError(PublicDefine.trans("请求数据为空", uidata));
            
            //遍历dataset 
            Map<String, Object> map = new NewHashMap();
            
            for (StructDataSet ds : reqdata) 
            {
                // 设置取表 sqlid
                String sqlId = "select_ChannelSceneModuleTreeForRole";
                
                //清空 参数map
                map.clear();
                
                //先将请求参数 放入 参数map
                super.getQuery().setQueryMap(ds, map);
                
                // 加入系统管理员标志
                map.putAll(selectRoleTreeNodes(db, uidata));
                
                if (!map.containsKey("entid"))
                    map.put("entid", uidata.getEntID());
                
                //取表数据 放入 uidata
                CachedRowSet crs = db.selectCachedRowSet(nameSpace, sqlId, map);
                if (crs != null && crs.size() > 0) 
                    uidata.getRtnClass().addDataTable(ds.getDatatable(), crs, "");
            }
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            if (db != null) db.closeSqlSession();
        }
    }
    
    //岗位渠道权限
    @Override
    public ClientData getChannelSceneModuleTreeForPost(ClientData uidata) throws Throwable
    {
        DataBaseOperService db = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);

            //得到dao实例
            db = getDbOperByClientData(uidata);
            
            //取出 表 namespace
            String nameSpace = "runtime.permission";
            
            //得到dataset
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            if (reqdata == null || reqdata.size()<=0) 
                return super.returnError(PublicDefine.trans("请求数据为空", uidata));
            
            //遍历dataset 
            Map<String, Object> map = new NewHashMap();
            
            for (StructDataSet ds : reqdata) 
            {
                // 设置取表 sqlid
                String sqlId = "select_ChannelSceneModuleTreeForPost";
                
                //清空 参数map
                map.clear();
                
                //先将请求参数 放入 参数map
                super.getQuery().setQueryMap(ds, map);
                
                // 加入系统管理员标志
                map.putAll(selectRoleTreeNodes(db, uidata));
                
                if (!map.containsKey("entid"))
                    map.put("entid", uidata.getEntID());
                
                //取表数据 放入 uidata
                CachedRowSet crs = db.selectCachedRowSet(nameSpace, sqlId, map);
                // Datasets whose query returns no rows add no table to the reply.
                if (crs != null && crs.size() > 0) 
                    uidata.getRtnClass().addDataTable(ds.getDatatable(), crs, "");
            }
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            if (db != null) db.closeSqlSession();
        }
    }
    
    /**
     * Always returns a one-entry map with isSysAdmin set to true. Neither parameter affects the
     * result, so every tree query that merges this map runs with that flag set.
     */
    private Map<String, Object> selectRoleTreeNodes(DataBaseOperService db, ClientData uidata) throws Exception 
    {
        Map returnMap = new NewHashMap();
        
        //始终按系统管理员处理
        returnMap.put("isSysAdmin", true);
        return returnMap;
    }
    
    //获取角色对应模块
    @Override
    public ClientData getRoleModuleList(ClientData uidata) throws Throwable 
    {
        DataBaseOperService db = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);
            
            //得到dao实例
            db = getDbOperByClientData(uidata);
            
            //得到dataset
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            if (reqdata == null || reqdata.size()<=0) 
                return super.returnError(PublicDefine.trans("请求数据为空", uidata));
            
            //遍历dataset 
            for (StructDataSet ds : reqdata) 
            {
                //取表名
                String table = ds.getDatatable();
                
                // A new map for each dataset keeps one dataset's parameters out of the next query.
                Map<String, Object> map = new NewHashMap();
                
                //先将请求参数 放入 参数map
                super.getQuery().setQueryMap(ds, map);
                
                if (!map.containsKey("entid"))
                    map.put("entid", uidata.getEntID());

                // Unlike the tree reads, the list is attached even when it is empty.
                List<Map<String, Object>> lst = db.select("runtime.permission", "select_ModuleByRole", map);
                
                //将表数据 放入 uidata
                uidata.getRtnClass().addDataTable(table, lst);
            }
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            if (db != null) db.closeSqlSession();
        }
    }
    
    //获取未分配该模块的角色
    @Override
    public ClientData getRolesMinusRolesresByModule(ClientData uidata) throws Throwable
    {
        DataBaseOperService db = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);
            
            //得到dao实例
            db = getDbOperByClientData(uidata);
            
            //得到dataset
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            if (reqdata == null || reqdata.size()<=0) 
                return super.returnError(PublicDefine.trans("请求数据为空", uidata));
            
            //遍历dataset 
            for (StructDataSet ds : reqdata) 
            {
                //取表名
                String table = ds.getDatatable();

                Map<String, Object> map = new NewHashMap();
                
                //先将请求参数 放入 参数map
                super.getQuery().setQueryMap(ds, map);
                if (!map.containsKey("entid")) map.put("entid", uidata.getEntID());
                
                List<Map<String, Object>> lst = db.select("runtime.permission", "select_RolesMinusRolesresByModule", map);
                
                //将表数据 放入 uidata
                uidata.getRtnClass().addDataTable(table, lst);
            }
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            if (db != null) db.closeSqlSession();
        }
    }
    
    /**
     * For each request dataset, returns select_ModuleByRoleScene rows under the dataset's table
     * name. The request parameters go straight to the role statement, with no post-first step as
     * in getUserSceneModule.
     */
    @Override
    public ClientData getRoleSceneModule(ClientData uidata) throws Throwable
    {
        DataBaseOperService db = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);
            
            //得到dao实例
            db = getDbOperByClientData(uidata);
            
            //得到dataset
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            if (reqdata == null || reqdata.size()<=0) 
                return super.returnError(PublicDefine.trans("请求数据为空", uidata));
            
            //遍历dataset 
            for (StructDataSet ds : reqdata) 
            {
                //取表名
                String table = ds.getDatatable();
                
                Map<String, Object> map = new NewHashMap();
                
                //先将请求参数 放入 参数map
                super.getQuery().setQueryMap(ds, map);
                
                if (!map.containsKey("entid")) map.put("entid", uidata.getEntID());

                List<Map<String, Object>> lst = db.select("runtime.permission", "select_ModuleByRoleScene", map);
                
                //将表数据 放入 uidata
                uidata.getRtnClass().addDataTable(table, lst);
            }
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            if (db != null) db.closeSqlSession();
        }
    }
    
    /**
     * For each request dataset, returns select_MethodByRoleModule rows under the dataset's table
     * name, again with no post-first step.
     */
    @Override
    public ClientData getRoleModuleMethod(ClientData uidata) throws Throwable
    {
        DataBaseOperService db = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);
            
            //得到dao实例
            db = getDbOperByClientData(uidata);
            
            //得到dataset
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            if (reqdata == null || reqdata.size()<=0) 
                return super.returnError(PublicDefine.trans("请求数据为空", uidata));
            
            //遍历dataset 
            for (StructDataSet ds : reqdata) 
            {
                //取表名
                String table = ds.getDatatable();
                
                Map<String, Object> map = new NewHashMap();
                
                //先将请求参数 放入 参数map
                super.getQuery().setQueryMap(ds, map);
                
                if (!map.containsKey("entid")) map.put("entid", uidata.getEntID());

                List<Map<String, Object>> lst = db.select("runtime.permission", "select_MethodByRoleModule", map);
                
                //将表数据 放入 uidata
                uidata.getRtnClass().addDataTable(table, lst);
            }
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            if (db != null) db.closeSqlSession();
        }
    }
    
    /**
     * Rewrites one role's grants inside the request's transaction. Module ids listed in MODULEAUTH
     * deleteids and insertids are revoked or granted together with their methods, METHODAUTH rows
     * set single method grants, and SCENE rows are rebuilt when module grants were sent.
     */
    @Override
    public ClientData saveRoleModuleAuth(ClientData uidata) throws Throwable
    {
        TransactionManager tx = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);
            
            // The role comes from the roleid field of the ROLE dataset; a missing or empty value
            // ends the call before the transaction begins.
            String roleid = uidata.getDataValue("ROLE", "roleid");
            if (roleid == null || roleid.isEmpty())
                return super.returnError(PublicDefine.trans("角色ID不能为空", uidata));
            
            tx = uidata.getDbTrans();
            
            DataBaseOperService db = getDbOperByClientData(uidata);
            
            // Every delete and insert below runs between this begin and tx.finish, so a failure
            // anywhere undoes the whole set.
            tx.begin();
            
            Map<String, Object> map = new NewHashMap();
            
            //权限(模块ID, 类型) ---------------------------------------------------------
            StructDataSet moddata = uidata.getDataTableData("MODULEAUTH");
            
            if (moddata != null)
            {
                // deleteids is read as a comma-separated list of module ids whose grants are
                // revoked.
                String moduleidArray = uidata.getDataValue("MODULEAUTH", "deleteids");

                //处理要删除的模块权限 ----------------
                if (!StringUtils.isEmpty(moduleidArray))
                {
                    // split with -1 keeps empty pieces, which the loop skips, and the HashSet
                    // drops repeats. Example: "M1,M2,,M1," gives M1 and M2, each handled once, in
                    // no set order.
                    Set<String> deleteids = new HashSet(Arrays.asList(moduleidArray.split(",", -1)));
                    
                    for (String deleteid : deleteids)
                    {
                        if (StringUtils.isEmpty(deleteid)) continue;
                        
                        map.clear();
                        map.put("original_roleid", roleid);
                        map.put("original_reskeyword", "MODULE");
                        map.put("original_dataid", deleteid);
                        
                        //清理模块权限
                        db.delete("runtime.table", "delete_RolesRES", map, true);
                        
                        map.clear();
                        map.put("moduleid", deleteid);
                        
                        //查询对应模块的方法列表
                        List<Map> methods = db.select("runtime.table", "select_ModuleMethods", map);
                        
                        for (Map method : methods)
                        {
                            // methodid is cast to String, and rows with an empty id are skipped.
                            if (StringUtils.isEmpty((String) method.get("methodid"))) continue;
                            
                            map.clear();
                            map.put("original_roleid", roleid);
                            map.put("original_reskeyword", "METHOD");
                            map.put("original_dataid", method.get("methodid"));
                            
                            //清理方法权限
                            db.delete("runtime.table", "delete_RolesRES", map, true);
                        }
                    }
                }
                
                //处理要添加的模块权限 ----------------         
                moduleidArray = uidata.getDataValue("MODULEAUTH", "insertids");
                if (!StringUtils.isEmpty(moduleidArray))
                {
                    // insertids follows the same parsing as deleteids: comma split keeping
                    // empties, empties skipped, repeats merged.
                    Set<String> insertids = new HashSet(Arrays.asList(moduleidArray.split(",", -1)));
                    
                    for (String insertid : insertids)
                    {
                        if (StringUtils.isEmpty(insertid)) continue;
                        
                        map.clear();
                        map.put("original_roleid", roleid);
                        map.put("original_reskeyword", "MODULE");
                        map.put("original_dataid", insertid);
                        
                        //先清空一下
                        db.delete("runtime.table", "delete_RolesRES", map, true);
                        
                        map.clear();
                        map.put("entid", uidata.getEntID());
                        // Each inserted row gets its own seqno from UniqueID, with rolerestypeid 0
                        // and the session's entid.
                        map.put("seqno", UniqueID.getUniqueID());
                        map.put("roleid", roleid);
                        map.put("rolerestypeid", 0);
                        map.put("reskeyword", "MODULE");
                        map.put("dataid", insertid);
                        
                        //插入模块权限
                        db.insert("runtime.table", "insert_RolesRES", map, true);
                        
                        map.clear();
                        map.put("moduleid", insertid);
                        map.put("roleid", roleid);
                        map.put("entid", uidata.getEntID());
                        
                        //查询对应模块的方法列表
                        List<Map> methods = db.select("runtime.permission", "select_MethodsForRoleId", map);
                        
                        for (Map method : methods)
                        {
                            if (StringUtils.isEmpty((String) method.get("methodid"))) continue;
                            
                            map.clear();
                            map.put("entid", uidata.getEntID());
                            map.put("seqno", UniqueID.getUniqueID());
                            map.put("roleid", roleid);
                            map.put("rolerestypeid", 0);
                            map.put("reskeyword", "METHOD");
                            map.put("dataid", method.get("methodid"));
                            
                            //插入方法权限
                            db.insert("runtime.table", "insert_RolesRES", map, true);
                        }
                    }
                }
            }
            
            //方法权限(方法ID, 类型) ---------------------------------------------------------
            StructDataSet metdata = uidata.getDataTableData("METHODAUTH");
            
            if (metdata != null)
            {
                // METHODAUTH rows are turned into maps; a null list skips the loop through the
                // null check in its condition.
                List<Map<String, Object>> lst = ComponentUtils.convertStructRowItemsToList(metdata.getFields(), metdata.getRows());
                
                for (int i=0; lst != null && i<lst.size(); i++)
                {
                    Map<String, Object> datamap = lst.get(i);
                    
                    map.clear();
                    map.put("original_roleid", roleid);
                    map.put("original_reskeyword", "METHOD");
                    // Each row's methodid grant is deleted first, whatever the row's dataid holds.
                    map.put("original_dataid", datamap.get("methodid"));
                    
                    //先清空一下
                    db.delete("runtime.table", "delete_RolesRES", map, true);
                    
                    //只有dataid有值的才执行
                    if (!StringUtils.isEmpty((String) datamap.get("dataid")))
                    {
                        map.clear();
                        map.put("entid", uidata.getEntID());
                        map.put("seqno", UniqueID.getUniqueID());
                        map.put("roleid", roleid);
                        map.put("rolerestypeid", 0);
                        map.put("reskeyword", "METHOD");
                        // The stored dataid is the methodid; the request's dataid only decides
                        // whether a grant is written.
                        map.put("dataid", datamap.get("methodid"));
                        
                        //插入最新的
                        db.insert("runtime.table", "insert_RolesRES", map, true);
                    }
                }
            }
            
            // 刷新 与 移除 对应 场景权限
            if (moddata != null) refreshRole(roleid, db);
            
            // Before this point, refreshRole runs only when MODULEAUTH was present, since only
            // module grants feed the SCENE rows. finish then ends the transaction, and tx is
            // cleared so the finally block does not roll back.
            tx.finish();
            tx = null;
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            // tx is still set only when an exception came before finish, or when getDbTrans failed
            // to return one, so this rollback undoes every delete and insert above.
            if (tx != null) tx.rollback();
        }
    }
    
    //获取模块可应用的角色
    @Override
    public ClientData getModuleApplyRole(ClientData uidata) throws Throwable
    {
        DataBaseOperService db = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);
            
            //得到dao实例
            db = getDbOperByClientData(uidata);
           
            //得到dataset
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            
            //遍历dataset 
            for (StructDataSet ds : reqdata) 
            {
                //取表名
                String table = ds.getDatatable();
                
                Map<String, Object> map = new NewHashMap();
                
                //先将请求参数 放入 参数map
                super.getQuery().setQueryMap(ds, map);
                
                if (!map.containsKey("entid")) map.put("entid", uidata.getEntID());

                List<Map<String, Object>> lst = db.select("runtime.permission", "select_RoleListByModule", map);
                
                //将表数据 放入 uidata
                uidata.getRtnClass().addDataTable(table, lst);
            }
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            if (db != null) db.closeSqlSession();
        }
    }
    
    /**
     * Saves ROLESRES changes, which grant or withdraw module access for several roles at once, and
     * then rebuilds SCENE rows for every role touched by an insert or a delete, all within the
     * request's transaction.
     */
    @Override
    public ClientData saveModuleApplyRole(ClientData uidata) throws Throwable
    {
        TransactionManager tx = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);
            tx = uidata.getDbTrans();
            
            DataBaseOperService db = getDbOperByClientData(uidata);
            
            tx.begin();
            
            DataSave dataSave = this.getSave();

            String table = "ROLESRES";

            //得到主键递增量
            int n = dataSave.getSaveDetailRowCount(uidata, table);
            if (n > 0) 
            {
                //得到主键列表
                List<BigDecimal> lst = UniqueID.getUniqueIDArray(n);

                // New rows are filled with the session's entid, one seqno each from the id list,
                // rolerestypeid 0 and reskeyword MODULE.
                NewHashMap map = new NewHashMap();
                map.put("entid", uidata.getEntID());
                map.put("seqno", lst);
                map.put("rolerestypeid", 0);
                map.put("reskeyword", "MODULE");
                dataSave.SaveDetail(uidata, table, map);
            }

            // 保存前先拿到要刷新的roleIds
            Map<String, Object> datatableMap = dataSave.structMsgToDBMap(uidata.getClientMsg(), table);

            //需要刷新的 角色 ids
            Set<String> roleids = new HashSet<String>();
            
            if (datatableMap != null)
            {
                // The change map holds one entry per table, here ROLESRES, with insertList and
                // deleteList inside; when the map is not null, this entry is expected to be
                // present.
                List<Map<String, Object>> insertList = (List<Map<String, Object>>) ((Map) datatableMap.get(table)).get("insertList");
                List<Map<String, Object>> deleteList = (List<Map<String, Object>>) ((Map) datatableMap.get(table)).get("deleteList");
                
                // 将部分 变更 的models 汇总 起来
                if (insertList != null && insertList.size() > 0)
                {
                    // Inserted rows carry their roleid directly.
                    for (Map<String, Object> roleRes : insertList)
                        roleids.add((String) roleRes.get("roleid"));
                }
                
                // 将部分 变更 的models 汇总 起来
                if (deleteList != null && deleteList.size() > 0)
                {
                    // Delete rows carry only original_seqno, so each is looked up with
                    // select_RolesRES to recover its roleid before saveDb removes it. Example:
                    // deleting seqno 17, which belongs to role R2, adds R2 to the refresh set.
                    for (Map<String, Object> roleRes : deleteList)
                    {
                        Map<String, String> roleMap = new NewHashMap();
                        roleMap.put("seqno", (String) roleRes.get("original_seqno"));
                        roleMap.put("entid", uidata.getEntID());
                        
                        //得到将要删除的 roleid
                        List<Map> rolereslist = db.select("runtime.table", "select_RolesRES", roleMap);
                        for (Map map : rolereslist) roleids.add((String) map.get("roleid"));
                    }
                }
            }

            //保存更新
            dataSave.saveDb(datatableMap, "runtime.table", "delete_RolesRES", "insert_RolesRES", "update_RolesRES", db);

            //刷新角色场景对应的模块
            if (roleids.size() > 0)
            {
                // Refreshing after saveDb lets select_ModulegroupForRoleid see the new grants. The
                // set means each role is refreshed once even when several of its rows changed.
                for (String roleid : roleids)
                    refreshRole(roleid, db);
                
                db = null;
            }
            // Clearing tx after finish stops the finally block from rolling back committed work.
            tx.finish();
            tx = null;
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            if (tx != null) tx.rollback();
        }
    }
    
    /**
     * For each request dataset, returns select_ModuleByPost rows under the dataset's table name;
     * one map is reused and cleared on each pass.
     */
    @Override
    public ClientData getPostModuleList(ClientData uidata) throws Throwable 
    {
        DataBaseOperService db = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);
            
            //得到dao实例
            db = getDbOperByClientData(uidata);
            
            //得到dataset
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            // The map is created before the empty-request check; the check still rejects a null or
            // empty dataset list before any query.
            Map<String, Object> map = new NewHashMap();
            if (reqdata == null || reqdata.size()<=0) 
                return super.returnError(PublicDefine.trans("请求数据为空", uidata));
            
            //遍历dataset 
            for (StructDataSet ds : reqdata) 
            {
                //取表名
                String table = ds.getDatatable();
                
                map.clear();
                
                //先将请求参数 放入 参数map
                super.getQuery().setQueryMap(ds, map);

                if (!map.containsKey("entid"))
                    map.put("entid", uidata.getEntID());

                List<Map<String, Object>> lst = db.select("runtime.permission", "select_ModuleByPost", map);
                
                //将表数据 放入 uidata
                uidata.getRtnClass().addDataTable(table, lst);
            }
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            if (db != null) db.closeSqlSession();
        }
    }
    
    /**
     * For each request dataset, returns select_PostsMinusPostsresByModule rows under the dataset's
     * table name.
     */
    @Override
    public ClientData getPostsMinusPostsresByModule(ClientData uidata) throws Throwable 
    {
        DataBaseOperService db = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);
            
            //得到dao实例
            db = getDbOperByClientData(uidata);
            
            //得到dataset
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            Map<String, Object> map = new NewHashMap();
            if (reqdata == null || reqdata.size()<=0) 
                return super.returnError(PublicDefine.trans("请求数据为空", uidata));
            
            //遍历dataset 
            for (StructDataSet ds : reqdata) 
            {
                //取表名
                String table = ds.getDatatable();
                map.clear();

                //先将请求参数 放入 参数map
                super.getQuery().setQueryMap(ds, map);
                if (!map.containsKey("entid")) map.put("entid", uidata.getEntID());

                List<Map<String, Object>> lst = db.select("runtime.permission", "select_PostsMinusPostsresByModule", map);
                
                //将表数据 放入 uidata
                uidata.getRtnClass().addDataTable(table, lst);
            }
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            if (db != null) db.closeSqlSession();
        }
    }
    
    //获取岗位对应模块
    @Override
    public ClientData getPostSceneModule(ClientData uidata) throws Throwable
    {
        DataBaseOperService db = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);
            
            //得到dao实例
            db = getDbOperByClientData(uidata);
           
            //得到dataset
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            Map<String, Object> map = new NewHashMap();
            if (reqdata == null || reqdata.size()<=0) 
                return super.returnError(PublicDefine.trans("请求数据为空", uidata));
            
            //遍历dataset 
            for (StructDataSet ds : reqdata) 
            {
                //取表名
                String table = ds.getDatatable();
                
                map.clear();
                
                //先将请求参数 放入 参数map
                super.getQuery().setQueryMap(ds, map);

                if (!map.containsKey("entid")) map.put("entid", uidata.getEntID());

                List<Map<String, Object>> lst = db.select("runtime.permission", "select_ModuleByPostScene", map);
                
                //将表数据 放入 uidata
                uidata.getRtnClass().addDataTable(table, lst);
            }
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            if (db != null) db.closeSqlSession();
        }
    }
    
    //获取岗位对应模块方法
    @Override
    public ClientData getPostModuleMethod(ClientData uidata) throws Throwable
    {
        DataBaseOperService db = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);
            
            //得到dao实例
            db = getDbOperByClientData(uidata);
            
            //得到dataset
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            Map<String, Object> map = new NewHashMap();
            if (reqdata == null || reqdata.size()<=0) 
                return super.returnError(PublicDefine.trans("请求数据为空", uidata));
            
            //遍历dataset 
            for (StructDataSet ds : reqdata) 
            {
                //取表名
                String table = ds.getDatatable();
                
                map.clear();
                
                //先将请求参数 放入 参数map
                super.getQuery().setQueryMap(ds, map);
                
                if (!map.containsKey("entid")) map.put("entid", uidata.getEntID());

                List<Map<String, Object>> lst = db.select("runtime.permission", "select_MethodByPostModule", map);
                
                //将表数据 放入 uidata
                uidata.getRtnClass().addDataTable(table, lst);
            }
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            if (db != null) db.closeSqlSession();
        }
    }
    
    /**
     * Rewrites one post's grants inside the request's transaction. It mirrors saveRoleModuleAuth,
     * but uses postid from the POST dataset, the PostsRES statements, postrestypeid and
     * select_MethodsForPostId.
     */
    @Override
    public ClientData savePostModuleAuth(ClientData uidata) throws Throwable
    {
        TransactionManager tx = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);
            
            // A missing or empty postid ends the call before the transaction begins.
            String postid = uidata.getDataValue("POST", "postid");
            if (postid == null || postid.isEmpty())
                return super.returnError(PublicDefine.trans("岗位ID不能为空", uidata));
            
            tx = uidata.getDbTrans();
            
            DataBaseOperService db = getDbOperByClientData(uidata);
            
            tx.begin();
            
            Map<String, Object> map = new NewHashMap();
            
            //权限(模块ID, 类型) ---------------------------------------------------------
            StructDataSet moddata = uidata.getDataTableData("MODULEAUTH");
            
            if (moddata != null)
            {
                String moduleidArray = uidata.getDataValue("MODULEAUTH", "deleteids");

                //处理要删除的模块权限 ----------------
                if (!StringUtils.isEmpty(moduleidArray))
                {
                    // Same parsing as the role version: comma split keeping empties, empties
                    // skipped, repeats merged by the set.
                    Set<String> deleteids = new HashSet(Arrays.asList(moduleidArray.split(",", -1)));

                    for (String deleteid : deleteids)
                    {
                        if (StringUtils.isEmpty(deleteid)) continue;
                        
                        map.clear();
                        map.put("original_postid", postid);
                        map.put("original_reskeyword", "MODULE");
                        map.put("original_dataid", deleteid);
                        
                        //清理模块权限
                        db.delete("runtime.table", "delete_PostsRES", map, true);
                        
                        map.clear();
                        map.put("moduleid", deleteid);
                        
                        //查询对应模块的方法列表
                        List<Map> methods = db.select("runtime.table", "select_ModuleMethods", map);
                        
                        for (Map method : methods)
                        {
                            if (StringUtils.isEmpty((String) method.get("methodid"))) continue;
                            
                            map.clear();
                            map.put("original_postid", postid);
                            map.put("original_reskeyword", "METHOD");
                            map.put("original_dataid", method.get("methodid"));
                            
                            //清理方法权限
                            db.delete("runtime.table", "delete_PostsRES", map, true);
                        }
                    }
                }
                
                //处理要添加的模块权限 ----------------
                moduleidArray = uidata.getDataValue("MODULEAUTH", "insertids");
                if (!StringUtils.isEmpty(moduleidArray))
                {
                    Set<String> insertids = new HashSet(Arrays.asList(moduleidArray.split(",", -1)));
                    
                    for (String insertid : insertids)
                    {
                        if (StringUtils.isEmpty(insertid)) continue;
                        
                        map.clear();
                        map.put("original_postid", postid);
                        map.put("original_reskeyword", "MODULE");
                        map.put("original_dataid", insertid);
                        
                        //先清空一下
                        db.delete("runtime.table", "delete_PostsRES", map, true);
                        
                        map.clear();
                        map.put("entid", uidata.getEntID());
                        map.put("seqno", UniqueID.getUniqueID());
                        map.put("postid", postid);
                        map.put("postrestypeid", 0);
                        map.put("reskeyword", "MODULE");
                        map.put("dataid", insertid);
                        
                        //插入模块权限
                        db.insert("runtime.table", "insert_PostsRES", map, true);
                        
                        map.clear();
                        map.put("moduleid", insertid);
                        map.put("postid", postid);
                        map.put("entid", uidata.getEntID());
                        
                        //查询对应模块的方法列表
                        List<Map> methods = db.select("runtime.permission", "select_MethodsForPostId", map);
                        
                        for (Map method : methods)
                        {
                            if (StringUtils.isEmpty((String) method.get("methodid"))) continue;
                            
                            map.clear();
                            map.put("entid", uidata.getEntID());
                            map.put("seqno", UniqueID.getUniqueID());
                            map.put("postid", postid);
                            map.put("postrestypeid", 0);
                            map.put("reskeyword", "METHOD");
                            map.put("dataid", method.get("methodid"));
                            
                            //插入方法权限
                            db.insert("runtime.table", "insert_PostsRES", map, true);
                        }
                    }
                }
            }
            
            //方法权限(方法ID, 类型) ---------------------------------------------------------
            StructDataSet metdata = uidata.getDataTableData("METHODAUTH");
            
            if (metdata != null)
            {
                List<Map<String, Object>> lst = ComponentUtils.convertStructRowItemsToList(metdata.getFields(), metdata.getRows());
                
                // Each METHODAUTH row first deletes the post's grant for its methodid, then
                // re-inserts it only when dataid is non-empty, storing the methodid as dataid.
                for (int i=0; lst != null && i<lst.size(); i++)
                {
                    Map<String, Object> datamap = lst.get(i);
                    
                    map.clear();
                    map.put("original_postid", postid);
                    map.put("original_reskeyword", "METHOD");
                    map.put("original_dataid", datamap.get("methodid"));
                    
                    //先清空一下
                    db.delete("runtime.table", "delete_PostsRES", map, true);
                    
                    //只有dataid有值的才执行
                    if (!StringUtils.isEmpty((String) datamap.get("dataid")))
                    {
                        map.clear();
                        map.put("entid", uidata.getEntID());
                        map.put("seqno", UniqueID.getUniqueID());
                        map.put("postid", postid);
                        map.put("postrestypeid", 0);
                        map.put("reskeyword", "METHOD");
                        map.put("dataid", datamap.get("methodid"));
                        
                        //插入最新的
                        db.insert("runtime.table", "insert_PostsRES", map, true);
                    }
                }
            }
            
            //刷新 与 移除 对应 场景权限
            if (moddata != null) refreshPost(postid, db);
            
            // refreshPost above runs only when MODULEAUTH was present. finish ends the
            // transaction, and clearing tx keeps the finally block from rolling back.
            tx.finish();
            tx = null;
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            // Reached with tx set only when finish was not reached, so all post grant changes made
            // above are undone.
            if (tx != null) tx.rollback();
        }
    }
    
    //获取模块可应用的岗位
    @Override
    public ClientData getModuleApplyPost(ClientData uidata) throws Throwable
    {
        DataBaseOperService db = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);
            
            //得到dao实例
            db = getDbOperByClientData(uidata);

            //得到dataset
            List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
            Map<String, Object> map = new NewHashMap();
            
            //遍历dataset 
            for (StructDataSet ds : reqdata) 
            {
                //取表名
                String table = ds.getDatatable();
                
                map.clear();
                
                //先将请求参数 放入 参数map
                super.getQuery().setQueryMap(ds, map);

                if (!map.containsKey("entid")) map.put("entid", uidata.getEntID());

                List<Map<String, Object>> lst = db.select("runtime.permission", "select_PostListByModule", map);
                
                //将表数据 放入 uidata
                uidata.getRtnClass().addDataTable(table, lst);
            }
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            if (db != null) db.closeSqlSession();
        }
    }
    
    /**
     * Saves POSTSRES changes and then rebuilds SCENE rows for every post touched by an insert or a
     * delete, all within the request's transaction; it mirrors saveModuleApplyRole.
     */
    @Override
    public ClientData saveModuleApplyPost(ClientData uidata) throws Throwable
    {
        TransactionManager tx = null;
        try
        {
            ClientData err = ComponentUtils.checkClientDataError(uidata);
            if (err != null) return err;
            
            uidata.setBaseOper(this);
            
            tx = uidata.getDbTrans();
            
            DataBaseOperService db = getDbOperByClientData(uidata);
            
            tx.begin();

            DataSave dataSave = this.getSave();
            
            String table = "POSTSRES";

            //得到主键递增量
            int n = dataSave.getSaveDetailRowCount(uidata, table);
            if (n > 0) 
            {
                //得到主键列表
                List<BigDecimal> lst = UniqueID.getUniqueIDArray(n);
                NewHashMap map = new NewHashMap();
                map.clear();
                // New rows default to the session's entid, postrestypeid 0 and reskeyword MODULE,
                // with the seqno list supplying one key per row.
                map.put("entid", uidata.getEntID());
                map.put("seqno", lst);
                map.put("postrestypeid", 0);
                map.put("reskeyword", "MODULE");
                dataSave.SaveDetail(uidata, table, map);
            }

            // 保存前先拿到要刷新的postids
            Map<String, Object> datatableMap = dataSave.structMsgToDBMap(uidata.getClientMsg(), table);

            //需要刷新的 岗位 ids
            Set<String> postids = new HashSet<String>();
            if (datatableMap != null)
            {
                List<Map<String, Object>> insertList = (List<Map<String, Object>>) ((Map) datatableMap.get(table)).get("insertList");
                List<Map<String, Object>> deleteList = (List<Map<String, Object>>) ((Map) datatableMap.get(table)).get("deleteList");

                // 将部分 变更 的models 汇总 起来
                if (insertList != null && insertList.size() > 0)
                {
                    // Inserted rows carry postid directly.
                    for (Map<String, Object> postres : insertList)
                        postids.add((String) postres.get("postid"));
                }
                
                // 将部分 变更 的models 汇总 起来
                if (deleteList != null && deleteList.size() > 0)
                {
                    // Each delete row's original_seqno is looked up with select_PostsRES to
                    // recover its postid, which has to happen before saveDb removes the row.
                    for (Map<String, Object> postres : deleteList)
                    {
                        Map<String, String> postMap = new NewHashMap();
                        postMap.put("seqno", (String) postres.get("original_seqno"));
                        postMap.put("entid", uidata.getEntID());
                        
                        //得到将要删除的 postid
                        List<Map> postreslist = db.select("runtime.table", "select_PostsRES", postMap);
                        for (Map map : postreslist) postids.add((String) map.get("postid"));
                    }
                }
            }

            //保存 更改
            dataSave.saveDb(datatableMap, "runtime.table", "delete_PostsRES", "insert_PostsRES", "update_PostsRES", db);

            // 刷新岗位场景对应的模块
            if (postids.size() > 0)
            {
                // Each post in the set is refreshed once, after saveDb, so
                // select_ModulegroupForPostid reads the new grants.
                for (String postid : postids)
                    refreshPost(postid, db);
                
                db = null;
            }
            // finish ends the transaction, and clearing tx keeps the finally block from rolling
            // back.
            tx.finish();
            tx = null;
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        }
        catch (Exception e)
        {
            getLoger().error(e.getMessage(), e);
            return super.returnError(super.getLastExceptionMessage(e));
        }
        finally
        {
            if (tx != null) tx.rollback();
        }
    }
    
    /**
     * Rebuilds one post's SCENE grants from its current module grants. Every existing SCENE row of
     * the post is deleted, then select_ModulegroupForPostid is read and one SCENE row is inserted
     * per returned group, so repeated refreshes leave one row per group rather than piling up
     * copies.
     */
    private void refreshPost(String postid, DataBaseOperService db) throws Exception 
    {
        //先删除原岗位权限中的场景配置内容
        Map<String, Object> postMap = new NewHashMap();
        postMap.put("original_postid", postid);
        postMap.put("original_reskeyword", "SCENE");
        // The delete is keyed by post id and SCENE alone, with no entid in the map.
        db.delete("runtime.table", "delete_PostsRES", postMap, true);
        
        postMap.clear();
        postMap.put("postid", postid);
        
        List<Map<String, Object>> modulegroupLst = db.select("runtime.permission", "select_ModulegroupForPostid", postMap);
        // With no groups returned the post is left with no SCENE rows at all.
        if (modulegroupLst != null && modulegroupLst.size()>0)
        {
            for (Map<String, Object> modulegroup : modulegroupLst) 
            {
                postMap.clear();
                // Each SCENE row gets a new seqno and stores the group's groupid as dataid.
                // status, note, sortno and entid are copied from the group row rather than taken
                // from the request.
                postMap.put("seqno", UniqueID.getUniqueID());
                postMap.put("postid", postid);
                postMap.put("postrestypeid", 0);
                postMap.put("reskeyword", "SCENE");
                postMap.put("dataid", modulegroup.get("groupid"));
                postMap.put("status", modulegroup.get("status"));
                postMap.put("note", modulegroup.get("note"));
                postMap.put("sortno", modulegroup.get("sortno"));
                postMap.put("entid", modulegroup.get("entid"));

                db.insert("runtime.table", "insert_PostsRES", postMap, true);
            }
        }
    }
    
    /**
     * Rebuilds one role's SCENE grants in the same way as refreshPost: all SCENE rows of the role
     * are deleted, then one row is inserted per group that select_ModulegroupForRoleid returns.
     */
    private void refreshRole(String roleid, DataBaseOperService db) throws Exception 
    {
        //先删除原角色权限中的场景配置内容
        Map<String, Object> roleMap = new NewHashMap();
        roleMap.put("original_roleid", roleid);
        roleMap.put("original_reskeyword", "SCENE");
        // Deleting every SCENE row first means groups that are no longer reachable through the
        // role's module grants lose their scene grant.
        db.delete("runtime.table", "delete_RolesRES", roleMap, true);
        
        roleMap.clear();
        roleMap.put("roleid", roleid);
        
        List<Map<String, Object>> modulegroupLst = db.select("runtime.permission", "select_ModulegroupForRoleid", roleMap);
        // A role whose module grants reach no group ends with no SCENE rows.
        if (modulegroupLst != null && modulegroupLst.size()>0)
        {
            for (Map<String, Object> modulegroup : modulegroupLst) 
            {
                roleMap.clear();
                // Each inserted row takes a fresh seqno, rolerestypeid 0, the group's groupid as
                // dataid, and status, note, sortno and entid from the group row.
                roleMap.put("seqno", UniqueID.getUniqueID());
                roleMap.put("roleid", roleid);
                roleMap.put("rolerestypeid", 0);
                roleMap.put("reskeyword", "SCENE");
                roleMap.put("dataid", modulegroup.get("groupid"));
                roleMap.put("status", modulegroup.get("status"));
                roleMap.put("note", modulegroup.get("note"));
                roleMap.put("sortno", modulegroup.get("sortno"));
                roleMap.put("entid", modulegroup.get("entid"));

                db.insert("runtime.table", "insert_RolesRES", roleMap, true);
            }
        }
    }
}
