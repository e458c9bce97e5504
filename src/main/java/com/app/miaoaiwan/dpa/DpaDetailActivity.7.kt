package com.app.miaoaiwan.dpa

import android.animation.AnimatorSet
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.StringUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.ad.view.MaxHeightFrameLayout
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.widget.StatictisServiceView
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.common.widget.TitleViewDpa
import com.app.miaoaiwan.cpa.adapter.CpaDetailPicAdapter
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
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.getListInfo
import com.app.miaoaiwan.util.toHtml

class DpaDetailActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener, DpaDetailContract.ICpaDetailView,
    DpaStartContract.ICpaStartView, DpaDownloadContract.ICpaDownloadView,
    DpaDownloadFinishContract.ICpaDownloadFinishView, DpaInstallContract.ICpaInstallView,
    DpaOpenContract.ICpaOpenView, DpaRepeatContract.ICpaRepeatView, DpaGiveUpContract.ICpaGiveUpView,
    DpaTryCommitContract.ICpaTryCommitView, DpaShotCommitContract.ICpaShotCommitView,
    UploadImageContract.IUploadImageView, DpaTimeoutContract.ICpaTimeoutView,
    DpaGiveUpReasonContract.IGiveUpReasonView, DpaQuestionAnswerContract.IQuestionAnswerView {
    internal var hasDialog = false
    internal var mData: CpaDetailBean? = null

    private var mTaskOperateViewListener: TaskOperateViewListener? = null

    internal var needShowExtraOperate = false
    internal var mAnimatorSet: AnimatorSet? = null
    private var mAnimatorSet2: AnimatorSet? = null

    enum class TaskStatus {
        START,
        DOWNLOAD,
        DOWNLOAD_FINISH,
        INSTALL,
        OPEN,
        COMMIT,
        REPEAT,
        DETAIL
    }

    override fun onDestroy() {
        // Stops running animations so they don't keep going against views of a destroyed activity.
        super.onDestroy()
        (findViewById(R.id.iv_des_pic) as ImageView).clearAnimation()
        mAnimatorSet?.cancel()
        mAnimatorSet2?.cancel()
        (findViewById(R.id.tv_extra_operate) as TextView).clearAnimation()
        mStatictisServiceView = null
    }

    private var mStatictisServiceView: StatictisServiceView? = null

    //详情展示
    override fun cpaDetailSuc(data: CpaDetailBean, forRefresh: Boolean) {
        val advert = data.isAdvert
        // The ad loads only when the flag is exactly "1"; any other value, including empty, skips
        // it.
        if ("1" == advert.isAdvert) {
            mLoadAdView.getAdNew(
                advert.adType,
                advert.location, "0", fl = findViewById<MaxHeightFrameLayout>(R.id.fl_info_ad)
            )
        }

        mData = data
        needShowExtraOperate = "1" == data.isShowStep

        val titleView = findViewById<TitleViewDpa>(R.id.titleView)
        titleView.setTitle(data.pageTitle)

        val task = data.task
        val appInfo = data.appInfo

        val tvNeedInfo = findViewById<TextView>(R.id.tv_need_info)
        tvNeedInfo.text = data.playTimeText

        // Status 0 restarts the play-time count from zero; status 9 shows the timeout dialog but
        // leaves the count as it is.
        if (task.subStatus == 0) {
            mGameDuration = 0
            Constants.setGamePlayDuration(0)
        } else if (task.subStatus == 9) {
            showTaskTimeoutDialog()
        }
        // This runs for every status, so any status other than 0 keeps the current mGameDuration.
        Constants.setGamePlayDuration(mGameDuration)

        initStatictis(data)

        //按钮
        if (mTaskOperateViewListener == null) {
            mTaskOperateViewListener =
                TaskOperateViewListener(data)
        }

        val taskOperateView =
            findViewById<com.app.miaoaiwan.common.widget.TaskOperateViewDpa>(R.id.taskOperateView)
        taskOperateView?.let {
            it.setOperateListener(mTaskOperateViewListener)
            it.setMUiListener { status, isDes ->
                //显示教程
                val ivDesPic = findViewById<ImageView>(R.id.iv_des_pic)
                // Visibility and the spinning animation both follow needShowExtraOperate, which is
                // true only when isShowStep is "1".
                ivDesPic.visibility = if (needShowExtraOperate) View.VISIBLE else View.GONE
                if (needShowExtraOperate) {
                    rotateAnim(ivDesPic)
                } else {
                    ivDesPic.clearAnimation()
                    (findViewById(R.id.tv_extra_operate) as TextView).clearAnimation()
                }
            }
        }
        updateUI(data)
    }

    private fun initStatictis(data: CpaDetailBean) {

        // The statistics view is built only once, so later refreshes keep the package name, counts
        // and duration from the first detail data.
        if (mStatictisServiceView == null) {

            //应用市场类任务统计市场应用的包名
            val item =
                if (data.task.itemType == "9" || data.task.itemType == "10" || data.task.itemType == "13") data.task.appMarket.appPackageName else data.appInfo.packageName
            mStatictisServiceView =
                StatictisServiceView(
                    this, data.task.isForce,
                    data.doCpaCount, 5,
                    item, data.task.needDuration
                ) { finishStatictis ->
                    if (finishStatictis) {
                        // Once the statistics report finished, the task moves straight to the
                        // COMMIT step.
                        changeStatus(TaskStatus.COMMIT)
                    }
                }
        }
    }

    private fun rotateAnim(view: View?) {
        if (view == null) return
        // Clearing first restarts the rotation from the start instead of layering a second
        // animation.
        view.clearAnimation()
        val operatingAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate)
        val lin = LinearInterpolator()
        operatingAnim.interpolator = lin
        view.startAnimation(operatingAnim)
    }

    private fun showInvalidDialog() {
        // Guards against stacking several copies of this dialog; the flag is cleared only by the
        // confirm button, since the dialog can't be cancelled.
        if (hasDialog) return
        hasDialog = true
        val create = SimpleDialogUtil.create(
            context = mContext,
            layoutRes = R.layout.dialog_cpa_invalid, cancelable = false
        )
        val tvSure = create?.getView(R.id.bt_operate) as TextView?
        tvSure?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(view: View) {
                create?.dismiss()
                hasDialog = false
                // Confirming sends the task to REPEAT after the flag is cleared, so a later
                // invalid result can show the dialog again.
                changeStatus(TaskStatus.REPEAT)
            }
        })
        create?.show()
    }

    //任务详情弹出框
    private fun showTaskDetailDialog() {
        // Nothing is shown until detail data has loaded.
        val data = mData ?: return
        val appInfo = data.appInfo
        val task = data.task
        val create = SimpleDialogUtil.create(
            context = mContext,
            layoutRes = R.layout.dialog_cpa_detail,
            cancelable = false
        )

        val ivIcon = create?.getView(R.id.iv_app_icon) as ImageView?
        val ivClose = create?.getView(R.id.iv_cancel) as ImageView?
        val tvTitle = create?.getView(com.app.miaoaiwanplus.R.id.tv_task_name) as TextView?
        val tvType = create?.getView(com.app.miaoaiwanplus.R.id.tv_task_type) as TextView?
        val tvFileSize = create?.getView(com.app.miaoaiwanplus.R.id.tv_task_size) as TextView?
        val tvDesc = create?.getView(com.app.miaoaiwanplus.R.id.tv_simple_desc) as TextView?
        val rvPic = create?.getView(R.id.rv_pic) as RecyclerView?
        val tvContentDesc = create?.getView(R.id.tv_full_desc) as TextView?

        GlideUtil.loadCircle(mContext, appInfo?.appIcon, ivIcon)
        tvTitle?.text = appInfo?.appName
        tvType?.text = appInfo?.category
        // The size row appears only for item types 1, 12, 14 and 20.
        tvFileSize?.visibility =
            if (task?.itemType == "1" || task?.itemType == "12" || task?.itemType == "14" || task?.itemType == "20") View.VISIBLE else View.GONE
        tvFileSize?.text = appInfo?.packageSize
        tvDesc?.text = appInfo?.appDes
        // Lets a long introduction scroll inside the text view rather than stretching the dialog.
        tvContentDesc?.movementMethod = ScrollingMovementMethod()
        tvContentDesc?.text = appInfo?.introduce?.toHtml()
        rvPic?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val picList = StringUtil.getListInfo(appInfo?.imgs)
        rvPic?.adapter = CpaDetailPicAdapter(mContext, picList)

        ivClose?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(view: View) {
                create?.dismiss()
            }
        })

        create?.show()
    }

}
