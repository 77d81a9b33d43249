/*
 * Holds the names used by the runtime data layer: a session factory id and the SQL namespaces for
 * each domain.
 */
package com.calnotor.congou.portal.esb.util;

public interface RuntimeConstants {
    String RuntimeSessionFactoryID = "runtimeSqlSessionFactory";

    /**
     * Namespace strings, all with the "runtime." prefix.
     */
    interface SQLNameSpace {
        String Table = "runtime.table";
        String Enterprise = "runtime.enterprise";
        String Module = "runtime.module";
        String Organization = "runtime.organization";
        String Permission = "runtime.permission";
        String RolePost = "runtime.rolepost";
        String User = "runtime.user";
        String Chart = "runtime.chart";
    }
}
