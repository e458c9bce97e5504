/*
 * Wraps ad loading for one screen. It asks a presenter for an ad config, builds a platform loader
 * from the returned platform number, and sends each loader callback back through a second
 * presenter as a record call. Construction hooks the view into the host activity or fragment
 * lifecycle, and ON_DESTROY tears down the presenters, the context and the loader. The getAd*
 * entry points write shared fields such as mRecordId, mLocation, mRuleId and mType, and the loader
 * callbacks read them later, so a newer request changes what callbacks from an earlier one record.
 * Loading and content states reach the host only when the host context is a BaseMvpActivity.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.obsarix.common_config.mvp.BaseMvpActivity
import cn.obsarix.common_config.mvp.InjectPresenter
import com.app.miaoaiwan.common.ad.AdPlatformFactory
import com.app.miaoaiwan.common.ad.IAdProcess
import com.app.miaoaiwan.common.ad.callback.SimpleAdLifecycle
import com.app.miaoaiwan.common.bean.AdvertInfo
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.config.BaseViewGroupView
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.game.mvp.contract.GetAdContract
import com.app.miaoaiwan.game.mvp.contract.RecordAdContract
import com.app.miaoaiwan.game.mvp.presenter.GetAdPresenter
import com.app.miaoaiwan.game.mvp.presenter.RecordAdPresenter
import com.app.miaoaiwan.sign.activity.InteractionAdActivity
import com.app.miaoaiwan.util.showToast

class LoadAdView : BaseViewGroupView, LifecycleObserver, GetAdContract.IGetAdView,
    RecordAdContract.IRecordAdView {
    /**
     * Nothing in this class assigns it; every getAd* call relies on the injection done through
     * bindPresenter in init having set it.
     */
    @InjectPresenter
    private lateinit var mGetAdPresenter: GetAdPresenter

    @InjectPresenter
    private var mRecordAdPresenter: RecordAdPresenter? = null
    private var mLoadAdProcess: IAdProcess? = null
    var mStateListener: StateListener? = null
    var mResultListener: ResultListener? = null
    /**
     * Takes only the values 0 and 1. It allows exactly one automatic retry after a load failure
     * when mType is "1" or "2", and it is reset to 0 when playback starts or after the second
     * failure.
     */
    private var playFailCount: Int = 0
    private var mLocation: String = ""
    private var mRecordId: String = ""
    private var mNeedLogin: Boolean = true
    private var mType: String = ""
    /**
     * Holds the platform string from the last response and is sent back with the next presenter
     * request. It is cleared before an automatic retry so the retry request carries "".
     */
    private var mAdType: String = ""
    private var mRuleId: String = ""
    private var mContext: Context? = null

    /**
     * Registering as an observer is what makes release run when this activity is destroyed.
     */
    constructor(activity: AppCompatActivity) {
        activity.lifecycle.addObserver(this)
        mContext = activity
    }

    /**
     * mContext is set only if the fragment is already attached. Otherwise it stays null, and the
     * success paths of getAd and getAdNew then neither start an activity nor load an ad.
     */
    constructor(fragment: Fragment) {
        fragment.lifecycle.addObserver(this)
        if (fragment.context != null)
            mContext = fragment.context
    }

    /**
     * With no primary constructor, this block runs before either secondary constructor body, so
     * presenters are bound before mContext is assigned.
     */
    init {
        bindPresenter()
    }

    /**
     * Unbinds first so presenter results stop arriving, then drops the context and releases the
     * loader so later callbacks find no context to use.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun release() {
        unbindPresenter()
        mContext = null
        mLoadAdProcess?.release()
        mLoadAdProcess = null
    }

    /**
     * 获取广告
     * @param type 广告类型
     * @param location 广告位置
     * @param configId 业务ID
     * @param needLogin 是否登录
     */
    fun getAd(type: String, location: String, configId: String, needLogin: Boolean = true, stateListener: StateListener? = null, viewContainer: ViewGroup? = null, adTime: Int = 5000) {
        // Loading is shown before the request. Every success branch clears it through showContent,
        // or the loader's own callbacks clear it later.
        showLoading(true)
        mStateListener = stateListener
        //param
        mRecordId = configId
        mLocation = location
        mNeedLogin = needLogin
        //get ad
        mGetAdPresenter.getAdNew(type, location, mAdType, object : BaseObserver<AdvertInfo>() {
            override fun success(data: AdvertInfo?, code: Int?, message: String?) {
                if (data != null && mContext != null) {
                    showContent()
                    // An adType of "8" skips the platform loader entirely. It opens
                    // InteractionAdActivity with the raw response and returns, so no loader
                    // callbacks or records follow.
                    if (data.adType == "8") {
                        InteractionAdActivity.start(mContext!!, location, configId, data)
                        return
                    }
                }
                if (data != null && data.advertCode.isNotBlank() && mContext != null) {
                    mLoadAdProcess = null
                    mType = data.adType
                    mAdType = data.adPlatform
                    mRuleId = data.ruleId
                    // adPlatform must be numeric because it is parsed with toInt. The type
                    // argument falls back to 0 when it is not a number, so "abc" loads with type
                    // 0.
                    mLoadAdProcess = getAdPlatform(data.adPlatform.toInt(), needLogin, false)
                    mLoadAdProcess?.loadAd(mContext!!, type.toIntOrNull() ?: 0, data.advertCode, true, data.adId, adTimeOut = adTime)
                } else {
                    showContent()
                    // Failure here is reported only as a toast; mStateListener is not told.
                    showToast("视频加载失败，请重试")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                showContent()
            }
        })
    }

    /**
     * 获取广告
     * @param type 广告类型
     * @param location 广告位置
     * @param configId 业务ID
     * @param needLogin 是否登录
     */
    fun getAdNew(type: String, location: String, configId: String, needLogin: Boolean = true, stateListener: StateListener? = null, viewContainer: ViewGroup? = null, adTime: Int = 5000,distributeResult:((value:AdvertInfo)->Unit)? = null) {
        mStateListener = stateListener
        //param
        mRecordId = configId
        mLocation = location
        mNeedLogin = needLogin
        //get ad
        mGetAdPresenter.getAdNew(type, location, mAdType, object : BaseObserver<AdvertInfo>() {
            override fun success(data: AdvertInfo?, code: Int?, message: String?) {
                if (data != null && mContext != null) {
                    showContent()
                    if (data.adType == "8") {
                        if(distributeResult != null){
                            distributeResult.invoke(data)
                        }else{
                            InteractionAdActivity.start(mContext!!,location,configId,data)
                        }
                        return
                    }
                }
                if (data != null && data.advertCode.isNotBlank() && mContext != null) {
                    mType = data.adType
                    mLoadAdProcess = null
                    mAdType = data.adPlatform
                    mRuleId = data.ruleId
                    mLoadAdProcess = getAdPlatform(data.adPlatform.toInt(), needLogin, false)
                    // Unlike getAd, the container is passed so the platform can place its view in
                    // the caller's layout.
                    mLoadAdProcess?.loadAd(mContext!!, type.toIntOrNull() ?: 0, data.advertCode, true, data.adId, viewContainer, adTime)
                } else {
                    showContent()
                    stateListener?.adFail()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                showContent()
            }
        })
    }


    /**
     * 获取全屏视频广告
     * @param location 广告位置
     * @param configId 业务ID
     * @param needLogin 是否登录
     */
    fun getAdFull(type: String, location: String, configId: String, needLogin: Boolean = true, stateListener: StateListener? = null, viewContainer: ViewGroup? = null, adTime: Int = 5000) {
        // mType comes from the argument rather than the response, so the dismiss toast and the
        // retry logic depend on the caller's type.
        mStateListener = stateListener
        //param
        mRecordId = configId
        mLocation = location
        mNeedLogin = needLogin
        mType = type
        //get ad
        mGetAdPresenter.getAdFull(type, location, mAdType, object : BaseObserver<AdvertInfo>() {
            override fun success(data: AdvertInfo?, code: Int?, message: String?) {
                if (data != null && data.advertCode.isNotBlank()) {
                    mLoadAdProcess = null
                    mAdType = data.adPlatform
                    // This is the only path that builds the loader with fullState true.
                    mLoadAdProcess = getAdPlatform(data.adPlatform.toInt(), needLogin, true)
                    // Any exception thrown while starting the load, including a null mContext
                    // failing the !! check, is turned into stateListener.adFail.
                    try {
                        mLoadAdProcess?.loadAd(mContext!!, type.toIntOrNull() ?: 0, data.advertCode, true, data.adId, viewContainer, adTime)
                    } catch (e: Exception) {
                        stateListener?.adFail()
                    }
                } else {
                    stateListener?.adFail()
                }
            }
        })
    }

    /**
     * 获取插屏广告
     * @param location
     * @param adPlatform 广告平台
     * @param advertCode
     * @param adId
     * @param stateListener
     */
    fun getInterstitialAd(location: String, adPlatform: Int, advertCode: String, adId: String, stateListener: StateListener? = null) {
        // Needs no network request because the caller already holds the platform, code and id. The
        // record id is "0", and mType is "" so adLoadFail never retries for this ad.
        mStateListener = stateListener
        //param
        mRecordId = "0"
        mLocation = location
        mNeedLogin = true
        mType = ""
        mLoadAdProcess = null
        mLoadAdProcess = getAdPlatform(adPlatform, true, false)
        // Loads with a fixed type of 4. mContext must be non-null here.
        mLoadAdProcess?.loadAd(mContext!!, 4, advertCode, true, adId)
    }

    /**
     * The factory may return null, in which case no lifecycle is attached and the later loadAd
     * call does nothing. The callbacks below capture needLogin from this request but read
     * mRecordId, mLocation and mRuleId when they fire.
     */
    private fun getAdPlatform(type: Int, needLogin: Boolean, fullState: Boolean = false): IAdProcess? {
        val adPlatform = AdPlatformFactory.getAdPlatformInstance(type)
        adPlatform?.mAdLoadLifecycle = object : SimpleAdLifecycle() {
            override fun adReward(innerCodeId: String) {
                mRecordAdPresenter?.recordAd("4", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
            }

            override fun aDExpose(innerCodeId: String) {
                mRecordAdPresenter?.recordAd("6", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
            }

            override fun adPlayStart(innerCodeId: String) {
                // A successful start clears the failure count, so a later failure gets a fresh
                // retry.
                playFailCount = 0
                showContent()
                mRecordAdPresenter?.recordAd("1", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
                mStateListener?.adShowed()
            }

            override fun onDownloading(innerCodeId: String) {
                mRecordAdPresenter?.recordAd("7", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
            }

            override fun onDownloaded(innerCodeId: String) {
                mRecordAdPresenter?.recordAd("8", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
            }

            override fun onInstalled(innerCodeId: String) {
                mRecordAdPresenter?.recordAd("10", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
            }

            override fun adShowed(innerCodeId: String) {
                mRecordAdPresenter?.recordAd("2", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
            }

            override fun adClicked(innerCodeId: String) {
                mRecordAdPresenter?.recordAd("3", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
            }

            override fun adDismissed(innerCodeId: String) {
                // The success toast appears only for types "1" and "2". Every dismissal is still
                // recorded and passed to the listener.
                if (mType == "1" || mType == "2") {
                    showToast("观看成功")
                }
                mRecordAdPresenter?.recordAd("5", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
                showContent()
                mStateListener?.adDismiss()
            }

            override fun adPlayComplete(innerCodeId: String) {
                mRecordAdPresenter?.recordAd("2", innerCodeId, mRecordId, mLocation, needLogin, ruleId = mRuleId)
            }

            // Example with mType "1". The first failure finds playFailCount 0, sets it to 1,
            // clears mAdType and calls getAd again with the saved location, record id and
            // listener. If that ad also fails, the count is 1, so it resets to 0 and shows the
            // retry-later toast. adFail fires on both failures, even while a retry is underway.
            override fun adLoadFail(innerCodeId: String, msgError: String) {
                mRecordAdPresenter?.recordAd("99", innerCodeId, mRecordId, mLocation, needLogin, msgError = msgError, ruleId = mRuleId)
                mStateListener?.adFail()
                showContent()
                if (mType == "1" || mType == "2") {
                    if (playFailCount < 1) {
                        playFailCount = 1
                        showLoading(true)
                        showToast("正在为您加载新视频")
                        mAdType = ""
                        getAd(mType, mLocation, mRecordId,mNeedLogin,mStateListener)
                    } else {
                        playFailCount = 0
                        showToast("视频加载失败，请在5分钟后重试")
                    }
                }
            }

            override fun adLoadStart(innerCodeId: String) {
                showLoading(true)
            }

            // Only the length is forwarded; the loaded view is not passed on.
            override fun adLoadComplete(innerCodeId: String, view: View?,length: Long?) {
                mStateListener?.adLoaded(length)
            }
        }
        return adPlatform
    }

    /**
     * Success of the ad fetch is handled inside each request's observer, so this callback does
     * nothing.
     */
    override fun getAdSuc() {
    }

    /**
     * Each server reply to a record call reaches the result listener if one is set. The listener
     * is not told which event produced it.
     */
    override fun recordAdSuc(data: RecordSucBean) {
        mResultListener?.recordSuc(data)
    }

    /**
     * Default bodies let callers override only the events they care about.
     */
    interface StateListener {
        fun adFail() {}
        fun adLoaded(length:Long?) {}
        fun adShowed() {}
        fun adDismiss() {}
    }

    interface ResultListener {
        fun recordSuc(data: RecordSucBean)
    }

    /**
     * Hosts whose context is not a BaseMvpActivity, such as a fragment inside another activity
     * type, get no loading or content switching.
     */
    override fun showContent() {
        if (mContext is BaseMvpActivity)
            (mContext as BaseMvpActivity).showContent()
    }

    override fun showLoading(showContent: Boolean) {
        if (mContext is BaseMvpActivity)
            (mContext as BaseMvpActivity).showLoading(showContent)
    }
}
