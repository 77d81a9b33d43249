/*
 * Shared base for the portal components. It opens per-request database services, runs
 * dataset-driven queries into the response, and formats exceptions and MD5 digests.
 * getDbOperByClientData picks a session factory from the user's portal setting and registers the
 * service with the request's transaction. queryData walks each incoming dataset, maps it to a
 * namespace and SQL id, appends the rows to the return object under the dataset's table name, and
 * then sets return code 0.
 */
package com.calnotor.congou.portal.esb.component;

import com.calnotor.congou.base.database.BaseComponent;
import com.calnotor.congou.base.languages.PublicDefine;
import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.core.jsonStructure.StructDataSet;
import com.calnotor.congou.core.util.NewHashMap;
import com.calnotor.congou.dal.service.DataBaseOperService;
import com.calnotor.congou.dal.tx.TransactionManager;
import com.calnotor.congou.login.security.UserInfo;
import com.calnotor.congou.portal.esb.util.RuntimeDataBaseOperService;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

import org.apache.ibatis.session.SqlSession;

public class BasicComponent extends BaseComponent {

	/**
	 * Writes straight to standard output, not to the component logger.
	 */
	public void DEBUG_TRACE(Object msg) {
		System.out.println(msg);
	}

	/**
	 * The session factory id defaults to runtimeSqlSessionFactory and is replaced only by a
	 * non-empty portalid in the user's custom map. The new service is also added to the
	 * transaction's list of database services.
	 */
	protected DataBaseOperService getDbOperByClientData(ClientData uidata) throws Exception {

		String id = "runtimeSqlSessionFactory";
		UserInfo userinfo = uidata.getUserInfo();
		if (userinfo != null) {
			Map<String, String> map = userinfo.getCustomMap();
			if (map != null) {
				String s = map.get("portalid");
				if (s != null && !s.isEmpty()) {
					id = s;
				}
			}
		}

		TransactionManager tx = uidata.getDbTrans();

		DataBaseOperService dbos = new RuntimeDataBaseOperService(uidata);

		SqlSession sqlSession = tx.getTrans().newSqlSession(id);

		dbos.setSqlSession(sqlSession);
		tx.getDBOArray().add(dbos);

		return dbos;

	}

	/**
	 * Keeps the text after the last "Exception:" marker, skipping its 10 characters;
	 * "x.IOException: disk full" yields " disk full". With no marker, or a marker at index 0, the
	 * message comes back unchanged.
	 */
	protected String splitExceptionMessage(String msg) {

		if (msg == null) {
			return msg;
		}

		int p = msg.lastIndexOf("Exception:");
		if (p > 0) {
			return msg.substring(p + 10);
		} else {
			return msg;
		}

	}

	public static String getLastExceptionMessage(Exception e) {

		return getLastExceptionMessage(e, false);

	}

	/**
	 * Reports the deepest cause. For e caused by A caused by B, the loop stops at B; with no
	 * cause, e itself is used. The output is the class name, message and first stack frame, plus
	 * the remaining frames when all is true.
	 */
	public static String getLastExceptionMessage(Exception e, boolean all) {

		Throwable t = e;
		while (true) {
			t = t.getCause();
			if (t == null || t.getCause() == null)
				break;
		}

		if (t == null) {
			t = e;
		}

		String errmsg = t.getClass().getName() + ": " + t.getMessage();

		StackTraceElement[] stes = t.getStackTrace();
		if (stes != null && stes.length > 0) {
			errmsg += " \n          at " + stes[0].toString();
			if (all == true) {
				StringBuffer sb = new StringBuffer();
				for (int i = 1; i < stes.length; i++) {
					sb.append(" \n          at " + stes[i].toString());
				}
				errmsg += sb.toString();
			}

		}

		return errmsg;

	}

	/**
	 * Defaults to cached row set results.
	 */
	public ClientData queryData(DataBaseOperService db, ClientData uidata, String namespace, String sqlid) throws Throwable {
		return this.queryData(db, uidata, namespace, sqlid, true);
	}

	/**
	 * Wraps namespace and sqlid in a single-entry query table keyed "query". So in the
	 * three-argument overload, any dataset whose table name is not "query" falls back to this sole
	 * entry.
	 */
	@SuppressWarnings("unchecked")
	public ClientData queryData(DataBaseOperService db, ClientData uidata, String namespace, String sqlid, boolean cachedrowsetresult) throws Throwable {

		NewHashMap<String, Object> query = new NewHashMap<String, Object>();
		query.put("namespace", namespace);
		query.put("sqlid", sqlid);
		query.put("cachedrowsetresult", cachedrowsetresult ? "true" : "false");
		NewHashMap<String, Map> map = new NewHashMap<String, Map>();
		map.put("query", query);

		return queryData(db, uidata, (Map) map);

	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ClientData queryData(DataBaseOperService db, ClientData uidata, Map queryTable) throws Throwable {

		List<StructDataSet> dictdata = uidata.getClientMsg().getDataset();

		if (dictdata == null) {
			return super.returnError(PublicDefine.trans("请求数据为空", new Object[] { uidata }));
		}

		// One map is reused and cleared for each dataset. It holds the dataset's query fields,
		// plus the request's entid when the dataset gives none.
		Map<String, Object> map = (Map<String, Object>) new NewHashMap<String, Object>();

		for (StructDataSet ds : dictdata) {
			String table = ds.getDatatable();
			map.clear();
			getQuery().setQueryMap(ds, map);
			if (!map.containsKey("entid")) {
				map.put("entid", uidata.getEntID());
			}

			Map query = (Map) queryTable.get(table);
			if (query == null) {
				// 如果查询了字典中不存在的表
				if (queryTable.size() == 1) {
					String s = queryTable.keySet().iterator().next().toString();
					query = (Map) queryTable.get(s);
				} else {
					continue;
				}
			}

			// The flag is compared as a string, so only "true", in any letter case, takes the
			// cached row set path.
			if (query.get("cachedrowsetresult").toString().equalsIgnoreCase("true")) {

				CachedRowSet data = db.selectCachedRowSet(query.get("namespace").toString(), query.get("sqlid").toString(), map);
				uidata.getRtnClass().addDataTable(table, data, "");

			} else {
				List data = db.select(query.get("namespace").toString(), query.get("sqlid").toString(), map);
				uidata.getRtnClass().addDataTable(table, data);
			}

		}

		uidata.getRtnClass().getRtnMsg().setReturncode(0);
		return uidata;
	}

	/**
	 * 功能描述：MD5加密 <p>
	 * 
	 * 
	 * @param str
	 * @return String
	 */
	protected String getMD5Str(String str) {
		MessageDigest messageDigest = null;

		try {
			messageDigest = MessageDigest.getInstance("MD5");

			messageDigest.reset();

			messageDigest.update(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Each digest byte becomes two lowercase hex digits, with a leading zero for values below
		// 16 (0x0A gives "0a"), so the result is a 32-character string.
		byte[] byteArray = messageDigest.digest();

		StringBuffer md5StrBuff = new StringBuffer();

		for (int i = 0; i < byteArray.length; i++) {
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
				md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
			else
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
		}
		return md5StrBuff.toString();
	}
}
