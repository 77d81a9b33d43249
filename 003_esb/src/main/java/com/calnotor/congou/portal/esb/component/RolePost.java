package com.calnotor.congou.portal.esb.component;

import com.calnotor.congou.busdata.ClientData;

/**
 * 角色、岗位接口类
 *
 */
public interface RolePost {
    // 权限角色设置-获取角色树(CUC)
    ClientData getRoleTree(ClientData clientData)  throws Throwable;

    // 权限角色设置-获取角色(CUC)
    ClientData getRole(ClientData clientData) throws Throwable;

    // 权限角色设置-获取角色明细(CUC)
    ClientData getRoleInfo(ClientData clientData) throws Throwable;

    // 权限角色设置-保存角色明细(CUC)
    ClientData saveRoleInfo(ClientData clientData) throws Throwable;

    // 权限角色设置-删除角色明细(CUC)
    ClientData deleteRoleInfo(ClientData clientData) throws Throwable;

    // 权限岗位设置-获取岗位(CUC)
    ClientData getPost(ClientData clientData) throws Throwable;

    // 权限岗位设置-获取岗位明细(CUC)
    ClientData getPostInfo(ClientData clientData) throws Throwable;

    // 权限岗位设置-保存岗位明细(CUC)
    ClientData savePostInfo(ClientData clientData) throws Throwable;

    // 权限岗位设置-维护岗位状态(CUC)
    ClientData updatePostStatus(ClientData clientData) throws Throwable;
}
