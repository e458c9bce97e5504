/*
 * Renders one invite record: a circular avatar, the nickname followed by the user ID, the invite
 * time formatted as "yyyy.MM.dd HH:mm", and the reward amount or a pending-task notice.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.TimeUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.InviteDetailBean

class InviteDetailAdapter(context: Context, mDatas: MutableList<InviteDetailBean.Detail>) :
    CommonRecyclerAdapter<InviteDetailBean.Detail>(context, mDatas, R.layout.item_invite_detail) {
    override fun convert(holder: ViewHolder, item: InviteDetailBean.Detail) {

        val ivPic = holder.itemView.findViewById<ImageView>(R.id.iv_pic)
        val tvUser = holder.itemView.findViewById<TextView>(R.id.tv_user)
        val tvTime = holder.itemView.findViewById<TextView>(R.id.tv_time)
        val tvReward = holder.itemView.findViewById<TextView>(R.id.tv_reward)
        //加载头像
        GlideUtil.loadCircle(mContext, item.headimgUrl, ivPic)
        //拼名字
        tvUser.text = "${item.nickname} (ID：${item.userId})"
        //拼时间
        tvTime.text = "${TimeUtil.parseTimeStr(
            item.inviteTime.toLong(),
            "yyyy.MM.dd HH:mm"
        )} 邀请加入喵喵爱玩"
        //拼奖励
        tvReward.text =
            if (TextUtils.isEmpty(item.reward) || item.reward.toDouble() <= 0) "待完成指定任务" else "${item.reward}元"
    }
}
