/*
 * Opens a link in a WebView after swapping the WebView's cookies for those held in the shared
 * OkHttp cookie cache that match that link. start() puts the link into the intent, and mUrl reads
 * it back lazily, falling back to an empty string. initContentData turns on remote debugging only
 * for debuggable builds and clears CookieManager. It then copies the matching cookies over as
 * name=value pairs, logs the counts and finally loads the URL.
 */
package com.app.miaoaiwan.common.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.webkit.CookieManager
import android.webkit.WebView
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BasePhotoTitleWebViewActivity
import com.app.miaoaiwan.common.widget.LollipopFixedBridgeWebView
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.logcom
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.HttpUrl

class CookieWebviewActivity : BasePhotoTitleWebViewActivity() {

    /**
     * When mUrl is empty, HttpUrl.parse returns null, so no cookies are copied and the WebView
     * loads an empty URL.
     */
    private val mUrl: String by lazy {
        intent.getStringExtra(EXTRA_LINK) ?: ""
    }

    companion object {
        private var EXTRA_LINK = "extra_link"
        fun start(context: Context, link: String?) {
            val intent = Intent(context, CookieWebviewActivity::class.java)
            intent.putExtra(EXTRA_LINK,link?: "")
            context.startActivity(intent)
        }
    }

    override fun initContentData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The flag test is nonzero only when the app is built with FLAG_DEBUGGABLE, so release
            // builds keep debugging off.
            WebView.setWebContentsDebuggingEnabled(
                applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            )
        }
        SharedPrefsCookiePersistor(this).loadAll().run {
            target@ if (true) {
                val result = CookieManager.getInstance()
                // Clearing first means cookies from pages opened earlier cannot mix with the ones
                // copied below.
                result.removeAllCookie()

                // Copy the cookies of the shared cookie cache that belong to the target url into the WebView
                val cookieCache: SetCookieCache? = Constants.cookieCache
                val targetUrl: HttpUrl? = HttpUrl.parse(mUrl)
                if (targetUrl != null) {
                    cookieCache?.forEach {
                        // OkHttp's matches checks the cookie's domain and path against the URL,
                        // and it refuses secure cookies for plain http.
                        if (it.matches(targetUrl)) {
                            // Only the name and value are passed, so CookieManager scopes each
                            // cookie to mUrl and drops the cache's expiry and path attributes.
                            result.setCookie(mUrl, it.name() + "=" + it.value())
                        }
                    }
                }

                // Here size is the number of cookies loaded from the SharedPreferences persistor,
                // which is the receiver of run.
                logcom("cookiejar:size:$size->${result.getCookie(mUrl)} ")
                logcom("cookieCache:size:${Constants.cookieCache?.count()}->${Constants.cookieCache} ")
            }
        }
        // Loading comes last so that the first request already carries the copied cookies.
        findViewById<LollipopFixedBridgeWebView>(R.id.web)
            .loadUrl(mUrl)

    }

}
