// Stand-in for Baidu ad SDK: one feed (express) ad; render() reports rendered and exposed, its view is a plain FrameLayout.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class ExpressResponse {
    private final View mView;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private ExpressInteractionListener mInteractionListener;
    private ExpressDislikeListener mDislikeListener;
    private ExpressCloseListener mCloseListener;
    private Activity mActivity;

    ExpressResponse(Context context) {
        mView = new FrameLayout(context);
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View adView, String reason, int code);

        void onAdRenderSuccess(View adView, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    public interface ExpressCloseListener {
        void onAdClose(ExpressResponse response);
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        mInteractionListener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        mDislikeListener = listener;
    }

    public void setAdCloseListener(ExpressCloseListener listener) {
        mCloseListener = listener;
    }

    /** The Activity that the ad's clicks open pages from. */
    public void bindInteractionActivity(Activity activity) {
        mActivity = activity;
    }

    public void render() {
        ExpressInteractionListener l = mInteractionListener;
        if (l == null) return;
        // Reports success with the empty view's current size, often 0 by 0 before layout, where
        // the Baidu SDK renders ad content into the view.
        mMain.post(() -> l.onAdRenderSuccess(mView, mView.getWidth(), mView.getHeight()));
        mMain.post(l::onAdExposed);
    }

    public View getExpressAdView() {
        return mView;
    }
}
