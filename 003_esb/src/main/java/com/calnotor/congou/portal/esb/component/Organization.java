package com.calnotor.congou.portal.esb.component;

import com.calnotor.congou.busdata.ClientData;

/**
 * 
 * <p>类说明：组织权限相关接口</p>
 */
public interface Organization {
		/**
		 * <br>【接口描述】：获取组织结构架构树，包含节点下用户信息
		 *
		 * @param uidata
		 * @return
		 * @throws Throwable
		 */
		public abstract ClientData getOrgDeptTree(ClientData uidata) throws Throwable;

		/**
		 * <br>【接口描述】：获取部门信息
		 *
		 * @param uidata
		 * @return
		 * @throws Throwable
		 */
		public abstract ClientData getDeptInfo(ClientData uidata) throws Throwable;


		/**
		 * <br>【接口描述】：保存部门信息
		 *
		 * @param uidata
		 * @return
		 * @throws Throwable
		 */
		public abstract ClientData saveDeptInfo(ClientData uidata) throws Throwable;

		/**
		 * <br>【接口描述】：删除部门信息
		 *
		 * @param uidata
		 * @return
		 * @throws Throwable
		 */
		public abstract ClientData deleteDeptInfo(ClientData uidata) throws Throwable;

		/**
		 * <br>【接口描述】：获取部门岗位及用户树
		 *
		 * @param uidata
		 * @return
		 * @throws Throwable
		 */
		public abstract ClientData getDeptPostAndUserTree(ClientData uidata) throws Throwable;

		/**
		 * <br>【接口描述】：获取企业的组织机构列表（按机构编码、名称、类型查询）
		 *
		 * @param uidata
		 * @return
		 * @throws Throwable
		 */
		public abstract ClientData getOrg(ClientData uidata) throws Throwable;
	
}
