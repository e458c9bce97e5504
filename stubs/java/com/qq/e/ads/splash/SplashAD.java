// Stand-in for Tencent GDT ad SDK: a splash ad; fetchAndShowIn loads it, puts a plain view in the container, reports loaded, shown, exposed, then dismissed.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final long VALID_MILLIS = 30 * 60 * 1000L;
    private final SplashADListener mListener;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public SplashAD(Context context, String codeId, SplashADListener listener, int timeout) {
        mListener = listener;
    }

    /**
     * This stub ignores the timeout and never calls onADTick; it dismisses right after exposure,
     * where the GDT SDK keeps the ad up for its countdown.
     */
    public void fetchAndShowIn(ViewGroup container) {
        if (container == null) {
            mMain.post(() -> mListener.onNoAD(new AdError(4001, "container is null")));
            return;
        }
        FrameLayout view = new FrameLayout(container.getContext());
        mMain.post(() -> mListener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS));
        mMain.post(() -> {
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mListener.onADPresent();
        });
        mMain.post(mListener::onADExposure);
        mMain.post(() -> {
            container.removeView(view);
            mListener.onADDismissed();
        });
    }
}
