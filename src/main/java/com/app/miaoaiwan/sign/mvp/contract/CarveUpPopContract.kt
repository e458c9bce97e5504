/*
 * Contract for carveUpPop: the presenter call takes no arguments, and on success the view receives
 * a non-null ReadPacketData.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView
import com.app.miaoaiwan.sign.bean.ReadPacketData

/*
    开宝箱
 */
class CarveUpPopContract {
    interface ICarveUpPopView:IBaseView{
        fun carveUpPopSuc(data:ReadPacketData)
    }

    interface ICarveUpPopPresenter{
        fun carveUpPop()
    }
}
