package com.calnotor.congou.portal.esb.component;

import com.calnotor.congou.busdata.ClientData;

/**
 * Supplies sample data for the front-end chart control.
 */
public interface Chart {
	 /***
	 * <p>【接口描述】：给前端图表Web控件提供测试数据 。</p>
	 * @param uidata 请求参数:
	 * @return                   返回结果:
	 * @throws Throwable
	 */
 
	public abstract ClientData chartDemo(ClientData uidata) throws Throwable;
	
}
