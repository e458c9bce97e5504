/*
 * Holds the LiveData that the verify dialogs observe and fills it through the base request helper.
 * Each call packs its fields into an ordered map, turns it into a request body and hands the rxApi
 * call to request with its target LiveData. verifyCard passes true as the last argument and
 * checkEncash passes false.
 */
package com.app.miaoaiwan.verify

import androidx.lifecycle.MutableLiveData
import com.app.miaoaiwan.bean.VerifyCardBean
import com.app.miaoaiwan.common.config.mvvm.BaseViewModel
import com.app.miaoaiwan.common.config.mvvm.ResultState
import com.app.miaoaiwan.common.config.mvvm.request

class VerifyViewModel : BaseViewModel() {

    val verifyCardInfo = MutableLiveData<ResultState<VerifyCardBean>>()
    val checkEncashInfo = MutableLiveData<ResultState<VerifyCardBean>>()

    fun verifyCard(name: String, idcard: String, alipay: String = "", source: String = "", recordId: String = "") {
        val map: MutableMap<String, String> = linkedMapOf()
        map["name"] = name
        map["idcard"] = idcard
        map["alipay"] = alipay
        map["source"] = source
        map["recordId"] = recordId
        request({ rxApi.verifyCard(getRequestBody(map)) }, verifyCardInfo, true)
    }

    fun checkEncash(source: String, recordId: String) {
        val map: MutableMap<String, String> = linkedMapOf()
        map["source"] = source
        map["recordId"] = recordId
        request({ rxApi.checkEncash(getRequestBody(map)) }, checkEncashInfo, false)
    }

}
