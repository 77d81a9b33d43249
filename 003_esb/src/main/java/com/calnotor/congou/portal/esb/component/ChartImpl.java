/*
 * Serves fixed demo data for front-end chart controls. Rows from one runtime query are returned
 * twice, as chart data and as generated chart XML. Model, style and axis tables go with them, and
 * each table name comes from the string fields below.
 */
package com.calnotor.congou.portal.esb.component;

import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.component.util.ComponentUtils;
import com.calnotor.congou.dal.service.DataBaseOperService;
import org.apache.commons.lang.StringEscapeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartImpl extends BasicComponent implements Chart {
	
	String CHARTMODEL = "CHARTMODEL";
	String CHARTSTYLE = "CHARTSTYLE";
	String CHARTDATA = "CHARTDATA";
	String XAXIS = "XAXIS";
	String YAXIS = "YAXIS";
	
	/**
	 * Chart type names a client can receive in the model table; the demo sends only Line.
	 */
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
		  	db = this.getDbOperByClientData(uidata);
		  	
		 	List<Map<String, Object>> lst = db.select("runtime.chart", "select_chartDemo", null);

			Map<String, Object> modelmap = new HashMap<String, Object>(); 
			modelmap.put("model", ChartStyle.Line);
			// the same rows as a FusionCharts document, for the FusionChart module (CHARTMODEL.xml)
			modelmap.put("xml", fusionChartXml(lst));
			uidata.getRtnClass().addDataTable(CHARTMODEL, modelmap); 
			
			// The style and X-axis tables are sent as empty maps.
			Map<String, Object> chartmap = new HashMap<String, Object>();
			uidata.getRtnClass().addDataTable(CHARTSTYLE, chartmap);
			
			Map<String, Object> xmap = new HashMap<String, Object>();   
		  	uidata.getRtnClass().addDataTable(XAXIS, xmap);
		  	
			// the range of the values (the sales 1000..1400): the Y axis; on the X axis it hid the 12 points
			Map<String, Object> ymap = new HashMap<String, Object>();  
			ymap.put("min", "1000");
			ymap.put("max", "1400");
			ymap.put("steps", "50"); 
		  	uidata.getRtnClass().addDataTable(YAXIS, ymap);
		  	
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

	// <chart><set label="key" value="val" toolText="desc"/>...</chart>
	private static String fusionChartXml(List<Map<String, Object>> rows) {
		// Label and toolText are XML-escaped, but value is appended as is. A null key prints
		// "null" and a null desc prints an empty string. A row with key Jan and val 1200 gives a
		// set element with label Jan, value 1200 and an empty toolText; no rows give an empty
		// chart element.
		StringBuilder xml = new StringBuilder("<chart>");
		for (Map<String, Object> row : rows) {
			xml.append("<set label=\"").append(StringEscapeUtils.escapeXml(String.valueOf(row.get("key"))))
			   .append("\" value=\"").append(row.get("val"))
			   .append("\" toolText=\"").append(StringEscapeUtils.escapeXml(row.get("desc") == null ? "" : row.get("desc").toString()))
			   .append("\"/>");
		}
		return xml.append("</chart>").toString();
	}
}
