/*
 * Builds and shows a bottom share dialog where the user can share a poster picked from a carousel
 * or an invite link, or copy an invite code. showShareBoard looks up each view in the dialog and
 * fills the carousel through PosterAdapter. It also fills in the titles and invite code from user
 * preferences and wires the radio group to switch between the poster and link modules. When a
 * share item is tapped, the radio button checked at that moment decides whether a poster bitmap
 * from generatePoster or the invite URL is sent. Afterwards the adapter's view map is cleared and
 * the dialog closes.
 */
package com.app.miaoaiwan.util

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.util.ClipboardUtil
import cn.obsarix.common_config.util.UserPref
import cn.obsarix.common_ui.adapter.OnItemClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.adapter.PosterAdapter
import com.app.miaoaiwan.common.bean.PosterBean
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.third.AccountShareType
import com.app.miaoaiwan.common.third.ThirdAccountHelper
import com.app.miaoaiwan.my.adapter.ShareAdapter
import com.app.miaoaiwan.my.bean.ShareBean
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

object ShareUtilTest {

    /**邀请码 */
    var mInviteCode: String by UserPref(Constants.INVITE_CODE, "")
        /**
         * Read through UserPref under Constants.INVITE_CODE with an empty default; only this
         * object can assign it.
         */
        private set

    /**分享标题 */
    private var mSharaTitle: String by UserPref(Constants.PREF_SHARE_TITLE, "")

    /**分享子标题 */
    private var mSharaSubtitle: String by UserPref(Constants.PREF_SHARE_SUBTITLE, "")
    /**
     * Order matters: the click handler's positions 0 to 3 match these entries, from WeChat friend
     * through copy link.
     */
    private val shareData: List<ShareBean> by lazy {
        listOf(
                ShareBean(R.drawable.ic_share_wx, "微信好友"),
                ShareBean(R.drawable.ic_share_wx_circle, "朋友圈"),
                ShareBean(R.drawable.ic_share_qq, "QQ"),
                ShareBean(R.drawable.ic_share_link, "复制链接"))
    }

    /**
     * 显示分享面板
     *
     */
    fun showShareBoard(context: Context) {

        // The dialog may be null, and every lookup below is nullable, so each later step is
        // skipped rather than failing when a view is absent.
        var dialog = SimpleDialogUtil.create(context, layoutRes = R.layout.dialog_share_board, fromBottom = true)

        val rvList: RecyclerView? = dialog?.getView(R.id.rv_list)

        val tvInviteCode: TextView? = dialog?.getView(R.id.tv_invite_code)
        val tvCopy: TextView? = dialog?.getView(R.id.tv_copy)

        val rgMenu: RadioGroup? = dialog?.getView(R.id.rg_menu)
        val rbPoster: RadioButton? = dialog?.getView(R.id.rb_poster)
        val rbLink: RadioButton? = dialog?.getView(R.id.rb_link)

        val rlModulePoster: ViewGroup? = dialog?.getView(R.id.rl_module_poster)
        val rlModuleLink: ViewGroup? = dialog?.getView(R.id.rl_module_link)

        //生成海报
        val llPoster: ViewGroup? = dialog?.getView(R.id.ll_poster)
        val tvShareTitle: TextView? = dialog?.getView(R.id.tv_share_title)
        val tvShareSubtitle: TextView? = dialog?.getView(R.id.tv_share_subtitle)

        val banner: Banner<PosterBean, PosterAdapter>? = dialog?.getView(R.id.banner)
        val indicator: CircleIndicator? = dialog?.getView(R.id.indicator)

        //默认显示海报
        rbPoster?.isChecked = true
        // The poster module starts visible to match the pre-checked poster button; the listener
        // below only reacts to later changes.
        rlModulePoster?.visible()
        rlModuleLink?.gone()

        //分享数据
        val list = mutableListOf(
                PosterBean("我是海报1"),
                PosterBean("我是海报2"),
                PosterBean("我是海报3"))
        //设置轮播
        val adapter = PosterAdapter(list)
        banner?.setAdapter(adapter)
        banner?.setIndicator(indicator, false)
        // Indicator sizes are given in dp and converted to pixels through the dp extension before
        // being passed as ints.
        banner?.setIndicatorWidth(8f.dp.toInt(), 10f.dp.toInt())
        banner?.setBannerGalleryEffect(60, 10, 0.7f);

        //设置标题
        tvShareTitle?.text = mSharaTitle
        tvShareSubtitle?.text = mSharaSubtitle


        // Only the visibility of the two modules changes here; the share click handler reads
        // rbPoster.isChecked again when a share item is tapped.
        rgMenu?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_poster -> {
                    //显示海报
                    rlModulePoster?.visible()
                    rlModuleLink?.gone()
                }
                R.id.rb_link -> {
                    //显示分享链接
                    rlModulePoster?.gone()
                    rlModuleLink?.visible()
                }
            }
        }

        tvCopy?.setOnClickListener {
            ClipboardUtil.copyToClipboard(context, mInviteCode)
        }

        tvInviteCode?.text = mInviteCode

        //分享面板数据
        val shareAdapter = ShareAdapter(context, shareData)

        rvList?.adapter = shareAdapter

        val url = UrlConstainer.inviteFriend

        shareAdapter.mItemClickListener = OnItemClickListener {
            when (it) {
                0 -> {
                    // Checked at tap time, so the branch always follows the module the user last
                    // selected.
                    if (rbPoster?.isChecked!!) {
                        //分享海报
                        ThirdAccountHelper.sharePic(context, AccountShareType.WX_SESSION,
                                generatePoster(banner, adapter))
                    } else {
                        //分享链接
                        ThirdAccountHelper.sharePageLink(context,
                                url = url, qqShareType = AccountShareType.WX_SESSION)
                    }
                }
                1 -> {
                    if (rbPoster?.isChecked!!) {
                        ThirdAccountHelper.sharePic(context, AccountShareType.WX_CIRCLE,
                                generatePoster(banner, adapter))
                    } else {
                        ThirdAccountHelper.sharePageLink(context,
                                url = url, qqShareType = AccountShareType.WX_CIRCLE)

                    }
                }
                2 -> {
                    if (rbPoster?.isChecked!!) {
                        //生成海报
                        val generatePoster = generatePoster(banner, adapter)
                        // Only the QQ poster path also saves the bitmap locally and records its
                        // path in Constants.posterLocalPath before sharing.
                        Constants.posterLocalPath = ImgUtils.saveImageToPath(context, generatePoster, "poster")
                        ThirdAccountHelper.sharePic(context, AccountShareType.QQ, generatePoster)
                    } else {
                        ThirdAccountHelper.sharePageLink(context,
                                url = url, qqShareType = AccountShareType.QQ)
                    }
                }
                3 -> {
                    // Copies the invite URL, not the invite code, which tv_copy copies instead.
                    ClipboardUtil.copyToClipboard(context, url)

                }
            }
            //用完了清空
            adapter.hashMap.clear()
            // Runs after any of the four choices, so every share item tap closes the board.
            dialog?.dismiss()
        }

        dialog?.show()
    }

    /**
     * 生成海报
     * @param banner 海报模块
     *
     */
    fun generatePoster(banner: Banner<*, PosterAdapter>?,
                               posterAdapter: PosterAdapter): Bitmap? {

        // The current page index of the banner's inner ViewPager2; if the banner is missing it is
        // null.
        val currentItem = banner?.getViewPager2()?.currentItem

        // The map is keyed one below the pager position, so pager item 1 looks up key 0; a page
        // with no stored view yields a null bitmap.
        val posterView=posterAdapter.hashMap[currentItem!!-1]
        return posterView?.let { ImgUtils.loadBitmapFromView(it) }
    }
}
