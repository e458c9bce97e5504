/*
 * Issues the game-hall, game-detail, reward-claim and ad calls through rxApi and keeps no state of
 * its own. Each method shapes its request in one of two ways: it passes plain arguments straight
 * to rxApi, or it fills a LinkedHashMap that getRequestBody turns into a request body. It then
 * composes the shared RxSchedulers.io_main() transformer and subscribes the caller's Observer.
 * Results and errors therefore reach the caller only through that observer, since nothing is
 * returned. Every call starts a new subscription.
 */
package com.app.miaoaiwan.game.mvp

import cn.obsarix.common_config.net.helper.RxSchedulers

import com.app.miaoaiwan.common.bean.AdInfo
import com.app.miaoaiwan.common.bean.AdvertInfo
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.BaseModel
import com.app.miaoaiwan.game.bean.GameHallBean
import com.app.miaoaiwan.game.bean.GameHallDetailBean
import com.app.miaoaiwan.game.bean.GameHallRewardDetailBean

import io.reactivex.Observer

import java.util.LinkedHashMap

class GameModel : BaseModel() {


    /**
     * Page, size and type go to rxApi as separate arguments rather than as a body.
     */
    fun gameHall(
        page: Int,
        size: Int,
        type: Int,
        observable: Observer<BaseBean<GameHallBean>>,
    ) {
        rxApi.gameHall(page, size, type).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun gameHallRankDetail(
        gameId: Int,
        activityType: Int,
        observable: Observer<BaseBean<GameHallDetailBean>>,
    ) {
        rxApi.gameHallRankDetail(gameId, activityType).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun gameHallRewardDetail(
        gameId: Int,
        activityType: Int,
        observable: Observer<BaseBean<GameHallRewardDetailBean>>,
    ) {
        rxApi.gameHallRewardDetail(gameId, activityType).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /**
     * Only values above zero are put in the body, so a defaulted zero or a negative value is left
     * out. For example, receiveGold(gameId = 5, ruleId = 3, observable = o) sends gameId "5" and
     * ruleId "3" only. Because the map is a LinkedHashMap, keys keep the order gameId,
     * activityType, ruleId, waitRewardId.
     */
    fun receiveGold(
        gameId: Int = 0, activityType: Int = 0, ruleId: Int = 0, waitRewardId: Int = 0,
        observable: Observer<BaseBean<Any>>
    ) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        if (gameId > 0) {
            // Appending "" to toString() leaves the text unchanged; the value is sent as a string.
            map["gameId"] = gameId.toString() + ""
        }
        if (activityType > 0) {
            map["activityType"] = activityType.toString() + ""
        }
        if (ruleId > 0) {
            map["ruleId"] = ruleId.toString() + ""
        }
        if (waitRewardId > 0) {
            map["waitRewardId"] = waitRewardId.toString() + ""
        }
        rxApi.receiveGold(getRequestBody(map)).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /**
     * This String overload posts to receiveScore instead of receiveGold, and it always sends all
     * three keys, even when a value is empty.
     */
    fun receiveGold(
        gameId: String, activityType: String, score: String,
        observable: Observer<BaseBean<Any>>
    ) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["gameId"] = gameId
        map["activityType"] = activityType
        map["score"] = score
        rxApi.receiveScore(getRequestBody(map)).compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /**
     * getAd, getAdNew and getAdFull build identical bodies with the same three keys. They differ
     * only in endpoint and response type: getAd returns AdInfo, the other two AdvertInfo.
     */
    fun getAd(adType: String, location: String, adPlatform: String, observable: Observer<BaseBean<AdInfo>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["adType"]=adType
        map["location"]=location
        map["adPlatform"]=adPlatform
        rxApi.getAd(getRequestBody(map)).compose(RxSchedulers.io_main()).subscribe(observable)
    }

    fun getAdNew(adType: String, location: String, adPlatform: String, observable: Observer<BaseBean<AdvertInfo>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["adType"]=adType
        map["location"]=location
        map["adPlatform"]=adPlatform
        rxApi.getAdNew(getRequestBody(map)).compose(RxSchedulers.io_main()).subscribe(observable)
    }

    fun getAdFull(adType: String, location: String, adPlatform: String, observable: Observer<BaseBean<AdvertInfo>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["adType"]=adType
        map["location"]=location
        map["adPlatform"]=adPlatform
        rxApi.getAdFull(getRequestBody(map)).compose(RxSchedulers.io_main()).subscribe(observable)
    }

    /**
     * Type and location are passed straight to rxApi, with no request body.
     */
    fun getAdWithoutLogin(type: String, location: String, observable: Observer<BaseBean<AdInfo>>) {
        rxApi.getAdWithoutLogin(type, location).compose(RxSchedulers.io_main()).subscribe(observable)
    }

    /**
     * Parameter names are renamed in the body: type becomes actionType, signConfigId becomes
     * sourceId and msgError becomes failMessage. ruleId defaults to an empty string and is always
     * included.
     */
    fun recordAd(type: String, adId: String, signConfigId: String, location: String, msgError: String, ruleId:String = "", observable: Observer<BaseBean<RecordSucBean>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["actionType"]=type
        map["adId"]=adId
        map["sourceId"]=signConfigId
        map["failMessage"]=msgError
        map["location"]=location
        map["ruleId"]=ruleId
        rxApi.recordAd(getRequestBody(map)).compose(RxSchedulers.io_main()).subscribe(observable)
    }

    /**
     * Uses the same keys as recordAd minus ruleId, posted to recordAdWithFull.
     */
    fun recordAdWithFull(type: String, adId: String, signConfigId: String, location: String, msgError: String, observable: Observer<BaseBean<RecordSucBean>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["actionType"]=type
        map["adId"]=adId
        map["sourceId"]=signConfigId
        map["failMessage"]=msgError
        map["location"]=location
        rxApi.recordAdWithFull(getRequestBody(map)).compose(RxSchedulers.io_main()).subscribe(observable)
    }

    /**
     * Builds the same body as recordAdWithFull but posts it to recordAdWithoutLogin.
     */
    fun recordAdWithoutLogin(type: String, adId: String, signConfigId: String, location: String, msgError: String, observable: Observer<BaseBean<RecordSucBean>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["actionType"]=type
        map["adId"]=adId
        map["sourceId"]=signConfigId
        map["failMessage"]=msgError
        map["location"]=location
        rxApi.recordAdWithoutLogin(getRequestBody(map)).compose(RxSchedulers.io_main()).subscribe(observable)
    }

    /**
     * All three values go to rxApi as separate arguments, not as a body.
     */
    fun gameStatus(gameId: String, activityType: String, type: String, observable: Observer<BaseBean<Any>>){
        rxApi.gameStatus(gameId, activityType, type)
            .compose(RxSchedulers.io_main()).subscribe(observable)
    }
}
