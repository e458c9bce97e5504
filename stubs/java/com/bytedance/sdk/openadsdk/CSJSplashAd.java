// Stand-in for Pangle (CSJ) ad SDK: a splash ad; showing it adds a plain view, reports shown, then closed.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CSJSplashAd {
    private static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private SplashAdListener mListener;

    CSJSplashAd() {
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        mListener = listener;
    }

    public void showSplashView(ViewGroup container) {
        FrameLayout view = new FrameLayout(container.getContext());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mMain.post(() -> {
            if (mListener != null) mListener.onSplashAdShow(this);
        });
        // Closes straight after showing, always as countdown over; the Pangle SDK keeps the ad up
        // until its countdown ends or a skip.
        mMain.post(() -> {
            container.removeView(view);
            if (mListener != null) mListener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
        });
    }
}
