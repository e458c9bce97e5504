// Stand-in for the DuoYou offer wall SDK: the wall page, its title over the list or one ad's id.
package com.duoyou.ad.openapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DyAdActivity extends Activity {
    static final String EXTRA_LIST_TYPE = "dy_list_type";
    static final String EXTRA_AD_ID = "dy_ad_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String adId = getIntent().getStringExtra(EXTRA_AD_ID);
        TextView title = new TextView(this);
        title.setText(adId == null ? "任务列表" : "任务详情");
        root.addView(title);
        TextView detail = new TextView(this);
        detail.setText(adId == null ? "type " + getIntent().getIntExtra(EXTRA_LIST_TYPE, 0) : "ID: " + adId);
        root.addView(detail);
        setContentView(root);
    }
}
