package com.calnotor.congou.portal.esb.component;

import com.calnotor.congou.busdata.ClientData;

/**
 * Task queries for the BPM engine, answered through the request's ClientData.
 */
public interface Bpm {
	 /***
	 * 获取当前登录可办理（包括候选组）任务
	 * @param uidata 请求参数:
	 * 
	 * @return 
	 * @throws Throwable
	 */
 
	public abstract ClientData getUserToDoTask(ClientData uidata) throws Throwable;
	
}
