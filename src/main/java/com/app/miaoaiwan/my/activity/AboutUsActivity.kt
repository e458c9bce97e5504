/*
 * About-us screen that shows the business WeChat id from Constants.serverInfo and opens the
 * agreement and privacy pages in CommonTitleWebviewActivity. The three single-click rows share
 * onSingleClick, which dispatches by comparing the clicked view with findViewById results. The
 * WeChat id line uses a plain click listener instead, which counts taps to open ConfigActivity.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.ClipboardUtil
import cn.obsarix.common_config.util.SystemAppUtil
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.config.ConfigActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonTitleWebviewActivity
import com.app.miaoaiwan.common.config.BaseMvpTitleActivity
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.util.Constants

//关于我们
class AboutUsActivity : BaseMvpTitleActivity(), OnSingleClickListener {


    companion object {
        /**
         * Launch helper, so callers need no Intent wiring.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }


    override fun setTitleResId(): Int {
        return R.string.about_us
    }


    override fun setContentViewResId(): Int {
        return R.layout.activity_about_us
    }

    override fun initContent() {
        setStatusBarStyle(false)
        // The id is read once at init, so later changes to serverInfo are not shown until the
        // screen is rebuilt.
        findViewById<TextView>(R.id.tv_wx_num).text =
            "商务合作微信：" + Constants.serverInfo.shangwuWechat
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_protocol)
            .setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_private_protocol)
            .setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_wx_add)
            .setOnSingleClickListener(this)
        //统计连续五次点击的起止时间
        var number = 0
        // number, startTime and endTime are locals captured by the listener, so the tap count
        // lives with that listener and starts over whenever initListener runs again.
        var startTime = 0L
        var endTime = 0L
        findViewById<TextView>(R.id.tv_wx_num).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // The time window starts at the first tap of each batch. For example, taps at 0,
                // 500, 1000, 1500 and 2800 ms give 2800 < 3000, which opens ConfigActivity. A
                // fifth tap at 3200 ms only resets the count.
                if (number == 0) {
                    startTime = System.currentTimeMillis()
                }
                number++
                if (number >= 5) {
                    endTime = System.currentTimeMillis()
                    // The count resets after every fifth tap whatever the timing, so a slow batch
                    // is dropped rather than sliding forward.
                    number = 0
                    // 五次点击在3秒内：打开服务器环境配置（开发者）
                    if (endTime - startTime < 3000) ConfigActivity.start(getMContext())
                }
            }
        })
    }

    override fun onSingleClick(view: View) {

        when (view) {
            findViewById<TextView>(R.id.tv_protocol) -> {
                // Page URLs are built by appending a file name to UrlConstainer.h5Url.
                CommonTitleWebviewActivity.start(
                    getMContext(), UrlConstainer.h5Url + "miao_agreement.html"
                )
            }

            findViewById<TextView>(R.id.tv_private_protocol) -> {
                CommonTitleWebviewActivity.start(
                    getMContext(), UrlConstainer.h5Url + "miao_privacy.html"
                )
            }

            findViewById<TextView>(R.id.tv_wx_add) -> {
                ClipboardUtil.copyToClipboard(
                    getMContext(), Constants.serverInfo.shangwuWechat, "微信号已复制到粘贴板"
                )
                // The copy happens before this launch attempt, so the id stays on the clipboard
                // even if opening WeChat throws. Any such exception is ignored.
                try {
                    SystemAppUtil.openWxApp(getMContext())
                } catch (e: Exception) {
                }
            }
        }

    }

}
