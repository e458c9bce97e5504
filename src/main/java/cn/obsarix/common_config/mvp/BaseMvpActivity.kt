package cn.obsarix.common_config.mvp

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import cn.obsarix.common_config.mvp.proxy.IPresenterProxy
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/**
 * 功能说明：MVP 页面基类；注入 @InjectPresenter 的 presenter，用 LoadSir 管理加载、空、错误状态
 */
abstract class BaseMvpActivity : AppCompatActivity(), IBaseView {

    // Accessor JVM names are moved so that getMContext() can also be called as a method.
    @get:JvmName("mContextValue")
    @set:JvmName("mContextValue")
    lateinit var mContext: Context
        protected set

    protected var loadService: LoadService<*>? = null

    private var mPresenterProxy: IPresenterProxy? = null

    fun getMContext(): Context = mContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        setContentView(setContentView())
        mPresenterProxy = ActivityPresenterProxyImpl(this).also { it.bindPresenter() }
        initLoadSir()
        initData()
    }

    /**
     * LoadSir wraps the first child of the layout root, so the root itself stays in place.
     */
    private fun initLoadSir() {
        val root = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) ?: return
        val target = (root as? ViewGroup)?.getChildAt(0) ?: root
        loadService = LoadSir.getDefault().register(target) { requestData() }
    }

    /**
     * 页面布局
     */
    protected abstract fun setContentView(): Int

    abstract fun initData()

    /**
     * 各页面需要的请求，错误页点击重试时也会调用
     */
    open fun requestData() {
    }

    override fun showContent() {
        loadService?.showSuccess()
    }

    /**
     * 返回
     */
    open fun back() {
        finish()
    }

    /**
     * The back key goes through back(), which pages override
     */
    override fun onBackPressed() {
        back()
    }

    override fun onDestroy() {
        mPresenterProxy?.unbindPresenter()
        super.onDestroy()
    }
}
