// Stand-in for the DuoYou offer wall SDK: opens the wall page (DyAdActivity) for the list or one ad.
package com.duoyou.ad.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class DyAdApi {
    private static final DyAdApi INSTANCE = new DyAdApi();

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    /** listType picks which list the page shows (0 = all). */
    public void jumpAdList(Context context, String userId, int listType) {
        open(context, new Intent().putExtra(DyAdActivity.EXTRA_LIST_TYPE, listType));
    }

    public void jumpAdDetail(Context context, String userId, String adId) {
        open(context, new Intent().putExtra(DyAdActivity.EXTRA_AD_ID, adId));
    }

    private void open(Context context, Intent intent) {
        intent.setClass(context, DyAdActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
