// Stand-in for the XianWan offer wall SDK: what XWADPage opens (list = pageType 0, ad detail = 1) and its action bar.
package com.xianwan.sdklibrary.helper;

public class XWADPageConfig {
    final String mUserId;
    final int mPageType;
    final int mBackImageRes;
    final String mTitle;
    final String mTitleColor;
    final String mOaid;
    final String mAdvertId;

    private XWADPageConfig(Builder b) {
        mUserId = b.mUserId;
        mPageType = b.mPageType;
        mBackImageRes = b.mBackImageRes;
        mTitle = b.mTitle;
        mTitleColor = b.mTitleColor;
        mOaid = b.mOaid;
        mAdvertId = b.mAdvertId;
    }

    public static class Builder {
        private final String mUserId;
        private int mPageType;
        private int mBackImageRes;
        private String mTitle;
        private String mTitleColor;
        private String mOaid;
        private String mAdvertId;

        public Builder(String userId) {
            mUserId = userId;
        }

        public Builder pageType(int pageType) { mPageType = pageType; return this; }
        public Builder actionBarBackImageRes(int res) { mBackImageRes = res; return this; }
        public Builder actionBarTitle(String title) { mTitle = title; return this; }
        public Builder actionBarTitleColor(String color) { mTitleColor = color; return this; }
        public Builder msaOAID(String oaid) { mOaid = oaid; return this; }
        public Builder advertID(String advertId) { mAdvertId = advertId; return this; }

        public XWADPageConfig build() {
            return new XWADPageConfig(this);
        }
    }
}
