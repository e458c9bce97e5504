// Stand-in for the YW offer wall SDK: its wall page, opened on the list or on one task.
package com.component.dly.xzzq_ywsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

public class YwSDK_WebActivity extends Activity {
    private static final String EXTRA_TASK_ID = "yw_task_id";

    public static void open(Context context) {
        open(context, null);
    }

    /** A null or empty taskId opens the list. */
    public static void open(Context context, String taskId) {
        Intent intent = new Intent(context, YwSDK_WebActivity.class).putExtra(EXTRA_TASK_ID, taskId);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
        TextView title = new TextView(this);
        title.setText(TextUtils.isEmpty(taskId) ? "任务列表" : "任务详情");
        root.addView(title);
        if (!TextUtils.isEmpty(taskId)) {
            TextView detail = new TextView(this);
            detail.setText("ID: " + taskId);
            root.addView(detail);
        }
        setContentView(root);
    }
}
