/*
 * Wraps the third-party game and earning endpoints of rxApi. Each method follows the same path. It
 * puts its arguments into a fresh MutableMap<String, Any> and turns the map into a request body
 * with getRequestBody. It then applies the RxSchedulers.io_main() transformer and subscribes the
 * caller's Observer, so the result and any error arrive only through that Observer and nothing is
 * returned. No state is kept between calls, and no method hands back a Disposable, so cancelling
 * rests with the Observer it receives in onSubscribe.
 */
package com.app.miaoaiwan.third_game.mvp

import android.os.Build

import cn.obsarix.common_config.net.helper.RxSchedulers

import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.BaseModel
import com.app.miaoaiwan.game.bean.H5GameStartBean
import com.app.miaoaiwan.third_game.bean.AppCheckBean
import com.app.miaoaiwan.third_game.bean.CplHallBean
import com.app.miaoaiwan.third_game.bean.CplLabelBean
import com.app.miaoaiwan.third_game.bean.DpaQuickTaskBean
import com.app.miaoaiwan.third_game.bean.EarnHomeBean
import com.app.miaoaiwan.third_game.bean.EasyQuickTaskBean
import com.app.miaoaiwan.third_game.bean.GameDetailBean
import com.app.miaoaiwan.third_game.fragment.going.NowGoingBean

import io.reactivex.Observer

class ThirdSdkModel : BaseModel() {
    /**
     * 输入apiLevel = Build.VERSION.SDK_INT.toString()触发该接口
     */
    fun cplHall(observable: Observer<BaseBean<List<CplHallBean>>>) {
        val map = mutableMapOf<String, Any>()
        // The API level is sent as a decimal string, for example "30" on a device running API 30,
        // not as a number.
        map["apiLevel"] = Build.VERSION.SDK_INT.toString()
        // Subscribing here starts the request at once, so calling cplHall twice sends two
        // requests.
        rxApi.cplHall(getRequestBody(map)).compose(RxSchedulers.io_main()).subscribe(observable)
    }

    /**
     * 标签列表
     */
    fun labelList(observable: Observer<BaseBean<List<CplLabelBean>>>) {
        val map = mutableMapOf<String, Any>()

        // The map stays empty, so the request body carries no parameters; the same holds for
        // earnCpaList, earnQuickList, earnSdkList and applicationCheck.
        rxApi.labelList(getRequestBody(map)).compose(RxSchedulers.io_main()).subscribe(observable)
    }

    /**
     * 根据标签列表获取游戏列表
     */
    fun gameList(labelId: String, observable: Observer<BaseBean<List<GameDetailBean>>>) {
        val map = mutableMapOf<String, Any>()
        map["labelId"] = labelId
        rxApi.gameList(getRequestBody(map)).compose(RxSchedulers.io_main()).subscribe(observable)
    }

    /**
     * 游戏开始上报
     */
    fun gameStartReport(gameId: String, observable: Observer<BaseBean<H5GameStartBean>>) {
        val map = mutableMapOf<String, Any>()
        // The game id is sent under the key itemId, not gameId.
        map["itemId"] = gameId
        rxApi.gameStartReport(getRequestBody(map)).compose(RxSchedulers.io_main()).subscribe(observable)
    }
    /**
     * 退出游戏
     */
    fun gameCloseReport(playRecordId: String, observable: Observer<BaseBean<Any>>) {
        val map = mutableMapOf<String, Any>()
        map["playRecordId"] = playRecordId
        rxApi.gameCloseReport(getRequestBody(map)).compose(RxSchedulers.io_main()).subscribe(observable)
    }


    /**
     * 输入apiLevel = Build.VERSION.SDK_INT.toString()触发该接口
     */
    fun earnCplList(observable: Observer<BaseBean<List<EarnHomeBean>>>) {
        val map = mutableMapOf<String, Any>()
        // Same apiLevel string as cplHall; the two calls differ only in endpoint and result type.
        map["apiLevel"] = Build.VERSION.SDK_INT.toString()
        rxApi.earnCplList(getRequestBody(map)).compose(RxSchedulers.io_main()).subscribe(observable)
    }

    /**
     * 简单cpa任务
     */
    fun earnCpaList(observable: Observer<BaseBean<EasyQuickTaskBean>>) {
        val map = mutableMapOf<String, Any>()
        rxApi.earnCpaList(getRequestBody(map)).compose(RxSchedulers.io_main()).subscribe(observable)
    }

    /**
     * 快速任务
     */
    fun earnQuickList(observable: Observer<BaseBean<EasyQuickTaskBean>>) {
        val map = mutableMapOf<String, Any>()
        rxApi.earnQuickList(getRequestBody(map)).compose(RxSchedulers.io_main()).subscribe(observable)
    }

    /**
     * 正规流水渠道
     */
    fun earnSdkList(observable: Observer<BaseBean<DpaQuickTaskBean>>) {
        val map = mutableMapOf<String, Any>()
        rxApi.earnSdkList(getRequestBody(map)).compose(RxSchedulers.io_main()).subscribe(observable)
    }

    /*进行中列表*/
    fun goingList(page: Int, size: Int, ruleId: String, observable: Observer<BaseBean<NowGoingBean>>) {
        val map = mutableMapOf<String, Any>()
        // The map mixes value types: page and size go in as Int, type is the fixed string "1" and
        // ruleId is a string, so getRequestBody receives numbers and strings side by side.
        map["page"] = page
        map["size"] = size
        map["type"] = "1"
        map["ruleId"] = ruleId
        rxApi.ongoingList(getRequestBody(map)).compose(RxSchedulers.io_main()).subscribe(observable)
    }

    /**
     * @KDEF:查看渠道列表
     * @param labelId 标签ID
     * @apiLevel 输入apiLevel = Build.VERSION.SDK_INT.toString()触发该接口
     */
    fun fishList(labelId: String, observable: Observer<BaseBean<EarnHomeBean>>) {
        val map = mutableMapOf<String, Any>()
        // This is the only call in the class that sends both a label id and the API level string.
        map["labelId"] = labelId
        map["apiLevel"] = Build.VERSION.SDK_INT.toString()
        rxApi.fishList(getRequestBody(map)).compose(RxSchedulers.io_main()).subscribe(observable)
    }

    /**
     * @KDEF:应用安装检查
     */
    fun applicationCheck(observable: Observer<BaseBean<AppCheckBean>>) {
        val map = mutableMapOf<String, Any>()
        rxApi.applicationCheck(getRequestBody(map)).compose(RxSchedulers.io_main()).subscribe(observable)
    }
}
