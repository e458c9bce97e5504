// Stand-in for Skeleton: swaps a view for a placeholder layout (pulsing while shown) until hide() puts it back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class ViewSkeletonScreen {
    private final View mActualView;
    private final int mLayoutRes;
    private final int mDuration;
    private View mSkeletonView;

    private ViewSkeletonScreen(Builder builder) {
        mActualView = builder.mView;
        mLayoutRes = builder.mLayoutRes;
        mDuration = builder.mDuration;
    }

    private void show() {
        ViewGroup parent = (ViewGroup) mActualView.getParent();
        if (parent == null || mLayoutRes == 0) return;
        mSkeletonView = LayoutInflater.from(mActualView.getContext()).inflate(mLayoutRes, parent, false);
        int index = parent.indexOfChild(mActualView);
        ViewGroup.LayoutParams lp = mActualView.getLayoutParams();
        parent.removeView(mActualView);
        parent.addView(mSkeletonView, index, lp);
        // The library draws a shimmer band, tilted by the angle, across the placeholder. This stub
        // fades the placeholder's alpha between 1 and 0.4 instead.
        if (mDuration > 0) {
            AlphaAnimation pulse = new AlphaAnimation(1f, 0.4f);
            pulse.setDuration(mDuration);
            pulse.setRepeatMode(Animation.REVERSE);
            pulse.setRepeatCount(Animation.INFINITE);
            mSkeletonView.startAnimation(pulse);
        }
    }

    public void hide() {
        if (mSkeletonView == null) return;
        mSkeletonView.clearAnimation();
        ViewGroup parent = (ViewGroup) mSkeletonView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(mSkeletonView);
            ViewGroup.LayoutParams lp = mSkeletonView.getLayoutParams();
            parent.removeView(mSkeletonView);
            parent.addView(mActualView, index, lp);
        }
        mSkeletonView = null;
    }

    public static class Builder {
        private final View mView;
        private int mLayoutRes;
        private int mDuration = 1000;
        private int mAngle = 20;

        public Builder(View view) {
            mView = view;
        }

        public Builder load(int skeletonLayoutResID) {
            mLayoutRes = skeletonLayoutResID;
            return this;
        }

        // Pulse period in ms; 0 shows the placeholder still.
        public Builder duration(int duration) {
            mDuration = duration;
            return this;
        }

        // Tilt of the shimmer band; this stand-in pulses instead, so the angle is only kept.
        public Builder angle(int angle) {
            mAngle = angle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
