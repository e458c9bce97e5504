/*
 * Contract for interactMain: the presenter takes three nullable strings (location, sourceId,
 * adId), and on success the view receives an InteractMainBean.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView
import com.app.miaoaiwan.sign.bean.InteractMainBean

/*
    交互主页
 */
class InteractMainContract {

    interface IInteractMainView:IBaseView{
        fun interactMainSuc(interactMainBean: InteractMainBean)
    }

    interface IInteractMainPresenter{
        fun interactMain(location:String?,sourceId:String?,adId:String?)
    }
}
