package com.calnotor.congou.portal.esb.component;

import com.calnotor.congou.busdata.ClientData;

/**
 * 权限申请
 */
public interface Permission {
    // 权限管理-获取用户渠道场景
    ClientData getUserChannelScene(ClientData uidata) throws Throwable;

    // 权限管理-获取用户场景模块
    ClientData getUserSceneModule(ClientData uidata) throws Throwable;

    // 权限管理-获取用户模块方法
    ClientData getUserModuleMethod(ClientData uidata) throws Throwable;

    // 权限管理-获取角色的模块列表
    ClientData getRoleModuleList(ClientData uidata) throws Throwable;

    // 权限管理-获取渠道模块角色关联信息
    ClientData getRolesMinusRolesresByModule(ClientData uidata) throws Throwable;

    // 权限管理-获取角色的场景模块
    ClientData getRoleSceneModule(ClientData uidata) throws Throwable;

    // 权限管理-获取角色的模块方法
    ClientData getRoleModuleMethod(ClientData uidata) throws Throwable;

    // 权限管理-批量维护角色状态
    ClientData updateBatchRolesStatus(ClientData uidata) throws Throwable;

    // 权限申请-获取渠道场景模块树(CUC)
    ClientData getChannelSceneModuleTree(ClientData uidata) throws Throwable;

    // 权限申请-获取渠道场景模块角色树(CUC)
    ClientData getChannelSceneModuleTreeForRole(ClientData uidata) throws Throwable;

    // 权限-获取渠道场景模块岗位树(CUC)
    ClientData getChannelSceneModuleTreeForPost(ClientData uidata) throws Throwable;

    // 权限申请-保存角色模块权限(CUC)
    ClientData saveRoleModuleAuth(ClientData uidata) throws Throwable;

    // 权限申请-获取用户模块申请角色(CUC)
    ClientData getModuleApplyRole(ClientData uidata) throws Throwable;

    // 权限申请-保存用户模块申请角色(CUC)
    ClientData saveModuleApplyRole(ClientData uidata) throws Throwable;

    // 权限管理-获取岗位的模块列表
    ClientData getPostModuleList(ClientData uidata) throws Throwable;

    // 权限管理-获取渠道模块岗位关联信息
    ClientData getPostsMinusPostsresByModule(ClientData uidata) throws Throwable;

    // 权限管理-获取岗位的场景模块
    ClientData getPostSceneModule(ClientData uidata) throws Throwable;

    // 权限管理-获取岗位的模块方法
    ClientData getPostModuleMethod(ClientData uidata) throws Throwable;

    // 权限申请-保存岗位模块权限(CUC)
    ClientData savePostModuleAuth(ClientData uidata) throws Throwable;

    // 权限申请-获取用户模块申请岗位(CUC)
    ClientData getModuleApplyPost(ClientData uidata) throws Throwable;

    // 权限申请-保存用户模块申请岗位(CUC)
    ClientData saveModuleApplyPost(ClientData uidata) throws Throwable;

}
