/*
 * Holds data-binding state (a title list, a list of NowGoingBean.OngoingBean entries and a loading
 * flag) and implements Request.INowGoingRequest by forwarding every call to a NowGoingRequest
 * created with the model.
 */
package com.app.miaoaiwan.third_game.fragment.going.child

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.app.miaoaiwan.home.dialog.Request
import com.app.miaoaiwan.third_game.fragment.going.NowGoingBean
import com.app.miaoaiwan.third_game.fragment.going.NowGoingRequest
import com.app.miaoaiwan.third_game.fragment.going.TitleBean

class GoingChildModel : ViewModel(),Request.INowGoingRequest by NowGoingRequest() {
    val titles = ObservableField<MutableList<TitleBean?>>()

    val data = ObservableField<MutableList<NowGoingBean.OngoingBean?>>()
    val loading = ObservableBoolean()
}
