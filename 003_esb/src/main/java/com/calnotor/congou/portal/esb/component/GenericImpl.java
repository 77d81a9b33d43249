/*
 * Provides two generic request helpers: a new unique ID, and dictionary lookups keyed by each
 * incoming dataset's table name. A lookup first tries the caller's enterprise, then falls back to
 * the system-wide entries under enterprise 0. Each result goes back as a cached row set under its
 * keyword.
 */
package com.calnotor.congou.portal.esb.component;

import com.calnotor.congou.base.languages.PublicDefine;
import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.component.util.ComponentUtils;
import com.calnotor.congou.component.util.UniqueID;
import com.calnotor.congou.core.jsonStructure.StructDataSet;
import com.calnotor.congou.core.util.NewHashMap;
import com.calnotor.congou.dal.service.DataBaseOperService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class GenericImpl extends BasicComponent implements Generic {
	@Override
    public ClientData reqGuidAndCode(ClientData uidata) throws Throwable {
		
        ClientData err =  ComponentUtils.checkClientDataError(uidata);
        if(err != null) {
        	return err;
        }
        uidata.setBaseOper(this);
        // The ID goes back in a one-row table named MANAGETAGRULE, under the key guid.
        Map<String, Object> map = new HashMap<String, Object>();  
        map.put("guid", UniqueID.getUniqueID());
		uidata.getRtnClass().addDataTable("MANAGETAGRULE", map);
		
        uidata.getRtnClass().getRtnMsg().setReturncode(0);
        return uidata;
    }
    
    @Override
    public ClientData getDictInfo(ClientData uidata) throws Throwable {
    	DataBaseOperService  db = null;
        try {
        	ClientData err =  ComponentUtils.checkClientDataError(uidata);
            if(err != null) {
            	return err;
            }
            uidata.setBaseOper(this);
            db = getDbOperByClientData(uidata);
            
            List<StructDataSet> dictdata   = uidata.getClientMsg().getDataset(); 
            if(dictdata == null) {
            	return super.returnError(PublicDefine.trans("请求数据为空",new Object[] { uidata }));
            }       
            // Reused and cleared for each dataset. keyword defaults to the dataset name and entid
            // to the request's enterprise, unless the dataset supplies them.
            Map<String, Object> map = new NewHashMap<String, Object>();
            for(StructDataSet ds:dictdata) {
            	String keyword = ds.getDatatable();
            	map.clear();
            	getQuery().setQueryMap(ds, map);
            	if (!map.containsKey("keyword")) {
            		map.put("keyword", keyword);
            	}
            	if (!map.containsKey("entid")) {
            		map.put("entid", uidata.getEntID());
            	}
            	
            	CachedRowSet dictinfo = null;
            	// Runs at most twice. For example, entid 5 with no rows retries with entid 0. If
            	// that is also empty, or entid was already 0, the loop exits and the empty or null
            	// result is still added.
            	while(true) {
	            	
	            	dictinfo = db.selectCachedRowSet("runtime.table","select_BasicInfo_For_CachedRowSet",map);           
		            if(dictinfo == null || dictinfo.size()<=0) {//如果数据不存在
		            	//查询系统基础
		            	if(!map.get("entid").toString().equals("0")) {
			            	// Stored as an Integer whose toString is "0", so the check above ends
			            	// the next pass.
			            	map.put("entid",0);
		            	}
		            	else {//已经是系统基础，退出
		            		break;
		            	}
		            }
		            else {//数据存在，退出
		            	break;
		            }
            	}
	            uidata.getRtnClass().addDataTable(keyword, dictinfo,""); 
            }
            db.closeSqlSession();
            uidata.getRtnClass().getRtnMsg().setReturncode(0);
            return uidata;
        } catch (Exception e) {
            getLoger().error(e);
            return super.returnError(e.getMessage());
        }
        finally {
        	if (db != null) {
        		db.closeSqlSession();
        	}
        }    
    }
}
