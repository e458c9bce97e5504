/*
 * Declares two ad requests, one with an ad platform and a no-login one without it, both reporting
 * to a data-less view callback.
 */
package com.app.miaoaiwan.game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class GetAdContract {

    //获取广告
    interface IGetAdView : IBaseView {
        fun getAdSuc()
    }

    interface IGetAdPresenter {
        fun getAd(
                type: String,
                location: String,
                adPlatform: String)

        fun getAdWithoutLogin(type: String, location: String)
    }
}
