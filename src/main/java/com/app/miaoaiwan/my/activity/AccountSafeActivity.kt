/*
 * Account-security screen that asks AccountSecurityPresenter for the user's bindings on init. When
 * accountSecuritySuc is called back, it fills in the masked phone, the real-name text, the WeChat
 * nickname and the circular avatar. The isBindMobile value from that response is kept and handed
 * to LogOffActivity when the logoff row is clicked.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.StringUtil
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpTitleActivity
import com.app.miaoaiwan.my.bean.AccountSecurityBean
import com.app.miaoaiwan.my.mvp.contract.AccountSecurityContract
import com.app.miaoaiwan.my.mvp.presenter.AccountSecurityPresenter

//账户安全
class AccountSafeActivity : BaseMvpTitleActivity(),
    AccountSecurityContract.IAccountSecurityiew, OnSingleClickListener {


    /**
     * lateinit: reading it before it is assigned throws, and requestData uses it from initContent.
     */
    @InjectPresenter
    private lateinit var mAccountSecurityPresenter: AccountSecurityPresenter
    /**
     * Stays empty until the first successful response, so a logoff tap before then passes an empty
     * string.
     */
    private var mIsBindMobile = ""

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountSafeActivity::class.java))
        }
    }

    override fun setTitleResId(): Int {
        return R.string.account_safe
    }


    override fun setContentViewResId(): Int {
        return R.layout.activity_accout_safe
    }

    override fun initContent() {
        setStatusBarStyle(false)
        // Data is requested only from initContent here, so returning to the screen does not
        // refresh it.
        requestData()
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_logoff).setOnSingleClickListener(this)
    }

    override fun requestData() {
        mAccountSecurityPresenter.accountSecurity()
    }

    override fun accountSecuritySuc(data: AccountSecurityBean) {
        mIsBindMobile = data.isBindMobile
        val tv_phone = findViewById<TextView>(R.id.tv_phone)
        // A blank mobile shows 未绑定. A mobile longer than 10 characters, such as an 11-digit
        // number, goes through replaceByStar(mobile, 3, 4). A non-blank value of 1 to 10
        // characters shows an empty string.
        tv_phone?.text = if (data.mobile.isBlank()) "未绑定" else {
            if (data.mobile.length > 10) {
                StringUtil.replaceByStar(data.mobile, 3, 4)
            } else ""
        }
        findViewById<TextView>(R.id.tv_id_num)?.text = data.isRealText
        findViewById<TextView>(R.id.tv_nickname)?.text = data.bindWechatInfo.nickname
        // The avatar URL is handed straight to GlideUtil.loadCircle for the iv_avator view.
        GlideUtil.loadCircle(
            getMContext(), data.bindWechatInfo.headimgUrl, findViewById<ImageView>(
                R.id.iv_avator
            )
        )
    }

    override fun onSingleClick(view: View) {
        when (view) {
            findViewById<TextView>(R.id.tv_logoff) -> {
                LogOffActivity.start(getMContext(), mIsBindMobile)
            }
        }
    }

}
