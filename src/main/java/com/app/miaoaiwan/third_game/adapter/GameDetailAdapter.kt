/*
 * Binds one GameDetailBean into the item_game_detail row of the nested list inside a decorated
 * detail page. Beyond plain text fields it decides three things: whether the right-hand text shows
 * a "newly online" marker or the claim count, and whether a reward amount is shown or replaced by
 * a completion message. It also sets the row's outer margins by position, so the first and last
 * rows are spaced differently from the rest.
 */
package com.app.miaoaiwan.third_game.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.third_game.bean.GameDetailBean
import com.app.miaoaiwan.util.dp
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

class GameDetailAdapter(mContext: Context, mDatas: List<GameDetailBean>) :
    CommonRecyclerAdapter<GameDetailBean>(mContext, mDatas, R.layout.item_game_detail) {
    override fun convert(holder: ViewHolder, item: GameDetailBean) {
        GlideUtil.loadRec(mContext, item.appIcon, holder.itemView.findViewById<ImageView>(R.id.iv_game_pic),8f)
        holder.itemView.findViewById<TextView>(R.id.tv_title).text=item.appName
        val tvTotalMoney=holder.itemView.findViewById<TextView>(R.id.tv_total_money)
        val clRoot=holder.itemView.findViewById<ConstraintLayout>(R.id.cl_root)
        tvTotalMoney.text=item.taskPrice +"元"
        holder.itemView.findViewById<TextView>(R.id.tv_stage).text="第${item.stage}期"
        // tv_count is written again below through tvRight (same id), so the isNewOnline check
        // decides the text that finally shows.
        holder.itemView.findViewById<TextView>(R.id.tv_count).text=item.taskReceiveUserCount+"人已领"
        holder.itemView.findViewById<TextView>(R.id.tv_surplus).text=item.surplusDays

        val tvRight=holder.itemView.findViewById<TextView>(R.id.tv_count)
        // isNewOnline is compared as the string "1"; any other value, including empty, shows the
        // grey claim count instead.
        if (item.isNewOnline=="1"){
            tvRight.setTextColor(Color.parseColor("#FF585E"))
            tvRight.text="最新上线"
        }else{
            tvRight.setTextColor(Color.parseColor("#999999"))
            tvRight.text=item.taskReceiveUserCount+"人已领"
        }


        val tvMoney=holder.itemView.findViewById<TextView>(R.id.tv_money)
        val rewardMoney=item.rewardRule.rewardMoney
        tvMoney.text="¥"+rewardMoney
        // A blank rewardMoney is treated as all tasks done: the description becomes the fixed
        // completion message and the amount, which would read just "¥", is hidden.
        if (rewardMoney.isBlank()){
            holder.itemView.findViewById<TextView>(R.id.tv_desc).text="太棒啦，你已完成所有任务"
            tvMoney.gone()
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_desc).text=item.rewardRule.showText
            tvMoney.visible()
        }


        val rvTags:RecyclerView=holder.itemView.findViewById(R.id.rv_tag)
        // The tag list gets a new TypeTagAdapter on each bind, so a reused row never shows the
        // previous item's labels.
        rvTags.adapter=TypeTagAdapter(mContext,item.labelList)
        // The cast requires cl_root to be the item's root view laid out directly by the
        // RecyclerView; otherwise it throws ClassCastException.
        val layoutParams=clRoot.layoutParams as RecyclerView.LayoutParams
        // The first row is pulled up 10dp and the last gets 20dp below. In a one-item list
        // position 0 is also size-1, so it gets both. The else branches reset margins that a
        // reused row may carry.
        if (holder.adapterPosition==0){
            layoutParams.topMargin=-10f.dp.toInt()
        }else{
            layoutParams.topMargin=0f.dp.toInt()
        }
        if (holder.adapterPosition==mDatas.size-1){
            layoutParams.bottomMargin=20f.dp.toInt()
        }else{
            layoutParams.bottomMargin=0f.dp.toInt()
        }
        // Reassigning layoutParams makes the view request a new layout so the changed margins take
        // effect.
        clRoot.layoutParams=layoutParams
    }
}
