/*
 * Renders each question entry as a row with the question text, an optional tappable image and a
 * nested list of options shown by CpaAnswerItemAdapter. A tap on an option is reported through
 * mOperateListener as the row's adapter position plus the option index. Handling the answer is
 * left to that listener. isFirstDo is forwarded only to the nested adapter of the first row.
 */
package com.app.miaoaiwan.cpa.adapter

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import cn.obsarix.common_ui.adapter.OnItemClickListener
import cn.obsarix.common_ui.widget.preview.PreviewDialogFragment
import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

class QuestionItemAdapter(context: Context, mDatas: MutableList<CpaDetailBean.QAListBean>) :
    CommonRecyclerAdapter<CpaDetailBean.QAListBean>(
        context,
        mDatas,
        R.layout.item_question_item
    ) {

    var isFirstDo:Boolean=false

    var mOperateListener: OperateListener? = null

    override fun convert(holder: ViewHolder, item: CpaDetailBean.QAListBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_answer_title).text = item.question
        val layout = holder.itemView.findViewById<FrameLayout>(R.id.fl_answer)
        // A blank image string hides the whole image frame. Otherwise, tapping the frame opens a
        // preview dialog on index 0 of a one-image list.
        if (item.image.isBlank()) {
            layout.gone()
        } else {
            layout.visible()
            layout.setOnClickListener {
                PreviewDialogFragment.newInstance(0, arrayListOf(item.image)).show(mContext)
            }
            GlideUtil.load(mContext, item.image, holder.itemView.findViewById(R.id.iv_answer))
        }
        // A new CpaAnswerItemAdapter is built on every bind and replaces any adapter left on a
        // recycled row.
        holder.itemView.findViewById<RecyclerView?>(R.id.rv_answer)?.let { rv ->
            val adapter = CpaAnswerItemAdapter(mContext, item.questionOption)
            //如果是第一个，要恢复答案
            if(holder.adapterPosition == 0){
                // Only the row at position 0 gets the isFirstDo flag; other rows keep the nested
                // adapter's default.
                adapter.isFirstDo=isFirstDo
            }
            rv.adapter = adapter
            adapter.mItemClickListener = object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // adapterPosition is read when the click happens rather than at bind time, so
                    // the reported question index follows the row if items shift.
                    mOperateListener?.questionOperate(holder.adapterPosition, position)
                }
            }
        }
    }


    interface OperateListener {
        fun questionOperate(questionPosition: Int, answerPosition: Int)
    }


}
