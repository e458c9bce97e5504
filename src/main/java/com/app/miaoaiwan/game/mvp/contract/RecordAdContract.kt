/*
 * Declares two ad-record requests, with and without login, whose success callback takes a non-null
 * RecordSucBean.
 */
package com.app.miaoaiwan.game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.common.bean.RecordSucBean

class RecordAdContract {

    //广告记录
    interface IRecordAdView : IBaseView {
        fun recordAdSuc(data: RecordSucBean)
    }

    interface IRecordAdPresenter {
        fun recordAdWithoutLogin(
                type: String,
                adId: String,
                signConfigId: String = "",
                location: String = "",
                msgError: String = ""
        )


        /**
         * ruleId has no default and comes after the defaulted parameters, so a caller skipping any
         * of them must name it, e.g. recordAd(t, id, ruleId = r).
         */
        fun recordAd(
                type: String,
                adId: String,
                signConfigId: String = "",
                location: String = "",
                msgError: String = "",
                ruleId: String

        )

    }
}
