// Stand-in for Pangle (CSJ) ad SDK: one ad request (code id, sizes, count).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String mCodeId;
    final int mImageWidth;
    final int mImageHeight;
    final float mExpressWidth;
    final float mExpressHeight;
    final int mAdCount;
    final boolean mSupportDeepLink;
    final TTAdLoadType mLoadType;
    final int mOrientation;

    private AdSlot(Builder b) {
        mCodeId = b.mCodeId;
        mImageWidth = b.mImageWidth;
        mImageHeight = b.mImageHeight;
        mExpressWidth = b.mExpressWidth;
        mExpressHeight = b.mExpressHeight;
        mAdCount = b.mAdCount;
        mSupportDeepLink = b.mSupportDeepLink;
        mLoadType = b.mLoadType;
        mOrientation = b.mOrientation;
    }

    public static class Builder {
        private String mCodeId;
        private int mImageWidth;
        private int mImageHeight;
        private float mExpressWidth;
        private float mExpressHeight;
        private int mAdCount = 1;
        private boolean mSupportDeepLink;
        private TTAdLoadType mLoadType;
        private int mOrientation;

        public Builder setCodeId(String codeId) { mCodeId = codeId; return this; }
        public Builder setImageAcceptedSize(int width, int height) { mImageWidth = width; mImageHeight = height; return this; }
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) { mExpressWidth = widthDp; mExpressHeight = heightDp; return this; }
        public Builder setAdCount(int count) { mAdCount = count; return this; }
        public Builder setSupportDeepLink(boolean support) { mSupportDeepLink = support; return this; }
        public Builder setAdLoadType(TTAdLoadType type) { mLoadType = type; return this; }
        public Builder setOrientation(int orientation) { mOrientation = orientation; return this; }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
