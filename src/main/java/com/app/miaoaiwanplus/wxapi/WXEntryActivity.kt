/*
 * Receives callbacks from the WeChat SDK for this app. The launching intent, at creation or later
 * through onNewIntent, is passed to the shared API from ThirdAccountHelper, which calls back onReq
 * or onResp on this activity. Responses are logged, and only login codes and subscribe-message
 * results are forwarded as EventBus events. The activity finishes after every callback, so it does
 * not stay open. On Android 8.0 only, a translucent or floating window has its requested
 * orientation cleared before super.onCreate.
 */
package com.app.miaoaiwanplus.wxapi

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import com.app.miaoaiwan.common.event.AccountLoginEvent
import com.app.miaoaiwan.common.event.AccountMsgAuthEvent
import com.app.miaoaiwan.common.third.AccountReqType
import com.app.miaoaiwan.common.third.ThirdAccountHelper
import com.app.miaoaiwan.util.logprocess
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.Method

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        var ta: TypedArray? = null
        try {
            // The internal Window styleable array is read by reflection and used to obtain the
            // theme's window attributes. ActivityInfo.isTranslucentOrFloating then evaluates those
            // attributes. Any failure leaves the result false, and the TypedArray is recycled
            // either way.
            val styleableRes = Class.forName("com.android.internal.R\$styleable")
                .getField("Window")[null] as IntArray
            ta = obtainStyledAttributes(styleableRes)
            val m: Method = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            m.isAccessible = true
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            ta?.recycle()
        }
        return isTranslucentOrFloating
    }

    override fun onReq(p0: BaseReq?) {
        // Incoming requests are not handled; the activity just closes.
        finish()
    }

    override fun onResp(baseResp: BaseResp?) {
        logprocess(
            "BaseResp:" + baseResp + " errorCode:" + baseResp?.errCode + " openId:" + baseResp?.openId + " errStr：" + baseResp?.errStr + " transtion:" + baseResp?.transaction
        )
        if(baseResp == null){
            // A null response has nothing to forward, so the activity closes at once.
            finish()
            return
        }
        if (baseResp is SendAuth.Resp) {
            logprocess("resp:" + baseResp.toString() + " errorCode:" + baseResp.errCode + " openId:" + baseResp.openId + " errStr：" + baseResp.errStr + " transtion:" + baseResp.transaction + " ")
            //登录授权成功，通过事件发送code
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp.transaction == AccountReqType.LOGIN) {
                // The code is posted only when authorisation returned ERR_OK and the transaction
                // equals AccountReqType.LOGIN. Cancelled auth responses, or those with another
                // transaction, are only logged.
                EventBus.getDefault()
                    .post(AccountLoginEvent(baseResp.code))
            }
        } else if (baseResp is WXLaunchMiniProgram.Resp) {
            val wxResp: WXLaunchMiniProgram.Resp =
                baseResp as WXLaunchMiniProgram.Resp
            // Only a response whose type equals 19 has its extMsg logged; nothing is forwarded for
            // mini program launches.
            if (wxResp.type == 19) {
                val extraData: String = wxResp.extMsg
                logprocess("extradata:" + extraData)
            }
        } else if(baseResp is SubscribeMessage.Resp){
            val wxSubscribeMsgResp: SubscribeMessage.Resp = baseResp as SubscribeMessage.Resp
            if(wxSubscribeMsgResp.errCode == BaseResp.ErrCode.ERR_OK){
                wxSubscribeMsgResp.run {
                    logprocess("templateID:" + wxSubscribeMsgResp.templateID + " scene:" + wxSubscribeMsgResp.scene + " action:" + wxSubscribeMsgResp.action + " openId:" + baseResp.openId)
                    // The scene integer is sent as a string along with openId, templateID and
                    // action; failed subscribe responses post nothing.
                    EventBus.getDefault().post(AccountMsgAuthEvent(baseResp.openId,wxSubscribeMsgResp.templateID,wxSubscribeMsgResp.action,wxSubscribeMsgResp.scene.toString()))
                }
            }
        }
        // Every non-null response ends here, whatever its type or result.
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the callback now being handled.
        setIntent(intent)
        ThirdAccountHelper.getWxApi().handleIntent(intent, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is reset before super.onCreate, so the platform's check of the requested
        // orientation for translucent windows on this version sees it as unspecified.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                fixOrientation()
            }
        }
        super.onCreate(savedInstanceState)
        //微信发送的请求、将回应传递到onResp方法里
        try {
            var intent = getIntent()
            // Exceptions while parsing the intent are printed and swallowed, so onCreate still
            // completes.
            ThirdAccountHelper.getWxApi().handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fixOrientation(): Boolean {
        try {
            // Makes the private mActivityInfo field accessible and sets its screenOrientation to
            // unspecified. It returns true on success and false if any reflective step throws;
            // onCreate ignores the result.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o: ActivityInfo = field.get(this) as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }



}
