// Stand-in for LiteOrm (com.litesuits.orm), not on any registry: a small ORM over android.database.sqlite.
// A class's table holds its own and inherited instance fields of simple types (name from @Column, else the field
// name; @Ignore and @Mapping fields are left out), keyed by its @PrimaryKey field. Tables are made, and new
// columns added, on first use. Values always go in as SQL parameters.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class LiteOrm {
    private final SQLiteDatabase db;
    private final Map<Class<?>, Entity> entities = new HashMap<>();

    private LiteOrm(Context context, String dbName) {
        db = context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /** Inserts the object, or replaces the row with the same primary key; returns the row id or -1. */
    public long save(Object entity) {
        // The library's save also writes the objects and relation tables behind @Mapping fields.
        // This stub drops those fields and stores only the simple-typed columns.
        Entity e = entity(entity.getClass());
        long id = db.insertWithOnConflict(e.table, null, e.values(entity), SQLiteDatabase.CONFLICT_REPLACE);
        if (id != -1 && e.autoKey) {
            e.set(e.key, entity, id);
        }
        return id;
    }

    /** Every row of the class's table (a raw list, so callers may take it as a list of a supertype). */
    @SuppressWarnings("rawtypes")
    public ArrayList query(Class claxx) {
        return query(QueryBuilder.create(claxx));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Entity e = entity(builder.getQueryClass());
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(builder.createStatement(e.table), null);
        try {
            while (cursor.moveToNext()) {
                list.add(e.<T>read(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private synchronized Entity entity(Class<?> claxx) {
        Entity e = entities.get(claxx);
        if (e == null) {
            e = new Entity(claxx);
            e.createTable();
            entities.put(claxx, e);
        }
        return e;
    }

    /** The table of one class: column name to field. */
    private class Entity {
        final Class<?> claxx;
        final String table;
        final Map<String, Field> columns = new LinkedHashMap<>();
        Field key;
        boolean autoKey;

        Entity(Class<?> claxx) {
            this.claxx = claxx;
            Table t = claxx.getAnnotation(Table.class);
            table = t != null ? t.value() : claxx.getName().replace('.', '_');
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    // Fields of any type outside sqlType are skipped in this stub, so Serializable
                    // objects, which the library stores as blobs, are not kept at all.
                    if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || f.isSynthetic() || sqlType(f.getType()) == null
                            || f.isAnnotationPresent(Ignore.class) || f.isAnnotationPresent(Mapping.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    Column col = f.getAnnotation(Column.class);
                    columns.put(col != null ? col.value() : f.getName(), f);
                    PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                    if (pk != null && key == null) {
                        key = f;
                        autoKey = pk.value() == AssignType.AUTO_INCREMENT;
                    }
                }
            }
            if (key == null) {
                throw new IllegalArgumentException(claxx.getName() + " has no @PrimaryKey field");
            }
        }

        void createTable() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table).append("\" (");
            String sep = "";
            for (Map.Entry<String, Field> c : columns.entrySet()) {
                sql.append(sep).append('"').append(c.getKey()).append("\" ").append(sqlType(c.getValue().getType()));
                if (c.getValue() == key) {
                    sql.append(autoKey ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                sep = ", ";
            }
            db.execSQL(sql.append(')').toString());
            // Columns added to the class since the table was made.
            Set<String> present = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
            try {
                while (cursor.moveToNext()) {
                    present.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            } finally {
                cursor.close();
            }
            for (Map.Entry<String, Field> c : columns.entrySet()) {
                if (!present.contains(c.getKey())) {
                    db.execSQL("ALTER TABLE \"" + table + "\" ADD COLUMN \"" + c.getKey() + "\" " + sqlType(c.getValue().getType()));
                }
            }
        }

        ContentValues values(Object entity) {
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Field> c : columns.entrySet()) {
                Object v = get(c.getValue(), entity);
                if (c.getValue() == key && autoKey && (v == null || ((Number) v).longValue() == 0)) {
                    continue;
                }
                String name = c.getKey();
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Character) {
                    values.put(name, v.toString());
                } else if (v instanceof byte[]) {
                    values.put(name, (byte[]) v);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(name, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(name, ((Number) v).longValue());
                } else {
                    values.put(name, v.toString());
                }
            }
            return values;
        }

        @SuppressWarnings("unchecked")
        <T> T read(Cursor cursor) {
            try {
                Constructor<?> ctor = claxx.getDeclaredConstructor();
                ctor.setAccessible(true);
                Object entity = ctor.newInstance();
                for (Map.Entry<String, Field> c : columns.entrySet()) {
                    int i = cursor.getColumnIndex(c.getKey());
                    if (i < 0 || cursor.isNull(i)) {
                        continue;
                    }
                    Class<?> t = c.getValue().getType();
                    Object v;
                    if (t == String.class) {
                        v = cursor.getString(i);
                    } else if (t == byte[].class) {
                        v = cursor.getBlob(i);
                    } else if (t == boolean.class || t == Boolean.class) {
                        v = cursor.getLong(i) != 0;
                    } else if (t == char.class || t == Character.class) {
                        String s = cursor.getString(i);
                        v = s.isEmpty() ? null : s.charAt(0);
                    } else if (t == double.class || t == Double.class) {
                        v = cursor.getDouble(i);
                    } else if (t == float.class || t == Float.class) {
                        v = (float) cursor.getDouble(i);
                    } else {
                        v = cursor.getLong(i);
                    }
                    set(c.getValue(), entity, v);
                }
                return (T) entity;
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("cannot create " + claxx.getName(), ex);
            }
        }

        Object get(Field f, Object entity) {
            try {
                return f.get(entity);
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }

        /** Sets a field, narrowing a long read from the database to the field's integer type. */
        void set(Field f, Object entity, Object v) {
            Class<?> t = f.getType();
            if (v instanceof Long) {
                long l = (Long) v;
                if (t == int.class || t == Integer.class) {
                    v = (int) l;
                } else if (t == short.class || t == Short.class) {
                    v = (short) l;
                } else if (t == byte.class || t == Byte.class) {
                    v = (byte) l;
                }
            }
            if (v == null && t.isPrimitive()) {
                return;
            }
            try {
                f.set(entity, v);
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }
}
