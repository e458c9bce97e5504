/*
 * Extensions that connect BaseViewModel to screens. request runs a suspend call in viewModelScope,
 * optionally posts loading events, and hands the result or exception to resultState. The three
 * parseState variants unwrap a ResultState; on error codes 8100 and 8200 they call the view
 * model's checkVersion2 or stopServer, whose results land in upgradeInfo and stopInfo.
 * observeServerNotice must be attached for those results to show a notice dialog or start an
 * update.
 */
package com.app.miaoaiwan.common.config.mvvm

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import cn.obsarix.common_config.base.BaseApplication
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.IBaseView
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.StringUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.helper.ApkUpdateHelper
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.compare1
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType

/**
 * activity解析返回结果
 */
fun <T> BaseMvvmActivity<*, *>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((CustomException) -> Unit)? = null
) {
    // A Success whose data is null returns without calling onSuccess. On Error, onError runs first
    // and the code-specific follow-up request still runs after it, so custom handling cannot
    // suppress it.
    when (resultState) {
        is ResultState.Success -> onSuccess(resultState.data ?: return)
        is ResultState.Error -> {
            val error = resultState.error
            onError?.run { this(resultState.error) }
            when (error.code) {
                //8100跟新
                8100 -> mViewModel.checkVersion2()
                //8200停服
                8200 -> mViewModel.stopServer()
            }
        }
    }
}

fun <T> BaseMvvmFragment<*, *>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((CustomException) -> Unit)? = null
) {
    // Same handling as the activity variant, using the fragment's own mViewModel.
    when (resultState) {
        is ResultState.Success -> onSuccess(resultState.data ?: return)
        is ResultState.Error -> {
            val error = resultState.error
            onError?.run { this(resultState.error) }
            when (error.code) {
                //8100跟新
                8100 -> mViewModel.checkVersion2()
                //8200停服
                8200 -> mViewModel.stopServer()
            }
        }
    }
}

/**
 * dialog解析返回结果
 */
fun <T> BaseMvvmDialogFragment<*, *>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((CustomException) -> Unit)? = null
) {
    // Same handling again, for dialog fragments and their mViewModel.
    when (resultState) {
        is ResultState.Success -> onSuccess(resultState.data ?: return)
        is ResultState.Error -> {
            val error = resultState.error
            onError?.run { this(resultState.error) }
            when (error.code) {
                //8100跟新
                8100 -> mViewModel.checkVersion2()
                //8200停服
                8200 -> mViewModel.stopServer()
            }
        }
    }
}

/**

 * 使用viewModelScope拓展，自动关闭协程，
 * 在具体的ViewModel中例如 fun getData() = request({ api.getData()},respData),其中 api.getData（）需要是一个返回 BaseBean<T>的suspend fun
 * @param block 请求体 必须要是suspend 函数
 * @param resultState 接受返回值 请求结果 Success 或 Error
 * @param isShowDialog 是否显示dialog
 * @param loadingMessage 显示加载框时发送的值
 */
fun <T : Any> BaseViewModel.request(
    block: suspend () -> BaseBean<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: Boolean = true
) :Job {
    // viewModelScope cancels the coroutine when the view model is cleared; the returned Job lets a
    // caller cancel it earlier.
    return viewModelScope.launch {
        // Any exception thrown by block goes to onFailure instead of escaping the coroutine.
        runCatching {
            if(isShowDialog) loadingChange.showDialog.postValue(loadingMessage)
            //请求体
            block()
        }.onSuccess {
            // dismissDialog is posted only when a loading dialog was shown.
            if (isShowDialog) loadingChange.dismissDialog.postValue(false)
            resultState.paresResult(it)
        }.onFailure {
            // The dismiss event is also posted on failure, so a shown dialog is closed whichever
            // way the call ends.
            if (isShowDialog) loadingChange.dismissDialog.postValue(false)
            resultState.paresException(it)
        }
    }
}

fun <VM> getVmClazz(obj: Any): VM {
    // Takes the second type argument of the direct generic superclass: for class Home :
    // BaseMvvmActivity<A, B>, it returns B. The cast throws ClassCastException when the direct
    // superclass is not parameterized.
    return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as VM
}

/**
 * 停服公告（8200）与强制更新（8100）：parseState 请求到的结果以 BaseObserver 的弹窗显示在 [host] 上
 */
fun BaseViewModel.observeServerNotice(owner: LifecycleOwner, host: () -> Activity?) {
    // Only a Success with non-null data is handled; if host() returns null the notice is dropped.
    stopInfo.observe(owner, Observer { state ->
        val data = (state as? ResultState.Success)?.data ?: return@Observer
        val activity = host() ?: return@Observer
        // One notice at a time; its confirm button clears the guard
        if (Constants.isServerUpdating) return@Observer
        // Constants.isServerUpdating is global, so while one notice is open, notices from any
        // other view model are skipped too.
        Constants.isServerUpdating = true
        SimpleDialogUtil.create(activity, layoutRes = R.layout.dialog_stop_server)?.let {
            it.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_title)?.text = data.title
            it.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_content)?.text = data.content.toHtml()
            it.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_confirm)?.text = "重新载入"
            it.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_confirm)?.setOnSingleClickListener(object : OnSingleClickListener {
                // Clearing the flag before dismissing lets the next stop notice show; showContent
                // runs only when the activity implements IBaseView.
                override fun onSingleClick(v: View?) {
                    Constants.isServerUpdating = false
                    it.dismiss()
                    (activity as? IBaseView)?.showContent()
                }
            })
            it.show()
        }
    })
    upgradeInfo.observe(owner, Observer { state ->
        val data = (state as? ResultState.Success)?.data ?: return@Observer
        // Updating starts only when no update is in progress and compare1 returns false for the
        // current version name against latestVersionStr.
        if (!Constants.isUpdating &&
            !StringUtil.compare1(PackageUtil.getCurrentVersionName(BaseApplication.getContext()), data.latestVersionStr)
        ) {
            showToast("发现新版本，请更新")
            // host() is called again here, and its result is passed as is, including null.
            ApkUpdateHelper().update(host(), data)
        }
    })
}
