package com.calnotor.congou.portal.esb.component;

import com.calnotor.congou.busdata.ClientData;

/**
 * Module menus, enterprise module-group authorisation, business-scene trees and channel module
 * groups. Per their docs, getModule and saveModuleInfo take a required MODULEMAPPING dataset and
 * reply with a required MODULE dataset.
 */
public interface Module {

	/*****
	 *
	 * <p>【接口描述】：获取功能模块菜单信息</p>
	 * 请求参数说明:
	 * <br>{
	 *     @param
	 *      "MODULEMAPPING":[  --必填,功能模块对应
	 *      ]
	 * <br>}
	 * <br>返回结果:
	 * <br>{
	 *     @param
	 *      "MODULE":[   --必填,功能模块定义
	 *              ],
	 * <br>}
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData getModule(ClientData uidata) throws Throwable;


	/**
	 * <br>【接口描述】：获取功能模块的菜单信息
	 *
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData getModuleInfo(ClientData uidata) throws Throwable;


	/**
	 * <p>【接口描述】：保存当前功能模块的相关信息</p>
	 *
	 * <br>{
	 *     @param
	 *      "MODULEMAPPING":[  --必填,功能模块对应
	 *      ]
	 * <br>}
	 * <br>返回结果:
	 * <br>{
	 *     @param
	 *      "MODULE":[   --必填,功能模块定义
	 *              ],
	 * <br>}
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData saveModuleInfo(ClientData uidata) throws Throwable;

	/**
	 * <br>【接口描述】：删除功能模块的相关信息
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData deleteModuleInfo(ClientData uidata) throws Throwable;


	/**
	 * <br>【接口描述】：获取授权模块分组信息
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData getEntAuthModuleGroup(ClientData uidata) throws Throwable;

	/**
	 * <br>【接口描述】：保存授权模块分组信息
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData saveEntAuthModuleGroup(ClientData uidata) throws Throwable;

	/**
	 * <br>【接口描述】：获取事业场景树，包含节点下的通道关联的模块信息
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData getChannelSceneTree(ClientData uidata) throws Throwable;


	/**
	 * <br>【接口描述】：获取事业场景信息
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData getChannelSceneInfo(ClientData uidata) throws Throwable;

	/**
	 * <br>【接口描述】：保存事业场景信息
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData saveChannelSceneInfo(ClientData uidata) throws Throwable;

	/**
	 * <br>【接口描述】：删除事业场景信息
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData deleteChannelSceneInfo(ClientData uidata) throws Throwable;

	/**
	 * <br>【接口描述】：获取当前通道的模块分组信息
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData getChannelModuleGroup(ClientData uidata) throws Throwable;
}
