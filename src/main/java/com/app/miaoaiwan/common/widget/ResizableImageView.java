/*
 * Makes an image view's height follow its drawable's aspect ratio at the width the parent offers.
 * With no drawable, or one with no positive intrinsic width, it measures like a normal ImageView.
 */
package com.app.miaoaiwan.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null && d.getIntrinsicWidth() > 0) {
            // Height follows the drawable's aspect ratio, rounded up
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // For example, width 300 with a 400x300 drawable gives ceil(300*300/400) = 225. The
            // check above prevents division by zero.
            int height = (int) Math.ceil((float) width *
                    (float) d.getIntrinsicHeight() /
                    (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
