/*
 * Sends ad records to the server through GameModel, by a login or no-login path, and reports each
 * non-null RecordSucBean to the view. Each of the three request methods builds its own observer
 * whose success skips a null body, starts the model call, then registers the observer with
 * addDisposable. The flag-taking recordAd is a convenience entry that hands its values to the
 * ruleId-taking override.
 */
package com.app.miaoaiwan.game.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.game.mvp.GameModel
import com.app.miaoaiwan.game.mvp.contract.RecordAdContract
import com.app.miaoaiwan.util.logcom

class RecordAdPresenter : BasePresenter<RecordAdContract.IRecordAdView>(), RecordAdContract.IRecordAdPresenter {

    private var mGameModel = GameModel()

    /**
     * Defaults for the optional arguments come from the contract, so omitted ones arrive as empty
     * strings.
     */
    override fun recordAdWithoutLogin(type: String, adId: String, signConfigId: String, location: String, msgError: String) {
        logcom("LoadAdView-recordAd3")
        val o = object : BaseObserver<RecordSucBean>() {
            override fun success(data: RecordSucBean?, code: Int?, message: String?) {
                // recordAdSuc takes a non-null bean, so a success with an empty body produces no
                // view callback at all.
                data?.let {
                    view.recordAdSuc(it)
                }
            }

        }
        mGameModel.recordAdWithoutLogin(type, adId, signConfigId, location, msgError, o)
        addDisposable(o)
    }


    /**
     * Unlike the no-login path, this one also sends ruleId to the model.
     */
    override fun recordAd(
            type: String, adId: String,
            signConfigId: String, location: String, msgError: String, ruleId: String
    ) {
        val o = object : BaseObserver<RecordSucBean>() {
            override fun success(data: RecordSucBean?, code: Int?, message: String?) {
                data?.let {
                    view.recordAdSuc(it)
                }

            }

        }
        mGameModel.recordAd(type, adId, signConfigId, location, msgError, ruleId, o)
        addDisposable(o)
    }

    /**
     * Same shape as recordAdWithoutLogin but goes through the model's recordAdWithFull and takes
     * no ruleId.
     */
    private fun recordAdWithFull(
            type: String,
            adId: String,
            signConfigId: String,
            location: String,
            msgError: String
    ) {
        val o = object : BaseObserver<RecordSucBean>() {
            override fun success(data: RecordSucBean?, code: Int?, message: String?) {
                data?.let {
                    view.recordAdSuc(it)
                }
            }

        }
        mGameModel.recordAdWithFull(type, adId, signConfigId, location, msgError, o)
        addDisposable(o)
    }

    /**
     * Takes needLogin and fullState, with msgError and ruleId defaulting to empty strings, e.g.
     * recordAd("t", "a", "s", "l", true) sends msgError "" and ruleId "" to the six-argument
     * recordAd.
     */
    fun recordAd(
            type: String,
            adId: String,
            signConfigId: String,
            location: String,
            needLogin: Boolean,
            fullState: Boolean = false,
            msgError: String = "",
            ruleId: String = ""

    ) {
        when {
            else -> recordAd(type, adId, signConfigId, location, msgError, ruleId)
        }
    }

}
