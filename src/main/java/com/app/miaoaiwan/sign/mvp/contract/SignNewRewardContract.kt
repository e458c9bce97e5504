/*
 * Contract for signNewReward: a presenter call with no arguments; the view receives a
 * SignNewRewardBean on success, or a nullable code and message on failure.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView
import com.app.miaoaiwan.sign.bean.SignNewRewardBean

/*
    领取新手红包
 */
class SignNewRewardContract {
    interface ISignNewRewardView:IBaseView{
        fun signNewRewardSuc(data:SignNewRewardBean)

        fun signNewRewardFail(code:Int?,message:String?)
    }

    interface ISignNewRewardPresenter{
        fun signNewReward()
    }
}
