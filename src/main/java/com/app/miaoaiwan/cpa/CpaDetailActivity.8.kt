package com.app.miaoaiwan.cpa

import android.graphics.Color
import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.SystemAppUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.widget.CountTimeTextView
import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.mvp.contract.CpaDetailContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaDownloadContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaGiveUpContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaInstallContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaOpenContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaRepeatContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaShotCommitContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaStartContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaTimeoutContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaTryCommitContract
import com.app.miaoaiwan.cpa.mvp.contract.GiveUpReasonContract
import com.app.miaoaiwan.cpa.mvp.contract.QuestionAnswerContract
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.isApkInstalled
import com.app.miaoaiwan.util.isApkInstalledForASO
import com.app.miaoaiwan.util.openMiniProgram
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import kotlinx.android.synthetic.main.activity_cpa_detail.*

class CpaDetailActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener,
        CpaDetailContract.ICpaDetailView,
        CpaStartContract.ICpaStartView,
        CpaDownloadContract.ICpaDownloadView,
        CpaInstallContract.ICpaInstallView,
        CpaOpenContract.ICpaOpenView,
        CpaRepeatContract.ICpaRepeatView,
        CpaGiveUpContract.ICpaGiveUpView,
        CpaTryCommitContract.ICpaTryCommitView,
        CpaShotCommitContract.ICpaShotCommitView,
        UploadImageContract.IUploadImageView,
        CpaTimeoutContract.ICpaTimeoutView,
        GiveUpReasonContract.IGiveUpReasonView,
        QuestionAnswerContract.IQuestionAnswerView {

    // Set true once any loaded step has stepOptType "1" or "5". updateUI never clears it.
    private var isComitTask = false

    // paramChange carries subStatus, itemType, icon and package of the current task, and is sent
    // before notifyDataChange on every refresh.
    interface StepListener {
        fun notifyDataChange()

        fun paramChange(subStatus: Int, itemType: String, appIcon: String, packageName: String)

        fun toDesPage(position: Int)
    }

    // Applies one detail response to the whole screen. Lists are cleared before refilling, so
    // repeated calls replace the shown data rather than append to it.
    private fun updateUI(cpaDetailBean: CpaDetailBean) {
        val appInfo = cpaDetailBean.appInfo
        val task = cpaDetailBean.task


        // Question tasks (taskType "4") hide tv_entrance and, further down, swap the step views
        // for the answer pager.
        if (task.taskType == "4") {
            tv_entrance.gone()
        } else {
            tv_entrance.visible()
        }

        if (task.subStatus <= 3) {
            mIsShowExampleTip = "0"
        } else {
            // Once subStatus passes 3, only "0" is promoted to "1" and any other value is kept. A
            // subStatus of 3 or less always forces "0".
            if (mIsShowExampleTip == "0") {
                mIsShowExampleTip = "1"
            }
        }
        // There is no else branch, so an unlisted itemType leaves ll_entrance's visibility and
        // click listener as the previous call set them.
        when (task.itemType) {
            "2" -> {      //链接 类型

                // Link, mini program and WeChat types hide the entrance only on subStatus 0. The
                // app types decide by install state instead and ignore subStatus.
                if (task.subStatus == 0) {
                    ll_entrance?.visibility = View.GONE
                } else {
                    ll_entrance.setOnSingleClickListener(object : OnSingleClickListener {
                        override fun onSingleClick(v: View?) {
                            SystemAppUtil.openH5Url(mContext, task.appUrl)
                        }
                    })
                    GlideUtil.loadCircle(mContext, appInfo.appIcon, iv_des_pic)
                    rotateAnim(iv_des_pic)
                    tv_text_des.text = "打开链接"
                    ll_entrance?.visibility = View.VISIBLE
                }
            }
            "1", "12", "14" -> {

                    if (PackageUtil.isApkInstalled(mContext, appInfo.packageName)) {
                        ll_entrance.setOnSingleClickListener(object : OnSingleClickListener {
                            override fun onSingleClick(v: View?) {
                                // An openType other than "0" or "1" makes the click do nothing.
                                if (task.openType == "0") {
                                    // 直接打开
                                    SystemAppUtil.openMarket(mContext, appInfo.packageName)
                                } else if (task.openType == "1") {
                                    // 引导打开
                                    SystemAppUtil.gotoAppActivity(mContext, appInfo.packageName)
                                }
                            }
                        })
                        GlideUtil.loadCircle(mContext, appInfo.appIcon, iv_des_pic)
                        rotateAnim(iv_des_pic)
                        tv_text_des.text = "打开试玩"
                        ll_entrance?.visibility = View.VISIBLE
                    } else {
                        ll_entrance?.visibility = View.GONE
                    }

            }
            "10", "9" -> {

                    // Types 10 and 9 need both the task app and task.appMarket's package
                    // installed. Type 13 below checks only the market package.
                    if (PackageUtil.isApkInstalled(mContext, appInfo.packageName)
                            && PackageUtil.isApkInstalledForASO(
                                    mContext,
                                    task.appMarket.appPackageName
                            )
                    ) {
                        ll_entrance.setOnSingleClickListener(object : OnSingleClickListener {
                            override fun onSingleClick(v: View?) {
                                if (task.openType == "0") {
                                    // 直接打开
                                    SystemAppUtil.openMarket(mContext, appInfo.packageName)
                                } else if (task.openType == "1") {
                                    // 引导打开
                                    SystemAppUtil.gotoAppActivity(mContext, appInfo.packageName)
                                }
                            }
                        })
                        GlideUtil.loadCircle(mContext, appInfo.appIcon, iv_des_pic)
                        rotateAnim(iv_des_pic)
                        tv_text_des.text = "打开试玩"
                        ll_entrance?.visibility = View.VISIBLE
                    } else {
                        ll_entrance?.visibility = View.GONE
                    }

            }
            "13" -> {
                    if (PackageUtil.isApkInstalledForASO(
                                    mContext,
                                    task.appMarket.appPackageName
                            )
                    ) {
                        ll_entrance.setOnSingleClickListener(object : OnSingleClickListener {
                            override fun onSingleClick(v: View?) {
                                // Unlike types 1/12/14/9/10, openType "1" here goes through
                                // openTaskMinApp.
                                if (task.openType == "0") {
                                    // 直接打开
                                    SystemAppUtil.openMarket(mContext, appInfo.packageName)
                                } else if (task.openType == "1") {
                                    // 引导打开
                                    SystemAppUtil.openTaskMinApp(mContext, appInfo.packageName)
                                }
                            }
                        })
                        GlideUtil.loadCircle(mContext, appInfo.appIcon, iv_des_pic)
                        rotateAnim(iv_des_pic)
                        tv_text_des.text = "打开试玩"
                        ll_entrance?.visibility = View.VISIBLE
                    } else {
                        ll_entrance?.visibility = View.GONE
                    }
            }
            "7" -> {      //小程序 类型

                if (task.subStatus == 0) {
                    ll_entrance?.visibility = View.GONE
                } else {
                    ll_entrance.setOnSingleClickListener(object : OnSingleClickListener {
                        override fun onSingleClick(v: View?) {
                            SystemAppUtil.openMiniProgram(
                                    mContext,
                                    appInfo.appType,
                                    appInfo.appletId,
                                    appInfo.appletPath
                            )
                        }
                    })
                    GlideUtil.loadCircle(mContext, appInfo.appIcon, iv_des_pic)
                    rotateAnim(iv_des_pic)
                    tv_text_des.text = "打开小程序"
                    ll_entrance?.visibility = View.VISIBLE
                }
            }
            "8" -> {      //微信 类型

                if (task.subStatus == 0) {
                    ll_entrance?.visibility = View.GONE
                } else {
                    ll_entrance.setOnSingleClickListener(object : OnSingleClickListener {
                        override fun onSingleClick(v: View?) {
                            SystemAppUtil.openWxApp(mContext)
                        }
                    })
                    GlideUtil.loadCircle(mContext, appInfo.appIcon, iv_des_pic)
                    rotateAnim(iv_des_pic)
                    tv_text_des.text = "打开微信"
                    ll_entrance?.visibility = View.VISIBLE
                }
            }
        }
        GlideUtil.loadRec(mContext, appInfo.appIcon, iv_pic, 12f)
        // The countdown shows only for subStatus 1 to 4. A positive countdown calls requestData
        // when it ends. Zero or negative shows "已超时" and opens the timeout dialog at once.
        if (listOf(1, 2, 3, 4).contains(task.subStatus)) {
            tv_count_down?.visibility = View.VISIBLE
            if (task.countdown > 0L) {
                tv_count_down.setKindFormat(2)
                tv_count_down.setTotalSec(task.countdown)
                        .setResultListener(object : CountTimeTextView.ResultListener {
                            override fun handlerResult() {
                                requestData()
                            }

                        })
                tv_count_down.start()
            } else {
                tv_count_down.text = "已超时"
                showTaskTimeoutDialog(true)
            }
        } else {
            tv_count_down?.visibility = View.GONE
        }
        tv_tip_info.text = cpaDetailBean.openRemark
        tv_task_name.text = appInfo.appName
        tv_total_reward.text = "¥ ${task.taskPrice}"
        tv_reward_money.text = toHtml("+<b>${task.totalMoney}</b>元")
        tv_task_type_name.text = appInfo.category
        tv_task_size.text = appInfo.packageSize
        // Package size is shown only for types 1, 12 and 14, the same types that check only the
        // task app's install state.
        if (task.itemType != "1" && task.itemType != "12"&&task.itemType != "14") {
            tv_task_size?.visibility = View.GONE
        } else {
            tv_task_size?.visibility = View.VISIBLE
        }
        tv_simple_desc.text = appInfo.summary
        mCpaRewardDatas.clear()
        mCpaRewardDatas.addAll(task.allRecord)
        // When coupon is "0", levelReward is blanked so no red packet text is shown.
        if(cpaDetailBean.task.coupon =="0"){//不显示红包
            mCpaRewardAdapter.levelReward = ""
        }else{
            mCpaRewardAdapter.levelReward = cpaDetailBean.task.couponRemark
        }
        mCpaRewardAdapter.notifyDataSetChanged()

        val stepShow = cpaDetailBean.stepShow
        stepShow.forEachIndexed { index, step ->
            if (index < listStepView.size) {
                val view = listStepView[index]
                view.text = toHtml(step.title)
                if (step.status == "2") {
                    view.isEnabled = true
                    view.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    view.isEnabled = false
                    view.setTextColor(
                            if (view == tv_step1) Color.parseColor("#ffffff") else Color.parseColor(
                                    "#3388FF"
                            )
                    )
                }
            }
        }

        when (task.taskType) {
            "4" -> {// 问答
                vp_answer.visible()
                rv_step.gone()
                ll_top_step.gone()
                ll_bottom_info.gone()
                mQuestionDatas.clear()
                mQuestionDatas.addAll(cpaDetailBean.qAList)
                if (mQuestionDatas.isNotEmpty()) {
                    // setFirstDo runs only past subStatus 3, so at lower values the adapter keeps
                    // whatever it was last given.
                    if (task.subStatus > 3) {
                        mCpaQuestionItemAdapter.setFirstDo(cpaDetailBean.isFirstDoQATask == "1")
                    }
                    mCpaQuestionItemAdapter.notifyDataSetChanged()
                    // Every refresh with questions sends the pager back to the first question.
                    vp_answer.currentItem = 0
                } else {
                    mCpaQuestionItemAdapter.notifyDataSetChanged()
                }
            }
            else -> {// 正常试玩
                vp_answer.gone()
                rv_step.visible()
                ll_top_step.visible()
                ll_bottom_info.visible()
                // Before the list is replaced, each incoming step takes userUpData from the first
                // old step with the same stepId, so user input survives a refresh. isComitTask
                // becomes true if any step has stepOptType "1" or "5", and it is never reset to
                // false here.
                cpaDetailBean.steps.forEach { stepTemp ->
                    //先记录提交状态，防止数据刷新后丢失
                    if(stepTemp.stepOptType == "1" || stepTemp.stepOptType == "5") {
                        isComitTask = true
                    }
                    val listStep = mCpaStepDatas.filter { it.stepId == stepTemp.stepId }
                    if (listStep.isNotEmpty()) {
                        stepTemp.userUpData = (listStep[0].userUpData)
                    }
                }
                // This clear must come after the copy loop above, which still reads the old
                // entries.
                mCpaStepDatas.clear()
                mCpaStepDatas.addAll(cpaDetailBean.steps)

                // This is -1 when no step has stepType "1".
                val exampleIndex = mCpaStepDatas.indexOfFirst { it.stepType == "1" }
                mCpaStepAdapter.setShowExampleIndex(exampleIndex)
                // Listeners are notified only after mCpaStepDatas holds the new steps, so they see
                // the refreshed list.
                mStepListeners.forEach {
                    it.paramChange(task.subStatus, task.itemType, appInfo.appIcon,appInfo.packageName)
                    it.notifyDataChange()
                }
            }
        }
        //默认可创建任务
        updateTaskViewState(TaskOperateView.State.IDEL)
        initGuidePage(cpaDetailBean)
    }

}
