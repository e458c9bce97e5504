/*
 * Shows or hides a floating rank-activity icon for one host screen, based on a server check. A
 * constructor binds the injected presenter, registers for the host's lifecycle and stores the host
 * as mContext. checkView picks a view id for the rank type, creates the float view once, and asks
 * the presenter for the entrance state. The presenter then calls rankEntranceSuc, which wires the
 * click, shows the icon and starts the animation, or hides it. On ON_DESTROY the presenter is
 * unbound and mContext cleared, so later responses are ignored.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.obsarix.common_config.mvp.BaseMvpActivity
import cn.obsarix.common_config.mvp.InjectPresenter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CookieWebviewActivity
import com.app.miaoaiwan.common.config.BaseViewGroupView
import com.app.miaoaiwan.common.widget.float_view.RankActivityFloatView
import com.app.miaoaiwan.my.bean.RankEntranceBean
import com.app.miaoaiwan.my.mvp.contract.RankEntranceContract
import com.app.miaoaiwan.my.mvp.presenter.RankEntrancePresenter

/**
 * 排行榜活动悬浮ICON
 */
class RankActivityIconView : BaseViewGroupView, LifecycleObserver, RankEntranceContract.IRankEntranceView {

    /**
     * Created on the first checkView call and reused afterwards; every method that uses it checks
     * it for null first.
     */
    private var mRankActivityFloatView : RankActivityFloatView? = null

    @InjectPresenter
    private var mRankEntrancePresenter: RankEntrancePresenter? = null

    /**
     * From a fragment this is the fragment's activity, which can be null if the fragment is not
     * attached; rankEntranceSuc then returns without showing anything.
     */
    private var mContext:Context? = null

    constructor(activity: AppCompatActivity) : super() {
        bindPresenter()
        activity.lifecycle.addObserver(this)
        mContext = activity
    }

    constructor(fragment: Fragment) : super() {
        bindPresenter()
        fragment.lifecycle.addObserver(this)
        mContext = fragment.activity
    }

    /**
     * Runs when the host lifecycle reaches ON_DESTROY; clearing mContext makes any late
     * rankEntranceSuc return at its first check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun release() {
        unbindPresenter()
        mContext = null
    }


    /**
     * 隐藏浮窗，结束动效
     */
    fun hideView() {
        // Only the float view is checked, so this expects mContext to still be set, meaning it
        // must be called before ON_DESTROY.
        if (mRankActivityFloatView != null) {
            mRankActivityFloatView!!.show(mContext!!, false)
        }
    }


    /**
     * 展示浮窗
     */
    fun checkView(type: RankType, gameId: String = "") {
        // Each entrance type has its own view id.
        val tempViewId : Int = when(type) {
            RankType.INVITE -> R.id.float_rank_activity_id_1
            RankType.CPL -> R.id.float_rank_activity_id_2
            RankType.EARN -> R.id.float_rank_activity_id_3
            RankType.HOME -> R.id.float_rank_activity_id_4
        }

        if (mRankActivityFloatView == null) {
            mRankActivityFloatView = RankActivityFloatView( tempViewId)
        }

        // 调接口
        mRankEntrancePresenter?.run {
            // The request code is the enum position plus one, so INVITE sends 1 and HOME sends 4,
            // matching the codes listed on RankType.
            rankEntrance( type.ordinal.plus(1), gameId)
        }
    }


    /**
     * 调接口后展示icon
     */
    override fun rankEntranceSuc(data: RankEntranceBean) {
        // A null mContext means the host was destroyed or had no activity, so the response is
        // dropped.
        if (mContext == null) return

        // isShow is compared as the string "1"; any other value, including an empty string, takes
        // the hide branch.
        if (data.isShow == "1") {

            if (mRankActivityFloatView != null) {
                // 设置点击事件
                mRankActivityFloatView!!.mOperateListener = object :
                    RankActivityFloatView.OperateListener {

                    override fun click(view: View) {
                        // The lambda captures this response's url; each successful response
                        // replaces the listener, so a click opens the latest url.
                        CookieWebviewActivity.start(mContext!!, data.url)
                    }
                }

                // 开启动画同时展示
                mRankActivityFloatView!!.show(
                    mContext!!,
                    true,
                    data.icon,
                    data.iconText
                )
                mRankActivityFloatView!!.startAnimator(true)
            }


        } else {
            // Hides the float view first, then runs the hide animation.
            hideView()
            if (mRankActivityFloatView != null) {
                // 开启动画同时隐藏
                mRankActivityFloatView!!.startAnimator(false)
            }
        }
    }

    override fun showContent() {
        // Forwarded only when the host is a BaseMvpActivity; for any other host, or a null
        // context, this does nothing.
        if (mContext is BaseMvpActivity) {
            (mContext as BaseMvpActivity).showContent()
        }
    }

    override fun showLoading(showContent: Boolean) {
        if (mContext is BaseMvpActivity) {
            (mContext as BaseMvpActivity).showLoading(showContent)
        }
    }

    /**
     * 榜单入口:1=邀请榜 2=cpl榜 3=赚钱榜 4=首页
     */
    enum class RankType{
        INVITE, CPL, EARN, HOME
    }
}
