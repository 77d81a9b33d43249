/*
 * Checkbox group in which each box carries a key, and the checked set is read and written as a
 * comma-separated string of keys.
 */
package com.calnotor.congou.gwt.client.widget.field;

import com.extjs.gxt.ui.client.widget.form.CheckBox;
import com.extjs.gxt.ui.client.widget.form.CheckBoxGroup;
import com.extjs.gxt.ui.client.widget.form.Field;

import java.util.List;

public class CxCheckBoxGroup extends CheckBoxGroup {

	public void addCheckBox(Object key,String value) {
		CheckBox chk = new CheckBox();
		chk.setData("key",key);
		chk.setBoxLabel(value);
		add(chk);
	}
	
	/**
	 * Checks each box whose key equals one of the comma-separated parts and unchecks the rest;
	 * null unchecks all. For keys a, b and c, "a,c" checks a and c. Keys are compared with equals
	 * against Strings, so non-String keys never match. Every field in the group must be a CheckBox
	 * for the cast to succeed.
	 */
	public void setCheckValue(String obj) {
		String[] ss=null;
		
		List<Field<?>> list=getAll();
		for (int i=0;i<list.size();i++) {
			CheckBox chk=(CheckBox)list.get(i);
			boolean ok=false;
			if (obj != null) {
				// The string is split once, on the first box, and the parts are reused for the
				// rest.
				if (ss == null) ss=obj.split(",");
				for (String s:ss) {
					if (chk.getData("key").equals(s)) {
						chk.setValue(true);
						ok=true;
					}
				}
			}
			if (!ok) chk.setValue(false);
		}
	}
	
	/**
	 * Joins the keys of the checked boxes with commas and drops the trailing comma, so no checked
	 * box gives "".
	 */
	public String getCheckValue() {
		StringBuffer sb=new StringBuffer();
		List<CheckBox> chks=getValues();
		for (CheckBox chk:chks) {
			sb.append(chk.getData("key")+",");
		}
		if (sb.length() > 0) sb.setLength(sb.length()-1);
		return sb.toString();
	}
}
