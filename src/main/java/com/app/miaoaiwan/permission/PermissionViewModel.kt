/*
 * Holds observable flags bound by the permission dialog's layout. The three group flags start true
 * and are updated by PermissionDialogFragment.checkState; canClose is fixed when constructed.
 */
package com.app.miaoaiwan.permission

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import com.app.miaoaiwan.util.Constants

class PermissionViewModel : ViewModel() {
    val show1 = ObservableBoolean(true)
    val show2 = ObservableBoolean(true)
    val show3 = ObservableBoolean(true)
    /**
     * Closing is allowed unless isFinishedFirstSignIn is exactly 1.
     */
    val canClose = ObservableBoolean(Constants.isFinishedFirstSignIn != 1)
}
