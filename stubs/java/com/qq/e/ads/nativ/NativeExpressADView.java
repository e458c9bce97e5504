// Stand-in for Tencent GDT ad SDK: a plain view holding one express ad; render() reports rendered, then exposed.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener mListener;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        mListener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(
                size.mWidth == ADSize.FULL_WIDTH ? ViewGroup.LayoutParams.MATCH_PARENT : Math.round(size.mWidth * dp()),
                size.mHeight == ADSize.AUTO_HEIGHT ? ViewGroup.LayoutParams.WRAP_CONTENT : Math.round(size.mHeight * dp())));
    }

    private float dp() {
        return getResources().getDisplayMetrics().density;
    }

    public void render() {
        mMain.post(() -> mListener.onRenderSuccess(this));
        mMain.post(() -> mListener.onADExposure(this));
    }

    /** Drops the events still due; the view stays where the caller put it. */
    public void destroy() {
        mMain.removeCallbacksAndMessages(null);
    }
}
