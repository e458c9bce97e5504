/*
 * Singleton around one IWXAPI created by init, which has to run first because every WeChat path
 * reads the lateinit mWxApi. WeChat login, shares, mini programs and customer-service chats each
 * check that WeChat is installed and then send a request through that API. QQ shares build an
 * ACTION_SEND intent restricted to the QQ package. Failures such as a missing app or a null bitmap
 * are reported only with a toast.
 */
package com.app.miaoaiwan.common.third

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import androidx.core.content.FileProvider

import com.app.miaoaiwan.util.showToast
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * 微信登录/分享/小程序/企业微信客服（微信 OpenSDK）；QQ 没有接 SDK，交给 QQ 的系统分享
 */
object ThirdAccountHelper {

    private const val WX_APP_ID = "YOUR_WX_APP_ID"
    private const val QQ_PACKAGE = "com.tencent.mobileqq"
    private const val THUMB_SIZE = 150

    /**
     * Any access before init throws UninitializedPropertyAccessException.
     */
    private lateinit var mWxApi: IWXAPI

    fun init(app: Application) {
        mWxApi = WXAPIFactory.createWXAPI(app, WX_APP_ID, true)
        // registerApp uses the same app id as the API object; the two must match.
        mWxApi.registerApp(WX_APP_ID)
    }

    fun getWxApi(): IWXAPI = mWxApi

    /** 拉起微信授权，结果由 WXEntryActivity 以 AccountLoginEvent 发出 */
    fun sendAuthReq(type: AccountType) {
        when (type) {
            AccountType.WX -> {
                if (!checkWx()) return
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "miaoaiwan_login"
                // The SDK echoes transaction back in its response, so this tag marks the reply as
                // a login.
                req.transaction = AccountReqType.LOGIN
                mWxApi.sendReq(req)
            }
        }
    }

    /** 分享网页链接 */
    fun sharePageLink(
        context: Context, title: String? = null, desc: String? = null, url: String?,
        qqShareType: AccountShareType, thumb: Bitmap? = null
    ) {
        when (qqShareType) {
            // The share type picks the app and, for WeChat, also the scene chosen in sendToWx.
            AccountShareType.WX_SESSION, AccountShareType.WX_CIRCLE -> {
                if (!checkWx()) return
                val message = WXMediaMessage(WXWebpageObject(url ?: ""))
                message.title = title ?: url
                message.description = desc
                thumb?.let { message.thumbData = thumbBytes(it) }
                sendToWx(message, qqShareType)
            }
            AccountShareType.QQ, AccountShareType.QQ_CIRCLE -> {
                // Null parts are dropped: title A, no desc and url u give the two lines A and u.
                val text = listOfNotNull(title, desc, url).joinToString("\n")
                shareToQQ(context, Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text))
            }
        }
    }

    /** 分享图片 */
    fun sharePic(context: Context, qqShareType: AccountShareType, bitmap: Bitmap?) {
        if (bitmap == null) {
            showToast("图片生成失败")
            return
        }
        when (qqShareType) {
            AccountShareType.WX_SESSION, AccountShareType.WX_CIRCLE -> {
                if (!checkWx()) return
                val message = WXMediaMessage(WXImageObject(bitmap))
                message.thumbData = thumbBytes(bitmap)
                sendToWx(message, qqShareType)
            }
            AccountShareType.QQ, AccountShareType.QQ_CIRCLE -> {
                // QQ needs a file it can read, so the bitmap is written as a JPEG at quality 90
                // under cacheDir/share with a timestamped name.
                val file = File(File(context.cacheDir, "share").apply { mkdirs() }, "share_${System.currentTimeMillis()}.jpg")
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                // The authority packageName + ".fileProvider" must match the FileProvider declared
                // in the manifest, or getUriForFile throws. The read grant lets QQ open the uri.
                val uri = FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)
                shareToQQ(
                    context, Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                )
            }
        }
    }

    /** 打开小程序（originalId 为 gh_ 开头的原始 id） */
    fun jumpToMiniProgram(context: Context, originalId: String?, path: String?) {
        if (!checkWx()) return
        val req = WXLaunchMiniProgram.Req()
        req.userName = originalId
        req.path = path
        // Only the release build of the mini program is opened.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        mWxApi.sendReq(req)
    }

    /** 打开企业微信客服会话 */
    fun jumpToCompanyWx(corpId: String?, url: String?) {
        if (!checkWx()) return
        val req = WXOpenCustomerServiceChat.Req()
        req.corpId = corpId
        req.url = url
        mWxApi.sendReq(req)
    }

    private fun sendToWx(message: WXMediaMessage, type: AccountShareType) {
        val req = SendMessageToWX.Req()
        req.transaction = AccountReqType.SHARE + System.currentTimeMillis()
        req.message = message
        // WX_CIRCLE posts to the timeline, and WX_SESSION goes to a chat.
        req.scene = if (type == AccountShareType.WX_CIRCLE) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        mWxApi.sendReq(req)
    }

    private fun shareToQQ(context: Context, intent: Intent) {
        // With the package restricted, resolveActivity returns null exactly when no QQ activity
        // handles the intent, and that case is taken as QQ not being installed.
        intent.setPackage(QQ_PACKAGE)
        if (intent.resolveActivity(context.packageManager) == null) {
            showToast("请先安装QQ")
            return
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun checkWx(): Boolean {
        if (!mWxApi.isWXAppInstalled) {
            showToast("请先安装微信")
            return false
        }
        return true
    }

    /** 微信缩略图：150px 以内的 JPEG 字节 */
    private fun thumbBytes(bitmap: Bitmap): ByteArray {
        // The longer side becomes 150 px: 1080x1920 gives a scale of 150/1920 = 0.078125 and an
        // 84x150 thumb. Smaller images are scaled up the same way. maxOf(1, ...) keeps a very thin
        // side from rounding to 0; 3000x10 would otherwise give a height of 0.
        val scale = THUMB_SIZE.toFloat() / maxOf(bitmap.width, bitmap.height)
        val thumb = Bitmap.createScaledBitmap(
            bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true
        )
        val out = ByteArrayOutputStream()
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out)
        return out.toByteArray()
    }
}
