/*
 * Handles the result of using a ticket on the current red packet and updates the dialog to match.
 * On success it animates the reward amount from 0 to rewardMoney over 500 ms. When the animation
 * ends it marks the packet at targetIndex as opened, refreshes that row and makes the operate area
 * jump to the SDK. If setting up the animation throws, it writes the amount directly, and the
 * operate area instead calls CplActivity's requestData and openApp. The second callback restores
 * the ticket view and re-enables the operate area. targetIndex is an IntRef, so the row changed is
 * the value it holds when the code runs, not when the observer was built.
 */
package com.app.miaoaiwan.cpl.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.cpl.CplActivity
import com.app.miaoaiwan.common.config.mvvm.ResultState
import com.app.miaoaiwan.common.config.mvvm.parseState
import com.app.miaoaiwan.my.bean.UseTicketBean
import com.app.miaoaiwan.sign.adapter.RookieRewardAdapter
import com.app.miaoaiwan.sign.bean.ReadPacketData
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

import kotlin.jvm.internal.Ref

class UpdateUiObserver<T>(
    private val fragment: CplRewardFragment,
    private val dialog: AlertDialog,
    private val pb: ProgressBar?,
    private val tvConfirm: TextView?,
    private val tvReward: TextView?,
    private val rvReward: RecyclerView?,
    private val tvBottomTitle: TextView?,
    private val list: List<ReadPacketData.RedPacketList>,
    private val targetIndex: Ref.IntRef,
    private val rookieRewardAdapter: RookieRewardAdapter,
    private val llOperate: ViewGroup?,
    private val tvBottomTip: TextView?,
    private val clBag: ViewGroup?,
    private val llTicket: ViewGroup?
) : Observer<ResultState<UseTicketBean>> {
    override fun onChanged(value: ResultState<UseTicketBean>) {
        // parseState gets two blocks: the first runs with the UseTicketBean, and the second resets
        // the views for another try.
        fragment.parseState(value, { ticketBean ->
            pb?.gone()
            tvConfirm?.text = "继续拆红包"
            // rewardMoney is a string. toFloat throws NumberFormatException for text that is not a
            // number, and that sends control to the catch branch.
            val rewardMoney = ticketBean.rewardMoney
            try {

                val animator = ValueAnimator.ofFloat(0f, rewardMoney.toFloat())
                animator.addUpdateListener {
                    it.animatedValue.run {
                        // Each frame is shown with two decimals, so for rewardMoney "1.5" the text
                        // runs from 0.00 to 1.50.
                        tvReward?.text = String.format("%.2f", this)
                    }
                }

                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Uses the same guard as RewardSucOperateListener and clears it 1000 ms
                        // later, so a second end callback in that window is ignored.
                        if (fragment.isEnd) return
                        fragment.isEnd = true
                        rvReward?.postDelayed({ fragment.isEnd = false }, 1000)

                        tvBottomTitle?.text = "恭喜您成功瓜分现金红包"
                        // Changes the shared list item in place, with the amount wrapped in big
                        // and bold HTML tags, then redraws only that row.
                        list[targetIndex.element].run {
                            title = "<big><b>${rewardMoney}</b></big>元"
                            statusText = "已拆"
                            bubbleText = ""
                            status = "1"
                        }
                        rookieRewardAdapter.notifyItemChanged(targetIndex.element)
                        llOperate?.isEnabled = true
                        llOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                            override fun onSingleClick(v: View) {
                                ThirdGameUtil.jumpToSdk(
                                    fragment.mContext,
                                    "-8"
                                )
                                dialog.dismiss()
                            }
                        })
                        tvBottomTip?.visible()
                    }
                })
                // The 500 ms count-up has to finish before the row is marked opened and the
                // operate area gets its new click action.
                animator.duration = 500
                animator.start()
            } catch (e: Exception) {
                // Fallback: shows the raw string without animation or formatting. The row is
                // marked in the same step, without waiting for an animation.
                tvReward?.text = rewardMoney
                tvBottomTitle?.text = "恭喜您成功瓜分现金红包"
                list[targetIndex.element].run {
                    title = "$rewardMoney" + "元"
                    statusText = "已领"
                    status = "1"
                }
                rookieRewardAdapter.notifyItemChanged(targetIndex.element)
                llOperate?.isEnabled = true
                // Unlike the animated path, this click asks the hosting CplActivity to reload data
                // and open the app; the cast requires the fragment to be attached to a
                // CplActivity.
                llOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View) {
                        (fragment.requireActivity() as CplActivity).requestData()
                        (fragment.requireActivity() as CplActivity).openApp()
                        dialog.dismiss()
                    }
                })
                tvBottomTip?.visible()
            }
        }, {
            // Shows the ticket view again, restores the button text and re-enables the operate
            // area so the user can try again.
            clBag?.gone()
            llTicket?.visible()
            tvConfirm?.text = "瓜分现金红包"
            llOperate?.isEnabled = true
            pb?.gone()
        })
    }
}
