// Stand-in for LitePal: a query with a WHERE clause and its bound arguments.
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final String mWhere;
    private final String[] mArgs;

    FluentQuery(String[] conditions) {
        mWhere = conditions == null || conditions.length == 0 ? null : conditions[0];
        mArgs = conditions == null || conditions.length < 2 ? null
                : java.util.Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.find(modelClass, mWhere, mArgs);
    }
}
