/*
 * Runs the login screen. A tap on tv_wx_login is refused until the agreement box is checked.
 * Otherwise toLogin checks the device on the UI thread, keeps short clipboard text and sends the
 * WX auth request. The auth code comes back later as an AccountLoginEvent on the EventBus, which
 * is registered in initContent and unregistered in onDestroy. That handler passes the code, the
 * stored OAID and the clipboard text to the login presenter, whose success callback picks the next
 * screen from the invite flag. In the market channel, a privacy dialog must be accepted once or
 * the app exits.
 */
package com.app.miaoaiwan.common.activity

import android.Manifest
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.ClipboardUtil
import cn.obsarix.common_config.util.ConfigPref
import cn.obsarix.common_config.util.UserPref
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.LoginBean
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.event.AccountLoginEvent
import com.app.miaoaiwan.common.event.AccountMsgAuthEvent
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.LoginByCodeContract
import com.app.miaoaiwan.common.mvp.contract.WxMsgAuthContract
import com.app.miaoaiwan.common.mvp.presenter.LoginByCodePresenter
import com.app.miaoaiwan.common.mvp.presenter.WxMsgAuthPresenter
import com.app.miaoaiwan.common.third.AccountType
import com.app.miaoaiwan.common.third.ThirdAccountHelper
import com.app.miaoaiwan.my.activity.InputCodeActivity
import com.app.miaoaiwan.util.ActivityUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.DeviceInfoUtil
import com.app.miaoaiwan.util.DeviceResUtil
import com.app.miaoaiwan.util.copyToText
import com.app.miaoaiwan.util.showToast
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.commonsdk.UMConfigure

import kotlinx.android.synthetic.main.activity_login.*

import kotlin.concurrent.thread

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseMvpNoTitleActivity(), LoginByCodeContract.ILoginCodeView, OnSingleClickListener,
    WxMsgAuthContract.IWxMsgAuthView{


    /**
     * Nullable, so onMessageEvent skips the login call while it is unset, whereas the lateinit WX
     * presenter below would throw instead.
     */
    @InjectPresenter
    private var mLoginByCodePresenter:
            LoginByCodePresenter? = null

    @InjectPresenter
    private lateinit var mWxMsgAuthPresenter: WxMsgAuthPresenter

    /**
     * Mirrors the agreement checkbox, and WX login is refused while it is false.
     */
    private var isAgreeProtocol: Boolean = false

    /**
     * Time of the last back press, used for the two-second double-press exit.
     */
    private var exitTime: Long = 0

    /**
     * Backed by ConfigPref, so once the dialog is accepted this stays true on later launches and
     * the dialog is skipped.
     */
    private var hasShowPrivate by ConfigPref(Constants.PRIVATE_DIALOG, false)
    /**
     * These delegates store OAIDs in user preferences, and mOaid is the value sent along with the
     * login code.
     */
    private var mOaid by UserPref(Constants.DEVICE_OAID, "")
    private var mOaid2 by UserPref(Constants.DEVICE_OAID2, "")
    private var mOaid3 by UserPref(Constants.DEVICE_OAID3, "")
    private var loginCode = ""

    /**
     * Clipboard text read just before the auth request and sent with the login code.
     */
    var copyToText = "";

    override fun setContentView(): Int {
        return R.layout.activity_login
    }

    override fun initContent() {
        // Must be registered before any auth request so the AccountLoginEvent is delivered here.
        EventBus.getDefault().register(this)
        setStatusBarStyle(false)
        initListener()
        // A failing OAID lookup is caught and logged so that it cannot stop the screen from
        // starting.
        try {
            getDeviceOaid()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The dialog appears only for the market channel, and only until it has been accepted
        // once.
        if (!hasShowPrivate && Constants.CHANNEL_NUMBER == Constants.MARKET_NUMBER) {
            val dialog = SimpleDialogUtil.create(
                mContext, null, null, null,
                null, R.layout.dialog_private_info, null, false,
                false, 0, false, 0, 0
            )

            val viewById: TextView? = dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_private_protocol)
            val agreement: TextView? = dialog?.getView<TextView>(R.id.tv_user_protocol)
            val refuseTV: TextView? = dialog?.getView<TextView>(R.id.bt2)
            val sureTV:TextView? = dialog?.getView<TextView>(R.id.bt1)
            viewById?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    CommonTitleWebviewActivity.start(mContext, UrlConstainer.h5Url + "miao_privacy.html")
                }
            })

            agreement?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    CommonTitleWebviewActivity.start(mContext, UrlConstainer.h5Url + "miao_agreement.html")
                }
            })

            // Refusing the terms exits the whole app instead of just closing the dialog.
            refuseTV?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    ActivityUtil.appExit(mContext)
                }
            })

            sureTV?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    dialog?.dismiss()
                    // Saved so that later launches skip the dialog.
                    hasShowPrivate = true
                }
            })

            if (dialog != null) {
                dialog.show()
            }

        }
    }

    private fun initListener() {
        cb_agree_protocol.setOnCheckedChangeListener { buttonView, isChecked ->
            run {
                isAgreeProtocol = isChecked
            }
        }
        tv_wx_login.setOnSingleClickListener(this)
        tv_protocol.setOnSingleClickListener(this)
        tv_private_protocol.setOnSingleClickListener(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AccountLoginEvent) {
        // Kotlin's toString on a null code yields the text "null", which is still sent to the
        // presenter.
        loginCode = event.code.toString()
        // Sends whatever OAID the asynchronous lookup last stored, so it may still be the default
        // if the lookup has not finished.
        mLoginByCodePresenter?.loginByCode(loginCode, mOaid, copyToText)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AccountMsgAuthEvent) {
        // 微信订阅消息授权结果上报
        mWxMsgAuthPresenter.wxMsgAuth(event.openid, event.template_id, event.action, event.scene)
    }

    /**
     * `granted` is true only when all three permissions are granted. toLogin then runs on a
     * background thread, which is why toLogin posts its work to the UI thread.
     */
    private fun checkPermissions(type: Int) {
        val rxPermissions = RxPermissions(this)
        rxPermissions
            .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe { granted ->
                if (granted) {
                    thread {
                        try {
                            val uid = DeviceResUtil.getUUid()
                            val imei = DeviceResUtil.getImei()

                            toLogin(type)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                } else {
                    showToast("权限不足，请在设置中打开")
                }
            }
    }

     /**
      * Only type 2 does anything. Its work is posted to the UI thread because this may be called
      * from a background thread.
      */
     public fun toLogin(type: Int) {

        if (type == 2) {
            runOnUiThread(Runnable {
                run {
                    if (checkDevice()) {
                        copyToText = ClipboardUtil.copyToText(this)
                        // For example, 15 characters of clipboard text are dropped to empty, while
                        // 8 characters are kept.
                        if (copyToText.length > 10) {
                            copyToText = ""
                        }

                        // The result arrives asynchronously as an AccountLoginEvent, handled by
                        // onMessageEvent.
                        ThirdAccountHelper.sendAuthReq(AccountType.WX)

                    }

                }
            })
        }

    }

    private fun getDeviceOaid() {
        // Both lookups are asynchronous, and their results reach the preferences whenever the
        // callbacks fire.
        DeviceID.getOAID(this, object : IGetter {
            override fun onOAIDGetComplete(result: String) {
                mOaid = result
            }

            override fun onOAIDGetError(error: Exception) {

            }
        })

        // A null OAID from UMConfigure is stored as an empty string.
        UMConfigure.getOaid(this) { oaid -> mOaid2 = oaid ?: "" }
    }

    /**
     * Returns false with a toast at the first failed check. A missing SIM fails only outside the
     * market channel, while enabled USB debugging fails in every channel.
     */
    private fun checkDevice(): Boolean {
        if (!DeviceInfoUtil.checkSim(this)) {
            if (Constants.CHANNEL_NUMBER != Constants.MARKET_NUMBER) {
                showToast("请插入SIM卡！")
                return false;
            }
        }

        // Reads ADB_ENABLED with a default of 0, so a missing setting counts as disabled.
        if (Settings.Secure.getInt(contentResolver, Settings.Global.ADB_ENABLED, 0) > 0) {
            showToast("登录失败，您设备开启了【USB调试】请关闭后重试")
            return false;
        }
        return true;
    }

    override fun onSingleClick(v: View) {
        when (v) {
            tv_wx_login -> {
                if (!isAgreeProtocol) {
                    showToast("请先同意相关协议");
                    return;
                }
                toLogin(2)
            }
            tv_protocol -> {
                //用户协议
                CommonTitleWebviewActivity.start(mContext, UrlConstainer.h5Url + "miao_agreement.html")
            }
            tv_private_protocol -> {
                //隐私协议
                CommonTitleWebviewActivity.start(mContext, UrlConstainer.h5Url + "miao_privacy.html")
            }
        }
    }

    override fun onBackPressed() {
        // For example, a press at t=0 shows the tip, a press at 1500 ms exits, and a press at 2500
        // ms shows the tip again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToast(R.string.tip_exit)
            exitTime = System.currentTimeMillis()
        } else {
            ActivityUtil.appExit(mContext)
        }
    }

    /**
     * An invite of "0" opens MainActivity and "1" opens InputCodeActivity. Any other value, or
     * null data, leaves the user here after the success toast.
     */
    override fun loginByCodeSucess(data: LoginBean?) {
        showToast("登录成功")
        if (TextUtils.equals("0", data?.invite)) {
            finishAndStartActivity(MainActivity::class.java)
        } else if (TextUtils.equals("1", data?.invite)) {
            finishAndStartActivity(InputCodeActivity::class.java)
        }

    }

    override fun wxMsgAuthSuc() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initContent so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this)
    }

}
