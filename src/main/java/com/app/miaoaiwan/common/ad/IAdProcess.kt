/*
 * Defines the contract every ad platform processor follows: load an ad for a slot, show it, then
 * release it. Progress is reported through the nullable mAdLoadLifecycle listener. Each callback
 * receives the innerCodeId passed to loadAd.
 */
package com.app.miaoaiwan.common.ad

import android.content.Context
import android.view.View
import android.view.ViewGroup

interface IAdProcess {

    /**
     * slotType takes AdSlotType values. containerView defaults to null, and adTimeOut defaults to
     * 0.
     */
    fun loadAd(
        context: Context,
        slotType: Int,//AdSlotType
        codeId: String,
        isPortation: Boolean = true,
        innerCodeId: String,
        containerView: ViewGroup? = null,
        adTimeOut: Int = 0
    )

    fun showAd(context: Context, slotType: Int)

    fun release()

    /**
     * Because this is nullable, a processor needs a listener assigned before any events can reach
     * a caller.
     */
    var mAdLoadLifecycle: AdLoadLifecycle?

    interface AdLoadLifecycle {
        fun adLoadStart(innerCodeId: String)

        fun adLoadComplete(innerCodeId: String, view: View? = null, length: Long? = 0)

        fun adLoadFail(innerCodeId: String, msgError: String = "")

        fun adShowed(innerCodeId: String)

        fun adClicked(innerCodeId: String)

        fun aDExpose(innerCodeId: String)

        fun adSkiped(innerCodeId: String)

        fun adPlayStart(innerCodeId: String)

        fun adPlayComplete(innerCodeId: String)

        fun adDismissed(innerCodeId: String)

        fun adReward(innerCodeId: String)

        fun onDownloaded(innerCodeId: String)

        fun onDownloading(innerCodeId: String)

        fun onInstalled(innerCodeId: String)

    }

}
