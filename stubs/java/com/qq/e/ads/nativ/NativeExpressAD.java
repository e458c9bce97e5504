// Stand-in for Tencent GDT ad SDK: loads express (feed) ads; each comes back as a plain NativeExpressADView.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context mContext;
    private final ADSize mSize;
    private final NativeExpressADListener mListener;
    private VideoOption mVideoOption;

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> ads);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }

    public NativeExpressAD(Context context, ADSize size, String codeId, NativeExpressADListener listener) {
        mContext = context;
        mSize = size;
        mListener = listener;
    }

    public void setVideoOption(VideoOption option) {
        mVideoOption = option;
    }

    /**
     * Unlike the GDT SDK, which requests ads over the network and can report onNoAD, this stub
     * always delivers max(1, count) plain views and never reads the video option.
     */
    public void loadAD(int count) {
        List<NativeExpressADView> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            ads.add(new NativeExpressADView(mContext, mSize, mListener));
        }
        new Handler(Looper.getMainLooper()).post(() -> mListener.onADLoaded(ads));
    }
}
