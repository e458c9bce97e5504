/*
 * A process-wide holder of preference key names, the build's distribution channel and mutable
 * session state (device identifiers, location, home-page menus, give-up reasons) that other
 * components read and overwrite directly. The vars live only in memory and return to the defaults
 * below when the process restarts.
 */
package com.app.miaoaiwan.util

import android.graphics.Bitmap

import cn.obsarix.common_config.base.BaseApplication

import com.app.miaoaiwan.common.bean.ServeInfo
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean
import com.app.miaoaiwan.home.bean.HotPatchBean
import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.sign.bean.SignPopInfo
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.meituan.android.walle.WalleChannelReader

object Constants {

    val DEFAULT_CHANNEL_NUMBER = "6600"
    val MARKET_NUMBER = "10003"
    /**
     * Read once, when the object is first touched, from the channel info packed into the APK by
     * Walle, so BaseApplication.context must already be set; with no channel it falls back to
     * "6600", which differs from MARKET_NUMBER, so CommonUtils.checkDevice still demands a SIM.
     */
    var CHANNEL_NUMBER = WalleChannelReader.getChannel(BaseApplication.context, DEFAULT_CHANNEL_NUMBER)
        ?: DEFAULT_CHANNEL_NUMBER
    var isServerUpdating = false
    var isUpdating = false
    var cookieCache: SetCookieCache? = null
    val INTENT_END_RECEIVE = "com.app.miaoaiwan.task.EndReceiver"
    val PREF_SHARE_TITLE = "pref_share_title"
    val PREF_SHARE_SUBTITLE = "pref_share_subtitle"
    val PREF_UUID = "pref_uuid"
    val PREF_IMEI = "pref_imei"
    val DAREN_NOTICE = "daren_notice"
    val GAME_DURATION = "game_duration"
    val USER_ID = "user_id"
    /**
     * Unlike the plain vals, const allows use in annotations and compile-time constants.
     */
    const val PREF_TOKEN = "pref_token"
    val INVITE_CODE = "invite_code"
    val SIGN_DIALOG_TIP = "sign_dialog_tip"
    val IS_FIRST_IN = "is_first_in"
    val PRIVATE_DIALOG = "private_dialog"
    val SHOW_RANK_DIALOG = "show_rank_dialog"
    val COMMEND_STATUS = "commend_status"
    val DEVICE_OAID = "device_oaid"
    val DEVICE_OAID2 = "device_oaid2"
    val DEVICE_OAID3 = "device_oaid3"
    val CALENDAR_TIP = "calendar_tip"
    val SHOW_CPA_GUIDE = "show_cpa_guide"
    val SHOW_CPL_GUIDE = "show_cpl_guide"
    val IS_SHOW_EXAMPLE_TIP = "is_show_example_tip"
    val SHOW_SLIDE_GESTURE = "show_slide_gesture"
    val SHOW_HOME_GUIDE = "show_home_guide"
    val MEDIA_SERVER_ADDRESS = "media_server_address"

    const val CURRENT_SERVER_URL_INDEX = "current_server_url_index"
    val SERVER_CONFIG_SECRET = "server_config_secret"
    val SERVER_CONFIG_PROXY = "server_config_proxy"
    val SERVER_CONFIG_LOG = "server_config_log"

    //海报二维码
    var qrBitmap: Bitmap? = null

    /**
     * Empty strings mean "not yet collected", so readers must cope with blanks.
     */
    var deviceUuid = ""
    var deviceImei = ""
    var deviceImeiAll = ""
    var deviceImsi = ""
    var macAddress = ""
    /**
     * Flags kept as strings rather than Booleans, starting at "0".
     */
    var isRoot = "0"
    var isEmulator = "0"
    var posterLocalPath = ""
    var deviceToken = ""
    var keepPackageName = ""
    /**
     * Starts as a default instance rather than null, so readers need no null check.
     */
    var serverInfo = ServeInfo()
    var signInfo: SignPopInfo? = null

    //游玩时长
    var gamePlayDuration = 0L

    //定位
    var longitude = ""
    var latitude = ""

    //推送标记
    var pushCount = 0
    var rookieActivity = false
   var isShowFailDialog = false

    //主页数据
    var tabbar = mutableListOf<MainPageBean.TabBar>()
    var earnList = mutableListOf<MainPageBean.QuickMenu>()

    var dispenseType = -1
    var hallType = 1

    var isFinishedFirstSignIn = 0

    var mHotPatchBean : HotPatchBean? = null

    var PATCH_FINISH = 0

    /**
     * These stay null until assigned, so each read needs a null check.
     */
    var giveUpReasonBean: GiveUpReasonBean? = null
    var giveUpCplReasonBean: GiveUpReasonBean? = null
    var giveUpSdkReasonBean: GiveUpReasonBean? = null

}
