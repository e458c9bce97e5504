/*
 * Swallows the Back key so it cannot cancel the dialog; other keys keep their default handling.
 */
package com.app.miaoaiwan.verify.ui

import android.content.DialogInterface
import android.view.KeyEvent

internal object CancelOnBackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
