/*
 * Shows who invited the user after a code was accepted, using the extras that start puts into the
 * intent. The later-input flag decides both ways out. When it is false, commit goes to the main
 * screen and back needs a double press to exit the app. When it is true, commit closes this screen
 * and starts the game jump, while back acts normally.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent
import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.util.ActivityUtil
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import kotlinx.android.synthetic.main.activity_input_code_result.*

class InputCodeResultActivity : BaseMvpNoTitleActivity(), OnSingleClickListener {
    // These keys must match the literal strings written by start, because the companion cannot
    // read these instance fields.
    private val EXTRA_CODE = "extra_code"
    private val EXTRA_NICKNAME = "extra_nickname"
    private val EXTRA_BUTTON_TITLE = "extra_button_title"
    private val EXTRA_IS_LATER_INPUT = "extra_is_later_input"

    // Lazy, so the intent is read on first use in initContent; each value is null when its extra
    // is missing.
    private val mExtraCode: String? by lazy { intent.getStringExtra(EXTRA_CODE) }
    private val mNickname: String? by lazy { intent.getStringExtra(EXTRA_NICKNAME) }
    private val mButtonTitle: String? by lazy { intent.getStringExtra(EXTRA_BUTTON_TITLE) }
    // Defaults to false when the extra is absent, which selects the main-screen and
    // double-press-exit behaviour.
    private val mIsLaterInput by lazy { intent.getBooleanExtra(EXTRA_IS_LATER_INPUT, false) }

    companion object {
        fun start(
            context: Context, code: String, nickname: String,
            buttonTitle: String, isLaterInput: Boolean = false
        ) {
            val intent = Intent(context, InputCodeResultActivity::class.java)
            intent.putExtra("extra_code", code)
            intent.putExtra("extra_nickname", nickname)
            intent.putExtra("extra_button_title", buttonTitle)
            intent.putExtra("extra_is_later_input", isLaterInput)
            context.startActivity(intent)
        }
    }

    override fun setContentView(): Int {
        return R.layout.activity_input_code_result
    }

    override fun initContent() {
        setStatusBarStyle(false)
        initListener()

        // A missing extra is printed by the template as the text "null", e.g. "（ID:null）".
        tv_code_info.text = "您的邀请人：${mNickname}（ID:${mExtraCode}）"
        tv_rule.text = getString(R.string.input_code_tip).toHtml()
        tv_commit.text = mButtonTitle
    }

    private fun initListener() {
        tv_commit.setOnSingleClickListener(this)
    }


    override fun onSingleClick(v: View?) {
        if (v == tv_commit) {
            if (!mIsLaterInput) {
                finishAndStartActivity(MainActivity::class.java)
            } else {
                // Closes this screen first, then starts the game jump with the same context; the
                // "-7" argument is passed on as given.
                back()
                ThirdGameUtil.jumpToSdk(mContext, "-7")
            }
        }
    }

    // Same two-second double-press window as the code entry screen, but used only when
    // mIsLaterInput is false.
    private var exitTime = 0L
    override fun onBackPressed() {
        if (mIsLaterInput) {
            super.onBackPressed()
        } else if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast(R.string.tip_exit)
            exitTime = System.currentTimeMillis()
        } else {
            ActivityUtil.appExit(mContext)
        }
    }


}
