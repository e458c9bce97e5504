/*
 * Runs the carveUpPop request through this presenter's own SignModel and maps the BaseObserver
 * outcomes onto view calls. The observer is built first, handed to the model, and then passed to
 * addDisposable.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.sign.bean.ReadPacketData
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.CarveUpPopContract.ICarveUpPopPresenter
import com.app.miaoaiwan.sign.mvp.contract.CarveUpPopContract.ICarveUpPopView

class CarveUpPopPresenter : BasePresenter<ICarveUpPopView>(), ICarveUpPopPresenter {
    private var mSignModel: SignModel = SignModel()
    override fun carveUpPop() {
        val observer = object : BaseObserver<ReadPacketData>() {
            override fun success(data: ReadPacketData?, code: Int?, message: String?) {
                view.showContent()
                // A success with a null body calls showContent and nothing else.
                if (data != null) {
                    view.carveUpPopSuc(data)
                }
            }

            // A failure only calls showContent; the view gets no failure callback because
            // ICarveUpPopView declares none.
            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mSignModel.carveUpPop(observer)
        addDisposable(observer)
    }
}
