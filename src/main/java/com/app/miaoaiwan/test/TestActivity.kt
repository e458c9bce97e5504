/*
 * Shows a screen with one button that asks LoadAdView.getAdNew to fill the ll_banner container
 * from activity_test. The click goes through setOnSingleClickListener to onSingleClick, which
 * compares the clicked view with tv_btn before making the call.
 */
package com.app.miaoaiwan.test

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import cn.obsarix.common_config.helper.OnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.util.setOnSingleClickListener

import kotlinx.android.synthetic.main.activity_test.*

class TestActivity : AppCompatActivity(), OnSingleClickListener {

    // Created on the first button click and reused by later clicks, bound to this activity.
    private val mLoadAdView: LoadAdView by lazy { LoadAdView(this) }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TestActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_test)
        initListener()
    }

    private fun initListener() {
        tv_btn.setOnSingleClickListener(this)
    }

    override fun onSingleClick(v: View?) {
        when(v) {
            tv_btn -> {
                mLoadAdView.getAdNew(5.toString(), "3", "0", false,
                    null, ll_banner)
            }
        }
    }
}
