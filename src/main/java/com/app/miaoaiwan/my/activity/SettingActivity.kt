/*
 * Settings screen that turns taps on its rows into navigation, a version check, a recommendation
 * toggle, package and cache clearing, and logout. initContent fills the version and cache labels,
 * shows or hides the account-safety row by channel, restores the switch from its saved flag, and
 * registers this activity as the single-click listener for the rows. onSingleClick then picks the
 * action by view identity. Version-check and logout requests go through the two injected
 * presenters, whose results come back through checkVersionSucess, checkVersionFail and logoutSuc.
 * The start helper passes an income string that the logout dialog shows.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import cn.obsarix.common_config.base.BaseApplication
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.CacheUtil
import cn.obsarix.common_config.util.ConfigPref
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.StringUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.VersionBean
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.ApkUpdateHelper
import com.app.miaoaiwan.common.helper.UserManageHelper
import com.app.miaoaiwan.common.helper.dialog.DialogClickListener
import com.app.miaoaiwan.common.helper.dialog.ElementBean
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.CheckVersionContract
import com.app.miaoaiwan.common.mvp.contract.LogoutContract
import com.app.miaoaiwan.common.mvp.presenter.CheckVersionPresenter
import com.app.miaoaiwan.common.mvp.presenter.LogoutPresenter
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.util.ApkFileUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.compare1
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.visible

import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseMvpNoTitleActivity(),OnSingleClickListener,CheckVersionContract.ICheckVersionView,LogoutContract.ILogoutView{

    // Personalized recommendation switch, persisted in preferences
    private var status: Boolean by ConfigPref(Constants.COMMEND_STATUS, true)

    // Injected by annotation; its result comes back through checkVersionSucess or
    // checkVersionFail.
    @InjectPresenter
    private lateinit var mCheckVersionPresenter: CheckVersionPresenter

    // Injected by annotation; a successful logout comes back through logoutSuc.
    @InjectPresenter
    private lateinit var mLogoutPresenter: LogoutPresenter

    // Read lazily on first use, the logout dialog. If the activity was started without this extra,
    // the value is null and the message shows it as "null".
    private val mExtraImcome: String? by lazy {
        intent.getStringExtra(EXTRA_INCOME)
    }

    companion object {
        /**
         * Launch with an income string, which is stored under EXTRA_INCOME for mExtraImcome to
         * read.
         */
        fun start(context: Context,income:String){
           val intent=Intent(context,SettingActivity::class.java)
            intent.putExtra(EXTRA_INCOME, income)
            context.startActivity(intent)
        }

        /**
         * Key shared by start and mExtraImcome, so both must use the same value.
         */
        private var EXTRA_INCOME="extra_income"
    }


    override fun setContentView(): Int {
        return R.layout.activity_setting
    }


    // Compares the view by reference against the layout's synthetic views. Only views registered
    // in initListener reach this method.
    override fun onSingleClick(v: View) {
        if (v === rl_about_us) {
            AboutUsActivity.start(mContext)
        } else if (v === rl_safe) {
            AccountSafeActivity.start(mContext)
        }else if (v === rl_info) {
            PersonInfoActivity.start(mContext)
        } else if (v === rl_check_version) {
            mCheckVersionPresenter.checkVersion()
        }else if (v === rl_personal_commend || v === rl_personal_view) {
            // Turning recommendations on takes effect at once, while turning them off needs
            // confirmation. Both paths update the switch and the saved status together so they
            // stay in step.
            if (!sign_switch?.isChecked!!) {
                sign_switch?.isChecked = true
                status = true
            }else{
                SimpleDialogUtil.show(mContext,
                        ElementBean("关闭个性化内容推荐"),
                        ElementBean("关闭个性化内容推荐后，我们会基于内容热度等非个性化因素向你展示内容，你可能会看到你不感兴趣甚至不喜欢的内容，你的使用体验可能会受到影响。"),
                        ElementBean("保持现状"), ElementBean("确认关闭", clickListener = object : DialogClickListener {
                    override fun operate(dialog: AlertDialog) {
                        // Only the confirm button reaches this; "keep as is" leaves the switch and
                        // preference unchanged.
                        sign_switch?.isChecked = false
                        status = false

                    }
                }), R.layout.dialog_personal_comend)
            }

        } else if (v === tv_clear_package) {
            // Deletes stored packages at once, with no confirmation dialog.
            ApkFileUtil.delApks(ApkFileUtil.storePath)
            showToast("安装包已清除")
        } else if (v === rl_clear_cache) {
            // The size is computed again on each tap; "0K" means nothing to clear, so no dialog is
            // shown.
            if (TextUtils.equals("0K", CacheUtil.getTotalCacheSize(mContext))) {
                showToast("缓存已清空！")
                return
            }
            val bean= ElementBean("取消")
            SimpleDialogUtil.show(mContext, null,
                    ElementBean("确定要删除所有缓存？"),
                    bean,ElementBean(clickListener = object : DialogClickListener {
                override fun operate(dialog: AlertDialog) {
                    CacheUtil.clearAllCache(mContext)
                    showToast("缓存清空完成！")
                    // The label is set to the same "0K" text the check above compares against,
                    // instead of measuring the cache again.
                    tv_cache?.text = "0K"
                }
            }))
        } else if (v === tv_logout) {
            SimpleDialogUtil.show(mContext,
                    ElementBean("您确定要退出登录吗？"),
                    ElementBean("您已累计赚取${mExtraImcome}元，继续做任务赚钱吧！"),
                    ElementBean("继续赚钱"),
                    ElementBean(clickListener = object : DialogClickListener {
                        override fun operate(dialog: AlertDialog) {
                            // Logout runs only after confirmation; on success, logoutSuc triggers
                            // the re-login.
                            mLogoutPresenter.logout()
                        }
                    }))
        }
    }

    override fun initContent() {
        setStatusBarStyle(false)

        tv_version?.text = "v" + PackageUtil.getCurrentVersionName(mContext)
        tv_cache?.text = CacheUtil.getTotalCacheSize(mContext)
        initListener()
        // On the market channel the account-safety row is hidden, but it still has a click
        // listener.
        if (Constants.CHANNEL_NUMBER == Constants.MARKET_NUMBER) {
            rl_safe.gone()
        } else {
            rl_safe.visible()
        }
        // Restores the switch from the saved flag, which defaults to true when nothing is stored.
        sign_switch?.isChecked=status
    }

    private fun initListener() {
        rl_personal_view?.setOnSingleClickListener(this)
        rl_personal_commend?.setOnSingleClickListener(this)
        rl_check_version?.setOnSingleClickListener(this)
        tv_clear_package?.setOnSingleClickListener(this)
        rl_clear_cache?.setOnSingleClickListener(this)
        tv_logout?.setOnSingleClickListener(this)
        rl_info?.setOnSingleClickListener(this)
        rl_about_us?.setOnSingleClickListener(this)
        rl_safe?.setOnSingleClickListener(this)
        // The left title button goes back; the right one does nothing.
        titleView.setTitleListner(object : TitleView.OnTitleClickListener {
            override fun leftClick() {
                back()
            }

            override fun rightClick() {
            }
        })
    }

    override fun checkVersionSucess(data: VersionBean) {
        // If compare1 reports that the installed version name is up to date against
        // latestVersionStr, only a toast is shown. Otherwise ApkUpdateHelper takes over, and its
        // callback shows the same toast when it finds no new version.
        if (StringUtil.compare1(PackageUtil.getCurrentVersionName(BaseApplication.context), data.latestVersionStr)) {
            showToast("已经是最新版！")
        } else {
            ApkUpdateHelper().update(this, data, object : ApkUpdateHelper.UpdateEndEventListener {
                override fun operate(haveNewVersion: Boolean) {
                    if (!haveNewVersion) {
                        showToast("已经是最新版！")
                    }
                }
            })
        }


    }

    // The presenter's message is shown as given; the code is ignored.
    override fun checkVersionFail(code: Int?, message: String?) {
        showToast(message)
    }

    override fun logoutSuc() {
                    // Runs only after the logout presenter succeeds.
                    UserManageHelper.reLogin()
    }
}
