/*
 * Contract for startTomorrowSign: a presenter call with no arguments whose success hands the view
 * a non-null StartTomorrowBean.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView
import com.app.miaoaiwan.sign.bean.StartTomorrowBean

/*
    明日再来
 */
class StartTomorrowSignContract {
    interface IStartTomorrowSignView:IBaseView{
        fun startTomorrowSignSuc(data:StartTomorrowBean)
    }

    interface IStartTomorrowSignPresenter{
        fun startTomorrowSign()
    }
}
