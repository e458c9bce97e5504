/*
 * Callback that runs when a dialog button is clicked, and receives that dialog.
 */
package com.app.miaoaiwan.common.helper.dialog

import cn.obsarix.common_ui.dialog.AlertDialog

fun interface DialogClickListener {
    fun operate(dialog: AlertDialog)
}
