// Stand-in for the XianWan offer wall SDK: opens the wall page (XWADActivity) that a config describes.
package com.xianwan.sdklibrary.helper;

import android.content.Intent;

public class XWADPage {

    /** Needs XWAdSdk.init first; before it there is no context to open a page from. */
    public static void jumpToAD(XWADPageConfig config) {
        if (XWAdSdk.sContext == null) return;
        Intent intent = new Intent(XWAdSdk.sContext, XWADActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(XWADActivity.EXTRA_USER_ID, config.mUserId)
                .putExtra(XWADActivity.EXTRA_TITLE, config.mTitle)
                .putExtra(XWADActivity.EXTRA_TITLE_COLOR, config.mTitleColor)
                .putExtra(XWADActivity.EXTRA_BACK_RES, config.mBackImageRes);
        if (config.mPageType == 1) {
            intent.putExtra(XWADActivity.EXTRA_ADVERT_ID, config.mAdvertId);
        }
        XWAdSdk.sContext.startActivity(intent);
    }
}
