package com.app.miaoaiwan.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws itself and its children in grayscale. Drawing goes through an offscreen layer whose paint
 * removes all color saturation.
 */
public class GrayFrameLayout extends FrameLayout {

    private Paint mPaint = new Paint();

    public GrayFrameLayout(Context context, AttributeSet attrset) {
        super(context, attrset);

        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f); // 0 means grayscale
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);

        mPaint.setColorFilter(cf);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Create offscreen buffer

        // ALL_SAVE_FLAG is the five per-layer flags together, the only one the SDK keeps since API 28.
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);

        // Render child views

        super.dispatchDraw(canvas);

        // Restore to draw saved layer

        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        // Each saveLayer must be paired with a restore. The layer is composited through mPaint
        // only on restore, so the filter affects everything super.draw produced.
        // ALL_SAVE_FLAG is the five per-layer flags together, the only one the SDK keeps since API 28.
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);

        super.draw(canvas);

        canvas.restore();
    }
}
