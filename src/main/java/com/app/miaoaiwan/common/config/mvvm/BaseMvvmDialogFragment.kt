/*
 * Hosts a data-bound dialog whose ViewModel loading events drive a LoadSir status overlay.
 * onCreateView runs in a fixed order: it stores the activity as mContext, builds the ViewModel,
 * subscribes to its streams, inflates the binding, wraps the layout's first child with LoadSir and
 * then calls the subclass's initData. The IBaseView methods switch that overlay between states,
 * and the show overloads add the fragment under its class name.
 */
package com.app.miaoaiwan.common.config.mvvm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.callback.EmptyCallBack
import com.app.miaoaiwan.common.config.callback.ErrorCallback
import com.app.miaoaiwan.common.config.callback.LoadingCallBack
import com.app.miaoaiwan.common.config.callback.LoadingHasContentCallBack
import com.app.miaoaiwan.util.logcom
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import cn.obsarix.common_config.mvp.IBaseView

/**
 *视图实现类
 */

abstract class BaseMvvmDialogFragment<DB : ViewDataBinding, VM : BaseViewModel> : DialogFragment(),IBaseView {



    lateinit var binding: DB
        protected set
    lateinit var mViewModel: VM
    protected var loadService: LoadService<*>? = null
    lateinit var mContext: Context
        protected set


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mContext= requireActivity()
        // The ViewModel must exist before registorDefUIChange subscribes to its LiveData, or the
        // uninitialized lateinit throws.
        mViewModel = createViewModel()
        //注册默认的加载框
        registorDefUIChange()

        binding = DataBindingUtil.inflate(inflater, setContentView(), container, false)
        // Only the root's first child is wrapped, so the root layout must be a ViewGroup or this
        // cast throws. initData runs after this line, so subclasses can already use binding and
        // loadService.
        loadService = LoadSir.getDefault().register((binding.root as ViewGroup).getChildAt(0))

        //不能取消
        dialog?.setCancelable(false)
        //设置不能点击外部消失弹窗
        dialog?.setCanceledOnTouchOutside(false)


        initData()
        return binding.root
    }

    /**
     * true selects the loading state that keeps the content visible, false the full loading page;
     * loadService is null until onCreateView, so earlier calls do nothing.
     */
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

    /**
     * 创建viewModel
     */
    protected open fun createViewModel(): VM {
        // Scoped to this dialog, so each dialog instance gets its own ViewModel.
        return ViewModelProvider(this)[getVmClazz(this)]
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
        mViewModel.loadingChange.showDialog.observe(this, Observer {
            // Every show event uses the content-keeping loading state, and the dismiss event below
            // restores the wrapped view.
            showLoading(true)
        })

        //隐藏弹窗
        mViewModel.loadingChange.dismissDialog.observe(this, Observer {
            showContent()
        })
        mViewModel.observeServerNotice(this) { activity }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style is set here in onCreate, before the dialog is built from it.
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.custom_dialog1)


    }


    abstract fun initData()


    /**
     *显示对话框
     * @param- context 使用context或者mContext都行
     */
    fun show(context: Context) {
        val tag = javaClass.simpleName
        // Any other Context is ignored and nothing is shown; the tag is the simple class name.
        if (context is AppCompatActivity)
            show(context.supportFragmentManager, tag)
    }


    /**
     *显示对话框
     * @param- manager 管理器
     * @param- tag TAG
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed)
            return
        try {
            //如果Fragment已经存在，则移除掉
            manager.beginTransaction().remove(this).commit()
            val ft = manager.beginTransaction()
            ft.add(this, tag) //将本Fragment添加进栈
            ft.commit()
        } catch (e: IllegalStateException) {
            logcom("${javaClass.simpleName}:$e")
        }

    }

}
