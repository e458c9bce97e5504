// Stand-in for PinnedSectionItemDecoration: keeps the current section's header row (items of one view type) drawn at the top of a RecyclerView, with taps.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHeaderType;
    private final int mDividerId;
    private final boolean mEnableDivider;
    private final int[] mClickIds;
    private final boolean mDisableHeaderClick;
    private final OnHeaderClickListener mClickListener;

    private RecyclerView mParent;
    private RecyclerView.ViewHolder mHeaderHolder;
    private int mHeaderPosition = RecyclerView.NO_POSITION;
    private int mHeaderTop;
    private Drawable mDivider;

    private PinnedHeaderItemDecoration(Builder builder) {
        mHeaderType = builder.mHeaderType;
        mDividerId = builder.mDividerId;
        mEnableDivider = builder.mEnableDivider;
        mClickIds = builder.mClickIds;
        mDisableHeaderClick = builder.mDisableHeaderClick;
        mClickListener = builder.mClickListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        attach(parent);
        RecyclerView.Adapter adapter = parent.getAdapter();
        mHeaderPosition = RecyclerView.NO_POSITION;
        if (adapter == null || parent.getChildCount() == 0) return;
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int position = first;
        while (position >= 0 && adapter.getItemViewType(position) != mHeaderType) position--;
        if (position < 0) return;
        if (mHeaderHolder == null) mHeaderHolder = adapter.createViewHolder(parent, mHeaderType);
        adapter.onBindViewHolder(mHeaderHolder, position);
        View header = mHeaderHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        // The next section's header pushes the pinned one up as it arrives.
        int top = parent.getPaddingTop();
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPos = parent.getChildAdapterPosition(child);
            if (childPos > position && childPos != RecyclerView.NO_POSITION && adapter.getItemViewType(childPos) == mHeaderType) {
                top = Math.min(top, child.getTop() - header.getMeasuredHeight());
                break;
            }
        }
        mHeaderPosition = position;
        mHeaderTop = top;
        c.save();
        c.translate(parent.getPaddingLeft(), top);
        header.draw(c);
        c.restore();
        if (mEnableDivider && mDividerId != 0) {
            if (mDivider == null) mDivider = ContextCompat.getDrawable(parent.getContext(), mDividerId);
            if (mDivider != null) {
                int bottom = top + header.getMeasuredHeight();
                mDivider.setBounds(parent.getPaddingLeft(), bottom, parent.getPaddingLeft() + width, bottom + mDivider.getIntrinsicHeight());
                mDivider.draw(c);
            }
        }
    }

    private void attach(RecyclerView parent) {
        if (mParent == parent) return;
        mParent = parent;
        final GestureDetector detector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return handleTap(e.getX(), e.getY());
            }
        });
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                return isOnHeader(e.getX(), e.getY()) && detector.onTouchEvent(e);
            }
        });
    }

    private boolean isOnHeader(float x, float y) {
        if (mHeaderHolder == null || mHeaderPosition == RecyclerView.NO_POSITION) return false;
        float localY = y - mHeaderTop;
        return localY >= 0 && localY < mHeaderHolder.itemView.getHeight();
    }

    private boolean handleTap(float x, float y) {
        if (!isOnHeader(x, y) || mClickListener == null) return false;
        View header = mHeaderHolder.itemView;
        int localX = (int) (x - mParent.getPaddingLeft());
        int localY = (int) (y - mHeaderTop);
        if (mClickIds != null) {
            for (int id : mClickIds) {
                View target = header.findViewById(id);
                if (target != null && target.getVisibility() == View.VISIBLE && boundsInHeader(header, target).contains(localX, localY)) {
                    mClickListener.onHeaderClick(target, id, mHeaderPosition);
                    return true;
                }
            }
        }
        if (mDisableHeaderClick) return false;
        mClickListener.onHeaderClick(header, -1, mHeaderPosition);
        return true;
    }

    private static Rect boundsInHeader(View header, View target) {
        Rect rect = new Rect(0, 0, target.getWidth(), target.getHeight());
        View v = target;
        while (v != header && v != null) {
            rect.offset(v.getLeft(), v.getTop());
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return rect;
    }

    public static class Builder {
        private final int mHeaderType;
        private int mDividerId;
        private boolean mEnableDivider;
        private int[] mClickIds;
        private boolean mDisableHeaderClick;
        private OnHeaderClickListener mClickListener;

        // pinnedHeaderType: the adapter view type of the header rows.
        public Builder(int pinnedHeaderType) {
            mHeaderType = pinnedHeaderType;
        }

        public Builder setDividerId(int dividerId) {
            mDividerId = dividerId;
            return this;
        }

        public Builder enableDivider(boolean enableDivider) {
            mEnableDivider = enableDivider;
            return this;
        }

        public Builder setClickIds(int... clickIds) {
            mClickIds = clickIds;
            return this;
        }

        public Builder disableHeaderClick(boolean disableHeaderClick) {
            mDisableHeaderClick = disableHeaderClick;
            return this;
        }

        public Builder setHeaderClickListener(OnHeaderClickListener headerClickListener) {
            mClickListener = headerClickListener;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}

