/*
 * Pairs a rank entrance request, keyed by an integer activity type and a game id, with the
 * callback receiving RankEntranceBean.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.RankEntranceBean

/**
 * 功能：排行榜
 */
class RankEntranceContract {
    interface IRankEntrancePresenter {
        fun rankEntrance(activityType: Int, gameId: String)
    }

    interface IRankEntranceView : IBaseView {
        fun rankEntranceSuc(data: RankEntranceBean)
    }
}
