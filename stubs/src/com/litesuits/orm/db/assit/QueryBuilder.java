// Stand-in for LiteOrm's QueryBuilder (com.litesuits.orm.db.assit), not on any registry.
// Collects a WHERE clause with its arguments, an ORDER BY and a LIMIT for LiteOrm.query(QueryBuilder).
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> whereArgs = new ArrayList<>();
    private final StringBuilder orderBy = new StringBuilder();
    private String limit;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    public static <T> QueryBuilder<T> create(Class<T> queryClass) {
        return new QueryBuilder<>(queryClass);
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    /** Adds a condition with '?' placeholders, joined to the earlier ones with AND. */
    public QueryBuilder<T> where(String condition, Object... args) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(condition).append(')');
        if (args != null) {
            for (Object arg : args) {
                whereArgs.add(arg);
            }
        }
        return this;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        return where("\"" + column + "\"=?", value);
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        return appendOrder(column, " ASC");
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        return appendOrder(column, " DESC");
    }

    private QueryBuilder<T> appendOrder(String column, String direction) {
        if (orderBy.length() > 0) {
            orderBy.append(", ");
        }
        orderBy.append('"').append(column).append('"').append(direction);
        return this;
    }

    public QueryBuilder<T> limit(int start, int length) {
        limit = start + "," + length;
        return this;
    }

    /** The SELECT statement for the given table. */
    public String createStatement(String table) {
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table).append('"');
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy.length() > 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    public String[] getWhereArgs() {
        String[] args = new String[whereArgs.size()];
        for (int i = 0; i < args.length; i++) {
            Object arg = whereArgs.get(i);
            args[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        return args;
    }
}
