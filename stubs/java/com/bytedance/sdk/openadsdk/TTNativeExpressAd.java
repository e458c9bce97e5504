// Stand-in for Pangle (CSJ) ad SDK: a banner / feed express ad; render() builds a plain view and reports it rendered and shown.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    private static final int INTERACTION_TYPE_BROWSER = 2;
    private final Context mContext;
    private final AdSlot mSlot;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        mContext = context;
        mSlot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(android.view.View view, int type);

        void onAdShow(android.view.View view, int type);

        void onRenderFail(android.view.View view, String msg, int code);

        void onRenderSuccess(android.view.View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeCallback = callback;
    }

    /**
     * This stub builds an empty FrameLayout sized only by the slot height and always reports
     * render success and then a show. The real SDK draws the ad's content and can call
     * onRenderFail.
     */
    public void render() {
        FrameLayout view = new FrameLayout(mContext);
        view.setMinimumHeight(Math.round(mSlot.mExpressHeight * mContext.getResources().getDisplayMetrics().density));
        mMain.post(() -> {
            if (mListener != null) mListener.onRenderSuccess(view, mSlot.mExpressWidth, mSlot.mExpressHeight);
        });
        mMain.post(() -> {
            if (mListener != null) mListener.onAdShow(view, INTERACTION_TYPE_BROWSER);
        });
    }

    public void destroy() {
        mListener = null;
        mDislikeCallback = null;
    }
}
