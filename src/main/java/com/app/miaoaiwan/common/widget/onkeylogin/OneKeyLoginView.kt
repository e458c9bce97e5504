/*
 * Drives the phone-binding, phone-verification and Alipay-binding prompts for an activity or
 * fragment, starting from a numeric server code and an optional JSON message. judgeTypeVertify
 * parses the message and picks a branch; the one-key branch asks for READ_PHONE_STATE, configures
 * the JVerification auth page and sends the returned token to mBindPhonePresenter. When the SDK is
 * unavailable or returns an error, it falls back to a manual phone-and-SMS-code dialog. Presenter
 * results come back through the contract callbacks at the end, which toast and report to the
 * stored BindPhoneCallback or BindAlipayCallback. mContext, the callbacks and hasDialog are shared
 * mutable state, and release clears them when the host is destroyed.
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
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean
import cn.jiguang.verifysdk.api.VerifyListener
import cn.obsarix.common_config.mvp.BaseMvpActivity
import cn.obsarix.common_config.mvp.BaseMvpFragment
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.ResourceUtil
import cn.obsarix.common_config.util.StringUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import cn.obsarix.common_ui.widget.CountDownTextView
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseViewGroupView
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.helper.dialog.DialogClickListener
import com.app.miaoaiwan.common.helper.dialog.ElementBean
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.BindPhoneByCodeContract
import com.app.miaoaiwan.common.mvp.contract.BindPhoneContract
import com.app.miaoaiwan.common.mvp.contract.GetPhoneCodeContract
import com.app.miaoaiwan.common.mvp.contract.VerifyPhoneByCodeContract
import com.app.miaoaiwan.common.mvp.presenter.BindPhoneByCodePresenter
import com.app.miaoaiwan.common.mvp.presenter.BindPhonePresenter
import com.app.miaoaiwan.common.mvp.presenter.GetPhoneCodePresenter
import com.app.miaoaiwan.common.mvp.presenter.VerifyPhoneByCodePresenter
import com.app.miaoaiwan.sign.mvp.contract.BindAlipayContract
import com.app.miaoaiwan.sign.mvp.presenter.BindAlipayPresenter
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
 * A plain helper object, not an inflated view: it borrows the host's context for dialogs and
 * implements several presenter view contracts so presenter results land here.
 */
class OneKeyLoginView : BaseViewGroupView, LifecycleObserver,
    BindPhoneContract.IBindPhoneView,
    GetPhoneCodeContract.IGetPhoneCodeView, BindPhoneByCodeContract.IBindPhoneByCodeView, BindAlipayContract.IBindAlipayView,
    VerifyPhoneByCodeContract.IVerifyPhoneByCodeView {

    /**
     * Presenters are used through this object; the lateinit ones throw if read before they are
     * set.
     */
    @InjectPresenter
    private lateinit var mBindPhonePresenter: BindPhonePresenter
    @InjectPresenter
    private var mBindAlipayPresenter: BindAlipayPresenter? = null
    @InjectPresenter
    private lateinit var mGetPhoneCodePresenter: GetPhoneCodePresenter
    @InjectPresenter
    private lateinit var mBindPhoneByCodePresenter: BindPhoneByCodePresenter
    @InjectPresenter
    private lateinit var mVerifyPhoneByCodePresenter: VerifyPhoneByCodePresenter


    /**
     * Host context used for every dialog and for showLoading/showContent. It is null until
     * initData and again after release, so methods that use mContext!! must not be called outside
     * that window.
     */
    private var mContext: Context? = null
    /**
     * Reported to by bindPhoneSuc and bindPhoneByCodeSuc. It is overwritten by each
     * judgeTypeVertify 702 call and each toOneKeyBind call.
     */
    private var mBindPhoneCallback: BindPhoneCallback? = null
    private var mBindAlipayCallback: BindAlipayCallback? = null
    private var rxPermissions: RxPermissions? = null
    private var phoneToken: String = ""
    private var checkRet: Boolean? = false

    /**
     * Registers for the host's lifecycle so release runs on ON_DESTROY; RxPermissions is tied to
     * the same host for the later permission request.
     */
    constructor(activity: AppCompatActivity) {
        activity.lifecycle.addObserver(this)
        rxPermissions = RxPermissions(activity)
        initData(activity)
    }

    /**
     * fragment.context is null if the fragment is not attached yet; in that case initData returns
     * early, and mContext and the presenters stay unset.
     */
    constructor(fragment: Fragment) {
        fragment.lifecycle.addObserver(this)
        rxPermissions = RxPermissions(fragment)
        initData(fragment.context)
    }

    /**
     * Runs on the host's ON_DESTROY. After this, mContext is null and any later dialog call that
     * uses mContext!! throws.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun release() {
        unbindPresenter()
        mBindPhoneCallback = null
        rxPermissions = null
        mContext = null
    }

    private fun initData(context: Context?) {
        if (context == null) return
        this.mContext = context
        // bindPresenter runs only when a context is present, and only once per constructor call.
        bindPresenter()
    }

    /**
     * 系统验证提示
     */
    fun judgeTypeVertify(
        code: Int?, message: String?,
        bindPhoneCallback: BindPhoneCallback? = null,
        bindAlipayCallback: BindAlipayCallback? = null,
        verifyResultListener: VerifyResultListener? = null
    ) {
        //{"buttonName":"重新验证","markWords":"其他","title":"收发规范","subTitle":"需要您按照平台提交的格式演示提交规范录制视频步骤哦~","remark":""}

        var titleName = ""
        // All fields default to empty text, and mobileType defaults to "0", so a non-JSON message
        // still reaches the dispatch with empty labels.
        var subTitle = ""
        var buttonName = ""
        var markWords = ""
        var realName = ""
        var alipay = ""
        var footMark = ""
        var mobile = ""
        var mobileType = "0"
        // Only a message starting with "{" is parsed. The JSONObject constructor throws
        // JSONException on text that starts with a brace but isn't valid JSON.
        message?.takeIf { it.startsWith("{") }?.let {
            val obj = JSONObject(it)
            // optString returns an empty string for an absent key, so the elvis fallbacks here do
            // not change the result.
            titleName = obj.optString("title") ?: ""
            val remark = obj.optString("remark")
            val subtitle = obj.optString("subtitle")
            subTitle = obj.optString("subTitle") ?: ""
            markWords = obj.optString("markWords") ?: ""
            buttonName = obj.optString("buttonName") ?: ""
            realName = obj.optString("realName") ?: ""
            alipay = obj.optString("alipay") ?: ""
            footMark = obj.optString("footMark") ?: ""
            mobile = obj.optString("mobile") ?: ""
            // An absent mobileType becomes "" rather than "0", and the 702 branch treats that as
            // manual input.
            mobileType = obj.optString("mobileType") ?: ""
        }

        // Dispatches on the server code. A null or unlisted code does nothing.
        when (code) {
            707 -> {//验证手机号
                // Only the 707 branch uses mobile, and it is shown masked in a read-only field.
                showVerifyPhone(titleName, subTitle, buttonName, markWords, footMark, mobile)
            }
            706 -> {//绑定支付宝账号
                showToast("请先绑定支付宝账号")
                // The message's realName and alipay values prefill and lock the Alipay dialog
                // fields; blank values leave the fields editable.
                bindAlipayAccount(realName, alipay, buttonName, bindAlipayCallback)
            }
            704, 705, 701 -> {//后端返回报错
                // The raw message is shown as is, so a JSON message appears as JSON text.
                showToast(message)
            }
            703 -> {//验证提示
                // Shows a tip dialog labelled from the parsed fields. Only its confirm button
                // opens the VerifyDialog, passing the original message.
                SimpleDialogUtil.create(
                    mContext!!,
                    null, null, null, null, R.layout.dialog_vertify_tip
                )
                    ?.apply {
                        val tvTitle = getView<TextView>(R.id.tv_title)
                        val tvDesc = getView<TextView>(R.id.tv_desc)
                        val tvMark = getView<TextView>(R.id.tv_mark)
                        val tvConfirm = getView<TextView>(R.id.tv_confirm)
                        tvTitle?.text = titleName
                        tvDesc?.text = subTitle
                        tvMark?.text = markWords
                        tvConfirm?.text = buttonName
                        tvConfirm?.setOnSingleClickListener {
                            mContext?.let {
                                if (message != null) {
                                    // When JSON is followed by a newline and more text, only the
                                    // first object is passed on. For example, {"a":1}\nextra
                                    // splits into {"a":1 and extra, and the closing brace is
                                    // re-added to give {"a":1}.
                                    if (message.contains("}\n")) {
                                        val split = message.split("}\n")
                                        val str = split[0]
                                        VerifyDialog
                                            .newInstance("$str}", verifyResultListener)
                                            .show(mContext!!)
                                    } else {
                                        VerifyDialog
                                            .newInstance(message, verifyResultListener)
                                            .show(mContext!!)
                                    }
                                }
                                // The tip dialog closes only when mContext is still set; otherwise
                                // the click does nothing.
                                dismiss()
                            }
                        }
                        show()
                    }
            }
            702 -> {//绑定手机号,需要一键登录或者手动输入

                // Stored so the later bind result, whether one-key or manual, can be reported to
                // this caller.
                mBindPhoneCallback = bindPhoneCallback
                // "2" starts the one-key flow with that value as bindType. Any other value,
                // including an empty one, selects manual input. The 300 and 330 are the
                // half-screen dialog width and height.
                if (mobileType != "2") {//输入手机号
                    showBindPhone()
                } else {//一键登录
                    // The title comes from the message, so an absent title is "" and the
                    // isNullOrBlank test in toOneKeyBindInner switches to the full-screen page
                    // even though 300 and 330 are passed.
                    toOneKeyBindInner(
                        titleName, subTitle, buttonName,
                        markWords, footMark, 300, 330, bindType = mobileType
                    )
                }
            }
            708 -> {    //系统风险主动提示
                // Opens the VerifyDialog directly, without the 703 tip. It uses the same trimming
                // rule for trailing text after the first "}\n".
                mContext?.let {
                    if (message != null) {
                        if (message.contains("}\n")) {
                            val split = message.split("}\n")
                            val str = split[0]
                            VerifyDialog
                                .newInstance("$str}", verifyResultListener)
                                .show(mContext!!)
                        } else {
                            VerifyDialog
                                .newInstance(message, verifyResultListener)
                                .show(mContext!!)
                        }
                    }
                }
            }
            else -> {

            }
        }

    }


    /**
     * 一键绑定手机号
     */
    fun toOneKeyBind(
        bindPhoneCallback: BindPhoneCallback? = null, showDialog: Boolean = false, title: String? = null, subTitle: String? = null, btnTxt: String? = null
        , markWords: String? = null, footMark: String? = null, forFull: Boolean = false
    ) {
        // Set before any dialog or permission prompt, so the callback is kept even if the user
        // cancels.
        mBindPhoneCallback = bindPhoneCallback
        //先弹dialog提醒
        if (showDialog) {
            // With showDialog, the one-key flow starts only from the confirm button's listener. No
            // listener is given for the cancel element here.
            SimpleDialogUtil.show(
                mContext!!,
                ElementBean("请先绑定本机手机号码"), ElementBean("绑定本机手机号码后才能兑换微信红包，先去绑定吧~"), ElementBean("一键绑定", clickListener = object : DialogClickListener {
                    override fun operate(dialog: AlertDialog) {
                        // No dialog size is passed, so setUIConfig falls back to 300 by 330. A
                        // null title also forces the full-screen page, so with the default
                        // arguments this path is always full screen.
                        toOneKeyBindInner(title, subTitle, btnTxt, markWords, footMark, forFull = forFull, bindType = "2")
                    }
                }), ElementBean("取消")
            )
        } else {
            toOneKeyBindInner(title, subTitle, btnTxt, markWords, footMark, forFull = forFull, bindType = "2")
        }

    }

    private fun toOneKeyBindInner(
        title: String? = null, subTitle: String? = null, btnTxt: String? = null
        , markWords: String? = null, footMark: String? = null, dialogWith: Int? = null, dialogHeight: Int? = null
        , forFull: Boolean = false, bindType: String = "1"
    ) {
        //检查权限
        rxPermissions?.request(Manifest.permission.READ_PHONE_STATE)?.subscribe {
            if (it) {
                // Loading is shown before the type check, and only bindType "2" has a branch that
                // continues the flow.
                showLoading(true)
                when (bindType) {//绑定类型（1输入绑定，2一键绑定）
                    "2" -> {
                        // The full-screen page is used when forFull is set or when title is null
                        // or blank; otherwise the half-screen dialog is shown.
                        initJPushPhoneLogin(title, subTitle, btnTxt, markWords, footMark, dialogWith, dialogHeight, forFull || title.isNullOrBlank())
                    }
                }
            } else {
                showToast("权限不足，请在设置中打开")
            }
        }

    }


    /**
     * 初始化一键绑定手机号
     */
    private fun initJPushPhoneLogin(
        title: String? = null, subTitle: String? = null, btnTxt: String? = null
        , markWords: String? = null, footMark: String? = null, dialogWith: Int? = null, dialogHeight: Int? = null
        , forFull: Boolean = false
    ) {
        //极光登录
        if (!JVerificationInterface.checkVerifyEnable(mContext)) {
            showToast("[2016],msg = 当前网络环境不支持认证");
            logcom("" + String.format("initJPushPhoneLogin:[2016],msg = %s", "当前网络环境不支持认证"));
            if (mContext is Activity) {
                (mContext as Activity).runOnUiThread(object : Runnable {
                    override fun run() {
                        showContent()
                        showBindPhone(title, subTitle, btnTxt, markWords, footMark)
                    }

                })
            }
            // Returns before clearPreLoginCache and loginAuth, so the SDK page is never configured
            // on this path.
            return
        }
        //开始登录授权之前，先调用clearPreLoginCache
        JVerificationInterface.clearPreLoginCache()
        // Loading stays up until a result callback calls showContent.
        showLoading(true)
        // The UI config must be set before loginAuth so the auth page uses these labels and this
        // size.
        setUIConfig(title, subTitle, btnTxt, markWords, footMark, dialogWith, dialogHeight, forFull)
        // The result may arrive off the main thread, so the handling below is posted with
        // runOnUiThread. That handling happens only when mContext is an Activity.
        JVerificationInterface.loginAuth(mContext, true, object : VerifyListener {
            override fun onResult(code: Int, content: String, operator: String?, operatorReturn: JSONObject?) {
                logcom("" + String.format("loginAuth:[code=%s] operator=%s, operatorReturn=%s", code, operator, operatorReturn))
                if (mContext is Activity) {
                    (mContext as Activity).runOnUiThread(object : Runnable {
                        override fun run() {
                            showContent()
                            if (code == 6000) {
                                //获取loginToken成功，将loginToken传到服务器后调用统一接口进行校验
                                mBindPhonePresenter.bindPhone(content, "2")

                            } else if (code == 6002) {
                                //不做处理

                            } else {
                                //失败则弹输入手机号码框
                                if (mContext is Activity) {
                                    (mContext as Activity).runOnUiThread(object : Runnable {
                                        // Any code other than 6000 and 6002 falls back to the
                                        // manual dialog with the same labels.
                                        override fun run() {
                                            showContent()
                                            showBindPhone(title, subTitle, btnTxt, markWords, footMark)
                                        }
                                    })
                                }
                            }
                        }
                    })
                }
            }
        }, object : AuthPageEventListener() {
            // Auth page events are only logged.
            override fun onEvent(cmd: Int, msg: String) {
                logcom("" + String.format("[onEvent]. [%s]message=%s", cmd, msg));

            }
        })

    }


    /**
     * Bridges nullable sizes to getJPushDialogPortraitConfig. A null width or height becomes 300
     * or 330 independently, so (null, 400) gives 300 by 400.
     */
    private fun setUIConfig(
        title: String? = null, subTitle: String? = null, btnTxt: String? = null
        , markWords: String? = null, footMark: String? = null, dialogWith: Int? = null, dialogHeight: Int? = null
        , forFull: Boolean = false
    ) {
        //设置授权界面相关UI
        val config = getJPushDialogPortraitConfig(
            title, subTitle, btnTxt, markWords, footMark, dialogWith
                ?: 300, dialogHeight ?: 330, forFull
        )
        // The same config object is passed for both arguments.
        JVerificationInterface.setCustomUIWithConfig(config, config);
    }


    /**
     * 获取 PORTRAIT DIALOG 模式的配置
     */
    private fun getJPushDialogPortraitConfig(
        title: String? = null, subTitle: String? = null, btnTxt: String? = null
        , markWords: String? = null, footMark: String? = null, dialogWith: Int, dialogHeight: Int
        , forFull: Boolean = false
    ): JVerifyUIConfig {
        //自定义授权布局
        val builder = JVerifyUIConfig.Builder()


        // The shared part applies to both the full-screen and the half-screen page: logo size,
        // login button, privacy line, status bar and checkbox images.
        builder.setLogoHeight(65).setLogoWidth(65).setLogoImgPath(
            "ic_share_logo"
        ) // logo 图片资源
            .setLogBtnText(btnTxt ?: "本机号码一键登录").setLogBtnHeight(40).setLogBtnWidth(250).setLogBtnTextSize(16).setLogBtnImgPath(
                //登录按钮图片
                "rec_grdient_red_to_red22"
            ) // 登录按钮相关样式 与 图片
            .setAppPrivacyColor(
                ResourceUtil.getColor(R.color.textHint),
                ResourceUtil.getColor(R.color.textOrange)
            ) // 协议条款颜色
            .setPrivacyTextCenterGravity(true) // 条款文字居中
            .setPrivacyWithBookTitleMark(true) // 协议名称带书名号
            .setPrivacyText("点击" + (btnTxt?:"本机号码一键登录") + "表示您已阅读并同意", "") // 协议条款前后的文字
            .setPrivacyNameAndUrlBeanList(
                mutableListOf(
                    PrivacyBean("用户服务协议", UrlConstainer.h5Url + "miao_agreement.html", "、"),
                    PrivacyBean("用户隐私保护政策", UrlConstainer.h5Url + "miao_privacy.html", "")
                )
            ) // 协议条款相关内容（名称 和 链接）
            .setPrivacyMarginL(10)
            .setPrivacyMarginR(10) // 协议条款右边距
            .setStatusBarTransparent(false) // 状态是否透明
            .setStatusBarDarkMode(true) // 状态栏暗色模式
            .setNavTextColor(ResourceUtil.getColor(R.color.textPrimary)) //  导航栏标题颜色
            .setSloganTextSize(15)
            .setNumberSize(20) //  号码栏字体大小
            .setCheckedImgPath("ic_checked") // 选择按钮图片
            .setUncheckedImgPath("ic_unchecked") // 非选择按钮图片
            .setPrivacyState(true) // 直接是选中状态
            .setPrivacyCheckboxHidden(true) // 隐藏默认选择框


        // Full screen keeps the SDK navigation bar, titled with title or a default, and shows the
        // logo.
        if (forFull) {//全屏
            builder
                .setLogoHidden(false)    //显示logo
                .setNavTextSize(20)
                .setNavReturnImgPath("ic_back")
                .setNavColor(Color.TRANSPARENT)
                .setNavText(title ?: "一键登录")
        } else {//半屏
            builder
                .setDialogTheme(dialogWith, dialogHeight, 0, 0, false)// 设置授权页以弹窗的形式显示
                .setLogoHidden(true)    //隐藏logo
                .setNavReturnBtnHidden(true) // 隐藏导航栏返回按钮
                .setLogBtnOffsetY(200) // 登录按钮 Y 偏移量
                .setNumFieldOffsetY(100) // 手机号码栏 Y 偏移量
                .setSloganOffsetY(150)

                .addCustomView(LinearLayout(mContext).apply {
                    // -2 is WRAP_CONTENT. The header is pinned to the top centre of the auth page
                    // with a 20 top margin.
                    layoutParams = RelativeLayout.LayoutParams(-2, -2).apply { setMargins(0, 20, 0, 0); addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE); addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE); layoutDirection = RelativeLayout.LAYOUT_DIRECTION_LTR }
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER_HORIZONTAL
                    addView(
                        TextView(mContext).apply {
                            textSize = 20f
                            setTextColor(ResourceUtil.getColor(R.color.textPrimary))
                            // The half-screen header shows title, or a default when title is null;
                            // a blank title never reaches here because it selects full screen.
                            text = title ?: "一键登录"
                        }, LinearLayout.LayoutParams(-2, -2).apply { setMargins(0, 30, 0, 0) }
                    )
                    addView(
                        TextView(mContext).apply {
                            textSize = 16f
                            setTextColor(ResourceUtil.getColor(R.color.textHint))
                            text = subTitle ?: ""
                        }, LinearLayout.LayoutParams(-2, -2)
                    )
                }, false, object : JVerifyUIClickCallback {
                    // The header has a click callback that does nothing.
                    override fun onClicked(context: Context?, view: View?) {
                    }
                })

        }

        return builder.build()
    }


    /**
     * 是否已有手机号弹窗在显示
     */
    private var hasDialog: Boolean = false

    /**
     * 验证短信
     */
    private fun showVerifyPhone(
        title: String? = null, subTitle: String? = null, btnTxt: String? = null
        , markWords: String? = null, footMark: String? = null, mobile: String? = null
    ) {

        // A second request while a dialog is up is dropped, not queued.
        if (hasDialog) return
        hasDialog = true
        // Reuses the bind-phone layout for SMS verification. The number is fixed and only the code
        // is typed.
        val create = SimpleDialogUtil.create(
            mContext!!,
            null,
            null,
            null,
            null,
            R.layout.dialog_bind_phone,
            null,
            true
        )
        create?.setOnCancelListener { hasDialog = false }
        val etPhone = create?.getView<EditText>(R.id.et_phone)
        val tvTitle = create?.getView<TextView>(R.id.tv_title)
        val tvDesc = create?.getView<TextView>(R.id.tv_desc)
        val tvConfirm = create?.getView<TextView>(R.id.tv_confirm)
        val etCode = create?.getView<EditText>(R.id.et_code)
        val ivClear = create?.getView<ImageView>(R.id.iv_clear)
        val ivClose = create?.getView<ImageView>(R.id.iv_close)
        val countCode = create?.getView<CountDownTextView>(R.id.count_code)
        val tvDescMore = create?.getView<TextView>(R.id.tv_desc_more)
        tvTitle?.text = title ?: "验证手机号"
        tvDesc?.text = subTitle ?: ""
        tvConfirm?.text = btnTxt ?: "提交验证"
        ivClear?.isVisible = false
        // Removing the key listener makes the phone field read-only. It shows a masked form of
        // mobile, while the unmasked mobile is what is sent at the code request and the confirm
        // step.
        etPhone?.keyListener = null
        countCode?.text = markWords
        etPhone?.setText(StringUtil.replaceByStar(mobile ?: "", 3, 4))

        // The code is requested for the given mobile, not the masked text. The footMark text and
        // the countdown start right after the request is sent, without waiting for
        // getPhoneCodeSuc.
        countCode?.setOnSingleClickListener {
            etPhone?.let {
                mGetPhoneCodePresenter.getPhoneCode(mobile ?: "", "2")
                tvDescMore?.text = footMark
                countCode.start()
            }
        }
        ivClose?.setOnSingleClickListener {
            hasDialog = false
            create?.dismiss()
        }

        tvConfirm?.setOnSingleClickListener {
            etPhone?.let {
                val code = etCode?.text?.trim().toString()
                // A blank code keeps the dialog open because the return skips the dismiss below.
                if (code.isNullOrBlank()) {
                    showToast("请输入验证码!")
                    return@setOnSingleClickListener
                }
                // The confirm path dismisses at once. Success is reported only by the
                // verifyPhoneByCodeSuc toast, and no callback is notified.
                mVerifyPhoneByCodePresenter.verifyPhoneByCode(mobile ?: "", code)

            }
            hasDialog = false
            create?.dismiss()
        }
        create?.show()
    }


    /**
     * 自己输入手机号输验证码
     */

    internal fun showBindPhone(
        title: String? = null, subTitle: String? = null, btnTxt: String? = null
        , markWords: String? = null, footMark: String? = null
    ) {
        // Manual bind dialog, used directly by the 702 branch and as the fallback from the one-key
        // flow and bindPhoneFail.
        if (hasDialog) return
        hasDialog = true
        val create = SimpleDialogUtil.create(
            mContext!!,
            null,
            null,
            null,
            null,
            R.layout.dialog_bind_phone,
            null,
            false
        )
        val etPhone = create?.getView<EditText>(R.id.et_phone)
        val tvTitle = create?.getView<TextView>(R.id.tv_title)
        val tvDesc = create?.getView<TextView>(R.id.tv_desc)
        val tvConfirm = create?.getView<TextView>(R.id.tv_confirm)
        val etCode = create?.getView<EditText>(R.id.et_code)
        val ivClear = create?.getView<ImageView>(R.id.iv_clear)
        val ivClose = create?.getView<ImageView>(R.id.iv_close)
        val countCode = create?.getView<CountDownTextView>(R.id.count_code)
        val tvDescMore = create?.getView<TextView>(R.id.tv_desc_more)
        // The close button is shown only when title is null or blank.
        if (title.isNullOrBlank())
            ivClose?.visible()
        else ivClose?.gone()

        tvTitle?.text = title ?: "绑定手机号"
        tvDesc?.text = subTitle ?: "确保安全领奖，请先绑定手机号"
        tvConfirm?.text = btnTxt ?: "提交绑定"

        // Clearing the text also hides the clear icon through the text-change subscription below.
        ivClear?.setOnClickListener {
            etPhone?.let {
                it.setText("")
            }
        }
        etPhone?.let {
            RxTextView
                .textChanges(it)
                .subscribe {
                    // INVISIBLE rather than GONE keeps the icon's space, so the field does not
                    // shift as text is typed.
                    ivClear?.visibility = if (it.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
                }
        }
        countCode?.text = markWords ?: "获取验证码"
        countCode?.setOnSingleClickListener {
            etPhone?.let {
                val phone = it.text.trim().toString()
                // Only the length after trimming the ends is checked. "13800000000" passes, while
                // "138 0000 0000" has 13 characters and fails.
                if (phone.length != 11) showToast("请输入正确的手机号!") else {
                    mGetPhoneCodePresenter.getPhoneCode(phone, "1")
                    tvDescMore?.text=footMark
                    countCode.start()
                }
            }
        }

        ivClose?.setOnSingleClickListener {
            hasDialog = false
            create?.dismiss()
        }

        // Both checks return before the dismiss, so invalid input keeps the dialog open and
        // hasDialog set.
        tvConfirm?.setOnSingleClickListener {
            etPhone?.let {
                val phone = it.text.trim().toString()
                val code = etCode?.text?.trim().toString()
                if (phone.length != 11) {
                    showToast("请输入正确的手机号!")
                    return@setOnSingleClickListener
                }
                if (code.isNullOrBlank()) {
                    showToast("请输入验证码!")
                    return@setOnSingleClickListener
                }
                // The result comes back through bindPhoneByCodeSuc; the dialog closes without
                // waiting for it.
                mBindPhoneByCodePresenter.bindPhoneByCode(phone, code)
            }
            hasDialog = false
            create?.dismiss()
        }
        create?.show()
    }


    /**
     * Success of the one-key token bind.
     */
    override fun bindPhoneSuc() {
        showToast("手机号绑定成功!")
        // Only true is ever reported; no call on this object reports false.
        mBindPhoneCallback?.result(true)
    }

    override fun bindPhoneFail() {
        showToast("手机号绑定失败!")
        // A failed one-key bind falls back to the manual dialog with default labels, unless
        // another guarded dialog is already open.
        showBindPhone()
    }

    override fun getPhoneCodeSuc() {
        showToast("验证码发送成功!")
    }

    /**
     * Success of the manual bind.
     */
    override fun bindPhoneByCodeSuc() {
        showToast("手机号绑定成功！")
        mBindPhoneCallback?.result(true)
    }

    /**
     * Success of the Alipay bind.
     */
    override fun bindAlipaySuc() {
        showToast("绑定成功")
        mBindAlipayCallback?.result(true)
    }

    /**
     * Only a toast; no callback is told that the number was verified.
     */
    override fun verifyPhoneByCodeSuc() {
        showToast("手机号验证成功!")
    }


    /**
     * Forwards to the host only when mContext is a BaseMvpActivity or BaseMvpFragment; for any
     * other context, or after release, it does nothing.
     */
    override fun showContent() {
        if (mContext is BaseMvpActivity) {
            (mContext as BaseMvpActivity)?.showContent()
        } else if (mContext is BaseMvpFragment) {
            (mContext as BaseMvpFragment)?.showContent()
        }
    }

    /**
     * Forwards to the host under the same rule as showContent.
     */
    override fun showLoading(showContent: Boolean) {
        if (mContext is BaseMvpActivity) {
            (mContext as BaseMvpActivity)?.showLoading(showContent)
        } else if (mContext is BaseMvpFragment) {
            (mContext as BaseMvpFragment)?.showLoading(showContent)
        }
    }


    /**
     * Opens the Alipay dialog. The et_phone field holds the Alipay account and the et_code field
     * holds the real name; a non-blank value prefills its field and locks it.
     */
    fun bindAlipayAccount(
        realName: String, alipay: String, butttonName: String,
        bindAlipayCallback: BindAlipayCallback? = null
    ) {
        // Stored for bindAlipaySuc; it is replaced on every call.
        mBindAlipayCallback = bindAlipayCallback
        // Not guarded by hasDialog, so repeated 706 codes can stack Alipay dialogs.
        val create = SimpleDialogUtil.create(mContext!!, null, null, null, null, R.layout.dialog_bind_alipay, null, false)
        create?.apply {
            val etPhone = getView<EditText>(R.id.et_phone)
            val tvConfirm = getView<TextView>(R.id.tv_confirm)
            val etCode = getView<EditText>(R.id.et_code)
            val ivClear = getView<ImageView>(R.id.iv_clear)
            val ivClsoe = getView<ImageView>(R.id.iv_close)
            if (alipay.isBlank()) {
                etPhone?.isFocusable = true
            } else {
                etPhone?.setText(alipay)
                etPhone?.isFocusable = false
            }
            if (realName.isBlank()) {
                etCode?.isFocusable = true
            } else {
                etCode?.setText(realName)
                etCode?.isFocusable = false
            }
            // The real-name field ends up focusable only when realName is blank.
            etCode?.isFocusable = realName.isBlank()
            ivClear?.setOnClickListener {
                etPhone?.setText("")
            }
            ivClsoe?.setOnSingleClickListener {
                dismiss()
            }
            tvConfirm?.text = butttonName
            // Both values are trimmed before the checks. The account is checked first, so a blank
            // account and a blank name toast only about the account.
            tvConfirm?.setOnSingleClickListener {
                val phoneText = etPhone?.text.toString().trim()
                val codeText = etCode?.text.toString().trim()
                if (phoneText.isBlank()) {
                    showToast("请输入支付宝账号")
                } else if (codeText.isBlank()) {
                    showToast("请输入支付宝真实姓名")
                } else {
                    // The dialog closes before the request is sent, and the outcome arrives
                    // through bindAlipaySuc. A null presenter makes this a silent no-op.
                    dismiss()
                    mBindAlipayPresenter?.bindAlipay(phoneText, codeText)
                }
            }
            show()
        }

    }


}
