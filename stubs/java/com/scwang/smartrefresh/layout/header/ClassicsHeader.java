// Stand-in for SmartRefreshLayout 1.x: classic header (spinner + state text + optional last-update time).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * There is no arrow image here, so setDrawableArrowSize resizes the spinner; the library's header
 * has a separate arrow shown while pulling.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    public static String REFRESH_HEADER_SECONDARY = "释放进入二楼";
    public static String REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm";

    private final ProgressBar mProgress;
    private final TextView mTitle;
    private final TextView mLastTime;
    private boolean mEnableLastTime = true;
    private Date mLastUpdate;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(dp(20), dp(20)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitle = new TextView(context);
        mTitle.setText(REFRESH_HEADER_PULLING);
        mTitle.setTextSize(16);
        mLastTime = new TextView(context);
        mLastTime.setTextSize(12);
        mLastTime.setVisibility(GONE);
        texts.addView(mTitle);
        texts.addView(mLastTime);
        addView(texts);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ClassicsHeader setDrawableMarginRight(float dp) {
        LayoutParams lp = (LayoutParams) mProgress.getLayoutParams();
        lp.rightMargin = dp(dp);
        mProgress.setLayoutParams(lp);
        return this;
    }

    public ClassicsHeader setDrawableArrowSize(float dp) {
        LayoutParams lp = (LayoutParams) mProgress.getLayoutParams();
        lp.width = lp.height = dp(dp);
        mProgress.setLayoutParams(lp);
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        mLastTime.setVisibility(enable && mLastUpdate != null ? VISIBLE : GONE);
        return this;
    }

    public ClassicsHeader setTextSizeTitle(float sp) {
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
        if (colors.length > 1) {
            mTitle.setTextColor(colors[1]);
            mLastTime.setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(RefreshState state) {
        mProgress.setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        switch (state) {
            case PullDownToRefresh:
                mTitle.setText(REFRESH_HEADER_PULLING);
                break;
            case ReleaseToRefresh:
                mTitle.setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                mTitle.setText(REFRESH_HEADER_REFRESHING);
                break;
            case RefreshFinish:
                mTitle.setText(REFRESH_HEADER_FINISH);
                // The last-update time lives only in this view, so the line stays hidden until its
                // first finished refresh; the library loads and saves that time in
                // SharedPreferences.
                mLastUpdate = new Date();
                String text;
                try {
                    text = new SimpleDateFormat(REFRESH_HEADER_UPDATE.trim(), Locale.getDefault()).format(mLastUpdate);
                } catch (IllegalArgumentException e) {
                    text = REFRESH_HEADER_UPDATE;
                }
                mLastTime.setText(text);
                setEnableLastTime(mEnableLastTime);
                break;
            default:
                break;
        }
    }
}
