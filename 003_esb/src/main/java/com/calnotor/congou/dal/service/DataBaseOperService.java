/*
 * Each instance wraps one session, which it gets from setSqlSession; TransactionManager supplies a
 * CachedSqlSession and registers itself through setTransactionManager. Statement names are built
 * as "namespace.sqlid". The selects, inserts, updates and deletes go straight to the session, and
 * closeSqlSession ends its life. While the registered manager is active, closing is deferred to
 * that manager.
 */
package com.calnotor.congou.dal.service;

import com.calnotor.congou.dal.tx.TransactionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

import org.apache.ibatis.session.RowBounds;
import org.apache.ibatis.session.SqlSession;

/**
 * Runs the mapped statements "namespace.sqlid" of one MyBatis session. Outside a begun
 * transaction, closeSqlSession commits what the session wrote; inside one, the transaction
 * manager commits or rolls back.
 */
public class DataBaseOperService {
	protected boolean success = true;
	/**
	 * Null after closeSqlSession, which makes later closes, commits and rollbacks do nothing.
	 */
	protected SqlSession sqlSession;
	private TransactionManager transactionManager;

	public DataBaseOperService() {
	}

	public void setTransactionManager(TransactionManager transactionManager) {
		this.transactionManager = transactionManager;
	}

	public void setSqlSession(SqlSession sqlSession) {
		this.sqlSession = sqlSession;
	}

	/**
	 * The cast requires a CachedSqlSession, as TransactionManager.newSqlSession opens one.
	 */
	public CachedSqlSession getSqlSession() {
		return (CachedSqlSession) sqlSession;
	}

	/**
	 * "user" and "list" give "user.list".
	 */
	public String makeFullPath(String namespace, String sqlId) {
		return namespace + "." + sqlId;
	}

	public List select(String namespace, String sqlId, Object param) throws Exception {
		return select(makeFullPath(namespace, sqlId), param, null);
	}

	public CachedRowSet selectCachedRowSet(String namespace, String sqlId, Object param) throws Exception {
		return selectCachedRowSet(makeFullPath(namespace, sqlId), param, null);
	}

	public <T> T selectOne(String namespace, String sqlId, Object param) throws Exception {
		return sqlSession.selectOne(makeFullPath(namespace, sqlId), param);
	}

	protected List select(String sqlFullPath, Object valueObj, RowBounds rowBounds) throws Exception {
		// A null RowBounds returns all rows.
		return rowBounds == null ? sqlSession.selectList(sqlFullPath, valueObj) : sqlSession.selectList(sqlFullPath, valueObj, rowBounds);
	}

	protected CachedRowSet selectCachedRowSet(String sqlFullPath, Object valueObj, RowBounds rowBounds) throws Exception {
		return rowBounds == null ? getSqlSession().selectCachedRowSet(sqlFullPath, valueObj) : getSqlSession().selectCachedRowSet(sqlFullPath, valueObj, rowBounds);
	}

	/** batch: the caller sends the statement with the others on executeBatch. */
	public int insert(String namespace, String sqlId, Object param, boolean batch) throws Exception {
		return sqlSession.insert(makeFullPath(namespace, sqlId), param);
	}

	public int update(String namespace, String sqlId, Object param, boolean batch) throws Exception {
		return sqlSession.update(makeFullPath(namespace, sqlId), param);
	}

	public int delete(String namespace, String sqlId, Object param, boolean batch) throws Exception {
		return sqlSession.delete(makeFullPath(namespace, sqlId), param);
	}

	public void executeBatch() throws Exception {
		// Sends whatever statements the session's executor still holds.
		sqlSession.flushStatements();
	}

	/**
	 * Tree of rows: each row whose parentKeyField equals rootValue, with its children (rows whose
	 * parentKeyField equals its keyField) under "child", recursively.
	 */
	public List<Map<String, Object>> getTreeMap(List<Map<String, Object>> rows, String parentKeyField, String keyField, String rootValue) {
		// Adds "child" to the rows it places, so the caller's row maps change and no copies are
		// made.
		List<Map<String, Object>> tree = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows) {
			// Values are compared as text, so an Integer parent 5 matches rootValue "5".
			Object parent = row.get(parentKeyField);
			// A row whose key equals rootValue is skipped, so a root that is its own parent does
			// not recurse into itself.
			if (parent != null && parent.toString().equals(rootValue) && row.get(keyField) != null && !row.get(keyField).toString().equals(rootValue)) {
				// Rows {id 1, pid 0} and {id 2, pid 1} with rootValue "0": row 1, whose child
				// holds row 2, whose child is empty.
				row.put("child", getTreeMap(rows, parentKeyField, keyField, row.get(keyField).toString()));
				tree.add(row);
			}
		}
		return tree;
	}

	/** Commits (outside a begun transaction) and closes the session; closing twice is harmless. */
	public void closeSqlSession() {
		// While the manager is active the session is left open; TransactionManager.commit and
		// rollback clear the flag before closing.
		if (sqlSession == null || (transactionManager != null && transactionManager.isActive())) {
			return;
		}
		try {
			// Forced so that the commit happens even when MyBatis recorded no writes.
			sqlSession.commit(true);
		} finally {
			sqlSession.close();
			// Dropping the reference makes a second close a no-op.
			sqlSession = null;
		}
	}

	public void commit() {
		if (sqlSession != null) {
			// Forced, as in closeSqlSession.
			sqlSession.commit(true);
		}
	}

	public void rollback() {
		if (sqlSession != null) {
			sqlSession.rollback(true);
		}
	}
}
