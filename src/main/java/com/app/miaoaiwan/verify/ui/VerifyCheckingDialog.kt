/*
 * Shows a pending withdrawal from the VerifyCardBean argument and polls its status until the
 * server reports a final outcome. initData registers the observer, fills the views and schedules
 * the first checkEncash call. Each reply with pop type "6" refreshes the views and schedules the
 * next call, both through titleView.postDelayed. Any other type ends polling by opening a success,
 * verify or failure dialog, or by calling the listener. This dialog is then dismissed, and the
 * listener is passed on to the next dialog.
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
import com.app.miaoaiwan.bean.VerifyCardBean
import com.app.miaoaiwan.common.config.mvvm.BaseMvvmDialogFragment
import com.app.miaoaiwan.common.config.mvvm.parseState
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.databinding.DialogVerifyCheckingBinding
import com.app.miaoaiwan.verify.VerifyViewModel
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener
import com.google.gson.Gson

/**
 * 提现认证等待检查结果弹窗
 */
class VerifyCheckingDialog(
    val verifyResultListener: VerifyResultListener? = null,
) : BaseMvvmDialogFragment<DialogVerifyCheckingBinding, VerifyViewModel>(), OnSingleClickListener {

    /**
     * Reads the bean put there by newInstance; the non-null cast throws if the dialog was built
     * without that argument.
     */
    private val mVerifyCardBean by lazy { arguments?.getSerializable(EXTRA_INFO_BEAN) as VerifyCardBean }

    /**
     * Wait in milliseconds before the first status check and between repeated checks.
     */
    private val CHECK_DISTANCE_TIME = 3000L

    private val mLoadAdView by lazy { LoadAdView(this) }

    override fun setContentView(): Int = R.layout.dialog_verify_checking

    override fun initData() {
        initObservers()
        initListeners()

        updateUI(mVerifyCardBean)
        val isAdvert = mVerifyCardBean.isAdvert
        if (isAdvert.adType.isNotBlank()) {
            mLoadAdView.getAdNew(isAdvert.adType, isAdvert.location, "0", viewContainer = binding.flInfoAd)
        }

        // Observers are already registered above, so the reply to this first delayed check reaches
        // them.
        binding.titleView.postDelayed({ requestData() }, CHECK_DISTANCE_TIME)
    }

    private fun updateUI(verifyCardBean: VerifyCardBean) {
        binding.titleView.setTitle(verifyCardBean.title)

        // Hidden only for a blank value or exactly "0"; a value such as "0.00" still shows the
        // row.
        binding.llMoney.visibility =
            if (verifyCardBean.rewardNum.isBlank() || verifyCardBean.rewardNum == "0") View.GONE else View.VISIBLE
        GlideUtil.loadCircle(mContext, verifyCardBean.headimgUrl, binding.ivAvatar)
        binding.tvName.text = verifyCardBean.nickname
        binding.tvMoney.text = verifyCardBean.rewardNum
        binding.tvWay.text = verifyCardBean.rewardWayText
        binding.tvConfirm.text = verifyCardBean.buttonName
    }

    private fun requestData() {
        mViewModel.checkEncash(mVerifyCardBean.source, mVerifyCardBean.recordId)
    }

    private fun initObservers() {
        // Only the success result of parseState is handled; the pop type decides which dialog
        // replaces this one.
        mViewModel.checkEncashInfo.observe(this, Observer { result ->
            parseState(result, { verifyCardBean ->
                when (verifyCardBean.receivePopType) {
                    "2" -> {
                        VerifySucDialog.newInstance(verifyCardBean, verifyResultListener).show(mContext)
                        dismiss()
                    }
                    "6" -> {
                        //检测中，三秒后再次检测
                        updateUI(verifyCardBean)
                        // Still being checked: the loop continues by posting another request, and
                        // stops only when a different pop type arrives.
                        binding.titleView.postDelayed({ requestData() }, CHECK_DISTANCE_TIME)
                    }
                    "7" -> {
                        // Pop type "7" reopens the verify form: failMsg becomes its markWords and
                        // rewardNum its rewardMoney, then the bean travels to VerifyDialog as a
                        // JSON string.
                        val verifyBean = VerifyBean().apply {
                            buttonName = verifyCardBean.buttonName
                            markWords = verifyCardBean.failMsg
                            recordId = verifyCardBean.recordId
                            rewardMoney = verifyCardBean.rewardNum
                            rewardWay = verifyCardBean.rewardWay
                            rewardWayText = verifyCardBean.rewardWayText
                            source = verifyCardBean.source
                            subTitle = verifyCardBean.subTitle
                            title = verifyCardBean.title
                        }
                        val json = Gson().toJson(verifyBean)
                        VerifyDialog.newInstance(json, verifyResultListener).show(mContext)
                        dismiss()
                    }
                    "8" -> {
                        //提现失败
                        VerifyFailDialog.newInstance(verifyCardBean, verifyResultListener).show(mContext)
                        dismiss()
                    }
                    else -> {
                        // Any other pop type ends the flow with an empty result and no follow-up
                        // dialog.
                        verifyResultListener?.onSuccess("")
                        dismiss()
                    }
                }

            })
        })
    }

    private fun initListeners() {
        // Source "5" blocks outside taps and Back, but the title bar's left button still dismisses
        // the dialog.
        if (mVerifyCardBean.source == "5") {
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setOnKeyListener(CancelOnBackKeyListener)
        }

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
        when (v) {
            binding.tvConfirm -> {
            }
        }
    }

    companion object {
        private const val EXTRA_INFO_BEAN = "extra_info_bean"

        /**
         * The bean goes into the arguments bundle as Serializable; the listener is held by the
         * constructor instead.
         */
        fun newInstance(extraInfo: VerifyCardBean, verifyResultListener: VerifyResultListener? = null): VerifyCheckingDialog {
            val instance = VerifyCheckingDialog(verifyResultListener)
            val args = Bundle()
            args.putSerializable(EXTRA_INFO_BEAN, extraInfo)
            instance.arguments = args
            return instance
        }
    }
}
