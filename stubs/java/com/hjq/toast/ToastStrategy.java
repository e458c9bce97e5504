// Stand-in for hjq Toast: how a new toast treats the one still showing (replace it, or wait in the queue).
package com.hjq.toast;

public class ToastStrategy {
    public static final int SHOW_STRATEGY_TYPE_IMMEDIATELY = 0;
    public static final int SHOW_STRATEGY_TYPE_QUEUE = 1;

    private final int mShowStrategyType;

    public ToastStrategy() {
        this(SHOW_STRATEGY_TYPE_IMMEDIATELY);
    }

    public ToastStrategy(int showStrategyType) {
        mShowStrategyType = showStrategyType;
    }

    boolean replacesShown() {
        return mShowStrategyType == SHOW_STRATEGY_TYPE_IMMEDIATELY;
    }
}
