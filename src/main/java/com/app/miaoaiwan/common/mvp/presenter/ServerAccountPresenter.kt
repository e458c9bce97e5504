/*
 * Fetches the service account as a ServerBean through CommonModel, showing loading on start and
 * restoring content on either outcome. The view receives the bean only when success carries a
 * non-null body, which lets serverAccountSuc take a non-null ServerBean. A null body or a failure
 * leaves the view with content shown and nothing else.
 */
package com.app.miaoaiwan.common.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.bean.ServerBean
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.mvp.CommonModel
import com.app.miaoaiwan.common.mvp.contract.ServerAccountContract

/**
 *  @describe  获取微信客服获取KF账号
 */
class ServerAccountPresenter :
    BasePresenter<ServerAccountContract.IServerAccountView>(),
    ServerAccountContract.IServerAccountPresenter {

    private var mCommonModel: CommonModel =
        CommonModel()

    override fun serverAccount() {
        val observer: BaseObserver<ServerBean> =
            object : BaseObserver<ServerBean>() {
                override fun onStart() {
                    view.showLoading(true)
                }
                override fun success(data: ServerBean?, code: Int?, message: String?) {
                    view.showContent()
                    // The null check narrows data to ServerBean, so the view callback needs no
                    // unwrapping.
                    if(data!=null){
                        view.serverAccountSuc(data)
                    }

                }
                override fun fail(e: CustomException, code: Int?, message: String?) {
                    view.showContent()
                }
            }
        // The request takes no arguments; the observer is registered with addDisposable after the
        // model has it.
        mCommonModel.serverAccount(   observer)
        addDisposable(observer)
    }
}
