/*
 * Shows the failure result that VerifyDialog opens for pop type "8", built from a Serializable
 * VerifyCardBean in the fragment arguments. initData fills the title, reward amount, reward way
 * text, failure message and button label, and loads an ad into flInfoAd when the bean carries an
 * ad type. The confirm button calls SimpleDialogUtil.service and then dismisses this dialog.
 */
package com.app.miaoaiwan.verify.ui

import android.os.Bundle
import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.bean.VerifyCardBean
import com.app.miaoaiwan.common.config.mvvm.BaseMvvmDialogFragment
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.databinding.DialogVerifyFailBinding
import com.app.miaoaiwan.verify.VerifyViewModel
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener

class VerifyFailDialog(private val verifyResultListener: VerifyResultListener? = null) : BaseMvvmDialogFragment<DialogVerifyFailBinding, VerifyViewModel>(),
        OnSingleClickListener {

    /**
     * The cast expects the bean that newInstance stores; it is read lazily on first use in
     * initData.
     */
    private val mVerifyCardBean: VerifyCardBean by lazy {
        arguments?.getSerializable(EXTRA_INFO_BEAN) as VerifyCardBean
    }
    /**
     * Created lazily with this fragment, only when an ad is actually requested.
     */
    private val mLoadAdView by lazy { LoadAdView(this) }

    companion object {
        private const val EXTRA_INFO_BEAN = "extra_info_bean"
        /**
         * Unlike VerifyDialog, the bean is passed as a Serializable rather than as JSON.
         */
        fun newInstance(extraInfo: VerifyCardBean, verifyResultListener: VerifyResultListener? = null): VerifyFailDialog {
            val args = Bundle()
            args.putSerializable(EXTRA_INFO_BEAN, extraInfo)
            val fragment = VerifyFailDialog(verifyResultListener)
            fragment.arguments = args
            return fragment
        }
    }

    override fun setContentView() = R.layout.dialog_verify_fail
    override fun initData() {
        initListeners()
        binding.titleView.setTitle(mVerifyCardBean.title)
        // The amount row is hidden when rewardNum is blank or exactly the string "0".
        binding.llMoney.visibility = if (mVerifyCardBean.rewardNum.isNotBlank() && mVerifyCardBean.rewardNum != "0") View.VISIBLE else View.GONE
        binding.tvMoney.text = "${mVerifyCardBean.rewardNum}元"
        binding.tvRewardWay.text = mVerifyCardBean.rewardWayText
        binding.tvFailMsg.text = mVerifyCardBean.failMsg
        binding.tvConfirm.text = mVerifyCardBean.buttonName
        val advert = mVerifyCardBean.isAdvert
        // An ad loads into flInfoAd only when adType is non-blank; otherwise the container is left
        // untouched.
        advert.takeIf { it.adType.isNotBlank() }?.run {
            mLoadAdView.getAdNew(advert.adType, advert.location, "0", false, null, binding.flInfoAd)
        }
    }

    private fun initListeners() {
        binding.titleView.setTitleListner(object : TitleView.OnTitleClickListener {
            override fun leftClick() {
            }

            override fun rightClick() {
            }
        })
        binding.tvConfirm.setOnSingleClickListener(this)
    }

    override fun onSingleClick(v: View) {
        if (v == binding.tvConfirm) {
            // Opens the service dialog in the host context before this dialog closes.
            SimpleDialogUtil.service(mContext)
            dismiss()
        }
    }
}
