/*
 * Fetches the fish list for a rule id through ThirdSdkModel and publishes each outcome into one
 * lazily created LiveData of NetworkBean. Callers must call getFishData before requestFishData,
 * because a result that arrives while the holder is still null is dropped by the safe call.
 */
package com.app.miaoaiwan.third_game.fragment.game.child

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.home.dialog.NetworkBean
import com.app.miaoaiwan.home.dialog.Request
import com.app.miaoaiwan.third_game.bean.EarnHomeBean
import com.app.miaoaiwan.third_game.mvp.ThirdSdkModel

class FishRequest : Request.IFishRequest {
    private var receiveLiveData: MutableLiveData<NetworkBean<EarnHomeBean>>? = null

    private val mThirdSdkModel: ThirdSdkModel = ThirdSdkModel()

    override fun getFishData(): LiveData<NetworkBean<EarnHomeBean>> {
        // The holder is created on the first call and reused afterwards, so every observer shares
        // one stream.
        if (receiveLiveData == null)
            receiveLiveData = MutableLiveData()
        return receiveLiveData!!
    }


    override fun requestFishData(ruleId: String) {
        mThirdSdkModel.fishList(ruleId, object : BaseObserver<EarnHomeBean>() {
            override fun success(data: EarnHomeBean?, code: Int?, message: String?) {
                // On success, the data (which may be null) is wrapped with a true flag.
                receiveLiveData?.value = NetworkBean(true, data)
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                // A failure that lacks either the code or the message emits null rather than a
                // NetworkBean, so observers must handle a null value.
                receiveLiveData?.value =
                    if (code != null && message != null) NetworkBean(code, message)
                    else null
            }

        })
    }
}
