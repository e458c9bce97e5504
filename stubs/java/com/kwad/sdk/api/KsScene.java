// Stand-in for Kuaishou ad SDK: one ad request (position id, width in px, ad count).
package com.kwad.sdk.api;

public class KsScene {
    final long mPosId;
    final int mWidth;
    final int mAdNum;

    private KsScene(Builder b) {
        mPosId = b.mPosId;
        mWidth = b.mWidth;
        mAdNum = b.mAdNum;
    }

    public static class Builder {
        private final long mPosId;
        private int mWidth;
        private int mAdNum = 1;

        public Builder(long posId) {
            mPosId = posId;
        }

        public Builder width(int width) { mWidth = width; return this; }
        public Builder adNum(int adNum) { mAdNum = adNum; return this; }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
