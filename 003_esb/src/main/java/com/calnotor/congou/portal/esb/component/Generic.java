package com.calnotor.congou.portal.esb.component;

import com.calnotor.congou.busdata.ClientData;

/**
 * Shared services: a fresh guid, and per-enterprise dictionaries looked up by each dataset's table
 * name.
 */
public interface Generic {
	
	 /***
	 * 
	 * <p>【接口描述】： 生成guid，格式：guid:'获取的guid'</p>
	 * @param uidata 请求参数: 
	 * 
	 * @return 
	 * @throws Throwable
	 */
	 
	public abstract ClientData reqGuidAndCode(ClientData uidata) throws Throwable;
	
	/***
	 * <p>【接口描述】：个性化字典获取接口。</p>
	 * 请求参数说明：
	 * 每个数据表名作为字典的keyword查询。
	  @param uidata 请求参数:
	 * 
	  @return
	 * @throws Throwable
	 */ 
	public abstract ClientData getDictInfo(ClientData uidata) throws Throwable;
	
}
