/*
 * Opens a web view screen on a link passed through the intent. start stores the link under
 * EXTRA_LINK, replacing null with an empty string, and initContentData loads it into the R.id.web
 * view.
 */
package com.app.miaoaiwan.test

import android.content.Context
import android.content.Intent

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BasePhotoNoTitleWebViewActivity
import com.app.miaoaiwan.common.widget.LollipopFixedBridgeWebView

class TestWebviewActivity : BasePhotoNoTitleWebViewActivity() {

    /**
     * Falls back to an empty string when the extra is missing.
     */
    private val mUrl: String by lazy { intent.getStringExtra(EXTRA_LINK) ?: "" }

    companion object {
        private var EXTRA_LINK = "extra_link"

        fun start(context: Context, link: String?) {
            val intent = Intent(context, TestWebviewActivity::class.java)
            intent.putExtra(EXTRA_LINK, link ?: "")
            context.startActivity(intent)
        }
    }

    override fun initContentData() {
        findViewById<LollipopFixedBridgeWebView>(R.id.web).loadUrl(mUrl)
    }

}
