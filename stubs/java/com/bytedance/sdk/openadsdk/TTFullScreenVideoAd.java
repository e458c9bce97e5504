// Stand-in for Pangle (CSJ) ad SDK: a full-screen video; showing it reports shown, video complete, closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTFullScreenVideoAd {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener mListener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * No video plays in this stub. Shown, complete and closed are posted at once, while the real
     * SDK opens a video page.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        FullScreenVideoAdInteractionListener l = mListener;
        if (l == null) return;
        mMain.post(l::onAdShow);
        mMain.post(l::onVideoComplete);
        mMain.post(l::onAdClose);
    }
}
