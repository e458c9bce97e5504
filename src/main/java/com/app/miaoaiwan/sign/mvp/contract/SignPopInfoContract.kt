/*
 * Contract for signPopInfo: neither the presenter call nor the view's success callback carries any
 * data.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

/*
    签到红包弹窗信息
 */
class SignPopInfoContract {
    interface ISignPopInfoView:IBaseView{
        fun signPopInfoSuc()
    }

    interface ISignPopInfoPresenter{
        fun signPopInfo()
    }
}
