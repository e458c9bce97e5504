/*
 * Builds a promotion poster screen that shows the invite code passed to start and a QR code for
 * the invite-friend URL, then captures the ll_poster layout as one bitmap. After layout, a
 * background thread saves that bitmap to a file and stores the path in Constants.posterLocalPath.
 * The share and save buttons reuse the same bitmap, so every target gets the identical image.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.third.AccountShareType
import com.app.miaoaiwan.common.third.ThirdAccountHelper
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ImgUtils
import com.king.zxing.util.CodeUtils
import kotlin.concurrent.thread

/**
 * @Description 推广海报
 */
class PosterActivity : BaseMvpNoTitleActivity(), OnSingleClickListener {

    /**
     * Created once, on first access, by drawing ll_poster into a bitmap. Because lazy is
     * synchronized by default, the background save and a click cannot build two copies, and
     * whatever the layout shows at that moment is what all later shares use.
     */
    private val mPoster: Bitmap by lazy {
        ImgUtils.loadBitmapFromView(findViewById<LinearLayout>(R.id.ll_poster))
    }

    private val mExtraInviteCode by lazy {
        intent.getStringExtra(EXTRA_INVITE_CODE)
    }

    companion object {
        // 跳转界面
        fun start(context: Context, inviteCode: String) {
            val intent = Intent(context, PosterActivity::class.java)
            intent.putExtra(EXTRA_INVITE_CODE, inviteCode)
            context.startActivity(intent)
        }

        /**
         * Key shared by start and mExtraInviteCode to carry the invite code.
         */
        private var EXTRA_INVITE_CODE = "extra_invite_code"
    }


    override fun setContentView(): Int {
        return R.layout.activity_poster
    }

    override fun initContent() {
        initListener()
        findViewById<TextView>(R.id.tv_invite_code).text = "我的邀请码：$mExtraInviteCode"

        try {
            // Any failure while encoding or loading the QR code is swallowed, leaving iv_qr_code
            // empty while the rest of the screen still works.
            val codeBmp = CodeUtils.createQRCode(UrlConstainer.inviteFriend, 350, null)
            GlideUtil.load(mContext, codeBmp, findViewById<ImageView>(R.id.iv_qr_code))
        } catch (e: Exception) {
        }

        // 延迟处理截屏
        findViewById<LinearLayout>(R.id.ll_poster).post {
            // post runs after the view has been laid out, so the capture has real dimensions; the
            // file write then happens off the main thread.
            thread {
                val posterPath = ImgUtils.saveImageToPath(mContext, mPoster, "poster")
                Constants.posterLocalPath = posterPath
            }
        }
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_share_wx).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_share_wx_circle).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_share_qq).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_save_gallery).setOnSingleClickListener(this)
    }
    // 分享
    override fun onSingleClick(v: View) {
        // Each button is matched by looking its view up again; a view matching none of the four
        // does nothing.
        if (v == findViewById<TextView>(R.id.tv_share_wx)) {
            // 微信
            ThirdAccountHelper.sharePic(mContext, AccountShareType.WX_SESSION, mPoster)
        } else if (v == findViewById<TextView>(R.id.tv_share_wx_circle)) {
            // 朋友圈
            ThirdAccountHelper.sharePic(mContext, AccountShareType.WX_CIRCLE, mPoster)
        } else if (v == findViewById<TextView>(R.id.tv_share_qq)) {
            // QQ
            ThirdAccountHelper.sharePic(mContext, AccountShareType.QQ, mPoster)
        } else if (v == findViewById<TextView>(R.id.tv_save_gallery)) {
            // 保存相册
            ImgUtils.saveImageToGallery(mContext, mPoster)
        }
    }
}
