/*
 * Turns server responses and thrown errors into ResultState values set on a MutableLiveData, which
 * must happen on the main thread. paresResult maps code 200 to Success and any other code to
 * Error. paresException also has side effects that depend on the code: re-login and a toast for
 * codes 2000–3999, a single blocking dialog for 720 and 100003, and otherwise a toast unless the
 * code is in noToastCodes.
 */
@file:JvmName("ResultStateKt")

package com.app.miaoaiwan.common.config.mvvm

import androidx.lifecycle.MutableLiveData

import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.helper.UserManageHelper
import com.app.miaoaiwan.common.helper.dialog.DialogClickListener
import com.app.miaoaiwan.common.helper.dialog.ElementBean
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.ThirdGameUtil

/**
 * Codes that get no toast in paresException. The list is built lazily on first use.
 */
private val noToastCodes by lazy {
    mutableListOf(701, 702, 703, 704, 705, 706, 707, 708, 711, 712, 713, 801, 802, 803, 804, 100003)
}

/**
 * 将返回值 的状status 统一处理
 */
fun <T : Any> MutableLiveData<ResultState<T>>.paresResult(result: BaseBean<T>) {
    //示例 根据自身业务，数据结构调整，这里只供参考
    value = when (result.code) {
        // Only 200 counts as success. Any other code, such as 201, becomes an Error carrying the
        // server's code and message.
        200 -> ResultState.onAppSuccess(result.data)
        else -> ResultState.onAppError(
            CustomException(
                result.code,
                result.message
            )
        )//自定义一个接口返回异常类
    }
}

/**
 * Wraps any value, including null, as Success without checking a code.
 */
fun <T : Any?> MutableLiveData<ResultState<T>>.paresResult(result: T) {
    value = ResultState.onAppSuccess(result)
}

fun <T : Any> MutableLiveData<ResultState<T>>.paresException(
    e: Throwable
) {
    if (e is CustomException) {
        // This is a half-open range: 2000 and 3999 trigger re-login, while 4000 falls through to
        // the later checks.
        if (e.code!! >= 2000 &&
            e.code!! < 4000
        ) {
            UserManageHelper.reLogin()
            showToast(e.msg)
        } else if (e.code == 720 || e.code == 100003) {
            // The shared flag keeps a second failure dialog from opening while one is showing. If
            // there is no current activity, the flag stays false.
            if (!Constants.isShowFailDialog) {
                PackageUtil.currentActivity?.let {
                    // The flag is set before the dialog is shown and is cleared only by the button
                    // click in the listener below.
                    Constants.isShowFailDialog = true
                    val listener = object : DialogClickListener {
                        override fun operate(dialog: AlertDialog) {
                            Constants.isShowFailDialog = false
                            ThirdGameUtil.jumpToSdk(it, "-7")
                        }
                    }
                    val bean = ElementBean("试玩其他游戏", clickListener = listener)
                    SimpleDialogUtil.create(
                        it,
                        ElementBean("提示"),
                        ElementBean(e.msg ?: ""),
                        bean, layoutRes = R.layout.dialog_single_btn, canceledOnTouchOutside = false
                    )?.show()
                }
            }

        } else if (!noToastCodes.contains(e.code)) {
            // This toast is reached only by codes outside the 2000–3999 range, not 720 or 100003,
            // and not in noToastCodes.
            showToast(e.msg)
        }
        // After any of the branches above, every CustomException is still posted as an Error.
        value = ResultState.onAppError(e)
    } else {
        // Other throwables are wrapped without any toast or dialog.
        value = ResultState.onAppError(CustomException(e))
    }
}
