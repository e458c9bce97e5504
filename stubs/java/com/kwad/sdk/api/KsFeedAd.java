// Stand-in for Kuaishou ad SDK: a feed ad; getFeedView returns one plain view and reports it shown.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class KsFeedAd {
    private final int mWidth;
    private KsAdVideoPlayConfig mVideoPlayConfig;
    private AdInteractionListener mListener;
    private View mView;

    KsFeedAd(int width) {
        mWidth = width;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
        mVideoPlayConfig = config;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    /** The same view on every call; it reports shown the first time it is made. */
    public View getFeedView(Context context) {
        if (mView == null) {
            mView = new FrameLayout(context);
            mView.setLayoutParams(new ViewGroup.LayoutParams(
                    mWidth > 0 ? mWidth : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mListener != null) mListener.onAdShow();
            });
        }
        return mView;
    }
}
