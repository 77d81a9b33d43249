/*
 * Keeps the records that link files to bills in the business MyBatis mapper and writes an audit
 * log row around changes. Callers pass a JSONObject of bill fields; each method builds a parameter
 * map, with ent_id falling back to "0" when absent, and runs a named statement through the
 * FMybatisTemplate from getStorageOperations. Deleting and updating both put the acting user into
 * the caller's JSONObject and call insertbillattachmentlog first. That method rereads the matching
 * records through getbillattachment, so the log holds the values from before the change.
 */
package com.calnotor.congou.rest.xload;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.ocp.common.component.BasicComponent;
import com.calnotor.ocp.common.util.UniqueID;
import com.calnotor.omd.storage.FMybatisTemplate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillAttachmentSrv extends BasicComponent {

	// 新增附件关联
	public void insbillattachment(JSONObject billinfo,JSONArray fileinfo) throws Exception {
		
		// Each element of fileinfo becomes one insert map sharing these bill fields; its keys
		// fileName, fileKey, fileType and fileSize are the ones in the JSON that writeFile
		// returns.
		String billno = billinfo.getString("billno");
		String billmoduleid = billinfo.getString("billmoduleid");
		String entid = billinfo.getString("ent_id");
		String usercode = billinfo.getString("usercode");
	    String username = billinfo.getString("username");
		if(null == entid ) entid = "0";
				
		List<HashMap<String, Object>> bill = new ArrayList<HashMap<String, Object>>();
    	
        int l=fileinfo.size();
        for(int i=0;i<l;i++) {
        	JSONObject jo = (JSONObject) fileinfo.get(i) ;

        	HashMap<String, Object> map = new HashMap();
        	map.put("modflag", "I");
        	map.put("billno", billno);
        	map.put("ph_key", UniqueID.getUniqueID());
        	map.put("billmoduleid", billmoduleid);
        	map.put("ent_id", entid);
        	map.put("ph_timestamp", new Date());
        	map.put("filename", jo.get("fileName"));
        	map.put("filekey", jo.get("fileKey"));
        	map.put("filetype", jo.get("fileType"));
        	map.put("filesize", jo.get("fileSize"));
        	map.put("inputer", usercode);
    	    map.put("inputer_name", username);
        	
        	bill.add(map);    	
        }
       
        FMybatisTemplate storage = (FMybatisTemplate) getStorageOperations(FMybatisTemplate.class);
        
        // A file is inserted only when select_billattachment returns no row for its map; when any
        // row comes back the file is skipped.
        for(HashMap<String, Object> map : bill) {
            List<Map<String, Object>> retunMap = storage.getSqlSessionTemplate().selectList("business.select_billattachment", map);
            if (retunMap.size() > 0) {
            	continue;
            } else {
            	storage.getSqlSessionTemplate().insert("business.insert_billattachment", map);
            } 	
        }	
	}
	
    // 删除附件关联
	public void delbillattachment(JSONObject billinfo) throws Exception {
		
		String billno = billinfo.getString("billno");
		String billmoduleid = billinfo.getString("billmoduleid");
		String entid = billinfo.getString("ent_id");
		String usercode = billinfo.getString("usercode");
	    String username = billinfo.getString("username");
		if(null == entid ) entid = "0";
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("billno", billno);
		map.put("billmoduleid", billmoduleid);
		map.put("ent_id", entid);
		
		// Without filekey the map holds only bill, module and enterprise, so the log and the
		// delete cover every record those statements match for the bill.
		if (billinfo.getString("filekey") != null) {
			map.put("filekey", billinfo.getString("filekey"));
		}
		
		FMybatisTemplate storage = (FMybatisTemplate) getStorageOperations(FMybatisTemplate.class);
		
		// The log must run before the delete, because it finds its rows through getbillattachment,
		// which would return nothing once they are gone. The canceler keys stay in the caller's
		// JSONObject afterwards.
		billinfo.put("canceler", usercode);
		billinfo.put("canceler_name", username);
		insertbillattachmentlog(billinfo);
		
		storage.getSqlSessionTemplate().delete("business.del_billattachment", map);
	}
	
	// 更新附件关联
	public void updatebillattachment(JSONObject billinfo) throws Exception {
		
		String billno = billinfo.getString("billno");
		String billmoduleid = billinfo.getString("billmoduleid");
		String entid = billinfo.getString("ent_id");
		String usercode = billinfo.getString("usercode");
	    String username = billinfo.getString("username");
		if(null == entid ) entid = "0";
		
		
        HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("billno", billno);
		map.put("billmoduleid", billmoduleid);
		map.put("ent_id", entid);
		
		if (billinfo.getString("filekey") != null) {
			map.put("filekey", billinfo.getString("filekey"));
		}
		
		FMybatisTemplate storage = (FMybatisTemplate) getStorageOperations(FMybatisTemplate.class);
		
		// The order is the same as in delete: the rows are logged before update_billattachment
		// runs, tagged with lastmodby instead of canceler.
		billinfo.put("lastmodby", usercode);
		billinfo.put("lastmodby_name", username);
		insertbillattachmentlog(billinfo);
		
		storage.getSqlSessionTemplate().update("business.update_billattachment", map);
	}
	
	// 查询附件关联
	public List<Map<String, Object>> getbillattachment(JSONObject billinfo) throws Exception {
		
		// billno, billmoduleid and filekey are each added only when present, so a null value
		// widens the query instead of matching null; ent_id is always sent.
		String billno = billinfo.getString("billno");
		String billmoduleid = billinfo.getString("billmoduleid");
		String entid = billinfo.getString("ent_id");
		String filekey = billinfo.getString("filekey");
		if(null == entid ) entid = "0";
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		if (billno != null) {
			map.put("billno", billno);
		}
		if (billmoduleid != null) {
			map.put("billmoduleid", billmoduleid);
		}
		if (filekey != null) {
			map.put("filekey", filekey);
		}			
		map.put("ent_id", entid);
		
		FMybatisTemplate storage = (FMybatisTemplate) getStorageOperations(FMybatisTemplate.class);
        List<Map<String, Object>> retunMap = storage.getSqlSessionTemplate().selectList("business.select_billattachment", map);
        
        return retunMap;
	}
	
	// 新增附件日志
	public void insertbillattachmentlog(JSONObject billinfo) throws Exception {
		// The caller decides which of the canceler, downer and lastmodby groups gets filled by the
		// keys it put into billinfo. A download passes only filekey and the downer fields, so its
		// rows are found by filekey and ent_id.
		String entid = billinfo.getString("ent_id");
		String canceler = billinfo.getString("canceler");
		String canceler_name = billinfo.getString("canceler_name");
		String downer = billinfo.getString("downer");
		String downer_name = billinfo.getString("downer_name");
		String lastmodby = billinfo.getString("lastmodby");
		String lastmodby_name = billinfo.getString("lastmodby_name");
		if(null == entid ) entid = "0";
		
		List<Map<String, Object>> list = getbillattachment(billinfo);
		
		List<HashMap<String, Object>> bill = new ArrayList<HashMap<String, Object>>();
        int l = list.size();
        for(int i=0;i<l;i++) {
        	// Rows come back with upper-case column keys, unlike the lower-case parameter keys.
        	Map<String, Object> jo = (Map<String, Object>) list.get(i) ;

        	HashMap<String, Object> map = new HashMap();
        	map.put("ent_id", entid);
        	map.put("billno", jo.get("BILLNO"));
        	map.put("billmoduleid", jo.get("BILLMODULEID"));
        	map.put("filename", jo.get("FILENAME"));
        	map.put("filekey", jo.get("FILEKEY"));
        	map.put("inputer", jo.get("INPUTER"));
        	map.put("inputer_name", jo.get("INPUTER_NAME"));
        	
        	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");        	
        	// PH_TIMESTAMP must print in the yyyy-MM-dd HH:mm:ss form; a ParseException stops the
        	// method before the insert loop, so no log row is written for any of the records.
        	map.put("inputdate", sdf.parse(jo.get("PH_TIMESTAMP").toString()));

        	// Each group is written either with the actor and the current time or as three
        	// explicit nulls, so the insert always receives every key.
        	if (canceler != null) {
	        	map.put("canceler", canceler);
	    	    map.put("canceler_name", canceler_name);
	        	map.put("canceldate", new Date());
        	} else {
        		map.put("canceler", null);
        		map.put("canceler_name", null);
        		map.put("canceldate", null);
        	}
        	if (downer != null) {
        		map.put("downer", downer);
        		map.put("downer_name", downer_name);
        		map.put("downdate", new Date());
        	} else {
        		map.put("downer", null);
        		map.put("downer_name", null);
        		map.put("downdate", null);
        	}
        	if (lastmodby != null) {
        		map.put("lastmodby", lastmodby);
	    	    map.put("lastmodby_name", lastmodby_name);
        		map.put("lastmoddate", new Date());
        	} else {
        		map.put("lastmodby", null);
        		map.put("lastmodby_name", null);
        		map.put("lastmoddate", null);
        	}
        	
        	bill.add(map);    	
        }
       
        FMybatisTemplate storage = (FMybatisTemplate) getStorageOperations(FMybatisTemplate.class);
        
        // One log row per record found; an empty result writes nothing and raises no error.
        for(HashMap<String, Object> map : bill) {
        	storage.getSqlSessionTemplate().insert("business.insert_billattachmentlog", map);
        }
	}
	
}
