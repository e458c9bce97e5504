/*
 * Invite-code entry screen. On resume it reads the clipboard and pre-fills the field when that
 * text has exactly five characters. The commit button sends the typed code to FillCodePresenter.
 * fillCodeSuc closes the screen and either calls ThirdGameUtil.jumpToSdk with "-7" when no data
 * comes back, or opens InputCodeResultActivity with the inviter details.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.ClipboardUtil
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.FillCodeBean
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.my.mvp.contract.FillCodeContract
import com.app.miaoaiwan.my.mvp.presenter.FillCodePresenter
import com.app.miaoaiwan.util.copyToText
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.ThirdGameUtil

//输入邀请码
class InputCode2Activity : BaseMvpNoTitleActivity(), OnSingleClickListener,
    FillCodeContract.IFillCodeView {


    @InjectPresenter
    private lateinit var mFillCodePresenter: FillCodePresenter

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, InputCode2Activity::class.java))
        }
    }


    override fun setContentView(): Int {
        return R.layout.activity_input_code2
    }

    override fun initContent() {
        setStatusBarStyle(false)
        // initListener is a private method here, not a base-class hook, so it has to be called
        // explicitly.
        initListener()
        findViewById<TextView>(R.id.tv_rule).text = getString(R.string.input_code_tip).toHtml()
    }


    override fun onResume() {
        super.onResume()
       // post queues the clipboard read to run later on the main thread instead of inside onResume
       // itself.
       findViewById<EditText>(R.id.et_input).post {
           var code = ClipboardUtil.copyToText(this)
           // Only five-character text is taken. For example, AB12C fills the field, while AB12 or
           // a six-character string leaves it alone. This runs on every resume, so it can replace
           // text the user typed.
           if (code.length == 5) {
               findViewById<EditText>(R.id.et_input).setText(code)
           }
       }
    }



    private fun initListener() {
        findViewById<TextView>(R.id.tv_commit).setOnSingleClickListener(this)
    }


    override fun onSingleClick(view: View) {
        when (view) {
            //确定
            findViewById<TextView>(R.id.tv_commit) -> {
                commitCode()
            }
        }

    }

    private fun commitCode() {
        var code = findViewById<EditText>(R.id.et_input)
        var codeString = code.text.toString()
        // Only empty input is blocked; whitespace-only text is not empty and is sent.
        if (TextUtils.isEmpty(codeString)) {
            showToast("请输入邀请码")
            return
        }
        mFillCodePresenter.fillCode(codeString)
    }

    override fun fillCodeSuc(data: FillCodeBean?) {
        showToast("填写成功!")
        // With null data the screen finishes before jumping. Otherwise InputCodeResultActivity
        // gets inviterId, inviter, buttonName and true, and then the screen finishes.
        if (data == null) {
            finish()
            ThirdGameUtil.jumpToSdk(getMContext(), "-7")
        } else {
            InputCodeResultActivity.start(getMContext(), data.inviterId, data.inviter,data.buttonName, true)
            finish()
        }
    }




}
