// Stand-in for Tencent GDT ad SDK: a plain banner view; loadAD reports received, then exposed.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener mListener;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private int mRefreshSeconds;

    public UnifiedBannerView(Activity activity, String codeId, UnifiedBannerADListener listener) {
        super(activity);
        mListener = listener;
    }

    /** Seconds between banner refreshes; 0 = no refresh. The stand-in's banner never changes. */
    public void setRefresh(int seconds) {
        mRefreshSeconds = seconds;
    }

    public void loadAD() {
        mMain.post(mListener::onADReceive);
        mMain.post(mListener::onADExposure);
    }

    public void destroy() {
        mMain.removeCallbacksAndMessages(null);
    }
}
