/*
 * Declares four separate profile edit requests, one per field, and all of them report back through
 * the same data-less userEditSuc callback.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

/**
 * 修改用户资料信息
 */
class UserEditContract {
    interface IUserEditPresenter {
        fun userEditNickname(nickname: String)
        fun userEditAvator(headimgUrl: String)
        fun userEditBirthday(birthday: String)
        fun userEditSex(sex: String)
    }

    interface IUserEditView : IBaseView {
        fun userEditSuc()
    }
}
