/*
 * Registers one GlobRuleSrvimpl instance under the bean name mall.common.globrule, so it can be
 * looked up or qualified by that name.
 */
package com.calnotor.mall.config;

import com.calnotor.ocp.common.component.GlobRuleSrvimpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class BeanConfig {
  private Logger log = LoggerFactory.getLogger(BeanConfig.class);

  @Bean(name="mall.common.globrule")
  public GlobRuleSrvimpl globruleSrv(){
	return new GlobRuleSrvimpl();
  }
}
