// Stand-in for Baidu ad SDK: app settings; init() reports success to the init listener on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BDAdConfig {
    private final Builder mBuilder;

    private BDAdConfig(Builder builder) {
        mBuilder = builder;
    }

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    public void init() {
        BDAdInitListener l = mBuilder.mInitListener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Success depends only on whether an appsid was set and never on its value, unlike the
            // Baidu SDK, which can fail init for an invalid appsid.
            if (mBuilder.mAppsid != null) l.success();
            else l.fail();
        });
    }

    public static class Builder {
        private String mAppName;
        private String mAppsid;
        private BDDialogParams mDialogParams;
        private boolean mDebug;
        private String mWXAppid;
        private BDAdInitListener mInitListener;

        public Builder setAppName(String appName) { mAppName = appName; return this; }
        public Builder setAppsid(String appsid) { mAppsid = appsid; return this; }
        public Builder setDialogParams(BDDialogParams params) { mDialogParams = params; return this; }
        public Builder setDebug(boolean debug) { mDebug = debug; return this; }
        public Builder setWXAppid(String wxAppId) { mWXAppid = wxAppId; return this; }
        public Builder setBDAdInitListener(BDAdInitListener listener) { mInitListener = listener; return this; }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
