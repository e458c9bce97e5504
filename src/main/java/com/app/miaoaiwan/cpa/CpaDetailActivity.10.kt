package com.app.miaoaiwan.cpa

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
import cn.obsarix.common_ui.adapter.MultiTypeSupport
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.widget.CountTimeTextView
import com.app.miaoaiwan.cpa.adapter.CpaStepAdapter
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
import com.app.miaoaiwan.util.getDp
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible

class CpaDetailActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener,
        CpaDetailContract.ICpaDetailView, CpaStartContract.ICpaStartView, CpaDownloadContract.ICpaDownloadView,
        CpaInstallContract.ICpaInstallView, CpaOpenContract.ICpaOpenView, CpaRepeatContract.ICpaRepeatView,
        CpaGiveUpContract.ICpaGiveUpView, CpaTryCommitContract.ICpaTryCommitView,
        CpaShotCommitContract.ICpaShotCommitView, UploadImageContract.IUploadImageView,
        CpaTimeoutContract.ICpaTimeoutView, GiveUpReasonContract.IGiveUpReasonView,
        QuestionAnswerContract.IQuestionAnswerView {



    var mData: CpaDetailBean? = null                //任务的数据bean



    private var hasShowGuidePage = false//标记是否展示了任务引导页

    // Sets up the task guide page: fills the guide views from the task data,
    // wires their click handlers and countdown, and fills the step list.
    private fun initGuidePage(data: CpaDetailBean) {

        val appInfo = data.appInfo
        val task = data.task
        val currentDate= TimeUtil.parseTimeStr(System.currentTimeMillis(),"yyyy-MM-dd")
        // The guide is shown only for tasks whose taskType is not "4", and at most once per
        // activity. It is shown on the first visit ever (no saved date), or once per calendar day
        // while doCpaCount is below 2.
        if ( task.taskType != "4"
                && !hasShowGuidePage
                &&(mShowCpaGuide.isNullOrBlank()
                        || (data.doCpaCount<2 && mShowCpaGuide!=currentDate ))
        ) {

            // Both flags are set before the guide is built. If this method runs again, for example
            // after requestData() when the countdown ends, it skips the guide and goes straight to
            // checkTaskStart().
            hasShowGuidePage = true
            // This stores today's "yyyy-MM-dd" string. The next call compares it with the new
            // day's string by plain equality.
            mShowCpaGuide=currentDate

            findViewById<FrameLayout>(R.id.fl_guide).visible()
            findViewById<LinearLayout>(R.id.ll_guide1).visible()
            findViewById<FrameLayout>(R.id.ll_guide3).gone()
            findViewById<FrameLayout>(R.id.ll_guide4).gone()
            // The guide pages advance by taps in this order: ll_guide1, ll_guide3, ll_guide4, then
            // close.
            findViewById<LinearLayout>(R.id.ll_guide1).setOnClickListener {
                findViewById<LinearLayout>(R.id.ll_guide1).gone()
                findViewById<FrameLayout>(R.id.ll_guide3).visible()
            }
            GlideUtil.loadRec(mContext, appInfo.appIcon, findViewById<ImageView>(R.id.iv_pic_guide), 12f)
            findViewById<TextView>(R.id.tv_task_name_guide).text = appInfo.appName
            // The countdown is shown only for subStatus 1 to 4. It is hidden for all other values.
            if (listOf(1, 2, 3, 4).contains(task.subStatus)) {
                findViewById<CountTimeTextView>(R.id.tv_count_down_guide)?.visibility = View.VISIBLE
                // A countdown of zero or less is not started. The label reads "已超时" and the
                // timeout dialog opens at once.
                if (task.countdown > 0) {
                    findViewById<CountTimeTextView>(R.id.tv_count_down_guide).setKindFormat(2)
                    findViewById<CountTimeTextView>(R.id.tv_count_down_guide)
                            .setTotalSec(task.countdown)
                            .setResultListener(object : CountTimeTextView.ResultListener {
                                // The guide countdown only triggers a refresh. The guide itself
                                // stays on screen.
                                override fun handlerResult() {
                                    //倒计时结束之后再去请求一次任务，看看是否进行了什么操作
                                    requestData()
                                }
                            })
                    findViewById<CountTimeTextView>(R.id.tv_count_down_guide).start()
                } else {
                    findViewById<CountTimeTextView>(R.id.tv_count_down_guide).text = "已超时"
                    showTaskTimeoutDialog(true)
                }
            } else {
                findViewById<CountTimeTextView>(R.id.tv_count_down_guide)?.visibility = View.GONE
            }

            findViewById<TextView>(R.id.tv_simple_desc_guide).text = appInfo.summary
            findViewById<TextView>(R.id.tv_task_type_name_guide).text = appInfo.category
            findViewById<TextView>(R.id.tv_task_size_guide).text = appInfo.packageSize
            // The package size is shown only for itemType "1", "12" and "14".
            if (task.itemType == "1" || task.itemType == "12" || task.itemType == "14") {
                findViewById<TextView>(R.id.tv_task_size_guide)?.visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_task_size_guide)?.visibility = View.GONE
            }
            findViewById<TextView>(R.id.tv_reward_money_guide).text = "+<b>${task.totalMoney}</b>元".toHtml()
            findViewById<RecyclerView>(R.id.rv_reward_guide).setAdapter(mCpaRewardAdapter)
            findViewById<FrameLayout>(R.id.ll_guide3).setOnClickListener {
                findViewById<FrameLayout>(R.id.ll_guide3).gone()
                findViewById<FrameLayout>(R.id.ll_guide4).visible()
            }
            findViewById<TextView>(R.id.tv_total_reward_guide).text = "¥ ${task.taskPrice}"
            findViewById<TextView>(R.id.tv_need_info_guide).text = data.playTimeText
            // The last guide page is the only path that closes the overlay in this branch. Only
            // then does checkTaskStart() run, after scrolling the content down by 170dp.
            findViewById<FrameLayout>(R.id.ll_guide4).setOnClickListener {
                findViewById<FrameLayout>(R.id.fl_guide).gone()
                findViewById<NestedScrollView>(R.id.nestedScrollView).scrollTo(0, getDp(170f).toInt())
                checkTaskStart(task, appInfo, data)
            }
            // 初始化步骤List
            for (i in data.stepShow.withIndex()) {
                // Only as many steps as listStepGuideView holds are written. Extra stepShow
                // entries are ignored.
                if (i.index < listStepGuideView.size) {
                    val tv_step = listStepGuideView[i.index]
                    tv_step.text = i.value.title.toHtml()
                    // Status "2" marks an enabled step in white. Other steps are disabled and
                    // blue, except the first guide step, which stays white.
                    if (i.value.status == "2") {
                        tv_step.isEnabled = true
                        tv_step.setTextColor(Color.parseColor("#ffffff"))
                    } else {
                        tv_step.isEnabled = false
                        tv_step.setTextColor(if (tv_step == findViewById<TextView>(R.id.tv_step1_guide)) Color.parseColor("#ffffff") else Color.parseColor("#3388FF"))
                    }
                }
            }
            //添加各个步骤
            findViewById<RecyclerView>(R.id.rv_step_guide).setAdapter(
                    CpaStepAdapter(mContext,
                            mCpaStepDatas,
                            object : MultiTypeSupport<CpaDetailBean.Step> {
                                override fun getLayoutId(item: CpaDetailBean.Step, position: Int): Int {
                                    return when (item.stepType) {
                                        "1" -> {
                                            // An upload step whose stepOptType is "2" gets one of
                                            // the no-picture layouts. Which one depends on whether
                                            // extendData has entries.
                                            if (item.stepOptType == "2") {
                                                if (item.extendData.isNotEmpty())
                                                    R.layout.cpa_task_upload_no_pic_two
                                                else R.layout.cpa_task_upload_no_pic
                                            } else {
                                                R.layout.cpa_task_upload_pic
                                            }
                                        }
                                        "2" -> {
                                            // This reads mData rather than the data parameter. The
                                            // icon layout is used only for itemType "9" or "10"
                                            // when both title and icon are non-empty.
                                            if ((mData?.task?.itemType == "9" ||
                                                    mData?.task?.itemType == "10") &&
                                                    !TextUtils.isEmpty(item.title) &&
                                                            !TextUtils.isEmpty(item.icon)) {
                                                R.layout.cpa_task_pic_link_icon
                                            } else {
                                                R.layout.cpa_task_pic_link
                                            }
                                        }
                                        "3" -> R.layout.cpa_task_code_pic
                                        "4" -> if (item.extendData.isNotEmpty())
                                            R.layout.cpa_task_pic_content
                                        else R.layout.cpa_task_content
                                        "5" -> if (item.extendData.isNotEmpty())
                                            R.layout.cpa_task_pic_content
                                        else R.layout.cpa_task_content
                                        else -> 0
                                    }
                                }
                            }, true))
            // Vertical scrolling is turned off for this list, so it never scrolls by itself.
            findViewById<RecyclerView>(R.id.rv_step_guide).setLayoutManager(object : LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            })
        } else {
            // When the guide is skipped, the overlay is hidden and the task start check runs right
            // away.
            findViewById<FrameLayout>(R.id.fl_guide).gone()
            checkTaskStart(task, appInfo, data)
        }

    }

}
