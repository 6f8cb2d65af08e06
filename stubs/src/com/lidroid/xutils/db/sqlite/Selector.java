// Stand-in for the xUtils 2 class Selector (not served by any registry): only the members this app calls.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.EntityTable;

import java.util.ArrayList;
import java.util.List;

/**
 * A SELECT over one entity's table: optional WHERE, ORDER BY, LIMIT and OFFSET.
 */
public class Selector {
    private final Class<?> entityType;
    private WhereBuilder where;
    private final List<String> orderBy = new ArrayList<String>();
    private int limit = -1;
    private int offset = 0;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /** Replaces the condition. */
    public Selector where(WhereBuilder whereBuilder) {
        where = whereBuilder;
        return this;
    }

    /** Adds "AND column op value" to the condition (or starts it). */
    public Selector and(String columnName, String op, Object value) {
        if (where == null) {
            where = WhereBuilder.b(columnName, op, value);
        } else {
            where.and(columnName, op, value);
        }
        return this;
    }

    /** Orders by the column, descending when desc is true; later calls add further keys. */
    public Selector orderBy(String columnName, boolean desc) {
        orderBy.add(EntityTable.quote(columnName) + (desc ? " DESC" : " ASC"));
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The SELECT statement; its bound values are appended to args. */
    public String buildSql(List<Object> args) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ");
        sql.append(EntityTable.quote(EntityTable.get(entityType).getTableName()));
        if (where != null) {
            String condition = where.buildSql(args);
            if (condition.length() > 0) {
                sql.append(" WHERE ").append(condition);
            }
        }
        for (int i = 0; i < orderBy.size(); i++) {
            sql.append(i == 0 ? " ORDER BY " : ", ").append(orderBy.get(i));
        }
        // A limit of 0 gives LIMIT 0 here and so no rows, and an offset alone is applied. xUtils
        // writes LIMIT and OFFSET only for a limit above 0.
        if (limit >= 0 || offset > 0) {
            // SQLite needs a LIMIT before OFFSET; -1 means no limit.
            sql.append(" LIMIT ?");
            args.add((long) (limit >= 0 ? limit : -1));
            if (offset > 0) {
                sql.append(" OFFSET ?");
                args.add((long) offset);
            }
        }
        return sql.toString();
    }
}
