/*
 * Binds one red-packet bag per row and, when an item carries a non-blank change value, animates
 * that bag between a small and a big size. convert first sets helper-view visibility from the row
 * position and bubbleText. It then picks size, padding, title size and colours from isCurrent, the
 * bag background from status, type and rewardWay, and the status background from type. With a
 * blank change the chosen size is applied at once. Otherwise an AnimatorSet resizes the bag over
 * one second, may rewrite the title and background at its end, and then notifies mOperateListener.
 */
package com.app.miaoaiwan.sign.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.sign.bean.ReadPacketData
import com.app.miaoaiwan.util.dp
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible

class RookieRewardAdapter(
    context: Context,
    mDatas: List<ReadPacketData.RedPacketList>
) : CommonRecyclerAdapter<ReadPacketData.RedPacketList>(context, mDatas, R.layout.item_rookie_reward) {

    /**
     * Optional callback that receives animatorEnd once for every animated row, after any
     * end-of-animation rewrite. It is skipped while null.
     */
    var mOperateListener: OperateListener? = null

    interface OperateListener {
        fun animatorEnd()
    }

    override fun convert(
        holder: CommonRecyclerAdapter.ViewHolder,
        item: ReadPacketData.RedPacketList
    ) {

        val tvDesc = holder.itemView.findViewById<TextView>(R.id.tv_desc)
        val clBag = holder.itemView.findViewById<ConstraintLayout>(R.id.cl_bag)
        val viewSub = holder.itemView.findViewById<View>(R.id.view_sub)
        val tvTitle = holder.itemView.findViewById<TextView>(R.id.tv_title)
        val tvStatus = holder.itemView.findViewById<TextView>(R.id.tv_status)
        val viewSubFirst = holder.itemView.findViewById<View>(R.id.view_sub_first)

        val bubbleText = item.bubbleText
        val position = holder.adapterPosition
        val defaultWidth = holder.adapterPosition
        val defaultHeight = holder.adapterPosition


        // These are the views' own params objects, changed in place below. The casts throw if
        // either view's params are not ConstraintLayout.LayoutParams.
        val params = clBag.layoutParams as ConstraintLayout.LayoutParams
        val params1 = tvTitle.layoutParams as ConstraintLayout.LayoutParams

        if(position == 0){
            viewSubFirst.visible()
        }else{
            viewSubFirst.gone()
        }

        // A blank or whitespace-only bubbleText hides both tvDesc and viewSub. Otherwise the text
        // is shown, and viewSub appears only on the last row.
        if(bubbleText.isBlank()){
            tvDesc.gone()
            viewSub.gone()
        }else{
            tvDesc.visible()
            tvDesc.text = bubbleText

            if(position == itemCount -1){
                viewSub.visible()
            }else{
                viewSub.gone()
            }
        }
        params.leftMargin = 9f.dp.toInt()
        params.rightMargin = 9f.dp.toInt()

        tvTitle.text = item.title.toHtml()
        tvStatus.text = item.statusText

        // isCurrent "1" selects the big form: a 66x81 bag, wider status padding, a larger title
        // margin and a 13 title size. Any other value gets the 50x63 form with a 10 title size.
        if(item.isCurrent == "1"){
            tvStatus.setPadding(10f.dp.toInt(), 1f.dp.toInt(), 10f.dp.toInt(), 1f.dp.toInt())
            params1.topMargin = 8f.dp.toInt()
            tvTitle.textSize = 13f
            params.width = 66f.dp.toInt()
            params.height = 81f.dp.toInt()
        }else{
            tvStatus.setPadding(6f.dp.toInt(), 1f.dp.toInt(), 6f.dp.toInt(), 1f.dp.toInt())
            params1.topMargin = 5f.dp.toInt()
            tvTitle.textSize = 10f
            params.width = 50f.dp.toInt()
            params.height = 63f.dp.toInt()
        }

        // Only rows without a pending change get the new size here. Animated rows get the same
        // params object through the update listeners, starting from the animation's own start size
        // instead.
        if(item.change.isBlank()){
            clBag.layoutParams = params
        }

        // Status "0" makes the bag fully opaque and uses an open background only when the row is
        // current, a closed one otherwise. Any other status dims the bag to 0.7 alpha and always
        // uses an open background. For type "1", rewardWay "2" picks the _wx variant. A type other
        // than "1" or "2" sets no background.
        if(item.status == "0"){
            clBag.alpha = 1f
            if(item.type == "2"){
                if(item.isCurrent == "1"){
                    clBag.setBackgroundResource(R.drawable.ic_bag_type2_big_open)
                }else{
                    clBag.setBackgroundResource(R.drawable.ic_bag_type2_big_close)
                }
            }else if(item.type == "1"){
                if(item.isCurrent == "1"){
                    if(item.rewardWay == "2"){
                        clBag.setBackgroundResource(R.drawable.ic_bag_type1_big_open_wx)
                    }else{
                        clBag.setBackgroundResource(R.drawable.ic_bag_type1_big_open)
                    }
                }else{
                    if(item.rewardWay == "2"){
                        clBag.setBackgroundResource(R.drawable.ic_bag_type1_big_close_wx)
                    }else{
                        clBag.setBackgroundResource(R.drawable.ic_bag_type1_big_close)
                    }
                }
            }
        }else{
            clBag.alpha = 0.7f
            if(item.type == "2"){
                clBag.setBackgroundResource(R.drawable.ic_bag_type2_big_open)
            }else if(item.type == "1"){
                if(item.rewardWay == "2") {
                    clBag.setBackgroundResource(R.drawable.ic_bag_type1_big_open_wx)
                }else{
                    clBag.setBackgroundResource(R.drawable.ic_bag_type1_big_open)
                }
            }
        }

        // For both types the title is #FF5668 when the row is current or its status is "1", and
        // white otherwise. Only the status background differs by type. Other types leave the
        // colour and background unchanged.
        if(item.type == "2"){
            if(item.isCurrent == "1" || item.status == "1"){
                tvTitle.setTextColor(Color.parseColor("#FF5668"))
            }else{
                tvTitle.setTextColor(Color.parseColor("#ffffff"))
            }
            tvStatus.setBackgroundResource(R.drawable.rec_a771e1_7_2)
        }else if(item.type == "1"){
            if(item.isCurrent == "1" || item.status == "1"){
                tvTitle.setTextColor(Color.parseColor("#FF5668"))
            }else{
                tvTitle.setTextColor(Color.parseColor("#ffffff"))
            }
            tvStatus.setBackgroundResource(R.drawable.rec_f34848_7_2)
        }
        // animate the bag size between the small and the big form
        if(!item.change.isBlank()){
            var start_width = 0
            var end_width = 0
            var start_height = 0
            var end_height = 0
            // "1" shrinks 66x81dp to 50x63dp and "2" grows 50x63dp to 66x81dp. Any other non-blank
            // value leaves all four sizes at 0.
            if(item.change == "1"){
                start_width = 66f.dp.toInt()
                end_width = 50f.dp.toInt()
                start_height = 81f.dp.toInt()
                end_height = 63f.dp.toInt()
            }else if(item.change == "2"){
                start_width = 50f.dp.toInt()
                end_width = 66f.dp.toInt()
                start_height = 63f.dp.toInt()
                end_height = 81f.dp.toInt()
            }
            // The set's 1000 ms duration applies to both animators, which playTogether runs side
            // by side. Each update writes one dimension into the shared params and reassigns it to
            // clBag so the new size takes effect. For change "1", width moves from 66 to 50 while
            // height moves from 81 to 63 in the same second.
            val animatorSet = AnimatorSet()
            val valueAnimatorTwo = ObjectAnimator.ofInt(start_width, end_width)
            valueAnimatorTwo .addUpdateListener {
                params.width = it.animatedValue as Int
                clBag.layoutParams = params
            }
            val valueAnimatorThree = ObjectAnimator.ofInt(start_height, end_height)
            valueAnimatorThree .addUpdateListener {
                params.height = it.animatedValue as Int
                clBag.layoutParams = params
            }
            animatorSet.duration = 1000
            animatorSet.addListener(object : AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    // Only change "2", which grows the bag to the big form, rewrites the bag when
                    // it finishes. Type "1" shows rewardMoney in bold large text followed by 元 and
                    // an open background matching rewardWay. Type "2" shows a fixed placeholder
                    // amount in #FF5668 with the open type-2 background.
                    if(item.change == "2"){
                        if(item.type == "1"){
                            tvTitle.text = "<b><big>${item.rewardMoney}</big></b>元".toHtml()

                            if(item.rewardWay == "2"){
                                clBag.setBackgroundResource(R.drawable.ic_bag_type1_big_open_wx)
                            }else{
                                clBag.setBackgroundResource(R.drawable.ic_bag_type1_big_open)
                            }

                        }else if(item.type == "2"){
                            tvTitle.setTextColor(Color.parseColor("#FF5668"))
                            tvTitle.text = "<b><big>???</big></b>元".toHtml()
                            clBag.setBackgroundResource(R.drawable.ic_bag_type2_big_open)
                        }
                    }
                    // Runs for every non-blank change value, including "1" and values that
                    // animated between zero sizes.
                    mOperateListener?.animatorEnd()
                }

            })
            animatorSet.playTogether(valueAnimatorTwo,valueAnimatorThree)
            animatorSet.start()
        }
    }

}
