// Stand-in for Tencent GDT ad SDK: a reward video; loadAD reports loaded and cached, showAD reports shown, exposed, complete, reward, closed.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private static final long VALID_MILLIS = 30 * 60 * 1000L;
    private final String mCodeId;
    private final RewardVideoADListener mListener;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private long mExpireAt;
    private boolean mShown;

    public RewardVideoAD(Context context, String codeId, RewardVideoADListener listener) {
        mCodeId = codeId;
        mListener = listener;
    }

    public void loadAD() {
        mShown = false;
        mMain.post(() -> {
            mExpireAt = SystemClock.elapsedRealtime() + VALID_MILLIS;
            mListener.onADLoad();
        });
        mMain.post(mListener::onVideoCached);
    }

    public boolean hasShown() {
        return mShown;
    }

    /** A loaded video stays valid for 30 minutes. */
    public boolean isValid() {
        return mExpireAt > 0 && SystemClock.elapsedRealtime() < mExpireAt;
    }

    /**
     * The GDT SDK reports these events as the user watches and can report onError; this stub posts
     * them all at once, even when nothing was loaded or the video has expired.
     */
    public void showAD() {
        mShown = true;
        Map<String, Object> reward = new HashMap<>();
        reward.put("codeId", mCodeId);
        mMain.post(mListener::onADShow);
        mMain.post(mListener::onADExpose);
        mMain.post(mListener::onVideoComplete);
        mMain.post(() -> mListener.onReward(reward));
        mMain.post(mListener::onADClose);
    }
}
