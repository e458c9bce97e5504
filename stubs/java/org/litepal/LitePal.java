// Stand-in for LitePal: SQLite storage of LitePalSupport models (one table per class, a column per field, values bound as parameters).
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class LitePal {
    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Set<Class<?>> sTables = new HashSet<>();

    private LitePal() {
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    // conditions[0] is the WHERE clause with ? placeholders, the rest its arguments.
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    private static synchronized SQLiteDatabase database() {
        if (sHelper == null) {
            if (sContext == null) throw new IllegalStateException("LitePal.initialize(context) was not called");
            // Name and version are fixed here and onCreate and onUpgrade do nothing, whereas the
            // library reads both from litepal.xml and upgrades tables when the version rises.
            sHelper = new SQLiteOpenHelper(sContext, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    private static String table(Class<?> modelClass) {
        return "\"" + modelClass.getSimpleName().toLowerCase(Locale.ROOT) + "\"";
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) return "text";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) return "integer";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "real";
        return null;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            int mod = field.getModifiers();
            // Fields of other types, such as Date or char, which the library stores, are skipped
            // here.
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic() || sqlType(field.getType()) == null) continue;
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    private static synchronized SQLiteDatabase tableFor(Class<?> modelClass) {
        SQLiteDatabase db = database();
        if (sTables.add(modelClass)) {
            // create if not exists never alters an existing table, so a field added to a model
            // later gets no column, unlike the library's upgrade.
            StringBuilder sql = new StringBuilder("create table if not exists ").append(table(modelClass))
                    .append(" (id integer primary key autoincrement");
            for (Field field : columns(modelClass)) {
                sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
                Column column = field.getAnnotation(Column.class);
                // Only nullable and unique are read here; the library's ignore and defaultValue
                // column options have no effect.
                if (column != null && !column.nullable()) sql.append(" not null");
                if (column != null && column.unique()) sql.append(" unique");
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    public static synchronized void save(LitePalSupport model) {
        SQLiteDatabase db = tableFor(model.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                String name = field.getName();
                if (value == null) values.putNull(name);
                else if (value instanceof String) values.put(name, (String) value);
                else if (value instanceof Boolean) values.put(name, (Boolean) value ? 1 : 0);
                else if (value instanceof Float || value instanceof Double) values.put(name, ((Number) value).doubleValue());
                else values.put(name, ((Number) value).longValue());
            }
            Field idField = LitePalSupport.class.getDeclaredField("baseObjId");
            idField.setAccessible(true);
            long id = idField.getLong(model);
            String tableName = model.getClass().getSimpleName().toLowerCase(Locale.ROOT);
            if (id > 0 && db.update(tableName, values, "id = ?", new String[]{String.valueOf(id)}) > 0) return;
            id = db.insertOrThrow(tableName, null, values);
            idField.setLong(model, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized <T> List<T> find(Class<T> modelClass, String where, final String[] args) {
        SQLiteDatabase db = tableFor(modelClass);
        String sql = "select * from " + table(modelClass) + (where == null ? "" : " where " + where) + " order by id";
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.rawQueryWithFactory((database, driver, editTable, query) -> {
            for (int i = 0; args != null && i < args.length; i++) {
                if (args[i] == null) query.bindNull(i + 1);
                else query.bindString(i + 1, args[i]);
            }
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null)) {
            List<Field> fields = columns(modelClass);
            Field idField = LitePalSupport.class.getDeclaredField("baseObjId");
            idField.setAccessible(true);
            while (cursor.moveToNext()) {
                java.lang.reflect.Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                T model = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) continue;
                    Class<?> type = field.getType();
                    Object value;
                    if (type == String.class) value = cursor.getString(index);
                    else if (type == boolean.class || type == Boolean.class) value = cursor.getLong(index) != 0;
                    else if (type == int.class || type == Integer.class) value = cursor.getInt(index);
                    else if (type == long.class || type == Long.class) value = cursor.getLong(index);
                    else if (type == short.class || type == Short.class) value = cursor.getShort(index);
                    else if (type == byte.class || type == Byte.class) value = (byte) cursor.getInt(index);
                    else if (type == float.class || type == Float.class) value = cursor.getFloat(index);
                    else value = cursor.getDouble(index);
                    field.set(model, value);
                }
                if (model instanceof LitePalSupport) idField.setLong(model, cursor.getLong(cursor.getColumnIndex("id")));
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
