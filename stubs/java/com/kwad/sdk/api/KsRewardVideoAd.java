// Stand-in for Kuaishou ad SDK: a reward video; showing it reports play start, play end, reward verified, page dismissed.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class KsRewardVideoAd {
    private RewardAdInteractionListener mListener;
    private KsInnerAd.KsInnerAdInteractionListener mInnerListener;

    KsRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardVerify(Map<String, Object> extraInfo);

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    /** Ads shown inside this one; the stand-in shows none. */
    public void setInnerAdInteractionListener(KsInnerAd.KsInnerAdInteractionListener listener) {
        mInnerListener = listener;
    }

    /**
     * Shows no video and ignores both arguments, yet grants the reward at once; the real SDK
     * verifies the reward only after playback.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = mListener;
        if (l == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(l::onVideoPlayStart);
        main.post(l::onVideoPlayEnd);
        main.post(l::onRewardVerify);
        main.post(l::onPageDismiss);
    }
}
