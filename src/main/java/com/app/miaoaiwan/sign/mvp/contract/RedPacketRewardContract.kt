/*
 * Contract for redPacketReward: the presenter takes a nullable recordId, and the view receives
 * either a RedPackReceiveBean or a nullable code and message on failure.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView
import com.app.miaoaiwan.sign.bean.RedPackReceiveBean

//领取红包
class RedPacketRewardContract {
    interface IRedPacketRewardView:IBaseView{
        fun redPacketRewardSuc(data:RedPackReceiveBean)

        fun redPacketRewardFail(code:Int?,message:String?)
    }

    interface IRedPacketRewardPresenter{
        fun redPacketReward(recordId:String?)
    }
}
