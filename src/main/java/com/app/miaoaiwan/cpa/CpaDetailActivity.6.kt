package com.app.miaoaiwan.cpa

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.SystemAppUtil
import cn.obsarix.common_sdk.takephoto.model.TResult
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonTitleWebviewActivity
import com.app.miaoaiwan.common.activity.CommonWebviewActivity
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.mvp.presenter.UploadImagePresenter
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
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.ApkFileUtil
import com.app.miaoaiwan.util.getDp
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.openMiniProgram
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible

class CpaDetailActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener,
        CpaDetailContract.ICpaDetailView, CpaStartContract.ICpaStartView,
        CpaDownloadContract.ICpaDownloadView, CpaInstallContract.ICpaInstallView,
        CpaOpenContract.ICpaOpenView, CpaRepeatContract.ICpaRepeatView,
        CpaGiveUpContract.ICpaGiveUpView, CpaTryCommitContract.ICpaTryCommitView,CpaShotCommitContract.ICpaShotCommitView,
        UploadImageContract.IUploadImageView,CpaTimeoutContract.ICpaTimeoutView,
    GiveUpReasonContract.IGiveUpReasonView,QuestionAnswerContract.IQuestionAnswerView{

    @InjectPresenter
    private lateinit var mUploadImagePresenter: UploadImagePresenter
    private var fullEntrance: Boolean = false //入口是否全显
    private var isAnimating: Boolean = false //动画是否执行中
    private var mSelectPiclFlag: String? = null //提交上传截图的标记
    var mData: CpaDetailBean? = null
    private lateinit var mEventHandler: Handler
    private val ICON_SHRINK_MESSAGE = 0 //图标迷你倒计时标识
    private val ICON_SHRINK_TIME: Long = 0 //图标迷你倒计时

    private var mTaskOperateViewListener: TaskOperateViewListener? = null

    enum class TaskStatus {
        START, DOWNLOAD, INSTALL, OPEN, COMMIT, REPEAT, DETAIL
    }

    companion object {
        private val EXTRA_PROVIDE_ID = "extra_provide_id"
        private val EXTRA_RECORD_ID = "extra_record_id"

        fun start(context: Context, provideId: String?, recordId: String?) {
            val intent = Intent(context, CpaDetailActivity::class.java)
            intent.putExtra(EXTRA_PROVIDE_ID, provideId)
            intent.putExtra(EXTRA_RECORD_ID, recordId)
            context.startActivity(intent)
        }
    }

    /**
     * Each branch compares v with a fresh findViewById lookup, so views match by identity and the
     * first match wins. A view whose id is missing from the layout looks up as null and never
     * matches a non-null v.
     */
    override fun onSingleClick(v: View?) {
        when (v) {
            findViewById<TextView>(R.id.tv_check_detail) -> {
                showTaskDetailDialog()
            }
            findViewById<FrameLayout>(R.id.fl_tip) -> {
                val flTip: FrameLayout? = findViewById(R.id.fl_tip)
                flTip?.visibility=View.GONE
                toDirectOpen()
            }
            findViewById<TextView>(R.id.tv_bubble_tip2) -> { //重新下载APK
                logcom("cpa流程：重新下载apk")
                // Cached APKs are deleted and the state is reset to IDEL before restarting, so the
                // download starts from nothing rather than reusing an old file.
                ApkFileUtil.delApks(ApkFileUtil.cpaStorePath)
                updateTaskViewState(TaskOperateView.State.IDEL)
                mTaskOperateViewListener?.startDownload()
            }
            findViewById<TextView>(R.id.tv_extra_operate) -> {
                showCpaCardDialog(findViewById<TaskOperateView>(R.id.taskOperateView).currentState,0,true)
            }
            findViewById<TextView>(R.id.tv_continue_play) -> {
                showBubbleTip(false)
                launchApp()
                showToast("在【${mData?.appInfo?.appName}】内试玩才记录时长哦~")
            }
            // The first tap only widens the button. The web page opens only on a tap while
            // fullEntrance is true.
            findViewById<TextView>(R.id.tv_entrance) -> {
                if (fullEntrance) { //全显，打开网页
                    CommonWebviewActivity.start(mContext, UrlConstainer.earnUrl + "?tabid=3")
                } else { //张开
                    changStatus(true)
                }
            }
        }
    }

    //目前该方法做的是将悬浮按钮展开和收起两种功效
    private fun changStatus(toExtend: Boolean) {
        // Calls made while an animation runs are dropped, not queued, so a tap during the width
        // change is lost.
        if (!isAnimating) {
            isAnimating = true
            if (toExtend) {
                fullEntrance=true
                // Widens from 25dp to 70dp. Once it finishes, any pending shrink message is
                // cleared so only one is ever queued. With ICON_SHRINK_TIME at 0, the message is
                // posted with no delay.
                AnimatorUtil.widthChange(findViewById<TextView>(R.id.tv_entrance),getDp(25f).toInt(),getDp(70f).toInt()) {
                    isAnimating=false
                    mEventHandler.removeCallbacksAndMessages(null)
                    mEventHandler.sendEmptyMessageDelayed(ICON_SHRINK_MESSAGE, ICON_SHRINK_TIME)}
            } else {
                fullEntrance=false
                AnimatorUtil.widthChange(findViewById<TextView>(R.id.tv_entrance),getDp(70f).toInt(),getDp(25f).toInt()) {
                    isAnimating=false
                }
            }
        }
    }

    //cpa流程变更之底部气泡
    private fun showBubbleTip(show: Boolean, content: String = "", needReInstall: Boolean = false,
                              showContinue: Boolean = false, block: () -> Unit = {}) {
        if (show) {
            // Everything is set up only when the bubble is not already visible. A second call
            // while it shows keeps the old content, layout and click action.
            if ((findViewById<LinearLayout>(R.id.ll_bubble_tip)?.visibility) != View.VISIBLE) {
                // The click action is bound before the layout is picked, so it applies to all
                // three layouts.
                findViewById<LinearLayout>(R.id.ll_bubble_tip).setOnClickListener { block() }
                // needReInstall takes priority over showContinue when both are true.
                if (needReInstall) {
                    findViewById<LinearLayout>(R.id.ll_bubble_tip).visible()
                    findViewById<TextView>(R.id.tv_bubble_tip1).visible()
                    findViewById<TextView>(R.id.tv_bubble_tip1)?.text = content.toHtml()
                    findViewById<View>(R.id.view_bubble_tip1).visible()
                    findViewById<TextView>(R.id.tv_bubble_tip2).visible()
                    findViewById<LinearLayout>(R.id.ll_continue_play).gone()
                } else if (showContinue) {
                    findViewById<LinearLayout>(R.id.ll_bubble_tip).visible()
                    findViewById<LinearLayout>(R.id.ll_continue_play).visible()
                    findViewById<TextView>(R.id.tv_bubble_tip1).gone()
                    findViewById<View>(R.id.view_bubble_tip1).gone()
                    findViewById<TextView>(R.id.tv_bubble_tip2).gone()
                } else {
                    findViewById<LinearLayout>(R.id.ll_bubble_tip).visible()
                    findViewById<LinearLayout>(R.id.ll_continue_play).gone()
                    findViewById<TextView>(R.id.tv_bubble_tip1).visible()
                    findViewById<TextView>(R.id.tv_bubble_tip1)?.text = content.toHtml()
                    findViewById<View>(R.id.view_bubble_tip1).gone()
                    findViewById<TextView>(R.id.tv_bubble_tip2).gone()
                }
            }
        } else {
            // Hiding is skipped when the bubble is already gone.
            if ((findViewById<LinearLayout>(R.id.ll_bubble_tip)?.visibility) != View.GONE) {
                findViewById<LinearLayout>(R.id.ll_bubble_tip).gone()
            }
        }
    }

    //跳过运行环境中的一些操作，直接开启试玩
    private fun toDirectOpen() {
        val task = mData?.task
        // Returns without doing anything when there is no appInfo. A null or unlisted itemType
        // also falls through with no action.
        val appInfo = mData?.appInfo?:return
        when (task?.itemType) {
            "1", "12", "14" -> launchApp()
            "7" -> SystemAppUtil.openMiniProgram(mContext, appInfo.appType, appInfo.appletId, appInfo.appletPath)
            "8" -> SystemAppUtil.openWxApp(mContext)
            "2" -> { //网页
                changeStatus(TaskStatus.OPEN) {
                    updateTaskViewState(TaskOperateView.State.COMMIT)
                    // task cannot be null here, because its itemType matched "2". It is a local
                    // val, so it cannot change before the block runs.
                    CommonTitleWebviewActivity.start(mContext, task!!.downloadUrl)
                }
            }
            "9","10" -> launchAppByAppStore()
            "13" -> {
                launchAppBySEO()
            }
        }
    }

    //选择图片上传回来的结果
    override fun takeSuccess(result: TResult) {
        super.takeSuccess(result)
        // Keeps the original paths in the order the images were picked.
        val pics = arrayListOf<String>()
        result.images.forEach {
            pics.add(it.originalPath)
        }
        // upType falls back to "1" when mData or its upType is null. mSelectPiclFlag is passed as
        // it stands and may be null.
        mUploadImagePresenter.uploadImg(pics, mSelectPiclFlag,mData?.upType?:"1")
    }
}
