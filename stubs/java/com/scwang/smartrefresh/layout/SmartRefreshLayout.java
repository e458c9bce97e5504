// Stand-in for SmartRefreshLayout 1.x: pull-down-to-refresh / pull-up-to-load-more wrapper of one content view.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike SmartRefreshLayout, which extends ViewGroup and takes part in nested scrolling, this stub
 * is a FrameLayout that reacts only to raw touch moves it intercepts.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;
    private int[] mPrimaryColors;
    private int mHeaderHeight;
    private int mFooterHeight;
    private boolean mEnableAutoLoadMore = true;
    private boolean mNoMoreData;
    private RefreshState mState = RefreshState.None;
    private float mOffset;
    private float mDownY;
    private int mDragDir; // 1 pulling down, -1 pulling up, 0 none
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    // Loads the next page as soon as the content has been scrolled to its end.
    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = () -> {
        if (mEnableAutoLoadMore && canLoadMore() && mContent != null
                && mContent.canScrollVertically(-1) && !mContent.canScrollVertically(1)) {
            startLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeaderHeight = dp(60);
        mFooterHeight = dp(60);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) mHeader = (RefreshHeader) child;
            else if (child instanceof RefreshFooter) mFooter = (RefreshFooter) child;
            else if (mContent == null) mContent = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mContent == null) {
            for (int i = 0; i < getChildCount() && mContent == null; i++) {
                View child = getChildAt(i);
                if (!(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) mContent = child;
            }
        }
        if (mHeader == null) {
            // Without a creator the stub falls back to ClassicsHeader and ClassicsFooter, whereas
            // SmartRefreshLayout 1.x defaults to BezierRadarHeader and BallPulseFooter.
            mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
        }
        if (mFooter == null) {
            mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
        }
        placePart(mHeader.getView(), mHeaderHeight, Gravity.TOP);
        placePart(mFooter.getView(), mFooterHeight, Gravity.BOTTOM);
        if (mPrimaryColors != null) applyColors();
        moveTo(mOffset);
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    private void placePart(View view, int height, int gravity) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, height, gravity);
        if (view.getParent() == this) view.setLayoutParams(lp);
        else addView(view, lp);
    }

    private void applyColors() {
        if (mHeader != null) mHeader.setPrimaryColors(mPrimaryColors);
        if (mFooter != null) mFooter.setPrimaryColors(mPrimaryColors);
    }

    // Shifts the content by offset px and slides the header in from the top or the footer from the bottom.
    private void moveTo(float offset) {
        mOffset = offset;
        if (mContent != null) mContent.setTranslationY(offset);
        if (mHeader != null) {
            mHeader.getView().setTranslationY(offset - mHeaderHeight);
            mHeader.getView().setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(mFooterHeight + offset);
            mFooter.getView().setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    private void setState(RefreshState state) {
        if (mState == state) return;
        mState = state;
        switch (state) {
            case PullDownToRefresh: case ReleaseToRefresh: case Refreshing: case RefreshFinish:
                if (mHeader != null) mHeader.onStateChanged(state);
                break;
            case PullUpToLoad: case ReleaseToLoad: case Loading: case LoadFinish:
                if (mFooter != null) mFooter.onStateChanged(mNoMoreData ? RefreshState.NoMoreData : state);
                break;
            default:
                break;
        }
    }

    private void animateTo(float target, final RefreshState endState) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(a -> moveTo((Float) a.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled && endState != null) setState(endState);
            }
        });
        mAnimator.start();
    }

    private boolean canRefresh() {
        return mRefreshListener != null && mState == RefreshState.None;
    }

    private boolean canLoadMore() {
        return mLoadMoreListener != null && !mNoMoreData && mState == RefreshState.None;
    }

    private void startRefresh() {
        mNoMoreData = false;
        setState(RefreshState.Refreshing);
        animateTo(mHeaderHeight, null);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateTo(-mFooterHeight, null);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    private int dragDirection(float dy) {
        if (mContent == null) return 0;
        if (dy > mTouchSlop && canRefresh() && !mContent.canScrollVertically(-1)) return 1;
        if (dy < -mTouchSlop && canLoadMore() && !mContent.canScrollVertically(1)) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDir = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragDir = dragDirection(ev.getY() - mDownY);
                if (mDragDir != 0) {
                    mDownY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDir = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDir == 0) {
                    mDragDir = dragDirection(ev.getY() - mDownY);
                    if (mDragDir != 0) mDownY = ev.getY();
                    return true;
                }
                float offset = (ev.getY() - mDownY) * 0.5f;
                if (mDragDir > 0) {
                    moveTo(Math.max(0, offset));
                    setState(mOffset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    moveTo(Math.min(0, offset));
                    setState(-mOffset >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDir != 0) {
                    if (mState == RefreshState.ReleaseToRefresh) startRefresh();
                    else if (mState == RefreshState.ReleaseToLoad) startLoadMore();
                    else animateTo(0, RefreshState.None);
                }
                mDragDir = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        mPrimaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        applyColors();
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = dp(dp);
        if (mHeader != null && mHeader.getView().getParent() == this) placePart(mHeader.getView(), mHeaderHeight, Gravity.TOP);
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            animateTo(0, RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh();
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            animateTo(0, RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        finishLoadMore();
        return this;
    }

    /**
     * The stub ignores success; in SmartRefreshLayout a false value is passed to the footer, which
     * then shows its failure text.
     */
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    /**
     * Here only the flag changes; SmartRefreshLayout also tells the footer, which switches to its
     * no-more-data look.
     */
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }
}
