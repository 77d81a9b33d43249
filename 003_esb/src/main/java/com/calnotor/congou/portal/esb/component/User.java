package com.calnotor.congou.portal.esb.component;

import com.alibaba.fastjson.JSONObject;
import com.calnotor.congou.busdata.ClientData;

/**
 * 
 * 系统客户
 *
 */
public interface User {
 
	/**
	 * 默认登录
	 * 
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	ClientData defaultLogin(ClientData uidata) throws Throwable;
	
	/**
	 * 检查登录
	 * 
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	ClientData checkLogin(ClientData uidata) throws Throwable;
	
	/**
	 * 用户退出登录
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	ClientData userLogout(ClientData uidata) throws Throwable;
	
	/**
	 * 更换密码
	 * 
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	ClientData modifyPassword(ClientData uidata) throws Throwable;
	
	/**
	 * 恢复密码
	 * 
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	ClientData recoverPassword(ClientData uidata) throws Throwable;
	
	/**
	 * 切换岗位
	 * 
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	ClientData changePost(ClientData uidata) throws Throwable;
	
	/**
	 * 同步人员信息
	 * 
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	ClientData syncEmployee(ClientData uidata) throws Throwable;

	/**
	 * 查询客户信息，列表格式
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	ClientData getUser(ClientData uidata) throws Throwable;
	
	/**
	 * 查询客户信息,平台客户信息
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	ClientData getUserInfo(ClientData uidata) throws Throwable;

	
	/**
	 * 更新客户信息
	 * 
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	ClientData saveUserInfo(ClientData uidata) throws Throwable;

	/**
	 * 删除客户信息
	 * 
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	ClientData deleteUserInfo(ClientData uidata) throws Throwable;
	
	/**
	 * 更换员工所属部门
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	ClientData changeUserDept(ClientData uidata) throws Throwable;
	
	/**
	 * 查询组织机构模块,用于通用选择
	 * @param params
	 * @return
	 * @throws Throwable
	 */
	JSONObject search(JSONObject params) throws Throwable;
	
}
