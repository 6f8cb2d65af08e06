// Stand-in for the xUtils 2 class TableUtils (not served by any registry): only the members this app calls.
package com.lidroid.xutils.db.table;

import java.lang.reflect.Field;
import java.util.Map;

public class TableUtils {

    private TableUtils() {
    }

    /**
     * The entity's column names (without the id column) mapped to their fields, in declaration order.
     * The map cannot be modified.
     */
    public static Map<String, Field> getColumnMap(Class<?> entityType) {
        return EntityTable.get(entityType).getColumns();
    }
}
