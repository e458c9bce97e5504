package com.app.miaoaiwan.common.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.miaoaiwan.R

/**
 * Title bar: back icon on the left, title in the middle, optional icon on the right. Reads the
 * TitleView attributes (btn_left, btn_right, title_name) and inflates view_title_dpa.
 */
class TitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val mTitle: TextView
    private val mLeftIcon: ImageView
    private val mRightIcon: ImageView

    private var mTitleListener: OnTitleClickListener? = null

    interface OnTitleClickListener {
        fun leftClick()
        fun rightClick()
    }

    init {
        View.inflate(context, R.layout.view_title_dpa, this)
        mTitle = findViewById(R.id.tv_center_title)
        mLeftIcon = findViewById(R.id.iv_left_icon)
        mRightIcon = findViewById(R.id.iv_right_icon)
        findViewById<View>(R.id.tv_right_txt).visibility = View.GONE
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView)
        // Without btn_left the back arrow is shown; the right icon shows only when given.
        mLeftIcon.setImageResource(typedArray.getResourceId(R.styleable.TitleView_btn_left, R.drawable.ic_back))
        val rightIcon = typedArray.getResourceId(R.styleable.TitleView_btn_right, 0)
        if (rightIcon != 0) mRightIcon.setImageResource(rightIcon) else mRightIcon.visibility = View.GONE
        mTitle.text = typedArray.getText(R.styleable.TitleView_title_name)
        typedArray.recycle()
        mLeftIcon.setOnClickListener(this)
        mRightIcon.setOnClickListener(this)
    }

    /**
     * Without a listener the left icon closes the hosting Activity and the right icon does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left_icon -> mTitleListener?.leftClick() ?: (context as? Activity)?.finish()
            R.id.iv_right_icon -> mTitleListener?.rightClick()
        }
    }

    fun setTitleListner(listener: OnTitleClickListener?) {
        mTitleListener = listener
    }

    fun setTitle(title: String?) {
        mTitle.text = title
    }
}
