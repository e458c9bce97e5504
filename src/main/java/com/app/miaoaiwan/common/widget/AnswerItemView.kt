/*
 * A row for one answer option that inflates its own layout and restyles itself for one of three
 * answer states. The layout is inflated in onFinishInflate, which runs when the view comes from
 * XML. Every findViewById lookup in setData and changeStatus only finds children after that has
 * happened. Callers fill the two texts with setData and then pick a state with changeStatus. Each
 * state sets the background, the icon or index text visibility, the divider color and the text
 * color together.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.miaoaiwan.R
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

class AnswerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Attaches view_answer_item as children of this FrameLayout, so the ids looked up below
        // live one level down.
        inflate(context, R.layout.view_answer_item, this)
    }

    fun setData(itemName: String, indexName: String) {
        findViewById<TextView>(R.id.tv_item_name).text = itemName
        findViewById<TextView>(R.id.tv_index_name).text = indexName
    }

    fun changeStatus(status: Int) {
        // Status 1 shows the index text. Statuses 2 and 3 swap it for a result icon with white
        // text. Any other value leaves the current look untouched.
        when (status) {
            //未选中
            1 -> {
                findViewById<ConstraintLayout>(R.id.cll_container)
                    .setBackgroundResource(R.drawable.stoke_cccccc_23)
                findViewById<ImageView>(R.id.iv_index).gone()
                findViewById<TextView>(R.id.tv_index_name).visible()
                findViewById<View>(R.id.view_divider).setBackgroundColor(Color.parseColor("#CCCCCC"))
                findViewById<TextView>(R.id.tv_item_name).setTextColor(Color.parseColor("#666666"))
            }
            //准确
            2 -> {
                findViewById<ConstraintLayout>(R.id.cll_container)
                    .setBackgroundResource(R.drawable.rec_24db5a_23)
                findViewById<ImageView>(R.id.iv_index).visible()
                findViewById<TextView>(R.id.tv_index_name).gone()
                findViewById<ImageView>(R.id.iv_index).setImageResource(R.drawable.ic_answer_correct)
                // #88ffffff is an ARGB value, so the divider is partly transparent white over the
                // filled background.
                findViewById<View>(R.id.view_divider).setBackgroundColor(Color.parseColor("#88ffffff"))
                findViewById<TextView>(R.id.tv_item_name).setTextColor(Color.parseColor("#ffffff"))
            }
            //错误
            3 -> {
                findViewById<ConstraintLayout>(R.id.cll_container)
                    .setBackgroundResource(R.drawable.rec_ff585e_23)
                findViewById<ImageView>(R.id.iv_index).visible()
                findViewById<TextView>(R.id.tv_index_name).gone()
                findViewById<ImageView>(R.id.iv_index).setImageResource(R.drawable.ic_answer_error)
                findViewById<View>(R.id.view_divider).setBackgroundColor(Color.parseColor("#88ffffff"))
                findViewById<TextView>(R.id.tv_item_name).setTextColor(Color.parseColor("#ffffff"))
            }
        }
    }


}
