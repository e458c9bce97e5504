/*
 * Shows a task-method screen with one confirm button, whose title and body text come from intent
 * extras written by start. Confirming always leaves through back(). When the screen was opened
 * with isDirect false, it first posts an OpenAppEvent on LiveEventBus so that subscribers can
 * react. start defaults isDirect to true, so a caller must pass false explicitly to get the event.
 */
package com.app.miaoaiwan.cpl.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.cpa.event.OpenAppEvent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Description: cpl任务玩法 activiy
 */
class CplMethodActivity : BaseMvpNoTitleActivity(), OnSingleClickListener {
    /**
     * Read lazily from the launching intent on first access, which happens in initContent; a
     * missing title or content extra yields null.
     */
    private val mTitle by lazy { intent.getStringExtra(EXTRA_TITLE) }
    private val mContent by lazy { intent.getStringExtra(EXTRA_CONTENT) }
    /**
     * Defaults to false when the extra is absent, unlike start, which always writes it and
     * defaults it to true.
     */
    private val mIsDirect by lazy { intent.getBooleanExtra(EXTRA_DIRECT, false) }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_CONTENT = "extra_content"
        private const val EXTRA_DIRECT = "extra_direct"
        fun start(context: Context, title: String?, content: String?, isDirect: Boolean = true) {
            val intent = Intent(context, CplMethodActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_CONTENT, content)
            intent.putExtra(EXTRA_DIRECT, isDirect)
            context.startActivity(intent)
        }
    }


    override fun initContent() {
        setStatusBarStyle(false)
        findViewById<TextView>(R.id.tv_cpl_method)?.text = mContent
        findViewById<TitleView>(R.id.titleView).setTitle(mTitle)

        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_confirm)?.setOnSingleClickListener(this)
    }

    override fun setContentView(): Int = R.layout.activity_cpl_method

    override fun onSingleClick(v: View?) {
        when (v) {
            // Matches the clicked view against the confirm button, found again by id; any other
            // view falls through with no action.
            findViewById<TextView>(R.id.tv_confirm) -> {
                //点击确定
                if (mIsDirect) {
                    back()
                } else {
                    LiveEventBus.get(OpenAppEvent::class.java).post(OpenAppEvent())
                    back()
                }
            }
        }
    }
}
