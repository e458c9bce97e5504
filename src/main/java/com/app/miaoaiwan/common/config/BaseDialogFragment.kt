/*
 * Base dialog fragment that binds a presenter proxy, inflates the subclass layout and registers a
 * LoadSir load service whose state methods swap the shown callback. In onCreateView the order is:
 * bind the presenter, take the host activity as context, inflate, run initView, then register
 * LoadSir; initData runs later, in onActivityCreated. Retry taps are throttled by a flag that a
 * handler clears three seconds after a retry. onDestroy unbinds the presenter and drops pending
 * handler messages.
 */
package com.app.miaoaiwan.common.config

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import cn.obsarix.common_config.mvp.FragmentPresenterProxyImpl
import cn.obsarix.common_config.mvp.IBaseView
import cn.obsarix.common_config.mvp.proxy.IPresenterProxy

import com.app.miaoaiwan.common.config.callback.EmptyCallBack
import com.app.miaoaiwan.common.config.callback.ErrorCallback
import com.app.miaoaiwan.common.config.callback.LoadingCallBack
import com.app.miaoaiwan.common.config.callback.LoadingHasContentCallBack
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

abstract class BaseDialogFragment : DialogFragment(), IBaseView {
    companion object {
        private var MESSAGE_RETRY_CODE = 1000
    }

    private var isRetrying:Boolean = false;
    /**
     * Receiving the delayed retry message clears isRetrying, so the next retry tap is accepted
     * again.
     */
    private var mRetryHandler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            isRetrying = false
        }
    }
    protected lateinit var mPresenterProxy: IPresenterProxy
    protected lateinit var contentView:View
    lateinit var mContext: Context
        protected set

    protected var loadService: LoadService<*>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mPresenterProxy = FragmentPresenterProxyImpl(this)
        mPresenterProxy.bindPresenter()


        // activity!! throws if the fragment is not attached when the view is created.
        this.mContext = activity!!


        // initView runs after inflation, so it may read contentView.
        this.contentView = inflater.inflate(setContentView(), container, false)
        initView()
        // LoadSir is registered only after inflation, because the default target is a child of
        // contentView.
        this.initLoadSir(contentView)
        return contentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    protected abstract fun setContentView(): Int
    abstract fun initView()
    protected abstract fun initData()

    private fun initLoadSir(contentView: View) {

        var target= setLoadSirTarget()

        if (null==target){
            // Without an override, the first child of the layout root is wrapped; the cast throws
            // if the root is not a ViewGroup.
            target=(contentView as ViewGroup).getChildAt(0)
        }



        // The first tap sets the flag, schedules its reset in 3000 ms and calls requestData;
        // further taps inside that window are ignored.
        loadService = LoadSir.getDefault().register(target) { v -> if (!isRetrying) {
            isRetrying = true
            if (mRetryHandler != null) {
                mRetryHandler!!.sendEmptyMessageDelayed(MESSAGE_RETRY_CODE, 3000L)
                requestData()
            }
        } }


    }

    /**
     * 各页面需要初始化的请求
     */
    protected open fun requestData() {


    }

    /**
     * 自定义loadSir 操作对象
     *
     *
     * @return Any Object
     */
    protected open fun setLoadSirTarget(): Any? {

        return null

    }


    override fun onDestroy() {
        mPresenterProxy.unbindPresenter()
        super.onDestroy()
        if (mRetryHandler != null) {
            // Removing messages keeps a pending reset from running after destruction.
            mRetryHandler!!.removeCallbacksAndMessages(null)
            mRetryHandler = null
        }
    }

    /**
     * Each state method does nothing while loadService is null, for example before onCreateView
     * has registered it.
     */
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

        if (showContent) {
            if (loadService != null)

                loadService!!.showCallback(LoadingHasContentCallBack::class.java)
        } else {
            if (loadService != null) {
                loadService!!.showCallback(LoadingCallBack::class.java)
            }
        }


    }

    override fun showError() {
        if (loadService != null) {
            loadService!!.showCallback(ErrorCallback::class.java)
        }
    }

}
