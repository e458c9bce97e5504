/*
 * Reacts to the end of the reward list's animation and decides what the dialog's operate area does
 * next. It clears each packet's change marker, finds the current packet and scrolls to the row
 * just before it. If a current, unopened packet of type "2" exists, it hands the views to
 * fragment.updateUi; otherwise it hides the bag and ticket views and sets the operate area to jump
 * to the SDK and close the dialog. fragment.isEnd is a guard shared with UpdateUiObserver: it is
 * set on entry and cleared 1000 ms later, so repeat callbacks in that window do nothing.
 */
package com.app.miaoaiwan.cpl.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.sign.adapter.RookieRewardAdapter
import com.app.miaoaiwan.sign.bean.ReadPacketData
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.visible

class RewardSucOperateListener(
    private val dialog: AlertDialog,
    private val list: List<ReadPacketData.RedPacketList>,
    private val rvReward: RecyclerView?,
    private val tvReward: TextView?,
    private val tvBottomTitle: TextView?,
    private val tvDesc: TextView?,
    private val tvConfirm: TextView?,
    private val clBag: ViewGroup?,
    private val llTicket: ViewGroup?,
    private val llBg1: ViewGroup?,
    private val llOperate: ViewGroup?,
    private val rookieRewardAdapter: RookieRewardAdapter,
    private val pb: ProgressBar?,
    private val tvBottomTip: TextView?,
    private val tvPrepare: TextView?,
    private val fragment: CplRewardFragment,
    private val data: ReadPacketData
) : RookieRewardAdapter.OperateListener {
    override fun animatorEnd() {
        // Drops repeat end callbacks while the shared guard is set, so the UI switch and the
        // delayed jump run only once per window.
        if (fragment.isEnd) return
        fragment.isEnd = true

        // current packets of type "2" that are not opened yet
        val filer =
            list.filter { it.isCurrent == "1" && it.type == "2" && it.status == "0" }
        // Ends as the index of the last item with isCurrent "1", or stays 0 if there is none. For
        // example, with the current packet at index 2 of 4, targetIndex is 2 and targetPosition is
        // 1.
        var targetIndex = 0
        for ((index, packInfo) in list.withIndex()) {
            // Every item's change marker is cleared, not just the current one.
            packInfo.change = ""
            if (packInfo.isCurrent == "1") targetIndex = index
        }
        if (filer.isNotEmpty()) logcom("filer:${filer[0]}")

        // Is -1 when the current packet is first or none is found, so no scroll happens.
        val targetPosition = targetIndex - 1
        if (targetPosition >= 0) (rvReward?.layoutManager as LinearLayoutManager).scrollToPosition(
            targetPosition
        )
        if (filer.isNotEmpty()) {
            with(fragment) {
                updateUi(dialog,
                    list,
                    tvReward,
                    rvReward,
                    tvBottomTitle,
                    data,
                    tvDesc,
                    tvConfirm,
                    clBag,
                    llTicket,
                    llBg1,
                    llOperate,
                    rookieRewardAdapter,
                    pb,
                    tvBottomTip,
                    tvPrepare
                )
            }
        } else {
            clBag?.gone()
            llTicket?.gone()
            tvPrepare?.visible()
            // Checks the row before the current one, not the current one. When targetPosition is
            // -1, getOrNull gives null and the delayed branch runs.
            if (list.getOrNull(targetPosition)?.type == "2") {
                llOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View) {
                        ThirdGameUtil.jumpToSdk(
                            fragment.mContext,
                            "-7"
                        )
                        dialog.dismiss()
                    }
                })
            } else {
                // The operate area stays disabled for the 1500 ms delay so it can't be tapped
                // again. It is re-enabled just before the jump and dismiss.
                tvConfirm?.text = "打开中..."
                llOperate?.isEnabled = false
                rvReward?.postDelayed({
                    ThirdGameUtil.jumpToSdk(
                        fragment.mContext,
                        "-7"
                    )
                    llOperate?.isEnabled = true
                    dialog.dismiss()
                }, 1500)
            }
        }
        // Clears the guard after 1000 ms, before the 1500 ms jump above has fired.
        rvReward?.postDelayed({ fragment.isEnd = false }, 1000)
    }
}
