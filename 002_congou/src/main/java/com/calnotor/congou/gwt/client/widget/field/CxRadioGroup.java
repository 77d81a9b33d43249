/*
 * Radio group whose radios each carry a key, so callers select and read the choice by key instead
 * of by Radio object.
 */
package com.calnotor.congou.gwt.client.widget.field;

import com.extjs.gxt.ui.client.widget.form.Field;
import com.extjs.gxt.ui.client.widget.form.Radio;
import com.extjs.gxt.ui.client.widget.form.RadioGroup;

import java.util.List;

public class CxRadioGroup extends RadioGroup {
	
	public CxRadioGroup() {
		
	}
	
	public void addRadio(Object key,String value) {
		Radio r=new Radio();
		r.setData("key",key);
		r.setBoxLabel(value);
		add(r);
	}
	
	/**
	 * Selects the radio whose key equals obj and clears every other one; null or an unknown key
	 * clears all. equals is called on each radio's key, so every radio needs a non-null key.
	 */
	public void setRadioValue(Object obj) {
		List<Field<?>> list=getAll();
		for (int i=0;i<list.size();i++) {
			Radio r=(Radio)list.get(i);
			if (r.getData("key").equals(obj)) {
				r.setValue(true);
			}
			else {
				r.setValue(false);
			}
		}
	}
	
	/**
	 * Returns null when no radio is selected.
	 */
	public Object getRadioValue() {
		Radio r=(Radio)getValue();
		if (r != null) {
			return r.getData("key");
		}
		return null;
	}
	
}
