/*
 * Bridges portal requests to the BPM engine: it fetches the current user's to-do tasks, and the
 * process image for a task or a bill. Both methods point the request's default database service at
 * bpmSqlSessionFactory before asking BpmEngineSvc for a task or repository object.
 */
package com.calnotor.congou.portal.esb.component;

import com.calnotor.bpm.engine.BpmEngineSvc;
import com.calnotor.bpm.engine.BpmRepository;
import com.calnotor.bpm.engine.BpmTask;
import com.calnotor.congou.base.languages.PublicDefine;
import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.component.util.ComponentUtils;
import com.calnotor.congou.dal.service.DataBaseOperService;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class BpmImpl extends BasicComponent implements Bpm {
	
	@Override
	public ClientData getUserToDoTask(ClientData uidata) throws Throwable {
		DataBaseOperService  db = null;
	    try {
	    	ClientData err =  ComponentUtils.checkClientDataError(uidata);
	        if(err != null) {
	        	return err;
	        }
	        uidata.setBaseOper(this);
	        // Once db is set from this service, the finally block closes its session whether the
	        // call returns or fails.
	        uidata.setDbOperDefault(uidata.getDbTrans().getDataBaseOperServiceObject("bpmSqlSessionFactory"));
	        db = uidata.getDbOperDefault();
	        
	        BpmTask bpm = BpmEngineSvc.getInstance().getTask(uidata);
	        
	        if(bpm == null) {
	        	 return super.returnError(PublicDefine.trans("BPM获取用户待办任务异常!",new Object[] { uidata }));
	        }
	        List<Map<String,Object>> lst = bpm.getUserTask(uidata);
	        if(lst !=null) {
	        	uidata.getRtnClass().addDataTable("BPMOUTDATA", lst);
	        }
		    uidata.getRtnClass().getRtnMsg().setReturncode(0);
	        return uidata;
	    } catch (Exception e) {
	        getLoger().error(e.getMessage());
	        // The returned error carries only the text after the last "Exception:" marker.
	        return super.returnError(super.splitExceptionMessage(e.getMessage()));
	    } finally {
	    	if(db != null) {
	    		db.closeSqlSession();
	    	}
	    }
	}
	
	/**
	 * A non-empty taskid is used directly; otherwise the first task listed for billid supplies the
	 * TASKID. Returns null when no repository is available or the bill has no tasks.
	 */
	public static InputStream getProcessTaskImage(ClientData uidata, String taskid, String billid) throws Exception {
		
		uidata.setDbOperDefault(uidata.getDbTrans().getDataBaseOperServiceObject("bpmSqlSessionFactory"));
		 BpmRepository bpm = BpmEngineSvc.getInstance().getRepository(uidata);
		 
		if(bpm ==null) {
			return null;
		}
		if(taskid != null && !taskid.isEmpty()) {
			return bpm.getImageStreamByTaskId(taskid);
		}
		else {
			List<Map<String,Object>> map =  BpmEngineSvc.getInstance().getTask(uidata).getBillTask(billid);
			if(map !=null && map.size()>0) {
				return bpm.getImageStreamByTaskId(map.get(0).get("TASKID").toString());
			}
			return null;
		}
		
	}
}
