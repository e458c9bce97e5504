/*
 * Shows an invite-friends share dialog, filling it with the stored invite code, share title and
 * subtitle, and a QR code for the invite URL. A radio group switches between a poster panel and a
 * link panel. Tapping a share target then either renders the poster layout into a bitmap and
 * shares it as an image, or shares the invite link. Which one happens depends on the radio button
 * checked at tap time, and the copy-link target always copies the URL. The QR bitmap is cached in
 * Constants and reused across calls while it stays non-null.
 */
package com.app.miaoaiwan.util

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.util.ClipboardUtil
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.UserPref
import cn.obsarix.common_ui.adapter.OnItemClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.third.AccountShareType
import com.app.miaoaiwan.common.third.ThirdAccountHelper
import com.app.miaoaiwan.my.adapter.ShareAdapter
import com.app.miaoaiwan.my.bean.ShareBean
import com.king.zxing.util.CodeUtils

object ShareUtil {
    /**
     * Read and written through the UserPref delegate, so each access goes to the stored preference
     * value rather than a cached field.
     */
    private var mInviteCode: String by UserPref(Constants.INVITE_CODE, "")
    private var mSharaTitle: String by UserPref(Constants.PREF_SHARE_TITLE, "")
    private var mSharaSubtitle: String by UserPref(Constants.PREF_SHARE_SUBTITLE, "")

    /**
     * The order matters: the click handler below maps positions 0 to 3 to WeChat session, WeChat
     * circle, QQ and copy-link, so reordering this list changes which action each item runs.
     */
    private val shareData:List<ShareBean> by lazy {
        listOf(
            ShareBean(R.drawable.ic_share_wx, "微信好友"),
            ShareBean(R.drawable.ic_share_wx_circle, "朋友圈"),
            ShareBean(R.drawable.ic_share_qq, "QQ"),
            ShareBean(R.drawable.ic_share_link, "复制链接")
        )
    }


    fun showShareBoard(context: Context) {
        // The dialog can be null, so every view lookup and call below is null-safe.
        val dialog = SimpleDialogUtil.create(context, null, null, null, null, R.layout.dialog_share_board, null, false, true)
        val rvShare = dialog?.getView<RecyclerView?>(R.id.rv_list)
        val tvInviteCode = dialog?.getView<TextView?>(R.id.tv_invite_code)
        val tvCopy = dialog?.getView<TextView?>(R.id.tv_copy)
        val rgMenu = dialog?.getView<RadioGroup?>(R.id.rg_menu)
        val rbPoster = dialog?.getView<RadioButton?>(R.id.rb_poster)
        val rbLink = dialog?.getView<RadioButton?>(R.id.rb_link)
        val rlModulePoster = dialog?.getView<ViewGroup?>(R.id.rl_module_poster)
        val rlModuleLink = dialog?.getView<ViewGroup?>(R.id.rl_module_link)
        val llPoster = dialog?.getView<ViewGroup?>(R.id.ll_poster)
        val ivQrCode = dialog?.getView<ImageView?>(R.id.iv_qr_code)
        val tvShareTitle = dialog?.getView<TextView?>(R.id.tv_share_title)
        val tvShareSubtitle = dialog?.getView<TextView?>(R.id.tv_share_subtitle)
        // The link button is checked before the change listener is attached, so the listener never
        // fires for it and the panels are shown or hidden by hand.
        rbLink?.isChecked = true
        rlModulePoster?.gone()
        rlModuleLink?.visible()
        // The QR code is built only when no cached bitmap exists. A failure is swallowed and
        // leaves it null, so the next call retries and Glide gets a null bitmap this time.
        if (Constants.qrBitmap == null) {
            try {
                Constants.qrBitmap = CodeUtils.createQRCode(UrlConstainer.inviteFriend, 350, null)
            } catch (e: Exception) {
            }
        }
        GlideUtil.load(context, Constants.qrBitmap, ivQrCode)
        tvShareTitle?.text = mSharaTitle

        tvShareSubtitle?.text = mSharaSubtitle
        // This only toggles panel visibility. The share branches read rbPoster.isChecked
        // themselves when an item is tapped.
        rgMenu?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_poster -> {
                    rlModulePoster?.visible()
                    rlModuleLink?.gone()
                }

                R.id.rb_link -> {
                    rlModulePoster?.gone()
                    rlModuleLink?.visible()
                }

            }
        }

        tvCopy?.setOnClickListener {
            ClipboardUtil.copyToClipboard(context,mInviteCode)
        }
        tvInviteCode?.text = mInviteCode

        val shareAdapter = ShareAdapter(context, shareData)

        rvShare?.adapter = shareAdapter
        val link = UrlConstainer.inviteFriend
        //分享方式回调
        shareAdapter.setMItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                when (position) {
                    0 -> {
                        // The !! throws if the layout has no rb_poster view.
                        if (rbPoster!!.isChecked) {
                            ThirdAccountHelper.sharePic(context, AccountShareType.WX_SESSION, generatePoster(llPoster))
                        } else {
                            ThirdAccountHelper.sharePageLink(context, null, null, link, AccountShareType.WX_SESSION)
                        }
                    }

                    1 -> {
                        //分享到朋友圈
                        if (rbPoster!!.isChecked) {
                            ThirdAccountHelper.sharePic(context, AccountShareType.WX_CIRCLE, generatePoster(llPoster))
                        } else {
                            ThirdAccountHelper.sharePageLink(context, null, null, link, AccountShareType.WX_CIRCLE)
                        }
                    }

                    2 -> {
                        if (rbPoster!!.isChecked) {
                            val bitmap = generatePoster(llPoster)
                            // Only the QQ branch saves the poster to a file first, storing its
                            // path in Constants before sharing the same bitmap.
                            Constants.posterLocalPath = ImgUtils.saveImageToPath(context, bitmap, "poster")
                            ThirdAccountHelper.sharePic(context, AccountShareType.QQ, bitmap)
                        } else {
                            ThirdAccountHelper.sharePageLink(context, null, null, link, AccountShareType.QQ)
                        }
                    }

                    3 -> {
                        ClipboardUtil.copyToClipboard(context,link)
                    }

                }
                // Runs after every position, including any outside 0 to 3, so any tap closes the
                // dialog.
                dialog?.dismiss()
            }
        })

        dialog?.show()
    }

    /**
     * Returns null when the poster container is missing. Otherwise it captures the view as
     * currently laid out, including the title, subtitle and QR image set above.
     */
    private fun generatePoster(targetView: ViewGroup?): Bitmap? {
        if (targetView == null) return null
        return ImgUtils.loadBitmapFromView(targetView)
    }
}
