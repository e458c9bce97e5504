/*
 * Declares two request contracts. Each pairs a fetch call with a LiveData getter, so callers start
 * loading in one call and observe NetworkBean-wrapped results through the other.
 */
package com.app.miaoaiwan.home.dialog

import androidx.lifecycle.LiveData

import com.app.miaoaiwan.third_game.bean.EarnHomeBean
import com.app.miaoaiwan.third_game.fragment.going.NowGoingBean

class Request {

    interface IFishRequest {
        fun requestFishData(ruleId: String)
        fun getFishData(): LiveData<NetworkBean<EarnHomeBean>>
    }

    interface INowGoingRequest {
        fun requestGoingData(page: Int, size: Int, ruleId: String)
        fun getGoingData(): LiveData<NetworkBean<NowGoingBean>>
    }

}
