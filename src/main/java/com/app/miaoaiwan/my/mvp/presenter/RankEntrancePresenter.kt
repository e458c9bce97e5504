/*
 * Requests rank-entrance data for a game and activity type, and hands a non-null result to
 * rankEntranceSuc. Only success is overridden, so this presenter does no loading or content
 * handling.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.my.bean.RankEntranceBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.RankEntranceContract

class RankEntrancePresenter : BasePresenter<RankEntranceContract.IRankEntranceView>(),
    RankEntranceContract.IRankEntrancePresenter {
    private var mMyModel = MyModel()
    override fun rankEntrance(activityType: Int, gameId: String) {
        var observer = object : BaseObserver<RankEntranceBean>() {
            override fun success(data: RankEntranceBean?, code: Int?, message: String?) {
                data?.run {
                    view.rankEntranceSuc(data)
                }
            }
        }
        // MyModel takes the activity type as text, so an activityType of 2 is sent as "2".
        mMyModel.rankEntrance(activityType.toString(), gameId, observer)
        addDisposable(observer)
    }
}
