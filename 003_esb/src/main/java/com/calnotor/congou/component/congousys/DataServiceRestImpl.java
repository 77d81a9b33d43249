package com.calnotor.congou.component.congousys;

import com.calnotor.congou.base.languages.PublicDefine;
import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.component.util.ComponentUtils;
import com.calnotor.congou.component.util.UniqueID;
import com.calnotor.congou.core.jsonStructure.StructDataSet;
import com.calnotor.congou.core.util.NewHashMap;
import com.calnotor.congou.dal.service.DataBaseOperService;
import com.calnotor.congou.dal.tx.TransactionManager;
import com.calnotor.congou.portal.esb.component.BasicComponent;
import com.calnotor.congou.portal.esb.util.WebApplication;
import com.calnotor.ocp.common.util.SpringBeanFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

import org.springframework.core.env.Environment;

/**
 * The framework's generic data service (service com.calnotor.congou.component.congousys.DataServiceRestImpl.*, also
 * bean runtime.cdfg.BasicComponent): the standard toolbar commands of a page (query, saveall, export, print) on the
 * client tables defined in congoutabledef, and the system data sets of congousysdataset (sysdataset). Statements
 * runtime.congousys.
 */
public class DataServiceRestImpl extends BasicComponent {

	/**
	 * The namespace of every statement this component runs.
	 */
	static final String NAMESPACE = "runtime.congousys";
	/** The folder of the ESB's files (/esb/download/export) that exported and printed tables are written to. */
	static final String EXPORT = "export";

	/**
	 * query / filter: each request table is the condition {moduleid, tablename, filter} of a client table, named by
	 * its KeyName; replies the rows of that defined table (of the page's module), those containing the filter text
	 * when one is given, under the same name.
	 */
	public ClientData getDataSource(ClientData uidata) throws Throwable {
		DataBaseOperService db = null;
		// One session serves all request tables and is closed in finally, on error replies too.
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null) {
				return err;
			}
			uidata.setBaseOper(this);
			db = getDbOperByClientData(uidata);
			for (StructDataSet ds : uidata.getClientMsg().getDataset()) {
				// Only moduleid and filter of the condition are used.
				Map<String, Object> cond = getQuery().getQueryMap(ds);
				Map<String, Object> def = getTableDef(db, ds.getDatatable(), cond.get("moduleid"));
				if (def == null) {
					return super.returnError(PublicDefine.trans("[{0}]不是模块[{1}]的数据表", ds.getDatatable(), cond.get("moduleid"), uidata));
				}
				// A null filter returns all rows of the table.
				uidata.getRtnClass().addDataTable(ds.getDatatable(), selectRows(db, def, (String) cond.get("filter")), "");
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

	/**
	 * saveall: saves the edited rows (STATUSFLAG d, i, m) of every request table, a client table named by its KeyName,
	 * into its defined table in one transaction; an inserted row without a value of a single key column gets a new id.
	 * A row that repeats a unique key is refused with the table's message. Replies the saved tables' rows.
	 */
	@SuppressWarnings("unchecked")
	public ClientData saveData(ClientData uidata) throws Throwable {
		TransactionManager tx = null;
		// These are declared outside the try so the catch can build the duplicate-key message for
		// the table and row being written when the failure happened.
		Map<String, Object> def = null;
		Map<String, Object> row = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null) {
				return err;
			}
			uidata.setBaseOper(this);
			tx = uidata.getDbTrans();
			DataBaseOperService db = getDbOperByClientData(uidata);
			// Begins before the first write, so the writes of all request tables commit or roll
			// back together.
			tx.begin();
			List<Map<String, Object>> saved = new ArrayList<Map<String, Object>>();
			for (StructDataSet ds : uidata.getClientMsg().getDataset()) {
				// A null moduleid lets a table of any module be saved.
				def = getTableDef(db, ds.getDatatable(), null);
				if (def == null) {
					return super.returnError(PublicDefine.trans("[{0}]不是可保存的数据表", ds.getDatatable(), uidata));
				}
				List<String> columns = getColumns(db, def);
				// keycols is comma-separated and spaces around commas are ignored. For example,
				// "id , lineno" gives ["id", "lineno"].
				String[] keys = def.get("keycols").toString().split("\\s*,\\s*");
				Map<String, Object> lists = (Map<String, Object>) getSave().structMsgToDBMap(uidata.getClientMsg(), ds.getDatatable()).get(ds.getDatatable());
				// Deletes run before inserts, so an insert can reuse a key freed by a row deleted
				// in the same save.
				for (Map<String, Object> r : (List<Map<String, Object>>) lists.get("deleteList")) {
					row = r;
					db.delete(NAMESPACE, "delete_DefinedRow", rowParam(def, r, columns, keys, false), false);
				}
				for (Map<String, Object> r : (List<Map<String, Object>>) lists.get("insertList")) {
					row = r;
					// Only a single-column key gets a generated id. Composite keys must come with
					// the row.
					if (keys.length == 1 && r.get(keys[0]) == null) {
						r.put(keys[0], UniqueID.getUniqueID().toString());
					}
					// Inserts leave out null fields (skipNulls true). Updates write the nulls the
					// row carries.
					db.insert(NAMESPACE, "insert_DefinedRow", rowParam(def, r, columns, keys, true), false);
				}
				for (Map<String, Object> r : (List<Map<String, Object>>) lists.get("updateList")) {
					row = r;
					db.update(NAMESPACE, "update_DefinedRow", rowParam(def, r, columns, keys, false), false);
				}
				saved.add(def);
			}
			tx.finish();
			// Cleared after commit, so finally does not roll back a finished transaction.
			tx = null;
			// Rows are read again after commit with a new session, so the reply shows what was
			// stored, generated keys included. Each reply table is named by the table's keyname.
			DataBaseOperService reader = getDbOperByClientData(uidata);
			try {
				for (Map<String, Object> d : saved) {
					uidata.getRtnClass().addDataTable(d.get("keyname").toString(), selectRows(reader, d, null), "");
				}
			} finally {
				reader.closeSqlSession();
			}
			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			// row is non-null only once a write has started, and def is then that row's table
			// definition.
			if (row != null && isDuplicateKey(e)) {
				String msg = def.get("dupmsg") == null ? PublicDefine.trans("[{0}]的数据重复", def.get("keyname"), uidata) : def.get("dupmsg").toString();
				for (Map.Entry<String, Object> field : row.entrySet()) {
					// Each {field} in dupmsg becomes the row's value. For example, "Code {code}
					// exists" with code = A1 gives "Code A1 exists".
					msg = msg.replace("{" + field.getKey() + "}", String.valueOf(field.getValue()));
				}
				return super.returnError(msg);
			}
			return super.returnError(e.getMessage());
		} finally {
			// Still set after a failure or an early error return, and then everything this call
			// wrote is undone.
			if (tx != null) {
				tx.rollback();
			}
		}
	}

	/** export: the rows of the condition's defined table as a CSV file; othermsg = its address. */
	public ClientData exportReport(ClientData uidata) throws Throwable {
		return writeFile(uidata, false);
	}

	/** print: the rows of the condition's defined table as an HTML page that prints itself; othermsg = its address. */
	public ClientData printDataResouce(ClientData uidata) throws Throwable {
		return writeFile(uidata, true);
	}

	/**
	 * sysdataset: each request table, named by the id of a system data set, holds its parameters param1..paramN;
	 * replies the data set's rows under the same name.
	 */
	public ClientData execSysDataSet(ClientData uidata) throws Throwable {
		DataBaseOperService db = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null) {
				return err;
			}
			uidata.setBaseOper(this);
			db = getDbOperByClientData(uidata);
			for (StructDataSet ds : uidata.getClientMsg().getDataset()) {
				NewHashMap<String, Object> param = new NewHashMap<String, Object>();
				param.put("sqlid", ds.getDatatable());
				// Gives the stored SQL text of the data set. null means no such data set.
				String sql = db.selectOne(NAMESPACE, "select_SysDataSet", param);
				if (sql == null) {
					return super.returnError(PublicDefine.trans("系统数据集[{0}]没有定义", ds.getDatatable(), uidata));
				}
				getQuery().setQueryMap(ds, param);
				// sqltext is put after the request's values, so it is always the stored text, even
				// when the request has a field of that name.
				param.put("sqltext", sql);
				uidata.getRtnClass().addDataTable(ds.getDatatable(), db.selectCachedRowSet(NAMESPACE, "exec_SysDataSet", param), "");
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

	// export / print: the condition {moduleid, tablename} names the client table; its rows go into a new file in the
	// folder export of the ESB's files, which the browser fetches from the server's /esb/download/export
	private ClientData writeFile(ClientData uidata, boolean html) throws Throwable {
		DataBaseOperService db = null;
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null) {
				return err;
			}
			uidata.setBaseOper(this);
			// Only the first request table is written. Any others are ignored.
			if (uidata.getClientMsg().getDataset().isEmpty()) {
				return super.returnError(PublicDefine.trans("没有要输出的数据表", uidata));
			}
			StructDataSet ds = uidata.getClientMsg().getDataset().get(0);
			db = getDbOperByClientData(uidata);
			Object moduleid = getQuery().getQueryMap(ds).get("moduleid");
			Map<String, Object> def = getTableDef(db, ds.getDatatable(), moduleid);
			if (def == null) {
				return super.returnError(PublicDefine.trans("[{0}]不是模块[{1}]的数据表", ds.getDatatable(), moduleid, uidata));
			}
			CachedRowSet rs = selectRows(db, def, null);
			File dir = new File(WebApplication.getRootPath(), EXPORT);
			// An existing folder is fine here.
			dir.mkdirs();
			// The unique id keeps exports of the same table from overwriting each other. For
			// example, keyname ORDERS with id 123 gives orders_123.csv.
			String name = def.get("keyname").toString().toLowerCase() + "_" + UniqueID.getUniqueID() + (html ? ".html" : ".csv");
			Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, name)), "UTF-8");
			try {
				if (html) {
					writeHtml(out, def.get("keyname").toString(), rs);
				} else {
					writeCsv(out, rs);
				}
			} finally {
				// Closed in finally so the file handle is released when writing fails. Closing
				// also flushes the writer.
				out.close();
			}
			uidata.getRtnClass().getRtnMsg().setOthermsg(getDownloadUrl() + EXPORT + "?filename=" + name);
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

	// the definition of the client table keyname; null when there is none or it belongs to another module than
	// moduleid (null: any module)
	private Map<String, Object> getTableDef(DataBaseOperService db, String keyname, Object moduleid) throws Exception {
		NewHashMap<String, Object> param = new NewHashMap<String, Object>();
		param.put("keyname", keyname);
		Map<String, Object> def = db.selectOne(NAMESPACE, "select_TableDef", param);
		// Compared with equals, so moduleid must have the type of the stored value: the String "1"
		// does not equal the Integer 1.
		if (def == null || moduleid != null && !moduleid.equals(def.get("moduleid"))) {
			return null;
		}
		return def;
	}

	// the columns of the defined table, from the database's metadata
	private List<String> getColumns(DataBaseOperService db, Map<String, Object> def) throws SQLException {
		List<String> columns = new ArrayList<String>();
		Connection conn = db.getSqlSession().getConnection();
		// Looks in the connection's current catalog, any schema, and takes all columns of dbtable.
		ResultSet rs = conn.getMetaData().getColumns(conn.getCatalog(), null, def.get("dbtable").toString(), null);
		try {
			while (rs.next()) {
				columns.add(rs.getString("COLUMN_NAME"));
			}
		} finally {
			rs.close();
		}
		return columns;
	}

	private CachedRowSet selectRows(DataBaseOperService db, Map<String, Object> def, String filter) throws Exception {
		NewHashMap<String, Object> param = new NewHashMap<String, Object>();
		param.put("def", def);
		param.put("filter", filter);
		// The statement gets only the table's real columns.
		param.put("cols", getColumns(db, def));
		return db.selectCachedRowSet(NAMESPACE, "select_DefinedRows", param);
	}

	// {def, values: {col, val} of the row's fields that are columns of the table (without NULLs: skipNulls),
	// keys: {col, val} of the key columns with the values the row was loaded with}
	private Map<String, Object> rowParam(Map<String, Object> def, Map<String, Object> row, List<String> columns, String[] keys, boolean skipNulls) {
		List<Map<String, Object>> values = new ArrayList<Map<String, Object>>();
		for (String column : columns) {
			// Only fields that are table columns are written, so STATUSFLAG and original_* are
			// left out. An absent field leaves its column as it is, while a present null writes
			// NULL unless skipNulls.
			if (row.containsKey(column) && !(skipNulls && row.get(column) == null)) {
				values.add(pair(column, row.get(column)));
			}
		}
		List<Map<String, Object>> keyValues = new ArrayList<Map<String, Object>>();
		for (String key : keys) {
			// The key is matched on original_<key>, the value the row was loaded with, so an
			// update that changes a key still finds its row.
			keyValues.add(pair(key, row.get("original_" + key)));
		}
		NewHashMap<String, Object> param = new NewHashMap<String, Object>();
		param.put("def", def);
		param.put("values", values);
		param.put("keys", keyValues);
		return param;
	}

	private static Map<String, Object> pair(String column, Object value) {
		NewHashMap<String, Object> pair = new NewHashMap<String, Object>();
		pair.put("col", column);
		pair.put("val", value);
		return pair;
	}

	// a row repeats a unique key (MariaDB error 1062)
	private static boolean isDuplicateKey(Throwable e) {
		// The SQLException with the error code may sit anywhere in the cause chain.
		for (Throwable t = e; t != null; t = t.getCause()) {
			if (t instanceof SQLException && ((SQLException) t).getErrorCode() == 1062) {
				return true;
			}
		}
		return false;
	}

	// the address of the server's /esb/download/ as the browser reaches it: the setting esb.downloadurl, else this
	// server on localhost (as portal.json's captcha address)
	private static String getDownloadUrl() {
		Environment env = SpringBeanFactory.getBean("environment", Environment.class);
		// local.server.port, the port actually bound, is tried before server.port, then 8081.
		return env.getProperty("esb.downloadurl", "http://localhost:" + env.getProperty("local.server.port", env.getProperty("server.port", "8081")) + "/esb/download/");
	}

	private static void writeCsv(Writer out, CachedRowSet rs) throws Exception {
		ResultSetMetaData meta = rs.getMetaData();
		// The byte order mark lets spreadsheet programs read the file as UTF-8.
		out.write('\uFEFF');
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			out.write((i > 1 ? "," : "") + csv(meta.getColumnLabel(i)));
		}
		out.write("\r\n");
		rs.beforeFirst();
		while (rs.next()) {
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				// A null value becomes an empty field.
				out.write((i > 1 ? "," : "") + csv(rs.getObject(i) == null ? "" : rs.getObject(i).toString()));
			}
			out.write("\r\n");
		}
	}

	private static String csv(String value) {
		// Quotes only values containing a comma, quote or line break, and doubles the quotes
		// inside. For example, a"b,c gives "a""b,c".
		if (value.indexOf(',') < 0 && value.indexOf('"') < 0 && value.indexOf('\n') < 0 && value.indexOf('\r') < 0) {
			return value;
		}
		return "\"" + value.replace("\"", "\"\"") + "\"";
	}

	private static void writeHtml(Writer out, String title, CachedRowSet rs) throws Exception {
		ResultSetMetaData meta = rs.getMetaData();
		// The title and every cell are escaped. onload opens the browser's print dialog as soon as
		// the page loads.
		out.write("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + html(title) + "</title></head>\n<body onload=\"window.print()\">\n<table border=\"1\" cellspacing=\"0\" cellpadding=\"4\">\n<tr>");
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			out.write("<th>" + html(meta.getColumnLabel(i)) + "</th>");
		}
		out.write("</tr>\n");
		rs.beforeFirst();
		while (rs.next()) {
			out.write("<tr>");
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				out.write("<td>" + html(rs.getObject(i) == null ? "" : rs.getObject(i).toString()) + "</td>");
			}
			out.write("</tr>\n");
		}
		out.write("</table>\n</body></html>\n");
	}

	private static String html(String value) {
		// & is replaced first so the entities added by later replacements are not escaped again:
		// "<" gives "&lt;", not "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
