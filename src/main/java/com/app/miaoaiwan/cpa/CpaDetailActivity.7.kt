package com.app.miaoaiwan.cpa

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
import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.cpa.adapter.CpaDetailPicAdapter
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
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.getListInfo
import com.app.miaoaiwan.util.toHtml

class CpaDetailActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener,
    CpaDetailContract.ICpaDetailView, CpaStartContract.ICpaStartView, CpaDownloadContract.ICpaDownloadView,
    CpaInstallContract.ICpaInstallView, CpaOpenContract.ICpaOpenView, CpaRepeatContract.ICpaRepeatView,
    CpaGiveUpContract.ICpaGiveUpView, CpaTryCommitContract.ICpaTryCommitView,
    CpaShotCommitContract.ICpaShotCommitView, UploadImageContract.IUploadImageView,
    CpaTimeoutContract.ICpaTimeoutView, GiveUpReasonContract.IGiveUpReasonView,
    QuestionAnswerContract.IQuestionAnswerView {

    enum class TaskStatus {
        START,
        DOWNLOAD,
        INSTALL,
        OPEN,
        COMMIT,
        REPEAT,
        DETAIL
    }

    internal var mData: CpaDetailBean? = null
    private var mTaskOperateViewListener: TaskOperateViewListener? = null
    private var mProvideId: String? = null
    private var canLoadAd = false

    internal var needShowExtraOperate = false

    internal var mAnimatorSet: AnimatorSet? = null

    internal var hasDialog = false

    private fun showTaskDetailDialog() {
        // This does nothing until detail data has loaded, because mData is still null before then.
        mData?.also { data ->
            val appInfo = data.appInfo
            val task = mData?.task
            val showDialog = SimpleDialogUtil.create(context = mContext, layout = R.layout.dialog_cpa_detail, cancelable = false)
            val ivAppIcon = showDialog?.getView<ImageView>(R.id.iv_app_icon)
            val ivCancel = showDialog?.getView<ImageView>(R.id.iv_cancel)
            val tvAppName = showDialog?.getView<TextView>(R.id.tv_task_name)
            val tvAppType = showDialog?.getView<TextView>(R.id.tv_task_type)
            val tvAppSize = showDialog?.getView<TextView>(R.id.tv_task_size)
            val tvShortDesc = showDialog?.getView<TextView>(R.id.tv_simple_desc)
            val rvPic = showDialog?.getView<RecyclerView>(R.id.rv_pic)
            val tvAppDesc = showDialog?.getView<TextView>(R.id.tv_full_desc)
            GlideUtil.loadCircle(mContext, appInfo.appIcon, ivAppIcon)
            tvAppName?.apply { text = appInfo.appName }
            tvAppType?.apply { text = appInfo.category }
            tvAppSize?.apply { text = appInfo.packageSize }
            // The package size is shown only for item types 1, 12 and 14 and hidden for all
            // others.
            if(task?.itemType =="1" || task?.itemType =="12" || task?.itemType =="14"){
                tvAppSize?.apply {
                    visibility = View.VISIBLE
                }
            }else{
                tvAppSize?.apply {
                    visibility = View.GONE
                }
            }
            tvShortDesc?.apply { text = appInfo.appDes }
            // The full description needs a scrolling movement method so long HTML text scrolls
            // inside the TextView.
            tvAppDesc?.apply { movementMethod = ScrollingMovementMethod() }
            tvAppDesc?.apply { text = appInfo.introduce?.toHtml() }
            rvPic?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            rvPic?.adapter = CpaDetailPicAdapter(context = mContext, list = StringUtil.getListInfo(appInfo.imgs))
            ivCancel?.setOnSingleClickListener(object : OnSingleClickListener {

                override fun onSingleClick(v: View) {
                    showDialog?.dismiss()
                }
            })
            showDialog?.show()
        }
    }

    private fun showInvalidDialog(){
        // The hasDialog flag stops repeated calls from stacking invalid dialogs. The dialog cannot
        // be cancelled, so the button is the only way to clear the flag, and it also moves the
        // task to REPEAT.
        if (hasDialog) {
            return
        }
        hasDialog = true
        val showDialog = SimpleDialogUtil.create(context = mContext, layout = R.layout.dialog_cpa_invalid, cancelable = false)
        val btOperate = showDialog?.getView<TextView>(R.id.bt_operate)
        btOperate?.setOnSingleClickListener(object : OnSingleClickListener {

            override fun onSingleClick(v: View) {
                showDialog?.dismiss()
                hasDialog = false
                changeStatus(TaskStatus.REPEAT)
            }
        })
        showDialog?.show()
    }

    override fun onDestroy() {
        // Both view animations and the animator set are stopped here, so nothing keeps running
        // against a destroyed activity.
        super.onDestroy()
        findViewById<ImageView>(R.id.iv_des_pic).clearAnimation()
        mAnimatorSet?.cancel()
        findViewById<TextView>(R.id.tv_extra_operate).clearAnimation()
        mStatictisServiceView = null
    }

    override fun cpaDetailSuc(data: CpaDetailBean, forRefresh: Boolean) {
        val isAdvert = data.isAdvert
        if ("1" == isAdvert.isAdvert) {//查看是否有广告
            mLoadAdView.getAdNew(isAdvert.adType, isAdvert.location, "0",
                fl_info_ad = findViewById<MaxHeightFrameLayout>(R.id.fl_info_ad))
        }
        val chapingAdvert = data.chapingAdvert
        // The interstitial ad is skipped on the first successful load, which only sets canLoadAd.
        // It is requested on later loads, and only when chapingAdvert.isAdvert is "1".
        if ("1" == chapingAdvert.isAdvert && canLoadAd) {//查看是否有插屏广告
            mLoadAdView1.getAdNew(
                chapingAdvert.adType,
                chapingAdvert.location,
                "0"
            )
        } else if (!canLoadAd) {
            canLoadAd = true
        }
        mData = data
        // The extra operation is shown only when isShowStep is exactly "1".
        needShowExtraOperate = data.isShowStep == "1"
        findViewById<TitleView>(R.id.titleView).setTitle(data.pageTitle)
        val task = data.task
        val appInfo = data.appInfo
        mProvideId = task.provideId
        val tvNeedInfo = findViewById<TextView>(R.id.tv_need_info)
        tvNeedInfo.text = data.playTimeText

        // Sub-status 0 clears the accumulated play time. Sub-status 9 shows the timeout dialog and
        // keeps the current duration.
        when(task.subStatus){
            0 -> {
                mGameDuration = 0L
                Constants.gamePlayDuration = 0L
            }
            9 -> {
                showTaskTimeoutDialog()
            }
        }

        // This runs for every sub-status, so the shared duration always matches mGameDuration
        // after a load, including the zero just set for status 0.
        Constants.gamePlayDuration = mGameDuration
        initStatictis(data)

        //添加事件监听和ui更新
        if (mTaskOperateViewListener == null) {
            mTaskOperateViewListener = TaskOperateViewListener(data)
        }
        findViewById<TaskOperateView?>(R.id.taskOperateView)?.apply {
            setOperateListener(mTaskOperateViewListener)
            setMUiListener(CpaDetailUiListener(this,
                    this@CpaDetailActivity,task, data,appInfo))
        }
        updateUI(data)
    }

    private var mStatictisServiceView: StatictisServiceView? = null

    private fun initStatictis(data: CpaDetailBean) {
        // The statistics view is created only once per activity. Refreshes do not rebuild it with
        // new task data, and onDestroy drops the reference.
        if (mStatictisServiceView == null) {
            // Item types 9, 10 and 13 take the package name from the task's app market entry.
            // Every other type uses the app info package.
            val packageName = when (data.task.itemType) {
                "9"->{
                    data.task.appMarket.appPackageName
                }
                "10"-> {
                    data.task.appMarket.appPackageName
                }
                "13"-> {
                    data.task.appMarket.appPackageName
                }
                else -> {
                    data.appInfo.packageName
                }
            }
            mStatictisServiceView = StatictisServiceView(
                context = this,
                showTaskPopup = data.task.isForce,
                taskCount = data.doCpaCount,
                needSeconds = 5,
                pkgName = packageName,
                taskDuration = data.task.needDuration,
                listener = StatictisResultListener(
                    activity = this,
                    data = data
                )
            )
        }
    }

    private fun rotateAnim(imgView: View?) {
        imgView ?: return
        // The running animation is cleared first, so a repeated call restarts the rotation instead
        // of layering a second one.
        imgView.clearAnimation()
        val animation =
            AnimationUtils.loadAnimation(this, R.anim.dialog_rotate)
        animation.interpolator =
            LinearInterpolator()//设置一个线性插入器
        imgView.startAnimation(animation)
    }
}
