// Stand-in for Kuaishou ad SDK: init keeps the config and opens the load manager, start reports success.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class KsAdSDK {
    private static SdkConfig sConfig;
    private static KsLoadManager sLoadManager;

    public static void init(Context context, SdkConfig config) {
        sConfig = config;
        sLoadManager = new KsLoadManager();
    }

    public static void start() {
        SdkConfig config = sConfig;
        if (config == null || config.mStartCallback == null) return;
        new Handler(Looper.getMainLooper()).post(config.mStartCallback::onSuccess);
    }

    /** null until init has run. */
    public static KsLoadManager getLoadManager() {
        return sLoadManager;
    }
}
