/*
 * Collects a real name and ID number, asks the user to confirm them in a dialog, and only then
 * passes them to the injected presenter for verification. initContent focuses the name field and
 * opens the keyboard. onSingleClick checks that both fields are filled and builds the confirm
 * dialog; only that dialog's confirm button calls userVertify. userVertifySuc is the view callback
 * for success: it shows a toast and leaves the screen.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpTitleActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.my.mvp.contract.UserVertifyContract
import com.app.miaoaiwan.my.mvp.presenter.UserVertifyPresenter
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml

import kotlinx.android.synthetic.main.activity_vertify.*

class VertifyActivity : BaseMvpTitleActivity(), UserVertifyContract.IUserVertifyView, OnSingleClickListener {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, VertifyActivity::class.java))
        }
    }

    // This class never assigns the field. Because it is lateinit, reading it before something else
    // assigns it throws UninitializedPropertyAccessException.
    @InjectPresenter
    private lateinit var mUserVertifyPresenter: UserVertifyPresenter

    override fun setTitleResId(): Int {
        return R.string.vertify_name
    }

    override fun setContentViewResId(): Int {
        return R.layout.activity_vertify
    }

    override fun initContent() {
        setStatusBarStyle(false)
        //当控件请求焦点时 软件盘自动显示
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        tv_desc_tip.text =
            "1、为确保您的账号安全性，<font color='#FF475E'>请填写微信所绑定的身份信息</font>，若不一致会造成实时奖励无法入账哦。<br/>2、我们承诺会严格按照《隐私协议》不会透露您的身份信息，您提交的信息仅用于校验与微信帐号是否一致。".toHtml()
        et_real_name.isFocusable = true
        et_real_name.isFocusableInTouchMode = true
        et_real_name.requestFocus()
        // Showing the keyboard is posted to run after the field is attached. A request made
        // straight away in initContent can be ignored because the window may not have focus yet.
        et_real_name.post {
            val inputManager =
                et_real_name.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(et_real_name, 0)
        }
    }

    override fun initListener() {
        tv_commit.setOnSingleClickListener(this)
    }


    override fun onSingleClick(v: View) {
        when (v) {
            tv_commit -> {
                // Both values are trimmed, so input made only of spaces counts as blank. The name
                // is checked before the ID, so at most one toast appears. The format of the ID
                // number is not checked.
                val etRealName = et_real_name.text.toString().trim()
                val etIdNum = et_id_num.text.toString().trim()
                if (etRealName.isBlank()) {
                    showToast("请输入姓名！")
                    return
                } else if (etIdNum.isBlank()) {
                    showToast("请输入身份证号码！")
                    return
                }
                // The dialog is handled as nullable. If create returns null, nothing is shown and
                // no verification starts.
                val dialog = SimpleDialogUtil.create(
                    mContext,
                    layoutRes = R.layout.dialog_vertify_confirm
                )
                val btnCommit = dialog?.getView<TextView>(R.id.bt_operate)
                val tvCancel = dialog?.getView<TextView>(R.id.tv_cancel)
                btnCommit?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View) {
                        dialog?.dismiss()
                        // The dialog is closed first. The values sent are the trimmed ones
                        // captured when the commit button was clicked, so edits made while the
                        // dialog is open are ignored.
                        mUserVertifyPresenter.userVertify(etRealName, etIdNum)
                    }
                })
                tvCancel?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View) {
                        dialog?.dismiss()
                    }
                })
                dialog?.show()
            }
        }
    }

    override fun userVertifySuc() {
        showToast("恭喜您，认证成功！")
        back()
    }

}
