// Stand-in for LoadSir: one page state (loading / empty / error ...) given by a layout the subclass names.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {
    private View mRootView;
    private Context mContext;
    private OnReloadListener mOnReloadListener;

    public Callback() {
    }

    // Called by LoadService with the host context and the retry listener of the page.
    public void setCallback(Context context, OnReloadListener onReloadListener) {
        mContext = context;
        mOnReloadListener = onReloadListener;
    }

    // The state's view, built once: onBuildView, else the layout of onCreateView. A tap retries.
    public View getRootView(ViewGroup parent) {
        if (mRootView == null) {
            View view = onBuildView(mContext);
            if (view == null) view = LayoutInflater.from(mContext).inflate(onCreateView(), parent, false);
            view.setOnClickListener(v -> {
                if (onReloadEvent(mContext, mRootView)) return;
                if (mOnReloadListener != null) mOnReloadListener.onReload(v);
            });
            mRootView = view;
        }
        return mRootView;
    }

    protected View onBuildView(Context context) {
        return null;
    }

    // true keeps the page from being told about the tap.
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    // true leaves the content visible under this state's view.
    public boolean getSuccessVisible() {
        return false;
    }

    protected abstract int onCreateView();

    public void onAttach(Context context, View view) {
    }

    public void onDetach() {
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
