/*
 * The pool built for the mallpub key is the one source that the transaction manager, JdbcTemplate
 * and MyBatis factory all receive through the qualifier datasource. The pool's dbtype picks the
 * MyBatis config file, and Spring injects the SqlSessionFactory produced by the factory bean into
 * the batch template.
 */
package com.calnotor.mall.config;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.druid.pool.DruidDataSourceFactory;
import com.calnotor.omd.storage.FMybatisTemplate;

import java.util.Properties;

import javax.sql.DataSource;

import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.env.Environment;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;

/**
 * Builds the primary pool, transactions, JdbcTemplate and MyBatis beans from keys under
 * calnotor.dataSource.<dbkey>.
 */
@Configuration
public class DBConfig{

  @Autowired
  public Environment env;

  /**
   * Returns defVal when the key is missing or set to an empty string; for example, an empty
   * maxActive yields 50.
   */
  private String getValue(String key,String defVal){
	String val = env.getProperty(key);
	if(val != null && !val.isEmpty()){
	  return val;
	}
	return defVal;
  }

  private DataSource getDs(String dbkey){
	Properties props = new Properties();
	String prestr="calnotor.dataSource."+dbkey;
	// Properties is a Hashtable, so a null value throws NullPointerException here, outside the
	// try, and the driver, url, username and password keys must all be set.
	props.put("driverClassName",env.getProperty(prestr+".driverClassName"));
	props.put("url",env.getProperty(prestr+".url"));
	props.put("username",env.getProperty(prestr+".username"));
	props.put("password",env.getProperty(prestr+".password"));
	props.put("maxActive",getValue(prestr+".maxActive","50"));
	// The pool's maxWait is read from the key maxWaitMillis.
	props.put("maxWait",getValue(prestr+".maxWaitMillis","60000"));
	props.put("maxIdle",getValue(prestr+".maxIdle","20"));
	props.put("minIdle",getValue(prestr+".minIdle","3"));
	props.put("removeAbandoned",getValue(prestr+".removeAbandoned","true"));
	props.put("removeAbandonedTimeout",
			  	 getValue(prestr+".removeAbandonedTimeout","600"));
	// Passed as read when set, with no default, unlike the sizing keys above.
	String validationQuery = env.getProperty(prestr+".validationQuery");
	if(validationQuery != null){
	  props.put("validationQuery",validationQuery);
	}
	try{
	  // Any creation failure is printed and turned into a null return rather than an exception.
	  DruidDataSource datasource = (DruidDataSource)DruidDataSourceFactory.createDataSource(props);
	  //根据配置设置数据库类型
	  datasource.setDbType(env.getProperty(prestr+".dbtype"));
	  return datasource;
	}catch(Exception ex){
	  ex.printStackTrace();
	  return null;
	}
  }

  @Bean(name="datasource")
  @Primary
  public DataSource getDataSource(){
	// All primary beans share the pool built from calnotor.dataSource.mallpub.
	return getDs("mallpub");
  }

  @Bean(name="transactionManager")
  @Primary
  public DataSourceTransactionManager transactionManager(@Qualifier("datasource")DataSource dataSource)
	  throws Exception{
	return new DataSourceTransactionManager(dataSource);
  }

  @Bean(name="JdbcTemplate")
  public JdbcTemplate onJdbcTemplate(@Qualifier("datasource")DataSource dataSource){
	JdbcTemplate jdbc = new JdbcTemplate(dataSource);
	return jdbc;
  }

  @Autowired
  protected ResourceLoader resourceLoader = new DefaultResourceLoader();

  @Bean(name="sqlSessionFactory")
  @Primary
  public SqlSessionFactoryBean onSqlSessionFactoryBean(@Qualifier("datasource")DataSource datasource){
	SqlSessionFactoryBean service = new SqlSessionFactoryBean();
	// The cast requires the datasource bean to be the Druid pool from getDs; a dbtype of x selects
	// classpath:/conf/mybatis-x-config.xml, and an unset dbtype gives mybatis-null-config.xml.
	String dbtype = ((DruidDataSource)datasource).getDbType();
	Resource resource = resourceLoader.getResource("classpath:/conf/mybatis-"
												   +dbtype+"-config.xml");
	service.setConfigLocation(resource);
	service.setDataSource(datasource);
	return service;
  }

  @Bean(name="StorageOperation")
  @Primary
  public FMybatisTemplate onFMybatisTemplate(@Qualifier("sqlSessionFactory")SqlSessionFactory sqlSessionFactory){
	// BATCH makes MyBatis queue update statements and send them together at flush or commit
	// instead of one per call.
	return new FMybatisTemplate(sqlSessionFactory,ExecutorType.BATCH);
  }
}
