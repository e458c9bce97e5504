/*
 * Holds a layout id, a state ViewModel and extra binding variables keyed by variable id, which
 * BaseDialogFragment applies after inflation.
 */
package com.app.miaoaiwan.home.dialog

import android.util.SparseArray
import androidx.lifecycle.ViewModel

class DataBindingConfig(
    layout: Int,
    //把ViewModel设置到DataBinding
    stateViewModel: ViewModel
) {
    val layout: Int = layout
    val stateViewModel: ViewModel = stateViewModel
    val bindingParams: SparseArray<Any> = SparseArray()

    fun addBindingParam(variableId: Int, obj: Any?): DataBindingConfig {
        // The first value stored for an id wins, and later calls with that id are ignored unless
        // the stored value is null.
        if (bindingParams[variableId] == null) {
            bindingParams.put(variableId, obj)
        }
        return this
    }
}
