package com.calnotor.omd.common.util;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * Query text made from beans.
 */
public class QueryUtils {
	private static final QueryUtils instance = new QueryUtils();

	public static QueryUtils getInstance() {
		return instance;
	}

	/**
	 * The update text of the named bean properties (comma list), in the order named:
	 * "name='value',other=NULL"; a quote in a value is doubled.
	 */
	public String getUpdate(Object bean, String props) throws Exception {
		PropertyDescriptor[] descriptors = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
		StringBuilder sb = new StringBuilder();
		// An empty props string still yields one empty name, which matches no property and throws;
		// a trailing comma adds nothing.
		for (String prop : props.split(",")) {
			prop = prop.trim();
			PropertyDescriptor pd = null;
			for (PropertyDescriptor d : descriptors) {
				// Names match case-sensitively, and a property without a getter counts as absent.
				if (d.getName().equals(prop) && d.getReadMethod() != null) {
					pd = d;
				}
			}
			if (pd == null) {
				throw new IllegalArgumentException(bean.getClass().getName() + " has no property " + prop);
			}
			Object value = pd.getReadMethod().invoke(bean);
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(prop).append('=');
			// A null value is written as unquoted NULL; the value it's is written as 'it''s'.
			sb.append(value == null ? "NULL" : "'" + value.toString().replace("'", "''") + "'");
		}
		return sb.toString();
	}
}
