/*
 * Contract for checkSignNew: the presenter call takes a non-null clickType string, and on success
 * the view receives a CheckSignStatusNew.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView
import com.app.miaoaiwan.sign.bean.CheckSignStatusNew

/*
    现金签到状态
 */
class CheckSignNewContract {
    interface ICheckSignView:IBaseView{
        fun checkSignNewSuc(data:CheckSignStatusNew)
    }

    interface ICheckSignPresenter{
        fun checkSignNew(clickType:String)
    }
}
