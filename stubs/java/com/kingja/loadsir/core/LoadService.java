// Stand-in for LoadSir: wraps the registered view in a frame and swaps state views over it.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService<T> {
    private final FrameLayout mLoadLayout;
    private final View mSuccessView;
    private final Context mContext;
    private final Callback.OnReloadListener mOnReloadListener;
    private final List<Class<? extends Callback>> mCallbackTypes;
    private final Map<Class<? extends Callback>, Callback> mCallbacks = new HashMap<>();
    private Callback mCurrent;

    LoadService(Object target, Callback.OnReloadListener onReloadListener,
                List<Class<? extends Callback>> callbackTypes, Class<? extends Callback> defaultCallback) {
        if (target instanceof Activity) {
            ViewGroup content = ((Activity) target).findViewById(android.R.id.content);
            mSuccessView = content.getChildAt(0);
        } else if (target instanceof View) {
            mSuccessView = (View) target;
        } else {
            throw new IllegalArgumentException("LoadSir target must be an Activity or a View: " + target);
        }
        mContext = mSuccessView.getContext();
        mOnReloadListener = onReloadListener;
        mCallbackTypes = callbackTypes;
        mLoadLayout = new FrameLayout(mContext);
        ViewGroup parent = (ViewGroup) mSuccessView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(mSuccessView);
            ViewGroup.LayoutParams lp = mSuccessView.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(mLoadLayout, index, lp);
        }
        mLoadLayout.addView(mSuccessView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (defaultCallback != null && defaultCallback != SuccessCallback.class) showCallback(defaultCallback);
    }

    public void showSuccess() {
        if (mCurrent != null) {
            mCurrent.onDetach();
            mLoadLayout.removeView(mCurrent.getRootView(mLoadLayout));
            mCurrent = null;
        }
        mSuccessView.setVisibility(View.VISIBLE);
    }

    /**
     * This stub switches views on the calling thread, unlike the real LoadSir, which posts the
     * change to the main thread when called from another thread.
     */
    public void showCallback(Class<? extends Callback> callbackType) {
        if (callbackType == SuccessCallback.class) {
            showSuccess();
            return;
        }
        if (!mCallbackTypes.contains(callbackType)) {
            throw new IllegalArgumentException("No Callback (" + callbackType.getSimpleName() + ") is added to LoadSir");
        }
        if (mCurrent != null && mCurrent.getClass() == callbackType) return;
        Callback callback = mCallbacks.get(callbackType);
        if (callback == null) {
            try {
                callback = callbackType.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Callback needs a no-arg constructor: " + callbackType, e);
            }
            callback.setCallback(mContext, mOnReloadListener);
            mCallbacks.put(callbackType, callback);
        }
        showSuccess();
        View view = callback.getRootView(mLoadLayout);
        mLoadLayout.addView(view);
        mSuccessView.setVisibility(callback.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
        mCurrent = callback;
        callback.onAttach(mContext, view);
    }
}
