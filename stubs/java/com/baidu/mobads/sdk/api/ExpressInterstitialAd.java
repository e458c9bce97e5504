// Stand-in for Baidu ad SDK: an interstitial; load() reports loaded and cached, show() reports exposed, then closed.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ExpressInterstitialAd {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private ExpressInterstitialListener mListener;
    private boolean mReady;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        mListener = listener;
    }

    public void load() {
        ExpressInterstitialListener l = mListener;
        if (l == null) return;
        mMain.post(l::onADLoaded);
        mMain.post(() -> {
            mReady = true;
            l.onAdCacheSuccess();
        });
    }

    /** Shows the cached ad once; with none cached it reports an exposure failure. */
    public void show(Activity activity) {
        ExpressInterstitialListener l = mListener;
        if (l == null) return;
        if (!mReady) {
            mMain.post(l::onADExposureFailed);
            return;
        }
        mReady = false;
        mMain.post(l::onADExposed);
        mMain.post(l::onAdClose);
    }
}
