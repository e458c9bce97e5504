// Stand-in for Tencent GDT ad SDK: how an ad's video plays (auto-play policy, muted).
package com.qq.e.ads.cfg;

public class VideoOption {
    private final int mAutoPlayPolicy;
    private final boolean mAutoPlayMuted;

    /**
     * The values are only stored. Nothing here reads them, while the SDK applies them to how ad
     * videos play.
     */
    private VideoOption(Builder builder) {
        mAutoPlayPolicy = builder.mAutoPlayPolicy;
        mAutoPlayMuted = builder.mAutoPlayMuted;
    }

    public static class Builder {
        private int mAutoPlayPolicy;
        private boolean mAutoPlayMuted = true;

        public Builder setAutoPlayPolicy(int policy) { mAutoPlayPolicy = policy; return this; }
        public Builder setAutoPlayMuted(boolean muted) { mAutoPlayMuted = muted; return this; }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
