/*
 * Wraps a SuperMapWidget in a fit layout so the map fills this container; if building the widget
 * throws, the exception message is shown as HTML in its place.
 */
package com.calnotor.congou.gwt.client.widget.supermap;

import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.layout.FitLayout;
import com.google.gwt.user.client.ui.HTML;

public class SuperMap extends LayoutContainer
{
private SuperMapWidget map;

/**
 * The Constructor
 * @param mapurl Map Resource Url
 */
public SuperMap(String mapurl)
{
  this.setLayout(new FitLayout());
  
  try
  {
    map = new SuperMapWidget(mapurl);
    add(map);
  }
  catch(Exception ex)
  {
    ex.printStackTrace();
    add(new HTML(ex.getMessage()));
  }
}//SuperMap

@Override
public void setSize(String width, String height) 
{
  super.setSize(width, height);
  
  // map stays null only when construction failed, so the HTML fallback is skipped, while a live
  // widget gets the same width and height strings to resize its native map.
  if(map != null) map.setSize(width, height);
}

}
