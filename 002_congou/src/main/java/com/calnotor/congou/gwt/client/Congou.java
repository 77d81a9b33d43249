package com.calnotor.congou.gwt.client;

import com.google.gwt.core.client.EntryPoint;

public class Congou implements EntryPoint {
	public void onModuleLoad() {
	}




}
