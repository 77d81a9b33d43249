/*
 * Holds string constants naming back-end operations, grouped into nested interfaces by area:
 * workflow tasks, users, notices, organization, roles and posts, permissions, modules, enterprises
 * and generic lookups. Every field declared in an interface is implicitly public, static and
 * final, so the modifiers written here change nothing. Most values follow the pattern
 * "runtime.<area>.<operation>", while the Notice group uses a different dotted prefix.
 */
package com.calnotor.congou.portal.client.service;

public abstract interface RuntimeService {
	/**
	 * Holds a single name, for fetching a user's to-do tasks.
	 */
	public static abstract interface Bpm {
		public static final String GetUserToDoTask = "runtime.bpm.getUserToDoTask";
	}

	/**
	 * Names for session actions (login check, logout, post change) and for password and
	 * user-record maintenance; all values start with "runtime.user.".
	 */
	public static abstract interface User {
		public static final String CheckLogin = "runtime.user.checkLogin";
		public static final String ModifyPassword = "runtime.user.modifyPassword";
		public static final String RecoverPassword = "runtime.user.recoverPassword";
		public static final String ChangePost = "runtime.user.changePost";
		public static final String UserLogout = "runtime.user.userLogout";
		public static final String GetUser = "runtime.user.getUser";
		public static final String GetUserInfo = "runtime.user.getUserInfo";
		public static final String SaveUserInfo = "runtime.user.saveUserInfo";
		public static final String DeleteUserInfo = "runtime.user.deleteUserInfo";
		public static final String ChangeUserDept = "runtime.user.changeUserDept";
	}

	/**
	 * These three values do not share the "runtime." prefix, so code that builds or matches names
	 * by that prefix will not cover them.
	 */
	public static abstract interface Notice {
		public static final String GetNoticeMsg = "com.calnotor.mc.Service.getUserNotice";
		public static final String GetUnReadMsgCount = "com.calnotor.mc.Service.getUnreadUserNoticeCount";
		public static final String UpdateReadState = "com.calnotor.mc.Service.updateNoticeReadState";
	}

	/**
	 * Department-tree reads and department get, save and delete, plus organization and combined
	 * department-post-user tree lookups.
	 */
	public static abstract interface Organization {
		public static final String GetOrgDeptTree = "runtime.organization.getOrgDeptTree";
		public static final String GetDeptInfo = "runtime.organization.getDeptInfo";
		public static final String SaveDeptInfo = "runtime.organization.saveDeptInfo";
		public static final String DeleteDeptInfo = "runtime.organization.deleteDeptInfo";
		public static final String GetOrg = "runtime.organization.getOrg";
		public static final String GetDeptPostAndUserTree = "runtime.organization.getDeptPostAndUserTree";
	}

	/**
	 * Role and post operations; updatePostStatus starts with a lowercase letter unlike its
	 * neighbours, and callers must reference it with that exact spelling.
	 */
	public static abstract interface RolePost {
		public static final String GetRole = "runtime.rolepost.getRole";
		public static final String GetRoleTree = "runtime.rolepost.getRoleTree";
		public static final String GetRoleInfo = "runtime.rolepost.getRoleInfo";
		public static final String SaveRoleInfo = "runtime.rolepost.saveRoleInfo";
		public static final String DeleteRoleInfo = "runtime.rolepost.deleteRoleInfo";
		public static final String GetPost = "runtime.rolepost.getPost";
		public static final String GetPostInfo = "runtime.rolepost.getPostInfo";
		public static final String SavePostInfo = "runtime.rolepost.savePostInfo";
		public static final String updatePostStatus = "runtime.rolepost.updatePostStatus";
	}

	/**
	 * Permission reads and saves in parallel sets for roles and for posts, plus the
	 * channel-scene-module trees. The first three constant names start lowercase while the rest
	 * start uppercase.
	 */
	public static abstract interface Permission {
		public static final String getUserChannelScene = "runtime.permission.getUserChannelScene";
		public static final String getUserSceneModule = "runtime.permission.getUserSceneModule";
		public static final String getUserModuleMethod = "runtime.permission.getUserModuleMethod";
		public static final String GetRoleModuleList = "runtime.permission.getRoleModuleList";
		public static final String GetRoleSceneModule = "runtime.permission.getRoleSceneModule";
		public static final String GetRoleModuleMethod = "runtime.permission.getRoleModuleMethod";
		public static final String SaveRoleModuleAuth = "runtime.permission.saveRoleModuleAuth";
		public static final String GetPostModuleList = "runtime.permission.getPostModuleList";
		public static final String GetPostSceneModule = "runtime.permission.getPostSceneModule";
		public static final String GetPostModuleMethod = "runtime.permission.getPostModuleMethod";
		public static final String SavePostModuleAuth = "runtime.permission.savePostModuleAuth";
		public static final String GetModuleApplyRole = "runtime.permission.getModuleApplyRole";
		public static final String SaveModuleApplyRole = "runtime.permission.saveModuleApplyRole";
		public static final String GetModuleApplyPost = "runtime.permission.getModuleApplyPost";
		public static final String SaveModuleApplyPost = "runtime.permission.saveModuleApplyPost";
		public static final String GetChannelSceneModuleTree = "runtime.permission.getChannelSceneModuleTree";
		public static final String GetChannelSceneModuleTreeForRole = "runtime.permission.getChannelSceneModuleTreeForRole";
		public static final String GetChannelSceneModuleTreeForPost = "runtime.permission.getChannelSceneModuleTreeForPost";
	}

	/**
	 * Module records, channel-scene records and module groups, with get, save and delete
	 * operations for the record types.
	 */
	public static abstract interface Module {
		public static final String GetModule = "runtime.module.getModule";
		public static final String GetModuleInfo = "runtime.module.getModuleInfo";
		public static final String SaveModuleInfo = "runtime.module.saveModuleInfo";
		public static final String DeleteModuleInfo = "runtime.module.deleteModuleInfo";
		public static final String GetChannelSceneTree = "runtime.module.getChannelSceneTree";
		public static final String GetChannelSceneInfo = "runtime.module.getChannelSceneInfo";
		public static final String SaveChannelSceneInfo = "runtime.module.saveChannelSceneInfo";
		public static final String DeleteChannelSceneInfo = "runtime.module.deleteChannelSceneInfo";
		public static final String GetEntAuthModuleGroup = "runtime.module.getEntAuthModuleGroup";
		public static final String SaveEntAuthModuleGroup = "runtime.module.saveEntAuthModuleGroup";
		public static final String GetChannelModuleGroup = "runtime.module.getChannelModuleGroup";
	}

	/**
	 * Enterprise records, database nodes with a router refresh, and main-page records.
	 */
	public static abstract interface Enterprise {
		public static final String GetEnterprise = "runtime.enterprise.getEnterprise";
		public static final String GetEnterpriseInfo = "runtime.enterprise.getEnterpriseInfo";
		public static final String SaveEnterpriseInfo = "runtime.enterprise.saveEnterpriseInfo";
		public static final String DeleteEnterpriseInfo = "runtime.enterprise.deleteEnterpriseInfo";
		public static final String GetDBNode = "runtime.enterprise.getDBNode";
		public static final String GetDBNodeInfo = "runtime.enterprise.getDBNodeInfo";
		public static final String SaveDBNodeInfo = "runtime.enterprise.saveDBNodeInfo";
		public static final String DeleteDBNodeInfo = "runtime.enterprise.deleteDBNodeInfo";
		public static final String RefreshDBNodeRouter = "runtime.enterprise.refreshDBNodeRouter";
		public static final String GetMainPage = "runtime.enterprise.getMainPage";
		public static final String GetMainPageInfo = "runtime.enterprise.getMainPageInfo";
		public static final String SaveMainPageInfo = "runtime.enterprise.saveMainPageInfo";
		public static final String DeleteMainPageInfo = "runtime.enterprise.deleteMainPageInfo";
	}

	public static abstract interface Generic {
		/**
		 * The constant name and the operation in its value differ (getDictInfo), so searches for
		 * the operation should use the value text.
		 */
		public static final String GetBaiscDict = "runtime.generic.getDictInfo";
		/**
		 * Here too the value names reqGuidAndCode rather than the constant's own spelling.
		 */
		public static final String GetGUIDAndCode = "runtime.generic.reqGuidAndCode";
	}
}
