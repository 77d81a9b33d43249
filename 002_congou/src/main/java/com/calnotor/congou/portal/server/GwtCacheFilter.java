/*
 * Sets HTTP caching headers on each response and then passes the request down the chain. init
 * reads a default lifetime in seconds and a comma-separated list of URI fragments. doFilter first
 * looks for an init parameter named exactly after the request URI, and if one is set, its value
 * replaces the defaults. Positive values set max-age, negative values forbid caching, and zero
 * leaves the headers untouched.
 */
package com.calnotor.congou.portal.server;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * GwtCacheFilter
 * @description 针对不同的请求, 在返回的HTTP头 中加上缓存控制
 * @param '--.*'  0|-1|tiems，  //人工的指定具体请求的  的CACHE时间
 * @param 'expires' 3600 //1小时
 * @param 'matchs'  '.cache.,js,css'
 */
public class GwtCacheFilter implements Filter {
	
	private FilterConfig filterConfig;
	//预设的过期时间
	private long expires = -1;
	//匹配的URL
	private String matchs = null;

	/**
	 * doFilter
	 */
	public void doFilter(ServletRequest editRequest,
			ServletResponse editResponse, FilterChain editChain)
			throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest)editRequest;
		HttpServletResponse response = (HttpServletResponse)editResponse;
		//获取请求的ULR
		String requestURI = request.getRequestURI();
		String value = filterConfig.getInitParameter(requestURI);
		if (value != null && !value.equals("")) {
			// A non-numeric value throws NumberFormatException out of doFilter, and the chain is
			// then not called.
			long exp = Long.parseLong(value);
			if (exp > 0) {//设置缓存最长过期时间
				response.setHeader("Cache-Control", "max-age=" + exp);
			} else if (exp < 0) {//指示网关或其他客户机不得缓存此响应。
				response.setHeader("Cache-Control", "no-cache");
				response.setHeader("Pragma", "no-cache");
				response.setDateHeader("Expires", -1);
			}
		} else {//匹配不到
			// With no match list configured, the default lifetime applies to every URI.
			boolean filter = true;
			if (matchs != null && !matchs.equals("")) {
				int index = 0;
				//当前的URI 是否包含了这个后缀, 注意点以 增加精度
				for (String hit : matchs.split(",")) { 
					if (requestURI.contains(hit)) {
						break;
					}
					index++;
				}
				if (index >= matchs.split(",").length) {
					filter = false;
				}
			}
			if (filter) {
				if (expires > 0) {//本地缓存设置
					response.setHeader("Cache-Control", "max-age=" + expires);
				} else if (expires < 0) {//指示网关或其他客户机不得缓存此响应。
					 response.setHeader("Cache-Control", "no-cache");   
				     response.setHeader("Pragma", "no-cache");   
				     response.setDateHeader("Expires", -1);   
				}
			}
		}
		//请求链往下走...
		editChain.doFilter(editRequest, editResponse);  
	}
	
	/**
	 * init
	 */
	public void init(FilterConfig config) throws ServletException {
		filterConfig = config;
		if (filterConfig == null) return;
		//读取起过期时间
		String value = config.getInitParameter("expires");
		if (value != null && !value.equals("")) {
			expires = Long.parseLong(value);
		}
		//需要匹配的后缀名, 是用','分割的字符串
		matchs = config.getInitParameter("matchs");
	}
	
	/**
	 * destroy
	 */
	public void destroy() {
		filterConfig = null;
	}
}
