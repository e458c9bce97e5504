/*
 * Shows a dialog after a verification succeeds, filling title, avatar, nickname, reward amount,
 * reward-way text, button label and an optional ad from a VerifyCardBean. newInstance stores the
 * bean in the fragment arguments, and the lazy property reads it back from there, so the dialog
 * must be created through newInstance. Confirming only dismisses the dialog, and the listener then
 * receives the bean's successData from onDestroyView.
 */
package com.app.miaoaiwan.verify.ui

import android.os.Bundle
import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.bean.VerifyCardBean
import com.app.miaoaiwan.common.config.mvvm.BaseMvvmDialogFragment
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.databinding.DialogVerifySucBinding
import com.app.miaoaiwan.verify.VerifyViewModel
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener

class VerifySucDialog(private val verifyResultListener: VerifyResultListener? = null) :
    BaseMvvmDialogFragment<DialogVerifySucBinding, VerifyViewModel>(), OnSingleClickListener {

    /**
     * Read on first use; without the bundle set by newInstance, getSerializable yields null and
     * the cast throws.
     */
    private val mVerifyCardBean by lazy { arguments?.getSerializable(EXTRA_INFO_BEAN) as VerifyCardBean }
    private val mLoadAdView by lazy { LoadAdView(this) }

    companion object {
        private const val EXTRA_INFO_BEAN = "extra_info_bean"
        fun newInstance(extraInfo:VerifyCardBean, verifyResultListener: VerifyResultListener? = null): VerifySucDialog {
            val dialog = VerifySucDialog(verifyResultListener)
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_INFO_BEAN, extraInfo)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun setContentView(): Int {
        return R.layout.dialog_verify_suc
    }

    override fun initData() {
        initListeners()
        binding.titleView.setTitle(mVerifyCardBean.title)
        //判断是否领取红包
        binding.llMoney.visibility =
            if (mVerifyCardBean.rewardNum.isNotBlank() && mVerifyCardBean.rewardNum != "0") View.VISIBLE else View.GONE
        GlideUtil.loadCircle(mContext, mVerifyCardBean.headimgUrl,
            binding.ivAvatar
        )
        // The amount text is set even when its row is hidden. The row shows only when rewardNum is
        // non-blank and not exactly "0", so "0.00" still shows it.
        binding.tvMoney.text = mVerifyCardBean.rewardNum
        binding.tvName.text = mVerifyCardBean.nickname
        binding.tvWay.text = mVerifyCardBean.rewardWayText
        binding.tvConfirm.text = mVerifyCardBean.buttonName
        val adData= mVerifyCardBean.isAdvert
        // An ad is requested only for a non-blank adType and is rendered into flInfoAd, so the
        // LoadAdView is created only in that case.
        adData.adType.takeIf { it.isNotBlank() }?.let {
            mLoadAdView.getAdNew(
                it,
                adData.location,
                "0",
                false,
                null,
                binding.flInfoAd
            )
        }


    }

    private fun initListeners() {
        // Both title callbacks are empty, so title taps do nothing here.
        binding.titleView.setTitleListner(object : TitleView.OnTitleClickListener {
            override fun leftClick() {

            }

            override fun rightClick() {

            }

        })
        binding.tvConfirm.setOnSingleClickListener(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // This runs on every view teardown, not only after confirm, so any dismissal reports
        // success.
        verifyResultListener?.onSuccess(mVerifyCardBean.successData)
    }

    override fun onSingleClick(v: View?) {
        when (v) {
            binding.tvConfirm -> dismiss()
        }
    }


}
