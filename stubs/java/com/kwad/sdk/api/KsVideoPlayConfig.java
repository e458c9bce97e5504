// Stand-in for Kuaishou ad SDK: how a full-screen video ad plays (landscape or not).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private final boolean mShowLandscape;

    private KsVideoPlayConfig(Builder b) {
        mShowLandscape = b.mShowLandscape;
    }

    public static class Builder {
        private boolean mShowLandscape;

        public Builder showLandscape(boolean landscape) { mShowLandscape = landscape; return this; }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(this);
        }
    }
}
