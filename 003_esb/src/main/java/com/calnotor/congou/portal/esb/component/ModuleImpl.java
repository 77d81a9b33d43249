/*
 * Serves read, save and delete requests for registered modules and their methods, for channel
 * scenes (module groups) and their items, and for copying scene templates into an enterprise. Each
 * public method checks the incoming ClientData, gets a database service for the request, runs
 * named statements from the runtime.table, runtime.module and runtime.permission namespaces, and
 * puts result tables plus return code 0 on the same ClientData. Reads close the SQL session in
 * finally, while writes run inside the request's transaction and roll back unless they reach
 * finish. When modules are deleted, modifyAuth strips matching post and role resource rows through
 * getAuthInfo and then rebuilds the SCENE resources of each affected post and role.
 */
package com.calnotor.congou.portal.esb.component;

import com.calnotor.congou.base.datacore.DataSave;
import com.calnotor.congou.base.languages.PublicDefine;
import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.component.util.ComponentUtils;
import com.calnotor.congou.component.util.UniqueID;
import com.calnotor.congou.core.jsonStructure.StructDataSet;
import com.calnotor.congou.core.util.NewHashMap;
import com.calnotor.congou.dal.service.DataBaseOperService;
import com.calnotor.congou.dal.tx.TransactionManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.rowset.CachedRowSet;

import org.apache.commons.lang.StringUtils;

/**
 * Every public method shares one shape: a non-null result from checkClientDataError is returned at
 * once, and any Exception is logged and turned into returnError with its message, so callers
 * receive an error ClientData rather than the exception.
 */
public class ModuleImpl extends BasicComponent implements Module {

	/**
	 * Runs select_Module once for each requested dataset, filtered by that dataset's query fields,
	 * and returns each result under the dataset's own table name.
	 */
	@Override
	public ClientData getModule(ClientData uidata) throws Throwable {
		DataBaseOperService db = null;

		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			db = this.getDbOperByClientData(uidata);

			List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();

			// One map is shared by all datasets, so it is cleared before each setQueryMap;
			// otherwise filters from one dataset would carry into the next.
			Map<String, Object> map = new NewHashMap<String, Object>();
			if (reqdata != null && reqdata.size() > 0) {
				for (StructDataSet ds : reqdata) {
					String table = ds.getDatatable();

					map.clear();
					this.getQuery().setQueryMap(ds, map);

					List<Map<String, Object>> lst = db.select("runtime.table", "select_Module", map);

					uidata.getRtnClass().addDataTable(table, lst);
				}
			} else {

				// With no datasets, select_Module runs with an empty filter map and the rows go
				// back under the fixed name MODULE.
				List<Map<String, Object>> lst = db.select("runtime.table", "select_Module", map);

				uidata.getRtnClass().addDataTable("MODULE", lst);
			}

			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {

			this.getLoger().error(e);
			return super.returnError(e. getMessage());
		} finally {
			// The early return on a client data error happens before db is assigned, so this null
			// check keeps finally from touching a session that was never opened.
			if (db != null)
				db.closeSqlSession();
		}
	}

	/**
	 * Handles only the first dataset because the loop ends with break; any further datasets are
	 * ignored.
	 */
	@Override
	public ClientData getModuleInfo(ClientData uidata) throws Throwable {
		DataBaseOperService db = null;

		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			db = this.getDbOperByClientData(uidata);

			List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();

			Map<String, Object> map = new NewHashMap<String, Object>();
			for (Iterator<StructDataSet> iterator = reqdata.iterator(); iterator.hasNext();) {
				StructDataSet ds = iterator.next();

				String table = ds.getDatatable();

				map.clear();
				this.getQuery().setQueryMap(ds, map);

				List<Map<String, Object>> lst = db.select("runtime.table", "select_Module", map);

				uidata.getRtnClass().addDataTable(table, lst);

				// When select_Module returns several rows, only the first row's moduleid is used
				// to fetch methods, so MODULEMETHODS belongs to that one module; with no rows, no
				// MODULEMETHODS table is added.
				if (lst != null && lst.size() > 0) {
					map.clear();
					map.put("moduleid", lst.get(0).get("moduleid"));
					List<Map<String, Object>> lstres = db.select("runtime.table", "select_ModuleMethods", map);

					uidata.getRtnClass().addDataTable("MODULEMETHODS", lstres);
				}
				break;
			}

			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {

			this.getLoger().error(e);
			return super.returnError(e. getMessage());
		} finally {
			if (db != null)
				db.closeSqlSession();
		}
	}

	/**
	 * Saves the MODULE rows and their MODULEMETHODS detail rows in one transaction, unless the
	 * request carries MODULE deletions, in which case it only deletes.
	 */
	@Override
	public ClientData saveModuleInfo(ClientData uidata) throws Throwable {
		TransactionManager tx = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			DataSave da = this.getSave();

			String table = "MODULE";
			Map<String, Object> datatableMap = (Map<String, Object>) da.structMsgToDBMap(uidata.getClientMsg(), table)
					.get(table);
			if (datatableMap != null) {
				// A non-empty MODULE deleteList sends the whole request to deleteModuleInfo, so
				// inserts and updates sent alongside deletions are not saved by this call.
				List<Map<String, Object>> deleteList = (List<Map<String, Object>>) datatableMap.get("deleteList");
				if (deleteList != null && !deleteList.isEmpty()) {
					return deleteModuleInfo(uidata);
				}
			}

			tx = uidata.getDbTrans();
			DataBaseOperService db = this.getDbOperByClientData(uidata);
			// The transaction begins only after the delete check, so the delegated call opens its
			// own transaction and none is left open here.
			tx.begin();

			// Here the whole converted map, not its MODULE entry, goes to saveDb together with the
			// delete, insert and update statement names it picks from.
			datatableMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
			da.saveDb(datatableMap, "runtime.table", "delete_Module", "insert_Module", "update_Module", db);

			table = "MODULEMETHODS";
			// The count n drives how many new ids are made; for example, n = 3 gives a list of
			// three ids, passed to SaveDetail under the methodid key.
			int n = da.getSaveDetailRowCount(uidata, table);
			if (n > 0) {
				List<BigDecimal> lst = UniqueID.getUniqueIDArray(n);

				NewHashMap<String, Object> map = new NewHashMap<String, Object>();
				map.clear();
				map.put("methodid", lst);

				da.SaveDetail(uidata, table, map);
			}

			// The message is converted again for MODULEMETHODS only after SaveDetail has run, so
			// this conversion follows what SaveDetail did.
			datatableMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
			da.saveDb(datatableMap, "runtime.table", "delete_ModuleMethods", "insert_ModuleMethods",
					"update_ModuleMethods", db);

			tx.finish();
			// Setting tx to null after finish is what keeps the finally block from rolling back a
			// committed transaction.
			tx = null;

			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {

			this.getLoger().error(e);
			return super.returnError(e. getMessage());
		} finally {
			if (tx != null)
				tx.rollback();
		}
	}

	/**
	 * Deletes each module in the MODULE deleteList together with its methods, then removes and
	 * rebuilds the post and role permissions tied to those modules.
	 */
	@Override
	public ClientData deleteModuleInfo(ClientData uidata) throws Throwable {
		TransactionManager tx = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			DataSave da = this.getSave();

			String table = "MODULE";

			Map<String, Object> datatableMap = (Map<String, Object>) da.structMsgToDBMap(uidata.getClientMsg(), table)
					.get(table);
			// Without a MODULE entry the call returns an error naming the table before any
			// transaction starts.
			if (datatableMap == null) {
				return super.returnError(PublicDefine.trans("[{0}]数据为空", table, uidata));
			}

			tx = uidata.getDbTrans();
			DataBaseOperService db = this.getDbOperByClientData(uidata);
			tx.begin();

			int count = 0;

			// Each delete entry is used as the parameter map for both statements, and executeBatch
			// runs once per entry, so count equals the number of entries processed.
			List<Map<String, Object>> deleteList = (List<Map<String, Object>>) datatableMap.get("deleteList");
			for (Map<String, Object> map : deleteList) {
				// 级联删除 接口
				db.delete("runtime.table", "delete_Module", map, true);
				db.delete("runtime.table", "delete_ModuleMethods", map, true);

				db.executeBatch();

				count++;
			}

			// 刷新权限
			modifyAuth(uidata, table, null);

			tx.finish();
			tx = null;

			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			// The success message is translated with the deleted count filled into its
			// placeholder.
			uidata.getRtnClass().getRtnMsg().setReturnmsg(PublicDefine.trans("成功删除{0}个注册模块", count, uidata));

			return uidata;
		} catch (Exception e) {
			this.getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (tx != null)
				tx.rollback();
		}
	}

	/**
	 * Returns the enterprise's authorized module groups per dataset, or under MODULEGROUP when no
	 * dataset is sent, and always adds the system-level groups under SYSMODULEGROUP.
	 */
	@Override
	public ClientData getEntAuthModuleGroup(ClientData uidata) throws Throwable {
		DataBaseOperService db = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null) {
				return err;
			}
			uidata.setBaseOper(this);
			db = this.getDbOperByClientData(uidata);

			List<Map<String, Object>> entlst = null;

			List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();

			Map<String, Object> map = new NewHashMap<String, Object>();
			if ((reqdata != null) && (reqdata.size() > 0)) {
				for (StructDataSet ds : reqdata) {
					String table = ds.getDatatable();
					map.clear();
					this.getQuery().setQueryMap(ds, map);
					// A dataset that sets no entid filter is limited to the caller's enterprise.
					if (!map.containsKey("entid")) {
						map.put("entid", uidata.getEntID());
					}
					List<Map<String, Object>> lst = db.select("runtime.module", "select_EntAuthModuleGroup", map);

					uidata.getRtnClass().addDataTable(table, lst);

					entlst = db.select("runtime.table", "select_Enterprise", map);
				}
			} else {
				map.put("entid", uidata.getEntID());
				List<Map<String, Object>> lst = db.select("runtime.module", "select_EntAuthModuleGroup", map);

				uidata.getRtnClass().addDataTable("MODULEGROUP", lst);

				entlst = db.select("runtime.table", "select_Enterprise", map);
			}
			List<String> lst = new ArrayList();
			// The map is cleared, and the list stays empty, so the list key is never added and
			// select_SysAuthModuleGroup runs with no parameters.
			map.clear();
			if (!lst.isEmpty()) {
				map.put("list", lst);
			}
			entlst = db.select("runtime.module", "select_SysAuthModuleGroup", map);
			uidata.getRtnClass().addDataTable("SYSMODULEGROUP", entlst);

			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			this.getLoger().error(e);
			return super.returnError(e. getMessage());
		} finally {
			if (db != null) {
				db.closeSqlSession();
			}
		}
	}

	/**
	 * Copies scene templates (module groups of entid 0) into the caller's enterprise for each
	 * requested groupcode, replaces their items and grants missing SCENE and MODULE resources to
	 * the role with rolecode 0; templates not requested are removed from the enterprise.
	 */
	@Override
	public ClientData saveEntAuthModuleGroup(ClientData uidata) throws Throwable {
		TransactionManager tx = null;

		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			tx = uidata.getDbTrans();
			DataBaseOperService db = this.getDbOperByClientData(uidata);
			tx.begin();

			StructDataSet data = uidata.getDataTableData("MODULEGROUP");
			if (data == null) {
				// This return comes after tx.begin with tx still set, so the finally block rolls
				// back the transaction just begun.
				return super.returnError(PublicDefine.trans("请求数据为空", uidata));
			}

			// authList holds one map per requested MODULEGROUP row; only its groupcode field is
			// read below.
			List<Map<String, Object>> authList = ComponentUtils.convertStructRowItemsToList(data.getFields(),
					data.getRows());

			Object roleid = null;
			Map<String, Object> map = new NewHashMap<String, Object>();
			map.put("entid", uidata.getEntID());
			map.put("rolecode", "0");

			// Only the first matching role is used; when none exists, roleid stays null and no
			// resource rows are added later.
			List<Map<String, Object>> rolelst = db.select("runtime.table", "select_Roles", map);
			if (rolelst != null && rolelst.size() > 0) {
				roleid = rolelst.get(0).get("roleid");
			}

			map.clear();
			// Template groups are the rows stored under entid 0, and they drive the whole loop.
			map.put("entid", 0);
			List<Map<String, Object>> modulegrouplst = db.select("runtime.table", "select_ModuleGroup", map);
			for (int i = 0; i < modulegrouplst.size(); i++) {
				Map<String, Object> modulegroup = modulegrouplst.get(i);
				// Groups whose code starts with 990101 are skipped entirely: neither copied nor
				// deleted.
				if (modulegroup.get("groupcode").toString().startsWith("990101"))
					continue;

				// 判断模块路径中是否有相应的，有则处理否则删除
				boolean exist = false;
				// Both path and code are wrapped in backslashes so only whole segments match;
				// spath 01\0102 becomes \01\0102\, which contains \01\ but not \010\, so groupcode
				// 010 does not match.
				String spath = "\\" + modulegroup.get("spath").toString() + "\\";
				for (Map<String, Object> authmap : authList) {
					String groupcode = "\\" + authmap.get("groupcode") + "\\";

					if (spath.indexOf(groupcode) >= 0) {
						exist = true;

						// The template's own entid and groupid are saved before modulegroup is
						// repointed to the enterprise copy, because template items are read with
						// them below.
						Object entid = modulegroup.get("entid");
						Object groupid = modulegroup.get("groupid");

						map.clear();
						map.put("entid", uidata.getEntID());
						map.put("groupcode", modulegroup.get("groupcode"));

						List<Map<String, Object>> lst = db.select("runtime.table", "select_ModuleGroup", map);

						// An existing enterprise group with the same groupcode is reused by taking
						// its entid and groupid; otherwise the template row itself is inserted as
						// a new enterprise group with a fresh groupid.
						if (lst != null && lst.size() > 0) {
							modulegroup.put("entid", lst.get(0).get("entid"));
							modulegroup.put("groupid", lst.get(0).get("groupid"));
						}

						else {
							modulegroup.put("entid", uidata.getEntID());

							modulegroup.put("groupid", UniqueID.getUniqueID());

							// Timestamps are removed so the template's createtime and modifytime
							// are not carried into the inserted row.
							modulegroup.remove("createtime");
							modulegroup.remove("modifytime");

							db.insert("runtime.table", "insert_ModuleGroup", modulegroup, true);
						}

						// 为保持一致并且不影响原数据重新删除目前条件下的模块项目
						map.clear();
						map.put("original_entid", modulegroup.get("entid"));
						map.put("original_groupid", modulegroup.get("groupid"));
						// The enterprise group's current items are deleted first so the copy below
						// replaces them rather than adding duplicates.
						db.delete("runtime.table", "delete_ModuleGroupItems", map, true);

						map.clear();
						map.put("entid", entid);
						map.put("groupid", groupid);

						// Items are read from the template group, using the ids saved before the
						// repointing.
						lst = db.select("runtime.table", "select_ModuleGroupItems", map);

						for (int j = 0; lst != null && j < lst.size(); j++) {
							Map<String, Object> itemmap = lst.get(j);

							// Each copied item gets a new seqno and the enterprise group's ids, so
							// template rows are reused only as values.
							itemmap.put("seqno", UniqueID.getUniqueID());
							itemmap.put("groupid", modulegroup.get("groupid"));
							itemmap.put("entid", modulegroup.get("entid"));

							itemmap.remove("createtime");
							itemmap.remove("modifytime");

							db.insert("runtime.table", "insert_ModuleGroupItems", itemmap, true);

							// The SCENE resource is checked only on the first item, once per
							// group, and only inserted when select_RolesRES finds none, so
							// repeated saves do not add duplicate grants.
							if (roleid != null && j == 0) {
								// 添加场景权限
								map.clear();
								map.put("entid", modulegroup.get("entid"));
								map.put("roleid", roleid);
								map.put("reskeyword", "SCENE");
								map.put("dataid", modulegroup.get("groupid"));

								List<Map<String, Object>> itemlst = db.select("runtime.table", "select_RolesRES", map);
								if (itemlst == null || itemlst.size() <= 0) {
									map.clear();
									map.put("seqno", UniqueID.getUniqueID());
									map.put("roleid", roleid);
									map.put("rolerestypeid", 0);
									map.put("reskeyword", "SCENE");
									map.put("dataid", modulegroup.get("groupid"));
									map.put("entid", modulegroup.get("entid"));

									db.insert("runtime.table", "insert_RolesRES", map, true);
								}
							}

							// Every copied item's moduleid gets a MODULE resource for the role,
							// again only when select_RolesRES finds none.
							if (roleid != null) {
								// 添加权限
								map.clear();
								map.put("entid", modulegroup.get("entid"));
								map.put("roleid", roleid);
								map.put("reskeyword", "MODULE");
								map.put("dataid", itemmap.get("moduleid"));

								List<Map<String, Object>> itemlst = db.select("runtime.table", "select_RolesRES", map);
								if (itemlst == null || itemlst.size() <= 0) {
									map.clear();
									map.put("seqno", UniqueID.getUniqueID());
									map.put("roleid", roleid);
									map.put("rolerestypeid", 0);
									map.put("reskeyword", "MODULE");
									map.put("dataid", itemmap.get("moduleid"));
									map.put("entid", modulegroup.get("entid"));

									db.insert("runtime.table", "insert_RolesRES", map, true);
								}
							}
						}

						// Stops at the first requested code that matches this template, so each
						// template is copied at most once per call.
						break;
					}
				}

				// 如果该场景不存在
				if (!exist && !((String) modulegroup.get("groupcode")).startsWith("99")) {
					map.clear();
					map.put("entid", uidata.getEntID());
					map.put("groupcode", modulegroup.get("groupcode"));

					List<Map<String, Object>> lst = db.select("runtime.table", "select_ModuleGroup", map);

					// Every enterprise group with that groupcode is deleted with its items, and
					// the SCENE resources pointing at it are removed from both roles and posts.
					for (int j = 0; lst != null && j < lst.size(); j++) {
						Object groupid = lst.get(j).get("groupid");

						// 将原有的场景进行删除
						map.clear();
						map.put("original_entid", uidata.getEntID());
						map.put("original_groupid", groupid);
						db.delete("runtime.table", "delete_ModuleGroup", map, true);
						db.delete("runtime.table", "delete_ModuleGroupItems", map, true);

						// 将所有的场景／功能权限进行删除
						map.clear();
						map.put("original_entid", uidata.getEntID());
						map.put("original_reskeyword", "SCENE");
						map.put("original_dataid", groupid);

						db.delete("runtime.table", "delete_RolesRES", map, true);
						db.delete("runtime.table", "delete_PostsRES", map, true);
					}
				}
			}

			// executeBatch runs once, after all template groups have been processed and before the
			// transaction is finished.
			db.executeBatch();

			tx.finish();
			tx = null;

			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {

			this.getLoger().error(e);
			return super.returnError(e. getMessage());
		} finally {
			if (tx != null)
				tx.rollback();
		}
	}

	/**
	 * Returns the module group tree as a CachedRowSet per dataset, or under MODULEGROUPTREE when
	 * none is sent, defaulting entid to the caller's enterprise.
	 */
	@Override
	public ClientData getChannelSceneTree(ClientData uidata) throws Throwable {
		DataBaseOperService db = null;

		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			db = this.getDbOperByClientData(uidata);

			List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();

			Map<String, Object> map = new NewHashMap<String, Object>();
			if (reqdata != null && reqdata.size() > 0) {
				for (StructDataSet ds : reqdata) {
					String table = ds.getDatatable();

					map.clear();
					this.getQuery().setQueryMap(ds, map);
					if (!map.containsKey("entid")) {
						map.put("entid", uidata.getEntID());
					}

					CachedRowSet crs = db.selectCachedRowSet("runtime.module", "select_ModuleGroupTree", map);

					uidata.getRtnClass().addDataTable(table, crs, "");
				}
			} else {
				map.put("entid", uidata.getEntID());
				CachedRowSet crs = db.selectCachedRowSet("runtime.module", "select_ModuleGroupTree", map);

				uidata.getRtnClass().addDataTable("MODULEGROUPTREE", crs, "");
			}

			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {

			this.getLoger().error(e);
			return super.returnError(e. getMessage());
		} finally {
			if (db != null)
				db.closeSqlSession();
		}
	}

	/**
	 * Like getModuleInfo, handles only the first dataset, and loads items for the first matched
	 * group only.
	 */
	@Override
	public ClientData getChannelSceneInfo(ClientData uidata) throws Throwable {
		DataBaseOperService db = null;

		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			db = this.getDbOperByClientData(uidata);

			List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();

			Map<String, Object> map = new NewHashMap<String, Object>();
			for (Iterator<StructDataSet> iterator = reqdata.iterator(); iterator.hasNext();) {
				StructDataSet ds = iterator.next();

				String table = ds.getDatatable();

				map.clear();
				this.getQuery().setQueryMap(ds, map);
				if (!map.containsKey("entid")) {
					map.put("entid", uidata.getEntID());
				}

				List<Map<String, Object>> lst = db.select("runtime.table", "select_ModuleGroup", map);

				uidata.getRtnClass().addDataTable(table, lst);

				if (lst != null && lst.size() > 0) {
					map.clear();
					// Items are always looked up with the caller's enterprise id, even when the
					// dataset filtered select_ModuleGroup by another entid.
					map.put("entid", uidata.getEntID());
					map.put("groupid", lst.get(0).get("groupid"));

					List<Map<String, Object>> lstres = db.select("runtime.module", "select_ModuleItems", map);

					uidata.getRtnClass().addDataTable("MODULEGROUPITEMS", lstres);
				}
				break;
			}

			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			this.getLoger().error(e);
			return super.returnError(e. getMessage());
		} finally {
			if (db != null)
				db.closeSqlSession();
		}
	}

	/**
	 * Saves MODULEGROUP rows and then MODULEGROUPITEMS rows in one transaction; a non-empty
	 * MODULEGROUP deleteList routes the whole request to deleteChannelSceneInfo instead.
	 */
	@Override
	public ClientData saveChannelSceneInfo(ClientData uidata) throws Throwable {
		TransactionManager tx = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			DataSave da = this.getSave();

			String table = "MODULEGROUP";
			Map<String, Object> datatableMap = (Map<String, Object>) da.structMsgToDBMap(uidata.getClientMsg(), table)
					.get(table);
			if (datatableMap != null) {
				List<Map<String, Object>> deleteList = (List<Map<String, Object>>) datatableMap.get("deleteList");
				if (deleteList != null && !deleteList.isEmpty()) {
					return deleteChannelSceneInfo(uidata);
				}
			}

			tx = uidata.getDbTrans();
			DataBaseOperService db = this.getDbOperByClientData(uidata);
			tx.begin();

			NewHashMap<String, Object> map = new NewHashMap<String, Object>();

			// When there are rows to save, the caller's enterprise id is passed to SaveDetail
			// under entid before conversion.
			int n = da.getSaveDetailRowCount(uidata, table);
			if (n > 0) {
				map.clear();
				map.put("entid", uidata.getEntID());

				da.SaveDetail(uidata, table, map);
			}

			datatableMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
			da.saveDb(datatableMap, "runtime.table", "delete_ModuleGroup", "insert_ModuleGroup", "update_ModuleGroup",
					db);

			table = "MODULEGROUPITEMS";

			n = da.getSaveDetailRowCount(uidata, table);
			if (n > 0) {
				// Items need both entid and a seqno per row; for example, n = 2 yields two unique
				// ids passed under the seqno key.
				List<BigDecimal> lst = UniqueID.getUniqueIDArray(n);
				map.clear();
				map.put("entid", uidata.getEntID());
				map.put("seqno", lst);

				da.SaveDetail(uidata, table, map);
			}

			datatableMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
			da.saveDb(datatableMap, "runtime.table", "delete_ModuleGroupItems", "insert_ModuleGroupItems",
					"update_ModuleGroupItems", db);

			tx.finish();
			tx = null;

			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			this.getLoger().error(e);
			return super.returnError(e. getMessage());
		} finally {
			if (tx != null)
				tx.rollback();
		}
	}

	/**
	 * Deletes each listed module group and its items, one executeBatch per entry, and reports the
	 * count; unlike deleteModuleInfo it does not call modifyAuth.
	 */
	@Override
	public ClientData deleteChannelSceneInfo(ClientData uidata) throws Throwable {
		TransactionManager tx = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			DataSave da = this.getSave();

			String table = "MODULEGROUP";

			Map<String, Object> datatableMap = (Map<String, Object>) da.structMsgToDBMap(uidata.getClientMsg(), table)
					.get(table);
			if (datatableMap == null) {
				return super.returnError(PublicDefine.trans("[{0}]数据为空", table, uidata));
			}

			tx = uidata.getDbTrans();
			DataBaseOperService db = this.getDbOperByClientData(uidata);
			tx.begin();

			int count = 0;

			List<Map<String, Object>> deleteList = (List<Map<String, Object>>) datatableMap.get("deleteList");
			for (Map<String, Object> map : deleteList) {
				db.delete("runtime.table", "delete_ModuleGroup", map, true);
				db.delete("runtime.table", "delete_ModuleGroupItems", map, true);

				db.executeBatch();

				count++;
			}

			tx.finish();
			tx = null;

			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			uidata.getRtnClass().getRtnMsg().setReturnmsg(PublicDefine.trans("成功删除{0}个频道场景", count, uidata));
			return uidata;
		} catch (Exception e) {
			this.getLoger().error(e);
			return super.returnError(e. getMessage());
		} finally {
			if (tx != null)
				tx.rollback();
		}
	}

	/**
	 * 刷新权限信息
	 * 
	 * @param uidata
	 * @param table
	 * @param deleteModuleIds
	 * @throws Exception
	 */
	private void modifyAuth(ClientData uidata, String table, Set<String> deleteModuleIds) throws Exception {
		// Collects the affected post and role ids and removes their resource rows through
		// getAuthInfo, then rebuilds those posts and roles with a separate database service.
		DataBaseOperService db = null;

		try {
			Map<String, Object> authMap = getAuthInfo(table, uidata, deleteModuleIds);

			db = this.getDbOperByClientData(uidata);

			synchroPostAndRoleInfo(authMap, db);

			// db is cleared once the sync succeeds, so the finally block closes the session only
			// when an exception escaped.
			db = null;
		} catch (Exception e) {
			throw e;
		} finally {
			if (db != null)
				db.closeSqlSession();
		}
	}

	/**
	 * 获取岗位信息和角色信息--目的为更新岗位信息和角色信息
	 * 
	 * @param table
	 * @param uidata
	 * @param deleteModuleIds
	 * @return
	 * @throws Exception
	 */
	private Map<String, Object> getAuthInfo(String table, ClientData uidata, Set<String> deleteModuleIds)
			throws Exception {
		// Holds up to two entries, POSTIDS and ROLEIDS, each a set of ids; it stays empty when
		// there is nothing to delete.
		Map<String, Object> returnMap = new HashMap<String, Object>();
		Map<String, Object> datatableMap = (Map<String, Object>) getSave()
				.structMsgToDBMap(uidata.getClientMsg(), table).get(table);

		if (datatableMap != null) {
			List<Map<String, Object>> deleteList = (List<Map<String, Object>>) datatableMap.get("deleteList");
			if (deleteList != null && deleteList.size() > 0) {
				// This work takes the request's transaction from getDbTrans and finishes it here;
				// on failure it rolls back and rethrows to the caller.
				TransactionManager tx = null;
				try {
					tx = uidata.getDbTrans();
					DataBaseOperService db = this.getDbOperByClientData(uidata);
					tx.begin();

					Map<String, Object> valueMap = new NewHashMap<String, Object>();

					Map<String, Object> delMap = new NewHashMap<String, Object>();

					// keywords, dataLists and reskeywords are parallel lists read by the same
					// index: the field holding the id, the maps it is read from and the resource
					// keyword it is matched against.
					List<String> keywords = new ArrayList<String>();
					List<List<Map<String, Object>>> dataLists = new ArrayList<List<Map<String, Object>>>();

					List<String> reskeywords = new ArrayList<String>();
					// MODULE deletions match MODULE resources by original_moduleid; MODULEGROUP
					// deletions match SCENE resources by original_groupid and, when
					// deleteModuleIds is given, MODULE resources too; MODULEGROUPITEMS uses only
					// deleteModuleIds.
					if (table.equalsIgnoreCase("MODULE")) {
						keywords.add("original_moduleid");
						dataLists.add(deleteList);
						reskeywords.add("MODULE");
					} else if (table.equalsIgnoreCase("MODULEGROUP")) {
						keywords.add("original_groupid");
						dataLists.add(deleteList);
						reskeywords.add("SCENE");

						if (deleteModuleIds != null && deleteModuleIds.size() > 0) {
							keywords.add("moduleid");
							List<Map<String, Object>> moduleidList = new ArrayList<Map<String, Object>>();
							for (String moduleid : deleteModuleIds) {
								Map<String, Object> map = new NewHashMap<String, Object>();
								map.put("moduleid", moduleid);
								moduleidList.add(map);
							}
							dataLists.add(moduleidList);
							reskeywords.add("MODULE");
						}
					} else if (table.equalsIgnoreCase("MODULEGROUPITEMS")) {
						if (deleteModuleIds != null && deleteModuleIds.size() > 0) {
							keywords.add("moduleid");
							List<Map<String, Object>> moduleidList = new ArrayList<Map<String, Object>>();
							for (String moduleid : deleteModuleIds) {
								Map<String, Object> map = new NewHashMap<String, Object>();
								map.put("moduleid", moduleid);
								moduleidList.add(map);
							}
							dataLists.add(moduleidList);
							reskeywords.add("MODULE");
						}
					}

					for (int index = 0; index < keywords.size(); index++) {
						String keyword = keywords.get(index);
						List<Map<String, Object>> dataList = dataLists.get(index);
						String reskeyword = reskeywords.get(index);
						// dataids has one slot per data map; a map without the keyword leaves its
						// slot null, which the delete loops below skip.
						String dataids[] = new String[dataList.size()];
						for (int i = 0; i < dataList.size(); i++) {
							dataids[i] = (String) dataList.get(i).get(keyword);
						}

						valueMap.clear();
						valueMap.put("ARRAYDATAID", dataids);
						valueMap.put("reskeyword", reskeyword);
						valueMap.put("entid", uidata.getEntID());

						// Posts holding any of these ids under this keyword in the caller's
						// enterprise are found before their resource rows are deleted, since
						// afterward they could not be found.
						List<Map<String, Object>> postsres = db.select("runtime.permission",
								"select_PostIdForKeyword", valueMap);
						if (postsres != null && postsres.size() > 0) {
							Set<String> postids = new HashSet<String>();
							for (Map<String, Object> postres : postsres) {
								postids.add((String) postres.get("postid"));
							}

							// Post resources are deleted only when at least one post matched; for
							// example, deleting modules A and B where only post P1 holds A gives
							// POSTIDS {P1} and deletes both the A and B rows.
							for (String dataid : dataids) {
								if (!StringUtils.isEmpty(dataid)) {
									delMap.clear();
									delMap.put("original_dataid", dataid);
									delMap.put("original_reskeyword", reskeyword);
									delMap.put("original_entid", uidata.getEntID());
									db.delete("runtime.table", "delete_PostsRES", delMap, true);
								}
							}

							setValues(returnMap, "POSTIDS", postids);
						}

						List<Map<String, Object>> rolesres = db.select("runtime.permission",
								"select_RoleIdForKeyword", valueMap);
						// Roles are handled the same way as posts, using the same valueMap, so the
						// ids and keyword match.
						if (rolesres != null && rolesres.size() > 0) {
							Set<String> roleids = new HashSet<String>();
							for (Map<String, Object> roleres : rolesres) {
								roleids.add((String) roleres.get("roleid"));
							}

							for (String dataid : dataids) {
								if (!StringUtils.isEmpty(dataid)) {
									delMap.clear();
									delMap.put("original_dataid", dataid);
									delMap.put("original_reskeyword", reskeyword);
									delMap.put("original_entid", uidata.getEntID());
									db.delete("runtime.table", "delete_RolesRES", delMap, true);
								}
							}

							setValues(returnMap, "ROLEIDS", roleids);
						}
					}

					tx.finish();
					tx = null;
				} catch (Exception e) {
					throw e;
				} finally {
					if (tx != null)
						tx.rollback();
				}
			}
		}

		return returnMap;
	}

	/**
	 * 设置map中的值
	 * 
	 * @param returnMap
	 * @param keyword
	 * @param ids
	 */
	private void setValues(Map<String, Object> returnMap, String keyword, Set<String> ids) {
		// The first set for a keyword is stored as is; later sets are added into it, so ids from
		// several keyword passes merge without duplicates.
		if (returnMap.containsKey(keyword)) {
			((Set<String>) returnMap.get(keyword)).addAll(ids);
		} else {
			returnMap.put(keyword, ids);
		}
	}

	/**
	 * 同步岗位信息和角色信息
	 * 
	 * @param authMap
	 * @param db
	 * @throws Exception
	 */
	private void synchroPostAndRoleInfo(Map<String, Object> authMap, DataBaseOperService db) throws Exception {
		// Posts are rebuilt before roles, each id once because the ids come from sets.
		if (authMap != null) {
			if (authMap.containsKey("POSTIDS")) {
				for (String postid : (Set<String>) authMap.get("POSTIDS")) {
					refreshPost(postid, db);
				}
			}

			if (authMap.containsKey("ROLEIDS")) {
				for (String roleid : (Set<String>) authMap.get("ROLEIDS")) {
					refreshRole(roleid, db);
				}
			}
		}
	}

	/**
	 * Deletes the post's SCENE resources, inserts one SCENE row per module group returned by
	 * select_ModulegroupForPostid, then runs delete_PostsresForPostid for the post.
	 */
	private void refreshPost(String postid, DataBaseOperService db) throws Exception {
		Map<String, Object> postResMap = new NewHashMap<String, Object>();

		postResMap.put("original_postid", postid);
		postResMap.put("original_reskeyword", "SCENE");
		db.delete("runtime.table", "delete_PostsRES", postResMap, true);

		postResMap.clear();
		postResMap.put("postid", postid);
		List<Map<String, Object>> lst = db.select("runtime.permission", "select_ModulegroupForPostid", postResMap);
		if (lst != null && lst.size() > 0) {
			for (Map<String, Object> modulegroup : lst) {
				postResMap.clear();
				// Each rebuilt row gets a new seqno and postrestypeid 0, and copies status, note,
				// sortno and entid from its module group row.
				postResMap.put("seqno", UniqueID.getUniqueID());
				postResMap.put("postid", postid);
				postResMap.put("postrestypeid", 0);
				postResMap.put("reskeyword", "SCENE");
				postResMap.put("dataid", modulegroup.get("groupid"));
				postResMap.put("status", modulegroup.get("status"));
				postResMap.put("note", modulegroup.get("note"));
				postResMap.put("sortno", modulegroup.get("sortno"));
				postResMap.put("entid", modulegroup.get("entid"));
				db.insert("runtime.table", "insert_PostsRES", postResMap, true);
			}
		}
		// 删除所有继承的岗位功能，重新生成

		postResMap.clear();
		postResMap.put("postid", postid);
		db.delete("runtime.permission", "delete_PostsresForPostid", postResMap, true);

	}

	/**
	 * Rebuilds a role's SCENE resources from select_ModulegroupForRoleid; a role id with no
	 * matching role row is left unchanged.
	 */
	private void refreshRole(String roleid, DataBaseOperService db) throws Exception {

		Map<String, Object> roleMap = new NewHashMap<String, Object>();
		roleMap.put("roleid", roleid);
		List<Map<String, Object>> rolesLst = db.select("runtime.table", "select_Roles", roleMap);

		if (rolesLst != null && rolesLst.size() > 0) {
			// The role type is read from the first matching role and copied into every rebuilt row
			// as rolerestypeid.
			Object roleTypeId = rolesLst.get(0).get("Roletypeid");

			roleMap.clear();
			roleMap.put("original_roleid", roleid);
			roleMap.put("original_reskeyword", "SCENE");
			// All SCENE rows of the role are deleted before reinserting, so the result mirrors the
			// current module group query.
			db.delete("runtime.table", "delete_RolesRES", roleMap, true);

			roleMap.clear();
			roleMap.put("roleid", roleid);
			List<Map<String, Object>> modulegroupLst = db.select("runtime.permission",
					"select_ModulegroupForRoleid", roleMap);

			if (modulegroupLst != null && modulegroupLst.size() > 0) {
				for (Map<String, Object> modulegroup : modulegroupLst) {
					roleMap.clear();
					roleMap.put("seqno", UniqueID.getUniqueID());
					roleMap.put("roleid", roleid);
					roleMap.put("rolerestypeid", roleTypeId);
					roleMap.put("reskeyword", "SCENE");
					roleMap.put("dataid", modulegroup.get("groupid"));
					roleMap.put("status", modulegroup.get("status"));
					roleMap.put("note", modulegroup.get("note"));
					roleMap.put("sortno", modulegroup.get("sortno"));
					roleMap.put("entid", modulegroup.get("entid"));

					db.insert("runtime.table", "insert_RolesRES", roleMap, true);
				}
			}
		}
	}

	/**
	 * Returns the module group dictionary as a CachedRowSet per dataset, or under MODULEGROUP when
	 * none is sent, defaulting entid to the caller's enterprise.
	 */
	@Override
	public ClientData getChannelModuleGroup(ClientData uidata) throws Throwable {
		DataBaseOperService db = null;

		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			db = this.getDbOperByClientData(uidata);

			List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();

			Map<String, Object> map = new NewHashMap<String, Object>();
			if (reqdata != null && reqdata.size() > 0) {
				for (StructDataSet ds : reqdata) {
					String table = ds.getDatatable();

					map.clear();
					this.getQuery().setQueryMap(ds, map);
					if (!map.containsKey("entid")) {
						map.put("entid", uidata.getEntID());
					}
					CachedRowSet lst = db.selectCachedRowSet("runtime.module", "select_ModuleGroupDict", map);
					uidata.getRtnClass().addDataTable(table, lst, "");
				}
			} else {
				map.put("entid", uidata.getEntID());
				CachedRowSet lst = db.selectCachedRowSet("runtime.module", "select_ModuleGroupDict", map);

				uidata.getRtnClass().addDataTable("MODULEGROUP", lst, "");
			}

			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {

			this.getLoger().error(e);
			return super.returnError(e. getMessage());
		} finally {
			if (db != null)
				db.closeSqlSession();
		}
	}

}
