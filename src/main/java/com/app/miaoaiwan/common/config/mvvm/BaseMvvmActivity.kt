/*
 * Base activity for the MVVM screens. onCreate creates the ViewModel, subscribes to its loading
 * events, binds the layout and wraps part of it in a LoadSir LoadService, then calls initData. The
 * IBaseView methods send every loading, error, empty and content request to that LoadService, so a
 * ViewModel drives the overlay just by firing showDialog or dismissDialog. Subclasses supply the
 * layout id and initData, and may override createViewModel.
 */
package com.app.miaoaiwan.common.config.mvvm

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.obsarix.common_config.mvp.IBaseView
import com.app.miaoaiwan.common.config.callback.EmptyCallBack
import com.app.miaoaiwan.common.config.callback.ErrorCallback
import com.app.miaoaiwan.common.config.callback.LoadingCallBack
import com.app.miaoaiwan.common.config.callback.LoadingHasContentCallBack
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/**
 * Activity twin of BaseMvvmFragment: the layout is bound with DataBinding, the ViewModel is scoped
 * to this activity, and LoadSir swaps the first child of the layout root.
 */
abstract class BaseMvvmActivity<DB : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity(), IBaseView {

    lateinit var binding: DB
        protected set
    lateinit var mViewModel: VM
    protected var loadService: LoadService<*>? = null
    lateinit var mContext: Context
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        // Must exist before registorDefUIChange(), which observes mViewModel.loadingChange.
        mViewModel = createViewModel()
        // Observing before the layout exists works because lifecycle-bound LiveData observers only
        // receive values once the activity is started.
        registorDefUIChange()
        binding = DataBindingUtil.setContentView(this, setContentView())
        binding.lifecycleOwner = this
        // The layout root must be a ViewGroup with at least one child. initData runs after this
        // line, so it can already use loadService.
        loadService = LoadSir.getDefault().register((binding.root as ViewGroup).getChildAt(0))
        initData()
    }

    /**
     * 创建viewModel
     */
    protected open fun createViewModel(): VM {
        // ViewModelProvider(this) keeps the instance across configuration changes, so a recreated
        // activity gets the same ViewModel back.
        return ViewModelProvider(this)[getVmClazz(this)]
    }

    /**
     * 加载视图
     */
    protected abstract fun setContentView(): Int

    abstract fun initData()

    /**
     * 注册默认的UI管理（包括弹窗）
     */
    private fun registorDefUIChange() {
        // showDialog always asks for the overlay that keeps content visible. The full-screen
        // LoadingCallBack appears only when a subclass calls showLoading(false).
        mViewModel.loadingChange.showDialog.observe(this, Observer {
            showLoading(true)
        })
        mViewModel.loadingChange.dismissDialog.observe(this, Observer {
            showContent()
        })
        mViewModel.observeServerNotice(this) { this }
    }

    override fun showLoading(showContent: Boolean) {
        if (showContent) {
            loadService?.showCallback(LoadingHasContentCallBack::class.java)
        } else {
            loadService?.showCallback(LoadingCallBack::class.java)
        }
    }

    override fun showError() {
        loadService?.showCallback(ErrorCallback::class.java)
    }

    override fun showContent() {
        loadService?.showSuccess()
    }

    override fun showEmpty() {
        loadService?.showCallback(EmptyCallBack::class.java)
    }

    /**
     * 返回
     */
    open fun back() {
        finish()
    }
}
