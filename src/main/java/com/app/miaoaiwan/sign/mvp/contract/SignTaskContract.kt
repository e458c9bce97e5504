/*
 * Contract for signTask: one presenter call with no arguments, while the view declares two success
 * callbacks taking SignHomeBean and one failure callback with a nullable code and message.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView
import com.app.miaoaiwan.sign.bean.SignHomeBean

//打开签到弹窗
class SignTaskContract {
    interface ISignTaskView:IBaseView{
        fun signTaskSuc(data: SignHomeBean)

        fun signTaskOtherSuc(data: SignHomeBean)

        fun signTaskOtherFail(code:Int?,message:String?)
    }

    interface ISignTaskPresenter{
        fun signTask()
    }
}
