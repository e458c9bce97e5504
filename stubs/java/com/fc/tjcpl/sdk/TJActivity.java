// Stand-in for the TJ offer wall SDK: the wall page, its title over the list or one task's id.
package com.fc.tjcpl.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TJActivity extends Activity {
    static final String EXTRA_TASK_ID = "tj_task_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
        TextView title = new TextView(this);
        title.setText(taskId == null ? "任务列表" : "任务详情");
        root.addView(title);
        if (taskId != null) {
            TextView detail = new TextView(this);
            detail.setText("ID: " + taskId);
            root.addView(detail);
        }
        setContentView(root);
    }
}
