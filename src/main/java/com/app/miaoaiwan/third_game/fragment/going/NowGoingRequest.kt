/*
 * Fetches the ongoing-task list through ThirdSdkModel and publishes each outcome into a lazily
 * created LiveData. Call getGoingData before requestGoingData, because both callbacks write
 * through receiveLiveData?. and silently drop results while it is still null.
 */
package com.app.miaoaiwan.third_game.fragment.going

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.home.dialog.NetworkBean
import com.app.miaoaiwan.home.dialog.Request
import com.app.miaoaiwan.third_game.mvp.ThirdSdkModel

class NowGoingRequest : Request.INowGoingRequest {
    private val mThirdSdkModel = ThirdSdkModel()
    private var receiveLiveData: MutableLiveData<NetworkBean<NowGoingBean>>? = null

    override fun getGoingData(): LiveData<NetworkBean<NowGoingBean>> {
        // Creates the holder on first call and returns the same instance afterwards.
        if (receiveLiveData == null) {
            receiveLiveData = MutableLiveData()
        }
        return receiveLiveData!!
    }

    override fun requestGoingData(page: Int, size: Int, ruleId: String) {
        val o: BaseObserver<NowGoingBean> =
            object : BaseObserver<NowGoingBean>() {
                override fun success(data: NowGoingBean?, code: Int?, message: String?) {
                    // Wraps data, which may be null, with a true success flag.
                    receiveLiveData?.value = NetworkBean(true, data)
                }
                override fun fail(e: CustomException, code: Int?, message: String?) {
                    // Posts NetworkBean(code, message) only when both are non-null. For example,
                    // code 500 with a null message makes observers receive null.
                    receiveLiveData?.value = code?.let { message?.let { it1 -> NetworkBean(it, it1) } }
                }
            }
        mThirdSdkModel.goingList(page, size, ruleId, o)
    }
}
