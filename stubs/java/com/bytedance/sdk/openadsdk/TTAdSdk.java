// Stand-in for Pangle (CSJ) ad SDK: init keeps the config, start reports success on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static TTAdManager sManager;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        sManager = new TTAdManager(config);
    }

    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sManager != null) {
                callback.success();
            } else {
                callback.fail(4000, "TTAdSdk.init was not called");
            }
        });
    }

    /** The manager of the last init; one with no app id before any init. */
    public static TTAdManager getAdManager() {
        if (sManager == null) {
            sManager = new TTAdManager(new TTAdConfig.Builder().build());
        }
        return sManager;
    }
}
