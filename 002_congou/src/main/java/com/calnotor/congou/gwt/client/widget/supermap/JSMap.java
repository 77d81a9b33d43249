package com.calnotor.congou.gwt.client.widget.supermap;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * Overlay type for the JavaScript map object; instances come only from getInstance.
 */
final public class JSMap extends JavaScriptObject
{
protected JSMap() { }

/**
 * get Instance
 * @param mapDiv Map Div Id
 * @return Map Instance
 */
public final static native JSMap getInstance(String mapDiv) /*-{
  var map = new $wnd.SuperMap.Map(mapDiv);
  map.isSuc = false;
  return map; 
  
}-*/;

/**
 * Add a layer
 * @param layer A layer
 */
public final native void addLayer(JSTiledDynamicRESTLayer layer) /*-{
  this.isSuc = true;
  this.addLayer(layer);
  this.setCenter(new $wnd.SuperMap.LonLat(12958378.121518, 4826733.097901), 3);
}-*/;


/**
 * Resize Screen
 * @param width Width(Px)
 * @param height Height(Px)
 */
public final native void resize(int width, int height) /*-{
  var size = new $wnd.SuperMap.Size(width, height);
  this.updateSize(size);
  this.div.style.width = width + "px";
  this.div.style.height = height + "px";
  this.baseLayer.setSize(size);
  var container = this.viewPortDiv;
  container.style.width = width + "px";
  container.style.height = height + "px";
  this.events.setSize({w: width, h: height});
}-*/;

}
