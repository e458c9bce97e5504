/*
 * Binds a user's task history into rows of one of two layouts, chosen by the layout resource given
 * at construction. Every row gets the icon, title, HTML subtitle and status button text. The
 * application layout also runs a countdown, styles the button by sub status, and fills in the
 * reward, tag, price and day fields. The game layout only makes the row clickable. Countdown start
 * times are kept across binds, so a row scrolled away and back resumes its remaining time, and
 * clicks go to ThirdGameUtil.jumpToSdk.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.CountTimeTextView
import com.app.miaoaiwan.home.bean.MyHistoryTask
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.toHtml
import java.util.IdentityHashMap

/**
 * layoutRes goes to the base adapter to inflate rows and is also kept to pick the branch in
 * convert, so one instance only ever binds one layout.
 */
class TaskHistoryGameAdapter(context: Context, mDatas: List<MyHistoryTask.Task>, private val layoutRes: Int) : CommonRecyclerAdapter<MyHistoryTask.Task>(context, mDatas, layoutRes) {
    // First bind time of each item's countdown, so a rebind continues from the time left.
    private val countdownStarts = IdentityHashMap<MyHistoryTask.Task, Long>()

    override fun convert(holder: ViewHolder, item: MyHistoryTask.Task) {
        val iconView = holder.getView(R.id.iv_game_icon) as ImageView
        val nameView = holder.getView(R.id.tv_game_name) as TextView
        val subTitleView = holder.getView(R.id.tv_subTitle) as TextView
        val buttonView = holder.getView(R.id.tv_button) as TextView

        GlideUtil.loadRec(mContext, item.appIcon, iconView, 10f)
        nameView.text = item.title
        subTitleView.text = item.subtitle.toHtml()
        buttonView.text = item.subStatusName

        when (layoutRes) {
            R.layout.item_task_history_application -> {
                val countDownView = holder.getView(R.id.tv_count_down) as CountTimeTextView?
                val startAt = countdownStarts.getOrPut(item) { SystemClock.elapsedRealtime() }
                // Time left is the item's countdown minus the whole seconds since it was first
                // bound; for example, countdown 120 with 45.8 s elapsed gives 120 - 45 = 75,
                // because the division truncates.
                val remaining = item.countdown - ((SystemClock.elapsedRealtime() - startAt) / 1000).toInt()
                // Rows with no countdown, or whose time has run out, hide the view, so a recycled
                // row never shows a stale timer.
                if (item.countdown > 0 && remaining > 0) {
                    countDownView?.visibility = View.VISIBLE
                    // The result listener hides this same view when the timer reports its result.
                    countDownView?.setTotalSec(remaining)?.setResultListener(object : CountTimeTextView.ResultListener {
                        override fun handlerResult() {
                            countDownView?.visibility = View.GONE
                        }
                    })
                    countDownView?.start()
                } else {
                    countDownView?.visibility = View.GONE
                }
                // sub status "5" leaves the item without a click action
                if (item.subStatus == "5") {
                    buttonView.setBackgroundResource(R.drawable.rec_2bd67b_22)
                    // The listener is cleared because holders are reused; without this, a sub
                    // status 5 row could keep the click action of an item bound to it earlier.
                    holder.itemView.setOnSingleClickListener(null)
                } else {
                    holder.itemView.setOnSingleClickListener(object : OnSingleClickListener {
                        override fun onSingleClick(v: View) {
                            ThirdGameUtil.jumpToSdk(mContext, item.jumpType, item.taskId, "", item.packageName, needCheckSign = false)
                        }
                    })
                    buttonView.setBackgroundResource(R.drawable.rec_grdient_ff6679_to_ff4e64_22)
                }
                val tvRewardDesc = holder.getView(R.id.tv_reward_desc) as TextView
                val tvApplicationReward = holder.getView(R.id.tv_application_reward) as TextView
                val tvTypeTag = holder.getView(R.id.tv_type_tag) as TextView
                val tvDay = holder.getView(R.id.tv_day) as TextView
                tvRewardDesc.text = item.remark.toHtml()
                tvTypeTag.text = item.tag
                tvApplicationReward.text = "￥${item.taskPrice}"
                tvDay.text = "第${item.onday}天"
            }
            // Apart from the shared fields, the game layout binds only the click action that opens
            // the task.
            R.layout.item_task_history_game -> {
                holder.itemView.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View) {
                        ThirdGameUtil.jumpToSdk(mContext, item.jumpType, item.taskId, "", item.packageName, needCheckSign = false)
                    }
                })
            }
        }

    }
}
