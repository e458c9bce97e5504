package com.app.miaoaiwan.dpa

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.TimeUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.MultiTypeSupport
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.widget.CountTimeTextView
import com.app.miaoaiwan.cpa.adapter.CpaStepAdapter
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.bean.SignInTaskData
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.dpa.mvp.contract.DpaDetailContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaDownloadContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaDownloadFinishContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaGiveUpContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaGiveUpReasonContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaInstallContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaOpenContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaQuestionAnswerContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaRepeatContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaShotCommitContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaStartContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaTimeoutContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaTryCommitContract
import com.app.miaoaiwan.util.dp
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible

class DpaDetailActivity:
    BaseNoTitlePhotoActivity(),
    OnSingleClickListener,
    DpaDetailContract.ICpaDetailView,
    DpaStartContract.ICpaStartView,
    DpaDownloadContract.ICpaDownloadView,
    DpaDownloadFinishContract.ICpaDownloadFinishView,
    DpaInstallContract.ICpaInstallView,
    DpaOpenContract.ICpaOpenView,
    DpaRepeatContract.ICpaRepeatView,
    DpaGiveUpContract.ICpaGiveUpView,
    DpaTryCommitContract.ICpaTryCommitView,
    DpaShotCommitContract.ICpaShotCommitView,
    UploadImageContract.IUploadImageView,
    DpaTimeoutContract.ICpaTimeoutView,
    DpaGiveUpReasonContract.IGiveUpReasonView,
    DpaQuestionAnswerContract.IQuestionAnswerView{

    /**
     * Set once per activity instance, so a later initGuidePage call (for example after requestData
     * when the countdown ends) never shows the guide again.
     */
    private var hasShowGuidePage = false
    var mData: CpaDetailBean? = null

    /**
     * Shows the guide overlay or goes straight to checkTaskStart. When the overlay is shown,
     * checkTaskStart runs only after the user taps through all of its pages.
     */
    private fun initGuidePage(data: CpaDetailBean) {
        val appInfo = data.appInfo
        val task = data.task
        val currentDay = TimeUtil.parseTimeStr(System.currentTimeMillis(), "yyyy-MM-dd")

        //首次cpa领取任务
        if (task.taskType != "4" &&
            !hasShowGuidePage &&
            (mShowCpaGuide.isNullOrBlank() || (data.doCpaCount < 2 && mShowCpaGuide != currentDay))
        ) {
            // The date is saved before the overlay is built. With fewer than 2 tasks done, the
            // guide then shows at most once per day, even if the user never finishes it.
            hasShowGuidePage = true
            mShowCpaGuide = currentDay

            // The overlay pages run in the order ll_guide1, ll_guide3, ll_guide4. Each tap hides
            // the current page and shows the next one.
            findViewById<FrameLayout>(R.id.fl_guide).visible()
            findViewById<LinearLayout>(R.id.ll_guide1).visible()
            findViewById<FrameLayout>(R.id.ll_guide3).gone()
            findViewById<FrameLayout>(R.id.ll_guide4).gone()

            findViewById<LinearLayout>(R.id.ll_guide1).setOnClickListener {
                findViewById<LinearLayout>(R.id.ll_guide1).gone()
                findViewById<FrameLayout>(R.id.ll_guide3).visible()
            }
            GlideUtil.loadRec(mContext, appInfo.appIcon, findViewById<ImageView>(R.id.iv_pic_guide), 12.0f)
            findViewById<TextView>(R.id.tv_task_name_guide).text = appInfo.appName
            //任务状态
            if (mutableListOf(
                    1,
                    13,
                    2,
                    3,
                    4
                ).contains(task.subStatus)
            ) {
                findViewById<CountTimeTextView>(R.id.tv_count_down_guide).visibility = View.VISIBLE
                // A countdown of zero or less counts as already timed out and shows the timeout
                // dialog. A positive countdown reloads the page when it reaches the end.
                if (task.countdown > 0) {
                    findViewById<CountTimeTextView>(R.id.tv_count_down_guide).kindFormat = 2
                    findViewById<CountTimeTextView>(R.id.tv_count_down_guide).setTotalSec(task.countdown)
                        .setResultListener(object : CountTimeTextView.ResultListener {
                            override fun handlerResult() {
                                requestData()
                            }

                            override fun counting() {
                                super.counting()
                            }
                        })
                    findViewById<CountTimeTextView>(R.id.tv_count_down_guide).start()
                } else {
                    findViewById<CountTimeTextView>(R.id.tv_count_down_guide).text = "已超时"
                    showTaskTimeoutDialog(true)
                }
            } else {
                findViewById<CountTimeTextView>(R.id.tv_count_down_guide).visibility = View.GONE
            }
            findViewById<TextView>(R.id.tv_simple_desc_guide).text = appInfo.summary
            findViewById<TextView>(R.id.tv_task_type_name_guide).text = appInfo.category

            findViewById<TextView>(R.id.tv_task_size_guide).text = appInfo.packageSize
            // Package size is shown only for item types 1, 12, 14 and 20.
            if (task.itemType == "1"
                || task.itemType == "12"
                || task.itemType == "14"
                || task.itemType == "20"
            ) {
                findViewById<TextView>(R.id.tv_task_size_guide).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_task_size_guide).visibility = View.GONE
            }

            findViewById<TextView>(R.id.tv_reward_money_guide).text = "+<b>${task.totalMoney}</b>元".toHtml()
            findViewById<RecyclerView>(R.id.rv_reward_guide).adapter = mCpaRewardAdapter
            findViewById<FrameLayout>(R.id.ll_guide3).setOnClickListener {
                findViewById<FrameLayout>(R.id.ll_guide3).gone()
                findViewById<FrameLayout>(R.id.ll_guide4).visible()
            }
            findViewById<TextView>(R.id.tv_total_reward_guide).text = "¥ ${task.taskPrice}"
            findViewById<TextView>(R.id.tv_need_info_guide).text = data.playTimeText

            findViewById<FrameLayout>(R.id.ll_guide4).setOnClickListener {
                findViewById<FrameLayout>(R.id.fl_guide).gone()
                // 170 dp is converted to pixels, so the offset is the same on every screen
                // density.
                findViewById<NestedScrollView>(R.id.nestedScrollView).scrollTo(0, 170.0f.dp.toInt())

                checkTaskStart(task, appInfo, data)
            }

            // Only the first listStepGuideView.size steps are shown, and extra steps are ignored.
            // With fewer steps, the remaining views keep their earlier text and state.
            data.stepShow.forEachIndexed { index, step ->
                if (index < listStepGuideView.size) {
                    listStepGuideView[index].apply {
                        text = step.title.toHtml()
                        // Status "2" enables the step. A step that is not enabled is shown white
                        // if it is the first step view, and blue otherwise.
                        if (step.status == "2") {
                            isEnabled = true
                            setTextColor(Color.parseColor("#ffffff"))
                        } else {
                            isEnabled = false
                            this.setTextColor(
                                if (this == findViewById<TextView>(R.id.tv_step1_guide))
                                    Color.parseColor("#ffffff")
                                else Color.parseColor("#3388FF")
                            )
                        }
                    }
                }
            }
            // The layout is picked from stepType and stepOptType. An unknown stepType returns 0 as
            // the layout id.
            findViewById<RecyclerView>(R.id.rv_step_guide).adapter = CpaStepAdapter(
                mContext,
                mCpaStepDatas,
                object : MultiTypeSupport<CpaDetailBean.Step> {
                    override fun getLayoutId(item: CpaDetailBean.Step, position: Int): Int {
                        return when (item.stepType) {
                            "1" -> {//任务提交->上传截图
                                when (item.stepOptType) {
                                    "2" -> {
                                        if ((item.extendData.length ?: 0) > 0)
                                            R.layout.cpa_task_upload_no_pic_two
                                        else
                                            R.layout.cpa_task_upload_no_pic
                                    }
                                    else -> R.layout.cpa_task_upload_pic
                                }
                            }
                            "2" -> {
                                // Item types 9 and 10 use the icon layout only when both title and
                                // icon are non-empty. All other cases use the plain link layout.
                                if (mData?.task?.itemType != "9" && mData?.task?.itemType != "10") {
                                    R.layout.cpa_task_pic_link
                                } else {
                                    if (TextUtils.isEmpty(item.title) || TextUtils.isEmpty(item.icon)) {
                                        R.layout.cpa_task_pic_link
                                    } else {
                                        R.layout.cpa_task_pic_link_icon
                                    }
                                }

                            }
                            "3" -> {
                                R.layout.cpa_task_code_pic
                            }
                            "4", "5" -> {
                                if ((item.extendData.length ?: 0) > 0)
                                    R.layout.cpa_task_pic_content
                                else
                                    R.layout.cpa_task_content
                            }
                            else -> 0
                        }
                    }
                },
                true
            )

            // Vertical scrolling is turned off, so the step list never scrolls by itself inside
            // the guide.
            findViewById<RecyclerView>(R.id.rv_step_guide).layoutManager = object : LinearLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean = false
            }
        } else {
            // With no guide to show, the task check starts at once.
            findViewById<FrameLayout>(R.id.fl_guide).gone()
            checkTaskStart(task, appInfo, data)
        }
    }

    override fun cpaTryCommitSuc(data: TaskRewardResultBean) {
        // stackTrace[0] is this method's own frame, so the log records the source line of this
        // call.
        logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：体验任务领取奖励成功")
        //活动信息
        val signInTaskData: SignInTaskData = data.signInTaskData
        //1显示新版本签到弹框0不显示
        if (signInTaskData.isSignInTask == "1") {
            //签到成功提示
            val dialog = SimpleDialogUtil.create(
                mContext,
                null,
                null,
                null,
                null,
                R.layout.dialog_new_sign_suc,
                null,
                false
            )
            // SimpleDialogUtil.create may return null. In that case no dialog is shown, and the
            // reward dialog is not shown either.
            if (dialog != null) {
                val tvTitle = dialog.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_title)
                val tvContent = dialog.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_content)

                val tvConfirm = dialog.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_confirm)

                // The close icon is hidden, so the confirm button is the only control on the
                // dialog that dismisses it.
                dialog.getView<ImageView>(com.app.miaoaiwanplus.R.id.iv_close)?.gone()
                val mSignInSucData: SignInTaskData.SignInTaskDataInner = signInTaskData.signInTaskData
                tvTitle?.text = mSignInSucData.title
                tvContent?.text = mSignInSucData.subTitle
                tvConfirm?.text = mSignInSucData.btnText

                tvConfirm?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onClickEvent(v: View) {
                        dialog.dismiss()
                    }
                })

                dialog?.show()
            }
        } else {
            // The normal reward dialog appears only when the sign-in flag is not "1".
            showRewardSucDialog(data)
        }
    }

    override fun cpaShotCommitSuc(data: TaskRewardResultBean) {
        logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：截图任务提交成功")
        showCommitSucDialog(data)
    }

}
