/*
 * Contract for thirdGameReceive: a presenter call with no arguments; the view receives a
 * ThirdGameReceiveBean on success, or a nullable code and message on failure.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView
import com.app.miaoaiwan.sign.bean.ThirdGameReceiveBean

class ThirdGameReceiveContract {
    interface IThirdGameReceiveView:IBaseView{
        fun thirdGameReceiveSuc(data:ThirdGameReceiveBean)

        fun thirdGameReceiveFail(code:Int?,message:String?)
    }

    interface IThirdGameReceivePresenter{
        fun thirdGameReceive()
    }
}
