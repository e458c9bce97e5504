/*
 * Pairs a no-argument presenter call for device activation with a single success view callback.
 */
package com.app.miaoaiwan.common.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

/**
 *  @describe    激活设备
 */
class CpaDeviceContract {

    interface ICpaDevicePresenter {
        fun cpaDevice()
    }
    interface ICpaDeviceView : IBaseView {
        fun cpaDeviceSuc()
    }
}
