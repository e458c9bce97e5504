/*
 * Contract for checkSign: a presenter call with no arguments whose success hands the view a
 * non-null CheckSignStatus.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView
import com.app.miaoaiwan.sign.bean.CheckSignStatus

/*
    金币签到状态
 */
class CheckSignContract {
    interface ICheckSignView:IBaseView{
        fun checkSignSuc(data:CheckSignStatus)
    }

    interface ICheckSignPresenter{
        fun checkSign()
    }
}
