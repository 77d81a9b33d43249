/*
 * Extends the database service so that a query whose parameter object is a Map first gets the
 * current user's language added under "__language". Each query method sets the inherited success
 * flag to true, sets it back to false if anything throws, and rethrows the exception.
 */
package com.calnotor.congou.portal.esb.util;

import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.dal.service.DataBaseOperService;
import com.calnotor.congou.login.security.UserInfo;

import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

import org.apache.ibatis.session.RowBounds;

public class RuntimeDataBaseOperService extends DataBaseOperService {

    /**
     * Supplies the user info for the language lookup in every query.
     */
    protected ClientData uidata = null;


    public RuntimeDataBaseOperService(ClientData uidata) {
        this.uidata = uidata;

    }

    /**
     * 数据权限过滤
     *
     * @param uidata
     * @param map
     * @throws Exception
     */
    protected void addDataRangePermission(ClientData uidata, Map<String, Object> map) throws Exception {
        // With no user info or no custom map, the parameter map is returned unchanged and the
        // query runs without a language.
        UserInfo userinfo = uidata.getUserInfo();
        if (userinfo == null)
            return;
        Map<String, String> custmap = userinfo.getCustomMap();
        if (custmap == null)
            return;

        //添加国际化参数 set __language
        map.put("__language", custmap.get("language"));


    }


    protected CachedRowSet selectCachedRowSet(String sqlFullPath, Object valueObj, RowBounds rowBounds) throws Exception {
        try {
            success = true;
            // Parameter objects that are not Maps are passed through without the language entry.
            if (valueObj instanceof java.util.Map)
                addDataRangePermission(uidata, (Map) valueObj);
            // A null rowBounds selects the overload without paging; otherwise the bounds decide
            // which rows are returned.
            if (rowBounds == null)
                return getSqlSession().selectCachedRowSet(sqlFullPath, valueObj);
            else
                return getSqlSession().selectCachedRowSet(sqlFullPath, valueObj, rowBounds);
        } catch (Exception ex) {
            success = false;
            throw ex;
        }
    }

    protected List select(String sqlFullPath, Object valueObj, RowBounds rowBounds) throws Exception {
        try {
            success = true;
            if (valueObj instanceof java.util.Map)
                addDataRangePermission(uidata, (Map) valueObj);
            // Uses the sqlSession field directly, whereas selectCachedRowSet obtains its session
            // through getSqlSession().
            if (rowBounds == null)
                return sqlSession.selectList(sqlFullPath, valueObj);
            else
                return sqlSession.selectList(sqlFullPath, valueObj, rowBounds);
        } catch (Exception ex) {
            success = false;
            throw ex;
        }
    }


    public <T> T selectOne(String nameSpace, String sqlid, Object valueObj) throws Exception {
        // The path is built before the try block, so an exception thrown by makeFullPath leaves
        // the success flag unchanged.
        String sqlFullPath = makeFullPath(nameSpace, sqlid);
        try {
            success = true;
            if (valueObj instanceof java.util.Map)
                addDataRangePermission(uidata, (Map) valueObj);
            return sqlSession.selectOne(sqlFullPath, valueObj);
        } catch (Exception ex) {
            success = false;
            throw ex;
        }
    }
}
