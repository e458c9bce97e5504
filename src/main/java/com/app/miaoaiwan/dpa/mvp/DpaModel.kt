/*
 * Builds request maps for task endpoints and hands each to an rxApi call whose result goes to the
 * caller's observer. Every method follows the same path. It puts its arguments into a fresh
 * mutable map, using "" for null strings (or "0" for two flags in cpaDistribute), converts the map
 * with getRequestBody, applies RxSchedulers.io_main() and subscribes the given Observer. No state
 * is kept between calls; rxApi and getRequestBody come from BaseModel. Every method returns Unit,
 * so results and errors reach the caller only through the Observer it passes in.
 */
package com.app.miaoaiwan.dpa.mvp

import android.os.Build

import cn.obsarix.common_config.net.helper.RxSchedulers

import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.BaseModel
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.bean.CpaDistributeBean
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean
import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean

import io.reactivex.Observer

/**
 * There are no fields of its own. Each method forces rxApi with !!, so calling any method while
 * rxApi is null throws NullPointerException before a request is sent.
 */
class DpaModel : BaseModel() {
    // 任务详情
    fun cpaDetail(
        packageName: String?,
        taskId: String?,
        observable: Observer<BaseBean<CpaDetailBean>>
    ) {

        // Null arguments become "" rather than being left out, so both keys are always present;
        // for example, taskId = null is sent as taskId "".
        val map = mutableMapOf<String, Any>()
        map["packageName"] = packageName ?: ""
        map["taskId"] = taskId ?: ""
        rxApi!!.dpaDetail(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)


    }

    // 放弃任务
    fun cpaGiveUp(
        recordId: String?,
        giveUpReason: String?,
        giveUpId: String?,
        observable: Observer<BaseBean<Any>>
    ) {

        // The recordId argument is sent under the key taskRecordId, as in most methods below,
        // together with the reason text and its id.
        val map = mutableMapOf<String, Any>()
        map["taskRecordId"] = recordId ?: ""
        map["giveUpReason"] = giveUpReason ?: ""
        map["giveUpId"] = giveUpId ?: ""
        rxApi!!.dpaGiveUp(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)


    }


    //    开启任务 open
    fun cpaOpen(
        recordId: String?,
        observable: Observer<BaseBean<Any>>
    ) {
        // cpaOpen2 builds this same one-key map but sends it to a different rxApi endpoint, so the
        // method chosen decides the endpoint, not the body.
        val map = mutableMapOf<String, Any>()
        map["taskRecordId"] = recordId ?: ""
        rxApi!!.dpaOpen(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)

    }


    fun cpaStart(
        packageName: String?,
        taskId: String?,
        observable: Observer<BaseBean<CpaStartBean>>
    ) {
        // The start request is keyed by packageName and taskId; the response is parsed as
        // CpaStartBean.
        val map = mutableMapOf<String, Any>()
        map["packageName"] = packageName ?: ""
        map["taskId"] = taskId ?: ""
        rxApi!!.dpaStart(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    // 与 cpaStart 同一接口，按 provideId 和 activityRecordId 开始
    fun cpaStartP(
        provideId: String?,
        activityId: String?,
        observable: Observer<BaseBean<CpaStartBean>>
    ) {
        // This uses the same dpaStart endpoint and CpaStartBean result as cpaStart, but with
        // different keys. The activityId argument is sent as activityRecordId, and neither
        // packageName nor taskId is included.
        val map = mutableMapOf<String, Any>()
        map["provideId"] = provideId ?: ""
        map["activityRecordId"] = activityId ?: ""
        rxApi!!.dpaStart(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    //      任务的已安装
    fun cpaInstall(
        recordId: String?,
        observable: Observer<BaseBean<Any>>
    ) {
        val map = mutableMapOf<String, Any>()
        map["taskRecordId"] = recordId ?: ""
        rxApi!!.dpaInstall(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)

    }

    fun cpaDownload(
        recordId: String?,
        observable: Observer<BaseBean<Any>>
    ) {
        val map = mutableMapOf<String, Any>()
        map["taskRecordId"] = recordId ?: ""
        rxApi!!.dpaDownload(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun cpaDownloadFinish(
        recordId: String?,
        observable: Observer<BaseBean<CpaStartBean>>
    ) {
        // Unlike cpaDownload, this observer expects a CpaStartBean payload rather than Any.
        val map = mutableMapOf<String, Any>()
        map["taskRecordId"] = recordId ?: ""
        rxApi!!.dpaDownloadFinish(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun cpaOpen2(
        recordId: String?,
        observable: Observer<BaseBean<Any>>
    ) {
        val map = mutableMapOf<String, Any>()
        map["taskRecordId"] = recordId ?: ""
        rxApi!!.cpaOpen2(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)

    }

    fun cpaStart2(
        taskId: String?,
        location: String?,
        observable: Observer<BaseBean<CpaStartBean>>
    ) {
        // This start variant sends taskId with location instead of packageName, and goes to
        // cpaStart2 rather than dpaStart.
        val map = mutableMapOf<String, Any>()
        map["taskId"] = taskId ?: ""
        map["location"] = location ?: ""
        rxApi!!.cpaStart2(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun cpaInstall2(
        recordId: String?,
        observable: Observer<BaseBean<Any>>
    ) {
        val map = mutableMapOf<String, Any>()
        map["taskRecordId"] = recordId ?: ""
        rxApi!!.cpaInstall2(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun cpaDownload2(
        recordId: String?,
        observable: Observer<BaseBean<Any>>
    ) {
        val map = mutableMapOf<String, Any>()
        map["taskRecordId"] = recordId ?: ""
        rxApi!!.cpaDownload2(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }


    /**
     * 重复进行
     * @param packageName
     * @param appId
     * @param observable
     */
    fun cpaRepeat(
        packageName: String?,
        appId: String?,
        observable: Observer<BaseBean<Any>>
    ) {
        // The repeat request uses appId, not taskId, next to packageName.
        val map = mutableMapOf<String, Any>()
        map["packageName"] = packageName ?: ""
        map["appId"] = appId ?: ""
        rxApi!!.dpaRepeat(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    //    进行试玩
    fun cpaTrySubmit(
        recordId: String?,
        steps: List<*>,
        observable: Observer<BaseBean<TaskRewardResultBean>>
    ) {
        // steps is non-null, so it is put into the map as given with no default, and an empty list
        // is sent as empty.
        val map = mutableMapOf<String, Any>()
        map["taskRecordId"] = recordId ?: ""
        map["steps"] = steps
        rxApi!!.dpaTrySubmit(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun cpaTrySubmit2(
        recordId: String?,
        steps: List<*>,
        observable: Observer<BaseBean<Any>>
    ) {
        // The body matches cpaTrySubmit, but it goes to cpaTrySubmit2, and the observer is typed
        // BaseBean<Any>, so the payload is not read as TaskRewardResultBean.
        val map = mutableMapOf<String, Any>()
        map["taskRecordId"] = recordId ?: ""
        map["steps"] = steps
        rxApi!!.cpaTrySubmit2(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    //    截图之后提交试玩
    fun cpaShotSubmit(
        recordId: String?,
        steps: List<*>,
        observable: Observer<BaseBean<TaskRewardResultBean>>
    ) {
        val map = mutableMapOf<String, Any>()
        map["taskRecordId"] = recordId ?: ""
        map["steps"] = steps
        rxApi!!.cpaShotSubmit(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun cpaShotReward(
        recordId: String?,
        observable: Observer<BaseBean<TaskRewardResultBean>>
    ) {
        // Only the record id is sent; the reward comes back as TaskRewardResultBean, the same type
        // as cpaShotSubmit.
        val map = mutableMapOf<String, Any>()
        map["taskRecordId"] = recordId ?: ""
        rxApi!!.cpaShotReward(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /*
        * 失败结束
        */

    fun cpaResultFail(
        recordId: String?, observable: Observer<BaseBean<Any>>
    ) {
        // Failure is reported with the record id alone; no reason is attached.
        val map = mutableMapOf<String, Any>()
        map["taskRecordId"] = recordId ?: ""
        rxApi!!.dpaResultFail(
            getRequestBody(map)
        )
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    // 分配获取任务，isVideo 和 isSign 缺省为 "0"，并附带系统 API 级别
    fun cpaDistribute(
        type: String?,
        isSign: String?,
        isVideo: String?,
        observable: Observer<BaseBean<CpaDistributeBean>>
    ) {
        // Two flags default to "0" rather than "", and the device API level is read at call time.
        // For example, cpaDistribute("1", null, null) on an API 30 device sends isVideo "0", type
        // "1", isSign "0" and apiLevel "30".
        val map = mutableMapOf<String, Any>()
        map["isVideo"] = isVideo ?: "0"
        map["type"] = type ?: ""
        map["isSign"] = isSign ?: "0"
        map["apiLevel"] = Build.VERSION.SDK_INT.toString()
        rxApi!!.cpaDistribute(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun cpaTimeout(recordId: String?, observable: Observer<BaseBean<Any>>) {
        // The timeout report sends only taskRecordId to dpaTimeout.
        val map = mutableMapOf<String, Any>()
        map["taskRecordId"] = recordId ?: ""
        rxApi!!.dpaTimeout(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }


    fun giveUpReason(observable: Observer<BaseBean<GiveUpReasonBean>>) {
        // The map stays empty, so the request carries no parameters, but a body is still built and
        // sent to diveUpReason.
        val map = mutableMapOf<String, Any>()
        rxApi!!.diveUpReason(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    //    放弃任务原因
    fun giveUpReasonCpl(observable: Observer<BaseBean<GiveUpReasonBean>>) {
        // This sends the same empty body to the giveUpReasonCpl endpoint; both reason lists are
        // parsed as GiveUpReasonBean.
        val map = mutableMapOf<String, Any>()
        rxApi!!.giveUpReasonCpl(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun questionSubmit(
        questionId: String?,
        optionId: String?,
        recordId: String?,
        observable: Observer<BaseBean<QuestionAnswerBean>>
    ) {

        // The answer pairs questionId with optionId for one task record, and each of the three ids
        // defaults to "".
        val map = mutableMapOf<String, Any>()
        map["questionId"] = questionId ?: ""
        map["optionId"] = optionId ?: ""
        map["taskRecordId"] = recordId ?: ""
        rxApi!!.questionSubmit(
            getRequestBody(map)
        ).compose(RxSchedulers.io_main())
            .subscribe(observable)

    }
}
