/*
 * Binding adapters for any View: layout weight, the selected and enabled states with an inverse
 * binding for enabled, drawing order, and property animations switched on by boolean status
 * attributes that share a setDuration attribute. The looping animations (translation, rotate,
 * three-rotate and receive-rotate) go through restart. restart stores the running animator in a
 * view tag under an id for that animation, so a rebind cancels the earlier animator before
 * starting a new one, or only stops it when the status is false. The scale animation plays once
 * and is not tracked.
 */
package com.app.miaoaiwan.home.dialog.binding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.app.miaoaiwan.R;

public class ViewBindingAdapter {
    @BindingAdapter({"weight"})
    public static void setWeight(View view, float context) {
        // Weight exists only on LinearLayout.LayoutParams, so nothing changes for other parents. A
        // detached view has a null parent and fails the instanceof check.
        if (((ViewGroup) view.getParent()) instanceof LinearLayout) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.weight = context;
            // Setting the params again makes the parent lay out with the new weight.
            view.setLayoutParams(lp);
        }
    }


    @BindingAdapter(value = {"android:setSelected"})
    public static void setSelected(View view, boolean selected) {
        if (view.isSelected() != selected) {
            view.setSelected(selected);
        }
    }

    @BindingAdapter(value = {"android:setEnabled"})
    public static void setEnabled(View view, boolean enable) {
        if (view.isEnabled() != enable) {
            view.setEnabled(enable);
        }
    }
    /**
     * Supplies the view's enabled state for two-way binding of setEnabled, and is read when the
     * listener below reports a change.
     */
    @InverseBindingAdapter(
            attribute = "setEnabled",
            event = "enableAttrChanged"
    )
    public static boolean isEnabled(View view){
       return view.isEnabled();
    }

    @BindingAdapter(value = {"enableAttrChanged"}, requireAll = false)
    public static void setEnableListener(View view, InverseBindingListener enableAttrChanged) {
        // The listener fires once each time this adapter runs, not when the enabled state changes
        // later, so the bound value is refreshed only at binding time.
        if (enableAttrChanged != null) {
            enableAttrChanged.onChange();
        }
    }

    @BindingAdapter(value = {"setBringToFront"})
    public static void setBringToFront(View view, boolean toFront) {
        if (toFront) {
            // The view moves to the end of its parent's child order so that it draws above its
            // siblings. False does nothing.
            view.bringToFront();
        }
    }

    @BindingAdapter(value = {"setScaleStatus","setDuration"}, requireAll = true)
    public static void setScaleStatus(View view, boolean setScaleStatus, long setDuration) {
        if (setScaleStatus) {
            AnimatorSet animatorSet = new AnimatorSet();
            // Grows from 20% to full size on both axes together, once per true binding, taking 500
            // ms when the duration is 0 or less. It is not stored in a tag, so a later binding
            // does not cancel it.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1f);
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.setDuration(setDuration > 0 ? setDuration : 500);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.start();
        }
    }

    @BindingAdapter(value = {"setTranslationStatus","setDuration"}, requireAll = true)
    public static void setTranslationStatus(View view, boolean setStatus, long setDuration) {
        // clearAnimation only affects view Animation objects. The ObjectAnimator here is stopped
        // through restart.
        view.clearAnimation();
        if (setStatus) {
            long duration = setDuration > 0 ? setDuration : 300;
            // Translation values are in pixels: each cycle moves the view from its place to 20 px
            // up and 30 px left, then jumps back to the start. The default cycle is 300 ms.
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("translationY", 0, -20), PropertyValuesHolder.ofFloat("translationX", 0, -30));
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setRepeatMode(ValueAnimator.RESTART);
            objectAnimator.setDuration(duration);
            restart(view, R.id.anim_translation, objectAnimator);
        } else {
            restart(view, R.id.anim_translation, null);
        }
    }

    @BindingAdapter(value = {"setRotateStatus","setDuration"},requireAll = true)
    public static void setRotateStatus(View view, boolean setRotateStatus, long setDuration) {
        if (setRotateStatus) {
            // One full turn per cycle; with the 500 ms default that is two turns a second.
            ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation",  0f,360f);
            rotate.setDuration(setDuration > 0 ? setDuration : 500);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setRepeatCount(ValueAnimator.INFINITE);
            rotate.setRepeatMode(ValueAnimator.RESTART);
            restart(view, R.id.anim_rotate, rotate);
        } else {
            restart(view, R.id.anim_rotate, null);
        }
    }

    @BindingAdapter(value = {"setThreeRotate","setDuration"},requireAll = true)
    public static void setThreeRotate(View view, boolean setThreeRotate, long setDuration) {
        if (setThreeRotate) {
            // The five segments between the six keyframes share the duration equally: with the 800
            // ms default, each swing takes 160 ms.
            ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 0f, -10f, 10f, -6f, 6f, 0f);
            rotate.setDuration(setDuration > 0 ? setDuration : 800);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setRepeatCount(ValueAnimator.INFINITE);
            rotate.setRepeatMode(ValueAnimator.RESTART);
            restart(view, R.id.anim_three_rotate, rotate);
        } else {
            restart(view, R.id.anim_three_rotate, null);
        }
    }

    @BindingAdapter(value = {"setReceiveRotate","setDuration"},requireAll = true)
    public static void setReceiveRotate(View view, boolean setReceiveRotate,long setDuration) {
        if (setReceiveRotate) {
            // The view tilts about its bottom-left corner. getHeight() is 0 before layout, so the
            // bottom is taken once the view is laid out.
            view.setPivotX(0);
            view.post(() -> view.setPivotY(view.getHeight()));
            // Each cycle tilts from -8 degrees up to 0 and back to -8, so the wobble repeats
            // smoothly with no jump.
            ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation",  -8f, 0f, -8f);
            rotate.setDuration(setDuration > 0 ? setDuration : 800);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setRepeatCount(ValueAnimator.INFINITE);
            rotate.setRepeatMode(ValueAnimator.RESTART);
            restart(view, R.id.anim_receive_rotate, rotate);
        } else {
            restart(view, R.id.anim_receive_rotate, null);
        }
    }

    /**
     * Starts animator on view under key, after cancelling the one a former binding started there:
     * the infinite animators stop when their status is bound false and do not stack when bound true
     * again. A null animator only cancels.
     */
    private static void restart(View view, int key, Animator animator) {
        Object running = view.getTag(key);
        if (running instanceof Animator) {
            ((Animator) running).cancel();
        }
        // The tag is replaced even when it is null, so a later restart does not cancel an animator
        // that is already stopped. Each animation has its own tag id, so different animations on
        // one view can run together.
        view.setTag(key, animator);
        if (animator != null) {
            animator.start();
        }
    }


}
