/*
 * Lets the user pick a media server environment and three on/off settings (secret, proxy, log),
 * then saves them and restarts the app. Stored values are read through ConfigPref properties,
 * shown on the radio group and switches, and copied into tmp_ fields. The listeners change only
 * those copies, so nothing is stored until save. Save writes the copies back, clears UserPref, and
 * after 500 ms relaunches the launcher activity and kills the current process.
 */
package com.app.miaoaiwan.config

import android.content.Context
import android.content.Intent
import android.os.Handler

import cn.obsarix.common_config.util.ConfigPref
import cn.obsarix.common_config.util.UserPref

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpTitleActivity
import com.app.miaoaiwan.util.ActivityUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.showToast

import kotlinx.android.synthetic.main.activity_config.*

class ConfigActivity : BaseMvpTitleActivity() {

    override fun initContent() {
        setStatusBarStyle(false)
        // Each stored string maps to one radio button, the reverse of the mapping in rg_media's
        // listener. A value outside these four leaves no button checked.
        when (media_server_address) {
            "pre_prod" -> {
                media_pre_online.isChecked = true
            }
            "dev" -> {
                media_dev.isChecked = true
            }
            "pre" -> {
                media_pre.isChecked = true
            }
            "prod" -> {
                media_prod.isChecked = true
            }
        }
        switch_secret.isChecked = server_config_secret
        switch_proxy.isChecked = server_config_proxy
        switch_log.isChecked = server_config_log

    }


    // "dev" is the environment shown and saved when no value has been stored yet.
    private var media_server_address by ConfigPref(Constants.MEDIA_SERVER_ADDRESS,
            "dev")

    private var server_config_secret by ConfigPref(Constants.SERVER_CONFIG_SECRET, false)
    private var server_config_proxy by ConfigPref(Constants.SERVER_CONFIG_PROXY, true)
    private var server_config_log by ConfigPref(Constants.SERVER_CONFIG_LOG, true)

    // Property initializers run in declaration order, so these copies must stay below the
    // ConfigPref properties. They read the stored values once, when the activity is constructed.
    var tmp_media_server_address = media_server_address
    var tmp_server_config_secret = server_config_secret
    var tmp_server_config_proxy = server_config_proxy
    var tmp_server_config_log = server_config_log

    override fun initListener() {
        tv_server_save.setOnClickListener {
            media_server_address = tmp_media_server_address
            server_config_secret = tmp_server_config_secret
            server_config_proxy = tmp_server_config_proxy
            server_config_log = tmp_server_config_log
            // User preferences are wiped on every save, even if nothing was changed.
            UserPref.clear()
            showToast("正在重启")
            // Relaunch the app after a short delay so the new settings take effect
            Handler().postDelayed({ runOnUiThread {
                val currentActivity = ActivityUtil.getTopActivity()
                // With no top activity, the settings are already saved but the app neither
                // relaunches nor exits.
                if (currentActivity != null) {
                    val intent = mContext.packageManager.getLaunchIntentForPackage(mContext.packageName)
                    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    currentActivity.startActivity(intent)
                    // Killing the process after starting the new task means the next launch begins
                    // in a fresh process.
                    android.os.Process.killProcess(android.os.Process.myPid())
                }
            } }, 500)
        }
        // For example, checking media_pre_online stages "pre_prod", which initContent maps back to
        // the same button.
        rg_media.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.media_dev -> {
                    tmp_media_server_address = "dev"
                }
                R.id.media_pre -> {
                    tmp_media_server_address = "pre"
                }
                R.id.media_pre_online -> {
                    tmp_media_server_address = "pre_prod"
                }
                R.id.media_prod -> {
                    tmp_media_server_address = "prod"
                }
            }
        }
        switch_secret.setOnCheckedChangeListener { _, isChecked ->
            tmp_server_config_secret = isChecked
        }
        switch_proxy.setOnCheckedChangeListener { _, isChecked ->
            tmp_server_config_proxy = isChecked
        }
        switch_log.setOnCheckedChangeListener { _, isChecked ->
            tmp_server_config_log = isChecked
        }
    }

    override fun setContentViewResId(): Int {
        return R.layout.activity_config
    }

    override fun setTitleResId(): Int {
        return R.string.config_sever
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, ConfigActivity::class.java))
        }
    }
}
