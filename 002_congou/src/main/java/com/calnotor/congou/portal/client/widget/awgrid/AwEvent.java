/*
 * Carries a grid notification: the inherited source is the sending object and the message is a
 * free-form payload. For example, AwGridComposite sends a String array holding the selected flag
 * and the row index.
 */
package com.calnotor.congou.portal.client.widget.awgrid;

import java.util.EventObject;

public class AwEvent extends EventObject{

	private static final long serialVersionUID = -5798963840281182609L;
	
	private Object message;
	
	private Object objsource;

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public AwEvent(Object source, Object message) {
		super(source);
		// objsource starts as the same object as the inherited source, but setObjsource changes
		// only this copy.
		this.objsource = source;
		this.message = message;
	}

	public Object getMessage() {
		return message;
	}

	public Object getObjsource() {
		return objsource;
	}

	public void setMessage(Object message) {
		this.message = message;
	}

	public void setObjsource(Object objsource) {
		this.objsource = objsource;
	}

}
