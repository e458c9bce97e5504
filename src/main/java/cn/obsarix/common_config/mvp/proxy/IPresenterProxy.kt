package cn.obsarix.common_config.mvp.proxy

/**
 * 功能说明：为页面创建并绑定 @InjectPresenter 标注的 presenter，页面销毁时解绑
 */
interface IPresenterProxy {

    fun bindPresenter()

    fun unbindPresenter()
}
