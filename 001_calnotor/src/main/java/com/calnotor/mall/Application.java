/*
 * Starts the mall application on Spring Boot, either from main as a standalone process or through
 * the servlet initializer hook when a servlet container deploys it. Both paths register the same
 * annotated class as the configuration source, so the scan, property files, XML contexts and
 * excluded auto-configurations apply in either case. Only the main path then passes the finished
 * context to SpringBeanFactory.setContext.
 */
package com.calnotor.mall;

import com.calnotor.ocp.common.util.SpringBeanFactory;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.web.WebMvcAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.support.SpringBootServletInitializer;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.ImportResource;
import org.springframework.context.annotation.PropertySource;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Auto-configuration for Spring MVC and its error pages, JPA, messaging, mail, websockets, LDAP,
 * Flyway and the listed NoSQL and search stores is excluded, so any such beans have to come from
 * scanned classes or the imported XML files. Class-based proxies let advised beans still be
 * injected by their concrete class. Scanning from com.calnotor, not just this package, also picks
 * up components in sibling packages. Each property file path is config.path followed by the file
 * name and falls back to classpath:, so file:conf/ gives file:conf/dataSource.properties and the
 * value needs its trailing separator.
 */
@EnableTransactionManagement
@SpringBootApplication(exclude = {
		WebMvcAutoConfiguration.class,
		org.springframework.boot.autoconfigure.thymeleaf.ThymeleafAutoConfiguration.class,
		org.springframework.boot.autoconfigure.jmx.JmxAutoConfiguration.class,
		org.springframework.boot.autoconfigure.jms.JmsAutoConfiguration.class,
		org.springframework.boot.autoconfigure.jooq.JooqAutoConfiguration.class,
		org.springframework.boot.autoconfigure.security.oauth2.OAuth2AutoConfiguration.class,
		org.springframework.boot.autoconfigure.hateoas.HypermediaAutoConfiguration.class,
		org.springframework.boot.autoconfigure.freemarker.FreeMarkerAutoConfiguration.class,
		org.springframework.boot.autoconfigure.h2.H2ConsoleAutoConfiguration.class,
		org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration.class,
		org.springframework.boot.autoconfigure.kafka.KafkaAutoConfiguration.class,
		org.springframework.boot.autoconfigure.amqp.RabbitAutoConfiguration.class,
		org.springframework.boot.autoconfigure.data.cassandra.CassandraDataAutoConfiguration.class,
		org.springframework.boot.autoconfigure.cassandra.CassandraAutoConfiguration.class,
		org.springframework.boot.autoconfigure.data.cassandra.CassandraRepositoriesAutoConfiguration.class,
		org.springframework.boot.autoconfigure.jms.artemis.ArtemisAutoConfiguration.class,
		org.springframework.boot.autoconfigure.flyway.FlywayAutoConfiguration.class,
		org.springframework.boot.autoconfigure.couchbase.CouchbaseAutoConfiguration.class,
		org.springframework.boot.autoconfigure.data.couchbase.CouchbaseDataAutoConfiguration.class,
		org.springframework.boot.autoconfigure.data.couchbase.CouchbaseRepositoriesAutoConfiguration.class,
		org.springframework.boot.autoconfigure.elasticsearch.jest.JestAutoConfiguration.class,
		org.springframework.boot.autoconfigure.sendgrid.SendGridAutoConfiguration.class,
		org.springframework.boot.autoconfigure.websocket.WebSocketMessagingAutoConfiguration.class,
		org.springframework.boot.autoconfigure.websocket.WebSocketAutoConfiguration.class,
		org.springframework.boot.autoconfigure.ldap.embedded.EmbeddedLdapAutoConfiguration.class,
		org.springframework.boot.autoconfigure.ldap.LdapAutoConfiguration.class,
		org.springframework.boot.autoconfigure.data.ldap.LdapRepositoriesAutoConfiguration.class,
		org.springframework.boot.autoconfigure.data.ldap.LdapDataAutoConfiguration.class,
		org.springframework.boot.autoconfigure.social.TwitterAutoConfiguration.class,
		org.springframework.boot.autoconfigure.solr.SolrAutoConfiguration.class,
		org.springframework.boot.autoconfigure.data.solr.SolrRepositoriesAutoConfiguration.class,
		org.springframework.boot.autoconfigure.mobile.SitePreferenceAutoConfiguration.class,
		org.springframework.boot.autoconfigure.social.FacebookAutoConfiguration.class,
		org.springframework.boot.autoconfigure.cloud.CloudAutoConfiguration.class,
		org.springframework.boot.autoconfigure.social.SocialWebAutoConfiguration.class,
		org.springframework.boot.autoconfigure.data.rest.RepositoryRestMvcAutoConfiguration.class,
		org.springframework.boot.autoconfigure.web.ErrorMvcAutoConfiguration.class,
		org.springframework.boot.autoconfigure.mail.MailSenderAutoConfiguration.class,
		org.springframework.boot.autoconfigure.mail.MailSenderValidatorAutoConfiguration.class,
		org.springframework.boot.autoconfigure.admin.SpringApplicationAdminJmxAutoConfiguration.class,
		org.springframework.boot.autoconfigure.data.elasticsearch.ElasticsearchRepositoriesAutoConfiguration.class,
		org.springframework.boot.autoconfigure.data.elasticsearch.ElasticsearchDataAutoConfiguration.class,
		org.springframework.boot.autoconfigure.data.elasticsearch.ElasticsearchAutoConfiguration.class,
		org.springframework.boot.autoconfigure.data.mongo.MongoRepositoriesAutoConfiguration.class,
		org.springframework.boot.autoconfigure.mongo.embedded.EmbeddedMongoAutoConfiguration.class,
		org.springframework.boot.autoconfigure.mongo.MongoAutoConfiguration.class,
		org.springframework.boot.autoconfigure.data.mongo.MongoRepositoriesAutoConfiguration.class,
		org.springframework.boot.autoconfigure.data.mongo.MongoDataAutoConfiguration.class
})
@EnableAspectJAutoProxy(proxyTargetClass=true)
@ComponentScan("com.calnotor")
@ImportResource(locations={"classpath*:**/applicationContext-*.xml","classpath*:**/componentContext-*.xml"})
@PropertySource("${config.path:classpath:}dataSource.properties")
@PropertySource("${config.path:classpath:}portal.properties")

public class Application extends SpringBootServletInitializer{

  // Used when a servlet container starts the application from a war; it registers the same
  // annotated class as main does, but main's hand-over of the context to SpringBeanFactory does
  // not run on this path.
  @Override
  protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
	return application.sources(Application.class);
  }

  public static void main(String[] args) {
	// run builds and refreshes the whole context before returning, so the context is handed on
	// only once every non-lazy singleton exists.
	ApplicationContext ioc = SpringApplication.run(Application.class, args);
	SpringBeanFactory.setContext(ioc);
  }
}
