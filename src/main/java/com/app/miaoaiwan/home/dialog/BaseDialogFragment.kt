/*
 * Base dialog fragment that inflates a data-bound layout from a config supplied by the subclass,
 * and keeps its own lifecycle registry and ViewModel store. Subclass hooks run in a fixed order:
 * initViewModel in onCreate, getDataBindingConfig when the view is built, initData once the
 * activity is created, and reHttp whenever the dialog resumes or is shown again. Fragment-scoped
 * ViewModels live in a store that is cleared in onDestroy. Activity-scoped ViewModels are shared
 * with the host activity.
 */
package com.app.miaoaiwan.home.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

abstract class BaseDialogFragment : DialogFragment(), LifecycleOwner, ViewModelStoreOwner {
    companion object {
        /**
         * Class names of every dialog that has passed onCreate but not onDestroy, shared by all
         * subclasses. A name is added once per live instance, so if two instances of one class are
         * open, the class stays listed until both are destroyed.
         */
        protected val mFragments: MutableList<String> = ArrayList()
        fun containTag(tag: String?): Boolean {
            return mFragments.contains(tag)
        }
    }

    /**
     * getLifecycle returns this registry in place of the fragment's own lifecycle. Each callback
     * below pushes its event here before calling super.
     */
    private val mLifecycleRegistry = LifecycleRegistry(this)
    lateinit var mActivity: FragmentActivity
        protected set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as FragmentActivity
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity as FragmentActivity
    }

    override fun getLifecycle(): Lifecycle {
        return mLifecycleRegistry
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        super.onCreate(savedInstanceState)
        mFragments.add(this::class.java.name)

        // Runs after the class name is registered and before onCreateView, so ViewModels created
        // here can be passed to getDataBindingConfig.
        initViewModel()
    }

    override fun onStart() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        super.onStart()
    }

    override fun onResume() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        super.onResume()
        // Refreshes data on every resume, but only when the dialog is attached and visible.
        if (this.isAdded && !this.isHidden) {
            reHttp()
        }
    }

    override fun onPause() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    private var mViewModelStore: ViewModelStore? = null
    override fun getViewModelStore(): ViewModelStore {
        // Created lazily and then reused, so every getFragmentViewModel call for the same class
        // returns the same instance until onDestroy clears the store.
        if (mViewModelStore == null) {
            mViewModelStore = ViewModelStore()
        }
        return mViewModelStore!!
    }

    private var mFragmentProvider: ViewModelProvider? = null

    /**
     * 获取绑定生命周期的ViewModel
     * @param modelClass Class<T>
     * @return T
     */
    protected fun <T : ViewModel?> getFragmentViewModel(modelClass: Class<T>): T {
        if (mFragmentProvider == null) {
            mFragmentProvider = ViewModelProvider(this)
        }
        return mFragmentProvider!![modelClass]
    }

    private var mActivityProvider: ViewModelProvider? = null

    protected fun <T : ViewModel?> getActivityViewModel(modelClass: Class<T>): T {
        if (mActivityProvider == null) {
            // Scoped to the host activity, so the ViewModel is shared with the activity and with
            // any other fragment that asks for the same class.
            mActivityProvider = ViewModelProvider(mActivity)
        }
        return mActivityProvider!![modelClass]
    }


    private var mApplicationViewProvider: ViewModelProvider? = null


    /**
     * 由子类实现 setContentView -> DataBindingConfig
     * @return DataBindingConfig
     */
    protected abstract fun getDataBindingConfig(): DataBindingConfig

    protected var mBinding: ViewDataBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dataBindingConfig = getDataBindingConfig()
        val layout = dataBindingConfig.layout
        val layoutInflater = LayoutInflater.from(mActivity)
        //然后通过DataBindingUtil去设置DataBinding
        val mBinding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, layout, container, false)
        //把ViewModel设置到DataBinding（变量 id 19）
        mBinding!!.lifecycleOwner = this
        mBinding.setVariable(19, dataBindingConfig.stateViewModel)
        //设置DataBinding的一些业务操作，比如点击事件等
        val bindingParams = dataBindingConfig.bindingParams
        // Extra variables are set after the state ViewModel, so a param registered under the same
        // id replaces it.
        for (i in 0 until bindingParams.size()) {
            mBinding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i))
        }
        this.mBinding = mBinding
        dialogSetting()
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView has set mBinding, so subclasses can use the inflated views here.
        initData()
    }

    open fun dialogSetting(){
        // Default look: no title, not dismissed by outside touches, and a transparent window with
        // no padding so the layout draws its own edges. The window is centered and sized to its
        // content. Subclasses can override this.
        dialog!!.apply {
            requestWindowFeature(DialogFragment.STYLE_NO_TITLE)
            setCanceledOnTouchOutside(false)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            window!!.decorView.setPadding(0, 0, 0, 0)
            val lp = window!!.attributes
            lp.gravity = Gravity.CENTER
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window!!.attributes = lp
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            reHttp()
        }
    }

    protected abstract fun initViewModel()

    protected abstract fun initData()

    fun showLoading(content: String = "") {

    }

    fun hideLoading() {

    }


    open fun reHttp() {

    }


    override fun onDestroy() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
        // Removes one occurrence of this class name, undoing the add made in onCreate.
        mFragments.remove(this::class.java.name)
        if (mViewModelStore != null) {
            // Clearing the store calls onCleared on fragment-scoped ViewModels; activity-scoped
            // ones are untouched.
            mViewModelStore!!.clear()
        }
    }
}
