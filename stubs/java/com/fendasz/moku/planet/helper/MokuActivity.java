// Stand-in for the Moku offer wall SDK: the wall page, its title over the wall's user and the list, or one task (id, record, link).
package com.fendasz.moku.planet.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MokuActivity extends Activity {
    static final String EXTRA_TASK_ID = "moku_task_id";
    static final String EXTRA_RECORD_ID = "moku_record_id";
    static final String EXTRA_URL = "moku_url";
    // set through MokuOptions
    private static final String OPTION_TITLE = "titleText";
    private static final String OPTION_USER_ID = "userId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(intent.getStringExtra(OPTION_TITLE));
        root.addView(title);
        if (intent.hasExtra(OPTION_USER_ID)) {
            TextView user = new TextView(this);
            user.setText("用户ID: " + intent.getStringExtra(OPTION_USER_ID));
            root.addView(user);
        }
        if (intent.hasExtra(EXTRA_TASK_ID)) {
            StringBuilder text = new StringBuilder("ID: ").append(intent.getIntExtra(EXTRA_TASK_ID, 0));
            if (intent.hasExtra(EXTRA_RECORD_ID)) text.append('\n').append(intent.getIntExtra(EXTRA_RECORD_ID, 0));
            if (intent.hasExtra(EXTRA_URL)) text.append('\n').append(intent.getStringExtra(EXTRA_URL));
            TextView detail = new TextView(this);
            detail.setText(text);
            root.addView(detail);
        }
        setContentView(root);
    }
}
