/*
 * Implements a title bar that reads its icons, texts, sizes and colors from custom XML attributes
 * in the constructor and keeps them in fields until onFinishInflate inflates the child layout and
 * applies them. A missing icon or empty text hides the matching child view. Clicks go to
 * titleListner when one is set; otherwise the left icon finishes the host Activity and the right
 * icon opens a dialog through SimpleDialogUtil. The child views exist only after inflation, so the
 * setters do nothing when called before onFinishInflate.
 */
package com.app.miaoaiwan.common.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil

class TitleViewDpa : RelativeLayout, View.OnClickListener {

    //左边标题图标
    private val mLeftIcon: Int
    /**
     * Default of 17 used when the size attribute is absent; the value is later given to
     * TextView.textSize, which reads it as sp.
     */
    private var mTitleSize = 17.0f

    //右边标题图标
    private val mRightIcon: Int

    //标题
    private val title: CharSequence
    /**
     * Holds a color resource id rather than a color value, with 0 meaning unset; onFinishInflate
     * resolves it through resources.getColor.
     */
    private var mTitleColor: Int
    /**
     * Null until onFinishInflate, which is why every access uses a safe call.
     */
    private var mTitle: TextView? = null
    private var tv_right_txt: TextView? = null
    private var mRightTitleSize = 17.0f
    private val mRightTitle: CharSequence
    private var mRightTitleColor = Color.WHITE

    constructor(context: Context?) : this(context, null)

    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Requires a non-null context: a null one throws NullPointerException at the !!, even
        // though the shorter constructors accept null.
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.TitleView)!!

        // getResourceId returns 0 when the attribute is absent, and onFinishInflate then hides the
        // icon.
        this.mLeftIcon = typedArray.getResourceId(R.styleable.TitleView_btn_left, 0)
        this.mRightIcon = typedArray.getResourceId(R.styleable.TitleView_btn_right, 0)
        // A missing title becomes an empty string, which onFinishInflate treats as a reason to
        // hide the centre text.
        this.title = typedArray.getText(R.styleable.TitleView_title_name) ?: ""
        this.mTitleColor = typedArray.getResourceId(R.styleable.TitleView_lv_title_text,0)
        this.mTitleSize = typedArray.getFloat(R.styleable.TitleView_lv_title_text_size, this.mTitleSize)
        this.mRightTitle = typedArray.getText(R.styleable.TitleView_tv_right_txt) ?: ""
        // Without rv_title_color the WHITE initial value is kept.
        this.mRightTitleColor = typedArray.getColor(R.styleable.TitleView_rv_title_color, this.mRightTitleColor)
        this.mRightTitleSize = typedArray.getFloat(R.styleable.TitleView_rv_title_text_size, this.mRightTitleSize)
        // Called only after every value has been read, because the typed array must not be used
        // once recycled.
        typedArray.recycle()
    }

    /**
     * While this is null, onClick falls back to its built-in back and dialog behaviour.
     */
    var titleListner: OnTitleClickListener? = null

    public interface OnTitleClickListener {
        fun leftClick()
        fun rightClick()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflates with this view as parent, so every findViewById below depends on this call
        // running first.
        View.inflate(context, R.layout.view_title_dpa, this)
        val iv_left_icon = findViewById<ImageView>(R.id.iv_left_icon)
        mTitle = findViewById(R.id.tv_center_title)
        tv_right_txt = findViewById(R.id.tv_right_txt)
        val iv_right_icon = findViewById<ImageView>(R.id.iv_right_icon)
        iv_left_icon.setOnClickListener(this)
        iv_right_icon.setOnClickListener(this)
        tv_right_txt?.setOnClickListener(this)

        if (mLeftIcon > 0) {
            iv_left_icon.visibility = View.VISIBLE
            iv_left_icon.setImageResource(mLeftIcon)
        } else {
            iv_left_icon.visibility = View.GONE
        }
        mTitle?.run {
            if (title.isNullOrEmpty()) {
                this.visibility = View.GONE
            } else {
                this.visibility = View.VISIBLE
                // Only a positive size is applied; 0 or a negative attribute keeps the size
                // defined in the layout.
                if (mTitleSize > 0) {
                    mTitle?.textSize = mTitleSize
                }
                mTitle?.text = title
                if (mTitleColor > 0) {
                    mTitle?.setTextColor(resources.getColor(mTitleColor))
                }
            }
        }
        // The color is set even when the right text ends up hidden, so a later setRightText shows
        // it in that color.
        tv_right_txt?.setTextColor(mRightTitleColor)
        tv_right_txt?.run {

            // An empty right title hides the view; setRightText is the way to show it again later.
            if (mRightTitle.isEmpty()) {
                this.visibility = View.GONE
            } else {
                this.visibility = View.VISIBLE
                if(mRightTitleSize > 0) {
                    tv_right_txt?.textSize = mRightTitleSize
                }

                tv_right_txt?.text = mRightTitle
            }
        }

        if (mRightIcon != 0) {
            iv_right_icon.visibility = View.VISIBLE
            iv_right_icon.setImageResource(mRightIcon)
        } else {
            iv_right_icon.visibility = View.GONE
        }

    }

    override fun onClick(v: View?) {
        if (titleListner == null) {
            // Without a listener, a tap on tv_right_txt matches no branch and does nothing.
            when (v?.id) {
                R.id.iv_left_icon -> {
                    toBack()
                }
                R.id.iv_right_icon -> {
                    SimpleDialogUtil.service(v.context)
                }
            }
        } else {
            // With a listener set, the right icon and the right text both go to rightClick, so the
            // listener cannot tell them apart.
            when (v!!.id) {
                R.id.iv_left_icon -> {
                    titleListner?.leftClick()
                }
                R.id.iv_right_icon -> {
                    titleListner?.rightClick()
                }
                R.id.tv_right_txt -> {
                    titleListner?.rightClick()
                }
            }
        }
    }

    /**
     * 返回
     */
    private fun toBack() {
        // On API 21 and higher the Activity runs its exit transition before finishing; a context
        // that is not an Activity makes both branches do nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            val act = (context as? Activity)
            act?.finishAfterTransition()
        } else {
            (context as? Activity)?.finish()
        }

    }

    /**
     * Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException for
     * text it cannot parse.
     */
    fun setTitleColor(colorString: String?) {
        if (colorString == null) return
        mTitle?.setTextColor(Color.parseColor(colorString))
    }

    fun setTitleBackground(colorString: String?) {
        if (colorString == null) return
        findViewById<ViewGroup>(com.app.miaoaiwanplus.R.id.fl_root).setBackgroundColor(Color.parseColor(colorString))
    }

    /**
     * Only "light" and "dark" change the back icon; any other string leaves it as it is.
     */
    fun setThemeStyle(styleString: String?) {
        if (styleString != null) {
            when (styleString) {
                "light" -> {
                    findViewById<ImageView>(R.id.iv_left_icon).setImageResource(R.drawable.ic_back)
                }
                "dark" -> {
                    findViewById<ImageView>(R.id.iv_left_icon).setImageResource(R.drawable.ic_white_back)
                }
            }
        }
    }

    fun setTitle(title: String?) {
        if (title == null) return
        mTitle?.text = title
    }

    fun setTitle(titleResId: Int) {
        mTitle?.setText(titleResId)
    }

    /**
     * Forces the view visible because an empty right title hid it during inflation.
     */
    fun setRightText(content: String) {
        if (tv_right_txt?.visibility != View.VISIBLE) {
            tv_right_txt?.visibility = View.VISIBLE
        }
        tv_right_txt?.text = content
    }

    /**
     * Before inflation tv_right_txt is null, and the nullable toString returns the text "null".
     */
    fun getRightText(): String {
        return tv_right_txt?.text.toString()
    }
}
