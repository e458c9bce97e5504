/*
 * Loads and shows five kinds of ads through TTAdSdk and turns the SDK's callbacks into
 * IAdProcess.AdLoadLifecycle events tagged with innerCodeId. loadAd picks a loader by slotType.
 * Splash, banner and info-flow ads render straight into the caller's containerView from their load
 * callbacks. Reward and interstitial (full-screen) ads are kept in fields and shown through showAd
 * as soon as the SDK reports them cached. The loaded flags and ad references are state shared
 * between the load callbacks and showAd. showAd clears a reference after showing, so each loaded
 * ad is shown once, and release destroys the held express ads and drops the video ad references.
 */
package com.app.miaoaiwan.common.ad.csj

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import cn.obsarix.common_config.util.ResourceUtil

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.ad.AdPlatformFactory
import com.app.miaoaiwan.common.ad.IAdProcess
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * Holds at most one ad of each kind at a time; a new load of the same kind overwrites the previous
 * reference.
 */
class CsjAdProcess : IAdProcess {
    /**
     * True only from onRewardVideoCached(ad) until the next onRewardVideoAdLoad; showAd for slot
     * type 1 requires it together with a non-null mttRewardVideoAd.
     */
    private var mIsLoaded = false
    /**
     * Set when a reward video loads, and nulled by showAd right after showing and by
     * releaseResource, so a second showAd without a new load falls into the toast branch.
     */
    private var mttRewardVideoAd: TTRewardVideoAd? = null
    /**
     * Interstitial counterpart of mIsLoaded, set by onFullScreenVideoCached(ad) and cleared when a
     * new interstitial loads.
     */
    private var mInterstitialIsLoaded = false
    /**
     * Interstitial ad, with the same lifecycle as mttRewardVideoAd but for slot type 4.
     */
    private var mTTFullScreenVideoAd: TTFullScreenVideoAd? = null
    /**
     * Banner ad currently bound to the container; it is destroyed before being replaced by a new
     * load and in releaseResource.
     */
    private var mTTNativeExpressAd: TTNativeExpressAd? = null
    /**
     * Info-flow ad, kept apart from the banner so that loading one kind does not destroy the
     * other.
     */
    private var mInfoFlowAd: TTNativeExpressAd? = null
    /**
     * Receiver of all events. Every call goes through ?., so with no lifecycle set, results are
     * only logged.
     */
    override var mAdLoadLifecycle: IAdProcess.AdLoadLifecycle? = null

    /**
     * slotType selects the loader: 1 reward video, 3 splash, 4 interstitial, 5 banner, 6 info
     * flow; any other value does nothing. isPortation only affects reward-video orientation, and
     * adTimeOut is used only for splash.
     */
    override fun loadAd(
        context: Context,
        slotType: Int,
        codeId: String,
        isPortation: Boolean,
        innerCodeId: String,
        containerView: ViewGroup?,
        adTimeOut: Int
    ) {
        // The try covers only work done synchronously inside the chosen loader, such as building
        // the AdSlot. SDK callbacks run later and are not inside it.
        try {
            when (slotType) {
                // 开屏
                3 -> loadSplashVideo(
                    context,
                    codeId,
                    isPortation,
                    innerCodeId,
                    containerView,
                    adTimeOut
                )
                // Banner
                5 -> loadBannerAd(
                    context,
                    codeId,
                    isPortation,
                    innerCodeId,
                    containerView
                )
                // 激励视频
                1 -> loadRewardVideo(context, codeId, isPortation, innerCodeId)
                // 插屏
                4 -> loadNewInterstitial(
                    context,
                    codeId,
                    isPortation,
                    innerCodeId
                )
                // 信息流
                6 -> loadInfoFlowAd(
                    context,
                    codeId,
                    isPortation,
                    innerCodeId,
                    containerView
                )
            }
        } catch (e: Exception) {
            // The exception is only printed; the caller gets no adLoadFail for a load that failed
            // to start.
            e.printStackTrace()
        }
    }

    /**
     * 加载开屏广告
     */
    private fun loadSplashVideo(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String,
        containerView: ViewGroup?,
        adTimeOut: Int
    ) {
        // containerView width and height are pixel values, converted to dp for the express size. A container that has
        // not been laid out yet gives 0. With no container, 500 is used, but the render step then
        // reports "view不存在".
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(context)
        // adTimeOut is passed as the SDK's load timeout. Results arrive through the listener
        // below, where load failure, render failure and a null ad all become adLoadFail.
        mTTAdNative.loadSplashAd(
            AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(
                    containerView?.width ?: 500,
                    containerView?.height ?: 500
                )//根据广告平台选择的尺寸，传相应尺寸
                .setExpressViewAcceptedSize(
                    containerView?.width?.div(Resources.getSystem().displayMetrics.density) ?: 500f,
                    containerView?.height?.div(Resources.getSystem().displayMetrics.density) ?: 500f
                )//模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .build(),
            object : TTAdNative.CSJSplashAdListener {
                // Only logs. The ad is shown from onSplashRenderSuccess, so no lifecycle event is
                // sent until the render callback runs.
                override fun onSplashLoadSuccess(p0: CSJSplashAd?) {
                    logcom("csj:onSplashLoadSuccess")
                }

                override fun onSplashLoadFail(p0: CSJAdError?) {
                    logcom("csj:onSplashLoadFail code:${p0?.code} message:${p0?.msg}")
                    mAdLoadLifecycle?.adLoadFail(
                        innerCodeId,
                        "csj_code:${p0?.code} message:${p0?.msg}"
                    )
                }

                override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                    // A null ad is reported as a load failure instead of being dereferenced.
                    if (ad == null) {
                        logcom("csj:onSplashLoadFail message:广告数据为空")
                        mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj_code:广告数据为空")
                        return
                    }

                    if (containerView != null) {
                        // If the Activity is already finishing, this returns without showing and
                        // without calling the lifecycle, so a caller waiting on a result gets no
                        // callback.
                        if (context is Activity && context.isFinishing) {
                            return
                        }
                        //在获取到广告后展示
                        containerView.removeAllViews()
                        // Each splash event maps to one lifecycle call: show to adPlayStart, click
                        // to adClicked, close to adDismissed.
                        ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                            override fun onSplashAdShow(p0: CSJSplashAd?) {
                                logcom("csj:onSplashAdShow")
                                mAdLoadLifecycle?.adPlayStart(innerCodeId)
                            }

                            override fun onSplashAdClick(p0: CSJSplashAd?) {
                                logcom("csj:onSplashAdClick")
                                mAdLoadLifecycle?.adClicked(innerCodeId)
                            }

                            // The close type in p1 is ignored; every close ends as adDismissed,
                            // whatever its value.
                            override fun onSplashAdClose(p0: CSJSplashAd?, p1: Int) {
                                logcom("csj:onSplashAdClose")
                                mAdLoadLifecycle?.adDismissed(innerCodeId)
                            }
                        })
                        // The SDK places the splash into the container, which was emptied just
                        // above.
                        ad.showSplashView(containerView)
                    } else {
                        logcom("csj:onSplashLoadFail message:view不存在")
                        mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj_code:view不存在")
                    }
                }

                // Render failure is reported in the same form as a load failure, so the lifecycle
                // cannot tell the two apart.
                override fun onSplashRenderFail(p0: CSJSplashAd?, p1: CSJAdError?) {
                    logcom("csj:onSplashLoadFail code:${p1?.code} message:${p1?.msg}")
                    mAdLoadLifecycle?.adLoadFail(
                        innerCodeId,
                        "csj_code:${p1?.code} message:${p1?.msg}"
                    )
                }
            },
            adTimeOut
        )
    }


    /***
     * 加载信息流广告
     */
    private fun loadInfoFlowAd(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String,
        containerView: ViewGroup?
    ) {
        // A new TTAdNative is created on each load call and is not kept in a field.
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(context)
        // Default width in dp. With a null containerView the !! throws, the empty catch swallows
        // it and 300 dp is used. Example: a 1080 px wide container at density 3.0 gives 360 dp.
        var width = 300f
        try {
            val density = Resources.getSystem().displayMetrics.density
            width = containerView!!.width / density
        } catch (e: Exception) {
        }
        // Requests a single ad with the computed width and a height of 0f, using the PRELOAD load
        // type.
        mTTAdNative.loadNativeExpressAd(
            AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0f) //期望模板广告view的大小，单位dp
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build(),
            object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {
                    logcom("csj:loadInfoFlowAd_onError code:$code message:$message")
                    mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj_code:$code message:$message")
                    // The container is emptied on error as well, which removes any ad it still
                    // showed.
                    containerView?.removeAllViews()
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    // A null or empty list is treated as a load failure; only the first ad of a
                    // list is used.
                    if (ads == null || ads.size == 0) {
                        logcom("csj:loadInfoFlowAd_onError code:10000 message:广告数据为空")
                        mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj:广告数据为空")
                        return
                    }
                    // The previous info-flow ad is destroyed before the reference is replaced, so
                    // only one is held.
                    mInfoFlowAd?.destroy()
                    mInfoFlowAd = ads[0]
                    // The interaction listener is bound before render() is called, so
                    // onRenderSuccess can add the rendered view to the container.
                    bindInfoFlowAdListener(innerCodeId, mInfoFlowAd, containerView)
                    // The dislike callback needs an Activity, which is found by unwrapping the
                    // container's context. A null container gives null here and leads to the
                    // failure branch.
                    val activity = getRealActivity(containerView?.context)
                    if (activity != null) {
                        mInfoFlowAd?.setDislikeCallback(
                            activity,
                            object : TTAdDislike.DislikeInteractionCallback {
                                override fun onShow() {
                                }

                                override fun onSelected(
                                    position: Int,
                                    value: String,
                                    enforce: Boolean
                                ) {
                                    // Choosing a dislike reason clears the container, removing the
                                    // rendered ad; no lifecycle event is sent for it.
                                    containerView?.removeAllViews()
                                    logcom("csj:info onSelected $value")
                                }

                                override fun onCancel() {
                                    logcom("csj:info onCancel")
                                }
                            })
                        // render() is called only when an Activity was found. Without one the ad
                        // is never rendered, and a load failure is reported instead.
                        mInfoFlowAd?.render()
                    } else {
                        logcom("csj:loadInfoFlowAd_onError message:view不存在")
                        mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj_code:view不存在")
                    }
                }
            })
    }

    /**
     * Walks the ContextWrapper chain through baseContext until it finds an Activity. Example: a
     * ContextThemeWrapper around an Activity returns that Activity, while an Application context
     * ends at a base that is not a wrapper and returns null.
     */
    fun getRealActivity(cont: Context?): Activity? {
        if (null == cont)
            return null
        if (cont is Activity)
            return cont
        if (cont is ContextWrapper)
            return getRealActivity(cont.baseContext)
        return null
    }

    /**
     * 设置广告的交互监听
     */
    private fun bindInfoFlowAdListener(
        innerCodeId: String,
        mInfoFlowAd: TTNativeExpressAd?,
        containerView: ViewGroup?
    ) {
        // The parameter shadows the field of the same name, so the listener is bound to whichever
        // ad is passed in.
        mInfoFlowAd?.setExpressInteractionListener(object :
            TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                logcom("csj:bindInfoFlowAdListener_oonAdClicked")
                mAdLoadLifecycle?.adClicked(innerCodeId)
            }

            override fun onAdShow(view: View, type: Int) {
                logcom("csj:bindInfoFlowAdListener_oonAdShow")
                mAdLoadLifecycle?.adPlayStart(innerCodeId)
            }

            // A render failure is reported as a load failure, and the container is left unchanged.
            override fun onRenderFail(view: View, msg: String, code: Int) {
                logcom("csj:bindInfoFlowAdListener_onError code:$code message:$msg")
                mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj_code:$code message:$msg")
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                logcom("csj:bindInfoFlowAdListener_oonRenderSuccess")
                // The rendered view replaces whatever the container held. With a null container
                // the view is dropped and nothing is displayed.
                if (containerView != null) {
                    if (containerView.childCount > 0) {
                        containerView.removeAllViews()
                    }
                    containerView.addView(view)
                }

            }
        })
    }

    /**
     * 加载Banner广告
     */
    private fun loadBannerAd(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String,
        containerView: ViewGroup?
    ) {
        // Builds a banner request whose size comes from the container width.
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(context)

        // Width in dp from the container's pixel width; the 300f fallback applies only if
        // computing it throws. With a null containerView the result is null.
        var dpWidth = containerView?.let {
            try {
                val density = Resources.getSystem().displayMetrics.density
                it.width / density
            } catch (e: Exception) {
                300f
            }
        }

        // dpWidth!! makes a non-null container a precondition. With null it throws
        // NullPointerException, which loadAd's catch prints, and no request is sent. The height
        // keeps a 6.4:1 ratio; for example, 320 dp wide gives 50 dp high.
        mTTAdNative.loadBannerExpressAd(
            AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(
                    dpWidth!!,
                    dpWidth / 6.4f
                )
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build(), object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {
                    logcom("csj:loadBannerAd_onError code:$code message:$message")
                    mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj_code:$code message:$message")
                    containerView?.removeAllViews()
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    if (ads == null || ads.size == 0) {
                        logcom("csj:loadBannerAd_onError code:10000 message:广告数据为空")
                        mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj:广告数据为空")
                        return
                    }
                    // The previous banner is destroyed before it is replaced.
                    mTTNativeExpressAd?.destroy()
                    mTTNativeExpressAd = ads[0]
                    bindBannerAdListener(innerCodeId, mTTNativeExpressAd, containerView)
                    // The cast requires the context given to loadAd to be an Activity; any other
                    // Context makes it throw ClassCastException inside this callback.
                    mTTNativeExpressAd?.setDislikeCallback(
                        context as Activity,
                        object : TTAdDislike.DislikeInteractionCallback {
                            override fun onShow() {
                            }

                            override fun onSelected(
                                position: Int,
                                value: String,
                                enforce: Boolean
                            ) {
                                // As with the info-flow ad, a dislike selection removes the banner
                                // from the container without a lifecycle event.
                                containerView?.removeAllViews()
                                logcom("csj:banner onSelected $value")

                            }

                            override fun onCancel() {
                                logcom("csj:banner onCancel")
                            }
                        })
                    // The result of render() comes back through the listener bound in
                    // bindBannerAdListener.
                    mTTNativeExpressAd?.render()
                }
            })

    }

    /**
     * 设置广告的交互监听
     */
    private fun bindBannerAdListener(
        innerCodeId: String,
        tTNativeExpressAd: TTNativeExpressAd?,
        containerView: ViewGroup?
    ) {
        // Uses the same mapping as the info-flow listener: click to adClicked, show to
        // adPlayStart, render failure to adLoadFail, and render success to the view being added to
        // the container.
        tTNativeExpressAd?.setExpressInteractionListener(object :
            TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                logcom("csj:onAdClicked")
                mAdLoadLifecycle?.adClicked(innerCodeId)
            }

            override fun onAdShow(view: View, type: Int) {
                logcom("csj:onAdShow")
                mAdLoadLifecycle?.adPlayStart(innerCodeId)
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                logcom("csj:loadBannerAd_onError code:$code message:$msg")
                mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj_code:$code message:$msg")
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                logcom("csj:onRenderSuccess")
                if (containerView != null) {
                    if (containerView.childCount > 0) {
                        containerView.removeAllViews()
                    }
                    containerView.addView(view)
                }

            }
        })
    }


    /**
     * 加载插屏广告
     */
    private fun loadNewInterstitial(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String
    ) {
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(context)
        // No express size is set for the full-screen video; the PRELOAD load type is used, as for
        // banner and info flow.
        mTTAdNative.loadFullScreenVideoAd(
            AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build(),
            object : TTAdNative.FullScreenVideoAdListener {

                override fun onFullScreenVideoAdLoad(tTFullScreenVideoAd: TTFullScreenVideoAd?) {
                    // A new load resets the flag, so showAd cannot show this ad before the SDK
                    // reports it cached.
                    mInterstitialIsLoaded = false
                    mTTFullScreenVideoAd = tTFullScreenVideoAd
                    mTTFullScreenVideoAd?.setFullScreenVideoAdInteractionListener(object :
                        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onAdShow() {
                            logcom("csj:onAdShow")
                            mAdLoadLifecycle?.adPlayStart(innerCodeId)
                        }

                        override fun onAdVideoBarClick() {
                            logcom("csj:onAdVideoBarClick")
                            mAdLoadLifecycle?.adClicked(innerCodeId)
                        }

                        override fun onAdClose() {
                            logcom("csj:onAdClose")
                            mAdLoadLifecycle?.adDismissed(innerCodeId)
                        }

                        override fun onVideoComplete() {
                            logcom("csj:onVideoComplete")
                            mAdLoadLifecycle?.adPlayComplete(innerCodeId)
                        }

                        // Skipping only logs; no lifecycle event is sent for it.
                        override fun onSkippedVideo() {
                            logcom("csj:onSkippedVideo")
                        }
                    })

                }

                // This cached callback, which takes no argument, only logs; the overload that
                // takes the ad is the one that marks it ready.
                override fun onFullScreenVideoCached() {
                    logcom("csj:onFullScreenVideoCached")
                }

                override fun onFullScreenVideoCached(p0: TTFullScreenVideoAd?) {
                    // Marks the interstitial ready and shows it at once, so loading slot type 4
                    // displays the ad without a separate showAd call. showAd still needs the load
                    // context to be an Activity, or it shows a toast instead.
                    mInterstitialIsLoaded = true
                    logcom("csj:onFullScreenVideoCached1")
                    showAd(context, 4)
                }

                // Load errors report adLoadFail only. Unlike the reward path, there is no toast
                // and no re-initialisation.
                override fun onError(code: Int, message: String?) {
                    logcom("csj:loadNewInterstitial_onError code:$code message:$message")
                    mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj_code:$code message:$message")
                }
            }
        )
    }

    /**
     * 对应错误码进行提示
     */
    private fun judgeCodeTip(code: Int?) {
        // Only code 4208 shows a toast, with a string resource; every other code, including null,
        // does nothing.
        when (code) {
            4208 -> showToast(ResourceUtil.getString(R.string.ad_error_restart))
            else -> {
            }
        }
    }

    /**
     * 加载激励广告
     */
    private fun loadRewardVideo(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String
    ) {
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(context)
        // Uses a fixed 500 by 500 express size, and portation picks vertical or horizontal
        // orientation.
        mTTAdNative.loadRewardVideoAd(
            AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500f, 500f)
                .setOrientation(if (portation) TTAdConstant.VERTICAL else TTAdConstant.HORIZONTAL)
                .build(),
            object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    logcom("csj:loadRewardVideo_onError code:$code message:$message")
                    mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj_code:$code message:$message")
                    // A toast is shown for specific error codes through judgeCodeTip.
                    judgeCodeTip(code)
                    // If TTAdManagerHolder reports that the SDK is not initialised,
                    // AdPlatformFactory.init is called again with the load context. Its exceptions
                    // are printed, and the failed load itself is not retried.
                    if (!TTAdManagerHolder.isInit()) {
                        try {
                            AdPlatformFactory.init(context)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                    // A new load resets the flag, so the ad cannot be shown until the cached
                    // callback marks it ready.
                    mIsLoaded = false
                    mttRewardVideoAd = ad
                    mttRewardVideoAd?.setRewardAdInteractionListener(object :
                        TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdShow() {
                            logcom("csj:onAdShow")
                            mAdLoadLifecycle?.adPlayStart(innerCodeId)
                        }

                        override fun onAdVideoBarClick() {
                            logcom("csj:onAdVideoBarClick")
                            mAdLoadLifecycle?.adClicked(innerCodeId)
                        }

                        override fun onAdClose() {
                            logcom("csj:onAdClose")
                            mAdLoadLifecycle?.adDismissed(innerCodeId)
                        }

                        override fun onVideoComplete() {
                            logcom("csj:onVideoComplete")
                            mAdLoadLifecycle?.adPlayComplete(innerCodeId)
                        }

                        // A playback error goes through adLoadFail with a fixed message, the same
                        // channel as load errors.
                        override fun onVideoError() {
                            logcom("csj:onVideoError")
                            mAdLoadLifecycle?.adLoadFail(innerCodeId, "csj:广告播放失败")
                        }

                        // Only logs; reward delivery is driven by onRewardArrived.
                        override fun onRewardVerify(
                            rewardVerify: Boolean,
                            rewardAmount: Int,
                            rewardName: String?,
                            code: Int,
                            msg: String?
                        ) {
                            logcom("csj:onRewardVerify:code->$code msg->$msg rewardVerify->$rewardVerify rewardAmount->$rewardAmount rewardName->$rewardName")
                        }

                        override fun onSkippedVideo() {
                            logcom("csj:onSkippedVideo")
                        }

                        override fun onRewardArrived(
                            isRewardValid: Boolean,
                            rewardType: Int,
                            extraInfo: Bundle?
                        ) {
                            // adReward fires only when the SDK marks the reward valid; rewardType
                            // and extraInfo are ignored.
                            if (isRewardValid) {
                                mAdLoadLifecycle?.adReward(innerCodeId)
                            }
                            logcom("csj:onRewardArrived:")
                        }
                    })
                }

                // This cached callback, which takes no argument, does nothing; readiness comes
                // from the overload below.
                override fun onRewardVideoCached() {}

                override fun onRewardVideoCached(p0: TTRewardVideoAd?) {
                    // Marks the reward video ready and shows it at once through showAd, as for the
                    // interstitial.
                    mIsLoaded = true
                    showAd(context, 1)
                }
            })
    }

    /**
     * Drops the two video ad references without destroying them and destroys the two express ads.
     * The loaded flags are not reset, but showAd also checks the references, so nothing is shown
     * until a new load.
     */
    private fun releaseResource() {
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd = null
        }
        if (mTTFullScreenVideoAd != null) {
            mTTFullScreenVideoAd = null
        }
        if (mTTNativeExpressAd != null) {
            mTTNativeExpressAd?.destroy()
            mTTNativeExpressAd = null
        }
        if (mInfoFlowAd != null) {
            mInfoFlowAd?.destroy()
            mInfoFlowAd = null
        }
    }

    /**
     * Only slot types 1 and 4 are shown here. Splash, banner and info flow are displayed by their
     * load callbacks, and other values do nothing. Showing needs a stored ad, its cached flag and
     * an Activity context; otherwise a toast asks the user to load first.
     */
    override fun showAd(context: Context, slotType: Int) {
        when (slotType) {
            // 激励视频
            1 -> {
                if (mttRewardVideoAd != null && mIsLoaded && context is Activity) {
                    //在获取到广告后展示
                    mttRewardVideoAd?.showRewardVideoAd(
                        context,
                        TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
                        "scenes_test"
                    )
                    // Clearing the reference lets each loaded ad be shown once. A repeated call
                    // takes the toast branch even though mIsLoaded is still true.
                    mttRewardVideoAd = null
                } else {
                    showToast("请先加载广告")
                }
            }
            // 插屏
            4 -> {
                if (mTTFullScreenVideoAd != null && mInterstitialIsLoaded && context is Activity) {
                    //在获取到广告后展示
                    mTTFullScreenVideoAd?.showFullScreenVideoAd(
                        context,
                        TTAdConstant.RitScenes.GAME_GIFT_BONUS, ""
                    )
                    // Follows the same one-shot rule as the reward video.
                    mTTFullScreenVideoAd = null
                } else {
                    showToast("请先加载广告")
                }
            }

        }
    }

    /**
     * Delegates to releaseResource; mAdLoadLifecycle stays set, so callbacks from ads still
     * showing continue to reach it.
     */
    override fun release() {
        releaseResource()
    }
}
