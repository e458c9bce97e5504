// Stand-in for Baidu ad SDK: a reward video; load() reports loaded and downloaded, show() reports shown, completion, reward verified, closed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd {
    private final RewardVideoAdListener mListener;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private boolean mReady;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        mListener = listener;
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onAdLoaded();
    }

    public void load() {
        mMain.post(mListener::onAdLoaded);
        mMain.post(() -> {
            mReady = true;
            mListener.onVideoDownloadSuccess();
        });
    }

    /** True between a finished download and the show. */
    public boolean isReady() {
        return mReady;
    }

    public void show() {
        if (!mReady) {
            mMain.post(() -> mListener.onAdFailed("video is not ready"));
            return;
        }
        mReady = false;
        // No video plays: completion, reward true and close at play scale 1 follow at once, while
        // the Baidu SDK reports them as the user watches.
        mMain.post(mListener::onAdShow);
        mMain.post(mListener::playCompletion);
        mMain.post(() -> mListener.onRewardVerify(true));
        mMain.post(() -> mListener.onAdClose(1f));
    }
}
