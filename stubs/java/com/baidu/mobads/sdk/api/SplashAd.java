// Stand-in for Baidu ad SDK: a splash ad; loadAndShow puts a plain view in the container, reports loaded, cached, present, exposed, dismissed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SplashAd {
    private final SplashInteractionListener mListener;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, String adPlaceId, RequestParameters params, SplashInteractionListener listener) {
        mListener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        if (container == null) {
            mMain.post(() -> mListener.onAdFailed("container is null"));
            return;
        }
        FrameLayout view = new FrameLayout(container.getContext());
        mMain.post(mListener::onADLoaded);
        mMain.post(mListener::onAdCacheSuccess);
        mMain.post(() -> {
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mListener.onAdPresent();
        });
        mMain.post(mListener::onAdExposed);
        // Dismissal follows exposure at once; the Baidu SDK shows the ad with a countdown first
        // and may report onAdSkip.
        mMain.post(() -> {
            container.removeView(view);
            mListener.onAdDismissed();
        });
    }
}
