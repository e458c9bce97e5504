/*
 * Adapts the Ks ad SDK to the app's IAdProcess contract. loadAd picks a loader by slotType, and
 * each loader builds a KsScene from the numeric codeId, asks the SDK load manager for ads and
 * shows the first ad returned inside the load callback. SDK callbacks become calls on
 * mAdLoadLifecycle, each tagged with innerCodeId so the caller can match events to its request.
 * Interstitial and reward ads are held in fields until release clears them, and showAd only warns
 * about a missing reward video because playback has already begun on load. mAdLoadLifecycle has to
 * be set before loadAd, or every event is only logged.
 */
package com.app.miaoaiwan.common.ad.ks

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import cn.obsarix.common_config.util.ResourceUtil
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.ad.AdPlatformFactory
import com.app.miaoaiwan.common.ad.IAdProcess
import com.app.miaoaiwan.common.ad.csj.TTAdManagerHolder
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsAdVideoPlayConfig
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsInnerAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.kwad.sdk.api.KsVideoPlayConfig

/**
 * One instance holds at most one interstitial and one reward ad, and a later load of the same kind
 * replaces the earlier reference.
 */
class KsAdProcess : IAdProcess {
    /**
     * Set once a reward video has been received, and checked by showAd together with
     * rewardVideoAD.
     */
    private var videoCached = false
    private var adLoaded = false

    /**
     * Written by the interstitial load callback and read by showInterstitialAd, so the load must
     * come before the show.
     */
    private var mKsInterstitialAd: KsInterstitialAd? = null
    private var rewardVideoAD: KsRewardVideoAd? = null

    /**
     * When this is null, every SDK event below is only logged and nothing reaches the caller.
     */
    override var mAdLoadLifecycle: IAdProcess.AdLoadLifecycle? = null

    /**
     * codeId is the SDK slot id and must parse as a Long, because each loader calls toLong, which
     * throws NumberFormatException otherwise; innerCodeId is only echoed back in lifecycle calls.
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
        // slotType 1 is a reward video, 3 a splash, 4 an interstitial and 6 a feed ad; any value
        // outside the handled cases is ignored without a lifecycle event.
        when (slotType) {
            1 -> loadRewardVideo(context, codeId, isPortation, innerCodeId)
            3 -> loadSplashVideo(
                context,
                codeId,
                isPortation,
                innerCodeId,
                containerView,
                adTimeOut
            )
            4 -> loadInteracteAd(
                context,
                codeId,
                innerCodeId
            )
            5 -> loadBannerAd(
                context,
                codeId,
                isPortation,
                innerCodeId,
                containerView
            )
            6 -> loadInfoFlowAd(
                context,
                codeId,
                isPortation,
                innerCodeId,
                containerView
            )
        }
    }

    /**
     * Builds the splash view inside the load callback and puts it into bannerContainer; with a
     * null container the view is created but never attached.
     */
    private fun loadSplashVideo(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String,
        bannerContainer: ViewGroup?,
        timeout: Int
    ) {
        val scene: KsScene = KsScene.Builder(codeId.toLong()).build()
        // getLoadManager is called with a safe call, so if it returns null no listener runs and
        // the caller gets neither success nor failure.
        KsAdSDK.getLoadManager()?.loadSplashScreenAd(scene, object : KsLoadManager.SplashScreenAdListener {
            override fun onError(code: Int, msg: String) {
                logcom("ks:onError code:$code message:$msg")

                mAdLoadLifecycle?.adLoadFail(innerCodeId, "ks:onError code:$code message:$msg")
            }

            override fun onSplashScreenAdLoad(splashScreenAd: KsSplashScreenAd?) {
                // 获取开屏视频view
                val billboardView: View? =
                    splashScreenAd?.getView(context, object : KsSplashScreenAd.SplashScreenAdInteractionListener {
                        override fun onAdShowError(errorCode: Int, errorMsg: String) {
                            logcom("ks:onAdShowError code:$errorCode message:$errorMsg")
                            // Show errors are reported through adLoadFail, the same as load
                            // errors, so the caller handles both in one place.
                            mAdLoadLifecycle?.adLoadFail(innerCodeId, "ks:onError code:$errorCode message:$errorMsg")
                        }

                        override fun onAdClicked() {
                            //点击
                            logcom("ks:onAdClicked")
                            mAdLoadLifecycle?.adClicked(innerCodeId)
                        }

                        override fun onAdShowStart() {
                            //开始展示
                            logcom("ks:onAdShowStart")
                            mAdLoadLifecycle?.adPlayStart(innerCodeId)
                        }

                        override fun onSkippedAd() {
                            logcom("ks:onSkippedAd")
                            // A skip and a normal end both report adDismissed, so the caller
                            // cannot tell them apart.
                            mAdLoadLifecycle?.adDismissed(innerCodeId)
                        }

                        override fun onAdShowEnd() {
                            //开屏结束
                            logcom("ks:onAdShowEnd")
                            mAdLoadLifecycle?.adDismissed(innerCodeId)
                        }

                        override fun onDownloadTipsDialogShow() {
                            logcom("ks:onDownloadTipsDialogShow")
                        }

                        override fun onDownloadTipsDialogDismiss() {
                            logcom("ks:onDownloadTipsDialogDismiss")
                        }

                        override fun onDownloadTipsDialogCancel() {
                            logcom("ks:onDownloadTipsDialogCancel")
                        }
                    })
                // This check runs after getView has built the view; if the activity is finishing,
                // the view is not attached and no lifecycle event is sent.
                if (context is Activity && context.isFinishing) {
                    return
                }

                bannerContainer?.run {
                    // Clearing the container first keeps a repeated load from stacking splash
                    // views.
                    removeAllViews()
                    addView(billboardView)
                }
            }

            override fun onRequestResult(adNumber: Int) {
            }
        })
    }

    /**
     * Requests a single feed ad sized to the container and passes it to showFlowAd.
     */
    private fun loadInfoFlowAd(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String,
        bannerContainer: ViewGroup?
    ) {
        // bannerContainer must be non-null here. Its current width in pixels sizes the request, so
        // a container that has not been laid out yet sends a width of 0.
        val scene: KsScene = KsScene.Builder(codeId.toLong())
            .width(bannerContainer!!.width)
            .adNum(1)
            .build()
        KsAdSDK.getLoadManager()!!.loadConfigFeedAd(
            scene,
            object : KsLoadManager.FeedAdListener {
                override fun onError(code: Int, message: String) {
                    logcom("ks:loadInfoFlowAd_onError code:$code message:$message")
                    mAdLoadLifecycle?.adLoadFail(
                        innerCodeId,
                        "ks_code:$code message:$message"
                    )
                    // Clears the container on failure so that an ad from an earlier load does not
                    // stay on screen.
                    bannerContainer.removeAllViews()
                }

                override fun onFeedAdLoad(list: List<KsFeedAd?>?) {
                    // A null or empty list counts as a failure; the 10000 appears only in the log
                    // text and is not sent to the caller.
                    if (list.isNullOrEmpty()) {
                        logcom("ks:loadInfoFlowAd_onError code:10000 message:广告数据为空")
                        mAdLoadLifecycle?.adLoadFail(innerCodeId, "ks:广告数据为空")
                        return
                    }
                    // The config is applied to the ad before showFlowAd calls getFeedView, so the
                    // view is built with sound enabled.
                    val config: KsAdVideoPlayConfig =
                        KsAdVideoPlayConfig.Builder()
                            .videoSoundEnable(true)//true:有声，false:无声
                            .dataFlowAutoStart(true)
                            .videoAutoPlayType(2)
                            .build()
                    // Only the first entry is used. If it is null, nothing is shown and no failure
                    // is reported.
                    list[0]?.run {
                        setVideoPlayConfig(config)
                        showFlowAd(context, this, innerCodeId, bannerContainer)
                    }
                }
            })
    }

    /**
     * Attaches the interaction listener first, then asks for the feed view and places it in the
     * container.
     */
    private fun showFlowAd(
        context: Context,
        ksFeedAd: KsFeedAd?,
        innerCodeId: String,
        bannerContainer: ViewGroup?
    ) {
        ksFeedAd?.setAdInteractionListener(object : KsFeedAd.AdInteractionListener {
            override fun onAdClicked() {
                logcom("ks:showFlowAd_onAdClicked")
                mAdLoadLifecycle?.adClicked(innerCodeId)
            }

            override fun onAdShow() {
                logcom("ks:showFlowAd_onAdShow")
                //广告展示
                mAdLoadLifecycle?.adPlayStart(
                    innerCodeId
                )
            }

            // A dislike only empties the container; the caller gets no lifecycle event.
            override fun onDislikeClicked() {
                logcom("ks:showFlowAd_onDislikeClicked")
                //用户点击了不喜欢，将广告容器清空
                bannerContainer?.removeAllViews()
            }

            override fun onDownloadTipsDialogShow() {
                logcom("ks:onDownloadTipsDialogShow")
            }

            override fun onDownloadTipsDialogDismiss() {
                logcom("ks:onDownloadTipsDialogDismiss")
            }
        })
        // 仅在广告View尚未添加到其他容器时放入容器
        val adView = ksFeedAd?.getFeedView(context)
        // Android's addView throws IllegalStateException for a child that already has a parent, so
        // a view already placed elsewhere is left where it is.
        if (adView != null && adView.parent == null) {
            bannerContainer?.run {
                removeAllViews()
                addView(adView)
            }
        }
    }

    /**
     * Loads an interstitial, stores the first result in mKsInterstitialAd and shows it at once
     * with a default play config.
     */
    private fun loadInteracteAd(context: Context, codeId: String, innerCodeId: String) {
        val scene: KsScene = KsScene.Builder(codeId.toLong()).build();
        KsAdSDK.getLoadManager()?.loadInterstitialAd(scene, object : KsLoadManager.InterstitialAdListener {
            override fun onError(code: Int, message: String) {
                logcom("ks:loadInteracteAd_onError code:$code message:$message")
                mAdLoadLifecycle?.adLoadFail(
                    innerCodeId,
                    "ks_code:$code message:$message"
                )
            }

            override fun onInterstitialAdLoad(list: List<KsInterstitialAd?>?) {
                logcom("ks:onInterstitialAdLoad:")

                // A null or empty list returns without calling adLoadFail, so the caller gets no
                // event for this request.
                if (list == null || list.isEmpty()) return
                mKsInterstitialAd = list[0]
                val builder: KsVideoPlayConfig = KsVideoPlayConfig.Builder().build()
                showInterstitialAd(context, builder, innerCodeId)
            }

            override fun onRequestResult(adNumber: Int) {
                logcom("ks:onRequestResult_adNumber:$adNumber")
            }
        })
    }

    /**
     * Reads mKsInterstitialAd rather than taking the ad as a parameter, so it shows whichever
     * interstitial was stored last.
     */
    private fun showInterstitialAd(
        context: Context,
        videoPlayConfig: KsVideoPlayConfig,
        innerCodeId: String
    ) {
        if (mKsInterstitialAd != null) {
            val interActionListener: KsInterstitialAd.AdInteractionListener = object : KsInterstitialAd.AdInteractionListener {
                override fun onAdClicked() {
                    logcom("ks:onAdVideoBarClick")
                    mAdLoadLifecycle?.adClicked(innerCodeId)
                }

                // Closing the page is what reports adDismissed; onAdClosed below only logs.
                override fun onPageDismiss() {
                    logcom("ks:onPageDismiss")
                    mAdLoadLifecycle?.adDismissed(innerCodeId)
                }

                override fun onVideoPlayStart() {
                    logcom("ks:onVideoPlayStart")
                }

                override fun onVideoPlayEnd() {
                    logcom("ks:onVideoPlayEnd")
                    mAdLoadLifecycle?.adPlayComplete(innerCodeId)
                }

                // A playback error after the ad has appeared is still reported as adLoadFail.
                override fun onVideoPlayError(code: Int, extra: Int) {
                    logcom("ks:onVideoPlayError code:$code message:$extra")
                    mAdLoadLifecycle?.adLoadFail(
                        innerCodeId,
                        "ks_code:$code message:$extra"
                    )
                }

                override fun onAdShow() {
                    logcom("ks:onAdShow")
                    mAdLoadLifecycle?.adPlayStart(innerCodeId)
                }

                override fun onAdClosed() {
                    logcom("ks:onAdClosed")
                }

                override fun onSkippedAd() {
                    logcom("ks:onSkippedAd")
                }
            }
            mKsInterstitialAd?.setAdInteractionListener(interActionListener)
        }

        // The safe call skips the whole expression when no ad is stored, so the Activity cast is
        // evaluated only when there is an ad. In that case context must be an Activity, or the
        // cast throws ClassCastException.
        mKsInterstitialAd?.showInterstitialAd(context as Activity, videoPlayConfig)
    }


    /**
     * Shows the restart-error string only for code 40013; a null or any other code shows nothing.
     */
    private fun judgeCodeTip(code: Int?) {
        code?.run {
            when (code) {
                40013 -> showToast(ResourceUtil.getString(R.string.ad_error_restart))
            }
        }
    }

    /**
     * Loads a reward video, caches the first result and plays it straight away inside the load
     * callback.
     */
    private fun loadRewardVideo(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String,
    ) {
        val scene: KsScene = KsScene.Builder(codeId.toLong()).build();
        KsAdSDK.getLoadManager()?.loadRewardVideoAd(scene, object : KsLoadManager.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                logcom("ks:loadRewardVideo_onError code:$code message:$message")
                mAdLoadLifecycle?.adLoadFail(
                    innerCodeId,
                    "ks_code:$code message:$message"
                )
                // The toast check runs before the init retry, so the user sees the message even if
                // the retry then fails.
                judgeCodeTip(code)
                // When TTAdManagerHolder reports it is not initialised, AdPlatformFactory.init is
                // run again. Any exception is printed and dropped, so this failure callback never
                // throws.
                if (!TTAdManagerHolder.isInit()) {
                    try {
                        AdPlatformFactory.init(context)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onRewardVideoAdLoad(list: List<KsRewardVideoAd?>?) {
                // An empty result returns silently, with no adLoadFail and with videoCached left
                // unchanged.
                if (list == null || list.size <= 0) {
                    return
                }
                //此处仅选择一个视频对象缓存
                rewardVideoAD = list[0]
                videoCached = true
                // The listeners are attached before showRewardVideoAd so that the events of this
                // playback reach mAdLoadLifecycle.
                setRewardListener(innerCodeId, rewardVideoAD)
                //激励视频直接在这个地方调用播放
                val videoPlayConfig: KsVideoPlayConfig = KsVideoPlayConfig.Builder()
                    .showLandscape(!portation)
                    .build()
                // context must be an Activity here, or the cast throws ClassCastException.
                rewardVideoAD?.showRewardVideoAd(context as Activity, videoPlayConfig)
            }

            override fun onRewardVideoResult(p0: MutableList<KsRewardVideoAd>?) {
            }
        })
    }

    /**
     * Maps reward playback events onto the lifecycle: start, complete, dismiss, error and reward.
     * The inner-ad listener has empty handlers.
     */
    private fun setRewardListener(innerCodeId: String, rewardVideoAd: KsRewardVideoAd?) {
        rewardVideoAd?.setInnerAdInteractionListener(object : KsInnerAd.KsInnerAdInteractionListener {
            override fun onAdShow(ksInnerAd: KsInnerAd) {

            }

            override fun onAdClicked(ksInnerAd: KsInnerAd) {

            }
        })
        rewardVideoAd?.setRewardAdInteractionListener(object :
            KsRewardVideoAd.RewardAdInteractionListener {
            override fun onVideoPlayStart() {
                logcom("ks:onVideoPlayStart")
                mAdLoadLifecycle?.adPlayStart(innerCodeId)
            }

            // A playback error is reported through adLoadFail, the same as a load error.
            override fun onVideoPlayError(code: Int, extra: Int) {
                logcom("ks:onVideoPlayError")
                mAdLoadLifecycle?.adLoadFail(
                    innerCodeId,
                    "ks_code:$code message:$extra"
                )
            }

            override fun onVideoSkipToEnd(playDuration: Long) {
                logcom("ks:onVideoSkipToEnd")
            }

            override fun onPageDismiss() {
                logcom("ks:onPageDismiss")
                mAdLoadLifecycle?.adDismissed(innerCodeId)
            }

            override fun onVideoPlayEnd() {
                logcom("ks:onVideoPlayEnd")
                mAdLoadLifecycle?.adPlayComplete(innerCodeId)
            }

            // Only this overload grants the reward. The map overload below does nothing, and the
            // step and extra verifications only log.
            override fun onRewardVerify() {
                logcom("ks:onRewardVerify:")
                mAdLoadLifecycle?.adReward(innerCodeId)
            }

            override fun onAdClicked() {
                //广告被点击
                logcom("ks:onAdClicked")
            }

            override fun onRewardVerify(p0: Map<String, Any>?) {

            }

            override fun onRewardStepVerify(taskType: Int, currentTaskStatus: Int) {
                logcom("ks:onRewardStepVerify_taskType: $taskType, currentTaskStatus: $currentTaskStatus")
            }

            override fun onExtraRewardVerify(extraRewardType: Int) {
                logcom("ks:onExtraRewardVerify_extraRewardType: $extraRewardType")
            }
        })
    }

    /**
     * Drops both stored ad references, so a later showAd for slot 1 finds rewardVideoAD null.
     */
    private fun releaseResource() {
        rewardVideoAD = null
        mKsInterstitialAd = null
    }

    /**
     * Plays nothing, because reward videos start in the load callback. For slot 1 it only shows a
     * toast when no reward video is cached.
     */
    override fun showAd(context: Context, slotType: Int) {
        if (slotType == 1 && (!videoCached || rewardVideoAD == null)) {
            showToast("视频加载失败，请重试")
        }
    }

    override fun release() {
        releaseResource()
    }

    private fun loadBannerAd(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String,
        bannerContainer: ViewGroup?
    ) {
    }
}
