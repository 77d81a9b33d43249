package com.calnotor.congou.dal.tx;

import com.calnotor.congou.dal.service.CachedSqlSession;
import com.calnotor.congou.dal.service.DataBaseOperService;
import com.calnotor.ocp.common.util.SpringBeanFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;

/**
 * The database transaction of one service call over the sessions of its DataBaseOperServices:
 * begin, then finish (commit and close) or rollback.
 */
public class TransactionManager {
	private boolean active;
	/**
	 * Every service added links back to this manager, so its closeSqlSession leaves the commit and
	 * close to the manager while active.
	 */
	private final List<DataBaseOperService> dboArray = new ArrayList<DataBaseOperService>() {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean add(DataBaseOperService dbo) {
			dbo.setTransactionManager(TransactionManager.this);
			return super.add(dbo);
		}
	};

	public TransactionManager getTrans() {
		return this;
	}

	/** A new session of the SqlSessionFactory bean of that id. */
	public SqlSession newSqlSession(String sqlSessionFactoryId) {
		// The factory is looked up by bean id and type, and each call opens a new
		// connection-owning session.
		return CachedSqlSession.open(SpringBeanFactory.getBean(sqlSessionFactoryId, SqlSessionFactory.class));
	}

	public List<DataBaseOperService> getDBOArray() {
		return dboArray;
	}

	public DataBaseOperService getDataBaseOperServiceObject(String sqlSessionFactoryId) {
		DataBaseOperService dbo = new DataBaseOperService();
		dbo.setSqlSession(newSqlSession(sqlSessionFactoryId));
		dboArray.add(dbo);
		return dbo;
	}

	public boolean isActive() {
		return active;
	}

	public void begin() {
		// This only sets a flag. The sessions already run without auto-commit, so begin only keeps
		// closeSqlSession from committing early.
		active = true;
	}

	public void commit() {
		for (DataBaseOperService dbo : dboArray) {
			dbo.commit();
		}
		// active is cleared after the commits so the closeSqlSession calls in finish can close.
		active = false;
	}

	/** Commits and closes every session. */
	public void finish() {
		// commit must come first. It clears active, without which closeSqlSession would return
		// without closing.
		commit();
		for (DataBaseOperService dbo : dboArray) {
			dbo.closeSqlSession();
		}
	}

	/** Rolls back and closes the sessions of a begun transaction; nothing once it has ended. */
	public void rollback() {
		// This does nothing after finish, after an earlier rollback, or when begin was never
		// called.
		if (!active) {
			return;
		}
		for (DataBaseOperService dbo : dboArray) {
			dbo.rollback();
		}
		// active is cleared before closing, or closeSqlSession would return without closing.
		// Closing then commits the already rolled-back, empty work.
		active = false;
		for (DataBaseOperService dbo : dboArray) {
			dbo.closeSqlSession();
		}
	}
}
