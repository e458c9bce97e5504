/*
 * Contract for redPacket: a presenter call with no arguments whose success hands the view a
 * non-null RedPackBean.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView
import com.app.miaoaiwan.sign.bean.RedPackBean

class RedPacketContract {
    interface IRedPacketView:IBaseView{
        fun redPacketSuc(data:RedPackBean)
    }

    interface IRedPacketPresenter{
        fun redPacket()
    }
}
