package com.calnotor.congou.gwt.client.widget.supermap;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;

public class SuperMapWidget extends Composite
{
private SimplePanel panel = null;
private String url;
private final String prix_mapDivId = "SuperMap_MapDiv_";
private String mapDivId;
/**
 * Static counter, so every widget built without an explicit div id gets a distinct id in the page.
 */
private static int seq_mapDivId = 0;

private JSTiledDynamicRESTLayer layer = null;
private JSMap map = null;

public SuperMapWidget(String url)
{
  this.url = url;
  // For example, the first widget gets "SuperMap_MapDiv_0" and the next "SuperMap_MapDiv_1".
  mapDivId = prix_mapDivId + seq_mapDivId++;
  createSuperMapWidget();
}
    
public SuperMapWidget(String url, String mapDiv)
{
  this.url = url;
  this.mapDivId = mapDiv;
  createSuperMapWidget();
}

/**
 * Create SuperMap Component
 */
private void createSuperMapWidget()
{
  panel = new SimplePanel();

  // The JS map finds its container by this id, so the id must be set before drawMap runs.
  panel.getElement().setId(mapDivId); // set the DOM element's id
  
  // make sure panel attach dom, and then draw map 
  Timer t = new Timer()
  {
    @Override
    public void run()
    {
      if (isAttached())
      {
        // Cancelled before drawing so the map is drawn only once.
        cancel();
        drawMap();
      }
    }
  };
  t.scheduleRepeating(1000); // start repeating timer

  initWidget(panel);
}//createSuperMapWidget

@Override
protected void initWidget(Widget widget) 
{
  super.initWidget(widget);
}

@Override
protected void onAttach() 
{
  super.onAttach();
}

@Override
public void setSize(String width, String height) 
{
  super.setSize(width, height);
  
  // Width and height must be plain pixel values such as "300px" or "300"; other units make
  // parseInt throw.
  if(map != null) 
    map.resize(Integer.parseInt(width.replace("px", "")), Integer.parseInt(height.replace("px", "")));
}

/**
 * Replaces any previous map and layer references on each call.
 */
public void drawMap()
{
  layer = JSTiledDynamicRESTLayer.getInstance(url);
  map = JSMap.getInstance(mapDivId);
  
  map.addLayer(layer);
}//drawMap

/**
 * Native Draw Map
 */
private native void nativeDrawMap() /*-{
  var url = this.@com.calnotor.congou.gwt.client.widget.supermap.SuperMapWidget::url;
  var mapDivId = this.@com.calnotor.congou.gwt.client.widget.supermap.SuperMapWidget::mapDivId;
  var bounds = new $wnd.SuperMap.Bounds(12725598.860998, 4369395.797851, 13191157.383087, 5284070.397950);
  var layer = new $wnd.SuperMap.Layer.TiledDynamicRESTLayer("World Map", url, {transparent: true, cacheEnabled: true}, {maxResolution:125786, maxExtent:bounds});
  var map = new $wnd.SuperMap.Map(mapDivId);
  
  map.addLayer(layer);
  
  map.setCenter(new $wnd.SuperMap.LonLat(12958378.121518, 4826733.097901), 3);
}-*/;

}
