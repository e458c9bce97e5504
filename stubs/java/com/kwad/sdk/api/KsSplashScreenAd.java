// Stand-in for Kuaishou ad SDK: a splash ad; getView returns a plain view and reports show start, then show end.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class KsSplashScreenAd {

    KsSplashScreenAd() {
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onAdShowStart);
        main.post(listener::onAdShowEnd);
        return new FrameLayout(context);
    }
}
