/*
 * Serves department, post, user-tree and organization queries, and saves or deletes department
 * records with their resource rows. Each method first checks the request with
 * ComponentUtils.checkClientDataError and returns any error as is. It then binds this component to
 * uidata, runs named statements from "runtime.organization" or "runtime.table", and adds the
 * results as tables to the return object before setting return code 0. Any exception is logged and
 * turned into returnError. The read methods close their SQL session in finally, while the two
 * write methods roll back the transaction from uidata unless it has been finished.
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
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

public class OrganizationImpl extends BasicComponent implements Organization {

	/**
	 * 功 能：获取用户对应公司内的部门树形结构
	 */
	@Override
	public ClientData getOrgDeptTree(ClientData uidata) throws Throwable {
		// Declared outside the try so finally can close it; it stays null when validation returns
		// early, so nothing is closed then.
		DataBaseOperService dbos = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null) {
				return err;
			}
			uidata.setBaseOper(this);
			dbos = getDbOperByClientData(uidata);
			List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
			// One map is reused for every dataset and cleared on each pass, so conditions from an
			// earlier dataset never reach a later query.
			Map<String, Object> map = new NewHashMap<String, Object>();
			if (reqdata != null && reqdata.size() > 0) {
				for (StructDataSet ds : reqdata) {
					String table = ds.getDatatable();
					map.clear();
					getQuery().setQueryMap(ds, map);
					// entid defaults to the caller's enterprise only when the request conditions
					// do not supply their own.
					if (!map.containsKey("entid")) {
						map.put("entid", uidata.getEntID());
					}
					// The user's department comes from custom2 parsed as a BigDecimal; a null or
					// non-numeric value throws here and is returned through returnError.
					map.put("userdept", new BigDecimal(uidata.getUserInfo().getCustom2()));
					CachedRowSet crs = dbos.selectCachedRowSet("runtime.organization", "select_OrgDeptTree", map);
					// Each result is named after its requested dataset, so two datasets give two
					// tree tables.
					uidata.getRtnClass().addDataTable(table, crs, "");
				}
			} else {
				// With no datasets, a single tree for the caller's enterprise and department is
				// returned as ORGDEPTTREE.
				map.put("entid", uidata.getEntID());
				map.put("userdept", new BigDecimal(uidata.getUserInfo().getCustom2()));
				CachedRowSet crs = dbos.selectCachedRowSet("runtime.organization", "select_OrgDeptTree", map);
				uidata.getRtnClass().addDataTable("ORGDEPTTREE", crs, "");
			}
			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (dbos != null) {
				dbos.closeSqlSession();
			}
		}
	}
	
	@Override
	public ClientData getDeptInfo(ClientData uidata) throws Throwable {
		DataBaseOperService db = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null) {
				return err;
			}
			uidata.setBaseOper(this);
			db = getDbOperByClientData(uidata);
			List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
			Map<String, Object> map = new NewHashMap<String, Object>();
			for (StructDataSet ds : reqdata) {
				String table = ds.getDatatable();
				map.clear();
				getQuery().setQueryMap(ds, map);
				if (!map.containsKey("entid")) {
					map.put("entid", uidata.getEntID());
				}
				// The department rows are added even when empty, but ORGRES is added only when at
				// least one department row was found.
				List<Map<String, Object>> lst = db.select("runtime.table", "select_Department", map);
				uidata.getRtnClass().addDataTable(table, lst);
				if(lst!=null && lst.size()>0){
					map.clear();
					// The ORG resources are looked up by the deptid of the first department row
					// only.
					map.put("deptid", lst.get(0).get("deptid"));
					map.put("reskeyword", "ORG");
					List<Map<String, Object>> lstres = db.select("runtime.table", "select_DepartmentRES_ORG", map);
					uidata.getRtnClass().addDataTable("ORGRES", lstres);
				}
				// 只处理第一个数据集
				break;
			}
			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (db != null) {
				db.closeSqlSession();
			}
		}
	}
	
	@Override
	public ClientData saveDeptInfo(ClientData uidata) throws Throwable {
		// Null means no transaction is open yet, so finally has nothing to roll back.
		TransactionManager tx = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null) {
				return err;
			}
			uidata.setBaseOper(this);
			// 判断传过来的是否是删除操作
			DataSave da = getSave();
			String table = "DEPARTMENT";
			// structMsgToDBMap returns a map keyed by table name, and only the DEPARTMENT entry is
			// inspected here.
			@SuppressWarnings("unchecked")
			Map<String, Object> datatableMap = (Map<String, Object>) da.structMsgToDBMap(uidata.getClientMsg(), table)
					.get(table);
			if (datatableMap != null) {
				@SuppressWarnings("unchecked")
				List<Map<String, Object>> deleteList = (List<Map<String, Object>>) datatableMap.get("deleteList");
				// If any DEPARTMENT row is marked for deletion, the whole request goes to
				// deleteDeptInfo. That method opens its own transaction, and inserts or updates in
				// the same request are not saved.
				if (deleteList != null && !deleteList.isEmpty()) {
					return deleteDeptInfo(uidata);
				}
			}
			// 部门信息
			tx = uidata.getDbTrans();
			DataBaseOperService db = getDbOperByClientData(uidata);
			// Begun before both saveDb calls, so the department and ORGRES writes commit or roll
			// back together.
			tx.begin();
			// saveDb takes the whole table-keyed map, not the DEPARTMENT entry extracted above.
			datatableMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
			da.saveDb(datatableMap, "runtime.table", "delete_Department", "insert_Department", "update_Department", db);
			// 部门参数配置
			table = "ORGRES";
			int n = da.getSaveDetailRowCount(uidata, table);
			if (n > 0) {
				// One unique ID is generated per ORGRES detail row; for example, three rows give a
				// list of three IDs. The list is passed to SaveDetail under seqno together with
				// entid.
				List<BigDecimal> lst = UniqueID.getUniqueIDArray(n);
				NewHashMap<String, Object> map = new NewHashMap<String, Object>();
				map.clear();
				map.put("entid", uidata.getEntID());
				map.put("seqno", lst);
				da.SaveDetail(uidata, table, map);
			}
			// The ORGRES map is built only after SaveDetail has run on the client message.
			datatableMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
			da.saveDb(datatableMap, "runtime.table", "delete_DepartmentRES", "insert_DepartmentRES",
					"update_DepartmentRES", db);
			// 提交事务
			tx.finish();
			// Clearing tx after finish keeps finally from rolling back a committed transaction;
			// any earlier exception leaves tx set, so finally rolls back.
			tx = null;
			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (tx != null) {
				tx.rollback();
			}
		}
	}
	
	@Override
	public ClientData deleteDeptInfo(ClientData uidata) throws Throwable {
		TransactionManager tx = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null) {
				return err;
			}
			uidata.setBaseOper(this);
			DataSave da = getSave();
			String table = "DEPARTMENT";
			@SuppressWarnings("unchecked")
			Map<String, Object> datatableMap = (Map<String, Object>) da.structMsgToDBMap(uidata.getClientMsg(), table)
					.get(table);
			// A request without a DEPARTMENT table is rejected before any transaction is opened.
			if (datatableMap == null){
				return super.returnError(PublicDefine.trans("[{0}]数据为空",new Object[] { table, uidata }));
			}
			// 部门信息
			tx = uidata.getDbTrans();
			DataBaseOperService db = getDbOperByClientData(uidata);
			tx.begin();
			int count = 0;
			@SuppressWarnings("unchecked")
			List<Map<String, Object>> deleteList = (List<Map<String, Object>>) datatableMap.get("deleteList");
			// Each delete row removes the department and its resource rows using the same key map,
			// and the batch runs once per row. If any row fails, the exception reaches finally and
			// all earlier deletes are rolled back.
			for (Map<String, Object> map : deleteList) {
				db.delete("runtime.table", "delete_Department", map, true);
				db.delete("runtime.table", "delete_DepartmentRES", map, true);
				db.executeBatch();
				// count equals the number of rows processed and is reported in the success
				// message.
				count++;
			}
			// 提交事务
			tx.finish();
			tx = null;
			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			uidata.getRtnClass().getRtnMsg().setReturnmsg(PublicDefine.trans("成功删除{0}个部门信息",new Object[] { count, uidata }));
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (tx != null) {
				tx.rollback();
			}
		}
	}

	/**
	 * 功 能：获取部门岗位和用户树
	 */
	@Override
	public ClientData getDeptPostAndUserTree(ClientData uidata) throws Throwable {
		DataBaseOperService dbos = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null) {
				return err;
			}
			uidata.setBaseOper(this);
			dbos = getDbOperByClientData(uidata);
			List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
			Map<String, Object> map = new NewHashMap<String, Object>();
			if (reqdata != null && reqdata.size() > 0) {
				for (StructDataSet ds : reqdata) {
					String table = ds.getDatatable();
					map.clear();
					getQuery().setQueryMap(ds, map);
					if (!map.containsKey("entid")) {
						map.put("entid", uidata.getEntID());
					}
					// Only the table names POSTTREE and USERTREE select a query; a dataset with
					// any other name adds no table.
					if(table.equals("POSTTREE")){
						CachedRowSet crsp = dbos.selectCachedRowSet("runtime.organization", "select_OrgDeptPostTree", map);
						uidata.getRtnClass().addDataTable(table, crsp, "");
					}else if(table.equals("USERTREE")){
						CachedRowSet crsu = dbos.selectCachedRowSet("runtime.organization", "select_OrgDeptUserTree", map);
						uidata.getRtnClass().addDataTable(table, crsu, "");
					}
				}
			} else {
				// With no datasets, both trees are loaded for the caller's enterprise using the
				// same map.
				map.put("entid", uidata.getEntID());
				CachedRowSet crsp = dbos.selectCachedRowSet("runtime.organization", "select_OrgDeptPostTree", map);
				uidata.getRtnClass().addDataTable("POSTTREE", crsp, "");
				CachedRowSet crsu = dbos.selectCachedRowSet("runtime.organization", "select_OrgDeptUserTree", map);
				uidata.getRtnClass().addDataTable("USERTREE", crsu, "");
			}
			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (dbos != null) {
				dbos.closeSqlSession();
			}
		}
	}

	/**
	 * 功 能：获取企业的组织机构列表：每个请求表为查询条件（机构编码、名称、类型，为空时不限），按请求表名返回；
	 * 无请求表时返回全部机构（ORGANIZATION）
	 */
	@Override
	public ClientData getOrg(ClientData uidata) throws Throwable {
		DataBaseOperService db = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null) {
				return err;
			}
			uidata.setBaseOper(this);
			db = getDbOperByClientData(uidata);
			List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
			Map<String, Object> map = new NewHashMap<String, Object>();
			if (reqdata != null && reqdata.size() > 0) {
				for (StructDataSet ds : reqdata) {
					String table = ds.getDatatable();
					map.clear();
					getQuery().setQueryMap(ds, map);
					if (!map.containsKey("entid")) {
						map.put("entid", uidata.getEntID());
					}
					// Each dataset supplies its own organization conditions, and its result is
					// returned under that dataset's table name.
					List<Map<String, Object>> lst = db.select("runtime.organization", "select_Org", map);
					uidata.getRtnClass().addDataTable(table, lst);
				}
			} else {
				// With no datasets, every organization of the caller's enterprise is returned as
				// ORGANIZATION.
				map.put("entid", uidata.getEntID());
				List<Map<String, Object>> lst = db.select("runtime.organization", "select_Org", map);
				uidata.getRtnClass().addDataTable("ORGANIZATION", lst);
			}
			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (db != null) {
				db.closeSqlSession();
			}
		}
	}

}
