/*
 * Collects an invitation code on a screen whose only exits are the app exit, the skip dialog or a
 * successful commit, and hands the code to the fill-code presenter. On each resume a
 * five-character clipboard text is put into the input. Commit sends the typed text, while skip
 * asks for confirmation in a dialog before swapping this screen for the main one. The presenter's
 * success callback opens the result screen with the inviter details, or just closes when no data
 * came back.
 */
package com.app.miaoaiwan.my.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.ClipboardUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.FillCodeBean
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.my.mvp.contract.FillCodeContract
import com.app.miaoaiwan.my.mvp.presenter.FillCodePresenter
import com.app.miaoaiwan.util.ActivityUtil
import com.app.miaoaiwan.util.copyToText
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import kotlinx.android.synthetic.main.activity_input_code.*

class InputCodeActivity : BaseMvpNoTitleActivity(), OnSingleClickListener, FillCodeContract.IFillCodeView {

    // Lateinit, so reading it before injection sets it throws; commitCode depends on it being set
    // by the time commit can be tapped.
    @InjectPresenter
    private lateinit var mFillCodePresenter: FillCodePresenter

    override fun setContentView(): Int {
        return R.layout.activity_input_code
    }

    override fun initContent() {
        setStatusBarStyle(false)
        initListener()
        tv_rule.text = getString(R.string.input_code_tip).toHtml()
    }

    override fun onResume() {
        super.onResume()
        //剪贴板内容为5位时自动填入输入框
        et_input.post(Runnable {
            val text = ClipboardUtil.copyToText(this@InputCodeActivity)
            if (text.length == 5) {
                et_input.setText(text)
            }
        })
    }

    private fun initListener() {
        tv_commit.setOnSingleClickListener(this)
        tv_skip.setOnSingleClickListener(this)
    }


    override fun onSingleClick(v: View?) {
        if (v == tv_commit) {
            commitCode()
        } else if (v == tv_skip) {
            //跳过
            val dialog = SimpleDialogUtil.create(mContext, null, null, null, null,
                R.layout.dialog_skip_code_tip, null, false)
            val tvCancel = dialog?.getView<TextView>(R.id.tv_cancel)
            val btOperate = dialog?.getView<TextView>(R.id.bt_operate)
            tvCancel?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    dialog?.dismiss()
                }
            })
            btOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(view: View?) {
                    dialog?.dismiss()
                    // Skipping closes this screen and goes to the main screen without sending any
                    // code.
                    finishAndStartActivity(MainActivity::class.java)
                }
            })
            dialog?.show()
        }
    }

    // Time of the last back press that showed the exit toast. It starts at 0, so the first press
    // always shows the toast.
    private var exitTime = 0L
    override fun onBackPressed() {
        // A first press at t=10000 ms shows the toast and stores 10000. A second at 11500 ms is
        // 1500 ms later, not over 2000, so the app exits. One at 12500 ms would show the toast
        // again and restart the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast(R.string.tip_exit)
            exitTime = System.currentTimeMillis()
        } else {
            ActivityUtil.appExit(mContext)
        }
    }

    private fun commitCode() {
        val code = et_input.text.toString()
        // Only an empty field is rejected here. The text is sent untrimmed, so spaces alone still
        // reach the presenter.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入邀请码")
            return
        }
        mFillCodePresenter.fillCode(code)
    }

    override fun fillCodeSuc(data: FillCodeBean?) {
        showToast("填写成功!")
        // Null data still counts as success: the toast shows and the screen closes without opening
        // the result screen.
        if(data == null){
            finish()
            return
        }
        // inviterId becomes the code shown on the result screen. isLaterInput keeps its false
        // default, so that screen sends commit to the main screen and makes back a double-press
        // exit.
        InputCodeResultActivity.start(mContext, data.inviterId, data.inviter, data.buttonName)
        finish()
    }


}
