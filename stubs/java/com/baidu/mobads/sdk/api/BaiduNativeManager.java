// Stand-in for Baidu ad SDK: loads feed (express) ads; every load hands back one ExpressResponse on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context mContext;

    public BaiduNativeManager(Context context, String adPlaceId) {
        mContext = context;
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String msg, ExpressResponse response);

        void onNoAd(int code, String msg, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public void loadExpressAd(RequestParameters params, ExpressAdListener listener) {
        // Always one ad, never onNativeFail or onNoAd; the Baidu SDK fetches ads and may find
        // none.
        List<ExpressResponse> ads = Collections.singletonList(new ExpressResponse(mContext));
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeLoad(ads));
    }
}
