// Stand-in for the Appcpx offer wall SDK: the wall page, an optional title row over the wall type's name.
package com.appcpx.sdk.category.gaoead;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JieTuActivity extends Activity {
    static final String EXTRA_TYPE = "appcpx_type";
    static final String EXTRA_SHOW_TITLE = "appcpx_show_title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, false)) {
            TextView title = new TextView(this);
            title.setText("任务列表");
            root.addView(title);
        }
        TextView type = new TextView(this);
        type.setText(getIntent().getStringExtra(EXTRA_TYPE));
        root.addView(type);
        setContentView(root);
    }
}
