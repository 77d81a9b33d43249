/*
 * Container that asks a FusionChartData source for a string map and fits either a single
 * FusionChartWidget or an HTML message into itself. An "errmsg" key overrides everything else.
 * Otherwise "model" names the .swf file under resource/widget/js/fusioncharts, "url" or else "xml"
 * supplies the data, and "transparent" sets the background. Any exception during setup is printed
 * and its message is shown in place of the chart.
 */
package com.calnotor.congou.gwt.client.widget.chart;

import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.google.gwt.user.client.ui.HTML;

import java.util.Map;

public class FusionChart extends LayoutContainer {
	
    FusionChartWidget chart = null;	
    
    public FusionChart(FusionChartData call) {
    	setLayout(new FitLayout());

    	try {
    		
	    	Map<String,String> map = call.getData(); 
	
	    	// A null map leaves the container empty, while an error map shows only its message.
	    	if (map == null || map.containsKey("errmsg")) {
	    		if (map != null) {
	    			add(new HTML(map.get("errmsg")));
	    		}
	    		return;
	    	}
	    	
	        String model=map.get("model");
	        if (model == null || model.isEmpty()) {
	        	model="Pie3D";
	        }
	        model="resource/widget/js/fusioncharts/"+model+".swf";
	        
	        String transparent=map.get("transparent");
	        String url=map.get("url");
	        String xml=map.get("xml");
	        
	        chart = new FusionChartWidget(model);
	        
	        // A non-empty url takes precedence, so xml is ignored whenever url is set.
	        if (url != null && !url.isEmpty()) {
	        	chart.setDataUrl(url);
	        }
	        else {
	        	chart.setDataXml(xml);
	        }
	        
	        // Only a non-empty value changes transparency: "TRUE" in any case counts as true and
	        // any other text as false.
	        if (transparent !=null && !transparent.isEmpty()) {
	            chart.setTransparent(transparent.equalsIgnoreCase("true"));   
	        }
			
	        add(chart);
    	}
    	catch(Exception ex) {
    		ex.printStackTrace();
	    	add(new HTML(ex.getMessage()));
    	}
    }
    
    public interface FusionChartData {
    	
    	Map<String,String> getData();
    	
    }
    
}
