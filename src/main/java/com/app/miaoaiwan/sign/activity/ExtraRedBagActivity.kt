/*
 * Shows a red-packet screen. On every start it asks RedPackPresenter for the packet data, fills
 * the title, the button and up to three task sections from it, and keeps that data so the confirm
 * button can claim the reward for its recordId. A reward result of pop type "6" opens a
 * third-party identity check, whose JSON result is parsed and handled again. Any other result
 * shows a success dialog whose button jumps through ThirdGameUtil and closes the screen. A failed
 * claim goes to OneKeyLoginView, whose bind callbacks retry the claim.
 */
package com.app.miaoaiwan.sign.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwanplus.R as R2
import com.app.miaoaiwan.bean.VerifyCardBean
import com.app.miaoaiwan.common.ad.server.AdType
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.onkeylogin.BindAlipayCallback
import com.app.miaoaiwan.common.widget.onkeylogin.BindPhoneCallback
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView
import com.app.miaoaiwan.common.widget.sign.SignAliView
import com.app.miaoaiwan.common.widget.sign.SignKeepTaskView
import com.app.miaoaiwan.common.widget.sign.SignVideoView
import com.app.miaoaiwan.sign.bean.RedPackBean
import com.app.miaoaiwan.sign.bean.RedPackReceiveBean
import com.app.miaoaiwan.sign.mvp.contract.RedPacketContract
import com.app.miaoaiwan.sign.mvp.contract.RedPacketRewardContract
import com.app.miaoaiwan.sign.mvp.presenter.RedPackPresenter
import com.app.miaoaiwan.sign.mvp.presenter.RedPackRewardPresenter
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.isApkInstalled
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener
import com.app.miaoaiwan.verify.ui.VerifyCheckingDialog
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_extra_red_bag.*

class ExtraRedBagActivity : BaseMvpNoTitleActivity(), OnSingleClickListener, RedPacketContract.IRedPacketView, RedPacketRewardContract.IRedPacketRewardView {
    @InjectPresenter
    lateinit var mRedPackPresenter: RedPackPresenter

    @InjectPresenter
    lateinit var mRedPackRewardPresenter: RedPackRewardPresenter

    // Last packet data from redPacketSuc. It stays null until the first load succeeds, so the
    // confirm button does nothing before then.
    private var mData: RedPackBean? = null

    // Lazy, so the view is built only when a reward claim first fails.
    private val oneKeyView by lazy { OneKeyLoginView(this) }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ExtraRedBagActivity::class.java))
        }
    }

    override fun initContent() {
        showLoading(false)
        initListener()
    }

    // The load is done here rather than in initContent, so the packet is fetched again each time
    // the screen comes back to the foreground.
    override fun onStart() {
        super.onStart()
        requestData()
    }

    private fun initListener() {
        tv_confirm?.setOnSingleClickListener(this)
        iv_back?.setOnSingleClickListener(this)
        // When a task in this section asks for a refresh, the whole packet is reloaded, not just
        // this section.
        signKeepTaskView.setParam("location_red", object : SignKeepTaskView.OperateListener {
            override fun refreshPage() {
                requestData()
            }
        })
    }

    override fun requestData() {
        mRedPackPresenter.redPacket()
    }

    override fun onSingleClick(v: View?) {
        when (v) {
            tv_confirm -> toReward()
            iv_back -> back()
        }
    }

    private fun toReward() {
        // Claims with the recordId of the last loaded packet and is ignored while no packet has
        // loaded.
        mData?.let {
            mRedPackRewardPresenter.redPacketReward(it.recordId)
        }
    }

    override fun redPacketSuc(data: RedPackBean) {
        this.mData = data
        // The video view gets its parameters before the code checks whether it is shown, so they
        // are set even when it ends up hidden.
        signVideoView.setParam(AdType.REWARD_VIDEO, "2", data.recordId)
        tv_title.text = data.title.toHtml()
        tv_subtitle.text = data.subtitle.toHtml()
        tv_confirm.text = data.buttonName
        // With no remainTask, the keep-task view is neither hidden nor updated and keeps whatever
        // state it had.
        data.remainTask?.let {
            if (it.list.isNullOrEmpty()) {
                signKeepTaskView.gone()
            } else {
                // installed apps first, then the ones not yet installed
                val installList = it.list?.filter { item ->
                    PackageUtil.isApkInstalled(mContext, item.packageName)
                }
                // Each item is checked for installation twice, once for each filter.
                val uninstallList = it.list?.filter { item ->
                    !PackageUtil.isApkInstalled(mContext, item.packageName)
                }
                // The list is reordered in place, so the same list object handed to TaskBean comes
                // out sorted: [A not installed, B installed, C not installed] becomes [B, A, C].
                it.list?.let { list ->
                    list.clear()
                    list.addAll(installList!!)
                    list.addAll(uninstallList!!)
                }

                signKeepTaskView.setData(SignKeepTaskView.TaskBean("1", it.title, it.list))
            }
        }
        val video = data.video
        if (video != null && !video.title.isNullOrEmpty()) {
            signVideoView.visible()
            // The state is one plus the number of task sections shown above it: "1" with no
            // remaining tasks, otherwise "2".
            val state = if (data.remainTask?.list.isNullOrEmpty()) {
                "1"
            } else {
                "2"
            }
            signVideoView.setData(SignVideoView.TaskBean(state, video.title, video.subtitle, video.finish, video.need))
        } else {
            signVideoView.gone()
        }
        val aliTask = data.aliTask
        if (aliTask != null && !aliTask.title.isNullOrEmpty()) {
            aliTaskView.visible()
            // This follows the same rule: no remaining tasks and no video gives "1", exactly one
            // of them gives "2", and both give "3".
            val state = if (data.remainTask?.list.isNullOrEmpty()) {
                if (data.video?.title.isNullOrEmpty()) "1" else "2"
            } else {
                if (data.video?.title.isNullOrEmpty()) "2" else "3"
            }

            aliTaskView.setData(SignAliView.TaskBean(state, aliTask.title, aliTask.subtitle, aliTask.finish, aliTask.need, aliTask.jumpType, aliTask.link))
        } else {
            aliTaskView.gone()
        }
    }

    override fun redPacketRewardSuc(data: RedPackReceiveBean) {
        // Pop type "6" sends the result to third-party verification, and the return below skips
        // the regular success dialog.
        if (data.receivePopType == "6") {
            //第三方认证唤起第三方实名认证
            with(data) {
                VerifyCheckingDialog.newInstance(
                    VerifyCardBean(
                        buttonName,
                        headimgUrl,
                        isAdvert,
                        nickname,
                        receivePopType,
                        recordId,
                        rewardNum,
                        rewardWay,
                        rewardWayText,
                        failMsg,
                        source,
                        subTitle,
                        title,
                        successData
                    ),
                    object : VerifyResultListener {
                        override fun onSuccess(result: String) {
                            // A blank result is ignored. Otherwise it is parsed as a
                            // RedPackReceiveBean and run through this method again, so a parsed
                            // type "6" opens another verification dialog.
                            if (result.isNotBlank()) {
                                Gson().fromJson(result, RedPackReceiveBean::class.java)?.let {
                                    redPacketRewardSuc(it)
                                }
                            }
                        }
                    }
                ).show(mContext)
            }
            return
        }

        // If create returns null, no dialog is shown and nothing else happens.
        val regularRedDialog = SimpleDialogUtil.create(
            mContext,
            layoutRes = R.layout.dialog_red_bag_suc,
            canceledOnTouchOutside = false
        )
        regularRedDialog?.let {
            // The title and subtitle ids come from R2 and the rest from R. Each view is cast as
            // nullable, so a view missing from the layout is skipped rather than failing.
            val tvTitle = regularRedDialog.getView(R2.id.tv_title) as TextView?
            val tvSubTitle = regularRedDialog.getView(R2.id.tv_subtitle) as TextView?
            val tvResultReward = regularRedDialog.getView(R.id.tv_result_reward) as TextView?
            val tvOperate = regularRedDialog.getView(R.id.bt_operate) as TextView?
            tvTitle?.text = data.title
            tvSubTitle?.text = data.subtitle
            // For example, money "0.5" is shown as "+0.5".
            tvResultReward?.text = "+${data.money}"
            tvOperate?.text = data.buttonName
            // On click the dialog is dismissed first, then the jump is made with the result's
            // jumpType, and finally this screen is closed.
            tvOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    regularRedDialog.dismiss()
                    ThirdGameUtil.jumpToSdk(mContext, data.jumpType)
                    back()
                }
            })
            regularRedDialog.show()
        }

    }

    override fun redPacketRewardFail(code: Int?, message: String?) {
        // Both bind callbacks retry the reward only when the binding succeeded. The retry reuses the
        // record id of the last loaded data.
        oneKeyView.judgeTypeVertify(code, message,
            object : BindPhoneCallback {
                override fun result(success: Boolean) {
                    if (success) toReward()
                }
            }, object : BindAlipayCallback {
                override fun result(success: Boolean) {
                    if (success) toReward()
                }
            }, object : VerifyResultListener {
                // A verification finished from this failure path is handled the same way as a
                // successful claim result.
                override fun onSuccess(result: String) {
                    verifySuccess(result)
                }
            })
    }

    //验证成功
    private fun verifySuccess(result: String) {
        // A blank result, or one Gson parses to null, leaves the screen unchanged.
        if (result.isNotBlank()) {
            Gson().fromJson(result, RedPackReceiveBean::class.java)?.let {
                redPacketRewardSuc(it)
            }
        }
    }

    override fun setContentView(): Int {
        return R.layout.activity_extra_red_bag
    }
}
