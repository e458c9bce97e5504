/*
 * Pairs submitting an invite code string with the view callback that receives a possibly null
 * FillCodeBean.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.common.bean.FillCodeBean

/**
 * 功能：填写邀请码
 */
class FillCodeContract {
    interface IFillCodePresenter {
        fun fillCode(inviteCode: String)
    }

    interface IFillCodeView : IBaseView {
        fun fillCodeSuc(data: FillCodeBean?)
    }
}
