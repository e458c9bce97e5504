/*
 * Starts device activation through CommonModel in one of two ways. One path uses its own observer,
 * which tells the view on success. The other uses an observer supplied by the caller. In both
 * paths the observer is registered with addDisposable after it is handed to the model.
 */
package com.app.miaoaiwan.common.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.mvp.CommonModel
import com.app.miaoaiwan.common.mvp.contract.CpaDeviceContract

/**
 *  @describe 激活设备
 */
class CpaDevicePresenter :
    BasePresenter<CpaDeviceContract.ICpaDeviceView>(),
    CpaDeviceContract.ICpaDevicePresenter {

    private var mCommonModel: CommonModel =
        CommonModel()

    override fun cpaDevice() {
        val observer: BaseObserver<Any> =
            object : BaseObserver<Any>() {
                override fun success(data: Any?, code: Int?, message: String?) {
                    view.cpaDeviceSuc()

                }
                override fun fail(e: CustomException, code: Int?, message: String?) {
                    view.showContent()
                }
            }
        mCommonModel.cpaDevice(observer)
        addDisposable(observer)
    }
    /**
     * Overload for callers that handle the response themselves; in this path the presenter adds no
     * view callbacks of its own.
     */
    fun cpaDevice(observer : BaseObserver<Any>) {
        mCommonModel.cpaDevice(observer)
        addDisposable(observer)
    }
}
