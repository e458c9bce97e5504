// Stand-in for the XianWan offer wall SDK: the wall page, an action bar (back, title) over the wall's user and the list or one ad's id.
package com.xianwan.sdklibrary.helper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XWADActivity extends Activity {
    static final String EXTRA_TITLE = "xw_title";
    static final String EXTRA_TITLE_COLOR = "xw_title_color";
    static final String EXTRA_BACK_RES = "xw_back_res";
    static final String EXTRA_ADVERT_ID = "xw_advert_id";
    static final String EXTRA_USER_ID = "xw_user_id";

    /**
     * Only the action bar and the ids are shown and no ads are loaded, unlike the SDK's page,
     * which shows the offer wall itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.DKGRAY);
        ImageView back = new ImageView(this);
        int backRes = getIntent().getIntExtra(EXTRA_BACK_RES, 0);
        if (backRes != 0) back.setImageResource(backRes);
        back.setOnClickListener(v -> finish());
        bar.addView(back);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        String color = getIntent().getStringExtra(EXTRA_TITLE_COLOR);
        if (color != null) title.setTextColor(Color.parseColor(color));
        bar.addView(title);
        root.addView(bar);
        TextView user = new TextView(this);
        user.setText("用户ID: " + getIntent().getStringExtra(EXTRA_USER_ID));
        root.addView(user);
        String advertId = getIntent().getStringExtra(EXTRA_ADVERT_ID);
        if (advertId != null) {
            TextView detail = new TextView(this);
            detail.setText("ID: " + advertId);
            root.addView(detail);
        }
        setContentView(root);
    }
}
