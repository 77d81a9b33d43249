/*
 * GWT composite that wraps a SimplePanel with a generated or caller-given element id and draws a
 * FusionCharts chart into it on every attach. The setters only record the data source,
 * transparency, params and variables, and nothing reaches JavaScript until onAttach calls
 * drawChart. Settings must therefore be made before the widget is attached to show on the first
 * draw. drawChart creates a fresh FusionChartJS, replays the stored settings, and renders into the
 * panel's element.
 */
package com.calnotor.congou.gwt.client.widget.chart;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;

public class FusionChartWidget extends Composite {
	
	interface ChartType {
		/**柱状图*/
		public static final String CYLINDER = "charts/Cylinder.swf";
		/**饼状图*/
		public static final String PIE3D = "charts/Pie3D.swf";
		/**表格*/
		public static final String SSGRID = "charts/SSGrid.swf";
	}
	
	private String chartType = ChartType.PIE3D; // chart  类型
	private FusionChartJS chart = null;
	private SimplePanel panel = null;
	private int width = 0; // Width in pixels
	private int height = 0; // height in pixels
	/**
	 * Defaults to URL mode, so a widget given neither data setter passes a null data URL.
	 */
	private boolean urlmode = true ;
	private String dataUrl = null ;
	private String dataXml = null;
	private String containerDivId;
	private String chartDivId;

	private String prix_containerDivId = "FusionChart_ContainerDiv_";
	private String prix_chartDivId = "FusionChart_ChartDiv_";
	/**
	 * These static counters are shared by all instances: the first two widgets built with the
	 * short constructors get ids ending in _0 and _1.
	 */
	private static int seq_containerDivId = 0;
	private static int seq_chartDivId = 0;

	private ArrayList<LabelValue> chartVariables = null;
	private ArrayList<LabelValue> chartParams = null;
	private boolean isTransparent;

	/**
	 * Width and height of 0 make drawChart size the chart to "99%".
	 */
	public FusionChartWidget(String chartType) {
		this.chartType = chartType;
		this.width = 0;
		this.height = 0;
		containerDivId = prix_containerDivId+seq_containerDivId++;
		chartDivId = prix_chartDivId+seq_chartDivId++;
		this.createFusionChartWidget();
	}

	public FusionChartWidget(String chartType, int width, int height) {
		this.chartType = chartType;
		this.width = width;
		this.height = height;
		containerDivId = prix_containerDivId+seq_containerDivId++;
		chartDivId = prix_chartDivId+seq_chartDivId++;
		this.createFusionChartWidget();
	}

	/**
	 * Caller-supplied ids bypass the counters, so keeping them unique is left to the caller.
	 */
	public FusionChartWidget(String chartType, String containerDivId, String chartDivId, int width, int height) {
		this.chartType = chartType;
		this.width = width;
		this.height = height;
		this.containerDivId = containerDivId;
		this.chartDivId = chartDivId;
		this.createFusionChartWidget();
	}

	/**
	 * Every constructor calls this, so the lists exist before any addVariable or addParam call;
	 * the panel's id is set before initWidget wraps it.
	 */
	private void createFusionChartWidget() {
		this.chartVariables = new ArrayList<LabelValue>();
		this.chartParams = new ArrayList<LabelValue>();
		panel = new SimplePanel();
		panel.getElement().setId(containerDivId);
		this.initWidget(panel);
	}

	//数据源路径
	public void setDataUrl(String dataUrl) {
		this.urlmode= true ;
		this.dataUrl = dataUrl;		
	}
	
	//数据 xml 格式
	public void setDataXml(String dataXml) {
		this.urlmode = false ;
		this.dataXml = dataXml;
	}

	public void addVariable(String label, String value) {
		this.chartVariables.add(new LabelValue(label, value));
	}

	public void addParam(String label, String value) {
		this.chartParams.add(new LabelValue(label, value));
	}

	public void setTransparent(boolean b){
		this.isTransparent = b ;
	}
	
	protected void initWidget(Widget widget) {
		super.initWidget(widget);
	}

	/**
	 * Drawing after super.onAttach means the panel's element is in the document when render looks
	 * it up by id; reattaching draws again with a new JavaScript object.
	 */
	protected void onAttach() {
		super.onAttach();
		this.drawChart();
	}

	private void drawChart() {
		// A size of 0 or less becomes "99%", while 400 becomes "400".
		this.chart = FusionChartJS.getInstance(chartType,chartDivId, width<= 0 ? "99%" : Integer.toString(width), height<=0 ? "99%" : Integer.toString(height));
		if(this.urlmode == true){
			this.chart.setDataUrl(this.dataUrl);	
		}else{
			this.chart.setDataXml(this.dataXml);
		}
		this.chart.setTransparent(this.isTransparent);
		// Params are passed before variables, each in insertion order, and duplicate labels are
		// passed on as they are.
		for (int i = 0; i < chartParams.size(); i++) {
			LabelValue lv = (LabelValue) chartParams.get(i);
			this.chart.addParam(lv.getLabel(), lv.getValue());
		}
		for (int i = 0; i < chartVariables.size(); i++) {
			LabelValue lv = (LabelValue) chartVariables.get(i);
			this.chart.addVariable(lv.getLabel(), lv.getValue());
		}

		this.chart.render(containerDivId);
	}
	
	private class LabelValue {
		String label = null;
		String value = null;

		LabelValue(String l, String v) {
			this.label = l;
			this.value = v;
		}

		public String getLabel() {
			return label;
		}

		public String getValue() {
			return value;
		}
	}
}
