package com.calnotor.congou.portal.esb.component;

import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.component.util.ComponentUtils;
import com.calnotor.congou.dal.service.DataBaseOperService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartImpl extends BasicComponent implements Chart {
	
	String CHARTMODEL = "CHARTMODEL";
	String CHARTSTYLE = "CHARTSTYLE";
	String CHARTDATA = "CHARTDATA";
	String XAXIS = "XAXIS";
	String YAXIS = "YAXIS";
	
	interface ChartStyle {
		String Pie        		  ="Pie";
		String Line      		  ="Line";
		
		String BarGlass  		  ="GlassBar";
		String Bar3D      		  ="3DBar";
		
		String BarCylinder        ="CylinderBar";
		String BarFilled          ="FilledBar";
		String BarSketch          ="SketchBar";
		String HorizontalBar      ="HorizontalBar";
	}
	
	@Override
	public ClientData chartDemo(ClientData uidata) throws Throwable {
		DataBaseOperService  db = null;
	    try {
	    	ClientData err =  ComponentUtils.checkClientDataError(uidata);
	        if(err != null) {
	        	return err;
	        }
	        uidata.setBaseOper(this);

	        //Demo Context Start
			Map<String, Object> modelmap = new HashMap<String, Object>(); 
			modelmap.put("model", ChartStyle.Line);
			uidata.getRtnClass().addDataTable(CHARTMODEL, modelmap); 
			
			Map<String, Object> chartmap = new HashMap<String, Object>();
			uidata.getRtnClass().addDataTable(CHARTSTYLE, chartmap);
			
			Map<String, Object> xmap = new HashMap<String, Object>();   
			xmap.put("min", "1000");
			xmap.put("max", "1400");
			xmap.put("steps", "50"); 
		  	uidata.getRtnClass().addDataTable(XAXIS, xmap);
		  	
			Map<String, Object> ymap = new HashMap<String, Object>();  
		  	uidata.getRtnClass().addDataTable(YAXIS, ymap);
		  	
		  	db = this.getDbOperByClientData(uidata);
		  	
		 	List<Map<String, Object>> lst = db.select("runtime.chart", "select_chartDemo", null);
		  	uidata.getRtnClass().addDataTable(CHARTDATA, lst); 
		  	
	        uidata.getRtnClass().getRtnMsg().setReturncode(0);
	        return uidata;
	    } catch (Exception e) {
	        getLoger().error(e);
	        return super.returnError(e.getMessage());
	    }finally {
	    	if(db != null) {
	    		db.closeSqlSession();
	    	}
	    }
	}
}
