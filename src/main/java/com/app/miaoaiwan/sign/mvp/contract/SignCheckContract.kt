/*
 * Contract for signCheck: a presenter call with no arguments whose success hands the view a
 * non-null RecordSucBean.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView
import com.app.miaoaiwan.common.bean.RecordSucBean

//签到
class SignCheckContract {
    interface ISignCheckView:IBaseView{
        fun signCheckSuc(data:RecordSucBean)
    }

    interface ISignCheckPresenter{
        fun signCheck()
    }
}
