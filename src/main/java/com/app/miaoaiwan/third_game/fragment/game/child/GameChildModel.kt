/*
 * A ViewModel that passes fish-list requests and their LiveData through to a private FishRequest,
 * so the stream is kept for as long as the ViewModel is. titles and loading are data-binding
 * fields for the screen.
 */
package com.app.miaoaiwan.third_game.fragment.game.child

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.app.miaoaiwan.home.dialog.NetworkBean
import com.app.miaoaiwan.home.dialog.Request
import com.app.miaoaiwan.third_game.bean.EarnHomeBean
import com.app.miaoaiwan.third_game.fragment.going.TitleBean

class GameChildModel : ViewModel(), Request.IFishRequest {
    val titles = ObservableField<List<TitleBean>>()
    val loading = ObservableBoolean()
    private val nowGoingModel = FishRequest()
    /**
     * Call this before requestFishData, so that FishRequest has a holder to post into.
     */
    override fun getFishData(): LiveData<NetworkBean<EarnHomeBean>> {
        return nowGoingModel.getFishData()
    }

    override fun requestFishData(ruleId: String) {
        nowGoingModel.requestFishData(ruleId)
    }

}
