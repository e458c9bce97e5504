/*
 * Opens a link full-page in a web screen with no title bar. start puts the link in the intent, and
 * the base class's initContentData loads it into the `web` view.
 */
package com.app.miaoaiwan.common.activity

import android.content.Context
import android.content.Intent
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BasePhotoNoTitleWebViewActivity
import com.app.miaoaiwan.common.widget.LollipopFixedBridgeWebView

class CommonNoTitleWebviewActivity : BasePhotoNoTitleWebViewActivity() {

    companion object {

        private var EXTRA_LINK = "extra_link"

        fun start(context: Context, link: String) {
            val intent = Intent(context, CommonNoTitleWebviewActivity::class.java)
            intent.putExtra(EXTRA_LINK, link)
            context.startActivity(intent)
        }
    }

    /**
     * Falls back to an empty string when the extra is missing.
     */
    private val mUrl by lazy { intent.getStringExtra(EXTRA_LINK) ?: "" }

    override fun initContentData() {
        findViewById<LollipopFixedBridgeWebView>(R.id.web).loadUrl(mUrl)
    }

}
