/*
 * Shows a dialog that cannot be cancelled, asking for phone-state, storage and installed-apps
 * permissions. Once checkPermission passes, requestHttp re-saves device identifiers, dismisses the
 * dialog and reports the device to the server. The agree button and onResume both lead to
 * requestHttp or to checkState. checkState sets the three flags in PermissionViewModel so the
 * layout can show which groups are still missing. onCreate and onDestroy set and clear a flag on
 * NewTabHomeFragment for as long as the dialog exists.
 */
package com.app.miaoaiwan.permission

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.mvp.CommonModel
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.home.dialog.BaseDialogFragment
import com.app.miaoaiwan.home.dialog.DataBindingConfig
import com.app.miaoaiwan.util.DeviceResUtil
import com.app.miaoaiwan.util.checkPermission
import com.app.miaoaiwan.util.showToast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class PermissionDialogFragment : BaseDialogFragment() {

    private lateinit var mPrivacyViewModel: PermissionViewModel

    override fun initViewModel() {
        mPrivacyViewModel = getFragmentViewModel(PermissionViewModel::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // 3: binding variable id of the click proxy
        return DataBindingConfig(R.layout.dialog_permission, mPrivacyViewModel)
            .addBindingParam(3, ClickProxy())
    }

    override fun dialogSetting() {
        super.dialogSetting()
        // Back press and outside taps no longer dismiss; in this class only close and requestHttp
        // call dismiss.
        isCancelable = false
    }

    inner class ClickProxy {
        fun close() {
            dismiss()
        }

        fun agree() {
            // When checkPermission already passes, the system prompt is skipped and the report is
            // sent at once.
            if (checkPermission(mActivity, true)) {
                requestHttp()
            } else {
                XXPermissions.with(mActivity)
                    .permission(
                        Permission.READ_PHONE_STATE,
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.READ_EXTERNAL_STORAGE,
                        "com.android.permission.GET_INSTALLED_APPS"
                    )
                    .request(object : OnPermissionCallback {
                        override fun onGranted(
                            permissions: MutableList<String>,
                            allGranted: Boolean
                        ) {
                            // On a partial grant nothing happens here; the flags stay as they were
                            // until checkState runs again.
                            if (allGranted) {
                                requestHttp()
                            }
                        }

                        override fun onDenied(
                            permissions: MutableList<String>,
                            doNotAskAgain: Boolean
                        ) {
                            // Some listed permissions may be denied while checkPermission still
                            // passes; in that case the flow goes on as if all were granted.
                            if (checkPermission(mActivity, true)) {
                                requestHttp()
                                return
                            }
                            // Passing true only refreshes the missing-permission flags, so a
                            // denial never triggers requestHttp from here.
                            checkState(true)
                            if (doNotAskAgain) {
                                showToast("权限不足，请在设置中手动授予权限")
                                // The prompt will not appear again for these permissions, so the
                                // system settings page is opened for the denied ones.
                                XXPermissions.startPermissionActivity(mActivity, permissions)
                            } else {
                                showToast("权限不足，请重新授权")
                            }
                        }
                    })

            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NewTabHomeFragment.setHasDialog(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        NewTabHomeFragment.setHasDialog(false)
    }

    // 检查权限
    override fun onResume() {
        super.onResume()
        // This also runs on return from the settings page; if checkPermission now passes,
        // requestHttp dismisses the dialog.
        checkState()
    }

    /**
     * With onlyCheck true a passing check does nothing; with false it calls requestHttp. Example:
     * onResume passes false, the denial path passes true.
     */
    fun checkState(onlyCheck: Boolean = false) {
        if (checkPermission(mActivity, true)) {
            if (!onlyCheck) {
                requestHttp()
            }
        } else {
            // show1 is true unless both storage permissions are granted; show2 and show3 each
            // track a single permission.
            mPrivacyViewModel.show1.set(
                !XXPermissions.isGranted(
                    mActivity,
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.READ_EXTERNAL_STORAGE
                )
            )
            mPrivacyViewModel.show2.set(
                !XXPermissions.isGranted(
                    mActivity,
                    Permission.READ_PHONE_STATE
                )
            )
            mPrivacyViewModel.show3.set(
                !XXPermissions.isGranted(
                    mActivity,
                    "com.android.permission.GET_INSTALLED_APPS"
                )
            )
        }
    }

    fun requestHttp() {
        // The identifiers are re-saved before the dialog closes and before cpaDevice is sent.
        DeviceResUtil.reSaveImei()
        DeviceResUtil.reSaveUUid()
        dismiss()
        // Both callbacks are empty, so the cpaDevice result has no effect on the UI.
        val rxBaseObserver = object : BaseObserver<Any>() {
            override fun success(data: Any?, code: Int?, message: String?) {

            }

            override fun fail(e: CustomException, code: Int?, message: String?) {

            }
        }
        CommonModel().cpaDevice(rxBaseObserver)
    }

    override fun initData() {

    }

    companion object {
        fun show(activity: FragmentActivity) {
            // The class name is used both as the tag to check and as the tag to show under, so a
            // second instance is not added while one is registered.
            if (!BaseDialogFragment.containTag(PermissionDialogFragment::class.java.name)) {
                PermissionDialogFragment().show(activity.supportFragmentManager, PermissionDialogFragment::class.java.name)
            }
        }
    }

}
