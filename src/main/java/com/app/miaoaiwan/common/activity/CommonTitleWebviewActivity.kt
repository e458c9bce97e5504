/*
 * Opens a link in a web screen with a title bar. getScreenOrientation parses the link's query
 * string so the link itself can ask for full screen.
 */
package com.app.miaoaiwan.common.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BasePhotoTitleWebViewActivity
import com.app.miaoaiwan.common.widget.LollipopFixedBridgeWebView

class CommonTitleWebviewActivity : BasePhotoTitleWebViewActivity() {

    companion object {

        private var EXTRA_LINK = "extra_link"

        fun start(context: Context, link: String?) {
            val intent = Intent(context, CommonTitleWebviewActivity::class.java)
            // A null link is stored as "" so the activity always finds a string.
            intent.putExtra(EXTRA_LINK, link ?: "")
            context.startActivity(intent)
        }
    }

    private val mUrl by lazy { intent.getStringExtra(EXTRA_LINK) ?: "" }

    // 链接参数 fullscreen=true 时返回 false
    override fun getScreenOrientation(): Boolean {
        // Example: "x?a=1&fullscreen=true" is split at the first "?" into "a=1&fullscreen=true",
        // which gives the map {a=1, fullscreen=true}, so the method returns false.
        var result = true
        val paramMap = mutableMapOf<String, String>()
        if (!TextUtils.isEmpty(mUrl) && mUrl.contains("?")) {
            val baseUrlAndParams = mUrl.split("?", limit = 2)
            if (baseUrlAndParams.size > 1) {
                val params = baseUrlAndParams[1]
                if (!TextUtils.isEmpty(params)) {
                    val paramsGroup = params.split("&")
                    paramsGroup.forEach {
                        if (it.contains("=")) {
                            // "fullscreen=" gives an empty value and the result stays true.
                            // "fullscreen=true=x" still reads "true", since only the first two
                            // pieces are used. A repeated key keeps its last value.
                            val param = it.split("=")
                            if (param.size > 1) {
                                paramMap[param[0]] = param[1]
                            }
                        }
                    }
                }
            }
            // The values are not URL-decoded and the match is case-sensitive, so "TRUE" keeps the
            // result true.
            if (paramMap.containsKey("fullscreen") && TextUtils.equals("true", paramMap["fullscreen"])) {
                result = false
            }
        }
        return result
    }

    override fun initContentData() {
        findViewById<LollipopFixedBridgeWebView>(R.id.web).loadUrl(mUrl)
    }


}
