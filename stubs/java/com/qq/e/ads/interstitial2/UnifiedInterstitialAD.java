// Stand-in for Tencent GDT ad SDK: an interstitial; loadAD reports received and rendered, show() reports opened, exposed, closed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener mListener;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private boolean mLoaded;

    public UnifiedInterstitialAD(Activity activity, String codeId, UnifiedInterstitialADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        mMain.post(() -> {
            mLoaded = true;
            mListener.onADReceive();
        });
        mMain.post(mListener::onRenderSuccess);
        mMain.post(mListener::onVideoCached);
    }

    /** Shows the loaded ad once; before a load or after it was shown it does nothing. */
    public void show() {
        if (!mLoaded) return;
        mLoaded = false;
        mMain.post(mListener::onADOpened);
        mMain.post(mListener::onADExposure);
        mMain.post(mListener::onADClosed);
    }

    public void destroy() {
        mLoaded = false;
        mMain.removeCallbacksAndMessages(null);
    }
}
