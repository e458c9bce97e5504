// Stand-in for SmartRefreshLayout 1.x: classic footer (spinner + load-more state text).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Only a spinner and a text line are built here; the library's footer also has an arrow image
 * shown while pulling up, which this stub lacks.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar mProgress;
    private final TextView mTitle;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(dp(20), dp(20));
        lp.rightMargin = dp(10);
        addView(mProgress, lp);
        mTitle = new TextView(context);
        mTitle.setText("上拉加载更多");
        mTitle.setTextSize(16);
        addView(mTitle);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ClassicsFooter setDrawableSize(float dp) {
        LayoutParams lp = (LayoutParams) mProgress.getLayoutParams();
        lp.width = lp.height = dp(dp);
        mProgress.setLayoutParams(lp);
        return this;
    }

    public ClassicsFooter setTextSizeTitle(float sp) {
        mTitle.setTextSize(sp);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) mTitle.setTextColor(colors[1]);
    }

    @Override
    public void onStateChanged(RefreshState state) {
        mProgress.setVisibility(state == RefreshState.Loading ? VISIBLE : GONE);
        switch (state) {
            case PullUpToLoad:
                mTitle.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                mTitle.setText("释放立即加载");
                break;
            case Loading:
                mTitle.setText("正在加载...");
                break;
            case LoadFinish:
                mTitle.setText("加载完成");
                break;
            // The library's RefreshState has no NoMoreData value, because it marks the end through
            // setNoMoreData, so this case exists only in the stub.
            case NoMoreData:
                mTitle.setText("没有更多数据了");
                break;
            default:
                break;
        }
    }
}
