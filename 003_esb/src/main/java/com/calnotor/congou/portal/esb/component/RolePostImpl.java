/*
 * Handles role and post maintenance requests carried in ClientData messages: it lists roles,
 * builds the role tree, loads one role with its mutex resources, and lists or loads posts with
 * their organisation links. It also saves or deletes roles and posts. Every public method first
 * returns the result of ComponentUtils.checkClientDataError when it is not null, then binds this
 * component to the message with setBaseOper before taking a database service or transaction from
 * it. Query methods add named data tables to the return class, set return code 0 and close the SQL
 * session in finally. Write methods begin the message's transaction, commit it with finish, then
 * null the local reference, so finally rolls back only after an exception or an early return.
 */
package com.calnotor.congou.portal.esb.component;

import com.calnotor.congou.base.datacore.DataSave;
import com.calnotor.congou.base.languages.PublicDefine;
import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.component.util.ComponentUtils;
import com.calnotor.congou.component.util.UniqueID;
import com.calnotor.congou.core.jsonStructure.StructDataSet;
import com.calnotor.congou.core.util.NewHashMap;
import com.calnotor.congou.core.util.StringUtils;
import com.calnotor.congou.dal.service.DataBaseOperService;
import com.calnotor.congou.dal.tx.TransactionManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

/**
 * 角色,岗位处理方法
 */
public class RolePostImpl extends BasicComponent implements RolePost{
	/**
	 * 
	 * 查询角色信息，清单明细查询
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	@Override
	public ClientData getRole(ClientData uidata) throws Throwable {

		// Declared outside the try so finally can close the session even when the query throws; it
		// stays null if the message check returns early.
		DataBaseOperService db = null;
		try {
			// 检查传入的报文有无错误
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;
			
			uidata.setBaseOper(this);
			
			db = getDbOperByClientData(uidata);

			List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
			// Each request dataset produces its own result table, named after the dataset's
			// datatable. Without datasets, all roles of the caller's enterprise are returned under
			// ROLES.
			if (reqdata != null && reqdata.size() > 0) {
				for(StructDataSet ds : reqdata) {
					String table = ds.getDatatable();

					//对Query语句进行处理
					//如果有需要转换出方法参数的key和参数类型 或特殊处理的在这里进行
					Map<String, Object> map = new NewHashMap();
					// setQueryMap copies the dataset's conditions into map first, and entid is
					// added only when the client did not send one, so an explicit entid in the
					// request takes precedence.
					getQuery().setQueryMap(ds,map);
					
					if (!map.containsKey("entid"))
						map.put("entid", uidata.getEntID());

					List<Map<String, Object>> lst = db.select("runtime.table", "select_Roles", map);

					uidata.getRtnClass().addDataTable(table, lst);
				}
			} else {
				// 查询主表记录
				Map<String, Object> map = new NewHashMap();
				
				//设置查询条件：企业编码
				map.put("entid", uidata.getEntID());
				List<Map<String, Object>> lst = db.select("runtime.table", "select_Roles", map);
				uidata.getRtnClass().addDataTable("ROLES", lst);
			}

			// Return code 0 marks success; the error paths return the object built by returnError
			// instead of uidata.
			uidata.getRtnClass().getRtnMsg().setReturncode(0);

			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			// Exceptions are logged and turned into an error reply rather than rethrown; only
			// Throwables that are not Exceptions reach the caller.
			return super.returnError(e.getMessage());
		} finally {
			if (db != null)
				db.closeSqlSession();
		}
	}
	
	/**
	 * 查询角色树
	 * 
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	@Override
	public ClientData getRoleTree(ClientData uidata) throws Throwable {

		DataBaseOperService dbos = null;
		try {
			// 检查传入的报文有无错误
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;
			
			uidata.setBaseOper(this);
			
			dbos = getDbOperByClientData(uidata);

			List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();

			// One map is reused for every dataset, so it is cleared before each setQueryMap to
			// keep one dataset's conditions out of the next query.
			Map<String, Object> map = new NewHashMap();
			if (reqdata != null && reqdata.size() > 0) {				
				for(StructDataSet ds : reqdata) {
					String table = ds.getDatatable();
					
					map.clear();
					getQuery().setQueryMap(ds,map);
					
					if (!map.containsKey("entid"))
						map.put("entid", uidata.getEntID());
					
					// userpost is built as a BigDecimal from the user's Custom2 text; a null value
					// or non-numeric text makes the constructor throw, and the catch turns that
					// into an error reply.
					map.put("userpost", new BigDecimal(uidata.getUserInfo().getCustom2()));
					// The tree is read as a CachedRowSet and added through the addDataTable
					// overload that takes a row set and a third string argument.
					CachedRowSet crs = dbos.selectCachedRowSet("runtime.rolepost", "select_RoleTree", map);
					uidata.getRtnClass().addDataTable(table, crs, "");
				}

			} else {
				// 查询主表记录
				map.put("entid", uidata.getEntID());
				// Without request datasets, the post number comes from Custom1 and the result
				// table is named ROLETREE.
				map.put("userpost", new BigDecimal(uidata.getUserInfo().getCustom1()));
				CachedRowSet crs = dbos.selectCachedRowSet("runtime.rolepost", "select_RoleTree", map);
				uidata.getRtnClass().addDataTable("ROLETREE", crs, "");	
			}

			uidata.getRtnClass().getRtnMsg().setReturncode(0);

			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (dbos != null)
				dbos.closeSqlSession();
		}
	}

	/**
	 * 查询角色信息,明细信息查询
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	@Override
	public ClientData getRoleInfo(ClientData uidata) throws Throwable {

		DataBaseOperService db = null;
		try {
			// 检查传入的报文有无错误
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;
			
			uidata.setBaseOper(this);
			
			db = getDbOperByClientData(uidata);
			
			List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();

			Map<String, Object> map = new NewHashMap();
			// 查询主表记录，只处理第一个数据集
			Iterator iterator = reqdata.iterator();
			if (iterator.hasNext()) {
				StructDataSet ds = (StructDataSet) iterator.next();
				String table = ds.getDatatable();
				
				map.clear();
				getQuery().setQueryMap(ds,map);
				
				if (!map.containsKey("entid"))
					map.put("entid", uidata.getEntID());
				
				List<Map<String, Object>> lst = db.select("runtime.table", "select_Roles", map);
				
				uidata.getRtnClass().addDataTable(table, lst);				
				
				// Mutex resources are loaded only for the role in row 0. If the conditions match
				// several roles, only the first gets a MUTEXRES table, and with no match MUTEXRES
				// is not added at all.
				if (lst != null && lst.size() > 0) {
					//查询明细表记录1
					map.clear();
					map.put("roleid", lst.get(0).get("roleid"));
					map.put("reskeyword", "MUTEX");
					List<Map<String, Object>> lstres = db.select("runtime.table", "select_RolesRES_MUTEX", map);
					uidata.getRtnClass().addDataTable("MUTEXRES", lstres);
				}
			}

			uidata.getRtnClass().getRtnMsg().setReturncode(0);

			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (db != null)
				db.closeSqlSession();
		}
	}

	/**
	 * 保存角色信息
	 * 
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	@Override
	public ClientData saveRoleInfo(ClientData uidata) throws Throwable {

		TransactionManager tx = null;
		try {
			// 检查传入的报文有无错误
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;
			
			uidata.setBaseOper(this);

			DataSave da = getSave();
			
			//先检查如果角色信息删除，则先删除角色信息
			String table = "ROLES";
			// structMsgToDBMap returns a map keyed by table name. The ROLES entry holds
			// per-operation row lists, and its deleteList decides whether deletions are handled
			// first.
			Map<String, Object> datatableMap = (Map<String, Object>)da.structMsgToDBMap(uidata.getClientMsg(), table).get(table);
			if (null != datatableMap){
				List<Map<String, Object>> deleteList = (List<Map<String, Object>>)datatableMap.get("deleteList");
				if (deleteList != null && !deleteList.isEmpty()){
					// deleteRoleInfo runs and commits its own transaction and returns the same
					// uidata on success. Any other object is an error reply, for example a role
					// still used by a post, and it is returned before this method opens its
					// transaction.
					ClientData rtn = deleteRoleInfo(uidata);
					if (rtn != uidata)
						return rtn;
				}
			}
			
			// tx is assigned only after the deletion step, so the early returns above leave it
			// null and finally does not roll back.
			tx = uidata.getDbTrans();
			
			DataBaseOperService db = getDbOperByClientData(uidata);

			tx.begin();
			
			// 保存角色主表
			datatableMap = da.structMsgToDBMap(uidata.getClientMsg(),table);
			// The whole map from structMsgToDBMap, not just the ROLES entry, is passed to saveDb
			// along with the delete, insert and update statement ids.
			da.saveDb(datatableMap, "runtime.table", "delete_Roles", "insert_Roles", "update_Roles", db);
			
			table = "MUTEXRES";
			// 获取明细表待保存行数，并为其分配seqno
			int n = da.getSaveDetailRowCount(uidata, table);

			// n is the number of MUTEXRES rows to save. When it is above zero, n unique ids are
			// generated and passed to SaveDetail as seqno together with entid; three new rows, for
			// example, get a list of three ids.
			if (n > 0) {
				List<BigDecimal> lst = UniqueID.getUniqueIDArray(n);
				
				NewHashMap<String, Object> map = new NewHashMap();
				
				map.clear();
				map.put("entid", uidata.getEntID());
				map.put("seqno", lst);
				da.SaveDetail(uidata, table, map);
			}
			
			// 获取seqno并赋值给delete和insert表并保存
			datatableMap = da.structMsgToDBMap(uidata.getClientMsg(),table);
			// The MUTEXRES map is built after the seqno step and saved with the RolesRES
			// statements in the same transaction as the role rows.
			da.saveDb(datatableMap, "runtime.table", "delete_RolesRES", "insert_RolesRES", "update_RolesRES", db);
			
			// finish commits. Nulling tx right after keeps finally from calling rollback on a
			// committed transaction.
			tx.finish();
			tx = null;
			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			// Reached with tx still set after any exception once the transaction was obtained, so
			// partial role and resource writes are undone together.
			if (tx != null)
				tx.rollback();
		}
	}	

	/**
	 * 删除角色信息
	 * 
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	@Override
	public ClientData deleteRoleInfo(ClientData uidata) throws Throwable {

		TransactionManager tx = null;
		try {
			// 检查传入的报文有无错误
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;
			
			uidata.setBaseOper(this);

			DataSave da = getSave();

			String table = "ROLES";
			Map<String, Object> datatableMap = (Map<String, Object>) da.structMsgToDBMap(uidata.getClientMsg(), table).get(table);

			// A message without a ROLES entry is rejected before any transaction begins; the table
			// name and uidata are passed as the format arguments.
			if (datatableMap == null) 
				return super.returnError(PublicDefine.trans("[{0}]数据为空", new Object[]{table, uidata}));
			
			tx = uidata.getDbTrans();

			DataBaseOperService db = getDbOperByClientData(uidata);

			tx.begin();
			int count = 0;
			// Each deleteList row map is passed unchanged as parameters to the usage check and to
			// both delete statements.
			List<Map<String, Object>> deleteList = (List<Map<String, Object>>) datatableMap.get("deleteList");
			for (Map<String, Object> map : deleteList) {
				//检查角色是否被岗位使用
				List<Map<String, Object>> lst = db.select("runtime.rolepost", "select_RoleUse", map);
				if (lst != null && lst.size() > 0) {
					return super.returnError(PublicDefine.trans("角色已被岗位<br>[{0}]{1}<br>使用!", new Object[]{lst.get(0).get("postcode"), lst.get(0).get("postname"), uidata}));
				}
				
				//删除角色主表
				db.delete("runtime.table", "delete_Roles", map, true);
				
				//删除角色明细表
				db.delete("runtime.table", "delete_RolesRES", map, true);
				
				// executeBatch is called once per role, after both delete calls and before the
				// next role is checked.
				db.executeBatch();
				
				// count is the number of roles processed and appears in the success message; three
				// rows in deleteList, for example, report 3.
				count++;
			}			
			
			tx.finish();
			tx = null;
			
			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			uidata.getRtnClass().getRtnMsg().setReturnmsg(PublicDefine.trans("成功删除  {0} 个角色信息", new Object[] { count }));
			
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (tx != null)
				tx.rollback();
		}
	}
	

	/**
	 * 
	 * 查询岗位 主表，按照三个维度检索,清单明细
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	@Override
	public ClientData getPost(ClientData uidata) throws Throwable {

		DataBaseOperService db = null;
		try {
			// 检查传入的报文有无错误
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;
			
			uidata.setBaseOper(this);

			db = getDbOperByClientData(uidata);
			
			List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();

			// 从前台传入的查询条件
			// 如果没有前台传入，则查询企业下的所有记录
			Map<String, Object> map = new NewHashMap();
			
			if (reqdata != null && reqdata.size() > 0) {
				
				for(StructDataSet ds : reqdata) {
					String table = ds.getDatatable();
					
					map.clear();
					getQuery().setQueryMap(ds,map);

					//当前岗位上下挂载关系 通过公司检索关联岗位
					
					if (map.containsKey("ORGID")) {//第一次检索根据指定公司检索
						// A single ORGID condition becomes a one-element ARRAYORGID array and the
						// scalar key is removed. DEPTID is converted the same way, but only when
						// ORGID is absent.
						String[] orgids={(String)map.get("ORGID")};
						map.put("ARRAYORGID", orgids);
						map.remove("ORGID");
					} else if (map.containsKey("DEPTID")) {//第一次检索根据指定部门检索
						String[] deptids={(String)map.get("DEPTID")};
						map.put("ARRAYDEPTID", deptids);
						map.remove("DEPTID");
					} else if (table.equalsIgnoreCase("POSTS")) { 
						List<Map<String, Object>> orglist = uidata.getRowDataListMap(table); //第二次第三次检索，只取table表单
						String[] deptids =getIDs(orglist,"DEPTID");
						map.put("ARRAYDEPTID", deptids);
						
						String[] orgids =getIDs(orglist,"ORGID");//检索条件 公司，deptlist+orglist
						map.put("ARRAYORGID", orgids);
					}
					
					if (!map.containsKey("entid"))
						map.put("entid", uidata.getEntID());

					// The dataset path uses selectPostInfo from runtime.rolepost, while the path
					// without datasets uses select_Posts from runtime.table.
					List<Map<String, Object>> lst = db.select("runtime.rolepost", "selectPostInfo", map);
					
					uidata.getRtnClass().addDataTable(table, lst);
				}				
			} else {
				//查询主表记录
				map.put("entid", uidata.getEntID());
				List<Map<String, Object>> lst = db.select("runtime.table", "select_Posts", map);
				uidata.getRtnClass().addDataTable("POSTS", lst);
			}

			uidata.getRtnClass().getRtnMsg().setReturncode(0);

			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (db != null)
				db.closeSqlSession();
		}
	}

	/**
	 * 查询岗位信息,用于单据明细查询
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	@Override
	public ClientData getPostInfo(ClientData uidata) throws Throwable {

		DataBaseOperService db = null;
		try {
			// 检查传入的报文有无错误
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;
			
			uidata.setBaseOper(this);

			db = getDbOperByClientData(uidata);
			List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();

			Map<String, Object> map = new NewHashMap();
			// 只处理第一个数据集
			Iterator iterator = reqdata.iterator();
			// As in getRoleInfo, only the first dataset is read. ORGRES is then loaded only for
			// the post in row 0 of the result.
			if (iterator.hasNext()) {
				StructDataSet ds = (StructDataSet) iterator.next();
				String table = ds.getDatatable();
				
				map.clear();
				getQuery().setQueryMap(ds,map);
				
				if (!map.containsKey("entid"))
					map.put("entid", uidata.getEntID());
				
				List<Map<String, Object>> lst = db.select("runtime.table", "select_Posts", map);

				uidata.getRtnClass().addDataTable(table, lst);				
				
				if (lst != null && lst.size() > 0) {
					//查询明细表记录1
					map.clear();
					map.put("postid", lst.get(0).get("postid"));
					map.put("reskeyword", "ORG");
					List<Map<String, Object>> lstres = db.select("runtime.table", "select_PostsRES_ORG", map);
					uidata.getRtnClass().addDataTable("ORGRES", lstres);
				}
			}

			uidata.getRtnClass().getRtnMsg().setReturncode(0);

			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (db != null)
				db.closeSqlSession();
		}
	}
	
	/**
	 * Collects the non-empty values stored under keyword, in row order. Rows with DEPTID "10", ""
	 * and "12" give {"10","12"}. It returns null rather than an empty array when nothing is found,
	 * and a value that is not a String makes the cast throw.
	 */
	private String [] getIDs(List<Map<String, Object>> list,String keyword) {
		
		List<String> ids=new  ArrayList<String>();
		for (int i=0;i<list.size();i++) {
			String id=(String)list.get(i).get(keyword);
			if (!StringUtils.isEmpty(id)) {
				ids.add(id);
			}
		}
		if (ids.isEmpty()) {
			return null;
		}
		String[] idArray = new String[ids.size()];
		for (int i=0;i<ids.size();i++) {
			idArray[i]=ids.get(i);
		}
		
		return idArray;
	}
	
	/**
	 * 保存岗位信息
	 * 
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	@Override
	public ClientData savePostInfo(ClientData uidata) throws Throwable {

		TransactionManager tx = null;
		
		try {
			// 检查传入的报文有无错误
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;
			
			uidata.setBaseOper(this); 

			tx = uidata.getDbTrans();
			
			DataBaseOperService dbos = getDbOperByClientData(uidata);

			// The checks below run inside the open transaction, so their early error returns leave
			// tx set and finally rolls it back.
			tx.begin();
	 
			// Collects the keys of resource rows that belong to deleted posts; those rows are
			// removed only after the post rows are saved.
			List<Map<String,Object>> postResDelete= new  ArrayList<Map<String,Object>> ();
			
			DataSave da = getSave();
			
			String table = "posts";
			Map<String, Object> postDTMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
			//如果没有岗位信息，跳过岗位主表处理
			if(postDTMap!=null && !postDTMap.isEmpty()) {
				
				// The posts entry of the map supplies the rows to insert and the rows to delete
				// for the checks below.
				List<Map<String, Object>> lstInsert = (List<Map<String, Object>>)((Map<String, Object>)postDTMap.get(table)).get("insertList");	
				List<Map<String, Object>> lstDelete = (List<Map<String, Object>>)((Map<String, Object>)postDTMap.get(table)).get("deleteList");	
				
				Map<String,Object> map =new NewHashMap<String,Object>();
				
				//insert中，自动生成postid
				List<String> postCodes= new ArrayList<String>();
				for (int i=0;i< lstInsert.size();i++) {
					Map<String, Object> newPost=lstInsert.get(i);
					// Each new post gets a generated postid, a sortno equal to its position in
					// insertList (0, 1, 2 …) and the caller's entid, replacing any values the
					// client sent.
					newPost.put("postid", UniqueID.getUniqueID());
					newPost.put("sortno", i);
					newPost.put("entid", uidata.getEntID());
					
					postCodes.add((String)lstInsert.get(i).get("postcode"));
				}
				
				//检查新增岗位编码是否存在
				
				if(postCodes!=null&& postCodes.size()>0) {
					// All new post codes are checked in one query through ARRAYPOSTCODE. Existing
					// codes are joined as ", A, B", and substring(2) strips the leading separator
					// to give "A, B".
					map.clear();
					map.put("entid", uidata.getEntID());
					map.put("ARRAYPOSTCODE", this.listToArray(postCodes));	
					
					List<Map<String, Object>> lst = dbos.select("runtime.table", "select_Posts", map);
					if( lst.size()>0) {
						StringBuffer sb =new  StringBuffer();
						
						for ( int i = 0; i < lst.size(); i++) {
							sb.append(", ");
							sb.append(lst.get(i).get("postcode"));						
						}
						return super.returnError(PublicDefine.trans("角色编码[{0}]已经存在,请修改!", new Object[]{ sb.substring(2), uidata}));
					}
				}
				
				List<String> deleteIds= new ArrayList<String>();
				
				for (int i=0;i<lstDelete.size();i++) {
					// The usage check uses the row's postid, while the resource deletion key takes
					// original_postid from the same row.
					deleteIds.add((String)lstDelete.get(i).get("postid"));
					
					Map<String,Object> delpr =new NewHashMap<String,Object>();
					delpr.put("original_entid", uidata.getEntID());
					delpr.put("original_postid", (String)lstDelete.get(i).get("original_postid"));
					
					postResDelete.add(delpr);
				}
				
				if(deleteIds!=null&& deleteIds.size()>0) {
					map.clear();
					map.put("entid", uidata.getEntID());
					map.put("ARRAYPOSTID", this.listToArray(deleteIds));	
					
					// selectUsedPost returns the posts among the deleted ids that are still
					// assigned to users. Each hit adds "[code]name" to the post list and
					// "[usercode]username" on a new line to the user list, and the whole save is
					// refused.
					List<Map<String, Object>> lst = dbos.select("runtime.rolepost", "selectUsedPost", map);
					
					if( lst.size()>0) {
						StringBuffer sb =new  StringBuffer();
						
						StringBuffer sbuser =new  StringBuffer();
						
						for ( int i = 0; i < lst.size(); i++) {
							sb.append(", ");
							sb.append("["+lst.get(i).get("postcode")+"]"+lst.get(i).get("postname"));
							
							sbuser.append("\n ");
							sbuser.append("["+lst.get(i).get("usercode")+"]"+lst.get(i).get("username"));
						}
						return super.returnError(PublicDefine.trans("岗位[{0}]已经被以下员工使用!不能删除!<br>{1}", new Object[]{ sb.substring(2),sbuser.toString(), uidata}));
					}
				}
				
				// Post rows are written only after both the duplicate-code check and the usage
				// check pass.
				da.saveDb(postDTMap, "runtime.table", "delete_Posts", "insert_Posts", "update_Posts",dbos);
			}
			
			// Resource rows of deleted posts are removed one by one with delete_PostsRES, keyed by
			// the original entid and postid, before the ORGRES detail save below.
			if(postResDelete!=null&& postResDelete.size()>0) { //岗位删除后，需要删除挂载信息
				for (Map<String,Object> delMap:postResDelete) {
					dbos.delete("runtime.table", "delete_PostsRES", delMap, true);
				}
			}
			
			//保存岗位上下挂载关系  明细表保存
			table = "ORGRES";
			// 获取明细表待保存行数，并为其分配seqno
			int n = da.getSaveDetailRowCount(uidata, table);

			// Same seqno allocation as for MUTEXRES in saveRoleInfo: one generated id per ORGRES
			// row to save.
			if (n > 0) {
				List<BigDecimal> lst = UniqueID.getUniqueIDArray(n);
				
				NewHashMap<String, Object> map = new NewHashMap();
				
				map.clear();
				map.put("entid", uidata.getEntID());
				map.put("seqno", lst);
				da.SaveDetail(uidata, table, map);
			}
			
			// 获取seqno并赋值给delete和insert表并保存
			Map<String, Object> datatableMap = da.structMsgToDBMap(uidata.getClientMsg(),table);
			da.saveDb(datatableMap, "runtime.table", "delete_PostsRES", "insert_PostsRES", "update_PostsRES", dbos);
	 
			// Commits the post rows, the resource deletions and the ORGRES save as one unit.
			tx.finish();
			tx = null;
			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (tx != null)
				tx.rollback();
		}
		
	}
	
	/**
	 * Copies a list of Strings into an array and returns null for null or empty input; an element
	 * that is not a String makes the cast throw.
	 */
	private  String[] listToArray(List lst) {
		
		if (lst==null||lst.isEmpty())
			return null;
		String[] s=new String[lst.size()];
		
		for (int i=0;i<lst.size();i++) {
			s[i]=(String)lst.get(i);
		}
		return s;
	}
 
	/**
	 * 启用、暂停岗位
	 * 
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	@Override
	public ClientData updatePostStatus(ClientData uidata) throws Throwable {
		TransactionManager tx = null;
		try {
			// 检查传入的报文有无错误
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			
			if (err != null)
				return err;
			
			uidata.setBaseOper(this); 

			tx = uidata.getDbTrans();
			
			DataBaseOperService dbos = getDbOperByClientData(uidata);

			tx.begin();
			DataSave da = getSave();
			
			String table = "posts";
			// Writes whatever insert, update or delete rows the posts table carries through the
			// same statements as savePostInfo, but without the code check, usage check or resource
			// handling.
			Map<String, Object> postDTMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
			da.saveDb(postDTMap, "runtime.table", "delete_Posts", "insert_Posts", "update_Posts",dbos);
	 
			tx.finish();
			tx = null;
			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (tx != null)
				tx.rollback();
		}
	}
	
	/**
	 * Calls prc_Updatepost through select once per inserted, updated and deleted post row; null
	 * lists are skipped by the loop conditions.
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	private void synchroPostInfo(Map<String, Object> datatableMap,DataBaseOperService dbos) throws Exception {
		String table = "posts";
		List<Map<String, Object>> insertList = (List<Map<String, Object>>)((Map<String, Object>)datatableMap.get(table)).get("insertList");
		List<Map<String, Object>> updateList = (List<Map<String, Object>>)((Map<String, Object>)datatableMap.get(table)).get("updateList");
		List<Map<String, Object>> deleteList = (List<Map<String, Object>>)((Map<String, Object>)datatableMap.get(table)).get("deleteList");
		
		 
		for(int i = 0; insertList!=null&&i < insertList.size(); i++){
			Map<String, Object> insertMap = insertList.get(i);
			
			dbos.select("runtime.permission", "prc_Updatepost", insertMap);
		}
		
		for(int i = 0; updateList!=null&&i < updateList.size(); i++){
			Map<String, Object> updateMap = updateList.get(i);
			
			// For updated and deleted rows, postid is overwritten with Original_postid first, so
			// the procedure receives the id the row had before editing.
			updateMap.put("postid", updateMap.get("Original_postid")); //上传时使用原始岗位ID
			dbos.select("runtime.permission", "prc_Updatepost", updateMap);
		}
		
		for(int i = 0; deleteList!=null&&i < deleteList.size(); i++){
			Map<String, Object> deleteMap = deleteList.get(i);
			
			deleteMap.put("postid", deleteMap.get("Original_postid"));//上传时使用原始岗位ID
			dbos.select("runtime.permission", "prc_Updatepost", deleteMap);
		}
	}
}
