/*
 * A ViewModel that passes both going-list calls straight to its own NowGoingRequest. It also keeps
 * an observable title list and a loading flag for data binding.
 */
package com.app.miaoaiwan.third_game.fragment.going

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.app.miaoaiwan.home.dialog.NetworkBean
import com.app.miaoaiwan.home.dialog.Request

class NowGoingModel : ViewModel(), Request.INowGoingRequest {
    val titles = ObservableField<List<TitleBean>>()
    val loading: ObservableBoolean = ObservableBoolean()
    /**
     * Each ViewModel owns exactly one request object, so every call shares that request's
     * LiveData.
     */
    private val nowGoingModel = NowGoingRequest()

    override fun getGoingData(): LiveData<NetworkBean<NowGoingBean>> {
        return nowGoingModel.getGoingData()
    }

    override fun requestGoingData(page: Int, size: Int, ruleId: String) {
        nowGoingModel.requestGoingData(page, size, ruleId)
    }
}
