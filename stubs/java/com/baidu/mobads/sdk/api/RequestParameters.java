// Stand-in for Baidu ad SDK: one ad request (extras, size in dp, download-confirm policy).
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    final Map<String, String> mExtras;
    final int mWidth;
    final int mHeight;
    final int mDownloadAppConfirmPolicy;

    private RequestParameters(Builder b) {
        mExtras = new HashMap<>(b.mExtras);
        mWidth = b.mWidth;
        mHeight = b.mHeight;
        mDownloadAppConfirmPolicy = b.mDownloadAppConfirmPolicy;
    }

    public static class Builder {
        private final Map<String, String> mExtras = new HashMap<>();
        private int mWidth;
        private int mHeight;
        private int mDownloadAppConfirmPolicy;

        public Builder addExtra(String key, String value) { mExtras.put(key, value); return this; }
        public Builder setWidth(int width) { mWidth = width; return this; }
        public Builder setHeight(int height) { mHeight = height; return this; }
        public Builder downloadAppConfirmPolicy(int policy) { mDownloadAppConfirmPolicy = policy; return this; }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
