/*
 * Serves one screen for two edits, chosen by the type extra: entering an invitation code or
 * renaming the user. initContent sets the title and hint, and for renaming also the current name.
 * The title bar's right action trims the input, checks it and sends it to the matching presenter,
 * whose success callback shows a toast and goes back. A type other than the two constants leaves
 * the title and hint unset and makes the right action do nothing.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.obsarix.common_config.mvp.InjectPresenter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.FillCodeBean
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.my.mvp.contract.FillCodeContract
import com.app.miaoaiwan.my.mvp.contract.UserEditContract
import com.app.miaoaiwan.my.mvp.presenter.FillCodePresenter
import com.app.miaoaiwan.my.mvp.presenter.UserEditPresenter
import com.app.miaoaiwan.util.showToast
import kotlinx.android.synthetic.main.activity_input_info.*

/**
 * 填写邀请码与修改昵称共用的输入界面，由 EXTRA_TYPE 区分
 */
class InputInfoActivity : BaseMvpNoTitleActivity(), UserEditContract.IUserEditView
    , FillCodeContract.IFillCodeView {

    // The type constants are public so callers can pass them to start. extraInfo defaults to empty
    // and is read only in nickname mode, as the prefilled current name.
    companion object {
        private val EXTRA_TYPE = "extra_type"
        val TYPE_INPUT_CODE = "type_input_code"
        const val TYPE_MODIFY_NICKNAME = "type_modify_nickname"
        val EXTRA_INFO = "extra_info"
        fun start(context: Context, type: String, extraInfo: String = "") {
            val intent = Intent(context, InputInfoActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_INFO, extraInfo)
            context.startActivity(intent)
        }
    }

    // Both values are read lazily from the launching intent. The when blocks below compare
    // mExtraType against the companion constants.
    private val mExtraType: String? by lazy { intent.getStringExtra(EXTRA_TYPE) }
    private val mExtraInfo: String? by lazy { intent.getStringExtra(EXTRA_INFO) }

    // Both presenters are injected even though each launch uses only the one matching its type.
    @InjectPresenter
    private lateinit var mFillCodePresenter: FillCodePresenter

    @InjectPresenter
    private lateinit var mUserEditPresenter: UserEditPresenter

    override fun setContentView(): Int {
        return R.layout.activity_input_info
    }

    override fun initContent() {
        setStatusBarStyle(false)
        when (mExtraType) {
            TYPE_INPUT_CODE -> {
                titleView.setTitle("填写邀请码")
                et_content.hint = "请输入您的邀请人推广码"
            }
            TYPE_MODIFY_NICKNAME -> {
                titleView.setTitle("修改昵称")
                et_content.hint = "请输入昵称"
                // Prefilling the current name lets the user edit it, and rightClick later compares
                // against the same value.
                et_content.setText(mExtraInfo)
            }
        }
        initListener()

    }


    private fun initListener() {
        titleView.setTitleListner(object : TitleView.OnTitleClickListener {

            override fun rightClick() {
                when (mExtraType) {
                    TYPE_INPUT_CODE -> {
                        // Trimmed first, so "  AB12C " is sent as "AB12C", and input of only
                        // spaces counts as empty.
                        val inputCode = et_content.text.toString().trim()
                        if (TextUtils.isEmpty(inputCode)) {
                            showToast("邀请码不能为空!")
                        } else {
                            mFillCodePresenter.fillCode(inputCode)
                        }
                    }
                    TYPE_MODIFY_NICKNAME -> {
                        val nickname = et_content.text.toString().trim()
                        if (TextUtils.isEmpty(nickname)) {
                            showToast("昵称不能为空!")
                        } else if (TextUtils.equals(mExtraInfo, nickname)) {
                            back()
                        } else {
                            mUserEditPresenter.userEditNickname(nickname)
                        }
                    }
                }

            }

            override fun leftClick() {
                back()
            }
        })
    }


    // Called by the user-edit presenter after a rename succeeds.
    override fun userEditSuc() {
        showToast("修改成功")
        back()
    }

    // Unlike the code entry screen, the returned data is ignored and no result screen opens.
    override fun fillCodeSuc(data: FillCodeBean?) {
        showToast("填写成功!")
        back()
    }


}
