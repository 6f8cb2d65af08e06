// Stand-in for the xUtils 2 class DbUtils (not served by any registry): only the members this app calls.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.EntityTable;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores annotated entities in an SQLite database, one table per entity class (see EntityTable for
 * the mapping). Tables are created on first use. All values are bound as parameters. Any SQLite
 * failure is thrown as a DbException.
 */
public class DbUtils {
    private static final String TAG = "DbUtils";

    /** Called when the database is opened with a higher version than it has. */
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private final SQLiteDatabase database;
    private final Set<Class<?>> createdTables = new HashSet<Class<?>>();
    private boolean allowTransaction = false;
    private boolean debug = false;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Opens (or creates) the database file dbName in the app's database folder. A new database gets
     * dbVersion; an existing one with a lower version is passed to the listener, then gets dbVersion.
     */
    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener upgradeListener) {
        // Each call opens the file and returns a new DbUtils, whereas xUtils keeps one instance
        // per database name and hands that same instance out again.
        SQLiteDatabase database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        DbUtils dbUtils = new DbUtils(database);
        int oldVersion = database.getVersion();
        // Here only a lower stored version reaches the listener, and a null listener leaves the
        // tables untouched. xUtils calls the listener on any change of version, a downgrade too,
        // and drops all tables when there is no listener.
        if (oldVersion == 0) {
            database.setVersion(dbVersion);
        } else if (oldVersion < dbVersion) {
            if (upgradeListener != null) {
                upgradeListener.onUpgrade(dbUtils, oldVersion, dbVersion);
            }
            database.setVersion(dbVersion);
        }
        return dbUtils;
    }

    /** When true, the calls that write a list run in one transaction. */
    public void configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
    }

    /** When true, every SQL statement is logged. */
    public void configDebug(boolean debug) {
        this.debug = debug;
    }

    /** Inserts the entity, or replaces the row with the same id. A zero auto-increment id is generated. */
    public void saveOrUpdate(Object entity) throws DbException {
        try {
            EntityTable table = prepare(entity.getClass());
            insert(table, entity, true);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** saveOrUpdate for each entity of the list. */
    public void saveOrUpdateAll(List<?> entities) throws DbException {
        insertAll(entities, true);
    }

    /** Inserts each entity of the list; an id that already exists makes it throw. */
    public void saveAll(List<?> entities) throws DbException {
        insertAll(entities, false);
    }

    /**
     * Updates the row with the entity's id, setting the given columns (all columns when none are
     * given) from the entity. The id column is never changed.
     */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        try {
            EntityTable table = prepare(entity.getClass());
            Map<String, Field> columns = table.getColumns();
            List<String> names = new ArrayList<String>();
            if (updateColumnNames == null || updateColumnNames.length == 0) {
                names.addAll(columns.keySet());
            } else {
                for (String name : updateColumnNames) {
                    if (name.equals(table.getIdColumn())) {
                        continue;
                    }
                    if (!columns.containsKey(name)) {
                        throw new DbException("no column " + name + " in table " + table.getTableName());
                    }
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                }
            }
            Object id = requireId(table, table.getIdValue(entity));
            if (names.isEmpty()) {
                return;
            }
            StringBuilder sql = new StringBuilder("UPDATE ").append(EntityTable.quote(table.getTableName()));
            List<Object> args = new ArrayList<Object>();
            for (int i = 0; i < names.size(); i++) {
                sql.append(i == 0 ? " SET " : ", ").append(EntityTable.quote(names.get(i))).append(" = ?");
                args.add(EntityTable.getValue(columns.get(names.get(i)), entity));
            }
            sql.append(" WHERE ").append(EntityTable.quote(table.getIdColumn())).append(" = ?");
            args.add(id);
            SQLiteStatement statement = compile(sql.toString(), args);
            try {
                statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** The entity with this id, or null when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        try {
            EntityTable table = prepare(entityType);
            Object id = requireId(table, EntityTable.toSqlValue(idValue));
            List<Object> args = new ArrayList<Object>();
            args.add(id);
            String sql = "SELECT * FROM " + EntityTable.quote(table.getTableName()) + " WHERE "
                    + EntityTable.quote(table.getIdColumn()) + " = ? LIMIT 1";
            List<Object> found = query(table, sql, args);
            return found.isEmpty() ? null : (T) found.get(0);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Every row of the entity's table; an empty list when there are none. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    /** The rows the selector picks; an empty list when there are none. */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        try {
            // Because prepare creates a missing table first, this returns an empty list. xUtils
            // returns null from findAll when the entity's table does not exist.
            EntityTable table = prepare(selector.getEntityType());
            List<Object> args = new ArrayList<Object>();
            String sql = selector.buildSql(args);
            return (List<T>) query(table, sql, args);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Deletes the row with this id (nothing when there is none). */
    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        try {
            EntityTable table = prepare(entityType);
            List<Object> args = new ArrayList<Object>();
            args.add(requireId(table, EntityTable.toSqlValue(idValue)));
            execute("DELETE FROM " + EntityTable.quote(table.getTableName()) + " WHERE "
                    + EntityTable.quote(table.getIdColumn()) + " = ?", args);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Deletes every row of the entity's table. */
    public void deleteAll(Class<?> entityType) throws DbException {
        try {
            EntityTable table = prepare(entityType);
            execute("DELETE FROM " + EntityTable.quote(table.getTableName()), new ArrayList<Object>());
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Drops the entity's table; the next use creates it again. */
    public void dropTable(Class<?> entityType) throws DbException {
        try {
            EntityTable table = EntityTable.get(entityType);
            execute("DROP TABLE IF EXISTS " + EntityTable.quote(table.getTableName()), new ArrayList<Object>());
            synchronized (createdTables) {
                createdTables.remove(entityType);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    // ---- internals ----

    /** The entity's mapping, with its table created if it does not exist yet. */
    private EntityTable prepare(Class<?> entityType) throws DbException {
        EntityTable table = EntityTable.get(entityType);
        table.checkHasId();
        synchronized (createdTables) {
            if (!createdTables.contains(entityType)) {
                execute(table.createTableSql(), new ArrayList<Object>());
                createdTables.add(entityType);
            }
        }
        return table;
    }

    private static Object requireId(EntityTable table, Object id) throws DbException {
        if (id == null) {
            throw new DbException("id value is null for table " + table.getTableName());
        }
        return id;
    }

    private void insertAll(List<?> entities, boolean replace) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        try {
            if (allowTransaction) {
                database.beginTransaction();
            }
            try {
                for (Object entity : entities) {
                    insert(prepare(entity.getClass()), entity, replace);
                }
                if (allowTransaction) {
                    database.setTransactionSuccessful();
                }
            } finally {
                if (allowTransaction) {
                    database.endTransaction();
                }
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * INSERT (or INSERT OR REPLACE) of one entity. An auto-increment id of 0 is left out and the
     * generated id is written back into the entity.
     */
    private void insert(EntityTable table, Object entity, boolean replace) throws DbException {
        Object id = table.getIdValue(entity);
        boolean generateId = table.isAutoIncrement() && (id == null || ((Long) id) == 0L);
        if (!generateId) {
            requireId(table, id);
        }
        List<String> names = new ArrayList<String>();
        List<Object> args = new ArrayList<Object>();
        if (!generateId) {
            names.add(table.getIdColumn());
            args.add(id);
        }
        for (Map.Entry<String, Field> e : table.getColumns().entrySet()) {
            names.add(e.getKey());
            args.add(EntityTable.getValue(e.getValue(), entity));
        }
        StringBuilder sql = new StringBuilder(replace ? "INSERT OR REPLACE INTO " : "INSERT INTO ");
        sql.append(EntityTable.quote(table.getTableName()));
        if (names.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < names.size(); i++) {
                sql.append(i == 0 ? " (" : ", ").append(EntityTable.quote(names.get(i)));
                marks.append(i == 0 ? "?" : ", ?");
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        SQLiteStatement statement = compile(sql.toString(), args);
        try {
            long rowId = statement.executeInsert();
            if (generateId) {
                table.setGeneratedId(entity, rowId);
            }
        } finally {
            statement.close();
        }
    }

    private void execute(String sql, List<Object> args) {
        SQLiteStatement statement = compile(sql, args);
        try {
            statement.execute();
        } finally {
            statement.close();
        }
    }

    private SQLiteStatement compile(String sql, List<Object> args) {
        if (debug) {
            Log.d(TAG, sql);
        }
        SQLiteStatement statement = database.compileStatement(sql);
        bindAll(statement, args);
        return statement;
    }

    private List<Object> query(EntityTable table, String sql, final List<Object> args) throws DbException {
        if (debug) {
            Log.d(TAG, sql);
        }
        // The factory receives the compiled query before it runs, so the values are bound with their types.
        SQLiteDatabase.CursorFactory factory = new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                bindAll(query, args);
                return new SQLiteCursor(driver, editTable, query);
            }
        };
        List<Object> result = new ArrayList<Object>();
        Cursor cursor = database.rawQueryWithFactory(factory, sql, null, null);
        try {
            while (cursor.moveToNext()) {
                result.add(table.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static void bindAll(SQLiteProgram program, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            int index = i + 1;
            if (value == null) {
                program.bindNull(index);
            } else if (value instanceof Long) {
                program.bindLong(index, (Long) value);
            } else if (value instanceof Double) {
                program.bindDouble(index, (Double) value);
            } else {
                program.bindString(index, value.toString());
            }
        }
    }
}
