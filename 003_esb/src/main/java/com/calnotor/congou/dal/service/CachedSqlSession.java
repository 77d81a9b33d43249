/*
 * open makes a session on a fresh, non-auto-committing transaction from a factory's environment.
 * selectCachedRowSet resolves a mapped statement, binds its parameters as MyBatis would, and
 * copies the rows into a disconnected CachedRowSet. The statement runs on the executor's own
 * connection, so it sees the uncommitted writes of the same session.
 */
package com.calnotor.congou.dal.service;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.executor.parameter.ParameterHandler;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.RowBounds;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.defaults.DefaultSqlSession;
import org.apache.ibatis.transaction.Transaction;

/**
 * A MyBatis session on its own connection (no auto-commit) that can also return a statement's
 * rows as a CachedRowSet.
 */
public class CachedSqlSession extends DefaultSqlSession {
	private final Configuration configuration;
	private final Executor executor;

	/**
	 * Private: sessions are only made through open, which supplies the executor.
	 */
	private CachedSqlSession(Configuration configuration, Executor executor) {
		super(configuration, executor, false);
		this.configuration = configuration;
		this.executor = executor;
	}

	public static CachedSqlSession open(SqlSessionFactory factory) {
		Configuration configuration = factory.getConfiguration();
		Environment env = configuration.getEnvironment();
		// A null isolation level keeps the data source default; false turns auto-commit off, so
		// writes wait for commit.
		Transaction tx = env.getTransactionFactory().newTransaction(env.getDataSource(), null, false);
		return new CachedSqlSession(configuration, configuration.newExecutor(tx, ExecutorType.SIMPLE));
	}

	public CachedRowSet selectCachedRowSet(String statement, Object parameter) throws SQLException {
		return selectCachedRowSet(statement, parameter, RowBounds.DEFAULT);
	}

	/** Runs the mapped select with MyBatis's own parameter binding and caches its rows. */
	public CachedRowSet selectCachedRowSet(String statement, Object parameter, RowBounds rowBounds) throws SQLException {
		MappedStatement ms = configuration.getMappedStatement(statement);
		Object param = wrap(parameter);
		BoundSql boundSql = ms.getBoundSql(param);
		// The executor's connection, so the select shares the session's transaction.
		Connection conn = executor.getTransaction().getConnection();
		// Only RowBounds.DEFAULT counts as whole; any offset or limit selects the paged path.
		boolean whole = rowBounds.getOffset() == RowBounds.NO_ROW_OFFSET && rowBounds.getLimit() == RowBounds.NO_ROW_LIMIT;
		// A page is populated from a start row, which needs a scrollable result set.
		PreparedStatement ps = conn.prepareStatement(boundSql.getSql(),
				whole ? ResultSet.TYPE_FORWARD_ONLY : ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		try {
			ParameterHandler handler = configuration.newParameterHandler(ms, param, boundSql);
			handler.setParameters(ps);
			ResultSet rs = ps.executeQuery();
			CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
			if (whole) {
				crs.populate(rs);
			} else {
				// Offset 20, limit 10: a page size of 10, populated from row 21, because the start
				// row counts from 1.
				crs.setPageSize(rowBounds.getLimit());
				crs.populate(rs, rowBounds.getOffset() + 1);
			}
			// The CachedRowSet already holds the rows, so the result set can be closed before
			// returning.
			rs.close();
			return crs;
		} finally {
			// In finally so that a failing bind or query still releases the statement; the
			// connection stays with the session.
			ps.close();
		}
	}

	/** As MyBatis hands collections and arrays to statements: under "collection", "list", "array". */
	private Object wrap(Object object) {
		// A Collection gets both keys when it is a List, so mappings that use either name bind it.
		Map<String, Object> map = new HashMap<String, Object>();
		if (object instanceof Collection) {
			map.put("collection", object);
			if (object instanceof List) {
				map.put("list", object);
			}
			return map;
		} else if (object != null && object.getClass().isArray()) {
			map.put("array", object);
			return map;
		}
		return object;
	}
}
