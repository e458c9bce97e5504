/*
 * Routes an in-app jump request to a screen, dialog, external app or third-party task SDK, chosen
 * by a string type code. jumpToSdk holds the routing. Task-detail entries pass through
 * checkSignExcuteTask, which can hold the jump behind a sign-in check. The reward-video entry goes
 * through videoResult, whose result dialog calls jumpToSdk again. Each SDK call reads the user id
 * from the preference-backed mUserId. Several SDK entries open only when the context is an
 * Activity.
 */
package com.app.miaoaiwan.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.BaseMvpActivity
import cn.obsarix.common_config.util.ClipboardUtil
import cn.obsarix.common_config.util.SystemAppUtil
import cn.obsarix.common_config.util.UserPref
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonNoTitleWebviewActivity
import com.app.miaoaiwan.common.activity.CookieWebviewActivity
import com.app.miaoaiwan.common.ad.server.AdType
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.helper.UserManageHelper
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.third.ThirdAccountHelper
import com.app.miaoaiwan.common.widget.DistributeView
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.SignPopView
import com.app.miaoaiwan.cpa.CpaDetailActivity
import com.app.miaoaiwan.cpa.event.DialogSignRewardEvent
import com.app.miaoaiwan.cpl.CplActivity
import com.app.miaoaiwan.dpa.DpaDetailActivity
import com.app.miaoaiwan.game.activity.GameHallActivity
import com.app.miaoaiwan.game.activity.NetGameActivity
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.home.activity.MyCpaTaskActivity
import com.app.miaoaiwan.my.activity.ExtensionActivity
import com.app.miaoaiwan.my.activity.InputCode2Activity
import com.app.miaoaiwan.my.activity.LuckyDrawActivity
import com.app.miaoaiwan.my.activity.MyAccountActivity
import com.app.miaoaiwan.my.activity.MyRightsActivity
import com.app.miaoaiwan.my.activity.MyTicketActivity
import com.app.miaoaiwan.my.activity.MyTicketsActivity
import com.app.miaoaiwan.my.activity.WithdrawActivity
import com.app.miaoaiwan.sign.activity.ExtraRedBagActivity
import com.app.miaoaiwan.third_game.NowCplFragment
import com.appcpx.sdk.category.gaoead.JieTuAd
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity
import com.duoyou.ad.openapi.DyAdApi
import com.fc.tjcpl.sdk.TJSDK
import com.fendasz.moku.planet.entity.MokuOptions
import com.fendasz.moku.planet.helper.MokuHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pceggs.workwall.util.PceggsWallUtils
import com.xianwan.sdklibrary.helper.XWADPage
import com.xianwan.sdklibrary.helper.XWADPageConfig

object ThirdGameUtil {
    /**
     * Delegated property, so every read and write goes through UserPref's accessors for
     * Constants.USER_ID, with "" as the default. A blank value is treated as "not logged in" by
     * the "9" branch.
     */
    private var mUserId by UserPref(Constants.USER_ID, "")

    /**
     * 魔游配置
     * */
    private val mMokuOptions by lazy {
        // Built lazily on first access, so "userId" holds whatever mUserId was at that moment. The
        // "9" branch puts it again before each startSdk call so a later login or account switch is
        // picked up. The other keys are fixed for the life of the process.
        MokuOptions().apply {
            //用户唯一标识
            putString("userId", mUserId)
            putString("appId", "YOUR_MOKU_APP_ID")
            putString("appSecret", "YOUR_MOKU_APP_SECRET")
            putString("oaid", uniqueOaid)
            putString("imei", DeviceResUtil.getImei())
            putInteger("cutInType", 0)
            putString("wxAppId", "YOUR_WX_APP_ID")
            putString("titleText", "搜索任务")
            putString("statusBarColor", "#000000")
            putString("titleTextColor", "#333333")
            putString("tabIndicatorColor", "#FF585E")
        }
    }


    /**
     * 闲玩sdk广告列表
     */
    fun startXwSdkAdList() {
        // Same builder setup as startXwSdkAdDetail, except that this one uses pageType(0) and sets
        // no advertID. XWADPage.jumpToAD needs no Context here.
        val config = XWADPageConfig.Builder(mUserId)
            .pageType(0)
            .actionBarBackImageRes(R.drawable.ic_white_back)
            .actionBarTitle("游戏赚钱")
            .actionBarTitleColor("#FFFFFF")
            .msaOAID(uniqueOaid)
            .build()
        XWADPage.jumpToAD(config)
    }

    /**
     * 打开闲玩sdk试玩详情
     */
    private fun startXwSdkAdDetail(adId: String) {
        // Differs from the list config only by pageType(1) and advertID(adId). The jumpToSdk "3"
        // branch reaches it only with a non-blank task id.
        val config = XWADPageConfig.Builder(mUserId)
            .pageType(1)
            .actionBarBackImageRes(R.drawable.ic_white_back)
            .actionBarTitle("游戏赚钱")
            .actionBarTitleColor("#FFFFFF")
            .msaOAID(uniqueOaid)
            .advertID(adId)
            .build()
        XWADPage.jumpToAD(config)
    }

    fun openDySdkList(context: Context) {
        DyAdApi.getDyAdApi().jumpAdList(context, mUserId, 0)
    }

    fun openDySdkDetail(context: Context, adId: String) {
        DyAdApi.getDyAdApi().jumpAdDetail(context, mUserId, adId)
    }

    fun openXySdk(context: Context) {
        JieTuAd(context, null, "YOUR_XY_APP_ID", mUserId, "gaoe", false)
    }

    fun openXwSdkList(context: Context) {
        var imei: String? = DeviceInfoUtil.getIMEI(context)
        var imeiInfo: String? = "$imei,${DeviceInfoUtil.getIMEI2(context)},${DeviceInfoUtil.getMEID(context)}"
        // On API levels above 28 with a non-blank OAID, both values are replaced by the OAID. For
        // example, on SDK 29 with OAID "x1", imei and imeiInfo both become "x1". Otherwise
        // imeiInfo is the three device ids joined by commas.
        if (Build.VERSION.SDK_INT > 28 && !uniqueOaid.isNullOrBlank()) {
            imei = uniqueOaid
            imeiInfo = uniqueOaid
        }
        // When the context is not an Activity, nothing opens and no message is shown. The same
        // guard applies to the TJSDK and openXwSdkDetail entry points.
        if (context is Activity)
            PceggsWallUtils.loadAd(context, "YOUR_PCDD_PID", "YOUR_PCDD_APP_KEY", mUserId, imei, imeiInfo)
    }


    /**
     * TJ sdk列表
     */
    fun openTjSdkList(context: Context) {
        if (context is Activity)
            TJSDK.show(context, uniqueOaid)
    }


    fun openTjSdkDetail(context: Context, taskId: String) {
        if (context is Activity)
            TJSDK.showDetail(context, taskId, uniqueOaid)
    }

    private fun openXwSdkDetail(context: Context, infourl: String = "") {
        if (context is Activity)
            PceggsWallUtils.loadDetailAd(context, infourl)
    }


    private fun openYwSdkList(context: Context) {
        YwSDK_WebActivity.open(context)
    }


    private fun openYwSdkDetail(context: Context, taskId: String ?= "") {
        YwSDK_WebActivity.open(context, taskId)
    }

    /**
     * Dispatches on sdkType through a when with no else branch, so an unlisted code does nothing.
     * Defaulted parameters are read only by the branches that need them, for example packageName
     * by "12", "66", "80" and "81", and link by "15", "16", "81" and "82". The result dialog in
     * videoResult calls back in with only context and sdkType, so every other parameter takes its
     * default there.
     */
    fun jumpToSdk(
        context: Context,
        sdkType: String,
        taskId: String = "",
        provideId: String = "",
        packageName: String = "",
        location: String = "",
        sourceId: String = "",
        isFirstExtend: Boolean = false,
        link: String = "",
        originalId: String = "",
        path: String = "",
        cplRewardType: String = "",
        itemType:  String = "0",
        labelName:  String = "",
        needCheckSign: Boolean = true,//是否需要去验证签到
        isVideo: String = "0",
        commandWord: String = "",
        isPopup: Boolean = false,//来自弹窗
        isFinish: Boolean = false){//签到流程已完成
        // 从弹窗或刚完成的签到流程跳转时不再验证签到
        val needCheckSign = needCheckSign && !isPopup && !isFinish
        when(sdkType){
            "26" ->{
                // This pattern recurs in "26", "6" and "3". A failed canPlayCpl() shows a toast. A
                // blank taskId opens the SDK list directly with no sign check. A non-blank taskId
                // opens the detail page through the sign check.
                if(canPlayCpl()){
                    if(taskId.isBlank()){
                        openTjSdkList(context)
                    }else{
                        checkSignExcuteTask(context, needCheckSign, taskId) {
                            openTjSdkDetail(context, taskId)
                        }
                    }
                }else{
                    showToast(R.string.no_can_play_cpl)
                }
            }
            "2" ->{
                MainActivity.start(context, 2)
            }
            "1" ->{
                checkSignExcuteTask(context, needCheckSign, taskId) {
                    CpaDetailActivity.start(context, provideId, taskId)
                }
            }
            "10" ->{
                if(canPlayCpl()){
                    checkSignExcuteTask(context, needCheckSign, taskId) {
                        // Assigned inside the task, so the shared static is changed only when the
                        // sign check lets the jump go ahead.
                        CplActivity.currentRewardType = cplRewardType
                        CplActivity.start(context, taskId)
                    }
                }else{
                    showToast(R.string.no_can_play_cpl)
                }
            }
            "66" ->{
                checkSignExcuteTask(context, needCheckSign, taskId) {
                    DpaDetailActivity.start(context, packageName, taskId)
                }
            }
            "21" ->{
                if(checkPermission(context)){
                    // When hallType is 2, menuId is set before MainActivity is started on index 1.
                    // Any other hallType opens the task list activity instead.
                    if (Constants.hallType == 2) {
                        NowCplFragment.menuId = 1
                        MainActivity.start(context, 1)
                    }else{
                        MyCpaTaskActivity.start(context)
                    }
                }
            }
            "-9" -> {
                // 提现：我的tab留在底栏，提现页盖在上面
                MainActivity.start(context, 3)
                WithdrawActivity.start(context)
            }
            "-8" ->{
                MainActivity.start(context, 0)
            }
            "-4" -> {
                GameHallActivity.start(context)
            }
            "-5" ->{
                if(checkPermission(context)){
                    // The target depends on the channel: on the market channel NetGameActivity
                    // opens, otherwise MainActivity opens on index 1. The "18" branch repeats this
                    // choice.
                    if(Constants.CHANNEL_NUMBER == Constants.MARKET_NUMBER){
                        NetGameActivity.start(context)
                    }else{
                        MainActivity.start(context, 1)
                    }
                }
            }
            "11" -> {
                if(checkPermission(context)){
                    // DistributeView runs only from an AppCompatActivity host. isVideo is passed
                    // through unchanged, with a default of "0".
                    if (context is AppCompatActivity) {
                        val distributionView = DistributeView(context)
                        distributionView.toDistribute(isVideo = isVideo)
                    }
                }
            }
            "-7" -> {
                if(checkPermission(context)){
                    MainActivity.start(context, 10)
                }
            }
            "22" ->{
                MyTicketsActivity.start(context)
            }
            "-6" ->{
                MyTicketActivity.start(context)
            }
            "-2" -> {
                ExtensionActivity.start(context)
            }
            "23" -> {
                MyAccountActivity.start(context, 0)
            }
            "12" -> {
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity. Both cases show the same toast.
                val intent = context.packageManager.getLaunchIntentForPackage(packageName)
                if (intent == null) {
                    showToast("应用尚未安装")
                } else {
                    context.startActivity(intent)
                }
            }
            "13" -> {
                // The reward-video flow needs a BaseMvpActivity host. With any other context, type
                // "13" does nothing.
                if (context is BaseMvpActivity) {
                    videoResult(context, isFirstExtend, location, sourceId)
                }
            }
            "24" -> {
                SimpleDialogUtil.service(context)
            }
            "14" -> {
                // A blank originalId skips the jump with no feedback. Blank link values in "15",
                // "16" and "82" are handled the same way.
                if(!originalId.isBlank()){
                    ThirdAccountHelper.jumpToMiniProgram(context, originalId, path)
                }
            }
            "15" -> {
                if(!link.isBlank()){
                    SystemAppUtil.openLink(context, link)
                }
            }
            "16" -> {
                if(!link.isBlank()){
                    CommonNoTitleWebviewActivity.start(context, link)
                }
            }
            "6" -> {
                if(canPlayCpl()){
                    if(taskId.isBlank()){
                        openXwSdkList(context)
                    }else{
                        // The task id is passed to the SDK as its detail argument, which
                        // openXwSdkDetail names infourl.
                        checkSignExcuteTask(context, needCheckSign, taskId) {
                            openXwSdkDetail(context, taskId)
                        }
                    }
                }else{
                    showToast(R.string.no_can_play_cpl)
                }
            }
            "9" ->{
                // With no stored user id, the user is sent to log in again instead of the Moku
                // SDK.
                if(mUserId.isBlank()){
                    UserManageHelper.reLogin()
                }else{
                    try {
                        if(!taskId.isBlank()){
                            // taskId must be a decimal integer. A value such as "abc" makes
                            // parseInt throw NumberFormatException, which is caught and printed,
                            // so nothing opens.
                            MokuHelper.startMokuDetailActivity(
                                context,
                                Integer.parseInt(taskId)
                            )
                        }else
                            MokuHelper.startSdk(context, mMokuOptions.apply { putString("userId", mUserId) })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            "17" ->{
                LuckyDrawActivity.start(context)
            }
            "25" -> {
                InputCode2Activity.start(context)
            }
            "-10" -> {
                ExtraRedBagActivity.start(context)
            }
            "4" -> {
                // Opens only when canPlayCpl() is true, like the other task SDK
                // branches.
                if(canPlayCpl()){
                    openXySdk(context)
                }
            }
            "3" -> {
                if(canPlayCpl()){
                    if(taskId.isBlank()){
                        startXwSdkAdList()
                    }else{
                        checkSignExcuteTask(context, needCheckSign, taskId) {
                            startXwSdkAdDetail(taskId)
                        }
                    }
                }else{
                    showToast(R.string.no_can_play_cpl)
                }
            }
            "18" -> {
                // Unlike "-5", this branch only logs itemType, then chooses the target the same
                // way.
                logcom("itemType:${itemType}")
                if(checkPermission(context)){
                    if(Constants.CHANNEL_NUMBER == Constants.MARKET_NUMBER){
                        NetGameActivity.start(context)
                    }else{
                        MainActivity.start(context, 1)
                    }
                }
            }
            "19" -> {
                NetGameActivity.start(context)
            }
            "82" -> {
                if(!link.isBlank()){
                    CookieWebviewActivity.start(context, link)
                }
            }
            "-1" -> {
                MyRightsActivity.start(context)
            }
            "80" -> {
                val intent = context.packageManager.getLaunchIntentForPackage(packageName)
                if (intent == null) {
                    showToast("应用尚未安装")
                } else {
                    logcom("口令已复制：$commandWord")
                    logcom("打开：$packageName")
                    // The command word is copied before the app is launched, so it is already on
                    // the clipboard when the target app opens. With an empty commandWord, an empty
                    // string is copied.
                    ClipboardUtil.copyToClipboard(context, commandWord, "")
                    context.startActivity(intent)
                }
            }
            "81" -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                if (!TextUtils.isEmpty(packageName)) {
                    intent.setPackage(packageName)
                }

                if (intent.resolveActivity(context.packageManager) != null) {
                    logcom("打开：$packageName")
                    context.startActivity(intent)
                } else {
                     showToast("应用尚未安装")
                }
            }
            "-3", "5", "7", "8", "20" -> {
                // 这些类型不做处理
            }
        }

    }


    /**
     * Runs task only after the sign check reports completion. When needCheckSign is true and
     * context is not an AppCompatActivity, task never runs and nothing is shown. When
     * needCheckSign is false, task runs at once. taskId is the task being opened, so the task
     * under way passes the check.
     */
    private fun checkSignExcuteTask(context: Context, needCheckSign : Boolean, taskId: String, task : () -> Unit = {}){
        if(needCheckSign){
            if (context is AppCompatActivity) {
                // The task is dropped when the listener reports signFinish false. taskId is passed
                // by name so SignPopView can tell which task is being opened.
                SignPopView(context).checkSign(object : SignPopView.CheckResultListener {
                    override fun result(signFinish: Boolean) {
                        if (signFinish) {
                            task()
                        }
                    }
                }, taskId = taskId)
            }
        }else{
            task()
        }
    }


    /**
     * Wires a LoadAdView result listener first and then requests a reward video, so the listener
     * is in place before getAd runs. The result leads to one of three outcomes: a posted
     * sign-reward event, a reward dialog, or nothing when title is blank.
     */
    private fun videoResult(context: BaseMvpActivity, isFirstExtend: Boolean, location: String, sourceId: String){
        val videoView = LoadAdView(context as AppCompatActivity)
        videoView.mResultListener = object : LoadAdView.ResultListener{
            override fun recordSuc(data: RecordSucBean) {
                // A value of "1" takes priority. The sign-reward event is posted on the bus and no
                // dialog is built, even when title is set.
                if (data.signInCanReceive == "1") {
                    LiveEventBus.get(DialogSignRewardEvent::class.java)
                        .post(DialogSignRewardEvent())
                } else if (data.title.isNotBlank()) {
                    // The layout depends on isFirstExtend: dialog_sign_start_extend when true,
                    // dialog_sign_start_extend_suc otherwise. Both layouts are read through the
                    // same view ids, and each lookup is null-safe, so a view missing from either
                    // layout is simply skipped.
                    val dialog =
                        SimpleDialogUtil.create(context,
                            layoutRes = if (isFirstExtend) R.layout.dialog_sign_start_extend else R.layout.dialog_sign_start_extend_suc
                        )
                    dialog?.apply {
                        val tvTitle = getView<TextView>(com.app.miaoaiwanplus.R.id.tv_title)
                        val tvReward = getView<TextView>(com.app.miaoaiwanplus.R.id.tv_reward)
                        val tvInnerRemark = getView<TextView>(R.id.tv_inner_remark)
                        val tvRemark = getView<TextView>(com.app.miaoaiwanplus.R.id.tv_remark)
                        val tvConfirm = getView<TextView>(com.app.miaoaiwanplus.R.id.tv_confirm)
                        val ivClose = getView<ImageView>(com.app.miaoaiwanplus.R.id.iv_close)
                        tvTitle?.text = data.label
                        tvReward?.text = data.rewardMoney
                        tvInnerRemark?.apply {
                            // The flag is OR-ed into the existing paint flags, so the
                            // strike-through is added without clearing other flags. For example,
                            // baseRewardMoney "0.5" is shown struck through as "原0.5元".
                            paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                        }
                        tvInnerRemark?.text = "原${data.baseRewardMoney}元"
                        tvRemark?.text = data.markWords
                        tvConfirm?.text = data.btnText
                        // Clears the home dialog flag, dismisses, then re-enters jumpToSdk with
                        // data.jumpType and default arguments, so needCheckSign is true for that
                        // jump. For example, jumpType "-9" opens the withdraw page above the "my"
                        // tab.
                        tvConfirm?.setOnSingleClickListener(object : OnSingleClickListener {
                            override fun onSingleClick(v: View?) {
                                NewTabHomeFragment.setHasDialog(false)
                                dismiss()
                                jumpToSdk(context, data.jumpType)
                            }
                        })
                        ivClose?.setOnSingleClickListener(object : OnSingleClickListener {
                            override fun onSingleClick(v: View?) {
                                NewTabHomeFragment.setHasDialog(false)
                                dismiss()
                            }
                        })
                        show()
                    }
                    // Set after the apply block. Both the confirm and close buttons reset it to
                    // false on dismissal.
                    NewTabHomeFragment.setHasDialog(true)
                }
            }

        }
        // All three state callbacks, fail, showed and dismissed, call showContent. Any exception
        // from it is swallowed, so a failure there does not break the ad flow.
        videoView.getAd(
            AdType.REWARD_VIDEO,
            location,
            sourceId,
            stateListener = object : LoadAdView.StateListener {
                override fun adFail() {
                    super.adFail()
                    try {
                        videoView.showContent()
                    } catch (e: java.lang.Exception) {
                    }
                }

                override fun adShowed() {
                    super.adShowed()
                    try {
                        videoView.showContent()
                    } catch (e: java.lang.Exception) {
                    }
                }

                override fun adDismiss() {
                    super.adDismiss()
                    try {
                        videoView.showContent()
                    } catch (e: java.lang.Exception) {
                    }
                }

            })
    }

}
