/*
 * Connects a Fragment or Activity host to the CPA distribute presenter and turns its results into
 * dialogs. Each constructor binds the presenter, resets the sign and video states to "0" and
 * registers with the host lifecycle, so ON_DESTROY unbinds the presenter and drops the context.
 * toDistribute sets the shared NewTabHomeFragment.hasDialog flag, stores the page and states, and
 * calls the presenter. A success opens one of two distribute dialogs. Failure codes 801 to 804
 * lead to a sign popup, a jump to MainActivity, a reward dialog or a lucky-draw view, and codes
 * 802 and unknown codes clear hasDialog at once.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.BaseMvpActivity
import cn.obsarix.common_config.mvp.BaseMvpFragment
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseViewGroupView
import com.app.miaoaiwan.common.dialog.CpaDistributeDialog2
import com.app.miaoaiwan.common.dialog.CpaDistributeDialogRookie
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.cpa.bean.CpaDistributeBean
import com.app.miaoaiwan.cpa.mvp.contract.CpaDistributeContract
import com.app.miaoaiwan.cpa.mvp.presenter.CpaDistributePresenter
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.logcom

import org.json.JSONObject

class DistributeView : BaseViewGroupView, LifecycleObserver, CpaDistributeContract.ICpaDistributeView {

    /**
     * Every use goes through ?., so no request is sent while this is null.
     */
    @InjectPresenter
    private var mCpaDistributePresenter: CpaDistributePresenter? = null

    //激励视频状态
    private lateinit var mIsVideo: String

    //签到状态
    private lateinit var mIsSign: String

    /**
     * This is the activity itself, or the fragment's context at construction time. It is cleared
     * in release, so callbacks that arrive later find null.
     */
    internal var mContext: Context? = null

    private var mSignPopView: SignPopView? = null

    /**
     * This is the page index passed to whichever distribute dialog opens on success.
     */
    private var mDefaultIndex = 0

    /**
     * If the fragment has no context yet, mContext stays null. The 801 to 803 branches then show
     * nothing, and a success throws on mContext!!.
     */
    constructor(fragment: Fragment) {
        bindPresenter()
        mIsSign = "0"
        mIsVideo = "0"
        fragment.lifecycle.addObserver(this)
        if (fragment.context != null) {
            mContext = fragment.context
        }
    }

    constructor(activity: AppCompatActivity) {
        bindPresenter()
        mIsSign = "0"
        mIsVideo = "0"
        activity.lifecycle.addObserver(this)
        mContext = activity
    }

    /**
     * This runs when the host is destroyed. Clearing the context and the popup keeps them from
     * being held past that point.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun release() {
        unbindPresenter()
        mContext = null
        mSignPopView = null
    }

    //请求分发数据，defaultIndex为弹窗默认页
    fun toDistribute(defaultIndex: Int = 0, isSign: String = "0",isVideo: String = "0") {
        //把弹窗的状态改变
        NewTabHomeFragment.hasDialog = true
        // The values are kept in fields because the answer arrives later through cpaDistributeSuc
        // or cpaDistributeFail.
        mDefaultIndex = defaultIndex
        mIsSign = isSign
        mIsVideo = isVideo
        mCpaDistributePresenter?.cpaDistribute("1",mIsSign,mIsVideo)
    }

    override fun cpaDistributeSuc(data: CpaDistributeBean) {
        // The server's sign state replaces the requested one, while the video state stays as it
        // was requested.
        mIsSign =  data.isSign
        logcom("cpaDistributeSuc:hasDialog->${NewTabHomeFragment.hasDialog}")
        // An empty red packet list opens CpaDistributeDialog2. A list holding, for example, three
        // packets opens the rookie dialog instead.
        if (data.redPacketData.list.isEmpty() ) {
            val dialog = CpaDistributeDialog2.newInstance(mDefaultIndex, mIsSign,mIsVideo, data)
            dialog.show(mContext!!)
        } else {
            val dialog =
                CpaDistributeDialogRookie.newInsatance(mDefaultIndex, mIsSign,mIsVideo, data)
            dialog.show(mContext!!)
        }
    }
    override fun cpaDistributeFail(code: Int?, message: String?) {
        when (code) {
            801 -> { //弹出签到弹窗
                if (mContext!=null){
                    // The popup is built once and reused for later 801 results. The cast requires
                    // the context to be an AppCompatActivity.
                    if (mSignPopView == null)
                        mSignPopView = SignPopView(mContext as AppCompatActivity)
                    mSignPopView?.showSignDialog()
                }
            }
            802 -> {
                //把弹窗的状态改变
                NewTabHomeFragment.hasDialog = false
                if (mContext != null){
                    MainActivity.start(mContext!!, 0)
                }
            }
            803 -> {  //解析奖励信息并弹出奖励弹窗

                var baseRewardMoney = ""
                var afterExpandMoney = ""
                var location = ""
                var isForce = ""
                // The message is parsed only when it begins like a JSON object; otherwise every
                // field stays empty. optString gives "" for missing keys. For example,
                // {"baseRewardMoney":"1.5","afterExpandMoney":"3","isForce":"1"} shows "3", shows
                // a struck-through "原1.5元", and hides the close icon.
                if (!message.isNullOrEmpty() && message.startsWith("{")){
                    val jsonObj = JSONObject(message)
                    baseRewardMoney = jsonObj.optString("baseRewardMoney") ?: ""
                    afterExpandMoney = jsonObj.optString("afterExpandMoney") ?: ""
                    isForce = jsonObj.optString("isForce") ?: ""
                    val extendDataObj = jsonObj.optJSONObject("extendData")
                    extendDataObj?.let{
                        location = it.optString("location") ?: ""
                    }
                }
                // Only isForce "1" blocks closing. Any other value, including empty, lets the user
                // close the dialog.
                val canClose = isForce != "1" //是否可关闭弹窗
                if (mContext!=null){
                    // The dismiss listener clears hasDialog however the dialog is closed.
                    val dialog: AlertDialog? = SimpleDialogUtil.create(mContext!!,null,null,null,null, R.layout.dialog_sign_extend, DialogInterface.OnDismissListener {
                        NewTabHomeFragment.hasDialog = false
                    },canClose)
                    dialog?.let {
                        val tv_reward: TextView? = it.getView(com.app.miaoaiwanplus.R.id.tv_reward)
                        val tvInnerRemark: TextView? = it.getView(R.id.tv_inner_remark)
                        val tvConfirm: TextView? = it.getView(com.app.miaoaiwanplus.R.id.tv_confirm)
                        val iv_close: ImageView? = it.getView(com.app.miaoaiwanplus.R.id.iv_close)
                        if (!canClose) iv_close?.gone()
                        tv_reward?.text = afterExpandMoney
                        // OR-ing in the strike-through flag keeps the paint's other flags.
                        tvInnerRemark?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                        tvInnerRemark?.text = "原${baseRewardMoney}元"
                        tvConfirm?.setOnSingleClickListener(object : OnSingleClickListener{
                            override fun onSingleClick(v: View) {
                                it.dismiss()
                                //把弹窗的状态改变
                                NewTabHomeFragment.hasDialog = false
                                // The confirm button closes the dialog first, then opens the SDK
                                // with the location parsed from extendData, which may be empty.
                                ThirdGameUtil.jumpToSdk(mContext!!,"13", location = location, sourceId = "0")
                            }
                        })
                        iv_close?.setOnSingleClickListener(object : OnSingleClickListener{
                            override fun onSingleClick(v: View) {
                                it.dismiss()
                                NewTabHomeFragment.hasDialog = false
                            }
                        })
                        it.show()
                    }
                }
            }
            804-> {

                var luckDialogView: LuckDialogView? = null
                mContext.let {
                    if (it is Fragment) {
                        luckDialogView =  LuckDialogView(it)
                    } else if (it is AppCompatActivity) {
                        luckDialogView =  LuckDialogView(it)
                    }
                }
                // toCarveUp runs only when a view was built for the host. Otherwise code 804 does
                // nothing and hasDialog stays set.
                luckDialogView?.toCarveUp()
            }
            else -> { //把弹窗的状态改变
                NewTabHomeFragment.hasDialog = false
            }
        }
    }

    /**
     * The call is forwarded only to base MVP hosts; any other host ignores it.
     */
    override fun showContent() {
        if (mContext is BaseMvpActivity) (mContext as BaseMvpActivity).showContent()
        else if (mContext is BaseMvpFragment) (mContext as BaseMvpFragment).showContent()
    }

    override fun showLoading(showContent: Boolean) {
        if (mContext is BaseMvpActivity) (mContext as BaseMvpActivity).showLoading(showContent)
        else if (mContext is BaseMvpFragment) (mContext as BaseMvpFragment).showLoading(showContent)
    }
}
