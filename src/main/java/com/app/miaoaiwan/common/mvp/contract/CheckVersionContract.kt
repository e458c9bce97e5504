/*
 * Pairs a version check call with view callbacks that get a VersionBean on success, or a nullable
 * code and message on failure.
 */
package com.app.miaoaiwan.common.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.common.bean.VersionBean

/**
 *  @describe 版本更新逻辑
 */
class CheckVersionContract {
    interface ICheckVersionPresenter {
        fun checkVersion()
    }
    interface ICheckVersionView : IBaseView {
        fun checkVersionSucess(data: VersionBean)
        fun checkVersionFail(code: Int?, message: String?)
    }
}
