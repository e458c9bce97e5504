// Stand-in for Pangle (CSJ) ad SDK: a reward video; showing it reports shown, complete, reward verified and arrived, closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener mListener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * No video plays here: the reward is always verified as valid, with amount 0 and an empty
     * name, and then the ad closes.
     */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        RewardAdInteractionListener l = mListener;
        if (l == null) return;
        mMain.post(l::onAdShow);
        mMain.post(l::onVideoComplete);
        mMain.post(() -> l.onRewardVerify(true, 0, "", 0, ""));
        mMain.post(() -> l.onRewardArrived(true, 0, new Bundle()));
        mMain.post(l::onAdClose);
    }
}
