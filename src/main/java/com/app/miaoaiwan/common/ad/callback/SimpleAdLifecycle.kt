/*
 * Gives an empty body to every AdLoadLifecycle callback. Being open, a caller can subclass it and
 * override only the events it cares about, leaving the rest as no-ops.
 */
package com.app.miaoaiwan.common.ad.callback

import android.view.View

import com.app.miaoaiwan.common.ad.IAdProcess

open class SimpleAdLifecycle :IAdProcess.AdLoadLifecycle{
    override fun adLoadStart(innerCodeId: String) {}

    /**
     * Kotlin overrides inherit the interface defaults, so callers that omit arguments still pass a
     * null view and a length of 0.
     */
    override fun adLoadComplete(innerCodeId: String, view: View?, length: Long?) {}

    override fun adLoadFail(innerCodeId: String, msgError: String) {}

    override fun adShowed(innerCodeId: String) {}

    override fun adClicked(innerCodeId: String) {}

    override fun aDExpose(innerCodeId: String) {}

    override fun adSkiped(innerCodeId: String) {}

    override fun adPlayStart(innerCodeId: String) {}

    override fun adPlayComplete(innerCodeId: String) {}

    override fun adDismissed(innerCodeId: String) {}

    override fun adReward(innerCodeId: String) {}

    override fun onDownloaded(innerCodeId: String) {}

    override fun onDownloading(innerCodeId: String) {}

    override fun onInstalled(innerCodeId: String) {}
}
