/*
 * Renders a ranked list of users, where each row shows an avatar, a rank label, a nickname, total
 * and today's earnings, and a horizontal nested list of that user's tasks. The first three
 * positions get their own avatar frame, level badge and nickname colour, and later positions share
 * one default look. Tapping the main info area expands or collapses the nested list, and the state
 * is stored on the item so a rebind restores it. Tapping a nested task opens it through
 * ThirdGameUtil.jumpToSdk.
 */
package com.app.miaoaiwan.home.adapter

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import cn.obsarix.common_ui.adapter.OnItemClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.util.ThirdGameUtil

class TaskRankAdapter(fragment: Fragment, mDatas: MutableList<MainPageBean.RankList.Info>) : CommonRecyclerAdapter<MainPageBean.RankList.Info>(fragment.requireActivity(), mDatas, R.layout.item_task_rank) {

    private val mFragment = fragment

    override fun convert(holder: ViewHolder, item: MainPageBean.RankList.Info) {
        val rvGame = holder.itemView.findViewById<RecyclerView>(R.id.rv_game)
        // A new layout manager and nested adapter are created on every bind, so the nested list
        // always shows item.tasks of the row now bound.
        rvGame.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        val adapter = TaskRankGameAdapter(mContext, item.tasks)
        rvGame.adapter = adapter
        adapter.setMItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // A negative position is dropped before it can index item.tasks.
                if (position < 0) return
                val task = item.tasks[position]
                ThirdGameUtil.jumpToSdk(mContext, task.jumpType, task.taskId)
            }
        })
        val ivAvator = holder.itemView.findViewById<ImageView>(R.id.iv_avator)
        val flAvatorBg = holder.itemView.findViewById<FrameLayout>(R.id.fl_avator_bg)
        val tvLevel = holder.itemView.findViewById<TextView>(R.id.tv_level)
        GlideUtil.loadCircle(mContext, item.headimgUrl, ivAvator)
        // The rank label comes from the holder position; for example, position 0 shows TOP.1 and
        // position 3 shows TOP.4.
        tvLevel.text = "TOP.${holder.adapterPosition + 1}"
        val tvNickname = holder.itemView.findViewById<TextView>(R.id.tv_nickname)
        val tvTotalEarn = holder.itemView.findViewById<TextView>(R.id.tv_total_earn)
        val tvTodayEarn = holder.itemView.findViewById<TextView>(R.id.tv_today_earn)
        val llMianInfo = holder.itemView.findViewById<LinearLayout>(R.id.ll_mian_info)
        val ivArrow = holder.itemView.findViewById<ImageView>(R.id.iv_arrow)
        tvNickname.text = item.nickname
        tvTotalEarn.text = "+${item.totalMoney}"
        tvTodayEarn.text = "+${item.todayMoney}"
        // Positions 0 to 2 get their own frame, badge and colour, and every branch sets all three,
        // so a recycled row carries nothing over from its previous rank.
        when (holder.adapterPosition) {
            0 -> {
                flAvatorBg.setBackgroundResource(R.drawable.ic_avator_lv1)
                tvLevel.setBackgroundResource(R.drawable.ic_task_level1)
                tvNickname.setTextColor(Color.parseColor("#A56C00"))
            }
            1 -> {
                flAvatorBg.setBackgroundResource(R.drawable.ic_avator_lv2)
                tvLevel.setBackgroundResource(R.drawable.ic_task_level2)
                tvNickname.setTextColor(Color.parseColor("#7999A8"))
            }
            2 -> {
                flAvatorBg.setBackgroundResource(R.drawable.ic_avator_lv3)
                tvLevel.setBackgroundResource(R.drawable.ic_task_level3)
                tvNickname.setTextColor(Color.parseColor("#F87C3B"))
            }
            else -> {
                flAvatorBg.background = null
                tvLevel.setBackgroundResource(R.drawable.ic_task_level_else)
                tvNickname.setTextColor(Color.parseColor("#666666"))
            }
        }
        // The expanded state lives on the item, so a rebind shows whatever the user last chose.
        if (item.isOpen) {
            rvGame.visibility = View.VISIBLE
            ivArrow.setImageResource(R.drawable.ic_home_arrow_down)
        } else {
            rvGame.visibility = View.GONE
            ivArrow.setImageResource(R.drawable.ic_home_arrow_right)
        }
        llMianInfo.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                // The views are switched according to the current flag before it is flipped below;
                // the flip must come after, so the next tap reverses this one.
                if (item.isOpen) {
                    rvGame.visibility = View.GONE
                    ivArrow.setImageResource(R.drawable.ic_home_arrow_right)
                } else {
                    rvGame.visibility = View.VISIBLE
                    ivArrow.setImageResource(R.drawable.ic_home_arrow_down)
                }
                item.isOpen = !item.isOpen
            }
        })
    }
}
