// Stand-in for the Pceggs offer wall SDK: the wall page, its title over the wall's user and the list, or one task's page address.
package com.pceggs.workwall.util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PceggsWallActivity extends Activity {
    static final String EXTRA_URL = "pceggs_url";
    static final String EXTRA_USER_ID = "pceggs_user_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String url = getIntent().getStringExtra(EXTRA_URL);
        TextView title = new TextView(this);
        title.setText(url == null ? "任务列表" : "任务详情");
        root.addView(title);
        if (getIntent().hasExtra(EXTRA_USER_ID)) {
            TextView user = new TextView(this);
            user.setText("用户ID: " + getIntent().getStringExtra(EXTRA_USER_ID));
            root.addView(user);
        }
        if (url != null) {
            TextView detail = new TextView(this);
            detail.setText(url);
            root.addView(detail);
        }
        setContentView(root);
    }
}
