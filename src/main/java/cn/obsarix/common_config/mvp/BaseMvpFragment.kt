package cn.obsarix.common_config.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.obsarix.common_config.base.BaseFragment
import cn.obsarix.common_config.mvp.proxy.IPresenterProxy
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/**
 * 功能说明：MVP Fragment 基类；注入 @InjectPresenter 的 presenter，用 LoadSir 管理加载、空、错误状态
 */
abstract class BaseMvpFragment : BaseFragment(), IBaseView {

    protected var loadService: LoadService<*>? = null

    private var mPresenterProxy: IPresenterProxy? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mPresenterProxy = FragmentPresenterProxyImpl(this).also { it.bindPresenter() }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    /**
     * LoadSir wraps the first child of the layout root and puts its wrapper in that child's
     * place, so the view returned to the fragment is unchanged.
     */
    override fun initLoadSir(contentView: View) {
        val target = (contentView as? ViewGroup)?.getChildAt(0) ?: contentView
        loadService = LoadSir.getDefault().register(target) { requestData() }
    }

    abstract fun initData()

    /**
     * 各页面需要的请求，错误页点击重试时也会调用
     */
    open fun requestData() {
    }

    override fun showContent() {
        loadService?.showSuccess()
    }

    override fun onDestroyView() {
        mPresenterProxy?.unbindPresenter()
        mPresenterProxy = null
        super.onDestroyView()
    }
}
