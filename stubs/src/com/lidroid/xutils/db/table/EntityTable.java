// Helper of the stand-in for the xUtils 2 database classes (not served by any registry); not an xUtils API
// itself: it describes how one entity class maps to one SQLite table, for DbUtils, Selector and TableUtils.
package com.lidroid.xutils.db.table;

import android.database.Cursor;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Table name = @Table name, else the class name with '.' replaced by '_'. Columns = the non-static,
 * non-transient fields of a supported type (String, int, long, boolean, double, float and their boxes)
 * of the class and its superclasses, named by @Column or else by the field name. The id is the field
 * annotated @Id, else a field named "id" or "_id". An int/long id without @NoAutoIncrement is
 * INTEGER PRIMARY KEY AUTOINCREMENT.
 */
public final class EntityTable {
    private static final Map<Class<?>, EntityTable> CACHE = new ConcurrentHashMap<Class<?>, EntityTable>();

    private final Class<?> entityType;
    private final String tableName;
    private final Field idField;
    private final String idColumn;
    private final boolean autoIncrement;
    /** Column name to field, without the id column. */
    private final Map<String, Field> columns;

    public static EntityTable get(Class<?> entityType) {
        EntityTable table = CACHE.get(entityType);
        if (table == null) {
            table = new EntityTable(entityType);
            CACHE.put(entityType, table);
        }
        return table;
    }

    private EntityTable(Class<?> entityType) {
        this.entityType = entityType;
        Table tableAnnotation = entityType.getAnnotation(Table.class);
        if (tableAnnotation != null && tableAnnotation.name().length() > 0) {
            tableName = tableAnnotation.name();
        } else {
            tableName = entityType.getName().replace('.', '_');
        }

        // Superclass fields first.
        List<Class<?>> hierarchy = new ArrayList<Class<?>>();
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c : hierarchy) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                // Only String, int, long, boolean, double, float and their boxes become columns
                // here. A field of another type, such as a Date, short or byte[], is skipped
                // without error, whereas xUtils stores such fields through its column converters.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }

        Field id = null;
        for (Field f : fields) {
            if (f.isAnnotationPresent(Id.class)) {
                id = f;
                break;
            }
        }
        if (id == null) {
            for (Field f : fields) {
                if ("id".equals(f.getName()) || "_id".equals(f.getName())) {
                    id = f;
                    break;
                }
            }
        }
        idField = id;
        idColumn = id == null ? null : columnName(id);
        autoIncrement = id != null && isIntegral(id.getType()) && !id.isAnnotationPresent(NoAutoIncrement.class);

        Map<String, Field> map = new LinkedHashMap<String, Field>();
        for (Field f : fields) {
            if (f != id) {
                map.put(columnName(f), f);
            }
        }
        map.remove(idColumn);
        columns = Collections.unmodifiableMap(map);
    }

    private static String columnName(Field f) {
        Column column = f.getAnnotation(Column.class);
        if (column != null && column.column().length() > 0) {
            return column.column();
        }
        return f.getName();
    }

    private static boolean isIntegral(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    /** SQLite type of a field type, or null if the type is not stored. */
    static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return null;
    }

    /** Double-quotes an SQL identifier. */
    public static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /** Converts a Java value to what is bound: null, Long, Double or String. */
    public static Object toSqlValue(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        return String.valueOf(value);
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String getTableName() {
        return tableName;
    }

    /** The id column name; null when the class has no id field. */
    public String getIdColumn() {
        return idColumn;
    }

    public boolean isAutoIncrement() {
        return autoIncrement;
    }

    /** Column name to field, without the id column, in declaration order (superclasses first). */
    public Map<String, Field> getColumns() {
        return columns;
    }

    public void checkHasId() throws DbException {
        if (idField == null) {
            throw new DbException("entity " + entityType.getName() + " has no id field");
        }
    }

    public String createTableSql() throws DbException {
        checkHasId();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        sql.append(quote(tableName)).append(" (").append(quote(idColumn)).append(' ');
        sql.append(sqlType(idField.getType())).append(" PRIMARY KEY");
        if (autoIncrement) {
            sql.append(" AUTOINCREMENT");
        }
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            sql.append(", ").append(quote(e.getKey())).append(' ').append(sqlType(e.getValue().getType()));
        }
        return sql.append(')').toString();
    }

    /** The id value of an entity, as bound (Long or String), or null. */
    public Object getIdValue(Object entity) throws DbException {
        checkHasId();
        return getValue(idField, entity);
    }

    /** Writes a database-generated id back into the entity. */
    public void setGeneratedId(Object entity, long id) throws DbException {
        Class<?> t = idField.getType();
        try {
            if (t == int.class || t == Integer.class) {
                idField.set(entity, (int) id);
            } else {
                idField.set(entity, id);
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /** A field's value of an entity, as bound: null, Long, Double or String. */
    public static Object getValue(Field field, Object entity) throws DbException {
        try {
            return toSqlValue(field.get(entity));
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /** Builds an entity from the cursor's current row. */
    public Object fromCursor(Cursor cursor) throws DbException {
        Object entity;
        try {
            Constructor<?> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            entity = constructor.newInstance();
        } catch (Exception e) {
            throw new DbException(e);
        }
        readColumn(cursor, idColumn, idField, entity);
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            readColumn(cursor, e.getKey(), e.getValue(), entity);
        }
        return entity;
    }

    private static void readColumn(Cursor cursor, String column, Field field, Object entity) throws DbException {
        int index = cursor.getColumnIndex(column);
        if (index < 0) {
            return;
        }
        Class<?> t = field.getType();
        boolean isNull = cursor.isNull(index);
        if (isNull && t.isPrimitive()) {
            // Keeps the field's default.
            return;
        }
        Object value = null;
        if (!isNull) {
            if (t == String.class) {
                value = cursor.getString(index);
            } else if (t == int.class || t == Integer.class) {
                value = cursor.getInt(index);
            } else if (t == long.class || t == Long.class) {
                value = cursor.getLong(index);
            } else if (t == boolean.class || t == Boolean.class) {
                value = cursor.getLong(index) != 0;
            } else if (t == double.class || t == Double.class) {
                value = cursor.getDouble(index);
            } else if (t == float.class || t == Float.class) {
                value = cursor.getFloat(index);
            }
        }
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }
}
