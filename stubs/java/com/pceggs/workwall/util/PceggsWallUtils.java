// Stand-in for the Pceggs offer wall SDK: opens the wall page (PceggsWallActivity) for the list or one task's page.
package com.pceggs.workwall.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PceggsWallUtils {
    private static Context sContext;
    private static String sAuthorities;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** FileProvider authority for the apps the wall downloads. */
    public static void setAuthorities(String authorities) {
        sAuthorities = authorities;
    }

    public static void loadAd(Activity activity, String pid, String appKey, String userId, String imei, String imeiInfo) {
        activity.startActivity(new Intent(activity, PceggsWallActivity.class).putExtra(PceggsWallActivity.EXTRA_USER_ID, userId));
    }

    public static void loadDetailAd(Activity activity, String url) {
        activity.startActivity(new Intent(activity, PceggsWallActivity.class)
                .putExtra(PceggsWallActivity.EXTRA_URL, url));
    }
}
