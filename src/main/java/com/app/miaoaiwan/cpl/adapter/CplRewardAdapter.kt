/*
 * Binds reward-rule rows for a reward list that uses several layouts, picked through the supplied
 * MultiTypeSupport and matched back on layout ids in convert. Every row sends taps on its status
 * label or reward container to mOperateListener, with the row's current adapter position. Recharge
 * and task rows turn receiveStatus, activityType and isDouble into a status label, and task rows
 * also colour it. Rank rows show a collapsible nested list built from rankList, and their open or
 * closed state is stored on the item, read on each bind and flipped on each tap.
 */
package com.app.miaoaiwan.cpl.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.common.config.mvvm.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.common.config.mvvm.adapter.MultiTypeSupport
import com.app.miaoaiwan.cpl.bean.CplRewardBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwanplus.R

class CplRewardAdapter(context: Context, datas: MutableList<CplRewardBean.RewardRule>, multiTypeSupport: MultiTypeSupport<CplRewardBean.RewardRule>) :
    CommonRecyclerAdapter<CplRewardBean.RewardRule>(context, datas, multiTypeSupport) {

    var firstUnreceiveIndex = 0
    var mOperateListener: OperateListener? = null
    var currentMoney: String = ""
    var unit: String = ""

    override val variableId: Int
        get() = 16

    /**
     * Runs on every bind, including rebinds of recycled holders, so every view it touches is set
     * again here rather than left from an earlier item.
     */
    override fun convert(holder: ViewHolder, item: CplRewardBean.RewardRule) {
        holder.getView<TextView>(R.id.tv_order)?.text = item.index
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        val llRecharge = holder.getView<ViewGroup>(com.app.miaoaiwan.R.id.ll_reward)
        tvStatus?.setOnSingleClickListener(object :OnSingleClickListener{
            override fun onSingleClick(v: View?) {
                // adapterPosition is read when the tap happens, not when the row is bound, so the
                // index stays correct after items above it are inserted or removed.
                mOperateListener?.reward(holder.adapterPosition)
            }
        })
        llRecharge?.setOnSingleClickListener(object :OnSingleClickListener{
            override fun onSingleClick(v: View?) {
                mOperateListener?.reward(holder.adapterPosition)
            }
        })
        // View types are compared against layout resource ids, so the MultiTypeSupport must return
        // those ids. A row of any other type gets only the order text and the tap listeners.
        when (holder.itemViewType) {
            com.app.miaoaiwan.R.layout.cpl_reward_recharge -> {
                // For example, receiveStatus "1" with isDouble "1" gets the doubled label, and "1"
                // with any other isDouble gets the plain claimed label. An unknown status falls
                // back to the same label as "0".
                val status:String=when(item.receiveStatus){
                    "-1"->if (item.activityType=="3") "3分钟赚取" else "领取奖励"
                    "0"->"待领取"
                    "1"->if (item.isDouble=="1") "翻倍已领" else "已领取"
                    "-2"->"重新领取"
                    else->"待领取"
                }
                tvStatus?.text=status
            }
            com.app.miaoaiwan.R.layout.cpl_reward_tasks -> {
                val status=when(item.receiveStatus){
                    "0"->{
                        // Every branch sets a background, so a recycled task row never keeps the
                        // colour of the row it last showed.
                        tvStatus?.setBackgroundResource(com.app.miaoaiwan.R.drawable.rec_2bd67b_14)
                        "待领取"
                    }
                    "1"->{
                        tvStatus?.setBackgroundResource(com.app.miaoaiwan.R.drawable.rec_cccccc_14)
                        "已领取"
                    }
                    "-1"->{
                        // Status "-1" depends on activityType: "3" gets the yellow gradient and
                        // the timed label, and any other value gets the red gradient and the claim
                        // label.
                        tvStatus?.setBackgroundResource(if (item.activityType=="3") com.app.miaoaiwan.R.drawable.grd_ffd433_fea319_14 else com.app.miaoaiwan.R.drawable.grd_ff6679_ff4e64_14)
                        if (item.activityType=="3") "3分钟赚取" else "领取奖励"
                    }
                    else->{
                        tvStatus?.setBackgroundResource(com.app.miaoaiwan.R.drawable.rec_2bd67b_14)
                        "待领取"
                    }
                }
                tvStatus?.text=status
            }
            com.app.miaoaiwan.R.layout.cpl_reward_rank -> {
                val rvRankDetail = holder.itemView.findViewById<RecyclerView>(com.app.miaoaiwan.R.id.rv_rank_detail)
                val llList = holder.itemView.findViewById<LinearLayout>(com.app.miaoaiwan.R.id.ll_list)
                val llRankDetail = holder.itemView.findViewById<LinearLayout>(com.app.miaoaiwan.R.id.ll_rank_detail)
                val tvList = holder.itemView.findViewById<TextView>(com.app.miaoaiwan.R.id.tv_list)
                val ivList= holder.itemView.findViewById<ImageView>(com.app.miaoaiwan.R.id.iv_list)
                // isExtentd lives on the item, so a row that scrolls away and is rebound opens or
                // closes to match the last tap.
                if (item.isExtentd){
                    tvList.text = "点击收起列表"
                    ivList.setImageResource(com.app.miaoaiwan.R.drawable.ic_arrow_blue_up)
                    llRankDetail.visible()
                }else{
                    tvList.text = "点击展开列表"
                    ivList.setImageResource(com.app.miaoaiwan.R.drawable.ic_arrow_blue_down)
                    llRankDetail.gone()
                }
                // The listener changes the views directly and does not call notify, so only this
                // row is redrawn.
                llList.setOnSingleClickListener(object :OnSingleClickListener{
                    override fun onSingleClick(v: View?) {
                        if (item.isExtentd){
                            llRankDetail.gone()
                            tvList.text = "点击展开列表"
                            ivList.setImageResource(com.app.miaoaiwan.R.drawable.ic_arrow_blue_down)
                        }else{
                            llRankDetail.visible()
                            tvList.text = "点击收起列表"
                            ivList.setImageResource(com.app.miaoaiwan.R.drawable.ic_arrow_blue_up)
                        }

                        // The flag is flipped after the views change, so the branch above reads
                        // the state from before the tap.
                        item.isExtentd=!item.isExtentd
                    }
                })
                // Vertical scrolling is turned off, so the nested list does not scroll inside its
                // parent row.
                rvRankDetail.layoutManager = object :LinearLayoutManager(mContext,RecyclerView.VERTICAL,false){
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                // A new detail adapter is made on every bind, so it always shows the rankList of
                // the item currently bound.
                rvRankDetail.adapter = CplRankDetailAdapter(mContext, item.rankList)
            }
        }
    }

    /**
     * Receives the position of a row whose status label or reward container was tapped.
     */
    interface OperateListener {
        fun reward(position: Int)
    }
}
