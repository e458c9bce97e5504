/*
 * Decides from a server result code and an optional JSON message which phone or identity check to
 * show, and then runs it. judgeTypeVertify parses the message and then does one of four things:
 * shows a toast, opens a VerifyDialog, opens one of two SMS-code dialogs, or starts JVerification
 * one-key login through toOneKeyBindInner, initJPushPhoneLogin and getJPushDialogPortraitConfig.
 * User input and login results go to the CplViewModel through getPhoneCode, bindPhone,
 * bindPhoneByCode and verifyPhoneByCode. A failed one-key login falls back to the showBindPhone
 * dialog. The two SMS dialogs share the hasDialog flag. On the host's ON_DESTROY the context and
 * callback are cleared, and the dialog methods need mContext again before they can run.
 */
package com.app.miaoaiwan.common.widget.onkeylogin

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean
import cn.jiguang.verifysdk.api.VerifyListener
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.IBaseView
import cn.obsarix.common_config.util.ResourceUtil
import cn.obsarix.common_config.util.StringUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.widget.CountDownTextView
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.config.mvvm.BaseMvvmActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.cpl.CplViewModel
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener
import com.app.miaoaiwan.verify.ui.VerifyDialog
import com.jakewharton.rxbinding2.widget.RxTextView
import com.tbruyelle.rxpermissions2.RxPermissions
import org.json.JSONObject

/**
 * Both constructors register this object on the host lifecycle. Loading and content states are
 * forwarded to the host only when the context is a BaseMvvmActivity.
 */
class OneKeyLoginView1 : LifecycleObserver, IBaseView {

    /**
     * Bound to the host fragment or activity so the READ_PHONE_STATE request can be made. It is
     * null after release, and then toOneKeyBindInner does nothing.
     */
    private var rxPermissions: RxPermissions? = null
    /**
     * Used as the dialog and SDK context. The code also checks it with `is Activity` to reach the
     * UI thread and with `is BaseMvvmActivity` to show loading.
     */
    var mContext: Context? = null
    private var mBindPhoneCallback: BindPhoneCallback? = null
    /**
     * Receives every request from the dialogs and from one-key login. Each call is a safe call, so
     * a null value skips the request while the dialogs still close.
     */
    var mCplViewModel: CplViewModel? = null

    /**
     * True while showVerifyPhone or showBindPhone has a dialog open. A second call to either
     * method returns without doing anything until the flag is cleared.
     */
    private var hasDialog: Boolean = false

    // 验证手机号弹窗里最后提交的手机号和验证码，验证成功后绑定时使用
    private var mPhone: String = ""
    private var mVerifyCode: String = ""

    /**
     * Returns "" until the confirm button of the verify-phone dialog has been pressed with a
     * non-blank code. The same applies to getVerifyCode below.
     */
    fun getPhone(): String = mPhone

    fun getVerifyCode(): String = mVerifyCode

    /**
     * This constructor does not set mCplViewModel, so the view-model requests are skipped unless
     * the public field is assigned later. An unattached fragment has a null context, and then
     * mContext stays null.
     */
    constructor(fragment: Fragment) {
        fragment.lifecycle.addObserver(this)
        rxPermissions = RxPermissions(fragment)
        initData(fragment.context)
    }

    /**
     * Only this constructor supplies the view model that the dialogs send phone-code, bind and
     * verify requests to.
     */
    constructor(activity: AppCompatActivity, cplViewModel: CplViewModel) {
        activity.lifecycle.addObserver(this)
        rxPermissions = RxPermissions(activity)
        initData(activity)
        mCplViewModel = cplViewModel
    }

    /**
     * Runs on the host's ON_DESTROY and drops the references to the host. After this, any method
     * that uses mContext!! would throw.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun release() {
        mBindPhoneCallback = null
        rxPermissions = null
        mContext = null
    }

    /**
     * A null context leaves mContext unchanged rather than overwriting it.
     */
    private fun initData(context: Context?) {
        if (context != null) mContext = context
    }


    /**
     * 判断需要走的认证 需要再这里判断是调用sdk自带的一键认证还是绑定手机还是额外的绑定登录或者对象等信息
     */
    fun judgeTypeVertify(
        code: Int?,
        message: String?,
        bindPhoneCallback: BindPhoneCallback? = null,
        verifyResultListener: VerifyResultListener? = null
    ) {
        var title = ""
        var subTitle = ""
        var markWords = ""
        var buttonName = ""
        var footMark = ""
        var mobile = ""
        // "0" is the default, and the 702 branch reads it as "not one-key". Only an explicit "2"
        // in the JSON switches to one-key login.
        var mobileType = "0"

        // Only a message starting with "{" is parsed, and malformed JSON throws here. Otherwise
        // every field stays "" and mobileType stays "0". A JSON message without mobileType also
        // keeps "0".
        if (!message.isNullOrBlank() && message.startsWith("{")) {
            val json = JSONObject(message)
            title = json.optString("title")
            json.optString("remark")
            json.optString("subtitle")
            subTitle = json.optString("subTitle")
            markWords = json.optString("markWords")
            buttonName = json.optString("buttonName")
            json.optString("realName")
            json.optString("alipay")
            footMark = json.optString("footMark")
            mobile = json.optString("mobile")
            mobileType = json.optString("mobileType", "0")
        }
        // A null code or any code not listed here does nothing besides the parsing above.
        when (code) {
            708 -> {
                //需要实名认证
                if (mContext != null && message != null) {
                    // Only the first JSON object is passed on. For example, a message of
                    // "{\"a\":1}\ntrailing text" splits into "{\"a\":1" and "trailing text", and
                    // the first part gets "}" added back as "{\"a\":1}".
                    val dialog = if (message.contains("}\n")) {
                        val split = message.split("}\n")
                        VerifyDialog.newInstance(split[0] + "}", verifyResultListener)
                    } else {
                        VerifyDialog.newInstance(message, verifyResultListener)
                    }
                    dialog.show(mContext!!)
                }
            }

            706 -> {
                //请先绑定支付宝账号
                showToast("请先绑定支付宝账号")
            }

            707 -> {
                //请先认证手机号
                showVerifyPhone(title, subTitle, buttonName, markWords, footMark, mobile)
            }

            702 -> {
                //绑定手机号登录
                mBindPhoneCallback = bindPhoneCallback
                // "2" takes the one-key path with a 300×330 dialog. Any other value opens the
                // SMS-code bind dialog.
                if (mobileType != "2") {
                    //绑定手机号
                    showBindPhone()
                } else {
                    //一键登录
                    toOneKeyBindInner(title, subTitle, buttonName, markWords, footMark, 300, 330, mobileType)
                }
            }
            701, 704, 705 -> {
                //直接吐司
                showToast(message)
            }
            // Shows a tip dialog filled with the parsed title, subtitle, markWords and buttonName.
            // Its confirm button then opens the same VerifyDialog as code 708.
            703 -> {
                //先弹提示，确认后进入实名认证
                val dialog = SimpleDialogUtil.create(
                    mContext!!, layoutRes = R.layout.dialog_vertify_tip
                )
                // If SimpleDialogUtil.create returns null, nothing is shown and the code is
                // silently ignored.
                if (dialog != null) {
                    val tvTitle = dialog.getView(com.app.miaoaiwanplus.R.id.tv_title) as TextView?
                    val desc = dialog.getView(com.app.miaoaiwanplus.R.id.tv_desc) as TextView?
                    val mark = dialog.getView(R.id.tv_mark) as TextView?
                    val confirm = dialog.getView(com.app.miaoaiwanplus.R.id.tv_confirm) as TextView?
                    tvTitle?.text = title
                    desc?.text = subTitle
                    mark?.text = markWords
                    confirm?.text = buttonName
                    confirm?.setOnSingleClickListener(object : OnSingleClickListener {
                        override fun onSingleClick(v: View?) {
                            // When mContext is null the click does nothing, and the tip dialog
                            // stays open.
                            if (mContext != null) {
                                if (message != null) {
                                    val dialog1 = if (message.contains("}\n")) {
                                        val split = message.split("}\n")
                                        VerifyDialog.newInstance(split[0] + "}", verifyResultListener)
                                    } else {
                                        VerifyDialog.newInstance(message, verifyResultListener)
                                    }
                                    dialog1.show(mContext!!)
                                }
                                dialog.dismiss()
                            }
                        }
                    })
                    dialog.show()
                }
            }
        }

    }

    /**
     * 一键登录绑定手机号
     */
    private fun toOneKeyBindInner(
        title: String? = null,
        subTitle: String? = null,
        btnTxt: String? = null,
        markWords: String? = null,
        footMark: String? = null,
        dialogWith: Int? = null,
        dialogHeight: Int? = null,
        bindType: String = "1"
    ) {

        // The permission result arrives asynchronously. Loading is shown and the login starts
        // only for bindType "2". A blank title selects the full-screen auth
        // page instead of the dialog.
        rxPermissions?.request(Manifest.permission.READ_PHONE_STATE)?.subscribe({
            // `it` is the grant result. A denial only shows a toast and does not fall back to the
            // SMS dialog.
            if (it) {
                //一键登录
                if (bindType == "2") {
                    showLoading(true)
                    initJPushPhoneLogin(
                        title, subTitle, btnTxt, markWords, footMark,
                        dialogWith, dialogHeight, title.isNullOrBlank()
                    )
                }
            } else showToast("权限不足，请在设置中打开")
        }
        )

    }

    /**
     * 极光的一键登录
     */
    private fun initJPushPhoneLogin(
        title: String? = null,
        subTitle: String? = null,
        btnTxt: String? = null,
        markWords: String? = null,
        footMark: String? = null,
        dialogWith: Int? = null,
        dialogHeight: Int? = null,
        forFull: Boolean = false,
    ) {
        //先判断是否支持认证，
        if (!JVerificationInterface.checkVerifyEnable(mContext)) {
            showToast("[2016],msg = 当前网络环境不支持认证")
            logcom("initJPushPhoneLogin:[2016],msg = 当前网络环境不支持认证")
            if (mContext is Activity) {
                (mContext as Activity).runOnUiThread {
                    showContent()
                    showBindPhone(title, subTitle, btnTxt, markWords, footMark)
                }
            }
            return
        }
        // The pre-login cache is cleared and the UI config is installed before loginAuth, so every
        // attempt starts fresh and the auth page uses the layout built for this call.
        JVerificationInterface.clearPreLoginCache()
        showLoading(true)
        setUIConfig(title, subTitle, btnTxt, markWords, footMark, dialogWith, dialogHeight, forFull)
        JVerificationInterface.loginAuth(mContext, true,
            object : VerifyListener {
                override fun onResult(code: Int, content: String?, operator: String?, jsonObject: JSONObject?) {
                    logcom(
                        "loginAuth:[code=" + code + "] content=" + content + ", operator=" + operator +
                                ", operatorReturn=" + jsonObject
                    )
                    // The SDK callback is moved onto the UI thread through the Activity. If
                    // mContext is not an Activity, the result is dropped and loading stays shown.
                    if (mContext is Activity) {
                        (mContext as Activity).runOnUiThread {
                            showContent()
                            // Code 6000 sends the returned content to bindPhone with type "2".
                            // Code 6002 only hides loading. Any other code opens the SMS bind
                            // dialog with the texts of this login.
                            if (code == 6000) {
                                mCplViewModel?.bindPhone(content!!, "2")
                            } else if (code != 6002) {
                                //显示绑定弹窗
                                if (mContext is Activity) {
                                    (mContext as Activity).runOnUiThread {
                                        showContent()
                                        showBindPhone(title, subTitle, btnTxt, markWords, footMark)
                                    }
                                }
                            }
                        }
                    }
                }
            },
            object : AuthPageEventListener() {
                override fun onEvent(cmd: Int, msg: String) {
                    logcom("[onEvent]. [" + cmd + "]message=" + msg)
                }
            }
        )
    }

    private fun setUIConfig(
        title: String? = null,
        subTitle: String? = null,
        btnTxt: String? = null,
        markWords: String? = null,
        footMark: String? = null,
        dialogWith: Int? = null,
        dialogHeight: Int? = null,
        forFull: Boolean = false
    ) {

        //竖版配置
        val portraitConfig = getJPushDialogPortraitConfig(
            title, subTitle, btnTxt, markWords, footMark,
            dialogWith ?: 300, dialogHeight ?: 330, forFull
        )
        // The same config object is passed for both orientations, so landscape uses the portrait
        // layout.
        JVerificationInterface.setCustomUIWithConfig(portraitConfig, portraitConfig)
    }


    private fun getJPushDialogPortraitConfig(
        title: String? = null,
        subTitle: String? = null,
        btnTxt: String? = null,
        markWords: String? = null,
        footMark: String? = null,
        dialogWith: Int,
        dialogHeight: Int,
        forFull: Boolean = false
    ): JVerifyUIConfig {
        // The texts fall back to their defaults only when null. An empty string, which is what
        // judgeTypeVertify passes for a missing JSON field, is used as it is.
        val builder = JVerifyUIConfig.Builder()
            //-------------------------------logo属性-----------------------------
            //logo高度-单位dp
            .setLogoHeight(65)
            //logo宽度-单位dp
            .setLogoWidth(65)
            //logo图片
            .setLogoImgPath("ic_share_logo")

            //----------------------------登录按钮属性-----------------------------
            //登录按钮文本
            .setLogBtnText(btnTxt ?: "本机号码一键登录")
            //登录按钮高度-单位dp
            .setLogBtnHeight(40)
            //登录按钮宽度-单位dp
            .setLogBtnWidth(250)
            //登录按钮文字大小-单位sp
            .setLogBtnTextSize(16)
            //登录按钮背景图片
            .setLogBtnImgPath("rec_grdient_red_to_red22")

            //--------------------------------协议栏属性-------------------------------
            //隐私协议的基本文字和协议名称的颜色
            .setAppPrivacyColor(ResourceUtil.getColor(R.color.textHint), ResourceUtil.getColor(R.color.textOrange))
            //隐私协议的文本依据整体居中显示
            .setPrivacyTextCenterGravity(true)
            //设置协议栏以书名号样式显示
            .setPrivacyWithBookTitleMark(true)

            //隐私协议展示文字
            .setPrivacyText("点击" + (btnTxt ?: "本机号码一键登录") + "表示您已阅读并同意", "")
            //授权页协议
            .setPrivacyNameAndUrlBeanList(
                mutableListOf(
                    PrivacyBean(
                        "用户服务协议",
                        "${UrlConstainer.h5Url}miao_agreement.html", "、"
                    ),
                    PrivacyBean(
                        "用户隐私保护政策",
                        "${UrlConstainer.h5Url}miao_privacy.html", ""
                    ),
                )
            )
            //协议栏边距
            .setPrivacyMarginL(10)
            .setPrivacyMarginR(10)

            //-------------------------------状态栏属性--------------------------------
            //透明化状态栏
            .setStatusBarTransparent(false)
            //状态栏深色暗黑模式
            .setStatusBarDarkMode(true)

            //-------------------------------导航栏及其他--------------------------------
            //导航栏文字颜色
            .setNavTextColor(ResourceUtil.getColor(R.color.textPrimary))
            //slogan文字大小
            .setSloganTextSize(15)
            //号码栏文字大小
            .setNumberSize(20)
            //checkBox选中时的图片
            .setCheckedImgPath("ic_checked")
            //checkBox未选中时的图片
            .setUncheckedImgPath("ic_unchecked")
            //隐私条款是否默认选中
            .setPrivacyState(true)
            //隐私条款中CheckBox隐藏
            .setPrivacyCheckboxHidden(true)

        // When forFull is true, a full-screen page with a navigation title is used. Because
        // judgeTypeVertify passes title.isNullOrBlank(), a missing title selects this branch.
        // Otherwise a dialogWith×dialogHeight dialog is built (300×330 by default), with the
        // number at offset 100, the slogan at 150 and the login button at 200, below a custom
        // header.
        if (forFull) {
            builder
                .setLogoHidden(false)
                .setNavTextSize(20)
                //返回按钮图标
                .setNavReturnImgPath("ic_back")
                //导航栏背景色
                .setNavColor(Color.TRANSPARENT)
                .setNavText(title ?: "一键登录")
        } else {
            //弹窗布局样式
            builder
                .setDialogTheme(dialogWith, dialogHeight, 0, 0, false)
                //唤醒页logo是否隐藏
                .setLogoHidden(true)
                //返回按钮进⾏隐藏
                .setNavReturnBtnHidden(true)
                //登录按钮、号码栏、slogan的纵向偏移
                .setLogBtnOffsetY(200)
                .setNumFieldOffsetY(100)
                .setSloganOffsetY(150).apply {
                    // The header is a vertical LinearLayout with the title above the subtitle,
                    // placed at the top centre of the auth page's RelativeLayout.
                    val rootParent = LinearLayout(mContext!!)
                    val relParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    // LayoutParams margins are in pixels, so the header starts 20 px below the top
                    // whatever the screen density.
                    relParams.setMargins(0, 20, 0, 0)
                    relParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    relParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    relParams.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    rootParent.layoutParams = relParams
                    rootParent.orientation = LinearLayout.VERTICAL
                    rootParent.gravity = Gravity.CENTER_HORIZONTAL

                    val lparam1 = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    val tvTitle = TextView(mContext!!)
                    tvTitle.textSize = (20f)
                    tvTitle.setTextColor(ResourceUtil.getColor(R.color.textPrimary))
                    tvTitle.text = title ?: "一键登录"
                    rootParent.addView(tvTitle, lparam1)

                    val lparam2 = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // This sets a 30 px top margin on lparam2, so the gap lands above the
                    // subtitle.
                    lparam2.setMargins(0, 30, 0, 0)
                    val tvSub = TextView(mContext!!)
                    tvSub.textSize = (16f)
                    tvSub.setTextColor(ResourceUtil.getColor(R.color.textHint))
                    tvSub.text = subTitle ?: ""
                    rootParent.addView(tvSub, lparam2)
                    // The header is registered with PortraitDialogClickCallback, so taps on it
                    // have no effect.
                    addCustomView(rootParent, false, PortraitDialogClickCallback)

                }
        }

        // Both branches change the same builder, so the shared logo, button and privacy settings
        // apply to either layout.
        return builder.build()
    }


    /**
     * 验证绑定手机号
     */
    private fun showVerifyPhone(
        title: String? = null,
        subTitle: String? = null,
        btnTxt: String? = null,
        markWords: String? = null,
        footMark: String? = null,
        mobile: String? = null
    ) {
        // hasDialog is shared with showBindPhone, so at most one of the two dialogs is open at
        // once. It is cleared by the close and confirm buttons and by cancelling the dialog.
        if (hasDialog) {
            return
        }
        hasDialog = true
        // Unlike showBindPhone, this dialog can be dismissed by an outside touch, which is why a
        // cancel listener resets hasDialog.
        val dialog = SimpleDialogUtil.create(
            mContext!!, layoutRes = R.layout.dialog_bind_phone,
            canceledOnTouchOutside = true
        )
        dialog?.setOnCancelListener { hasDialog = false }
        val etPhone = dialog?.getView(R.id.et_phone) as EditText?
        val tvTitle = dialog?.getView(com.app.miaoaiwanplus.R.id.tv_title) as TextView?
        val tvDesc = dialog?.getView(com.app.miaoaiwanplus.R.id.tv_desc) as TextView?
        val tvConfirm = dialog?.getView(com.app.miaoaiwanplus.R.id.tv_confirm) as TextView?
        val edCode = dialog?.getView(R.id.et_code) as EditText?
        val ivClear = dialog?.getView(R.id.iv_clear) as ImageView?
        val ivClose = dialog?.getView(com.app.miaoaiwanplus.R.id.iv_close) as ImageView?
        val countTv = dialog?.getView(R.id.count_code) as CountDownTextView?
        val tvMore = dialog?.getView(R.id.tv_desc_more) as TextView?
        tvTitle?.text = title ?: "验证手机号"
        tvDesc?.text = subTitle ?: ""
        tvConfirm?.text = btnTxt ?: "提交验证"
        ivClear?.isVisible = false
        // Removing the key listener makes the field read-only. It shows the number after
        // StringUtil.replaceByStar, while requests use the unaltered mobile.
        etPhone?.keyListener = null //不让编辑
        etPhone?.setText(StringUtil.replaceByStar(mobile ?: "", 3, 4))
        countTv?.text = markWords

        // Requests a code of type "2" for the server-given number without checking its length. It
        // then shows footMark and starts the countdown.
        countTv?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                if (etPhone != null) {
                    //获取验证码
                    mCplViewModel?.getPhoneCode(mobile ?: "", "2")

                    tvMore?.text = footMark
                    countTv.start()
                }
            }
        })
        ivClose?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                hasDialog = false
                dialog?.dismiss()
            }
        })

        // A blank code shows a toast and returns before dismissing, so the dialog and hasDialog
        // stay as they are.
        tvConfirm?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                if (etPhone != null) {
                    //确认绑定
                    val code = edCode?.text?.trim().toString()
                    if (code.isNullOrBlank()) {
                        showToast("请输入验证码!")
                        return
                    }
                    // The number and code are stored before the request, so getPhone and
                    // getVerifyCode return them while verifyPhoneByCode is running.
                    mPhone = mobile ?: ""
                    mVerifyCode = code
                    mCplViewModel?.verifyPhoneByCode(mobile ?: "", code)
                }
                hasDialog = false
                dialog?.dismiss()
            }
        })
        dialog?.show()
    }


    /**
     * 显示绑定手机号对话框
     */
    fun showBindPhone(
        title: String? = null,
        subTitle: String? = null,
        btnTxt: String? = null,
        markWords: String? = null,
        footMark: String? = null
    ) {
        // Uses the same guard as showVerifyPhone, so this dialog never opens on top of the verify
        // dialog.
        if (hasDialog) {
            return
        }
        hasDialog = true
        // Outside touches do not cancel this dialog. It closes through the close icon or a
        // completed confirm.
        val dialog = SimpleDialogUtil.create(
            mContext!!, layoutRes = R.layout.dialog_bind_phone,
            canceledOnTouchOutside = false
        )
        val etPhone = dialog?.getView(R.id.et_phone) as EditText?
        val tvTitle = dialog?.getView(com.app.miaoaiwanplus.R.id.tv_title) as TextView?
        val tvDesc = dialog?.getView(com.app.miaoaiwanplus.R.id.tv_desc) as TextView?
        val tvConfirm = dialog?.getView(com.app.miaoaiwanplus.R.id.tv_confirm) as TextView?
        val edCode = dialog?.getView(R.id.et_code) as EditText?
        val ivClear = dialog?.getView(R.id.iv_clear) as ImageView?
        val ivClose = dialog?.getView(com.app.miaoaiwanplus.R.id.iv_close) as ImageView?
        val countTv = dialog?.getView(R.id.count_code) as CountDownTextView?
        val tvMore = dialog?.getView(R.id.tv_desc_more) as TextView?
        if (title.isNullOrBlank()) {
            ivClose?.visible()
        } else {
            ivClose?.gone()
        }
        tvTitle?.text = title ?: "绑定手机号"
        tvDesc?.text = subTitle ?: "确保安全领奖，请先绑定手机号"
        tvConfirm?.text = btnTxt ?: "提交绑定"
        ivClear?.setOnClickListener {
            etPhone?.setText("")
        }
        etPhone?.let {
            // Each text change toggles the clear icon. INVISIBLE keeps its space, so the field
            // does not reflow.
            RxTextView.textChanges(it).subscribe { text ->
                ivClear?.visibility = if (text.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
            }
        }
        countTv?.text = markWords ?: "获取验证码"
        countTv?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                if (etPhone != null) {
                    val phone = etPhone.text.trim().toString()
                    // The check is only on the length after trimming the ends. For example, "
                    // 12345678901 " passes, but "123 4567 8901" (13 characters) is rejected.
                    if (phone.length == 11) {
                        //获取验证码
                        mCplViewModel?.getPhoneCode(phone, "1")
                        tvMore?.text = footMark
                        countTv.start()
                    } else {
                        showToast("请输入正确的手机号!")
                    }
                }
            }
        })
        ivClose?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                hasDialog = false
                dialog?.dismiss()
            }
        })
        tvConfirm?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                if (etPhone != null) {
                    val phone = etPhone.text.trim().toString()
                    val code = edCode?.text?.trim().toString()
                    // The phone check runs before the code check, so a bad number is reported even
                    // when the code is also empty.
                    if (phone.length != 11) {
                        showToast("请输入正确的手机号!")
                        return
                    }
                    if (code.isNullOrBlank()) {
                        showToast("请输入验证码!")
                        return
                    }
                    //确认绑定
                    mCplViewModel?.bindPhoneByCode(phone, code)
                }
                hasDialog = false
                dialog?.dismiss()
            }
        })
        dialog?.show()
    }


    /**
     * Does nothing unless the host is a BaseMvvmActivity. The same holds for showLoading below.
     */
    override fun showContent() {
        if (mContext is BaseMvvmActivity<*, *>) {
            (mContext as BaseMvvmActivity<*, *>).showContent()
        }
    }

    override fun showLoading(showContent: Boolean) {
        if (mContext is BaseMvvmActivity<*, *>) {
            (mContext as BaseMvvmActivity<*, *>).showLoading(showContent)
        }
    }

    override fun showEmpty() {

    }

    override fun showError() {

    }
}
