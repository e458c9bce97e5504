/*
 * Shows an APK update dialog built from a VersionBean and drives the download and install from its
 * buttons. update raises the global Constants.isUpdating flag, builds one of two dialog layouts
 * depending on isForcedUpdate, and has showDialogState wire the buttons before the dialog is
 * shown. The download button hands an UpdateConfig to AppUpdater, whose callbacks switch the
 * dialog from the button row to a progress view and then to the install row. The finished file is
 * kept in mFile for the install button. Every dismissal, including those from error or cancel
 * callbacks, clears the flag and calls the listener.
 */
package com.app.miaoaiwan.common.helper

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.VersionBean
import com.app.miaoaiwan.common.helper.dialog.ElementBean
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import com.king.app.updater.AppUpdater
import com.king.app.updater.UpdateConfig
import com.king.app.updater.callback.UpdateCallback
import com.king.app.updater.http.OkHttpManager
import com.king.app.updater.util.AppUtils
import java.io.File
import kotlin.math.roundToInt

class ApkUpdateHelper {
    /**
     * Kept so the download started from the dialog is held by this helper while it runs.
     */
    private var mAppUpdater: AppUpdater? = null
    /**
     * Shared by update, showDialogState and every callback; all view lookups and dismissals go
     * through it.
     */
    private var mAppDialog: AlertDialog? = null
    /**
     * Set only by onFinish; the install button does nothing until then.
     */
    private var mFile: File? = null

    fun update(
        activity: Activity?,
        updateVersionBean: VersionBean?,
        updateEndEventListener: UpdateEndEventListener? = null,
    ) {
        // Set before the null checks; only the dialogs' dismiss listeners clear it.
        Constants.isUpdating = true
        activity?.let {
            updateVersionBean?.let { bean ->
                mAppDialog = if (updateVersionBean.isForcedUpdate == 0) {
                    SimpleDialogUtil.create(
                        context = it,
                        titleBean = ElementBean(bean.latestVersionStr!!),
                        contentBean = ElementBean(bean.versionDesc),
                        layoutRes = R.layout.dialog_update_apk,
                        dismissListener = object : DialogInterface.OnDismissListener {
                            override fun onDismiss(di: DialogInterface?) {
                                logprocess("apk非强制更新被取消")
                                // Receives true on every dismissal, whether from the cancel
                                // button, an error or a cancelled download.
                                updateEndEventListener?.operate(true)
                                Constants.isUpdating = false
                            }
                        },
                        windowWidth = ViewGroup.LayoutParams.MATCH_PARENT,
                        windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                } else {
                    SimpleDialogUtil.create(
                        context = it,
                        titleBean = ElementBean(bean.latestVersionStr!!),
                        contentBean = ElementBean(bean.versionDesc),
                        layoutRes = R.layout.dialog_force_update_apk,
                        dismissListener = object : DialogInterface.OnDismissListener {
                            override fun onDismiss(di: DialogInterface?) {
                                updateEndEventListener?.operate(true)
                                Constants.isUpdating = false
                            }
                        },
                        canceledOnTouchOutside = false,
                        windowWidth = ViewGroup.LayoutParams.MATCH_PARENT,
                        windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                // Views are looked up and wired before show, so the first frame already has the
                // button row visible and the loading view hidden.
                showDialogState(bean, it)
                mAppDialog?.show()
            }
        }
    }

    private fun showDialogState(updateVersionBean: VersionBean, activity: Activity) {
        val buttonView = mAppDialog?.getView<LinearLayout>(R.id.ll_operate)
        val buttonView2 = mAppDialog?.getView<LinearLayout>(R.id.ll_operate2)
        val loadingView = mAppDialog?.getView<ViewGroup>(R.id.ll_loading)
        val button1 = mAppDialog?.getView<TextView>(R.id.bt1)
        val button2 = mAppDialog?.getView<TextView>(R.id.bt2)
        val content = mAppDialog?.getView<TextView>(R.id.content)
        // This id comes from the com.app.miaoaiwanplus R class, unlike the other ids here.
        val button3 = mAppDialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_operate)
        val progressTipText = mAppDialog?.getView<TextView>(R.id.tv_progress)
        val progressBar = mAppDialog?.getView<ProgressBar>(R.id.progress)
        buttonView?.isVisible = true
        loadingView?.isVisible = false
        buttonView2?.isVisible = false
        content?.text = updateVersionBean.versionDesc.toHtml()


        button1?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                // Dismissing runs the dismiss listener, which ends the update for the caller.
                mAppDialog?.dismiss()
            }
        })

        button2?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                buttonView?.isVisible = false
                loadingView?.isVisible = true
                buttonView2?.isVisible = false

                // The APK is saved as miaoaiwan.apk, with versionCode and url taken from the bean.
                val config = UpdateConfig()
                config.filename = "miaoaiwan.apk"
                config.versionCode = updateVersionBean.latestVersionCode.toInt()
                config.url = updateVersionBean.apkUrl

                mAppUpdater = AppUpdater(activity, config)
                    .setHttpManager(OkHttpManager.getInstance())
                    .setUpdateCallback(object : UpdateCallback {

                        override fun onDownloading(isDownloading: Boolean) {
                            if (isDownloading) {
                                // Reports a second tap while a download is already running instead
                                // of starting another.
                                showToast("已经在下载中,请勿重复下载。")
                            }
                        }

                        override fun onStart(url: String) {
                            progressBar?.progress = 0
                        }

                        override fun onProgress(progress: Long, total: Long, isChange: Boolean) {
                            // Only progress flagged as changed updates the UI. For example, 512 of
                            // 2048 bytes gives 0.25 * 100 = 25, shown as "25%".
                            if (isChange) {
                                val p = (progress * 1.0f / total * 100.0f).roundToInt()
                                progressBar?.progress = p
                                progressTipText?.text = "$p%"
                            }
                        }

                        // Leaves the progress area at 100% with the percent text hidden, and
                        // reveals the row that holds the install button.
                        override fun onFinish(file: File) {
                            mFile = file
                            buttonView?.isVisible = false
                            loadingView?.isVisible = true
                            progressBar?.progress = 100
                            progressTipText?.isVisible = false
                            buttonView2?.isVisible = true
                        }

                        override fun onError(e: Exception) {
                            logcom("下载失败：" + e.message)
                            showToast("更新失败，" + e.message)
                            // Dismissal here also clears Constants.isUpdating through the dismiss
                            // listener.
                            mAppDialog?.dismiss()
                        }

                        override fun onCancel() {
                            mAppDialog?.dismiss()
                        }
                    })
                mAppUpdater?.start()
            }
        })

        button3?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                // Installs only a file that is still on disk. The authority is the package name
                // plus ".fileProvider", which must match a FileProvider declared with that
                // authority.
                if (mFile != null && mFile?.exists()!!) {
                    AppUtils.installApk(
                        activity,
                        mFile, activity.packageName.toString() + ".fileProvider"
                    )
                }
            }
        })
    }

    /**
     * Both dialog variants call operate(true) from their dismiss listeners.
     */
    interface UpdateEndEventListener {
        fun operate(haveNewVersion: Boolean)
    }
}
