package com.app.miaoaiwan.dpa

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.SystemAppUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonTitleWebviewActivity
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.widget.CountTimeTextView
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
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
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.isApkInstalled
import com.app.miaoaiwan.util.isApkInstalledForASO
import com.app.miaoaiwan.util.openMiniProgram
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible

class DpaDetailActivity : BaseNoTitlePhotoActivity(),
    OnSingleClickListener, DpaDetailContract.ICpaDetailView, DpaStartContract.ICpaStartView,
    DpaDownloadContract.ICpaDownloadView, DpaDownloadFinishContract.ICpaDownloadFinishView,
    DpaInstallContract.ICpaInstallView, DpaOpenContract.ICpaOpenView, DpaRepeatContract.ICpaRepeatView,
    DpaGiveUpContract.ICpaGiveUpView, DpaTryCommitContract.ICpaTryCommitView,
    DpaShotCommitContract.ICpaShotCommitView,
    UploadImageContract.IUploadImageView, DpaTimeoutContract.ICpaTimeoutView,
    DpaGiveUpReasonContract.IGiveUpReasonView,
    DpaQuestionAnswerContract.IQuestionAnswerView {

    private var isComitTask = false

    /**
     * Listeners are driven from updateUI. paramChange is always called before notifyDataChange.
     */
    interface StepListener {
        fun paramChange(subStatus: Int, itemType: String, appIcon: String, packageName: String)
        fun notifyDataChange()
        fun toDesPage(position: Int)
    }

    companion object {

        /**
         * packageName is stored under EXTRA_PROVIDE_ID and taskId under EXTRA_RECORD_ID, so the
         * reading side must use those keys.
         */
        fun start(context: Context, packageName: String?, taskId: String?) {
            val intent = Intent(context, DpaDetailActivity::class.java)
            intent.putExtra(EXTRA_PROVIDE_ID, packageName)
            intent.putExtra(EXTRA_RECORD_ID, taskId)
            context.startActivity(intent)
        }
    }

    /**
     * 更新UI
     */
    private fun updateUI(data: CpaDetailBean) {
        val cpaAppInfoBean = data.appInfo
        val task = data.task
        // Only the entrance text is hidden for question tasks. ll_entrance is still set up by
        // itemType below.
        if (task.taskType == "4") {//问答任务不显示入口
            findViewById<TextView>(R.id.tv_entrance).gone()
        } else {
            findViewById<TextView>(R.id.tv_entrance).visible()
        }
        // The example tip flag only ever moves from "0" to "1" here while subStatus is above 3 and
        // not 13, so any other value already set is kept. For every other subStatus it is forced
        // back to "0".
        if (task.subStatus > 3 && task.subStatus != 13) {
            if (mIsShowExampleTip == "0") {
                mIsShowExampleTip = "1"
            }
        } else {
            mIsShowExampleTip = "0"
        }
        // An itemType not listed here leaves ll_entrance with whatever visibility and listener it
        // had before.
        when (task.itemType) {
            "1" -> {
                //显示应用内计时
                val contains = PackageUtil.isApkInstalled(mContext, cpaAppInfoBean.packageName)
                if (contains) {
                    findViewById<LinearLayout>(R.id.ll_entrance).setOnSingleClickListener(
                        TimerClickListener(this)
                    )
                    GlideUtil.loadCircle(
                        mContext,
                        cpaAppInfoBean.appIcon,
                        findViewById<ImageView>(R.id.iv_des_pic)
                    )
                    rotateAnim(findViewById<ImageView>(R.id.iv_des_pic))
                    findViewById<TextView>(R.id.tv_text_des).text = "打开计时"
                    findViewById<LinearLayout>(R.id.ll_entrance).visible()
                } else {
                    findViewById<LinearLayout>(R.id.ll_entrance).gone()
                }
            }
            "2" -> {
                //显示打开链接
                if (task.subStatus == 0) {
                    findViewById<LinearLayout>(R.id.ll_entrance).gone()
                } else {
                    findViewById<LinearLayout>(R.id.ll_entrance).setOnSingleClickListener(object :OnSingleClickListener{
                        override fun onSingleClick(v: View) {
                            CommonTitleWebviewActivity.start(mContext, task.downloadUrl)
                        }
                    })

                    GlideUtil.loadCircle(
                        mContext,
                        cpaAppInfoBean.appIcon,
                        findViewById<ImageView>(R.id.iv_des_pic)
                    )
                    rotateAnim(findViewById<ImageView>(R.id.iv_des_pic))
                    findViewById<TextView>(R.id.tv_text_des).text = "打开链接"
                    findViewById<LinearLayout>(R.id.ll_entrance).visible()
                }
            }
            "7" -> {
                //打开小程序
                if (task.subStatus == 0) {
                    findViewById<LinearLayout>(R.id.ll_entrance).gone()
                } else {
                    findViewById<LinearLayout>(R.id.ll_entrance).setOnSingleClickListener(object :OnSingleClickListener{
                        override fun onSingleClick(v: View) {
                            SystemAppUtil.openMiniProgram(
                                mContext,
                                cpaAppInfoBean.appType,
                                cpaAppInfoBean.appletId,
                                cpaAppInfoBean.appletPath
                            )
                        }
                    })

                    GlideUtil.loadCircle(
                        mContext,
                        cpaAppInfoBean.appIcon,
                        findViewById<ImageView>(R.id.iv_des_pic)
                    )
                    rotateAnim(findViewById<ImageView>(R.id.iv_des_pic))
                    findViewById<TextView>(R.id.tv_text_des).text = "打开小程序"
                    findViewById<LinearLayout>(R.id.ll_entrance).visible()
                }
            }

            "9", "10" -> {
                //先下载，安装完成体验服之后才能体验
                //判断服务是否安装，体验服安装，展示体验入口，否只显示任务名称和计时
                val contains = PackageUtil.isApkInstalled(mContext, cpaAppInfoBean.packageName)
                //判断是否有体验服App
                val apk =
                    PackageUtil.isApkInstalledForASO(mContext, task.appMarket.appPackageName)
                // The entry only shows when both the task app and the experience app are
                // installed. Type "13" below only needs the experience app.
                if (contains && apk) {
                    findViewById<LinearLayout>(R.id.ll_entrance).setOnSingleClickListener(
                        ExperienceClickListener(this)
                    )
                    GlideUtil.loadCircle(
                        mContext,
                        cpaAppInfoBean.appIcon,
                        findViewById<ImageView>(R.id.iv_des_pic)
                    )
                    rotateAnim(findViewById<ImageView>(R.id.iv_des_pic))
                    findViewById<TextView>(R.id.tv_text_des).text = "打开体验"
                    findViewById<LinearLayout>(R.id.ll_entrance).visible()
                } else {
                    findViewById<LinearLayout>(R.id.ll_entrance).gone()
                }
            }
            "12", "20", "14" -> {
                //显示应用内计时
                val contains = PackageUtil.isApkInstalled(mContext, cpaAppInfoBean.packageName)
                if (contains) {
                    findViewById<LinearLayout>(R.id.ll_entrance).setOnSingleClickListener(
                        TimerClickListener(this)
                    )
                    GlideUtil.loadCircle(
                        mContext,
                        cpaAppInfoBean.appIcon,
                        findViewById<ImageView>(R.id.iv_des_pic)
                    )
                    rotateAnim(findViewById<ImageView>(R.id.iv_des_pic))
                    findViewById<TextView>(R.id.tv_text_des).text = "打开计时"
                    findViewById<LinearLayout>(R.id.ll_entrance).visible()
                } else {
                    findViewById<LinearLayout>(R.id.ll_entrance).gone()
                }
            }
            "8" -> {
                //显示中转打开微信
                // 判断状态 subStatus = 0 做app 隐藏 else 显示
                if (task.subStatus == 0) {
                    findViewById<LinearLayout>(R.id.ll_entrance).gone()
                } else {
                    findViewById<LinearLayout>(R.id.ll_entrance).setOnSingleClickListener(object :OnSingleClickListener{
                        override fun onSingleClick(v: View) {
                            SystemAppUtil.openWxApp(mContext)
                        }
                    })


                    GlideUtil.loadCircle(
                        mContext,
                        cpaAppInfoBean.appIcon,
                        findViewById<ImageView>(R.id.iv_des_pic)
                    )
                    rotateAnim(findViewById<ImageView>(R.id.iv_des_pic))
                    findViewById<TextView>(R.id.tv_text_des).text = "打开微信"
                    findViewById<LinearLayout>(R.id.ll_entrance).visible()
                }
            }
            "13" -> {//先下载，安装完成体验服之后才能体验
                //判断服务是否安装，体验服安装，展示体验入口，否只显示任务名称和计时
                //判断是否有体验服App
                val apk =
                    PackageUtil.isApkInstalledForASO(mContext, task.appMarket.appPackageName)
                if (apk) {
                    findViewById<LinearLayout>(R.id.ll_entrance).setOnSingleClickListener(
                        ExperienceInstalledClickListener(this)
                    )
                    GlideUtil.loadCircle(
                        mContext,
                        cpaAppInfoBean.appIcon,
                        findViewById<ImageView>(R.id.iv_des_pic)
                    )
                    rotateAnim(findViewById<ImageView>(R.id.iv_des_pic))
                    findViewById<TextView>(R.id.tv_text_des).text = "打开体验"
                    findViewById<LinearLayout>(R.id.ll_entrance).visible()
                } else {
                    findViewById<LinearLayout>(R.id.ll_entrance).gone()
                }
            }
        }
        GlideUtil.loadRec(
            mContext,
            cpaAppInfoBean.appIcon,
            findViewById<ImageView>(R.id.iv_pic),
            12f
        )
        // The countdown only applies to subStatus 1, 2, 3, 4 and 13. A countdown of zero or less
        // skips the timer and goes straight to the timeout state.
        if (listOf(1, 13, 2, 3, 4).contains(task.subStatus)) {
            findViewById<CountTimeTextView>(R.id.tv_count_down).visible()
            if (task.countdown > 0) {
                findViewById<CountTimeTextView>(R.id.tv_count_down).setKindFormat(2)
                findViewById<CountTimeTextView>(R.id.tv_count_down)
                    .setTotalSec(task.countdown)
                    .setResultListener(object : CountTimeTextView.ResultListener {
                        override fun handlerResult() {
                            // When the timer runs out, data is requested again instead of changing
                            // the UI here.
                            requestData()
                        }

                    })
                findViewById<CountTimeTextView>(R.id.tv_count_down).start()
            } else {
                findViewById<CountTimeTextView>(R.id.tv_count_down).text = "已超时"
                showTaskTimeoutDialog(true)
            }

        } else {
            findViewById<CountTimeTextView>(R.id.tv_count_down).gone()
        }
        findViewById<TextView>(R.id.tv_tip_info).text = data.openRemark
        findViewById<TextView>(R.id.tv_task_name).text = cpaAppInfoBean.appName

        findViewById<TextView>(R.id.tv_total_reward).run {
            text = "¥ ${task.taskPrice}"
        }
        findViewById<TextView>(R.id.tv_reward_money).run {
            // The amount is rendered in bold through HTML. For example, totalMoney 1.5 shows
            // "+<b>1.5</b>元".
            text = "+<b>${task.totalMoney}</b>元".toHtml()
        }
        // 应用类型
        findViewById<TextView>(R.id.tv_task_type_name).run {
            text = cpaAppInfoBean.category
        }
        // 应用大小
        findViewById<TextView>(R.id.tv_task_size).run {
            text = cpaAppInfoBean.packageSize
        }
        // 只有APP试玩要显示应用大小
        if (task.itemType == "1" || task.itemType == "12" || task.itemType == "14" || task.itemType == "20") {
            findViewById<TextView>(R.id.tv_task_size).visible()
        } else {
            findViewById<TextView>(R.id.tv_task_size).gone()
        }


        findViewById<TextView>(R.id.tv_simple_desc).run {
            text = cpaAppInfoBean.summary
        }

        //奖励等级
        mCpaRewardDatas.clear()
        mCpaRewardDatas.addAll(task.allRecord)
        // A coupon of "0" clears the level reward text. Any other value shows couponRemark.
        if (data.task.coupon == "0") {
            mCpaRewardAdapter.setLevelReward("")
        } else {
            mCpaRewardAdapter.setLevelReward(data.task.couponRemark)
        }
        mCpaRewardAdapter.notifyDataSetChanged()

        //步骤
        data.stepShow.forEachIndexed { index, item ->
            if (index < listStepView.size) {
                val tvStep = listStepView[index]
                tvStep.text = item.title.toHtml()
                if (item.status == "2") {
                    tvStep.isEnabled = true
                    tvStep.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    tvStep.isEnabled = false
                    // A disabled first step stays white like an enabled one. Only later disabled
                    // steps turn blue.
                    tvStep.setTextColor(Color.parseColor(if (tvStep == findViewById<TextView>(R.id.tv_step1)) "#ffffff" else "#3388FF"))
                }
            }
        }

        // taskType=4 是问答任务
        if (task.taskType == "4") {
            findViewById<ViewPager2>(R.id.vp_answer).visible()
            findViewById<RecyclerView>(R.id.rv_step).gone()
            findViewById<LinearLayout>(R.id.ll_top_step).gone()
            findViewById<LinearLayout>(R.id.ll_bottom_info).gone()
            mQuestionDatas.clear()
            mQuestionDatas.addAll(data.qAList)
            if (mQuestionDatas.isNotEmpty()) {
                // The first-do flag is only pushed for the same subStatus range that enables the
                // example tip. Otherwise the adapter keeps its previous value.
                if (task.subStatus > 3 && task.subStatus != 13) {
                    mCpaQuestionItemAdapter.setFirstDo(data.isFirstDoQATask == "1")
                }
                mCpaQuestionItemAdapter.notifyDataSetChanged()
                // This brings the pager back to the first question after each refresh.
                findViewById<ViewPager2>(R.id.vp_answer).setCurrentItem(0)
            } else {
                mCpaQuestionItemAdapter.notifyDataSetChanged()
            }
        } else {
            findViewById<ViewPager2>(R.id.vp_answer).gone()
            findViewById<RecyclerView>(R.id.rv_step).visible()
            findViewById<LinearLayout>(R.id.ll_top_step).visible()
            findViewById<LinearLayout>(R.id.ll_bottom_info).visible()
            // 步骤状态
            data.steps.forEach {
                // This is only ever set to true here, never back to false. One step of type "1" or
                // "5" from any refresh keeps it true.
                if (it.stepOptType == "1" || it.stepOptType == "5") {
                    isComitTask = true
                }
                // 刷新的时候以前填写了内容就先暂存起来
                val temListData = mCpaStepDatas.filter { originData -> originData.stepId == it.stepId }
                if (temListData.isNotEmpty()) {
                    it.userUpData = temListData[0].userUpData
                }
            }

            // The list is replaced in place rather than reassigned, so the adapter keeps pointing
            // at the same list.
            mCpaStepDatas.clear()
            mCpaStepDatas.addAll(data.steps)
            // This is -1 when no step has stepType "1", and -1 is passed to the adapter unchanged.
            val position = mCpaStepDatas.indexOfFirst { item -> item.stepType == "1" }
            mCpaStepAdapter.setShowExampleIndex(position)
            // Each listener gets the new parameters before it is told to refresh, so the refresh
            // sees the current subStatus and itemType.
            mStepListeners.forEach {
                it.paramChange(task.subStatus, task.itemType, cpaAppInfoBean.appIcon, cpaAppInfoBean.packageName)
                it.notifyDataChange()
            }
        }
        //更新底部操作视图
        updateTaskViewState(TaskOperateViewDpa.State.IDEL)
        initGuidePage(data)
    }

}
