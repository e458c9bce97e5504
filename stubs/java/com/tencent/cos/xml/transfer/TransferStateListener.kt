// Stand-in for Tencent COS: told when a transfer changes state.
package com.tencent.cos.xml.transfer

fun interface TransferStateListener {
    fun onStateChanged(state: TransferState)
}
