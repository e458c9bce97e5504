/*
 * Shows the account deletion screen: the launcher passes a has-phone flag, and when it equals "1"
 * the phone row is shown and the typed number must pass checks before anything else happens.
 * Tapping the log-off button opens a confirmation dialog, and only its confirm button asks the
 * presenter to log off with the entered phone. The presenter reports success through logOffSuc,
 * which shows a farewell toast and sends the user back through re-login.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.UserPref
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.UserManageHelper
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.LogOffContract
import com.app.miaoaiwan.common.mvp.presenter.LogOfffPresenter
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.visible
import kotlinx.android.synthetic.main.activity_log_off.*

class LogOffActivity : BaseMvpNoTitleActivity(), OnSingleClickListener, LogOffContract.ILogOffView {
    // Read from user preferences under the user-ID key, falling back to an empty string, so the
    // label may show no ID.
    private var mUserId: String by UserPref(Constants.USER_ID, "")

    /**
     * 是否有手机号
     */
    private val mHasPhone by lazy { intent.getStringExtra(EXTRA_HAS_PHONE) }

    @InjectPresenter
    private lateinit var mLogOfffPresenter: LogOfffPresenter

    // The phone row is shown only for the exact string "1"; any other value hides it.
    override fun initContent() {
        setStatusBarStyle(false)
        initListener()

        if (mHasPhone == "1"){
            ll_phone?.visible()
        }else{
            ll_phone?.gone()
        }

        tv_user_id?.text = "帐号ID：$mUserId"
    }

    private fun initListener() {
        tv_logoff?.setOnSingleClickListener(this)
    }

    override fun onSingleClick(v: View) {
        when (v) {
            tv_logoff -> {
                // Trimmed before the checks, so surrounding spaces neither make the input
                // non-blank nor add to its length.
                val phone = tv_phone?.text?.trim().toString()

                // Without the "1" flag the phone is not validated and may reach logOff blank.
                if (mHasPhone=="1"){
                    if (phone.isBlank()) {
                        showToast("手机号不能为空!")
                        return
                    }

                    // Only the length is checked, so any 11 characters pass, e.g. "13800000000".
                    if (phone.length != 11) {
                        showToast("请输入正确的手机号!")
                        return
                    }
                }

                val mAlertDialog =
                    SimpleDialogUtil.create(mContext, layoutRes = R.layout.dialog_del_account_tip, canceledOnTouchOutside = false)
                val tv_cancel = mAlertDialog?.getView<TextView>(R.id.tv_cancel)
                val bt_operate = mAlertDialog?.getView<TextView>(R.id.bt_operate)

                tv_cancel?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View) {
                        mAlertDialog?.dismiss()
                    }
                })

                bt_operate?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View) {
                        // The dialog is dismissed before the request is made, so the request runs
                        // after it has closed.
                        mAlertDialog?.dismiss()
                        mLogOfffPresenter.logOff(phone)
                    }
                })

                mAlertDialog?.show()
            }
        }
    }

    override fun logOffSuc() {
        showToast("注销成功，正在退出帐号...\n 非常荣幸能与你相识，如果您还想回到喵喵爱玩，可以联系客服小姐姐我们再续前缘！")
        // Runs after the toast is queued, so the message still appears as the account is signed
        // out.
        UserManageHelper.reLogin()
    }

    companion object {
        private const val EXTRA_HAS_PHONE = "extra_has_phone"

        /**
         * hasPhone must be "1" to require and validate a phone number on this screen.
         */
        fun start(
            context: Context, hasPhone: String
        ) {
            Intent(context, LogOffActivity::class.java).apply {
                putExtra(EXTRA_HAS_PHONE, hasPhone)
                context.startActivity(this)
            }
        }
    }

    override fun setContentView(): Int = R.layout.activity_log_off
}
