// Stand-in for the xUtils 2 class WhereBuilder (not served by any registry): only the members this app calls.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.EntityTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A WHERE condition of terms "column op value" joined by AND. Values are bound as parameters;
 * "= null" becomes IS NULL and "!= null" / "<> null" becomes IS NOT NULL.
 */
public class WhereBuilder {
    private static final List<String> OPERATORS = Arrays.asList(
            "=", "==", "!=", "<>", "<", "<=", ">", ">=", "LIKE", "NOT LIKE");

    private final List<String> columns = new ArrayList<String>();
    private final List<String> operators = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        String operator = op == null ? "" : op.trim().toUpperCase(Locale.US);
        // IN, NOT IN, BETWEEN and NOT BETWEEN, which xUtils accepts, throw
        // IllegalArgumentException here, as does any operator outside the list.
        if (!OPERATORS.contains(operator)) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        columns.add(columnName);
        operators.add(operator);
        values.add(value);
        return this;
    }

    /** The condition's SQL text (without "WHERE"); its bound values are appended to args. */
    public String buildSql(List<Object> args) {
        StringBuilder sql = new StringBuilder();
        for (int i = 0; i < columns.size(); i++) {
            if (i > 0) {
                sql.append(" AND ");
            }
            String op = operators.get(i);
            Object value = values.get(i);
            sql.append(EntityTable.quote(columns.get(i)));
            if (value == null && (op.equals("=") || op.equals("=="))) {
                sql.append(" IS NULL");
            } else if (value == null && (op.equals("!=") || op.equals("<>"))) {
                sql.append(" IS NOT NULL");
            } else {
                sql.append(' ').append(op).append(" ?");
                args.add(EntityTable.toSqlValue(value));
            }
        }
        return sql.toString();
    }
}
