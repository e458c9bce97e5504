/*
 * Adapts one ad SDK to the app's IAdProcess interface. loadAd picks a loader by numeric slot type,
 * for reward video, splash, interstitial, native feed or banner ads, and each loader maps the
 * SDK's listener callbacks onto the shared mAdLoadLifecycle, tagging every event with innerCodeId.
 * The instance keeps at most one ad object per kind in fields; the interstitial, banner and native
 * loaders destroy the previous object, while the reward loader just overwrites it. releaseResource
 * clears every ad object, both flags and the lifecycle listener, so after it runs no events reach
 * the caller until mAdLoadLifecycle is set again.
 */
package com.app.miaoaiwan.common.ad.gdt

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import cn.obsarix.common_config.util.ResourceUtil

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.ad.AdPlatformFactory
import com.app.miaoaiwan.common.ad.IAdProcess
import com.app.miaoaiwan.common.ad.csj.TTAdManagerHolder
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

/**
 * Description 广点通广告处理
 */
class GdtAdProcess : IAdProcess {

    /**
     * Receives the events of every ad kind. releaseResource sets it to null, so a caller must
     * assign it again before a load that follows a close, an error or release.
     */
    override var mAdLoadLifecycle: IAdProcess.AdLoadLifecycle? = null
    private var rewardVideoAD: RewardVideoAD? = null
    private var iad: UnifiedInterstitialAD? = null
    /**
     * Set by onADLoad and reset on each reward load and in releaseResource; showAd checks only
     * videoCached, not this flag.
     */
    private var adLoaded = false //广告素材加载成功
    /**
     * Set only by the reward listener's onVideoCached; showAd will not show a reward video unless
     * it is true.
     */
    private var videoCached = false
    /**
     * The native feed view currently in the container, destroyed when the next batch arrives or on
     * release.
     */
    private var nativeExpressADView: NativeExpressADView? = null
    private var bv: UnifiedBannerView? = null

    /**
     * Slot types 1, 3, 4, 5 and 6 select reward, splash, interstitial, banner and feed; any other
     * value does nothing and fires no event. adTimeOut reaches only the splash loader, the reward
     * and interstitial loaders ignore containerView, and no loader reads isPortation.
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
        when (slotType) {
            1 -> {
                //激励/福利
                loadRewardVideo(context, codeId, isPortation, innerCodeId)
            }
            3 -> {
                //开屏
                loadSplashVideo(context, codeId, isPortation, innerCodeId, containerView,adTimeOut)
            }
            4 -> {
                //插屏
                loadInteracteAd(context, codeId, innerCodeId)
            }
            6 -> {
                //信息流
                loadInfoFlowAd(context, codeId, isPortation, innerCodeId, containerView)
            }
            5->{
                loadBannerAd(context, codeId, isPortation, innerCodeId, containerView)
            }
        }
    }

    /*开屏视频*/
    private fun loadSplashVideo(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String,
        containerView: ViewGroup?,
        adTimeOut: Int
    ) {
        // The splash object is not kept in a field. fetchAndShowIn fetches and displays in one
        // step, so there is no showAd path for slot 3 and onADLoaded only logs. A null AdError is
        // interpolated as "null" in the failure message.
        val splashAD = SplashAD(context,
            codeId, object : SplashADListener {
                override fun onADDismissed() {
                    logcom("gdt:onADDismissed");
                    mAdLoadLifecycle?.adDismissed(innerCodeId)
                }

                override fun onNoAD(error: AdError?) {
                    logcom("gdt:onNoAD code:${error?.errorCode} message:${error?.errorMsg}")
                    mAdLoadLifecycle?.adLoadFail(innerCodeId,"gdt_code:${error?.errorCode} message:${error?.errorMsg}")
                }

                override fun onADPresent() {
                    logcom("gdt:onADPresent");
                    mAdLoadLifecycle?.adPlayStart(innerCodeId)
                }

                override fun onADClicked() {
                    logcom("gdt:onADClicked");
                    mAdLoadLifecycle?.adClicked(innerCodeId)
                }

                override fun onADTick(millisUntilFinished: Long) {
                    logcom("gdt:onADTick_$millisUntilFinished");
                }

                override fun onADExposure() {
                    logcom("gdt:onADExposure");
                    mAdLoadLifecycle?.aDExpose(innerCodeId)
                }

                override fun onADLoaded(millisUntilFinished: Long) {
                    logcom("gdt:onADLoaded");
                }
            }, adTimeOut)
        splashAD.fetchAndShowIn(containerView)
    }

    /*信息流*/
    private fun loadInfoFlowAd(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String,
        containerView: ViewGroup?
    ) {
        // FULL_WIDTH with AUTO_HEIGHT makes the view span the container's width and size its
        // height to the content.
        val nativeExpressAD = NativeExpressAD(
            context, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), codeId,
            object : NativeExpressAD.NativeExpressADListener {
                override fun onNoAD(p0: AdError?) {
                    logcom("gdt:loadInfoFlowAd_onError code:${p0?.errorCode} message:${p0?.errorMsg}")
                    mAdLoadLifecycle?.adLoadFail(innerCodeId,"gdt_code:${p0?.errorCode} message:${p0?.errorMsg}")
                    containerView?.removeAllViews()
                }

                // Load completion is reported before rendering. The old view is destroyed first,
                // then only index 0 is used because loadAD(1) asks for a single ad, and the
                // container is emptied so it holds just the new view.
                override fun onADLoaded(ads: MutableList<NativeExpressADView>?) {
                    logcom("gdt:onADLoaded");
                    mAdLoadLifecycle?.adLoadComplete(innerCodeId)
                    nativeExpressADView?.destroy()
                    nativeExpressADView = ads?.get(0)
                    nativeExpressADView?.render()
                    containerView?.let {
                        if (containerView.childCount > 0) {
                            containerView.removeAllViews()
                        }
                        containerView.addView(nativeExpressADView)
                    }
                }

                // A render failure is reported as a load failure, but the container and view are
                // left in place.
                override fun onRenderFail(p0: NativeExpressADView?) {
                    logcom("gdt:onRenderFail");
                    mAdLoadLifecycle?.adLoadFail(innerCodeId,"gdt:onRenderFail")
                }

                override fun onRenderSuccess(p0: NativeExpressADView?) {
                    logcom("gdt:onRenderSuccess");
                }

                override fun onADExposure(p0: NativeExpressADView?) {
                    logcom("gdt:onADExposure");
                    mAdLoadLifecycle?.aDExpose(innerCodeId)
                }

                override fun onADClicked(p0: NativeExpressADView?) {
                    logcom("gdt:onADClicked");
                    mAdLoadLifecycle?.adClicked(innerCodeId)
                }

                // The view is removed from the container but not destroyed; that happens on the
                // next load or on release.
                override fun onADClosed(p0: NativeExpressADView?) {
                    logcom("gdt:onADClosed");
                    mAdLoadLifecycle?.adDismissed(innerCodeId)
                    containerView?.removeAllViews()
                }

                override fun onADLeftApplication(p0: NativeExpressADView?) {}
            })
        //设置素材播放策略
        nativeExpressAD.setVideoOption(
            VideoOption.Builder()
                .setAutoPlayPolicy(0) // WIFI环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build()
        ) //本次拉回一个广告
        nativeExpressAD.loadAD(1)
    }

    /**
     * Unlike the other loaders, the banner fires no adLoadStart; its first event is adLoadComplete
     * or adLoadFail.
     */
    private fun loadBannerAd(
        context: Context,
        codeId: String,
        portation: Boolean,
        innerCodeId: String,
        containerView: ViewGroup?
    ) {
        bv?.let {
            //移除旧的View
            containerView?.removeView(bv)
            bv?.destroy()
        }
        // A banner is built only for an Activity context; for any other context nothing loads and
        // no event fires.
        if (context is Activity) {
            bv = UnifiedBannerView(context, codeId, object :UnifiedBannerADListener{
                override fun onNoAD(error: AdError?) {
                    logcom("gdt:loadBannerAd_onError code:${error?.errorCode} message:${error?.errorMsg}")
                    mAdLoadLifecycle?.adLoadFail(innerCodeId,"gdt_code:${error?.errorCode} message:${error?.errorMsg}")
                    containerView?.removeAllViews()
                }

                override fun onADReceive() {
                    logcom("gdt:onADReceive");
                    mAdLoadLifecycle?.adLoadComplete(innerCodeId)
                }

                override fun onADExposure() {
                    logcom("gdt:onADExposure");
                    mAdLoadLifecycle?.aDExpose(innerCodeId)
                }

                override fun onADClosed() {
                    logcom("gdt:onADExposure");
                    mAdLoadLifecycle?.adDismissed(innerCodeId)
                    containerView?.removeAllViews()
                }

                override fun onADClicked() {
                    logcom("gdt:onAdClicked");
                    mAdLoadLifecycle?.adClicked(innerCodeId)
                }

                override fun onADLeftApplication() {

                }

            })
            val measuredWidth = containerView!!.width
            // The height keeps a 6.4:1 ratio to the container width; a 1080 px wide container
            // gives round(1080 / 6.4) = round(168.75) = 169 px.
            val measuredHeight = Math.round(containerView.width /6.4f)
            val layoutParams  = ViewGroup.LayoutParams(measuredWidth, measuredHeight)
            //移除旧的View
            containerView.removeAllViews()
            bv?.setRefresh(0)
            // The banner is attached with the computed size before loadAD starts the request;
            // onADReceive then reports completion.
            containerView.addView(bv,layoutParams)
            bv?.loadAD()
        }
    }

    /*插屏*/
    private fun loadInteracteAd(context: Context, codeId: String, innerCodeId: String) {
        // An interstitial reports adLoadStart, shows itself in onADReceive without a showAd call,
        // and reports adShowed from onADOpened rather than adPlayStart; exposure is only logged.
        mAdLoadLifecycle?.adLoadStart(innerCodeId)
        val iadListener = object : UnifiedInterstitialADListener {
            override fun onADReceive() {
                logcom("gdt-loadInteracteAd:onADReceive")
                iad?.show()
            }

            override fun onVideoCached() {
                logcom("gdt-onVideoCached")
            }

            override fun onNoAD(error: AdError?) {
                logcom("gdt-loadInteracteAd:${error?.errorCode} ${error?.errorMsg}")
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"gdt_code:${error?.errorCode} message:${error?.errorMsg}")
                // releaseResource clears every ad kind, not just this interstitial, so a failure
                // here also destroys a live banner or native view and drops any pending reward
                // video.
                releaseResource()
            }

            override fun onADOpened() {
                mAdLoadLifecycle?.adShowed(innerCodeId)
                logcom("gdt-loadInteracteAd:onADOpened")
            }

            override fun onADExposure() {
                logcom("gdt-loadInteracteAd:onADExposure")
            }

            override fun onADClicked() {
                logcom("gdt-loadInteracteAd:onADClicked")
                mAdLoadLifecycle?.adClicked(innerCodeId)
            }

            override fun onADLeftApplication() {
                logcom("gdt-onADLeftApplication")
            }

            override fun onADClosed() {
                mAdLoadLifecycle?.adDismissed(innerCodeId)
                releaseResource()
            }

            override fun onRenderSuccess() {
                logcom("gdt-loadInteracteAd:onRenderSuccess")
            }

            // Render failure reports adLoadFail but, unlike onNoAD, does not release resources.
            override fun onRenderFail() {
                logcom("gdt:onRenderFail");
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"gdt:onRenderFail")
            }
        }
        // The previous interstitial is destroyed before a new one is built. The SDK object takes
        // an Activity, so for a Fragment its host activity is passed.
        iad?.destroy()
        if (context is Activity){
            iad = UnifiedInterstitialAD(context, codeId, iadListener)
        }else if (context is Fragment){
            iad = UnifiedInterstitialAD(context.activity, codeId, iadListener)
        }
        iad?.loadAD()
    }

    /**
     * Only error code 2003 shows a toast, using the restart string; any other code, or null, shows
     * nothing.
     */
    private fun judgeCodeTip(code: Int?) {
        when (code) {
            2003 -> {
                showToast(ResourceUtil.getString(R.string.ad_error_restart))
            }

        }
    }

    /*激励视频广告*/
    private fun loadRewardVideo(context: Context, codeId: String, isPortation: Boolean,innerCodeId: String) {
        // Reward flow: adLoadStart, then onADLoad reports completion, onVideoCached shows the ad,
        // then show, expose, reward and complete events follow, and onADClose releases everything.
        mAdLoadLifecycle?.adLoadStart(innerCodeId)
        rewardVideoAD = RewardVideoAD(context, codeId, object : RewardVideoADListener {
            override fun onADLoad() {
                adLoaded = true
                logcom("gdt:onADLoad")
                mAdLoadLifecycle?.adLoadComplete(innerCodeId)
            }

            override fun onVideoCached() {
                videoCached = true
                logcom("gdt:onVideoCached")
                // Showing starts automatically once the video is cached, and videoCached has just
                // been set, so the slot 1 checks in showAd can pass.
                showAd(context, 1)
            }

            override fun onADShow() {
                logcom("gdt:onADShow")
                mAdLoadLifecycle?.adPlayStart(innerCodeId)
            }

            override fun onADExpose() {
                logcom("gdt:onADExpose")
                mAdLoadLifecycle?.aDExpose(innerCodeId)
            }

            override fun onReward(map: MutableMap<String, Any>?) {
                logcom("gdt:onReward")
                mAdLoadLifecycle?.adReward(innerCodeId)
            }

            override fun onADClick() {
                logcom("gdt:onADClick")
                mAdLoadLifecycle?.adClicked(innerCodeId)
            }

            override fun onVideoComplete() {
                logcom("gdt:onVideoComplete")
                mAdLoadLifecycle?.adPlayComplete(innerCodeId)
            }

            override fun onADClose() {
                logcom("gdt:onADClose")
                mAdLoadLifecycle?.adDismissed(innerCodeId)
                releaseResource()
            }

            // The failure is reported before releaseResource nulls the listener. The toast check
            // follows, and then, if TTAdManagerHolder reports it is not initialised,
            // AdPlatformFactory.init is attempted; any exception is printed and swallowed.
            override fun onError(adError: AdError?) {
                logcom("gdt:${adError?.errorCode},${adError?.errorMsg}")
                mAdLoadLifecycle?.adLoadFail(innerCodeId,"gdt_code:${adError?.errorCode} message:${adError?.errorMsg}")
                releaseResource()
                judgeCodeTip(adError?.errorCode)
                if (!TTAdManagerHolder.isInit()){
                    //广告没有初始化成功再初始化
                    try {
                        AdPlatformFactory.init(context)
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }
        })
        // Both flags are reset after the new object is built and before loadAD, so only callbacks
        // from this load can set them.
        adLoaded = false
        videoCached = false
        rewardVideoAD?.loadAD()
    }

    /**
     * The listener is nulled first, so callbacks arriving later from any destroyed or dropped
     * object report nothing. Native, interstitial and banner objects are destroyed; the reward
     * video is only dereferenced.
     */
    private fun releaseResource() {
        mAdLoadLifecycle = null
        rewardVideoAD = null
        adLoaded = false
        videoCached = false
        nativeExpressADView?.destroy()
        nativeExpressADView = null
        iad?.destroy()
        bv?.destroy()
        bv = null
        iad = null
    }

    /**
     * Only slot 1 is handled; other slot types do nothing. The checks run in order: cached and
     * non-null, else a "load failed" toast; not yet shown, else an "invalid" toast; still valid,
     * else an "expired" toast. Only when all pass is showAD called.
     */
    override fun showAd(context: Context,slotType: Int) {
        when(slotType){
            1->{
                //激励/福利
                if (videoCached && rewardVideoAD != null) {
                    if (!rewardVideoAD!!.hasShown()) {
                        if (rewardVideoAD!!.isValid) {
                            //判断视频是否过期
                            //调用show的时候一定要确保having showed为false，否则会进入无效流程
                            rewardVideoAD!!.showAD()
                        } else {
                            showToast("视频已过期，请重新观看！")
                        }
                    } else {
                        showToast("视频无效，请重新观看！")
                    }
                } else {
                    showToast("视频加载失败，请重试")
                }
            }
        }
    }

    /**
     * Delegates to releaseResource, which tears down every ad kind together and detaches the
     * lifecycle listener.
     */
    override fun release() {
        releaseResource()
    }
}
