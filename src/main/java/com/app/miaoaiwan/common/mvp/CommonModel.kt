/*
 * Each method puts its arguments into a map under the server's field names, turns the map into a
 * request body with getRequestBody, calls the matching rxApi endpoint, composes
 * RxSchedulers.io_main() and subscribes the caller's observer. Nothing is returned or stored here.
 * The response, including errors, reaches only that observer, and subscribing is what starts the
 * request. Renaming a map key changes what the server receives.
 */
package com.app.miaoaiwan.common.mvp

import cn.obsarix.common_config.net.helper.RxSchedulers

import com.app.miaoaiwan.common.bean.DeviceInfoBean
import com.app.miaoaiwan.common.bean.LoginBean
import com.app.miaoaiwan.common.bean.ServerBean
import com.app.miaoaiwan.common.bean.StopServerBean
import com.app.miaoaiwan.common.bean.UploadResponseBean
import com.app.miaoaiwan.common.bean.VersionBean
import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.BaseModel
import com.google.gson.Gson

import io.reactivex.Observer

/**
 * 登录、账号、手机号、版本、停服、上传凭证等公共接口
 */
class CommonModel : BaseModel() {

    /** 微信授权码登录，oaid 与剪贴板内容（邀请信息）一并上报 */
    fun loginByCode(code: String, oaid: String, clipboardContent: String, observable: Observer<BaseBean<LoginBean>>) {
        val map = mutableMapOf<String, Any>()
        map["code"] = code
        map["oaid"] = oaid
        map["clipboardContent"] = clipboardContent
        // code, oaid and clipboardContent are sent exactly as given, including empty strings.
        rxApi.login(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /** 订阅消息授权结果上报 */
    fun wxMsgAuth(openid: String?, templateId: String?, action: String?, scene: String?, observable: Observer<BaseBean<Any>>) {
        val map = mutableMapOf<String, Any>()
        // The map holds non-null values, so a missing argument is sent as an empty string rather
        // than left out.
        map["openid"] = openid ?: ""
        map["template_id"] = templateId ?: ""
        map["action"] = action ?: ""
        map["scene"] = scene ?: ""
        rxApi.wxMsgAuth(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun logOff(phone: String, observable: Observer<BaseBean<Any>>) {
        val map = mutableMapOf<String, Any>()
        // The phone number goes under mobile, the same key that getPhoneCode and the bind and
        // verify calls use.
        map["mobile"] = phone
        rxApi.logOff(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun logout(observable: Observer<BaseBean<Any>>) {
        // Endpoints without parameters still post a body built from an empty map.
        rxApi.logout(getRequestBody(mutableMapOf()))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /** 上报设备信息（DeviceInfoBean 的各字段平铺在请求里） */
    fun cpaDevice(observable: Observer<BaseBean<Any>>) {
        val map = mutableMapOf<String, Any>()
        // Gson leaves out null fields by default, so an unset DeviceInfoBean field sends no key.
        Gson().toJsonTree(DeviceInfoBean()).asJsonObject.entrySet().forEach {
            // asString turns numbers and booleans into text, such as 1080 into "1080"; each field
            // has to serialize to a single value for this call to succeed.
            map[it.key] = it.value.asString
        }
        rxApi.cpaDevice(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun serverAccount(observable: Observer<BaseBean<ServerBean>>) {
        rxApi.serverAccount(getRequestBody(mutableMapOf()))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun getPhoneCode(phone: String, type: String, observable: Observer<BaseBean<Any>>) {
        val map = mutableMapOf<String, Any>()
        map["mobile"] = phone
        map["type"] = type
        rxApi.getPhoneCode(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /** 一键登录取得的 token 绑定手机号 */
    fun bindPhone(token: String, mobileType: String, observable: Observer<BaseBean<Any>>) {
        val map = mutableMapOf<String, Any>()
        map["token"] = token
        map["mobileType"] = mobileType
        rxApi.bindPhone(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun bindPhoneByCode(phone: String, identCode: String, observable: Observer<BaseBean<Any>>) {
        val map = mutableMapOf<String, Any>()
        map["mobile"] = phone
        // bindPhoneByCode and verifyPhoneByCode send the same two fields and differ only in the
        // rxApi endpoint.
        map["identCode"] = identCode
        rxApi.bindPhoneByCode(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun verifyPhoneByCode(phone: String, identCode: String, observable: Observer<BaseBean<Any>>) {
        val map = mutableMapOf<String, Any>()
        map["mobile"] = phone
        map["identCode"] = identCode
        rxApi.verifyPhoneByCode(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun checkVersion(observable: Observer<BaseBean<VersionBean>>) {
        rxApi.checkVersion(getRequestBody(mutableMapOf()))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun stopServer(observable: Observer<BaseBean<StopServerBean>>) {
        rxApi.stopServer(getRequestBody(mutableMapOf()))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /** 腾讯云上传凭证 */
    fun getUploadToken(observable: Observer<BaseBean<UploadResponseBean>>) {
        // getUploadToken and getQnUploadToken return the same UploadResponseBean type from
        // different endpoints.
        rxApi.getUploadToken(getRequestBody(mutableMapOf()))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /** 七牛上传凭证 */
    fun getQnUploadToken(observable: Observer<BaseBean<UploadResponseBean>>) {
        rxApi.getQnUploadToken(getRequestBody(mutableMapOf()))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }
}
