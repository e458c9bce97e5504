/*
 * A clickable row that flips between an expanded and a collapsed state, with its own text and icon
 * for each. The init block reads both texts, both icons, the text size and color and the starting
 * state; onFinishInflate then adds the child layout and applies them. Each click or toggleStatus
 * call sets isExtend, redraws through changeStauts and then reports the new state to
 * mOperateListener.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.app.miaoaiwan.R
import com.app.miaoaiwan.util.gone

class ExtendView constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var mExtendText: CharSequence = ""
    private var mNormalText: CharSequence = ""
    private var mTextSize: Float = 13f
    private var mTextColor: Int = Color.BLUE
    private var mExtendPic: Int = R.drawable.ic_arrow_blue_up
    private var mExtendNormalPic: Int = R.drawable.ic_arrow_blue_down
    var isExtend: Boolean = false
        private set

    init {
        // Attributes are read by raw position in the styleable array, so each index must match
        // that array's order; a missing attribute keeps the field's default.
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtendView)
        mExtendText = array.getText(1) ?: mExtendText
        mNormalText = array.getText(4) ?: mNormalText
        mTextSize = array.getFloat(6, mTextSize)
        mTextColor = array.getColor(5, mTextColor)
        mExtendPic = array.getResourceId(0, mExtendPic)
        mExtendNormalPic = array.getResourceId(3, mExtendNormalPic)
        isExtend = array.getBoolean(2, false)
        array.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.view_extend, this)

        initData()
    }

    /**
     * Sets the state from code and notifies the listener just as a click does, even when the state
     * is unchanged.
     */
    fun toggleStatus(extend: Boolean) {
        isExtend = extend
        changeStauts()
        mOperateListener?.operate(isExtend)
    }

    private fun changeStauts() {
        if (isExtend) {
            findViewById<TextView>(R.id.tv_extend_text).text = mExtendText
            findViewById<ImageView>(R.id.iv_extend_pic).setImageResource(mExtendPic)
        } else {
            findViewById<TextView>(R.id.tv_extend_text).text = mNormalText
            findViewById<ImageView>(R.id.iv_extend_pic).setImageResource(mExtendNormalPic)
        }
    }

    private fun initData() {
        // The text view is hidden only when both texts are blank, yet it still gets its size and
        // color below.
        if (mExtendText.isBlank() && mNormalText.isBlank()) {
            findViewById<TextView>(R.id.tv_extend_text).gone()
        }

        findViewById<TextView>(R.id.tv_extend_text).textSize = mTextSize
        findViewById<TextView>(R.id.tv_extend_text).setTextColor(mTextColor)
        // Shows the starting state without calling the listener.
        changeStauts()

        setOnClickListener {
            isExtend = !isExtend
            changeStauts()
            mOperateListener?.operate(isExtend)
        }
    }


    var mOperateListener: OperateListener? = null

    interface OperateListener {
        fun operate(isExtend: Boolean)
    }
}
