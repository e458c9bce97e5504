// Stand-in for Pangle (CSJ) ad SDK: every load succeeds and hands back ad objects on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub each load ignores the slot's code id and never fails, with results posted to the
 * main thread. The real SDK fetches ads over the network and can report failure through onError or
 * onSplashLoadFail.
 */
public class TTAdNative {
    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    /**
     * The timeout is ignored here, and load and render success are always posted back to back.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        CSJSplashAd ad = new CSJSplashAd();
        mMain.post(() -> listener.onSplashLoadSuccess(ad));
        mMain.post(() -> listener.onSplashRenderSuccess(ad));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        List<TTNativeExpressAd> ads = new ArrayList<>();
        // The list always holds max(1, adCount) blank ads, so an adCount of 0 still gives one.
        for (int i = 0; i < Math.max(1, slot.mAdCount); i++) {
            ads.add(new TTNativeExpressAd(mContext, slot));
        }
        mMain.post(() -> listener.onNativeExpressAdLoad(ads));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        mMain.post(() -> listener.onFullScreenVideoAdLoad(ad));
        mMain.post(listener::onFullScreenVideoCached);
        mMain.post(() -> listener.onFullScreenVideoCached(ad));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTRewardVideoAd ad = new TTRewardVideoAd();
        mMain.post(() -> listener.onRewardVideoAdLoad(ad));
        mMain.post(listener::onRewardVideoCached);
        mMain.post(() -> listener.onRewardVideoCached(ad));
    }
}
