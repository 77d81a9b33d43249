/*
 * JavaScript overlay over an object made by the host page's global FusionCharts constructor. The
 * static factories create that object, and each instance method forwards to a JavaScript method of
 * the object. Under GWT overlay rules the type cannot be created with new from Java, so instances
 * come only from the factories. FusionChartWidget uses getInstance, then sets data, transparency,
 * params and variables, and finally calls render.
 */
package com.calnotor.congou.gwt.client.widget.chart;

import com.google.gwt.core.client.JavaScriptObject;

public final class FusionChartJS extends JavaScriptObject {
    // Constructor should be protected
    protected FusionChartJS() {
    }

    /**
     * Width and height are strings so callers can pass pixels or percentages such as "99%". The
     * last two constructor arguments are fixed at "0" and "1" in every factory.
     */
    public static native FusionChartJS getInstance(String chartType,String chartId,String width,String height) /*-{
                var fusionchart = new $wnd.FusionCharts(chartType,chartId,width, height,"0", "1");
                return fusionchart;
    }-*/;
    
    /**
     * This and the next two factories differ from getInstance only by hard-wiring a movie path
     * under charts/.
     */
    public static native FusionChartJS getCylinderInstance(String chartId,String width,String height) /*-{
                var fusionchart = new $wnd.FusionCharts("charts/Cylinder.swf",chartId,width, height,"0", "1");
                return fusionchart;
    }-*/;
    
    public static native FusionChartJS getPie3dInstance(String chartId,String width,String height) /*-{
                var fusionchart = new $wnd.FusionCharts("charts/Pie3D.swf",chartId,width, height,"0", "1");
                return fusionchart;
    }-*/;
    
    public static native FusionChartJS getGridInstance(String chartId,String width,String height) /*-{
                var fusionchart = new $wnd.FusionCharts("charts/SSGrid.swf",chartId,width, height,"0", "1");
                return fusionchart;
    }-*/;
    
    public native void setDataUrl(String value) /*-{
                this.setDataURL(value);
    }-*/;
    public native void setDataXml(String value) /*-{
                this.setDataXML(value);
    }-*/;

    /**
     * The Java name differs from the JavaScript method it calls, setEncodeDataXML.
     */
    public native void encodeDataXML(String value) /*-{
                this.setEncodeDataXML(value);
    }-*/;
    public native void addParam(String key, String value) /*-{
                this.addParam(key,value);
    }-*/;

    public native void addVariable(String key, String value) /*-{
                this.addVariable(key,value);
    }-*/;

    public native void setAttribute(String key, String value) /*-{
                this.setAttribute(key,value);
    }-*/;
    public native void setTransparent(boolean bool) /*-{
                this.setTransparent(bool);
    }-*/;
    /**
     * The id must belong to an element already in the document; FusionChartWidget passes its
     * container div id.
     */
    public native void render(String id) /*-{
                this.render(id);
    }-*/;

    public native void refreshMedia() /*-{
                this.refreshMedia();
    }-*/;

}
