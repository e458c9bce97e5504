/*
 * Holds the app's server settings and endpoint paths. getServerAddress has to run first: it loads
 * the saved environment, log and proxy flags from ConfigPref and picks the base, invite and
 * host-list URLs for that environment. A system property can then override the base URL and the
 * host list. Until that call, appBaseUrl, earnUrl and serverUrls stay empty.
 */
package com.app.miaoaiwan.common.config.http

import cn.obsarix.common_config.util.ConfigPref
import com.app.miaoaiwan.util.Constants
import okhttp3.HttpUrl

object UrlConstainer {

    var appBaseUrl: String = ""

    var h5Url: String = "http://www.site-b.example/"
    var earnUrl: String = ""


    private const val apiVersion: String = "v1"

    var errorCount: Int = 0

    /**
     * Volatile, so a new index written by one thread is seen by others.
     */
    @Volatile
    var currentServerPosition: Int = 0 //当前域名索引
    var limitCount = 5

    // 测试服务器 TYPE_ENVIROMENT_DEV
    // 联调服务器 TYPE_ENVIROMENT_PRE
    // 预线上服务器 TYPE_ENVIROMENT_PRI_ONLINE
    // 线上服务器  TYPE_ENVIROMENT_PROD
    private var TYPE_ENVIROMENT_DEV: String = "dev"

    private var TYPE_ENVIROMENT_PRE: String = "pre"

    private var TYPE_ENVIROMENT_PRI_ONLINE: String = "pre_prod"

    private var TYPE_ENVIROMENT_PROD: String = "prod"

    /**
     * Must stay declared above the ConfigPref fields, because their defaults are read from these
     * fields once, when the object is initialised.
     */
    var type_enviroment: String = TYPE_ENVIROMENT_PROD

    var SHOW_LOG: Boolean = false
    var canProxy: Boolean = false

    // ConfigActivity 保存的环境、日志、代理开关；没保存过时取上面的默认值
    private var mSavedEnviroment by ConfigPref(Constants.MEDIA_SERVER_ADDRESS, type_enviroment)
    private var mSavedLog by ConfigPref(Constants.SERVER_CONFIG_LOG, SHOW_LOG)
    private var mSavedProxy by ConfigPref(Constants.SERVER_CONFIG_PROXY, canProxy)

    const val isEncrypt: Boolean = true


    //获取服务的域名
    fun getServerAddress() {
        // Fields are refreshed from the saved preferences on each call, so values saved since the
        // last call take effect here.
        type_enviroment = mSavedEnviroment
        SHOW_LOG = mSavedLog
        canProxy = mSavedProxy
        // A saved value that matches no branch keeps the URLs from any earlier call, or leaves
        // them empty on the first call.
        when (type_enviroment) {
            TYPE_ENVIROMENT_DEV -> {
                appBaseUrl = "http://api.site-c.example/" //测试服务器
                earnUrl = "http://invite.site-c.example/strategy.html"
                serverUrls = listOf("api.site-c.example", "apitest.site-d.example", "testapi.site-e.example")
            }

            TYPE_ENVIROMENT_PRE -> {
                appBaseUrl = "http://m8i6.site-c.example/" //联调服务器
                earnUrl = "http://invite.site-f.example/strategy.html"
                serverUrls = listOf("m8i6.site-c.example", "apipre.site-d.example", "preapi.site-e.example")
            }

            TYPE_ENVIROMENT_PRI_ONLINE -> {
                appBaseUrl = "https://api.site-f.example/" //预线上
                earnUrl = "http://invite.site-f.example/strategy.html"
                serverUrls = listOf("api.site-f.example", "api.site-f.example")
            }

            TYPE_ENVIROMENT_PROD -> {
                appBaseUrl = "https://api.site-f.example/" //线上服务器
                earnUrl = "http://invite.site-f.example/strategy.html"
                serverUrls = listOf("api2.site-d.example", "api2.site-e.example")
            }
        }
        // 系统属性 miaoaiwan.server 把应用指向另一台服务器，如 http://127.0.0.1:8080/
        System.getProperty("miaoaiwan.server")?.let { server ->
            appBaseUrl = server
            // A server string that does not parse as a URL leaves serverUrls empty.
            serverUrls = listOfNotNull(HttpUrl.parse(server)?.host())
        }

    }

    var serverUrls: List<String> = emptyList()


    /**
     * Paths carry no leading slash and embed apiVersion, e.g. api/v1/invite/apply.
     */
    const val APPLY_DAREN: String = "api/${apiVersion}/invite/apply" //申请达人

    const val GAME_HALL: String = "api/${apiVersion}/game/hall" //游戏列表


    const val GAME_HALL_DETAIL: String = "api/${apiVersion}/game/details" //游戏详情页面

    const val GAME_STATUS: String = "api/${apiVersion}/game/record" //判断用户是否获得过奖励

    const val RECEIVE_GOLD: String = "api/${apiVersion}/game/receive" //获取金币

    const val RECEIVE_SCORE: String = "api/${apiVersion}/game/score" //领取残片

    /**
     * These two page names carry no version prefix.
     */
    const val USER_AGREEMENT: String = "miao_agreement.html" //用户协议

    const val USER_PRIVATE_AGREEMENT: String = "miao_privacy.html" // 隐私政策

    //未登陆时获取广告
    const val GET_AD_WITHOUT_LOGIN: String = "api/${apiVersion}/advert/dispense" //获取广告

    //未登陆时记录广告
    const val RECORD_AD_WITHOUT_LOGIN: String = "api/${apiVersion}/advert/notes" //记录广告

    var inviteFriend: String = ""

    /**
     * Set apart from serverUrls; nothing here updates it when that list changes.
     */
    var serverUrlSize: Int = 2 //baseUrl 默认 2
}
