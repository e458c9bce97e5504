// Stand-in for the XianWan offer wall SDK: init keeps the app context and keys the wall pages open with.
package com.xianwan.sdklibrary.helper;

import android.content.Context;

public class XWAdSdk {
    static Context sContext;
    private static String sAppId;
    private static String sAppSecret;
    private static boolean sShowLog;

    public static void init(Context context, String appId, String appSecret) {
        sContext = context.getApplicationContext();
        sAppId = appId;
        sAppSecret = appSecret;
    }

    public static void showLOG(boolean show) {
        sShowLog = show;
    }
}
