package com.app.miaoaiwan.dpa

import android.animation.AnimatorSet
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.OnItemClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.adapter.GiveUpCauseAdapter
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.dialog.TakePhotoDialog
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.widget.TitleViewDpa
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean
import com.app.miaoaiwan.cpa.event.TaskDurationEvent
import com.app.miaoaiwan.cpa.event.UrlDownloadEvent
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
import com.app.miaoaiwan.dpa.mvp.presenter.DpaDetailPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaDownloadFinishPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaGiveUpPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaGiveUpReasonPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaOpenPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaQuestionAnswerPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaTimeoutPresenter
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.showToast
import com.jeremyliao.liveeventbus.LiveEventBus

class DpaDetailActivity : BaseNoTitlePhotoActivity(), DpaDetailContract.ICpaDetailView,
    DpaStartContract.ICpaStartView,
    DpaDownloadContract.ICpaDownloadView, DpaDownloadFinishContract.ICpaDownloadFinishView,
    DpaInstallContract.ICpaInstallView, DpaOpenContract.ICpaOpenView,
    DpaRepeatContract.ICpaRepeatView,
    OnSingleClickListener,
    DpaGiveUpContract.ICpaGiveUpView, DpaTryCommitContract.ICpaTryCommitView,
    DpaShotCommitContract.ICpaShotCommitView, UploadImageContract.IUploadImageView,
    DpaTimeoutContract.ICpaTimeoutView, DpaGiveUpReasonContract.IGiveUpReasonView,
    DpaQuestionAnswerContract.IQuestionAnswerView {
    private var mTaskOperateViewListener: TaskOperateViewListener? = null
    private var needShowExtraOperate: Boolean = false
    private var mAnimatorSet: AnimatorSet? = null
    private var fullEntrance = false

    @InjectPresenter
    private lateinit var mCpaDetailPresenter: DpaDetailPresenter
    @InjectPresenter
    private lateinit var mCpaDownloadFinishPresenter: DpaDownloadFinishPresenter
    @InjectPresenter
    private lateinit var mCpaGiveUpPresenter: DpaGiveUpPresenter
    @InjectPresenter
    private lateinit var mCpaOpenPresenter: DpaOpenPresenter
    @InjectPresenter
    private lateinit var mCpaTimeoutPresenter: DpaTimeoutPresenter
    @InjectPresenter
    private lateinit var mGiveUpReasonPresenter: DpaGiveUpReasonPresenter
    @InjectPresenter
    private lateinit var mQuestionAnswerPresenter: DpaQuestionAnswerPresenter

    private var mData: CpaDetailBean? = null


    interface UploadImageCallback

    private var mSelectPiclFlag: String? = null
    private var mUploadImageCallback: UploadImageCallback? = null
    private var mEventHandler: EventHandler? = null


    interface EventHandler

    fun openGallery(
        flag: String,
        count: Int,
        uploadImageCallback: UploadImageCallback? = null
    ) {
        // Each call overwrites the previous flag and callback, so only the most recent gallery
        // request is kept.
        mSelectPiclFlag = flag
        mUploadImageCallback = uploadImageCallback
        val dialog = TakePhotoDialog.newInsatance()
        dialog.setTakePhoto(takePhoto, false, count)
        dialog.show(mContext)
    }

    override fun initContent() {
        initRecycleViews()
        initListener()
        // When fullEntrance is false, the screen starts in the changStatus(true) state.
        if (!fullEntrance) {
            changStatus(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, not just once, so the detail is fetched again each time the
        // screen returns to the foreground.
        requestData()
    }

    override fun requestData() {
        mCpaDetailPresenter.cpaDetail(mPackageName, mTaskId)
        val giveUpSdkReasonBean = Constants.giveUpSdkReasonBean
        // Reasons are cached in Constants across screens, so they are only requested while that
        // cache is null or empty.
        if (giveUpSdkReasonBean == null || giveUpSdkReasonBean.giveUpReason.isNullOrEmpty()) {
            mGiveUpReasonPresenter.giveUpReason()
        }
    }

    private fun initListener(): Unit {
        // Both observers take this activity as lifecycle owner, so events only arrive while it is
        // active and the observers go away with it.
        LiveEventBus.get(TaskDurationEvent::class.java).observe(this,
            Observer<TaskDurationEvent> { event ->
                logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：体验记录时长：${event.durationTime}秒")
                // The duration is written both to the global Constants and to this screen's
                // mGameDuration.
                Constants.gamePlayDuration = event.durationTime
                mGameDuration=event.durationTime
            }
        )
        LiveEventBus.get(UrlDownloadEvent::class.java).observe(this, UrlDownloadObserver(this))
        findViewById<TitleViewDpa>(R.id.titleView).setTitleListner(TitleClickListener(this))
        findViewById<TextView>(R.id.tv_check_detail).setOnSingleClickListener(this)
        findViewById<FrameLayout>(R.id.fl_tip).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_bubble_tip2).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_extra_operate).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_continue_play).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_entrance).setOnSingleClickListener(this)
        // View.setOnScrollChangeListener needs API 23, so below M scrolling never calls
        // changStatus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<NestedScrollView>(R.id.nestedScrollView)?.setOnScrollChangeListener(
                View.OnScrollChangeListener { _, _, _, _, _ ->
                    if (fullEntrance)
                        changStatus(false)
                }
            )
        }
    }

    internal fun showGiveUpDialog() {
        // create may return null. Every view lookup and the final show are null-safe, so a null
        // dialog means nothing is shown.
        val dialog = SimpleDialogUtil.create(mContext, null, null, null, null, R.layout.dialog_cpa_give_up, null, false)
        // et_content and tv_tip are looked up through the com.app.miaoaiwanplus R class, unlike
        // the other dialog views.
        val etContent = dialog?.getView(com.app.miaoaiwanplus.R.id.et_content) as EditText?
        val btSure = dialog?.getView(R.id.bt_operate1) as TextView?
        val rlInput = dialog?.getView(R.id.fl_reason) as ViewGroup?
        val btCancel = dialog?.getView(R.id.bt_operate2) as TextView?
        val tv_tip1 = dialog?.getView(com.app.miaoaiwanplus.R.id.tv_tip) as TextView?
        val rvCause = dialog?.getView(R.id.rv_cause) as RecyclerView?
        //放弃任务提示标题
        tv_tip1?.text = Constants.giveUpSdkReasonBean?.remark
        // A missing reason bean gives an empty list. The dialog then shows no reasons, and
        // confirming always ends at the "select a reason" toast.
        val giveUpList: List<GiveUpReasonBean.GiveUpReason> =
            Constants.giveUpSdkReasonBean?.giveUpReason ?: emptyList()

        val giveUpCauseAdapter = GiveUpCauseAdapter(mContext, giveUpList).apply {
            setMItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    // Tapping any item but the last hides the free-text box, and tapping the last
                    // one shows it. Tapping only flips that item's isSelect, so several reasons
                    // can be selected at once.
                    if (position != giveUpList.size - 1) {
                        rlInput?.visibility = View.GONE
                    } else {
                        rlInput?.visibility = View.VISIBLE
                    }

                    giveUpList[position].isSelect = !giveUpList[position].isSelect
                    notifyDataSetChanged()
                }
            })
        }
        rvCause?.adapter = giveUpCauseAdapter
        btSure?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                val selectList: List<GiveUpReasonBean.GiveUpReason> = giveUpList.filter {
                    it.isSelect
                }
                if (selectList.isEmpty()) {
                    showToast("请选择放弃原因")
                } else {
                    // Only the first selected reason in list order is sent, even when several are
                    // checked.
                    val giveUpId = selectList[0].giveUpId
                    // The reason whose id is "5" needs typed text. The trimmed input must be at
                    // least 5 characters, or the dialog stays open with a toast.
                    if (giveUpId == "5") {
                        val content = etContent?.text?.trim()
                        if (content.isNullOrBlank() || content.length < 5) {
                            showToast(("请填写5个字以上的放弃理由"))
                            return
                        }
                        dialog?.dismiss()
                        // recordId is null until the detail has loaded into mData, and it is
                        // passed on unchanged.
                        mCpaGiveUpPresenter.cpaGiveUp(mData?.task?.recordId, content.toString(),giveUpId)
                        // giveUpList is the shared list from Constants.giveUpSdkReasonBean, and
                        // isSelect is changed on it in place. Clearing it here keeps old picks
                        // from showing as checked the next time the dialog opens.
                        giveUpList.filter {
                            it.isSelect
                        }.forEach {
                            it.isSelect = false
                        }
                    } else {
                        dialog?.dismiss()
                        mCpaGiveUpPresenter.cpaGiveUp(mData?.task?.recordId, "",giveUpId)
                        giveUpList.filter {
                            it.isSelect
                        }.forEach {
                            it.isSelect = false
                        }
                    }

                }


            }

        })

        // The cancel listener gets the same shared list that the confirm path clears.
        btCancel?.setOnSingleClickListener(GiveUpCancelListener(dialog, giveUpList))
        dialog?.show()
    }
}
