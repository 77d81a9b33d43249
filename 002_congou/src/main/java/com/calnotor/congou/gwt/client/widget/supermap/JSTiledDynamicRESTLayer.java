package com.calnotor.congou.gwt.client.widget.supermap;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * Overlay type for a tiled dynamic REST layer; instances come only from getInstance.
 */
final public class JSTiledDynamicRESTLayer extends JavaScriptObject
{
protected JSTiledDynamicRESTLayer() { }

/**
 * Get Instance
 * @param url Map Resource Url
 * @return Layer Instance
 */
public final static native JSTiledDynamicRESTLayer getInstance(String url) /*-{
  var tiledDynamicRESTLayer_bounds = new $wnd.SuperMap.Bounds(12725598.860998, 4369395.797851, 13191157.383087, 5284070.397950);
  var layer = new $wnd.SuperMap.Layer.TiledDynamicRESTLayer("World Map", url, {transparent: true, cacheEnabled: true}, {maxResolution:125786, maxExtent:tiledDynamicRESTLayer_bounds});
  return layer;
}-*/;

}
