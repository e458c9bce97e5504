// Stand-in for Pangle (CSJ) ad SDK: app settings given to TTAdSdk.init.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String mAppId;
    private final boolean mUseMediation;
    private final boolean mDebug;

    private TTAdConfig(Builder builder) {
        mAppId = builder.mAppId;
        mUseMediation = builder.mUseMediation;
        mDebug = builder.mDebug;
    }

    public String getAppId() {
        return mAppId;
    }

    public static class Builder {
        private String mAppId;
        private boolean mUseMediation;
        private boolean mDebug;

        public Builder appId(String appId) { mAppId = appId; return this; }
        public Builder useMediation(boolean useMediation) { mUseMediation = useMediation; return this; }
        public Builder debug(boolean debug) { mDebug = debug; return this; }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
