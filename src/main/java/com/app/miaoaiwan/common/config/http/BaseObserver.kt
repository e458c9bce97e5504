/*
 * Turns each BaseBean response into subclass callbacks and routes failures by code to app-wide
 * actions. onNext sends a non-200 code straight to fail, with a toast unless the code is silenced,
 * and passes any exception thrown by success to onError. onError tests CustomException codes in
 * order: 8100 starts a version check, 2000–3999 re-login, 8200 a stop-server dialog, 720 opens
 * MainActivity, and 100003 shows a single dialog. The first three also post StopEvent(true).
 * Anything else is wrapped, toasted unless silenced and handed to fail. Constants flags keep the
 * dialogs and update flows from overlapping.
 */
package com.app.miaoaiwan.common.config.http

import android.view.View
import android.widget.TextView

import cn.obsarix.common_config.base.BaseApplication
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.StringUtil
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.StopServerBean
import com.app.miaoaiwan.common.bean.VersionBean
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.config.BaseMvpTitleActivity
import com.app.miaoaiwan.common.helper.ApkUpdateHelper
import com.app.miaoaiwan.common.helper.UserManageHelper
import com.app.miaoaiwan.common.helper.dialog.ElementBean
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.CommonModel
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.compare1
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml

import io.reactivex.observers.DisposableObserver

import org.greenrobot.eventbus.EventBus

abstract class BaseObserver<T> : DisposableObserver<BaseBean<T>>() {

    /**
     * Codes whose message is never toasted, both in onNext and in the fallback path of onError;
     * fail is still called for them.
     */
    private val noToastCodes: List<Int> by lazy {
        mutableListOf(
            701,
            702,
            703,
            704,
            705,
            706,
            707,
            708,
            711,
            712,
            713,
            801,
            802,
            803,
            804
        )
    }

    /**
     * Built only when systemUpdate or toUpdate first runs, and each observer instance gets its
     * own.
     */
    private val mCommonModel: CommonModel by lazy {
        CommonModel()
    }

    override fun onStart() {

    }

    override fun onNext(tBaseBean: BaseBean<T>) {
        // A non-200 code goes to fail directly and never reaches onError's code routing. For
        // example, 701 calls fail silently, while 500 toasts first and then calls fail.
        if (tBaseBean.code != 200) {
            val e = CustomException(
                //统一异常错误
                tBaseBean.code!!, tBaseBean.message
            )
            logcom(e.toString())
            if (!noToastCodes.contains(tBaseBean.code)) {
                showToast(e.msg)
            }
            fail(e, tBaseBean.code, tBaseBean.message)
        } else {
            // success 中抛出的异常交给 onError 处理
            try {
                // Example: a success that throws IllegalStateException lands in onError's
                // fallback, is wrapped with code 80000, is toasted and then reaches fail.
                success(tBaseBean.data, tBaseBean.code, tBaseBean.message)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    override fun onError(e: Throwable) {
        e.message
        if (UrlConstainer.SHOW_LOG) e.printStackTrace()
        logcom(e.toString())

        // 强制更新
        if (e is CustomException && e.code == 8100) {
            EventBus.getDefault().post(StopEvent(true))
            toUpdate(e.msg)
            return
        }

        // 账号登录过期，重新登录
        if (e is CustomException && e.code!! >= 2000 && e.code!! < 4000) {
            EventBus.getDefault().post(StopEvent(true))
            reLogin()
            showToast(e.msg)
            return
        }

        // 系统更新
        if (e is CustomException && e.code == 8200) {
            EventBus.getDefault().post(StopEvent(true))
            systemUpdate()
            fail(e, e.code, e.msg)
            return
        }

        // With no current activity, only the toast is shown.
        if (e is CustomException && e.code == 720) {
            PackageUtil.getCurrentActivity()?.let {
                MainActivity.start(
                    it,
                    10
                )
            }
            showToast(e.msg)
            return
        }

        // 弹窗提示
        if (e is CustomException && e.code == 100003) {
            // The flag is set before the dialog is built and is cleared only by its button, so
            // repeated 100003 errors show one dialog at a time.
            if (!Constants.isShowFailDialog) {
                PackageUtil.getCurrentActivity()?.let { activity ->
                    Constants.isShowFailDialog = true
                    val rightBean = ElementBean("试玩其他游戏") {
                        Constants.isShowFailDialog = false
                        ThirdGameUtil.jumpToSdk(activity, "-7")
                    }
                    val dialog = SimpleDialogUtil.create(
                        activity,
                        titleBean = ElementBean("提示"),
                        contentBean = ElementBean(e.msg ?: ""),
                        buttonBean1 = rightBean,
                        layoutRes = R.layout.dialog_single_btn
                    )
                    dialog?.show()
                }
            }
            return
        }
        // A non-custom throwable goes through the Throwable constructor, which maps network
        // exceptions to their own codes and messages.
        var error: CustomException = if (e is CustomException) {
            CustomException(e.code, e.message)
        } else {
            CustomException(e)
        }
        if (!noToastCodes.contains(error.code)) {
            // 199999 is the only code that passes true to showToast.
            if (error.code != null && error.code!! == 199999) {
                showToast(error.msg, true)
            } else {
                showToast(error.msg)
            }
        }
        fail(error, error.code, error.msg)
    }

    override fun onComplete() {

    }

    /**
     * Receives data only when the response code is 200.
     */
    abstract fun success(data: T?, code: Int?, message: String?)

    /**
     * Default does nothing; override it to react to non-200 codes and routed errors.
     */
    open fun fail(
        e: CustomException, code: Int?, message: String?
    ) {
    }

    /**
     * 系统更新
     */
    private fun systemUpdate() {
        // Only one stop-server request and dialog runs at a time. The guard is cleared by the
        // confirm button, or when the request yields no dialog.
        if (Constants.isServerUpdating) return
        // Set before the request, so a second 8200 arriving while the request or dialog is pending
        // is ignored.
        Constants.isServerUpdating = true
        // The nested observer goes through this same routing, so its own errors are also toasted;
        // every non-dialog outcome clears the guard.
        mCommonModel.stopServer(object : BaseObserver<StopServerBean>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                Constants.isServerUpdating = false
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                Constants.isServerUpdating = false
            }

            override fun success(data: StopServerBean?, code: Int?, message: String?) {
                if (data == null) {
                    Constants.isServerUpdating = false
                }
                if (data != null) {
                    // getCurrentActivity is asserted non-null here, so this relies on an activity
                    // being in the foreground when the response arrives.
                    val dialog = SimpleDialogUtil.create(
                        PackageUtil.getCurrentActivity()!!,
                        layoutRes = R.layout.dialog_stop_server
                    )
                    dialog?.let {
                        it.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_title)?.text = data.title
                        it.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_content)?.text = data.content.toHtml()
                        it.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_confirm)?.text = "重新载入"
                        it.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_confirm)?.setOnSingleClickListener(object : OnSingleClickListener {
                            override fun onSingleClick(v: View?) {
                                Constants.isServerUpdating = false
                                it.dismiss()
                                // After the dialog closes, the current activity shows its content
                                // again if it extends either base activity; other activities are
                                // left unchanged.
                                if (PackageUtil.getCurrentActivity() is BaseMvpNoTitleActivity) {
                                    (PackageUtil.getCurrentActivity() as BaseMvpNoTitleActivity).showContent()
                                } else if (PackageUtil.getCurrentActivity() is BaseMvpTitleActivity) {
                                    (PackageUtil.getCurrentActivity() as BaseMvpTitleActivity).showContent()
                                }
                            }
                        })
                        it.show()
                    }
                }
            }
        })
    }

    /**
     * 强制更新
     */
    private fun toUpdate(msg: String?) {
        mCommonModel.checkVersion(object : BaseObserver<VersionBean>() {
            override fun success(data: VersionBean?, code: Int?, message: String?) {
                // isUpdating blocks a second update while one is running, and the update starts
                // only when compare1 returns false for the installed versus the latest version
                // name.
                if (data != null && !Constants.isUpdating) {
                    if (!StringUtil.compare1(
                            PackageUtil.getCurrentVersionName(BaseApplication.getContext()),
                            data.latestVersionStr
                        )
                    ) {
                        showToast("发现新版本，请更新")
                        ApkUpdateHelper().update(PackageUtil.getCurrentActivity(), data)
                    }
                }
            }
        })
    }

    /**
     * 账号登录过期，重新登录
     */
    private fun reLogin() {
        UserManageHelper.reLogin()
    }

}
