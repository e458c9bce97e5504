/*
 * Binds each answer option of a question to an AnswerItemView with a letter label and status. When
 * isFirstDo is set, the correct option is shown as chosen and an animated gesture image points at
 * it.
 */
package com.app.miaoaiwan.cpa.adapter

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.AnswerItemView
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

class CpaAnswerItemAdapter(
	context: Context,
	mDatas: List<CpaDetailBean.QAListBean.QuestionOptionBean>
) : CommonRecyclerAdapter<CpaDetailBean.QAListBean.QuestionOptionBean>(
	context, mDatas, R.layout.item_cpa_answer_item
) {
	/**
	 * Set by the owner before binding; while true, rows whose isTrue is "1" get the gesture hint.
	 */
	var isFirstDo :Boolean = false

	override fun convert(holder: ViewHolder, item: CpaDetailBean.QAListBean.QuestionOptionBean) {
		val answerItemView = holder.itemView.findViewById<AnswerItemView>(R.id.answerItemView)
		val ivGesture = holder.itemView.findViewById<ImageView>(R.id.iv_gesture)
		// The label comes from the row's position rather than from the option itself, so list
		// order decides the letters.
		answerItemView.setData(item.optionTitile, getAnswerIndexName(holder.adapterPosition))
		answerItemView.changeStatus(item.answerStatus)

		if (isFirstDo && item.isTrue == "1") {
			ivGesture.visible()
			// Overrides the status just applied from answerStatus, so the hint row always shows
			// status 2.
			answerItemView.changeStatus(2)
			ivGesture.clearAnimation()
			// Moves the image from its start to 25 px left and up, then reverses, repeating
			// without end at 300 ms per leg.
			val animation: Animation = TranslateAnimation(
					Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -25f,
					Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -25f
			)
			animation.repeatCount = Animation.INFINITE
			animation.repeatMode = Animation.REVERSE
			animation.interpolator = AccelerateInterpolator()
			animation.duration = 300
			ivGesture.startAnimation(animation)
		} else {
			ivGesture.gone()
		}
	}

	/**
	 * Positions 0 to 8 map to A to I, so position 3 gives "D"; position 9 or more, or -1 for an
	 * unbound holder, gives an empty label.
	 */
	private fun getAnswerIndexName(adapterPosition: Int): String {
		return when (adapterPosition) {
			0 -> "A"
			1 -> "B"
			2 -> "C"
			3 -> "D"
			4 -> "E"
			5 -> "F"
			6 -> "G"
			7 -> "H"
			8 -> "I"
			else -> ""
		}
	}
}
