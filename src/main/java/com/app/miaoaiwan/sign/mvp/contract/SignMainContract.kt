/*
 * Contract for signMain: a presenter call with no arguments whose success hands the view a
 * non-null SignMainBean.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView
import com.app.miaoaiwan.sign.bean.SignMainBean

/*
    签到主页信息
 */
class SignMainContract {
    interface ISignMainView:IBaseView{
        fun signMainSuc(data:SignMainBean)
    }

    interface ISignMainPresenter{
        fun signMain()
    }
}
