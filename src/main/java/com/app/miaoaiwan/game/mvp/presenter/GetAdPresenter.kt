/*
 * Fetches ad info through GameModel, either for the view or for an observer supplied by the
 * caller. The interface getAd shows loading when its observer starts and restores content on
 * success or failure, calling getAdSuc only on success; getAdWithoutLogin reports success alone.
 * The getAdNew, getAdFull and observer-taking getAd overloads leave all handling to the caller's
 * observer and only start the request and register it with addDisposable.
 */
package com.app.miaoaiwan.game.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.bean.AdInfo
import com.app.miaoaiwan.common.bean.AdvertInfo
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.game.mvp.GameModel
import com.app.miaoaiwan.game.mvp.contract.GetAdContract

class GetAdPresenter : BasePresenter<GetAdContract.IGetAdView>(), GetAdContract.IGetAdPresenter {
    private var mGameModel = GameModel()

    override fun getAd(
            type: String,
            location: String,
            adPlatform: String
    ) {
        val o = object : BaseObserver<AdInfo>() {
            // Loading is shown when the observer starts; both success and fail call showContent,
            // so the loading state is cleared whichever way the request ends.
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: AdInfo?, code: Int?, message: String?) {
                view.showContent()
                view.getAdSuc()
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }

        }
        mGameModel.getAd(type, location, adPlatform, o)
        addDisposable(o)
    }


    /**
     * The caller's observer owns all result handling, and the response type here is AdvertInfo
     * rather than AdInfo.
     */
    fun getAdNew(
            type: String,
            location: String,
            adPlatform: String,
            observer: BaseObserver<AdvertInfo>
    ) {

        mGameModel.getAdNew(type, location, adPlatform, observer)
        addDisposable(observer)
    }


    fun getAdFull(
            type: String,
            location: String,
            adPlatform: String,
            observer: BaseObserver<AdvertInfo>
    ) {

        mGameModel.getAdFull(type, location, adPlatform, observer)
        addDisposable(observer)
    }

    /**
     * With needLogin left true this goes to the model's getAd; with false, adPlatform is dropped,
     * e.g. getAd("1", "2", "3", obs, false) calls getAdWithoutLogin("1", "2", obs).
     */
    fun getAd(
            type: String,
            location: String,
            adPlatform: String,
            observer: BaseObserver<AdInfo>,
            needLogin: Boolean = true
    ) {
        if (needLogin)
            mGameModel.getAd(type, location, adPlatform, observer)
        else
            mGameModel.getAdWithoutLogin(type, location, observer)
        addDisposable(observer)
    }

    /**
     * No loading state or fail override here, so the view hears only from a successful response.
     */
    override fun getAdWithoutLogin(type: String, location: String) {

        val o = object : BaseObserver<AdInfo>() {
            override fun success(data: AdInfo?, code: Int?, message: String?) {
                view.getAdSuc()
            }

        }
        mGameModel.getAdWithoutLogin(type, location, o)
        addDisposable(o)
    }

}
