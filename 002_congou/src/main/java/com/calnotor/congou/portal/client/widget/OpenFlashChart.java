/*
 * Builds a chart panel from one data service reply. The constructor sends a single request; on
 * return code "0" it creates a Flash chart whose ChartModel takes its title, style and background
 * from the CHARTMODEL table. The "model" value then picks one of three builders: pie, horizontal
 * bar, or an axis builder for line and the bar variants. Each builder reads optional axis settings
 * from XAXIS and YAXIS, optional series settings from CHARTSTYLE and one key/value row per point
 * from CHARTDATA, then adds one series to the model. Any other reply, or an exception in the
 * constructor, shows a message as HTML instead.
 */
package com.calnotor.congou.portal.client.widget;

import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.rest.DataRestService;
import com.calnotor.congou.client.rest.ReturnClientData;
import com.extjs.gxt.charts.client.Chart;
import com.extjs.gxt.charts.client.model.ChartModel;
import com.extjs.gxt.charts.client.model.ToolTip;
import com.extjs.gxt.charts.client.model.axis.Label;
import com.extjs.gxt.charts.client.model.axis.XAxis;
import com.extjs.gxt.charts.client.model.axis.YAxis;
import com.extjs.gxt.charts.client.model.charts.BarChart;
import com.extjs.gxt.charts.client.model.charts.ChartConfig;
import com.extjs.gxt.charts.client.model.charts.CylinderBarChart;
import com.extjs.gxt.charts.client.model.charts.FilledBarChart;
import com.extjs.gxt.charts.client.model.charts.HorizontalBarChart;
import com.extjs.gxt.charts.client.model.charts.LineChart;
import com.extjs.gxt.charts.client.model.charts.PieChart;
import com.extjs.gxt.charts.client.model.charts.SketchBarChart;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.layout.FitData;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.user.client.ui.HTML;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OpenFlashChart extends LayoutContainer {
	
	/**
	 * Table names in the service reply; every builder looks up its settings and rows by these
	 * keys.
	 */
	String CHARTMODEL="CHARTMODEL";
	String CHARTSTYLE="CHARTSTYLE";
	String CHARTDATA="CHARTDATA";
	String XAXIS="XAXIS";
	String YAXIS="YAXIS";
	/**
	 * Assigned only when the reply succeeds and stays null otherwise.
	 */
	private Chart chart;
	
    @Override
	public void setSize(String width, String height) {
		
		super.setSize(width, height);
	}

    public OpenFlashChart(String servicename){  
    	// FitLayout makes the single child fill the container, inside the FitData margins given
    	// when the chart is added.
    	setLayout(new FitLayout());
    	try{
    		// A fresh ClientData with nothing set on it becomes the request body.
    		ClientData clientData=new ClientData();
    		// The reply comes back directly as a string, so the whole chart is built before the
    		// constructor returns.
    		String result=DataRestService.syncRequest(DataRestService.defaultModuleid,servicename, clientData.toJSONString());
    		ReturnClientData returnData=new ReturnClientData(result);
    		String success=returnData.getReturncode();
    		String message=returnData.getReturnmsg();
    		// Only the return code "0" counts as success; any other code, or none, shows the reply
    		// message instead of a chart.
    		if(success!=null && success.equals("0")){
    	        String url = "gxt/chart/open-flash-chart.swf";
    	        chart = new Chart(url);
    	        chart.setBorders(false);
    	        String title=returnData.getDataValue(CHARTMODEL, "title");
    	        String style=returnData.getDataValue(CHARTMODEL, "style");
    	        // Title style and background fall back to fixed values when the reply leaves them
    	        // out or empty.
    	        if(style==null || style.isEmpty())
    	        	style="font-size: 14px; font-family: Verdana;";
    	        String backcolour=returnData.getDataValue(CHARTMODEL, "backgroundcolour");
    	        if(backcolour==null || backcolour.isEmpty())
    	        	backcolour="#fffff5";
    	    	ChartModel chartModel =new ChartModel(title, style);
    	    	chartModel.setBackgroundColour(backcolour);
    	    	
    	    	String value=returnData.getDataValue(CHARTMODEL, "separatordisabled");
    	    	// The separator setting is changed only when the value is present; then "true" in
    	    	// any case disables it and any other text enables it.
    	    	if(value!=null && !value.isEmpty()){
    		        chartModel.setThousandSeparatorDisabled(value.equalsIgnoreCase("true"));
    	    	}
    	    	String model=returnData.getDataValue(CHARTMODEL, "model");
    	    	// A missing model means a line chart; names are compared ignoring case, and an
    	    	// unrecognised name reaches the axis builder, which also falls back to a line.
    	    	if(model==null || model.isEmpty())
    	    		model=ChartStyle.Line;
    	    	if(model.equalsIgnoreCase(ChartStyle.Pie)){
    	    		//饼图
    	    		getPieChartData(chartModel,returnData);
    	    	}else if(model.equalsIgnoreCase(ChartStyle.HorizontalBar)){
    	    		//条状图
    	    		getHorizontalBarChartData(chartModel,returnData);
        	    }else{
        	    	//折线图、火柴棍图、立柱图、立体图、平面图、厚度图
        	    	getAxisChartData(chartModel,returnData,model);
        	    }
    	    	
    	        
    	        // The builders catch their own exceptions, so the model is attached even when one
    	        // stopped part way, for example with axes set but no series added.
    	        chart.setChartModel(chartModel);
    	        
    	        // The chart is added with fixed margins of 10, 0, 2 and 5 pixels from FitData.
    	        add(chart,new FitData(10, 0, 2, 5));
    		}else{
    			add(new HTML(message));
    		}
    	}catch (Exception e) {
    		// An exception from the request, the reply parsing or the model setup is printed, and
    		// its message is shown in place of the chart.
    		e.printStackTrace();
    		this.add(new HTML(e.getMessage()));
		}
    }
    
    private void getPieChartData(ChartModel chartModel,ReturnClientData returnData){
	    try{
	    	PieChart pie = new PieChart();
	    	JSONObject tableObj=returnData.getDataTable(CHARTSTYLE);
	    	// With a CHARTSTYLE table each setting is applied only if present; without one the pie
	    	// gets a label, value and percent tooltip and half alpha.
	    	if(tableObj!=null){
	    		//动态属性
    	        String value=returnData.getDataValue(CHARTSTYLE, "tooltip");
    	        if(value!=null && !value.isEmpty())
    	        	pie.setTooltip(value);
    	        value=returnData.getDataValue(CHARTSTYLE, "text");
    	        if(value!=null && !value.isEmpty())
    	        	pie.setText(value);
    	        value=returnData.getDataValue(CHARTSTYLE, "alpha");
    	        if(value!=null && !value.isEmpty())
    	        	pie.setAlpha(Float.parseFloat(value));
    	        value=returnData.getDataValue(CHARTSTYLE, "alphahighlight");
    	        if(value!=null && !value.isEmpty())
    	        	pie.setAlphaHighlight(value.equalsIgnoreCase("true"));
    	        value=returnData.getDataValue(CHARTSTYLE, "animate");
    	        if(value!=null && !value.isEmpty())
    	        	pie.setAnimate(value.equalsIgnoreCase("true"));
    	        value=returnData.getDataValue(CHARTSTYLE, "gradientfill");
    	        if(value!=null && !value.isEmpty())
    	        	pie.setGradientFill(value.equalsIgnoreCase("true"));
    	        value=returnData.getDataValue(CHARTSTYLE, "nolabels");
    	        if(value!=null && !value.isEmpty())
    	        	pie.setNoLabels(value.equalsIgnoreCase("true"));
    	        value=returnData.getDataValue(CHARTSTYLE, "radius");
    	        if(value!=null && !value.isEmpty())
    	        	pie.setRadius(Integer.parseInt(value));
	    	}else{
		    	//Configure pie slices
		        pie.setTooltip("#label#:#val#<br>#percent#");
		        pie.setAlpha(0.5f);
	    	}
	    	
	    	// Rows without their own colour cycle through these five by index, so the sixth row (i
	    	// = 5) reuses the first colour.
	    	String[] defaultColours = {"#ff0000", "#00aa00", "#0000ff", "#ff9900", "#ff00ff"};
	    	List<Map<String,Object>> rows=returnData.getRowDataToMapList(CHARTDATA);
			List<String> colours=new ArrayList<String>();
	    	// A null rows list skips the loop, leaving a pie with no slices and no colours.
	    	for(int i=0;rows!=null && i<rows.size();i++){
	    		Number val=null;
	    		// Values arrive as numbers or as text; text containing a dot is parsed as Double
	    		// and other text as Integer, so "12.5" gives 12.5 and "12" gives 12.
	    		if(rows.get(i).get("val") instanceof Number){
	    			val=(Number)rows.get(i).get("val");
	    		}else if(rows.get(i).get("val").toString().indexOf(".")>=0){
	    			val=Double.parseDouble(rows.get(i).get("val").toString());
	    		}else{
	    			val=Integer.parseInt(rows.get(i).get("val").toString());
	    		}
		    	// A row missing key or val throws here, and the catch skips adding the pie; desc
		    	// may be absent.
		    	PieChart.Slice slice=new PieChart.Slice(val,rows.get(i).get("key").toString(),(String)rows.get(i).get("desc"));
		    	pie.addSlices(slice);
		    	// A row's own colour takes that row's place, so the colour list keeps the same
		    	// length and order as the slices.
		    	if(rows.get(i).containsKey("colour")){
		    		colours.add((String)rows.get(i).get("colour"));
				}else{
					colours.add(defaultColours[i % defaultColours.length]); 
				}
		    }
	    	//设置颜色
			if(!colours.isEmpty()){
				// The list is non-empty exactly when at least one row was read.
				pie.setColours(colours);
			}

		    //Add to the chart
		    chartModel.addChartConfig(pie);

	    }catch(Exception e){
	    	e.printStackTrace();
	    }
    }
    
    private void getAxisChartData(ChartModel chartModel,ReturnClientData returnData,String model){
    	try{
	        //Y 轴
	    	JSONObject tableObj=returnData.getDataTable(YAXIS);
	    	// The Y axis is set only when a YAXIS table exists; without one this builder sets no Y
	    	// axis.
	    	if(tableObj!=null){
	        	YAxis ya=new YAxis();
    	        String value=returnData.getDataValue(YAXIS, "min");
    	        if(value!=null && !value.isEmpty())
    	        	ya.setMin(Integer.parseInt(value));
    	        value=returnData.getDataValue(YAXIS, "max");
    	        if(value!=null && !value.isEmpty())
    	        	ya.setMax(Integer.parseInt(value));
    	        value=returnData.getDataValue(YAXIS, "steps");
    	        if(value!=null && !value.isEmpty())
    	        	ya.setSteps(Integer.parseInt(value));
    	        value=returnData.getDataValue(YAXIS, "gridcolour");
    	        if(value!=null && !value.isEmpty())
    	        	ya.setGridColour(value);
    	        value=returnData.getDataValue(YAXIS, "colour");
    	        if(value!=null && !value.isEmpty())
    	        	ya.setColour(value);
    	        value=returnData.getDataValue(YAXIS, "offset");
    	        if(value!=null && !value.isEmpty())
    	        	ya.setOffset(value.equalsIgnoreCase("true"));
    	        value=returnData.getDataValue(YAXIS, "stroke");
    	        if(value!=null && !value.isEmpty())
    	        	ya.setStroke(Integer.parseInt(value));
		        value=returnData.getDataValue(YAXIS, "labelstyle");
    	        // The label style is "size,colour": "12,#333333" gives size 12 and colour #333333;
    	        // a value without a comma throws at parts[1] and the catch ends the method.
    	        if(value!=null && !value.isEmpty()){
    	        	String[]parts=value.split(",");
    	        	chartModel.setYAxisLabelStyle(Integer.parseInt(parts[0]), parts[1]);
    	        }
		        chartModel.setYAxis(ya);
	    	}
	    	
	    	//X 轴
	    	String []xLabelStyle=null;
	    	tableObj=returnData.getDataTable(XAXIS);
	    	if(tableObj!=null){
	    		XAxis xa=new XAxis();
    	        String value=returnData.getDataValue(XAXIS, "min");
    	        if(value!=null && !value.isEmpty())
    	        	xa.setMin(Integer.parseInt(value));
    	        value=returnData.getDataValue(XAXIS, "max");
    	        if(value!=null && !value.isEmpty())
    	        	xa.setMax(Integer.parseInt(value));
    	        value=returnData.getDataValue(XAXIS, "steps");
    	        if(value!=null && !value.isEmpty())
    	        	xa.setSteps(Integer.parseInt(value));
    	        value=returnData.getDataValue(XAXIS, "gridcolour");
    	        if(value!=null && !value.isEmpty())
    	        	xa.setGridColour(value);
    	        value=returnData.getDataValue(XAXIS, "colour");
    	        if(value!=null && !value.isEmpty())
    	        	xa.setColour(value);
    	        value=returnData.getDataValue(XAXIS, "offset");
    	        if(value!=null && !value.isEmpty())
    	        	xa.setOffset(value.equalsIgnoreCase("true"));
    	        value=returnData.getDataValue(XAXIS, "stroke");
    	        if(value!=null && !value.isEmpty())
    	        	xa.setStroke(Integer.parseInt(value));
    	        value=returnData.getDataValue(XAXIS, "zdepth3d");
    	        if(value!=null && !value.isEmpty())
    	        	xa.setZDepth3D(Integer.parseInt(value));
    	        value=returnData.getDataValue(XAXIS, "tickheight");
    	        if(value!=null && !value.isEmpty())
    	        	xa.setTickHeight(Integer.parseInt(value));
    	        value=returnData.getDataValue(XAXIS, "labelstyle");
    	        if(value!=null&& !value.isEmpty()){
    	        	xLabelStyle=value.split(",");
    	        }
    	        chartModel.setXAxis(xa);
	    	}else{
	    		// An X axis is set in both branches because the data loop below adds labels to
	    		// chartModel.getXAxis().
	    		XAxis xa=new XAxis();
	    		chartModel.setXAxis(xa);
	    	}
	        
	    	// chartconfig carries the settings common to all series; line and barChart keep the
	    	// typed reference, and each branch below sets exactly one of them.
	    	ChartConfig chartconfig=null;
	    	LineChart line=null;
	    	BarChart barChart=null;
	    	if(model.equalsIgnoreCase(ChartStyle.Line)){
	    		//Line chart
		        line = new LineChart();
		        chartconfig=line;
	    	}else if(model.equalsIgnoreCase(ChartStyle.BarGlass)){
		        barChart = new BarChart(BarChart.BarStyle.GLASS);
		        chartconfig=barChart;
	    	}else if(model.equalsIgnoreCase(ChartStyle.Bar3D)){
		        barChart = new BarChart(BarChart.BarStyle.THREED);
		        chartconfig=barChart;
	    	}else if(model.equalsIgnoreCase(ChartStyle.BarCylinder)){
		        barChart = new CylinderBarChart();
		        chartconfig=barChart;
	    	}else if(model.equalsIgnoreCase(ChartStyle.BarFilled)){
		        barChart = new FilledBarChart();
		        chartconfig=barChart;
	    	}else if(model.equalsIgnoreCase(ChartStyle.BarSketch)){
		        barChart = new SketchBarChart();
		        chartconfig=barChart;
	    	}else{
		    	//Line chart
		        line = new LineChart();
		        chartconfig=line;
	    	}
	    	
	    	tableObj=returnData.getDataTable(CHARTSTYLE);
	    	if(tableObj!=null){
	    		//动态属性
    	        String value=returnData.getDataValue(CHARTSTYLE, "tooltip");
    	        if(value!=null && !value.isEmpty())
    	        	chartconfig.setTooltip(value);
    	        value=returnData.getDataValue(CHARTSTYLE, "text");
    	        if(value!=null && !value.isEmpty())
    	        	chartconfig.setText(value);
    	        value=returnData.getDataValue(CHARTSTYLE, "colour");
    	        if(value!=null && !value.isEmpty()){
    	        	// Colour is a typed setter, so it goes through whichever of line or barChart
    	        	// was created.
    	        	if(line!=null)
    	        		line.setColour(value);
    	        	else if(barChart!=null){
    	        		barChart.setColour(value);
    	        	}
    	        }
	    	}

	    	List<Map<String,Object>> rows=returnData.getRowDataToMapList(CHARTDATA);
	    	// Each row adds one X label (its key) and one value, so labels and values line up by
	    	// index.
	    	XAxis xa=chartModel.getXAxis();
	    	for(int i=0;rows!=null && i<rows.size();i++){
	    		Label label=new Label(rows.get(i).get("key").toString());
	    		if(xLabelStyle!=null && xLabelStyle.length>0)
	    			label.setSize(Integer.parseInt(xLabelStyle[0]));
	    		if(xLabelStyle!=null && xLabelStyle.length>1)
		    		label.setColour(xLabelStyle[1]);
	    		if(xLabelStyle!=null && xLabelStyle.length>2)
	    			label.setRotationAngle(Integer.parseInt(xLabelStyle[2]));
	    			
	    		xa.addLabels(label);
	    		Number val=null;
	    		// Same conversion as in the pie builder: a dot in the text selects Double,
	    		// otherwise Integer.
	    		if(rows.get(i).get("val") instanceof Number){
	    			val=(Number)rows.get(i).get("val");
	    		}else if(rows.get(i).get("val").toString().indexOf(".")>=0){
	    			val=Double.parseDouble(rows.get(i).get("val").toString());
	    		}else{
	    			val=Integer.parseInt(rows.get(i).get("val").toString());
	    		}
				// Values go to the series picked above. A name that fell back to a line chart
				// also has its values added to that line.
				if(line!=null){
		    		line.addValues(val);
				}else if(model.equalsIgnoreCase(ChartStyle.BarGlass) || model.equalsIgnoreCase(ChartStyle.Bar3D)){
					if(rows.get(i).containsKey("colour")){
		    			BarChart.Bar bar=new BarChart.Bar(val,(String)rows.get(i).get("colour"));
		    			barChart.addBars(bar); 	
					}else{
						barChart.addValues(val);
					}
				}else if(model.equalsIgnoreCase(ChartStyle.BarCylinder)){
					if(rows.get(i).containsKey("colour")){
		    			BarChart.Bar bar=new CylinderBarChart.Bar(val);
		    			bar.setColour((String)rows.get(i).get("colour")); 	
		    			barChart.addBars(bar);
					}else{
						barChart.addValues(val);
					}
				}else if(model.equalsIgnoreCase(ChartStyle.BarFilled)){
					if(rows.get(i).containsKey("colour")){
		    			BarChart.Bar bar=new FilledBarChart.Bar(val);
		    			bar.setColour((String)rows.get(i).get("colour"));
		    			barChart.addBars(bar); 	
					}else{
						barChart.addValues(val);
					}
				}else if(model.equalsIgnoreCase(ChartStyle.BarSketch)){
					if(rows.get(i).containsKey("colour")){
		    			BarChart.Bar bar=new FilledBarChart.Bar(val);
		    			bar.setColour((String)rows.get(i).get("colour"));
		    			barChart.addBars(bar); 	
					}else{
						barChart.addValues(val);
					}
				}
	    	}
			
	        //Add to the chart
	        chartModel.addChartConfig(chartconfig);

	    }catch(Exception e){
	    	// Any parse or missing-field failure lands here, so chartconfig is not added to the
	    	// model.
	    	e.printStackTrace();
	    }
    }
    
    private void getHorizontalBarChartData(ChartModel chartModel,ReturnClientData returnData){
    	try{
    		//X 轴
    		JSONObject tableObj=returnData.getDataTable(XAXIS);
    		// Here X carries the numeric scale and Y carries the row keys as labels.
    		if(tableObj!=null){
	    		XAxis xa=new XAxis();
    	        String value=returnData.getDataValue(XAXIS, "min");
    	        if(value!=null && !value.isEmpty())
    	        	xa.setMin(Integer.parseInt(value));
    	        value=returnData.getDataValue(XAXIS, "max");
    	        if(value!=null && !value.isEmpty())
    	        	xa.setMax(Integer.parseInt(value));
    	        value=returnData.getDataValue(XAXIS, "steps");
    	        if(value!=null && !value.isEmpty())
    	        	xa.setSteps(Integer.parseInt(value));
    	        value=returnData.getDataValue(XAXIS, "gridcolour");
    	        if(value!=null && !value.isEmpty())
    	        	xa.setGridColour(value);
    	        value=returnData.getDataValue(XAXIS, "colour");
    	        if(value!=null && !value.isEmpty())
    	        	xa.setColour(value);
    	        value=returnData.getDataValue(XAXIS, "offset");
    	        if(value!=null && !value.isEmpty())
    	        	xa.setOffset(value.equalsIgnoreCase("true"));
    	        value=returnData.getDataValue(XAXIS, "stroke");
    	        if(value!=null && !value.isEmpty())
    	        	xa.setStroke(Integer.parseInt(value));
	    		
	    		// keep the number of steps while moving the axis start to 0
	    		if(xa.getMin()!=null && xa.getMax()!=null && xa.getSteps()!=null && xa.getSteps().intValue()!=0){
	    			// Integer arithmetic: min 20, max 100, steps 4 gives stepSize 20, then min 0
	    			// and steps 5. With min 10, max 100, steps 4, stepSize is 22 and steps becomes
	    			// 100 / 22 = 4. A step size of 0 leaves the axis unchanged.
	    			int stepSize=(xa.getMax().intValue()-xa.getMin().intValue())/xa.getSteps().intValue();
	    			if(stepSize!=0){
	    				xa.setMin(0);
	    				xa.setSteps((xa.getMax().intValue()-xa.getMin().intValue())/stepSize);
	    			}
	    		}
	    		chartModel.setXAxis(xa);
    		}
	    	
	        //Y 轴
    		tableObj=returnData.getDataTable(YAXIS);
    		if(tableObj!=null){
	        	YAxis ya=new YAxis();
    	        String value=returnData.getDataValue(YAXIS, "min");
    	        if(value!=null && !value.isEmpty())
    	        	ya.setMin(Integer.parseInt(value));
    	        value=returnData.getDataValue(YAXIS, "max");
    	        if(value!=null && !value.isEmpty())
    	        	ya.setMax(Integer.parseInt(value));
    	        value=returnData.getDataValue(YAXIS, "steps");
    	        if(value!=null && !value.isEmpty())
    	        	ya.setSteps(Integer.parseInt(value));
    	        value=returnData.getDataValue(YAXIS, "gridcolour");
    	        if(value!=null && !value.isEmpty())
    	        	ya.setGridColour(value);
    	        value=returnData.getDataValue(YAXIS, "colour");
    	        if(value!=null && !value.isEmpty())
    	        	ya.setColour(value);
    	        value=returnData.getDataValue(YAXIS, "offset");
    	        if(value!=null && !value.isEmpty())
    	        	ya.setOffset(value.equalsIgnoreCase("true"));
    	        value=returnData.getDataValue(YAXIS, "stroke");
    	        if(value!=null && !value.isEmpty())
    	        	ya.setStroke(Integer.parseInt(value));
    	        value=returnData.getDataValue(YAXIS, "labelstyle");
    	        if(value!=null && !value.isEmpty()){
    	        	String[]parts=value.split(",");
    	        	chartModel.setYAxisLabelStyle(Integer.parseInt(parts[0]), parts[1]);
    	        }
    	        chartModel.setYAxis(ya);
    		}else{
    			// A Y axis is set in both branches because the data loop adds each row key to it.
    			YAxis ya=new YAxis();
    			chartModel.setYAxis(ya);
    				
    		}
    		
			HorizontalBarChart bchart=new HorizontalBarChart();
	    	tableObj=returnData.getDataTable(CHARTSTYLE);
	    	if(tableObj!=null){
	    		//动态属性
    	        String value=returnData.getDataValue(CHARTSTYLE, "tooltip");
    	        if(value!=null && !value.isEmpty())
    	        	bchart.setTooltip(value);
    	        value=returnData.getDataValue(CHARTSTYLE, "text");
    	        if(value!=null && !value.isEmpty())
    	        	bchart.setText(value);
    	        value=returnData.getDataValue(CHARTSTYLE, "colour");
    	        if(value!=null && !value.isEmpty()){
    	        	bchart.setColour(value);
    	        }
	    	}
			
	    	YAxis ya=chartModel.getYAxis();
	    	// This runs after the YAXIS settings, so offset is always on, whatever the table said.
	    	ya.setOffset(true);
	    	List<Map<String,Object>> rows=returnData.getRowDataToMapList(CHARTDATA);
	    	for(int i=0;rows!=null && i<rows.size();i++){

	    		// Labels follow row order, one per bar.
	    		ya.addLabels(rows.get(i).get("key").toString());
	    		Number val=null;
	    		if(rows.get(i).get("val") instanceof Number){
	    			val=(Number)rows.get(i).get("val");
	    		}else if(rows.get(i).get("val").toString().indexOf(".")>=0){
	    			val=Double.parseDouble(rows.get(i).get("val").toString());
	    		}else{
	    			val=Integer.parseInt(rows.get(i).get("val").toString());
	    		}
	    		// A bar takes its own colour only when its row has one; otherwise it keeps the
	    		// series colour, if any.
	    		HorizontalBarChart.Bar bar=new HorizontalBarChart.Bar(val);
				if(rows.get(i).containsKey("colour")){
					bar.setColour((String)rows.get(i).get("colour"));
		    	}
				bchart.addBars(bar);
	    	}

	        // Only this builder sets a mouse-following tooltip style.
	        chartModel.setTooltipStyle(new ToolTip(ToolTip.MouseStyle.FOLLOW));
	
	        //Add to the chart
	        chartModel.addChartConfig(bchart);
	
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
    }

    /**
     * Names matched, ignoring case, against the "model" value from CHARTMODEL.
     */
    interface ChartStyle{
    	String Pie="Pie";
    	String Line="Line";
    	String BarGlass="GlassBar";
    	String Bar3D="3DBar";
    	String BarCylinder="CylinderBar";
    	String BarFilled="FilledBar";
    	String BarSketch="SketchBar";
    	String HorizontalBar="HorizontalBar";
    }
}
