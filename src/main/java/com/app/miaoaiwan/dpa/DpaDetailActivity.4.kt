package com.app.miaoaiwan.dpa

import android.text.TextUtils
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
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
import com.app.miaoaiwan.dpa.mvp.presenter.DpaDetailPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaDownloadFinishPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaDownloadPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaInstallPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaRepeatPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaStartPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaTryCommitPresenter
import com.app.miaoaiwan.hall.bean.CpaTaskUploadBean
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.showToast

class DpaDetailActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener,
    DpaDetailContract.ICpaDetailView, DpaStartContract.ICpaStartView, DpaDownloadContract.ICpaDownloadView,
    DpaDownloadFinishContract.ICpaDownloadFinishView, DpaInstallContract.ICpaInstallView,
    DpaOpenContract.ICpaOpenView, DpaRepeatContract.ICpaRepeatView, DpaGiveUpContract.ICpaGiveUpView,
    DpaTryCommitContract.ICpaTryCommitView, DpaShotCommitContract.ICpaShotCommitView,
    UploadImageContract.IUploadImageView, DpaTimeoutContract.ICpaTimeoutView,
    DpaGiveUpReasonContract.IGiveUpReasonView, DpaQuestionAnswerContract.IQuestionAnswerView {

    @InjectPresenter
    private lateinit var mCpaDetailPresenter: DpaDetailPresenter

    @InjectPresenter
    internal lateinit var mCpaDownloadFinishPresenter: DpaDownloadFinishPresenter

    @InjectPresenter
    private lateinit var mCpaDownloadPresenter: DpaDownloadPresenter

    @InjectPresenter
    private lateinit var mCpaInstallPresenter: DpaInstallPresenter

    @InjectPresenter
    private lateinit var mCpaRepeatPresenter: DpaRepeatPresenter

    @InjectPresenter
    private lateinit var mCpaStartPresenter: DpaStartPresenter

    @InjectPresenter
    private lateinit var mCpaTryCommitPresenter: DpaTryCommitPresenter

    /**任务流程数据 */
    internal var mData: CpaDetailBean? = null

    /** 状态改变 */
    internal fun changeStatus(taskStatus: TaskStatus, block: () -> Unit = {}) {
        // Without detail data every status is a no-op and block is never called.
        if (mData == null || mData!!.task == null) return
        when (taskStatus) {
            TaskStatus.START -> {
                if (mData!!.task!!.subStatus == 0) {
                    // After signing up, the detail is re-fetched so block sees the new subStatus.
                    mCpaStartPresenter.cpaStart(mPackageName, mTaskId, object : BaseObserver<Any>() {
                        override fun success(data: Any?, code: Int?, message: String?) {
                            changeStatus(TaskStatus.DETAIL, block)
                        }
                    })
                } else {
                    block()
                }
            }
            TaskStatus.DOWNLOAD -> {
                // Download is reported only for subStatus 1, onday "1" and itemType 1/12/14/20.
                // Otherwise block runs at once. On a failed report block is not run.
                if (mData!!.task!!.subStatus == 1
                    && mData!!.task!!.onday == "1" && (mData!!.task!!.itemType == "1"
                            || mData!!.task!!.itemType == "12" || mData!!.task!!.itemType == "14"
                            || mData!!.task!!.itemType == "20")
                ) {
                    mCpaDownloadPresenter.cpaDownload(
                        mData?.task?.recordId,
                        object : BaseObserver<Any>() {
                            override fun success(data: Any?, code: Int?, message: String?) {
                                block()
                            }
                        }
                    )
                } else {
                    block()
                }
            }
            TaskStatus.DOWNLOAD_FINISH -> {
                if (mData!!.task!!.onday == "1" && (mData!!.task!!.itemType == "1"
                            || mData!!.task!!.itemType == "12" || mData!!.task!!.itemType == "14"
                            || mData!!.task!!.itemType == "20")
                ) {
                    // 13 is the only subStatus at which download-finish is reported.
                    if (mData!!.task!!.subStatus == 13) {
                        mCpaDownloadFinishPresenter.cpaDownloadFinish(
                            mData?.task?.recordId, object : BaseObserver<Any>() {
                                override fun success(data: Any?, code: Int?, message: String?) {
                                    block()
                                }
                            }
                        )
                    } else {
                        // refresh the detail first, then continue with the refreshed status
                        changeStatus(TaskStatus.DETAIL) {
                            // After the refresh, mData holds the new detail, so this recursion
                            // runs at most once more. At 13 the next call reports download-finish
                            // directly.
                            if (mData?.task?.subStatus == 13) {
                                changeStatus(TaskStatus.DOWNLOAD_FINISH, block)
                            } else {
                                block()
                            }
                        }
                    }
                } else {
                    block()
                }
            }
            TaskStatus.INSTALL -> {
                // Install is reported only from subStatus 2 under the same onday/itemType rule as
                // download.
                if (mData!!.task!!.subStatus == 2
                    && mData!!.task!!.onday == "1" && (mData!!.task!!.itemType == "1"
                            || mData!!.task!!.itemType == "12" || mData!!.task!!.itemType == "14"
                            || mData!!.task!!.itemType == "20")
                ) {
                    mCpaInstallPresenter.cpaInstall(mData?.task?.recordId, object : BaseObserver<Any>() {
                        override fun success(data: Any?, code: Int?, message: String?) {
                            block()
                        }
                    })
                } else {
                    block()
                }
            }
            TaskStatus.OPEN -> {
                // The check inside the install callback reads this captured task object, not a
                // later mData.
                val task = mData!!.task!!
                // Below 4 the install step is attempted first, then the detail is refreshed before
                // block.
                if (task.subStatus != 4) {
                    changeStatus(TaskStatus.INSTALL) {
                        if (task.subStatus != 4) {
                            changeStatus(TaskStatus.DETAIL, block)
                        } else {
                            block()
                        }
                    }
                } else {
                    block()
                }
            }
            TaskStatus.COMMIT -> {
                // 提交
                if (mData!!.task!!.subStatus == 0) {
                    logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：任务尚未报名")
                    // COMMIT is re-entered without the caller's block, so that block is dropped on
                    // this path. COMMIT never invokes block.
                    changeStatus(TaskStatus.START) { changeStatus(TaskStatus.COMMIT) }
                } else {
                    // 13 is excluded even though it is at least 4, so it falls through to "not
                    // opened" handling.
                    if (mData!!.task!!.subStatus >= 4 && mData!!.task!!.subStatus != 13) {
                        val realNeedTime = mData?.task?.needDuration!! - Constants.gamePlayDuration
                        // Forced tasks ("1") go back to the app while needDuration exceeds
                        // Constants.gamePlayDuration; other tasks go back while fewer than
                        // needDuration seconds have passed since openTime. For example, openTime
                        // 100 s ago with needDuration 180 reopens, and a forced task with 180
                        // against 120 also reopens (60 > 0).
                        if ((mData?.task?.isForce() == "1" || (System.currentTimeMillis() / 1000) - mData!!.task!!.openTime < mData!!.task!!.needDuration) && (mData?.task?.isForce() != "1" || realNeedTime > 0)) {
                            logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：不满足强制体验条件")
                            toDirectOpen()
                            return
                        } else {
                            logcom(
                                "当前时间：${System.currentTimeMillis()} 开始时间：${mData!!.task!!.openTime} 已经体验时长：${
                                    (System.currentTimeMillis() / 1000 - mData!!.task!!.openTime)
                                } 需要体验时长：${mData!!.task!!.needDuration}"
                            )
                        }

                        val list = mutableListOf<CpaTaskUploadBean>()
                        // The first invalid step aborts the whole commit with a toast and sends
                        // every listener to that step's page. Only steps typed "1" or "5" are
                        // uploaded; other types are skipped.
                        for (step in mCpaStepDatas) {
                            if (step.stepOptType == "1" && TextUtils.isEmpty(step.userUpData)) {
                                showToast("第${step.stepNum}步，未上传图片!")
                                for (listener in mStepListeners) {
                                    try {
                                        // stepNum is 1-based and pages are 0-based. A non-numeric
                                        // stepNum throws here and is swallowed, as is any listener
                                        // failure.
                                        listener.toDesPage(step.stepNum.toInt() - 1)
                                    } catch (e: Exception) {
                                    }
                                }
                                return
                            } else if (step.stepOptType == "5") {
                                if (step.userUpData.isBlank()) {
                                    showToast("第${step.stepNum}步，未输入内容!")
                                    for (listener in mStepListeners) {
                                        try {
                                            listener.toDesPage(step.stepNum.toInt() - 1)
                                        } catch (e: Exception) {
                                        }
                                    }
                                    return
                                }
                                if (step.dataType == "3") {
                                    // Accepts exactly 11 characters starting with "1". Digits are
                                    // not checked.
                                    if (step.userUpData.length != 11 || !step.userUpData.startsWith("1")) {
                                        showToast("第${step.stepNum}步，手机号格式有误!")
                                        for (listener in mStepListeners) {
                                            try {
                                                listener.toDesPage(step.stepNum.toInt() - 1)
                                            } catch (e: Exception) {
                                            }
                                        }
                                        return
                                    }
                                }
                                list.add(
                                    CpaTaskUploadBean(
                                        step.stepId, step.stepType, step.stepData, step.stepOptType, step.userUpData
                                    )
                                )
                                continue
                            } else if (step.stepOptType == "1") {
                                list.add(
                                    CpaTaskUploadBean(
                                        step.stepId, step.stepType, step.stepData, step.stepOptType, step.userUpData
                                    )
                                )
                            }
                        }
                        // An itemType "14" task at subStatus 4 that cannot be received yet goes
                        // back to the app instead of committing.
                        if (mData?.isCanReceive() != "1" && mData?.task?.itemType == "14" && mData?.task?.subStatus == 4) {
                            toDirectOpen()
                        } else {
                            mCpaTryCommitPresenter.cpaTryCommit(mData?.task?.recordId, list)
                        }
                    } else {
                        logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：任务尚未打开")
                        toDirectOpen()
                    }
                }
            }
            TaskStatus.REPEAT -> {
                mCpaRepeatPresenter.cpaRepeat(mData?.appInfo?.packageName,
                    mData?.task?.appId, object : BaseObserver<Any>() {
                        override fun onStart() {
                            showLoading(true)
                        }

                        override fun success(data: Any?, code: Int?, message: String?) {
                            //上报排重
                            logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：上报排重")
                            showContent()
                            // Leaves the page whether the duplicate report succeeds or fails.
                            back()
                        }

                        override fun fail(e: CustomException, code: Int?, message: String?) {
                            showContent()
                            back()
                        }
                    })
            }
            TaskStatus.DETAIL -> {
                mCpaDetailPresenter.cpaDetail(mPackageName, mTaskId, object : BaseObserver<CpaDetailBean>() {
                    override fun success(data: CpaDetailBean?, code: Int?, message: String?) {
                        // block runs only after a non-null detail has been applied.
                        if (data != null) {
                            cpaDetailSuc(data, true)
                            block()
                        }
                    }
                })
            }
        }
    }

    /**
     * Each value names one request or check that changeStatus performs.
     */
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

    interface StepListener {

        fun notifyDataChange()

        fun paramChange(subStatus: Int, itemType: String, appIcon: String, packageName: String)

        /**
         * position is the 0-based step page index.
         */
        fun toDesPage(position: Int)
    }

}
