/*
 * Callback carried through the verify dialogs; onSuccess receives a result string.
 */
package com.app.miaoaiwan.verify.interfaces

interface VerifyResultListener {
    fun onSuccess(result: String)
}
