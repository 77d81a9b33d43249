/*
 * Registers ReflectServiceRest as the only resource class of this JAX-RS application, building a
 * new set on each call.
 */
package com.calnotor.congou.portal.esb.rest;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.Application;

/**
 * jersey的自定义Application，注册rest service类
 * 
 */

public class ReflectServiceApplication extends Application {
	@Override
	public Set<Class<?>> getClasses() {
		Set<Class<?>> s = new HashSet<Class<?>>();
		s.add(ReflectServiceRest.class);
		return s;
	}
}
