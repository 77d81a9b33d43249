/*
 * Menu-item counterpart of ToolButton, using the same "functype" data key, the same "icon-" plus
 * code icon fallback, and the caption as the default tooltip.
 */
package com.calnotor.congou.gwt.client.widget.button;

import com.extjs.gxt.ui.client.widget.menu.MenuItem;

public class ToolMenuItem extends MenuItem {
	
	public ToolMenuItem(String caption,String functype) {
		this(caption,functype,null,null);
	}

	public ToolMenuItem(String caption,String functype,String iconstyle,String tooltip) {
		super(caption);
		setData("functype",functype);
		if (iconstyle != null) {
			setIconStyle(iconstyle);
		}
		else {
			setIconStyle("icon-"+functype);
		}
		setToolTip((tooltip != null ? tooltip : caption));
	}
	
}
