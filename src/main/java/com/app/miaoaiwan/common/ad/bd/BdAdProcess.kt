/*
 * Adapts the Baidu mobile ads SDK to the app's IAdProcess contract. loadAd picks a loader by
 * slotType, and each loader builds an SDK request with an anonymous listener that turns SDK events
 * into calls on mAdLoadLifecycle, tagged with innerCodeId. Loading and showing are chained inside
 * those listeners, so splash, interstitial and reward-video ads appear as soon as the SDK reports
 * them ready. showAd only reports a reward video that never became ready. The reward-video path
 * shares state through mRewardVideoAd and videoCached, and loadRewardVideo resets both before each
 * load.
 */
package com.app.miaoaiwan.common.ad.bd

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.app.miaoaiwan.common.ad.IAdProcess
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.RewardVideoAd
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsRewardVideoAd
import kotlin.math.roundToInt

class BdAdProcess : IAdProcess{
    /**
     * Receives every outward ad event; when it is null, SDK events are only logged. Listeners read
     * it when an event fires rather than when the ad is requested, so assigning it later still
     * affects ads already loading.
     */
    override var mAdLoadLifecycle: IAdProcess.AdLoadLifecycle? = null
    private var mKsInterstitialAd: KsInterstitialAd? = null
    private var rewardVideoAD: KsRewardVideoAd? = null
    private var adLoaded: Boolean = false
    /**
     * Stays false from the start of each reward-video load until onVideoDownloadSuccess finds a
     * ready ad. showAd reads it to decide whether to warn the user.
     */
    private var videoCached: Boolean = false
    /**
     * Holds the reward video requested most recently. The download callback reads this field
     * rather than its own local instance, so it acts on whichever ad loadRewardVideo stored last.
     */
    var mRewardVideoAd: RewardVideoAd? = null

    /**
     * Routes by slotType: 1 reward video, 3 splash, 4 interstitial, 5 banner, 6 information flow.
     * Any other value starts nothing and raises no lifecycle callback. adTimeOut reaches only the
     * splash request, and containerView reaches only the splash, banner and information-flow
     * loaders.
     */
    override fun loadAd(context: Context, slotType: Int, codeId: String, isPortation: Boolean, innerCodeId: String, containerView: ViewGroup?, adTimeOut: Int) {
        //slotType 1为视频，3为开屏广告,5 横幅广告 6 信息流
        when(slotType){
            1 -> {loadRewardVideo(context,codeId,isPortation,innerCodeId) }
            3 -> loadSplashVideo(context, codeId, isPortation, innerCodeId, containerView,adTimeOut)
            4 -> loadInteracteAd(context, codeId, innerCodeId)
            5 -> loadBannerAd(context, codeId, isPortation, innerCodeId, containerView)
            6 -> loadInfoFlowAd(context, codeId, isPortation, innerCodeId, containerView)
        }
    }

    /**
     * Requests a splash ad sized in dp from containerView, and loadAndShow displays it in that
     * container as soon as it is ready. The listener maps presentation, click, load failure, cache
     * failure and both closing paths onto the lifecycle.
     */
    private fun loadSplashVideo(context: Context, codeId: String, portation: Boolean, innerCodeId: String, containerView: ViewGroup?, adTimeOut: Int) {
        //发起广告请求
        val listener = object : SplashInteractionListener {
            override fun onLpClosed() {
                logcom("bd:onLpClosed")
                mAdLoadLifecycle?.adDismissed(innerCodeId)
            }

            // Both this callback and onLpClosed report adDismissed, so the caller learns of
            // dismissal whether the ad itself or its landing page closed.
            override fun onAdDismissed() {
                logcom("bd:onAdDismissed")
                mAdLoadLifecycle?.adDismissed(innerCodeId)
            }

            override fun onAdSkip() {
                logcom("bd:onAdSkip")
            }


            override fun onADLoaded() {
                logcom("bd:onADLoaded")
            }

            override fun onAdFailed(arg0: String) {
                logcom("bd:onAdFailed message:$arg0")
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"bd:onError message:$arg0")
            }

            override fun onAdPresent() {
                logcom("bd:onAdPresent")
                mAdLoadLifecycle?.adPlayStart(innerCodeId)
            }

            override fun onAdClick() {
                logcom("bd:onAdClicked")
                mAdLoadLifecycle?.adClicked(innerCodeId)
            }

            override fun onAdCacheSuccess() {
                logcom("bd:onAdCacheSuccess")
            }

            // A cache failure is reported the same way as a load failure, with a fixed message
            // instead of an SDK one.
            override fun onAdCacheFailed() {
                logcom("bd:onAdCacheFailed")
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"bd:onError message:加载失败")
            }

            override fun onAdExposed() {

            }
        }

        val builder = RequestParameters.Builder()
        // The timeout is passed to the SDK as a string extra, so adTimeOut 3000 becomes "3000".
        builder.addExtra("timeout", "$adTimeOut")
        builder.addExtra("displayDownloadInfo", "true")
        builder.addExtra("use_dialog_frame", "true")

        // Converts the container's pixel width to dp by dividing by the system density; for
        // example, 1080 px at density 3.0 gives 360. If containerView is null, the !! throws, the
        // catch supplies 360, and height falls back to 640 the same way. A container that has not
        // been laid out yet reports 0 and gets no fallback.
        var width = try {
            (containerView!!.width / Resources.getSystem().displayMetrics.density)
        }catch (e: Exception){
            360f
        }
        var height = try {
            (containerView!!.height / Resources.getSystem().displayMetrics.density)
        }catch (e: Exception){
            640f
        }
        // Rounds to the nearest whole dp, so 359.67 becomes 360.
        builder.setWidth(width.roundToInt())
        builder.setHeight(height.roundToInt())

        SplashAd(context, codeId, builder.build(), listener).loadAndShow(containerView)
    }

    /**
     * Loads express native ads and, on success, renders the first response into containerView,
     * replacing whatever the container held. Clicks and exposure go to the lifecycle, while the
     * dislike and close buttons only empty the container without telling the lifecycle.
     */
    private fun loadInfoFlowAd(context: Context, codeId: String, portation: Boolean, innerCodeId: String, containerView: ViewGroup?) {
        val adSlot = RequestParameters.Builder()
            .downloadAppConfirmPolicy(1)
            .build()
        val mListener: BaiduNativeManager.ExpressAdListener = object : BaiduNativeManager.ExpressAdListener {
            override fun onNativeFail(code: Int, msg: String?, adResponse: ExpressResponse?) {
                logcom("bd:loadInfoFlowAd_onNativeFail code:$code message:$msg")
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"bd_onNativeFail code:$code message:$msg")
            }

            override fun onNoAd(code: Int, msg: String?, adResponse: ExpressResponse?) {
                logcom("bd:loadInfoFlowAd_onNoAd code:$code message:$msg")
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"bd:onNoAd code:$code message:$msg")
            }

            override fun onNativeLoad(list: List<ExpressResponse>) {
                // An empty list returns without any lifecycle callback, so the caller hears
                // neither success nor failure.
                if (list.isEmpty()) {
                    return
                }else{
                    logcom("bd:loadInfoFlowAd_onNativeLoad")
                    // With a null containerView nothing is rendered and no callback fires.
                    containerView?.run {
                        if (childCount>0){
                            removeAllViews()
                        }
                        // Only the first response is used and the rest are dropped. Binding casts
                        // context to Activity, so any other Context throws ClassCastException
                        // after render has already been called.
                        val ad = list.get(0)
                        ad.setInteractionListener(object  : ExpressResponse.ExpressInteractionListener{
                            override fun onAdClick() {
                                logcom("bd:loadInfoFlowAd_onAdClick")
                                mAdLoadLifecycle?.adClicked(innerCodeId)
                            }

                            override fun onAdExposed() {
                                logcom("bd:loadInfoFlowAd_onAdExposed")
                                // For this format, exposure rather than load counts as the start
                                // of play.
                                mAdLoadLifecycle?.adPlayStart(innerCodeId)
                            }

                            override fun onAdRenderFail(adView: View?, reason: String, code: Int) {
                                logcom("bd:loadInfoFlowAd_onAdRenderFail code:$code message:$reason")
                                mAdLoadLifecycle?.adLoadFail(innerCodeId,"bd_onAdRenderFail code:$code message:$reason")
                            }

                            override fun onAdRenderSuccess(expressView: View?, width: Float, height: Float) {
                                logcom("bd:onAdRenderSuccess")
                            }

                            override fun onAdUnionClick() {
                                logcom("bd:onAdUnionClick")
                            }

                        })
                        //设置不喜欢按钮监听
                        ad.setAdDislikeListener(object : ExpressResponse.ExpressDislikeListener{
                            override fun onDislikeItemClick(reason: String) {
                                logcom("bd:loadInfoFlowAd_onDislikeItemClick")
                                containerView?.run {
                                    removeAllViews()
                                }
                            }

                            override fun onDislikeWindowClose() {

                            }

                            override fun onDislikeWindowShow() {

                            }

                        })
                        //关闭按钮监听
                        ad.setAdCloseListener(object : ExpressResponse.ExpressCloseListener{
                            override fun onAdClose(p0: ExpressResponse?) {
                                containerView?.run {
                                    removeAllViews()
                                }
                            }

                        })
                        //信息流广告渲染
                        ad.render()
                        //信息流广告绑定activity到广告view
                        ad.bindInteractionActivity(context as Activity)
                        //添加信息流广告view到app展示容器
                        addView(ad.expressAdView)
                    }
                }
            }

            // Unlike the splash path, a closed landing page here is only logged and does not
            // report dismissal.
            override fun onLpClosed() {
                logcom("bd:loadInfoFlowAd_onLpClosed")
            }

            override fun onVideoDownloadFailed() {

            }

            override fun onVideoDownloadSuccess() {

            }
        }
        BaiduNativeManager(context, codeId).loadExpressAd(adSlot, mListener)
    }



    /**
     * Creates an express interstitial, loads it, and shows it from onAdCacheSuccess, so it appears
     * automatically once the creative is cached.
     */
    private fun loadInteracteAd(context: Context, codeId: String, innerCodeId: String) {
        //在百度移动联盟上申请的代码位id
        val epi = ExpressInterstitialAd(context, codeId)
        // The listener is attached before epi.load() runs at the end of this method, so early SDK
        // events still reach it.
        epi.setLoadListener(object : ExpressInterstitialListener{
            override fun onADLoaded() {
                logcom("bd:loadInteracteAd_onADLoaded")
            }

            override fun onAdClick() {
                logcom("bd:loadInteracteAd_onAdClick")
                mAdLoadLifecycle?.adClicked(innerCodeId)
            }

            override fun onAdClose() {
                logcom("bd:loadInteracteAd_onAdClose")
                mAdLoadLifecycle?.adDismissed(innerCodeId)
            }

            override fun onAdFailed(code: Int, message: String?) {
                logcom("bd:loadInteracteAd_onAdFailed code:$code message:$message")
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"bd:onAdFailed code:$code message:$message")
            }

            override fun onNoAd(code: Int, message: String?) {
                logcom("bd:loadInteracteAd_onNoAd code:$code message:$message")
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"bd:onNoAd code:$code message:$message")
            }

            // Exposure reports play start, whereas an exposure failure is only logged and sends
            // nothing to the lifecycle.
            override fun onADExposed() {
                logcom("bd:loadInteracteAd_onADExposed")
                mAdLoadLifecycle?.adPlayStart(innerCodeId)
            }

            override fun onADExposureFailed() {
                logcom("bd:loadInteracteAd_onADExposureFailed")
            }

            // Showing here rather than in showAd displays the ad as soon as it is cached. The cast
            // throws ClassCastException if context is not an Activity.
            override fun onAdCacheSuccess() {
                logcom("bd:loadInteracteAd_onAdCacheSuccess")
                epi.show(context as Activity)
            }

            override fun onAdCacheFailed() {
                logcom("bd:loadInteracteAd_onAdCacheFailed")
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"bd:loadInteracteAd_onAdCacheFailed")
            }

            override fun onLpClosed() {
                logcom("bd:loadInteracteAd_onLpClosed")
            }
        })
        epi.load()
    }

    private fun loadBannerAd(context: Context?, codeId: String, portation: Boolean, innerCodeId: String, bannerContainer: ViewGroup?) {
    }

    /**
     * Builds a reward video, stores it in mRewardVideoAd, clears videoCached and starts loading.
     * Display begins from onVideoDownloadSuccess, not from showAd.
     */
    private fun loadRewardVideo(context: Context?, codeId: String, portation: Boolean, innerCodeId: String) {
        val rewardVideoAd = RewardVideoAd(context, codeId, object : RewardVideoAd.RewardVideoAdListener {
            // Load completion alone triggers nothing; showing waits until the video has
            // downloaded.
            override fun onAdLoaded() {

            }

            override fun onAdShow() {
                logcom("bd:onAdShow")
                mAdLoadLifecycle?.adPlayStart(innerCodeId)
            }

            override fun onAdClick() {
                logcom("bd:onAdClick")
                mAdLoadLifecycle?.adClicked(innerCodeId)
            }

            // Closing and skipping both report adDismissed, and playScale is not used in either
            // case.
            override fun onAdClose(playScale: Float) {
                logcom("bd:onAdClose")
                mAdLoadLifecycle?.adDismissed(innerCodeId)
            }

            // The SDK message appears only in the failure text passed to the lifecycle; the log
            // line omits it.
            override fun onAdFailed(arg0: String) {
                logcom("bd:onAdFailed code" )
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"bd_onAdFailed code:$arg0")
            }


            override fun onVideoDownloadFailed() {
                logcom("bd:onVideoDownloadFailed")
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"bd_onVideoDownloadFailed")
            }

            override fun onVideoDownloadSuccess() {
                logcom("bd:onVideoDownloadSuccess")
                // Shows the ad only when the stored ad exists and reports isReady, and otherwise
                // reports a load failure. videoCached is set before show, so a later showAd sees
                // it as true.
                if (mRewardVideoAd != null && mRewardVideoAd!!.isReady) {
                    videoCached = true
                    mRewardVideoAd?.show()
                }else{
                    mAdLoadLifecycle?.adLoadFail(innerCodeId,"bd_onVideoDownloadError")
                }
            }

            // Completion is reported separately from the reward, which depends on onRewardVerify.
            override fun playCompletion() {
                logcom("bd:playCompletion")
                mAdLoadLifecycle?.adPlayComplete(innerCodeId)
            }

            // adReward fires only for a true verification; a false result is logged and dropped.
            override fun onRewardVerify(rewardVerify: Boolean) {
                logcom("bd:onRewardVerify:$rewardVerify")
                if (rewardVerify){
                    mAdLoadLifecycle?.adReward(innerCodeId)
                }
            }

            override fun onAdSkip(playScale: Float) {
                logcom("bd:onAdSkip")
                mAdLoadLifecycle?.adDismissed(innerCodeId)
            }

        })
        // Stored before load() so that onVideoDownloadSuccess can find it. videoCached is reset so
        // that a success from an earlier ad does not count for this one.
        mRewardVideoAd = rewardVideoAd
        videoCached = false
        mRewardVideoAd?.load()


    }

    /**
     * For slot type 1 this only shows a retry toast when videoCached is false or mRewardVideoAd is
     * null. It never plays an ad itself, because the reward video starts from
     * onVideoDownloadSuccess.
     */
    override fun showAd(context: Context, slotType: Int) {
        if (slotType == 1){
            if (!videoCached || mRewardVideoAd == null){
                showToast("视频加载失败，请重试")
            }
        }
    }

    /**
     * Delegates to releaseResource, which nulls the two Ks-typed fields. mRewardVideoAd,
     * videoCached and mAdLoadLifecycle keep their values.
     */
    override fun release() {
        releaseResource()
    }

    private fun releaseResource() {
        rewardVideoAD = null
        mKsInterstitialAd = null
    }

}
