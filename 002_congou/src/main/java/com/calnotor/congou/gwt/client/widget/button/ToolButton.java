/*
 * GXT button that stores a function code under the "functype" data key and falls back to an icon
 * style built from that code and a tooltip equal to the caption when either is null; the menu
 * constructors attach a drop-down menu.
 */
package com.calnotor.congou.gwt.client.widget.button;

import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.menu.Menu;

public class ToolButton extends Button {
	
	public ToolButton(String caption,String functype) {
		this(caption,functype,null,null);
	}
	
	public ToolButton(String caption,String functype,String iconstyle,String tooltip) {
		super(caption);
		setData("functype",functype);
		if (iconstyle != null) {
			setIconStyle(iconstyle);
		}
		else {
			// With no icon style given, "save" yields "icon-save"; the menu constructors pass an
			// empty code and so get "icon-".
			setIconStyle("icon-"+functype);
		}
		setToolTip((tooltip != null ? tooltip : caption));
	}
	
	public ToolButton(String caption,Menu submeu) {
		this(caption,"",null,null);
		setMenu(submeu);
	}
	
	public ToolButton(String caption,Menu submeu,String iconstyle,String tooltip) {
		this(caption,"",iconstyle,tooltip);
		setMenu(submeu);
	}
	
}
