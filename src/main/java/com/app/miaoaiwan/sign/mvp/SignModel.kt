/*
 * Sends the sign-in, red packet, Alipay binding and interaction requests, with one method for each
 * endpoint of the object returned by getRxApi. Each method builds a fresh string-keyed map and
 * adds any parameters. It then wraps the map with getRequestBody, applies the RxSchedulers.io_main
 * transformer and subscribes the caller's Observer, which receives the BaseBean result or the
 * error. No state is kept between calls and no call order is enforced here, so callers must handle
 * any sequencing.
 */
package com.app.miaoaiwan.sign.mvp

import android.os.Build

import cn.obsarix.common_config.net.helper.RxSchedulers

import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.BaseModel
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.sign.bean.CheckSignStatus
import com.app.miaoaiwan.sign.bean.CheckSignStatusNew
import com.app.miaoaiwan.sign.bean.InteractMainBean
import com.app.miaoaiwan.sign.bean.ReadPacketData
import com.app.miaoaiwan.sign.bean.RedPackBean
import com.app.miaoaiwan.sign.bean.RedPackReceiveBean
import com.app.miaoaiwan.sign.bean.SignHomeBean
import com.app.miaoaiwan.sign.bean.SignMainBean
import com.app.miaoaiwan.sign.bean.SignNewRewardBean
import com.app.miaoaiwan.sign.bean.SignPopInfo
import com.app.miaoaiwan.sign.bean.SignRewardBean
import com.app.miaoaiwan.sign.bean.StartTomorrowBean
import com.app.miaoaiwan.sign.bean.ThirdGameReceiveBean

import io.reactivex.Observer

/**
 * Holds no fields of its own and relies on BaseModel for getRxApi and getRequestBody, so one
 * instance can serve repeated calls.
 */
class SignModel : BaseModel() {

    /**
     * The Disposable goes to the observer's onSubscribe and is not returned to the caller, so any
     * cancelling must happen in the observer.
     */
    fun signTask(observable: Observer<BaseBean<SignHomeBean>>) {
        val map = mutableMapOf<String, Any>()
        // Sends the device SDK level as a string rather than an Int, for example "33" on an API 33
        // device.
        map["apiLevel"] = Build.VERSION.SDK_INT.toString()
        getRxApi().signTask(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }
    /**
     * Builds the same request as signTask, including apiLevel, but calls the signTaskOther
     * endpoint.
     */
    fun signTaskOther(observable: Observer<BaseBean<SignHomeBean>>) {
        val map = mutableMapOf<String, Any>()
        map["apiLevel"] = Build.VERSION.SDK_INT.toString()
        getRxApi().signTaskOther(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun signPopInfo(observable: Observer<BaseBean<SignPopInfo>>) {
        val map = mutableMapOf<String, Any>()
        // Even with no parameters, the empty map still goes through getRequestBody, matching the
        // other endpoints.
        getRxApi().signPopInfo(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun signReward(recordId: String?, observable: Observer<BaseBean<SignRewardBean>>) {
        val map = mutableMapOf<String, Any>()
        // A null recordId becomes "", so the recordId key is never left out of the map.
        map["recordId"] = recordId ?: ""
        getRxApi().signReward(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun redPacket(observable: Observer<BaseBean<RedPackBean>>) {
        val map = mutableMapOf<String, Any>()
        getRxApi().redPacket(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun redPacketReward(recordId: String?, observable: Observer<BaseBean<RedPackReceiveBean>>) {
        val map = mutableMapOf<String, Any>()
        // Applies the same null-to-empty rule as signReward.
        map["recordId"] = recordId ?: ""
        getRxApi().redPacketReward(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun bindAlipayAccount(
        account: String?,
        name: String?,
        observable: Observer<BaseBean<Any>>
    ) {
        val map = mutableMapOf<String, Any>()
        // Both values fall back to "" when null, so a missing account or name goes out as empty
        // and is not checked here.
        map["alipay"] = account ?: ""
        map["name"] = name ?: ""
        getRxApi().bindAlipayAccount(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun signMain(observable: Observer<BaseBean<SignMainBean>>) {
        val map = mutableMapOf<String, Any>()
        getRxApi().signMain(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun signCheck(observable: Observer<BaseBean<RecordSucBean>>) {
        val map = mutableMapOf<String, Any>()
        getRxApi().signCheck(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun signNewReward(observable: Observer<BaseBean<SignNewRewardBean>>) {
        val map = mutableMapOf<String, Any>()
        getRxApi().signNewReward(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun signInfo(observable: Observer<BaseBean<TaskPopupBean>>) {
        val map = mutableMapOf<String, Any>()
        getRxApi().signInfo(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun startTomorrowSign(observable: Observer<BaseBean<StartTomorrowBean>>) {
        val map = mutableMapOf<String, Any>()
        getRxApi().startTomorrowSign(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /**
     * checkSign and checkSignNew are separate endpoints with different result types, and only
     * checkSignNew takes a parameter.
     */
    fun checkSign(observable: Observer<BaseBean<CheckSignStatus>>) {
        val map = mutableMapOf<String, Any>()
        getRxApi().checkSign(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun checkSignNew(clickType: String, observable: Observer<BaseBean<CheckSignStatusNew>>) {
        val map = mutableMapOf<String, Any>()
        // clickType is non-null and stored unchanged; unlike the other parameters it has no
        // empty-string fallback.
        map["clickType"] = clickType
        getRxApi().checkSignNew(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /**
     * Takes no parameters like several others here, and any failure reaches the caller only
     * through the observer's onError.
     */
    fun thirdGameReceive(observable: Observer<BaseBean<ThirdGameReceiveBean>>) {
        val map = mutableMapOf<String, Any>()
        getRxApi().thirdGameReceive(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun carveUpPop(observable: Observer<BaseBean<ReadPacketData>>) {
        val map = mutableMapOf<String, Any>()
        getRxApi().carveUpPop(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun interactMain(location: String?, sourceId: String?, adId: String?, observable: Observer<BaseBean<InteractMainBean>>) {
        val map = mutableMapOf<String, Any>()
        // Each of the three ids becomes "" when null, so all three keys are always in the map; for
        // example, interactMain(null, "5", null) yields location "", sourceId "5" and adId "".
        map["location"] = location ?: ""
        map["sourceId"] = sourceId ?: ""
        map["adId"] = adId ?: ""
        getRxApi().interactMain(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

}
