/*
 * Shows a three-page first-run guide pager and, on the market channel, a one-time privacy consent
 * dialog that leads into a permission request. initContent runs the consent check, then the
 * listeners, then the view setup. Two flags backed by ConfigPref persist across launches:
 * hasShowPrivate is set when the user accepts, and isFirstIn is cleared when the user leaves for
 * login. Accepting the dialog requests phone-state and storage permissions and then reads device
 * ids. Declining exits the app. The enter button appears only on the last guide page.
 */
package com.app.miaoaiwan.common.activity

import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.ConfigPref
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.adapter.GuidePageAdapter
import com.app.miaoaiwan.common.bean.GuideBean
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.util.ActivityUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.DeviceResUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : BaseMvpNoTitleActivity(), View.OnClickListener {
    // ConfigPref stores these under the Constants keys. Before the first write, isFirstIn reads
    // true and hasShowPrivate reads false.
    private var isFirstIn by ConfigPref(Constants.IS_FIRST_IN, true)
    private var hasShowPrivate by ConfigPref(Constants.PRIVATE_DIALOG, false)
    // The list order is the page order, and its size drives both the indicator count and the
    // last-page test.
    private var guideList = mutableListOf<GuideBean>(
        GuideBean("天天签到 秒提1元", "签到即可提现红包，微信秒到账！", R.drawable.ic_guide1),
        GuideBean("签到红包可变大", "99元签到红包变大领取，直接到账不套路！", R.drawable.ic_guide2),
        GuideBean("超多任务种类", "做任务、玩游戏、搜索一下都能让你赚大钱！", R.drawable.ic_guide3)
    )

    override fun setContentView() = R.layout.activity_guide


    override fun initContent() {
        checkPermissions()
        initListener()
        initView()
    }


    private val rxPermission by lazy {
        RxPermissions(this)
    }

    @SuppressLint("CheckResult")
    private fun checkPermissions() {
        // The dialog appears only while consent has not been recorded and only when the channel
        // equals the market number. Every other channel skips both the dialog and this permission
        // request.
        if (hasShowPrivate || Constants.CHANNEL_NUMBER != Constants.MARKET_NUMBER) return
        val dialog: AlertDialog? = SimpleDialogUtil.create(
            mContext,
            layoutRes = R.layout.dialog_private_info,
            canceledOnTouchOutside = false
        )
        // The casts are null-safe, so if the dialog cannot be created every view stays null and
        // nothing is shown.
        val mTvPrivate = dialog?.getView(R.id.tv_private_protocol) as TextView?
        val mTvUser = dialog?.getView(R.id.tv_user_protocol) as TextView?
        val mBt2 = dialog?.getView(R.id.bt2) as TextView?
        val mBt1 = dialog?.getView(R.id.bt1) as TextView?
        mTvPrivate?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                CommonTitleWebviewActivity.start(mContext, UrlConstainer.h5Url + "miao_privacy.html")
            }
        })
        mTvUser?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                CommonTitleWebviewActivity.start(
                    mContext,
                    UrlConstainer.h5Url + "miao_agreement.html"
                )
            }
        })
        mBt2?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                // Declining leaves hasShowPrivate false, so the dialog comes back on the next
                // launch.
                ActivityUtil.appExit(mContext)
            }
        })
        mBt1?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                dialog?.dismiss()
                // The flag is saved before the permission answer arrives, so the dialog will not
                // return even if every permission is denied.
                hasShowPrivate = true
                rxPermission.request(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                    .subscribe {
                        // Read the device ids off the main thread once permissions are answered
                        Thread {
                            // The subscriber ignores the granted result, so the ids are read
                            // whether or not the permissions were granted. Any failure is caught
                            // and only printed.
                            try {
                                DeviceResUtil.getUUid()
                                DeviceResUtil.getImei()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }.start()

                    }
            }
        })
        dialog?.show()
    }


    private fun initListener() {
        iv_toMain.setOnClickListener(this)
        vp_pages.setOnClickListener(this)
        vp_pages.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                ll_point.selectPosition(position)
                // With three pages, position 2 shows the button, and swiping back to position 1
                // hides it again.
                if (position == guideList.size - 1) {
                    iv_toMain.visibility = View.VISIBLE
                } else {
                    iv_toMain.visibility = View.GONE
                }
            }
        })
    }


    private fun initView() {
        // The button starts hidden because this callback is not fired for the first page, which is
        // position 0.
        iv_toMain.visibility = View.GONE
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The indicator count comes from the same list the adapter pages through, so dots and
        // pages stay equal.
        ll_point.initIndicators(guideList.size)
        vp_pages.adapter = GuidePageAdapter(mContext, guideList)
    }


    override fun onClick(v: View?) {
        when (v) {
            iv_toMain -> {
                // isFirstIn is persisted as false before the switch to LoginActivity.
                isFirstIn = false
                finishAndStartActivity(LoginActivity::class.java)
            }
        }
    }


}
