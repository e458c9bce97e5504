package com.app.miaoaiwan.sign.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView
import com.app.miaoaiwan.sign.bean.SignRewardBean

//领取签到红包
class SignRewardContract {
    interface ISignRewardView:IBaseView{
        fun signRewardSuc(data:SignRewardBean)

        fun signRewardFail(code:Int?,message:String?)
    }

    interface ISignRewardPresenter{
        /**
         * recordId may be null here, as in RedPacketRewardContract; the model sends null as "".
         */
        fun signReward(recordId:String?)
    }
}
