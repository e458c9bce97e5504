// Stand-in for Kuaishou ad SDK: app settings given to KsAdSDK.init.
package com.kwad.sdk.api;

/**
 * Only the start callback is read here; the real SDK also uses the app id and flags.
 */
public class SdkConfig {
    final String mAppId;
    final boolean mShowNotification;
    final boolean mDebug;
    final KsInitCallback mStartCallback;

    private SdkConfig(Builder b) {
        mAppId = b.mAppId;
        mShowNotification = b.mShowNotification;
        mDebug = b.mDebug;
        mStartCallback = b.mStartCallback;
    }

    public static class Builder {
        private String mAppId;
        private boolean mShowNotification;
        private boolean mDebug;
        private KsInitCallback mStartCallback;

        public Builder appId(String appId) { mAppId = appId; return this; }
        public Builder showNotification(boolean show) { mShowNotification = show; return this; }
        public Builder debug(boolean debug) { mDebug = debug; return this; }
        public Builder setStartCallback(KsInitCallback callback) { mStartCallback = callback; return this; }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
