/*
 * Lets a module page veto its own closing by returning false.
 */
package com.calnotor.congou.portal.client.scene;

public interface ModulePageInterface {
	/**
	 * 检测页面是否允许关闭,返回false则不执行关闭动作
	 */
	public boolean isAllowClosePage();
}
