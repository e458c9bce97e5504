// Stand-in for Baidu ad SDK: look of the download-confirm dialog (type, animation).
package com.baidu.mobads.sdk.api;

public class BDDialogParams {
    private final int mDlDialogType;
    private final int mDlDialogAnimStyle;

    private BDDialogParams(Builder b) {
        mDlDialogType = b.mDlDialogType;
        mDlDialogAnimStyle = b.mDlDialogAnimStyle;
    }

    public static class Builder {
        private int mDlDialogType;
        private int mDlDialogAnimStyle;

        public Builder setDlDialogType(int type) { mDlDialogType = type; return this; }
        public Builder setDlDialogAnimStyle(int style) { mDlDialogAnimStyle = style; return this; }

        public BDDialogParams build() {
            return new BDDialogParams(this);
        }
    }
}
