package com.calnotor.ocp.common.component;

/**
 * Global rules service, registered as bean "mall.common.globrule" by BeanConfig.
 */
public class GlobRuleSrvimpl {
}
