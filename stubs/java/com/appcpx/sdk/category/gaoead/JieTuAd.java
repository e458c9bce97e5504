// Stand-in for the Appcpx offer wall SDK: making a JieTuAd opens its wall page (JieTuActivity) of the given type.
package com.appcpx.sdk.category.gaoead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class JieTuAd {

    /**
     * extras: more values for the page (may be null); type: which wall ("gaoe"); showTitleBar: whether
     * the page shows its title row.
     */
    public JieTuAd(Context context, Bundle extras, String appId, String userId, String type, boolean showTitleBar) {
        Intent intent = new Intent(context, JieTuActivity.class)
                .putExtra(JieTuActivity.EXTRA_TYPE, type)
                .putExtra(JieTuActivity.EXTRA_SHOW_TITLE, showTitleBar);
        if (extras != null) intent.putExtras(extras);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
