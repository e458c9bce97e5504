/*
 * Wraps the home screen's HTTP endpoints: each method fills a parameter map, turns it into a
 * request body with getRequestBody, calls the matching rxApi endpoint, applies
 * RxSchedulers.io_main() and subscribes the caller's Observer. Nothing is returned, so responses
 * and errors reach callers only through that Observer, which the presenters build and then pass to
 * addDisposable. Only hotPatchBean reads shared state, the cached Constants.mHotPatchBean; the
 * other methods use only their arguments and the device API level.
 */
package com.app.miaoaiwan.home.mvp

import android.os.Build

import cn.obsarix.common_config.base.BaseApplication
import cn.obsarix.common_config.net.helper.RxSchedulers

import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.BaseModel
import com.app.miaoaiwan.home.bean.HotPatchBean
import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.home.bean.MyHistoryTask
import com.app.miaoaiwan.home.bean.RecommendGameBean
import com.app.miaoaiwan.home.bean.TaskHomeBean
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.home.bean.WebCplTask
import com.app.miaoaiwan.tinker.BuildInfo
import com.app.miaoaiwan.util.Constants
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals

import io.reactivex.Observer

/**
 * Holds no fields of its own, so each presenter creates its own instance; rxApi and getRequestBody
 * come from BaseModel.
 */
class HomeModel : BaseModel() {
    fun taskHome(observable: Observer<BaseBean<TaskHomeBean>>) {
        val map: MutableMap<String, Any> = mutableMapOf()
        // The SDK level is sent as text, so 30 goes out as "30"; recommendGame sends it the same
        // way.
        map["apiLevel"] = Build.VERSION.SDK_INT.toString()
        rxApi.taskHome(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun taskPopup(observable: Observer<BaseBean<TaskPopupBean>>) {
        val map: MutableMap<String, Any> = mutableMapOf()
        // Endpoints without parameters still pass an empty map through getRequestBody, so every
        // call sends a body.
        rxApi.taskPopup(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun hotPatchBean(observable: Observer<BaseBean<HotPatchBean>>) {
        val map: MutableMap<String, Any> = mutableMapOf()
        // host_id is the Tinker id recorded in the app manifest, read through the application
        // context; patch_id starts as the id built into this package.
        val hostId = ShareTinkerInternals.getManifestTinkerID(BaseApplication.context)
        map["host_id"] = hostId
        val patchId = BuildInfo.TINKER_ID
        map["patch_id"] = patchId
        // Report the newer known patch version if one was already fetched; unparsable versions are ignored
        try {
            // Both versions are compared as integers. With a cached patchVersion of "5" and a
            // TINKER_ID of 3, patch_id becomes "5"; with a cached "2" it stays 3. A null cached
            // patchVersion throws, is caught, and leaves the built-in id.
            if (Constants.mHotPatchBean != null && Constants.mHotPatchBean!!.patchVersion!!.toInt() > patchId.toInt()) {
                map["patch_id"] = Constants.mHotPatchBean!!.patchVersion!!
            }
        } catch (e: Exception) {
        }
        rxApi.hotPatch(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun homeOtherData(observable: Observer<BaseBean<TaskHomeBean>>) {
        val map: MutableMap<String, Any> = mutableMapOf()
        rxApi.homeOtherData(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /**
     * size is sent as text, so 10 goes out as "10".
     */
    fun recommendGame(size: Int, observable: Observer<BaseBean<List<RecommendGameBean>>>) {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["apiLevel"] = Build.VERSION.SDK_INT.toString()
        map["size"] = size.toString()
        rxApi.recommendGame(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /**
     * page, size and type are put into the map unchanged, so the caller decides how they are
     * formatted.
     */
    fun historyTask(
        page: String,
        size: String,
        type: String,
        observable: Observer<BaseBean<MyHistoryTask>>
    ) {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["page"] = page
        map["size"] = size
        map["type"] = type
        rxApi.historyTask(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun mainPage(observable: Observer<BaseBean<MainPageBean>>) {
        val map: MutableMap<String, Any> = mutableMapOf()
        rxApi.mainPage(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun h5GameList(observable: Observer<BaseBean<List<WebCplTask>>>) {
        val map: MutableMap<String, Any> = mutableMapOf()
        rxApi.h5GameList(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun currentH5GameList(observable: Observer<BaseBean<List<WebCplTask>>>) {
        val map: MutableMap<String, Any> = mutableMapOf()
        rxApi.currentH5GameList(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun closePop(popType: String, observable: Observer<BaseBean<Any>>) {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["popType"] = popType
        rxApi.closePop(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }
}
