// Stand-in for Kuaishou ad SDK: every load succeeds and hands back ad objects on the main thread.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * No request is made and onError is never called; the real SDK asks its server for ads and can
 * fail.
 */
public class KsLoadManager {
    private final Handler mMain = new Handler(Looper.getMainLooper());

    KsLoadManager() {
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        KsSplashScreenAd ad = new KsSplashScreenAd();
        mMain.post(() -> listener.onRequestResult(1));
        mMain.post(() -> listener.onSplashScreenAdLoad(ad));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        List<KsFeedAd> ads = new ArrayList<>();
        // Gives at least one ad, even for an adNum of 0.
        for (int i = 0; i < Math.max(1, scene.mAdNum); i++) {
            ads.add(new KsFeedAd(scene.mWidth));
        }
        mMain.post(() -> listener.onFeedAdLoad(ads));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        List<KsInterstitialAd> ads = Collections.singletonList(new KsInterstitialAd());
        mMain.post(() -> listener.onRequestResult(ads.size()));
        mMain.post(() -> listener.onInterstitialAdLoad(ads));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
        mMain.post(() -> listener.onRewardVideoResult(ads));
        mMain.post(() -> listener.onRewardVideoAdLoad(ads));
    }
}
