/*
 * Pairs the applyDaren request with two view callbacks: success may carry a null ApplyDarenBean,
 * and failure carries no details.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.ApplyDarenBean

/**
 * 功能：申请达人
 */
class ApplyDarenContract {
    interface IApplyDarenPresenter {
        fun applyDaren()
    }

    interface IApplyDarenView : IBaseView {
        fun applyDarenSuc(data: ApplyDarenBean?)
        fun applyDarenFail()
    }
}
