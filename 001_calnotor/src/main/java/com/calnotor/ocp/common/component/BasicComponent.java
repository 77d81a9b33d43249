package com.calnotor.ocp.common.component;

import com.calnotor.ocp.common.util.SpringBeanFactory;

/**
 * Base of the server's business services: their storage operations come from the Spring context.
 */
public class BasicComponent {
	/** The storage operations bean of that type (the FMybatisTemplate "StorageOperation"). */
	public Object getStorageOperations(Class<?> type) {
		// The bean is looked up by name on every call rather than kept in a field.
		return SpringBeanFactory.getBean("StorageOperation", type);
	}
}
