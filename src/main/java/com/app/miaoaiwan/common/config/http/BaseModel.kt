/*
 * Base for models that call the API. getRxApi creates the Retrofit service from the shared
 * DefaultRetrofitUtil, so init must already have run there. getRequestBody adds the device and app
 * fields to the caller's parameters, turns them into JSON, encrypts that with AES and wraps the
 * ciphertext in a one-field JSON body.
 */
package com.app.miaoaiwan.common.config.http

import android.os.Build
import android.text.TextUtils
import cn.obsarix.common_config.base.BaseApplication
import cn.obsarix.common_config.util.AesUtils
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.UserPref
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.DeviceInfoUtil
import com.app.miaoaiwan.util.DeviceResUtil
import com.google.gson.GsonBuilder
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 各业务 Model 的基类：提供 ApiService 与加密后的请求体（与 BaseViewModel 的写法一致）
 */
open class BaseModel {

    /**
     * Read through UserPref, so each access returns the stored value, or "" when none is stored.
     */
    private var mOaid by UserPref(Constants.DEVICE_OAID, "")
    private var mOaid2 by UserPref(Constants.DEVICE_OAID2, "")
    private var mOaid3 by UserPref(Constants.DEVICE_OAID3, "")

    /**
     * 网络层，每次调用新建一个 ApiService 代理
     */
    fun getRxApi(): ApiService {
        // The !! throws until DefaultRetrofitUtil.init has been called.
        return DefaultRetrofitUtil.getInstance().retrofit!!.create(ApiService::class.java)
    }

    /**
     * 子类既写 rxApi 也写 getRxApi()，两种写法取同一个接口
     */
    val rxApi: ApiService
        /**
         * Both the getter and the function would compile to getRxApi(); JvmName gives the getter
         * the JVM name rxApi instead.
         */
        @JvmName("rxApi") get() = getRxApi()

    /**
     * 写入设备字段后转成 JSON，整体 AES 加密，只发送 {"data": 密文}
     */
    fun getRequestBody(requestMap: Map<String, Any?>): RequestBody {
        // A LinkedHashMap keeps the caller's key order, and the device fields below overwrite any
        // caller keys with the same names.
        val params = LinkedHashMap<String, Any?>(requestMap)
        params["uuid"] = DeviceResUtil.getUUid()
        params["imei"] = DeviceResUtil.getImei()
        params["oaid"] = mOaid
        params["oaid2"] = mOaid2
        params["oaid3"] = mOaid3
        params["channelId"] = Constants.CHANNEL_NUMBER
        params["thisAppId"] = "1"
        // Computed only while the shared value is empty, then reused by every later request.
        if (TextUtils.isEmpty(Constants.deviceImeiAll)) {
            Constants.deviceImeiAll = DeviceInfoUtil.getIMEI(BaseApplication.context) + "," +
                    DeviceInfoUtil.getIMEI2(BaseApplication.context) + "," +
                    DeviceInfoUtil.getMEID(BaseApplication.context)
        }
        params["imeiAll"] = Constants.deviceImeiAll
        params["systemVersion"] = Build.VERSION.RELEASE
        params["appVersionCode"] = PackageUtil.getCurrentVersionCode(BaseApplication.context)
        params["longitude"] = Constants.longitude
        params["latitude"] = Constants.latitude
        params["isWifi"] = if (DeviceInfoUtil.checkWifiIsEnable()) "1" else "0"
        params["wifiBssid"] = DeviceInfoUtil.getWIFIName(BaseApplication.context)

        // With HTML escaping off, characters such as = and < stay literal in the JSON that gets
        // encrypted.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val enParams = mutableMapOf<String, Any>()
        enParams["data"] = AesUtils.getInstance().encrypt(gson.toJson(params))
        return RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            gson.toJson(enParams)
        )
    }
}
