/*
 * Base view model that sends encrypted requests and holds two shared results. stopServer and
 * checkVersion2 each pass an empty map through getRequestBody and the request extension, which
 * posts the outcome into stopInfo or upgradeInfo for screens to observe. getRequestBody adds
 * device and location fields and reads the OAID values from preferences through the UserPref
 * delegates each time it runs. loadingChange carries the show and dismiss events that request
 * posts when a dialog is wanted.
 */
package com.app.miaoaiwan.common.config.mvvm

import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.obsarix.common_config.base.BaseApplication
import cn.obsarix.common_config.util.AesUtils
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.UserPref
import com.app.miaoaiwan.common.bean.StopServerBean
import com.app.miaoaiwan.common.bean.VersionBean
import com.app.miaoaiwan.common.config.http.ApiService
import com.app.miaoaiwan.common.config.http.DefaultRetrofitUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.DeviceInfoUtil
import com.app.miaoaiwan.util.DeviceResUtil
import com.google.gson.GsonBuilder
import okhttp3.MediaType
import okhttp3.RequestBody

open abstract class BaseViewModel : ViewModel() {
    /** 停服接口 */
    val stopInfo = MutableLiveData<ResultState<StopServerBean>>()

    /** 检查版本更新接口 */
    val upgradeInfo = MutableLiveData<ResultState<VersionBean>>()


    /*
    * 设置OAID、OAID2、OAID3
    * */
    var mOaid by UserPref(Constants.DEVICE_OAID,"")
    var mOaid2 by UserPref(Constants.DEVICE_OAID2,"")
    var mOaid3 by UserPref(Constants.DEVICE_OAID3,"")

    /**
     * Created on first access and kept for the view model's life; request posts to it only when
     * isShowDialog is true.
     */
    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    inner class UiLoadingChange {
        val showDialog by lazy { EventLiveData<Boolean>() }
        val dismissDialog by lazy { EventLiveData<Boolean>() }
    }

    /** 停服接口 */
    fun stopServer(){
        // The map stays empty, so the body holds only the fields getRequestBody adds.
        val params = mutableMapOf<String, Any>()
        request({
            getRxApi().stopServer2(getRequestBody(params))
        }, stopInfo)
    }
    /** 检查版本更新接口 */
    fun checkVersion2(){
        val params = mutableMapOf<String, Any>()
        request({
            getRxApi().checkVersion2(getRequestBody(params))
        }, upgradeInfo)
    }
    /**
     * 网络层
     * */
    fun getRxApi():ApiService {
        // Builds a new ApiService proxy on every call from the shared Retrofit instance; the !!
        // throws a NullPointerException if that instance has no retrofit.
        return  DefaultRetrofitUtil.getInstance().retrofit?.create(ApiService::class.java)!!
    }

    /** 子类写作 rxApi，与 getRxApi() 相同 */
    val rxApi: ApiService
        @JvmName("rxApi") get() = getRxApi()

    /**
     * Writes the device fields into a copy of the caller's map, replacing any same-named keys. It
     * then turns the map into JSON, encrypts that text, and sends only {"data": <ciphertext>}.
     */
    fun getRequestBody(requestMap: Map<String, Any?>? = null):RequestBody{
        // toMutableMap makes a new map, so the caller's map is not changed; a null argument
        // becomes an empty map on the next line.
        var params = requestMap?.toMutableMap()
        if (params == null) params = mutableMapOf<String, Any?>()
        //uuid
        params["uuid"] = DeviceResUtil.getUUid()
        //imei
        params["imei"] = DeviceResUtil.getImei()
        //oaid
        params["oaid"] = mOaid
        //oaid2
        params["oaid2"] = mOaid2
        //oaid3
        params["oaid3"] = mOaid3
        //channelId
        params["channelId"] = Constants.CHANNEL_NUMBER
        //thisAppId
        params["thisAppId"] = "1"
        //imeiAll
        var deviceImeiAll: String
        // The combined IMEI string is built once and cached in Constants.deviceImeiAll, then
        // reused while it is non-empty. It joins three values with commas, so values a, b and c
        // give "a,b,c".
        if (!TextUtils.isEmpty(Constants.deviceImeiAll)) {
            deviceImeiAll = Constants.deviceImeiAll
        } else {
            deviceImeiAll = DeviceInfoUtil.getIMEI(BaseApplication.context) + "," +
                    DeviceInfoUtil.getIMEI2(BaseApplication.context) + "," +
                    DeviceInfoUtil.getMEID(BaseApplication.context)
            Constants.deviceImeiAll = deviceImeiAll
            deviceImeiAll = Constants.deviceImeiAll
        }
        params["imeiAll"] = deviceImeiAll
        //systemVersion
        params["systemVersion"] = Build.VERSION.RELEASE
        // appVersionCode
        params["appVersionCode"] = PackageUtil.getCurrentVersionCode(BaseApplication.context)
        //longitude
        params["longitude"] = Constants.longitude
        //latitude
        params["latitude"] = Constants.latitude
        //isWifi
        params["isWifi"] = if (DeviceInfoUtil.checkWifiIsEnable()) "1" else "0"
        //wifiName
        params["wifiBssid"] = DeviceInfoUtil.getWIFIName(BaseApplication.context)

        val json = GsonBuilder().disableHtmlEscaping().create().toJson(params)
        val enParams = mutableMapOf<String, Any>()
        val encrypt = AesUtils.getInstance().encrypt(json)
        enParams["data"] = encrypt
        // The body carries only the ciphertext under "data"; no field is sent in plain text.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
            GsonBuilder().disableHtmlEscaping().create().toJson(enParams))
    }

}
