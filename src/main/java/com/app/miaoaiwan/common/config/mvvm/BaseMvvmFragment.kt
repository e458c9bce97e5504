/*
 * Gives data-bound fragments the same setup as the dialog base. onCreateView creates the
 * ViewModel, subscribes to its loading and server-notice LiveData with the view lifecycle,
 * inflates the binding, wraps the layout's first child in a LoadSir service and finally calls
 * initData. The IBaseView methods then map page states onto that service.
 */
package com.app.miaoaiwan.common.config.mvvm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.miaoaiwan.common.config.callback.EmptyCallBack
import com.app.miaoaiwan.common.config.callback.ErrorCallback
import com.app.miaoaiwan.common.config.callback.LoadingCallBack
import com.app.miaoaiwan.common.config.callback.LoadingHasContentCallBack
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import cn.obsarix.common_config.mvp.IBaseView

abstract class BaseMvvmFragment<DB:ViewDataBinding,VM:BaseViewModel> : Fragment(), IBaseView {

    lateinit var binding:DB
        protected set
    lateinit var mViewModel:VM
    protected var loadService: LoadService<*>? = null
    lateinit var mContext: Context
        protected set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mContext= requireActivity()
        mViewModel = createViewModel()
        //注册默认的加载框
        registorDefUIChange()
        binding = DataBindingUtil.inflate(inflater,setContentView(),container,false)
        // The root must be a ViewGroup for this cast; its first child becomes the area LoadSir
        // swaps for the loading, error and empty pages.
        loadService = LoadSir.getDefault().register((binding.root as ViewGroup).getChildAt(0))

        initData()
        return binding.root
    }



    /**
     * 创建viewModel
     */
    protected open fun createViewModel(): VM {
        // Scoped to the activity, so fragments in one activity that ask for the same ViewModel
        // class share one instance and its loading events.
        return ViewModelProvider(requireActivity())[getVmClazz(this)]
    }

    /**
     * 加载视图
     */
    protected abstract fun setContentView(): Int

    /**
     * 注册默认的UI管理（包括弹窗）
     */
    private fun registorDefUIChange(){
        //显示弹窗
        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner, Observer {
            showLoading(true)
        })

        //隐藏弹窗
        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner, Observer {
            showContent()
        })
        mViewModel.observeServerNotice(viewLifecycleOwner) { activity }

    }

     abstract fun initData()

     override fun showLoading(showContent: Boolean) {
        if (showContent){
            loadService?.showCallback(LoadingHasContentCallBack::class.java)
        }else{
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
}
