/*
 * Abstract base for data-binding fragments, with view models and LoadSir status views. onCreate
 * calls the subclass's initViewModel. onCreateView then reads dataBindingConfig, inflates and
 * binds the layout, and registers the root's first child with LoadSir. onActivityCreated finally
 * calls initData. View models come from three providers, built lazily and scoped to the fragment,
 * the host activity or the application. The ILoadView methods switch the LoadSir state and do
 * nothing if registration gave no service.
 */
package com.app.miaoaiwan.home.mention.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.miaoaiwan.AppApplication
import com.app.miaoaiwan.common.config.callback.EmptyCallBack
import com.app.miaoaiwan.common.config.callback.ErrorCallback
import com.app.miaoaiwan.common.config.callback.LoadingCallBack
import com.app.miaoaiwan.common.config.callback.LoadingHasContentCallBack
import com.app.miaoaiwan.home.dialog.DataBindingConfig
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

abstract class BaseFragment : BaseVisibilityFragment(), ILoadView, Callback.OnReloadListener {
    /**
     * Set only when LoadSir registration in onCreateView succeeds; while null, every show method
     * does nothing.
     */
    private var loadService: LoadService<*>? = null
    protected var mActivity: FragmentActivity? = null
    private var mFragmentProvider: ViewModelProvider? = null
    private var mActivityProvider: ViewModelProvider? = null
    private var mApplicationViewProvider: ViewModelProvider? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a FragmentActivity, or this cast throws.
        mActivity = context as FragmentActivity
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    /**
     * The provider is built on first use and reused, so the same class gives the same instance for
     * this fragment.
     */
    protected fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T {
        if (mFragmentProvider == null) {
            this.mFragmentProvider = ViewModelProvider(this)
        }
        return mFragmentProvider!!.get(modelClass)
    }

    protected fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        if (mActivityProvider == null) {
            // Needs mActivity, so call only after onAttach; before that the !! throws.
            this.mActivityProvider = ViewModelProvider(mActivity!!)
        }
        return mActivityProvider!!.get(modelClass)
    }

    protected fun <T : ViewModel> getApplicationViewModel(modelClass: Class<T>): T {
        if (mApplicationViewProvider == null) {
            // AppApplication.lifecycle acts as the store owner, so fragments asking for the same
            // class share one instance.
            mApplicationViewProvider = ViewModelProvider(
                AppApplication.lifecycle, ViewModelProvider.AndroidViewModelFactory.getInstance(
                    AppApplication.mContext)
            )
        }
        return mApplicationViewProvider!![modelClass]
    }

    /**
     * Dark mode flag; 0 unless a subclass overrides it.
     */
    open val darkMode: Int = 0

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Read after initViewModel has run in onCreate, so the config can use view models created
        // there.
        val config = dataBindingConfig
        // Not attached to the container, because the fragment manager attaches the returned view.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(mActivity),
            config.layout, container, false)
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        // 19 is the generated BR id of the state view model variable
        binding.setVariable(19, config.stateViewModel)
        val bindingParams = config.bindingParams
        // Each key is used as a binding variable id, with its value set on the binding.
        for (i in 0 until bindingParams.size()) {
            binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i))
        }
        try {
            // Status views replace only the root's first child. Passing this makes status-view
            // taps call onReload.
            loadService = LoadSir.getDefault().register((binding.getRoot() as ViewGroup).getChildAt(0),
                this
            )
        } catch (e: Exception) {
        }
        return binding.getRoot()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    /**
     * Does nothing by default; override it to retry loading.
     */
    override fun onReload(v: View?) {}
    override fun showContent() {
        if (loadService != null) {
            loadService!!.showSuccess()
        }
    }

    override fun showEmpty() {
        if (loadService != null) {
            loadService!!.showCallback(EmptyCallBack::class.java)
        }
    }

    override fun showLoading(showContent: Boolean) {
        if (loadService != null) {
            // True shows the loading view that keeps content; the interface default is true.
            if (showContent) {
                loadService!!.showCallback(LoadingHasContentCallBack::class.java)
            } else {
                loadService!!.showCallback(LoadingCallBack::class.java)
            }
        }
    }

    override fun showError() {
        if (loadService != null) {
            loadService!!.showCallback(ErrorCallback::class.java)
        }
    }

    protected abstract val dataBindingConfig: DataBindingConfig
    /**
     * Called from onActivityCreated, after the view and binding exist.
     */
    protected abstract fun initData()
    /**
     * Called from onCreate, before the view is created.
     */
    protected abstract fun initViewModel()
}
