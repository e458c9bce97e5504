/*
 * Shows a form dialog built from a VerifyBean that arrives as a JSON string in the fragment
 * arguments, collects a name, an ID number and, for source "5", an Alipay account, and submits
 * them through the view model's verifyCard. The response comes back on the verifyCardInfo
 * LiveData. The success callback handed to parseState picks a follow-up dialog by receivePopType
 * and then dismisses this one. Type "7" opens a fresh VerifyDialog filled from the response, so
 * the flow can repeat. The optional VerifyResultListener is passed on to every follow-up dialog.
 */
package com.app.miaoaiwan.verify.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.bean.VerifyBean
import com.app.miaoaiwan.common.config.mvvm.BaseMvvmDialogFragment
import com.app.miaoaiwan.common.config.mvvm.parseState
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.databinding.DialogVerifyBinding
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.verify.VerifyViewModel
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener
import com.google.gson.Gson

class VerifyDialog(val verifyResultListener: VerifyResultListener? = null) : BaseMvvmDialogFragment<DialogVerifyBinding, VerifyViewModel>(), OnSingleClickListener {
    /**
     * One Gson instance serves both for decoding the arguments and for re-encoding the bean in the
     * "7" branch.
     */
    private val mGson by lazy { Gson() }

    /**
     * Falls back to an empty string when the arguments or the key are missing.
     */
    private val mInfoStr: String by lazy {
        arguments?.getString(EXTRA_INFO_BEAN) ?: ""
    }
    /**
     * Decoded on first access, so initData and onSingleClick share one parsed bean.
     */
    private val mInfoBean: VerifyBean by lazy {
        mGson.fromJson<VerifyBean>(mInfoStr, VerifyBean::class.java)
    }

    companion object {
        private const val EXTRA_INFO_BEAN = "extra_info_bean"
        /**
         * The bean travels as a JSON string in the arguments, while the listener goes through the
         * constructor.
         */
        fun newInstance(extraInfo: String, verifyResultListener: VerifyResultListener? = null): VerifyDialog {
            val args = Bundle()
            args.putString(EXTRA_INFO_BEAN, extraInfo)
            val fragment = VerifyDialog(verifyResultListener)
            fragment.arguments = args
            return fragment
        }
    }

    override fun setContentView() = R.layout.dialog_verify
    override fun initData() {
        initObservers()
        initListeners()
        binding.titleView.setTitle(mInfoBean.title)
        // The match against "0" is a plain string comparison, so "0" hides the money row but
        // "0.00" still shows it; a blank value also hides it.
        binding.llMoney.visibility = if (mInfoBean.rewardMoney.isNotBlank() && mInfoBean.rewardMoney != "0") View.VISIBLE else View.GONE
        // Only rewardWay "1" and "2" map to icons; any other value yields 0.
        val iconId = when (mInfoBean.rewardWay) {
            "1" -> R.drawable.pop_wx_img
            "2" -> R.drawable.ic_share_alipay
            else -> 0
        }
        // An iconId of 0 hides the image view.
        binding.ivWay.visibility = if (iconId != 0) View.VISIBLE else View.GONE
        GlideUtil.load(mContext, iconId, binding.ivWay)
        binding.tvMoney.text = "${mInfoBean.rewardMoney}元"
        binding.tvWay.text = mInfoBean.rewardWayText
        binding.tvTopTip.text = mInfoBean.subTitle
        binding.tvBottomTip.text = mInfoBean.markWords
        binding.tvConfirm.text = mInfoBean.buttonName
        // Visibility follows the same source "5" rule that onSingleClick uses to require the
        // Alipay account.
        binding.etAlipay.visibility = if (mInfoBean.source != "5") View.GONE else View.VISIBLE
    }

    private fun initObservers() {
        // The fragment itself is the lifecycle owner, so updates stop once it is destroyed.
        mViewModel.verifyCardInfo.observe(this, Observer {
            // Every receivePopType branch below ends with dismiss(), so this dialog never stays
            // open after a successful response.
            parseState(it, { verifyCardBean ->
                when (verifyCardBean.receivePopType) {
                    "2" -> {
                        VerifySucDialog.newInstance(verifyCardBean, verifyResultListener).show(mContext)
                        dismiss()
                    }
                    "6" -> {
                        VerifyCheckingDialog.newInstance(verifyCardBean, verifyResultListener).show(mContext)
                        dismiss()
                    }
                    "7" -> {
                        // Copies the response fields into a new VerifyBean so the next
                        // VerifyDialog is built through the same JSON argument path; markWords is
                        // not copied.
                        val info = VerifyBean()
                        info.title = verifyCardBean.title
                        info.subTitle = verifyCardBean.subTitle
                        info.buttonName = verifyCardBean.buttonName
                        info.rewardMoney = verifyCardBean.rewardNum
                        info.rewardWay = verifyCardBean.rewardWay
                        info.rewardWayText = verifyCardBean.rewardWayText
                        info.source = verifyCardBean.source
                        info.recordId = verifyCardBean.recordId
                        val json = mGson.toJson(info)
                        newInstance(json, verifyResultListener).show(mContext)
                        dismiss()
                    }
                    "8" -> {
                        VerifyFailDialog.newInstance(verifyCardBean, verifyResultListener).show(mContext)
                        dismiss()
                    }
                    else -> {
                        // Any unlisted pop type reports success to the listener with an empty
                        // string.
                        verifyResultListener?.onSuccess("")
                        dismiss()
                    }
                }
            })
        })
    }

    private fun initListeners() {
        // Back presses and taps outside the dialog close it.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        binding.titleView.setTitleListner(object : TitleView.OnTitleClickListener {
            override fun leftClick() {
                dismiss()
            }

            override fun rightClick() {
            }
        })
        binding.tvConfirm.setOnSingleClickListener(this)
    }

    override fun onSingleClick(v: View) {
        if (v == binding.tvConfirm) {
            // Inputs are trimmed, then checked in order: name, ID number, and the Alipay account
            // only for source "5". The first empty field shows a toast and returns before any
            // request is sent.
            val name = binding.etName.text.toString().trim()
            val card = binding.etCard.text.toString().trim()
            if (name.isBlank()) {
                showToast("请输入姓名！")
                return
            }
            if (card.isBlank()) {
                showToast("请输入身份证号码！")
                return
            }
            // Read in every case and sent as read, even when the field is hidden.
            val alipay = binding.etAlipay.text.toString().trim()
            if (mInfoBean.source == "5") {
                if (alipay.isBlank()) {
                    showToast("请输入支付宝账号！")
                    return
                }
            }
            // The outcome arrives through verifyCardInfo, which initObservers has already
            // registered in initData.
            mViewModel.verifyCard(name, card, alipay, mInfoBean.source, mInfoBean.recordId)
        }
    }
}
