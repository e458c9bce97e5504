package com.app.miaoaiwan.dpa

import android.os.Handler
import android.os.Message
import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.SystemAppUtil
import cn.obsarix.common_sdk.takephoto.model.TResult
import com.app.miaoaiwan.common.activity.CommonTitleWebviewActivity
import com.app.miaoaiwan.common.activity.CommonWebviewActivity
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.mvp.presenter.UploadImagePresenter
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
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.ApkFileUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.getDp
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.openMiniProgram
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import kotlinx.android.synthetic.main.activity_dpa_detail.*

/**
 *
 * 注释：Dpa-详情页
 *
 */
class DpaDetailActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener,
    DpaDetailContract.ICpaDetailView,DpaStartContract.ICpaStartView,
    DpaDownloadContract.ICpaDownloadView,DpaDownloadFinishContract.ICpaDownloadFinishView,
    DpaInstallContract.ICpaInstallView,DpaOpenContract.ICpaOpenView,
    DpaRepeatContract.ICpaRepeatView,DpaGiveUpContract.ICpaGiveUpView,
    DpaTryCommitContract.ICpaTryCommitView, DpaShotCommitContract.ICpaShotCommitView,UploadImageContract.IUploadImageView,
    DpaTimeoutContract.ICpaTimeoutView, DpaGiveUpReasonContract.IGiveUpReasonView, DpaQuestionAnswerContract.IQuestionAnswerView{


    // True while the entrance is at, or animating to, its 70dp width.
    private var fullEntrance = false
    private var isAnimating = false


    var mData: CpaDetailBean? = null
    private var mTaskOperateViewListener: TaskOperateViewListener? = null
    @InjectPresenter
    private lateinit var mUploadImagePresenter: UploadImagePresenter


    override fun onSingleClick(v: View) {
        when (v) {
            tv_check_detail -> {
                showTaskDetailDialog()
            }
            fl_tip -> {
                fl_tip.visibility = View.GONE
                toDirectOpen()
            }
            tv_bubble_tip2 -> {
                logcom("cpa流程：重新下载apk")
                // Downloaded apks are removed before resetting to IDEL so the new download starts
                // without the old files.
                ApkFileUtil.delApks(ApkFileUtil.cpaStorePath)
                updateTaskViewState(TaskOperateViewDpa.State.IDEL)
                mTaskOperateViewListener?.startDownload()
            }
            tv_extra_operate -> {
                showCpaCardDialog(taskOperateView.currentState, 0,true)
            }
            tv_continue_play -> {
                showBubbleTip(false)
                launchApp()
                showToast("在【${mData?.appInfo?.appName}】内体验才记录时长哦~")



            }
            tv_entrance -> {
                // A tap on the collapsed icon only expands it; only a tap while expanded opens the
                // earn page on tab 3.
                if (fullEntrance) CommonWebviewActivity.start(mContext,UrlConstainer.earnUrl+"?tabid=3")
                else changStatus(true)

            }
        }

    }
    //icon收缩时间
    private val ICON_SHRINK_MESSAGE: Int
    private val ICON_SHRINK_TIME: Long


    // Shrinks the entrance icon again when the delayed message arrives
    private var mEventHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Any other message code is ignored.
            if (msg.what == ICON_SHRINK_MESSAGE) {
                changStatus(false)
            }
        }
    }

    // Calls that arrive while a width animation runs are dropped, not queued, so a tap during the
    // shrink does nothing. Expanding goes from 25dp to 70dp and, once finished, schedules the
    // shrink back to 25dp.
    private fun changStatus( toExtend:Boolean) {
        if (!isAnimating) {
            isAnimating = true
            if (toExtend) {
                // The flag flips when the animation starts, so a tap during expansion already
                // counts as expanded and opens the page.
                fullEntrance = true
                AnimatorUtil.widthChange(tv_entrance, getDp(25f).toInt(),getDp(70f).toInt()){
                    isAnimating = false
                    // Clearing pending messages before posting keeps at most one shrink queued, so
                    // each expansion restarts the full ICON_SHRINK_TIME delay.
                    mEventHandler.removeCallbacksAndMessages(null)
                    mEventHandler.sendEmptyMessageDelayed(ICON_SHRINK_MESSAGE,ICON_SHRINK_TIME)
                }
            } else {
                fullEntrance = false
                AnimatorUtil.widthChange(tv_entrance, getDp(70f).toInt(),getDp(25f).toInt()){
                    isAnimating = false
                }



            }
        }
    }

    fun showBubbleTip(show: Boolean, content: String = "", needReInstall: Boolean = false, showContinue: Boolean = false,
                       block: () -> Unit = {}) {
        if (show) {
            // Showing applies only when the bubble is hidden, so a second show call with new
            // content or a new block is ignored until it is hidden again.
            if (ll_bubble_tip.visibility != View.VISIBLE) {
                ll_bubble_tip.setOnClickListener { block() }

                // needReInstall is checked first, so it wins when showContinue is also true.
                if (needReInstall) {
                    ll_bubble_tip.visible()
                    tv_bubble_tip1.visible()
                    tv_bubble_tip1?.text = content.toHtml()
                    view_bubble_tip1.visible()
                    tv_bubble_tip2.visible()
                    ll_continue_play.gone()
                } else if (showContinue) {
                    ll_bubble_tip.visible()
                    ll_continue_play.visible()
                    tv_bubble_tip1.gone()
                    view_bubble_tip1.gone()
                    tv_bubble_tip2.gone()
                }else {
                    ll_bubble_tip.visible()
                    ll_continue_play.gone()
                    tv_bubble_tip1.visible()
                    tv_bubble_tip1?.text = content.toHtml()
                    view_bubble_tip1.gone()
                    tv_bubble_tip2.gone()
                }
            }
        } else {
            if (ll_bubble_tip.visibility != View.GONE) {
                ll_bubble_tip.gone()
            }
        }
    }


    fun toDirectOpen() {
        val task = mData?.task
        mData?.appInfo?.run {
            // If mData, appInfo or task is null, or the code matches no branch, nothing is opened.
            when (task?.itemType) {
                //启动微信小程序
                "7" -> {
                    SystemAppUtil.openMiniProgram(mContext, appType, appletId, appletPath)
                }
                //启动APP
                "1" -> {
                    launchApp()
                }
                //启动公众号
                "8" -> {
                    SystemAppUtil.openWxApp(mContext)
                }
                //启动网页
                "2" -> {
                    // Matching "2" means itemType was read from a non-null task, so task is
                    // non-null here.
                    CommonTitleWebviewActivity.start(mContext,task!!.downloadUrl)
                }

                //启动应用商店
                "9" -> {
                    launchAppByAppStore()
                }
                "10" -> {
                    launchAppByAppStore()
                }
                "12" -> {
                    launchApp()
                }
                "13" -> {
                    launchAppBySEO()
                }
                "14" -> {
                    launchApp()
                }
                "20" -> {
                    launchApp()
                }
            }


        }
    }


    override fun takeSuccess(result: TResult) {
        super.takeSuccess(result)
        // One path per taken image, in the order given; mSelectPiclFlag is passed unchanged and is
        // null if never set.
        val picls = arrayListOf<String>()
        result.images.forEach {
            picls.add(it.originalPath)
        }
        mUploadImagePresenter.uploadImg(picls, mSelectPiclFlag)
    }

    private var mSelectPiclFlag: String? = null


}
