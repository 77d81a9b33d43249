package com.calnotor.omd.storage;

import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionTemplate;

/**
 * Storage operations over a MyBatis session factory: statements run through a Spring-managed
 * SqlSessionTemplate with the given executor type.
 */
public class FMybatisTemplate {
	private final SqlSessionTemplate sqlSessionTemplate;

	public FMybatisTemplate(SqlSessionFactory sqlSessionFactory, ExecutorType executorType) {
		// The template runs statements in Spring-managed sessions and takes part in Spring
		// transactions. With ExecutorType.BATCH, updates wait until flush or commit.
		this.sqlSessionTemplate = new SqlSessionTemplate(sqlSessionFactory, executorType);
	}

	public SqlSessionTemplate getSqlSessionTemplate() {
		return sqlSessionTemplate;
	}
}
