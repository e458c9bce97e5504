package cn.obsarix.common_config.helper;

import android.view.View;

/**
 * 功能说明：按钮单击事件
 *
 * Java, so that callers may override with View or View? and pass a lambda.
 */
public interface OnSingleClickListener {
    /**
     * Receives the clicked view, so one listener can serve several views.
     */
    void onSingleClick(View v);
}
