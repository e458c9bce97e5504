// Stand-in for Kuaishou ad SDK: how a feed ad's video plays (sound, auto start, auto-play type).
package com.kwad.sdk.api;

/**
 * No stub reads these settings, unlike the real SDK, whose feed video follows them.
 */
public class KsAdVideoPlayConfig {
    private final boolean mSoundEnable;
    private final boolean mDataFlowAutoStart;
    private final int mAutoPlayType;

    private KsAdVideoPlayConfig(Builder b) {
        mSoundEnable = b.mSoundEnable;
        mDataFlowAutoStart = b.mDataFlowAutoStart;
        mAutoPlayType = b.mAutoPlayType;
    }

    public static class Builder {
        private boolean mSoundEnable;
        private boolean mDataFlowAutoStart;
        private int mAutoPlayType;

        public Builder videoSoundEnable(boolean enable) { mSoundEnable = enable; return this; }
        public Builder dataFlowAutoStart(boolean autoStart) { mDataFlowAutoStart = autoStart; return this; }
        public Builder videoAutoPlayType(int type) { mAutoPlayType = type; return this; }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig(this);
        }
    }
}
