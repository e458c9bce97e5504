package com.app.miaoaiwan.cpa

import android.os.Build
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.OnItemClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.adapter.GiveUpCauseAdapter
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.dialog.TakePhotoDialog
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean
import com.app.miaoaiwan.cpa.event.TaskDurationEvent
import com.app.miaoaiwan.cpa.event.UrlDownloadEvent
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
import com.app.miaoaiwan.cpa.mvp.presenter.CpaDetailPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaOpenPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaTimeoutPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.GiveUpReasonPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.QuestionAnswerPresenter
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.showToast
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_cpa_detail.*

class CpaDetailActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener,
        CpaDetailContract.ICpaDetailView, CpaStartContract.ICpaStartView,
        CpaDownloadContract.ICpaDownloadView, CpaInstallContract.ICpaInstallView,
        CpaOpenContract.ICpaOpenView, CpaRepeatContract.ICpaRepeatView,
        CpaGiveUpContract.ICpaGiveUpView, CpaTryCommitContract.ICpaTryCommitView,
        CpaShotCommitContract.ICpaShotCommitView, UploadImageContract.IUploadImageView,
        CpaTimeoutContract.ICpaTimeoutView, GiveUpReasonContract.IGiveUpReasonView,
        QuestionAnswerContract.IQuestionAnswerView {


    @InjectPresenter
    private lateinit var mCpaDetailPresenter: CpaDetailPresenter

    @InjectPresenter
    private lateinit var mCpaOpenPresenter: CpaOpenPresenter

    @InjectPresenter
    private lateinit var mCpaTimeoutPresenter: CpaTimeoutPresenter

    @InjectPresenter
    private lateinit var mGiveUpReasonPresenter: GiveUpReasonPresenter

    @InjectPresenter
    private lateinit var mQuestionAnswerPresenter: QuestionAnswerPresenter

    private var mProvideId = ""
    private var fullEntrance = false
    private var mEventHandler: Handler? = null
    private var mTaskOperateViewListener: TaskOperateViewListener? = null
    private var canLoadAd = false
    private var needShowExtraOperate = false

    private var mData: CpaDetailBean? = null

    override fun initContent() {
        initRecycleViews()
        initListener()
        // Falls back to an empty id when the extra is absent.
        mProvideId = intent.getStringExtra(EXTRA_PROVIDE_ID) ?: ""
        if (!fullEntrance) {
            changStatus(true)
        }
    }

    // Runs on every onStart, so the detail is fetched again each time the screen becomes visible,
    // such as when returning from the photo picker.
    override fun onStart() {
        super.onStart()
        requestData()
    }

    interface UploadImageCallback


    private var mSelectPiclFlag: String? = null
    private var mUploadImageCallback: UploadImageCallback? = null


    // The flag and callback are held in single fields, so a second call before the first finishes
    // replaces them; only one pending request is tracked.
    fun openGallery(flag: String, count: Int, uploadImageCallback: UploadImageCallback? = null) {
        canLoadAd = false
        mSelectPiclFlag = flag
        mUploadImageCallback = uploadImageCallback
        val photoDialog = TakePhotoDialog.newInsatance()
        photoDialog.setTakePhoto(takePhoto, false, count)
        photoDialog.show(mContext)
    }

    override fun requestData() {
        mCpaDetailPresenter.cpaDetail(mProvideId, mRecordId)
        // Give-up reasons are only fetched when no cached list is available
        if (Constants.giveUpReasonBean == null || Constants.giveUpReasonBean?.giveUpReason.isNullOrEmpty())
            mGiveUpReasonPresenter.giveUpReason()
    }


    private fun initListener() {
        LiveEventBus.get(TaskDurationEvent::class.java).observe(this, Observer { event ->
            logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：试玩记录时长：${event.durationTime}秒")
            // The duration, in seconds, is kept both globally and on this screen.
            Constants.gamePlayDuration = event.durationTime
            mGameDuration = event.durationTime
        })
        LiveEventBus.get(UrlDownloadEvent::class.java)
                .observe(this, UrlDownloadObserver(this))
        titleView.setTitleListner(TitleClickListener(this))
        tv_check_detail.setOnSingleClickListener(this)
        fl_tip.setOnSingleClickListener(this)
        tv_bubble_tip2.setOnSingleClickListener(this)
        tv_extra_operate.setOnSingleClickListener(this)
        tv_continue_play.setOnSingleClickListener(this)
        tv_entrance.setOnSingleClickListener(this)
        // View.setOnScrollChangeListener exists only from API 23, so below that the scroll
        // handling is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           nestedScrollView?.setOnScrollChangeListener(object :View.OnScrollChangeListener{
               override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                   // Only scrolling while fullEntrance is set switches the status back.
                   if (fullEntrance) {
                       changStatus(false)
                   }
               }
           })
        }
    }


    internal fun showGiveUpDialog() {
        val simpleDialog: AlertDialog? = SimpleDialogUtil.create(mContext, null, null, null,
                null, R.layout.dialog_cpa_give_up, null, false)
        // The confirm button reads only the first selected reason, which is valid because the
        // click handler below keeps at most one item selected.
        val etContent = simpleDialog?.getView<EditText>(com.app.miaoaiwanplus.R.id.et_content)
        val btOperate1 = simpleDialog?.getView<TextView>(R.id.bt_operate1)
        val flReason = simpleDialog?.getView<ViewGroup>(R.id.fl_reason)
        val btOperate2 = simpleDialog?.getView<TextView>(R.id.bt_operate2)
        val tvTip = simpleDialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_tip)
        val rvCause = simpleDialog?.getView<RecyclerView>(R.id.rv_cause)
        if (tvTip != null) {
            tvTip.text = Constants.giveUpReasonBean?.remark
        }
        // With no cached reasons the list is empty, so nothing can be selected and confirming only
        // shows the "choose a reason" toast.
        val list: List<GiveUpReasonBean.GiveUpReason> = Constants.giveUpReasonBean?.giveUpReason
                ?: listOf()
        val giveUpCauseAdapter = GiveUpCauseAdapter(mContext, list)
        giveUpCauseAdapter.mItemClickListener = object : OnItemClickListener<GiveUpReasonBean.GiveUpReason?> {

            override fun onItemClick(data: GiveUpReasonBean.GiveUpReason?, position: Int) {

                if (data != null) {
                    // Single-choice toggle: tapping the selected item clears it, and tapping
                    // another clears the rest. With A selected, tapping B leaves only B; tapping B
                    // again leaves none.
                    data.isSelect = !data.isSelect
                    list.forEachIndexed { index, element ->
                        if (index != position) {
                            element.isSelect = false
                        }
                    }
                    giveUpCauseAdapter.notifyDataSetChanged()

                    // The free-text area is shown only while reason "5" is the selected item.
                    flReason?.isVisible =
                            data.isSelect && "5" == (data.giveUpId)
                } else {
                    // A null item clears every selection rather than toggling one.
                    for (i in 0 until list.size) {
                        list[i].isSelect = false
                    }
                    giveUpCauseAdapter.notifyDataSetChanged()
                }
            }
        }
        rvCause?.adapter = giveUpCauseAdapter
        btOperate1?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                val giveUpReasonList = arrayListOf<GiveUpReasonBean.GiveUpReason>()
                list.forEach { reason ->
                    if (reason.isSelect)
                        giveUpReasonList.add(reason)
                }

                if (giveUpReasonList.isEmpty()) {
                    showToast("请选择放弃原因")
                } else {
                    val reason = giveUpReasonList[0]

                    val giveUpId = reason.giveUpId
                    // Reason "5" requires a written explanation of at least 5 characters
                    if ("5" == (giveUpId)) {
                        // The input is trimmed first, so surrounding spaces do not count toward
                        // the minimum; "  abc  " has 3 characters and is rejected.
                        val text: String? = etContent?.text?.trim().toString()
                        if (text.isNullOrBlank() || text.length < 5) {
                            showToast("请填写5个字以上的放弃理由")
                        } else {
                            // The flags live on the objects in the shared Constants cache, so they
                            // are reset after submitting; otherwise the next dialog would open
                            // with this reason preselected.
                            simpleDialog?.dismiss()
                            mCpaGiveUpPresenter.cpaGiveUp(mData?.task?.recordId, text, giveUpId)
                            val giveUpReason: List<GiveUpReasonBean.GiveUpReason> = giveUpReasonList
                            giveUpReason.forEach {
                                it.isSelect = false
                            }
                        }
                    } else {
                        simpleDialog?.dismiss()
                        // Reasons other than "5" are sent with an empty explanation.
                        mCpaGiveUpPresenter.cpaGiveUp(mData?.task?.recordId, "", giveUpId)
                        val giveUpReason: List<GiveUpReasonBean.GiveUpReason> = giveUpReasonList
                        giveUpReason.forEach {
                            it.isSelect = false
                        }
                    }
                }
            }
        })
        btOperate2?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                simpleDialog?.dismiss()
                // Cancelling also resets the cached flags so a later dialog starts with nothing
                // selected.
                list.forEach {
                    it.isSelect = false
                }
            }
        })
        simpleDialog?.show()
    }

    private fun showGiveUpSucDialog() {
        val simpleDialog = SimpleDialogUtil.create(mContext, null, null, null,
                null, R.layout.dialog_cpa_give_up_suc, null, false)

        val btOperate = simpleDialog?.getView<TextView>(R.id.bt_operate)
        btOperate?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                simpleDialog?.dismiss()
                // Leaving the screen is tied to confirming the success dialog, which cannot be
                // dismissed any other way.
                back()
            }
        })
        simpleDialog?.show()
    }


    companion object {
        private var EXTRA_PROVIDE_ID: String? = null
    }
}
