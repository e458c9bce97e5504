/*
 * Contract for signInfo: a presenter call with no arguments whose success hands the view a
 * TaskPopupBean from the home package.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView
import com.app.miaoaiwan.home.bean.TaskPopupBean

/*
    签到弹窗信息
 */
class SignInfoContract {
    interface ISignInfoView:IBaseView{
        fun signInfoSuc(data: TaskPopupBean)
    }

    interface ISignInfoPresenter{
        fun signInfo()
    }
}
