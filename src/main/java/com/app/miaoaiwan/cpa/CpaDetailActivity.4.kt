package com.app.miaoaiwan.cpa

import android.text.TextUtils
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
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
import com.app.miaoaiwan.cpa.mvp.presenter.CpaDetailPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaDownloadPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaInstallPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaRepeatPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaShotCommitPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaStartPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaTryCommitPresenter
import com.app.miaoaiwan.hall.bean.CpaTaskUploadBean
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.showToast

class CpaDetailActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener,
    CpaDetailContract.ICpaDetailView,
    CpaStartContract.ICpaStartView, CpaDownloadContract.ICpaDownloadView,
    CpaInstallContract.ICpaInstallView, CpaOpenContract.ICpaOpenView,
    CpaRepeatContract.ICpaRepeatView, CpaGiveUpContract.ICpaGiveUpView,
    CpaTryCommitContract.ICpaTryCommitView, CpaShotCommitContract.ICpaShotCommitView,
    UploadImageContract.IUploadImageView, CpaTimeoutContract.ICpaTimeoutView,
    GiveUpReasonContract.IGiveUpReasonView, QuestionAnswerContract.IQuestionAnswerView {

    @InjectPresenter
    private lateinit var mCpaDetailPresenter: CpaDetailPresenter

    @InjectPresenter
    private lateinit var mCpaDownloadPresenter: CpaDownloadPresenter

    @InjectPresenter
    private lateinit var mCpaInstallPresenter: CpaInstallPresenter

    @InjectPresenter
    private lateinit var mCpaRepeatPresenter: CpaRepeatPresenter

    @InjectPresenter
    private lateinit var mCpaShotCommitPresenter: CpaShotCommitPresenter

    @InjectPresenter
    private lateinit var mCpaStartPresenter: CpaStartPresenter

    @InjectPresenter
    private lateinit var mCpaTryCommitPresenter: CpaTryCommitPresenter

    private var mData: CpaDetailBean? = null

    private var mProvideId: String? = null

    /**
     * 触发的状态
     */
    enum class TaskStatus {
        START,//开始
        DOWNLOAD,//下载
        INSTALL,//安装
        OPEN,//打开
        COMMIT,//提交
        REPEAT,//排重
        DETAIL //刷新detail接口
    }

    interface StepListener {
        fun notifyDataChange()

        fun paramChange(subStatus: Int, itemType: String?, appIcon: String?, packageName: String?)

        fun toDesPage(position: Int)
    }

    /**
     * 按照流程操作状态
     * 包括：判断条件、发起相应请求
     */
    fun changeStatus(taskStatus: TaskStatus, block: () -> Unit = {}) {

        // Every branch reads mData.task, so until the detail has loaded nothing happens and block
        // is never invoked.
        if (mData?.task == null) {
            return
        }

        when (taskStatus) {
            TaskStatus.START -> {
                // The server is asked to start only for subStatus 0. For any other status the task
                // counts as started and block runs at once.
                if (mData?.task?.subStatus == 0) {
                    //请求-开始任务
                    mCpaStartPresenter.cpaStart(
                        mProvideId,
                        object : BaseObserver<Any?>() {
                            // The loading view is shown for the request, and both success and fail
                            // restore the content. Block runs only on success.
                            override fun onStart() {
                                showLoading(true)
                            }

                            override fun success(data: Any?, code: Int?, message: String?) {
                                showContent()
                                block.invoke()
                            }

                            override fun fail(e: CustomException, code: Int?, message: String?) {
                                showContent()
                            }
                        }
                    )
                } else {
                    block.invoke()
                }

            }
            TaskStatus.DOWNLOAD -> {
                // Download is reported only for subStatus 1 with onday "1" and itemType "1", "12"
                // or "14". Every other case runs block directly.
                if (mData?.task?.subStatus == 1) {
                    //下载中状态
                    if (mData?.task?.onday == "1"
                        && (mData?.task?.itemType == "1"
                                || mData?.task?.itemType == "12"
                                || mData?.task?.itemType == "14")
                    ) {
                        //安卓任务
                        mCpaDownloadPresenter.cpaDownload(
                            mData?.task?.recordId,
                            object : BaseObserver<Any?>() {
                                // There is no fail override, so a failed report never runs block.
                                override fun success(data: Any?, code: Int?, message: String?) {
                                    block.invoke()
                                }
                            }
                        )

                        // Without this return, block would also run at the end of the branch,
                        // before the report finishes.
                        return
                    }

                }

                //请求-完成下载
                block.invoke()
            }
            TaskStatus.INSTALL -> {
                if (mData?.task?.subStatus == 2) {
                    //安装中状态
                    if (mData?.task?.onday == "1"
                        && (mData?.task?.itemType == "1"
                                || mData?.task?.itemType == "12"
                                || mData?.task?.itemType == "14")
                    ) {
                        //安卓任务
                        mCpaInstallPresenter.cpaInstall(
                            mData?.task?.recordId,
                            object : BaseObserver<Any?>() {
                                override fun success(data: Any?, code: Int?, message: String?) {
                                    block.invoke()
                                }
                            }
                        )
                        // This return keeps block from running twice, the same way as in DOWNLOAD.
                        return
                    }

                }


                //请求-完成安装
                block.invoke()

            }

            TaskStatus.OPEN -> {

                // Until subStatus is 4, block is chained through the INSTALL branch, so it waits
                // for that branch's report when one is sent.
                if (mData?.task?.subStatus != 4) {
                    //请求-下载、安装、打开
                    changeStatus(TaskStatus.INSTALL) {
                        block.invoke()
                    }
                } else {
                    //请求-打开
                    block.invoke()

                }


            }
            TaskStatus.COMMIT -> {

                // An unregistered task is started first. COMMIT is then retried without a block,
                // and it re-reads mData.
                if (mData?.task?.subStatus == 0) {
                    //未报名

                    logprocess((Throwable().stackTrace[0]).lineNumber.toString() + ":" + "cpa流程：任务尚未报名")
                    //先获取position
                    changeStatus(
                        TaskStatus.START
                    ) {
                        //再次发起commit
                        changeStatus(TaskStatus.COMMIT)
                    }

                    // This return stops a subStatus of 0 from reaching the "not opened" check
                    // below.
                    return
                }

                // A task with subStatus 1 to 3 has not been opened yet, so the user is sent to
                // open it instead of committing.
                if (mData!!.task!!.subStatus < 4) {
                    //未打开状态

                    logprocess((Throwable().stackTrace[0]).lineNumber.toString() + ":" + "cpa流程：任务尚未打开")
                    //todo 这里此次要考虑整个流程的衔接
                    toDirectOpen()
                    return
                }


                //游戏中时长
                val displayGamePlayTime =
                    mData?.task?.needDuration!! - Constants.gamePlayDuration
                //判断是否为强制试玩任务，或当前时间与打开时间的差(代表游戏玩的时间)是否小于游戏需要试玩的时间
                if (mData?.task?.isForce == "1" || System.currentTimeMillis() / 1000L - mData!!.task!!.openTime < mData!!.task!!.needDuration) {
                    // A non-forced task goes back to open when fewer than needDuration seconds
                    // have passed since openTime. For example, if openTime was 200 s ago and
                    // needDuration is 300, the task is not ready. A forced task ignores elapsed
                    // time and passes only when needDuration minus Constants.gamePlayDuration is
                    // at most 0.
                    if (mData?.task?.isForce != "1" || displayGamePlayTime > 0) {
                        logprocess((Throwable().stackTrace[0]).lineNumber.toString() + ":" + "cpa流程：不满足强制试玩条件")
                        toDirectOpen()
                        return
                    }
                }

                // openTime is in seconds, which is why the elapsed value divides by 1000. The
                // first logged value is in milliseconds.
                logcom(
                    "当前时间：${System.currentTimeMillis()}" +
                            " 开始时间：${mData!!.task!!.openTime}" +
                            " 已经试玩时长：${System.currentTimeMillis() / 1000L - mData!!.task!!.openTime}" +
                            " 需要试玩时长：${mData!!.task!!.needDuration}"
                )

                // Only steps with opt type "1" (image) and "5" (typed input) are uploaded. Other
                // steps are skipped.
                val info = ArrayList<CpaTaskUploadBean>()

                // The first invalid step stops the whole commit. Listeners are told to show that
                // step's zero-based page (stepNum - 1).
                for (step in mCpaStepDatas) {
                    // TextUtils.isEmpty treats null as empty. Whitespace is accepted here, unlike
                    // opt type "5".
                    if (step.stepOptType == "1" && TextUtils.isEmpty(step.userUpData)) {
                        showToast("第${step.stepNum}步，未上传图片!")

                        for (listener in mStepListeners) {
                            // A stepNum that is not a number makes toInt throw. That error, like
                            // any listener error, is swallowed so the remaining listeners still
                            // run.
                            try {
                                listener.toDesPage(step.stepNum.toInt() - 1)
                            } catch (e: Exception) {
                            }
                        }

                        return
                    }

                    if (step.stepOptType == "5") {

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

                        // For dataType "3" the input must be exactly 11 characters and start with
                        // "1". The other characters are not checked to be digits.
                        if (step.dataType == "3" && (step.userUpData.length != 11 || !step.userUpData.startsWith(
                                "1"
                            ))
                        ) {
                            showToast("第${step.stepNum}步，手机号格式有误!")
                            for (listener in mStepListeners) {
                                try {
                                    listener.toDesPage(step.stepNum.toInt() - 1)
                                } catch (e: Exception) {
                                }
                            }
                            return
                        }

                        info.add(
                            CpaTaskUploadBean(
                                step.stepId,
                                step.stepType,
                                step.stepData,
                                step.stepOptType,
                                step.userUpData
                            )
                        )
                    } else if (step.stepOptType == "1") {
                        info.add(
                            CpaTaskUploadBean(
                                step.stepId,
                                step.stepType,
                                step.stepData,
                                step.stepOptType,
                                step.userUpData
                            )
                        )
                    }

                }




                // taskType "1" and "9" use the same try-commit request. Any other unlisted type
                // sends nothing, even after validation passes.
                when (mData?.task?.taskType) {
                    "1" -> {
                        //先判断是否为阶梯任务且是否已完成

                        if (mData?.isCanReceive != "1" && mData?.task?.itemType == "14"
                            && mData?.task?.subStatus == 4
                        ) {
                            // A task with itemType "14" that is opened (subStatus 4) but not yet
                            // receivable is sent back to the app instead of being committed.
                            toDirectOpen()

                            return
                        }


                        //请求-图文提交
                        mCpaTryCommitPresenter.cpaTryCommit(mData?.task?.recordId, info)
                    }
                    "2" -> {
                        //请求-实物上传
                        mCpaShotCommitPresenter.cpaShotCommit(mData?.task?.recordId, info)
                    }

                    "4" -> {
                        //仅打开app
                        toDirectOpen()

                    }
                    "9" -> {
                        mCpaTryCommitPresenter.cpaTryCommit(mData?.task?.recordId, info)
                    }
                }


            }

            TaskStatus.REPEAT -> {
                // REPEAT ignores block. The screen is closed whether the report succeeds or fails.
                mCpaRepeatPresenter.cpaRepeat(
                    mData?.appInfo?.packageName,
                    mData?.task?.appId,
                    object : BaseObserver<Any?>() {
                        override fun onStart() {
                            showLoading(true)
                        }

                        override fun success(
                            data: Any?, code: Int?, message: String?
                        ) {
                            logprocess((Throwable().stackTrace[0]).lineNumber.toString() + ":" + "cpa流程：上报排重")

                            showContent()

                            back()

                        }


                        override fun fail(e: CustomException, code: Int?, message: String?) {
                            showContent()
                            back()
                        }
                    })
            }
            // The detail is refreshed and cpaDetailSuc runs before block, so block sees the new
            // mData.
            TaskStatus.DETAIL -> {
                //刷新流程，
                mCpaDetailPresenter.cpaDetail(
                    mProvideId,
                    mRecordId,
                    object : BaseObserver<CpaDetailBean>() {
                        override fun success(
                            data: CpaDetailBean?, code: Int?, message: String?
                        ) {

                            // A null body or a failed request leaves the old data in place and
                            // skips block.
                            if (data != null) {
                                //更新数据
                                cpaDetailSuc(data, true)

                                //执行事件
                                block.invoke()
                            }

                        }
                    })
            }
        }
    }

}
