/*
 * Builds and runs a lifecycle-bound red-packet reward dialog. toCarveUp asks the carve-up
 * presenter for data, carveUpPopSuc receives it and opens the dialog through showRewardSucDialog,
 * and updateUi sets up the dialog for whichever list item is marked current. Type "1" items move
 * the current marker to the next item on each click. The adapter's animatorEnd callback then
 * re-runs updateUi when an unopened type "2" item is current, or otherwise shows the closing
 * prompt. A type "2" item spends a ticket through the use-ticket presenter and counts the returned
 * amount up before the final click. Every dismiss call here clears hasShow, calls
 * setHasDialog(false) and notifies mResultListener, and the host's destroy event unbinds both
 * presenters.
 */
package com.app.miaoaiwan.common.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.BaseMvpActivity
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseViewGroupView
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.my.bean.UseTicketBean
import com.app.miaoaiwan.my.mvp.contract.UseTicketContract
import com.app.miaoaiwan.my.mvp.presenter.UseTicketPresenter
import com.app.miaoaiwan.sign.adapter.RookieRewardAdapter
import com.app.miaoaiwan.sign.bean.ReadPacketData
import com.app.miaoaiwan.sign.mvp.contract.CarveUpPopContract
import com.app.miaoaiwan.sign.mvp.presenter.CarveUpPopPresenter
import com.app.miaoaiwan.util.ActivityUtil
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.invisible
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible

/**
 * Implements both presenter view contracts, so results come back through carveUpPopSuc,
 * useTicketSuc, showContent and showLoading.
 */
class LuckDialogView : BaseViewGroupView, LifecycleObserver, UseTicketContract.IUseTicketView, CarveUpPopContract.ICarveUpPopView {

    /**
     * Host context: it stays null when a fragment has no context at construction and is cleared on
     * destroy, which is why the jump handlers fall back to the top activity.
     */
    private var mContext: Context? = null
    /**
     * Blocks a second dialog while one is up; it is set before the dialog is built and cleared on
     * each close path.
     */
    private var hasShow = false
    /**
     * Debounce flag shared by the adapter's animatorEnd handler and the count-up animation's end
     * listener; once set, repeat callbacks within about 1000 ms are ignored.
     */
    private var isEnd = false

    @InjectPresenter
    private var mUseTicketPresenter: UseTicketPresenter? = null

    @InjectPresenter
    private var mCarveUpPopPresenter: CarveUpPopPresenter? = null

    /**
     * Notified after the dialog closes through the close icon or any jump action.
     */
    var mResultListener: ResultListener? = null

    /**
     * Observing the fragment's lifecycle makes release run on its destroy event.
     */
    constructor(fragment: Fragment) {
        bindPresenter()
        fragment.lifecycle.addObserver(this)
        if (fragment.context != null) {
            mContext = fragment.context!!
        }
    }

    /**
     * The activity itself is the context, so mContext is set from the start here.
     */
    constructor(activity: AppCompatActivity) {
        bindPresenter()
        activity.lifecycle.addObserver(this)
        mContext = activity
    }

    /**
     * 释放资源
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun release() {
        // Dropping the context after unbinding keeps no reference to the destroyed host.
        unbindPresenter()
        mContext = null
    }

    /**
     * The response arrives asynchronously in carveUpPopSuc, which decides whether to open the
     * dialog.
     */
    fun toCarveUp() {
        mCarveUpPopPresenter?.carveUpPop()
    }

    /**
     * 红包返回弹窗
     */
    fun showRewardSucDialog(data: ReadPacketData, forReward: Boolean) {
        // A call while a dialog is already open is ignored instead of stacking a second one.
        if (hasShow) {
            return
        }
        hasShow = true
        // Outside touches do not cancel this dialog; the close icon and operate button handlers
        // below close it.
        val dialog = SimpleDialogUtil.create(mContext!!, layoutRes = R.layout.dialog_cpa_reward_suc, canceledOnTouchOutside = false)
        if (dialog != null) {
            val tvTitle = dialog.getView<TextView>(R.id.tv_title)
            val tvBottomTip = dialog.getView<TextView>(R.id.tv_bottom_tip)
            val tvReward = dialog.getView<TextView>(R.id.tv_reward)
            val tvCountTime = dialog.getView<CountTimeTextView>(R.id.tv_count_time)
            val rvReward = dialog.getView<RecyclerView>(R.id.rv_bag)
            val llBg1 = dialog.getView<ViewGroup>(R.id.ll_bg1)
            val llOperate = dialog.getView<ViewGroup>(R.id.ll_operate)
            val clBag = dialog.getView<ViewGroup>(R.id.cl_bag)
            val llTicket = dialog.getView<ViewGroup>(R.id.ll_ticket)
            val tvConfirm = dialog.getView<TextView>(R.id.tv_confirm)
            val tvDesc = dialog.getView<TextView>(R.id.tv_desc)
            val tvPrepare = dialog.getView<TextView>(R.id.tv_prepare)
            val ivClose = dialog.getView<ImageView>(R.id.iv_close)
            val pb = dialog.getView<ProgressBar>(R.id.pb)
            val tvBottomTitle = dialog.getView<TextView>(R.id.tv_bottom_title)
            tvTitle?.text = data.title.toHtml()
            if (tvCountTime != null) {
                // A positive expireTime shows a countdown of that many seconds; zero or less hides
                // the view, though the timer is still configured and started below.
                if (data.expireTime > 0) {
                    dialog.findViewById<CountTimeTextView>(R.id.tv_count_time).visible()
                    tvCountTime.setTotalSec(data.expireTime)
                } else {
                    dialog.findViewById<CountTimeTextView>(R.id.tv_count_time).invisible()
                }
                // When the countdown ends, only the timer view is marked expired and hidden; the
                // dialog stays open.
                tvCountTime.setResultListener(object : CountTimeTextView.ResultListener {
                    override fun handlerResult() {
                        dialog.findViewById<CountTimeTextView>(R.id.tv_count_time).text = "已失效"
                        dialog.findViewById<CountTimeTextView>(R.id.tv_count_time).invisible()
                    }
                })
                tvCountTime.setKindFormat(13)
                tvCountTime.start()
            }
            ivClose?.setOnClickListener {
                NewTabHomeFragment.setHasDialog(false)
                dialog.dismiss()
                hasShow = false
                mResultListener?.result()
            }
            val list = data.list
            // With forReward, each current item is shown as already opened, its title becoming the
            // bold, enlarged amount plus the yuan unit, e.g. rewardMoney "5.00" gives
            // "<b><big>5.00</big></b>元"; carveUpPopSuc passes false.
            if (forReward) {
                for (redPacketList in list) {
                    if (redPacketList.isCurrent == "1") {
                        redPacketList.title = "<b><big>" + redPacketList.rewardMoney + "</big></b>" + "元"
                        redPacketList.status = "1"
                        redPacketList.statusText = "已拆"
                    }
                }
            }
            // The adapter gets the same list objects, so field changes made in the click handlers
            // appear once notifyItemChanged is called.
            val rookieRewardAdapter = RookieRewardAdapter(mContext!!, list)
            rvReward?.adapter = rookieRewardAdapter
            rookieRewardAdapter.mOperateListener = object : RookieRewardAdapter.OperateListener {
                override fun animatorEnd() {
                    // Ignores repeat callbacks until the 1000 ms reset posted at the end of this
                    // handler.
                    if (isEnd) {
                        return
                    }
                    isEnd = true
                    // Current type "2" items still at status "0" mean the ticket step is next.
                    val listTicket = list.filter {
                        it.isCurrent == "1" && it.type == "2" && it.status == "0"
                    }
                    // Unlike updateUi, which stops at the first match, this loop keeps the last
                    // current index and clears every item's change marker along the way.
                    var currentInex = 0
                    list.forEachIndexed { index, redPacketList ->
                        redPacketList.change = ""
                        if (redPacketList.isCurrent == "1") {
                            currentInex = index
                        }
                    }
                    // Brings the item before the current one into view, e.g. current index 3
                    // scrolls to position 2, while index 0 leaves the list as it is.
                    if (currentInex - 1 >= 0) {
                        (rvReward?.layoutManager as LinearLayoutManager).scrollToPosition(currentInex - 1)
                    }
                    // Reconfigures the dialog for the ticket step using the same views and
                    // adapter.
                    if (!listTicket.isNullOrEmpty()) {
                        updateUi(
                            dialog, list, tvReward, rvReward, tvBottomTitle, data, tvDesc, tvConfirm,
                            clBag, llTicket, llBg1, llOperate, rookieRewardAdapter, pb, tvBottomTip, tvPrepare
                        )
                    } else {
                        // No ticket step remains, so the bag and ticket panels give way to the
                        // closing prompt.
                        clBag?.gone()
                        llTicket?.gone()
                        tvPrepare?.visible()
                        when {
                            // If the item just before the current one is a ticket item, the user
                            // must tap to jump; otherwise the jump runs by itself after 1500 ms.
                            // With currentInex 0, getOrNull(-1) returns null, so the automatic
                            // branch is taken.
                            list.getOrNull(currentInex - 1)?.type == "2" -> {
                                llOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                                    override fun onSingleClick(v: View) {
                                        if (mContext != null) {
                                            ThirdGameUtil.jumpToSdk(mContext!!, "-7")
                                        } else if (ActivityUtil.getTopActivity() != null) {
                                            ThirdGameUtil.jumpToSdk(ActivityUtil.getTopActivity()!!, "-7")

                                        }
                                        mResultListener?.result()
                                        NewTabHomeFragment.setHasDialog(false)
                                        dialog.dismiss()
                                        hasShow = false
                                    }
                                })
                            }

                            else -> {
                                // The button stays disabled through the 1500 ms delay so it cannot
                                // fire twice, and it is re-enabled when the delayed jump runs.
                                tvConfirm?.text = "打开中..."
                                llOperate?.isEnabled = false
                                rvReward?.postDelayed({
                                    if (mContext != null) {
                                        ThirdGameUtil.jumpToSdk(mContext!!, "-7")
                                    } else if (ActivityUtil.getTopActivity() != null) {
                                        ThirdGameUtil.jumpToSdk(ActivityUtil.getTopActivity()!!, "-7")
                                    }
                                    llOperate?.isEnabled = true
                                    mResultListener?.result()
                                    NewTabHomeFragment.setHasDialog(false)
                                    dialog.dismiss()
                                    hasShow = false
                                }, 1500)
                            }
                        }
                    }
                    // Resets the debounce so a later item change can run this handler again.
                    rvReward?.postDelayed({
                        isEnd = false
                    }, 1000)
                }
            }
            // Initial layout for the item currently marked current, applied before the dialog is
            // shown.
            updateUi(
                dialog, list, tvReward, rvReward, tvBottomTitle, data, tvDesc, tvConfirm, clBag, llTicket, llBg1,
                llOperate, rookieRewardAdapter, pb, tvBottomTip, tvPrepare
            )
            dialog.show()
        }
    }

    /**
     * 根据当前红包类型刷新弹窗内容
     */
    fun updateUi(
        dialog: AlertDialog, list: List<ReadPacketData.RedPacketList>, tvReward: TextView?,
        rvReward: RecyclerView?, tvBottomTitle: TextView?, data: ReadPacketData, tvDesc: TextView?,
        tvConfirm: TextView?, clBag: ViewGroup?, llTicket: ViewGroup?, llBg1: ViewGroup?,
        llOperate: ViewGroup?, rookieRewardAdapter: RookieRewardAdapter, pb: ProgressBar?, tvBottomTip: TextView?,
        tvPrepare: TextView?
    ) {
        // Uses the first item with isCurrent "1". If none is current, currentIndex stays 0 and
        // typeCurrent stays empty: the reward text shows the first item's money and neither branch
        // below sets a button action.
        var currentIndex = 0
        var typeCurrent = ""
        // An empty list leaves the views untouched; carveUpPopSuc already skips empty lists.
        if (list.isNullOrEmpty()) {
            return
        }
        for ((index, redPacketList) in list.withIndex()) {
            if (redPacketList.isCurrent == "1") {
                typeCurrent = redPacketList.type
                currentIndex = index
                break
            }
        }
        tvReward?.text = list[currentIndex].rewardMoney
        if (currentIndex - 1 >= 0) {
            (rvReward?.layoutManager as LinearLayoutManager).scrollToPosition(currentIndex - 1)
        }
        when (typeCurrent) {
            "1" -> {
                // Plain red-packet step: the texts come from rewardData, and the bag panel is
                // shown with this step's backgrounds and title colour.
                tvBottomTitle?.text = data.rewardData.title
                tvDesc?.text = data.rewardData.markWords
                tvConfirm?.text = data.rewardData.btnText
                clBag?.visible()
                llTicket?.gone()
                tvPrepare?.gone()
                llBg1?.setBackgroundResource(R.drawable.rec_fffcf5_8)
                tvBottomTitle?.setTextColor(Color.parseColor("#FFAF1C"))
                tvBottomTitle?.setBackgroundResource(R.drawable.rec_fff7e6_tl_tr_8)
                llOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View) {
                        // Example with 3 items and currentIndex 1: item 1 is marked opened and no
                        // longer current, and item 2 becomes current and pending with its amount
                        // as a bold, enlarged title; both rows are then refreshed. At currentIndex
                        // 2, the last item, the click jumps out and closes the dialog instead. The
                        // change values "1" and "2" are left for the adapter to read.
                        if (currentIndex < list.size - 1) {
                            list[currentIndex].change = "1"
                            list[currentIndex].status = "1"
                            list[currentIndex].statusText = "已拆"
                            list[currentIndex].isCurrent = "0"
                            list[currentIndex + 1].change = "2"
                            list[currentIndex + 1].isCurrent = "1"
                            list[currentIndex + 1].statusText = "待领"
                            list[currentIndex + 1].status = "0"
                            list[currentIndex + 1].title = "<b><big>" + list[currentIndex + 1].rewardMoney + "</big></b>元"
                            rookieRewardAdapter.notifyItemChanged(currentIndex)
                            rookieRewardAdapter.notifyItemChanged(currentIndex + 1)
                        } else {
                            ThirdGameUtil.jumpToSdk(mContext!!, "-7")
                            mResultListener?.result()
                            NewTabHomeFragment.setHasDialog(false)
                            dialog.dismiss()
                            hasShow = false
                        }
                    }
                })
            }

            "2" -> {
                // Ticket step: the bag panel is hidden, the ticket panel is shown, and backgrounds
                // and title colour switch to this step's set.
                tvBottomTitle?.text = "恭喜您完成3个任务，获得瓜分机会"
                clBag?.gone()
                tvPrepare?.gone()
                llTicket?.visible()
                llBg1?.setBackgroundResource(R.drawable.rec_fcfaff_8)
                tvBottomTitle?.setTextColor(Color.parseColor("#A771E1"))
                tvBottomTitle?.setBackgroundResource(R.drawable.rec_faf5ff_tl_tr_8)
                tvConfirm?.text = "瓜分现金红包"
                llOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View) {
                        // onStart puts the dialog into a loading state: amount reset to 0.00, bag
                        // panel back, progress bar shown and button disabled. success or fail
                        // re-enables the button.
                        mUseTicketPresenter?.useTicket(object : BaseObserver<UseTicketBean>() {
                            override fun onStart() {
                                tvReward?.text = "0.00"
                                clBag?.visible()
                                llTicket?.gone()
                                tvBottomTitle?.text = "开始瓜分8888元现金"
                                llOperate?.isEnabled = false
                                pb?.visible()
                                tvConfirm?.text = "瓜分中"
                            }

                            override fun success(data: UseTicketBean?, code: Int?, message: String?) {
                                pb?.gone()
                                tvConfirm?.text = "继续拆红包"
                                // rewardMoney is a nullable string: null animates to 0, and text
                                // that toFloat cannot parse throws NumberFormatException, which
                                // the catch block handles without animation.
                                val rewardMoney = data?.rewardMoney
                                try {
                                    // Counts up from 0 to the amount over 500 ms, formatted to two
                                    // decimals on each frame, e.g. "12.5" rises from 0.00 to
                                    // 12.50.
                                    val animator = ObjectAnimator.ofFloat(0f, rewardMoney?.toFloat() ?: 0f)
                                    animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                                        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                                            val animatedValue = valueAnimator.animatedValue
                                            tvReward?.text = String.format("%.2f", animatedValue)
                                        }
                                    })
                                    animator.addListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            // Shares isEnd with animatorEnd, so this end handler
                                            // runs once per 1000 ms window.
                                            if (isEnd) {
                                                return
                                            }
                                            isEnd = true
                                            tvConfirm?.postDelayed({
                                                isEnd = false
                                            }, 1000)
                                            tvBottomTitle?.text = "恭喜您成功瓜分现金红包"
                                            // Marks the ticket item opened with the won amount,
                                            // then swaps the button to the final jump-and-close
                                            // action and reveals the bottom tip.
                                            list[currentIndex].title = "<big><b>" + rewardMoney + "</b></big>" + "元"
                                            list[currentIndex].statusText = "已拆"
                                            list[currentIndex].status = "1"
                                            rookieRewardAdapter.notifyItemChanged(currentIndex)
                                            llOperate?.isEnabled = true
                                            llOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                                                override fun onSingleClick(v: View) {
                                                    ThirdGameUtil.jumpToSdk(mContext!!, "-7")
                                                    mResultListener?.result()
                                                    NewTabHomeFragment.setHasDialog(false)
                                                    dialog.dismiss()
                                                    hasShow = false
                                                }
                                            })
                                            tvBottomTip?.visible()
                                        }
                                    })
                                    animator.duration = 500
                                    animator.start()
                                } catch (e: Exception) {
                                    // Fallback without animation: shows the raw amount, a plain
                                    // title without markup and the status text "已领" instead of
                                    // "已拆", then sets the same final action.
                                    tvReward?.text = rewardMoney
                                    tvBottomTitle?.text = "恭喜您成功瓜分现金红包"
                                    list[currentIndex].title = rewardMoney + "元"
                                    list[currentIndex].statusText = "已领"
                                    list[currentIndex].status = "1"
                                    rookieRewardAdapter.notifyItemChanged(currentIndex)
                                    llOperate?.isEnabled = true
                                    llOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                                        override fun onSingleClick(v: View) {
                                            ThirdGameUtil.jumpToSdk(mContext!!, "-7")
                                            mResultListener?.result()
                                            NewTabHomeFragment.setHasDialog(false)
                                            dialog.dismiss()
                                            hasShow = false
                                        }
                                    })
                                    tvBottomTip?.visible()
                                }
                            }

                            // On failure the ticket panel comes back and the button is re-enabled
                            // so the user can try again.
                            override fun fail(e: CustomException, code: Int?, message: String?) {
                                clBag?.gone()
                                llTicket?.visible()
                                tvConfirm?.text = "瓜分现金红包"
                                llOperate?.isEnabled = true
                                pb?.gone()
                            }
                        })
                    }
                })
            }
        }
    }

    override fun useTicketSuc(data: UseTicketBean) {
    }

    /**
     * Loading and content states are passed on only when the host context is a BaseMvpActivity;
     * any other host ignores them.
     */
    override fun showContent() {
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
     * Fired each time one of the dialog's own handlers closes it.
     */
    interface ResultListener {
        fun result()
    }

    /**
     * Opens the dialog only when there are items; setHasDialog(true) here is paired with
     * setHasDialog(false) on every close path.
     */
    override fun carveUpPopSuc(data: ReadPacketData) {
        if (!data.list.isNullOrEmpty()) {
            NewTabHomeFragment.setHasDialog(true)
            showRewardSucDialog(data, false)
        }
    }
}
