/*
 * Binds each Step of a task detail into a RecyclerView row, choosing the row layout through the
 * multi-type support and filling QR codes, copyable text, editable answers and uploaded pictures.
 * Task state (sub status, item type, app icon, package name) arrives from CpaDetailActivity
 * through mStepListener, which the init block registers. Most user actions are gated by
 * checkState, checkState2 or checkState3 against that state. Typed answers and upload results are
 * written back into the Step objects themselves, so whoever owns the list reads them from there.
 * Actions the adapter cannot finish alone go out through OperateListener, while forGuide and
 * canEdit detach or hide the interactive parts.
 */
package com.app.miaoaiwan.cpa.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.ClipboardUtil
import cn.obsarix.common_config.util.ConfigPref
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.SystemAppUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import cn.obsarix.common_ui.adapter.MultiTypeSupport
import cn.obsarix.common_ui.widget.preview.PreviewDialogFragment

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.helper.glide.ProgressInterceptor
import com.app.miaoaiwan.common.helper.glide.ProgressListener
import com.app.miaoaiwan.cpa.CpaDetailActivity
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ImgUtils
import com.app.miaoaiwan.util.copyToClipboard1
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.invisible
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.setOnSingleClickListener
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.startUp
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.disposables.Disposable

/**
 * forGuide defaults to false; when true, each branch of convert finishes by detaching the click
 * listeners it has just set, so the rows only display data.
 */
class CpaStepAdapter(context: Context, mDatas: List<CpaDetailBean.Step>, multiTypeSupport: MultiTypeSupport<CpaDetailBean.Step>, val forGuide: Boolean = false) :
    CommonRecyclerAdapter<CpaDetailBean.Step>(
        context, mDatas, multiTypeSupport
    ) {
    /**
     * Position of the row whose example tip may be shown; the tip appears only when this equals
     * the row's adapter position and mIsShowExampleTip is "1". The default of -1 keeps the tip
     * hidden until a caller assigns an index.
     */
    var showExampleIndex = -1
    /**
     * Reads and writes go through the ConfigPref delegate under Constants.IS_SHOW_EXAMPLE_TIP,
     * defaulting to "0". Tapping a visible tip sets it to "2", which hides the tip on every later
     * bind because only "1" shows it.
     */
    private var mIsShowExampleTip: String by ConfigPref(Constants.IS_SHOW_EXAMPLE_TIP, "0")

    /**
     * The four inner fields are filled by mStepListener.paramChange. With the defaults (status 0,
     * type ""), checkState2 fails with a toast and checkState fails because 0 < 3 and "" is none
     * of "1", "12" or "14".
     */
    var innerSubStatus = 0
    var innerItemType = ""
    var innerAppIcon: Any = ""
    var innerPackageName = ""
    /**
     * Receives the actions the adapter cannot perform itself; every call site uses ?. so a null
     * listener turns those taps into no-ops.
     */
    var mOperateListener: OperateListener? = null
    /**
     * When false, the save-picture button, the copy label and the upload frames are hidden, and
     * the copy and upload click listeners are cleared.
     */
    var canEdit: Boolean = true

    /**
     * One text-change subscription per EditText. Recycled holders reuse the same EditText, so each
     * rebind disposes the old subscription before creating a new one, and only the Step currently
     * bound receives typed text.
     */
    private val textSubs = HashMap<EditText, Disposable>()

    /**
     * Removing and disposing in one step leaves the map without stale entries; an EditText with no
     * subscription is simply ignored.
     */
    private fun unbindText(et: EditText) {
        textSubs.remove(et)?.dispose()
    }


    /**
     * Every row gets its step number and name; the rest depends on the row layout. Layout ids that
     * match no branch show only those two fields.
     */
    override fun convert(holder: CommonRecyclerAdapter.ViewHolder, item: CpaDetailBean.Step) {
        //步骤
        holder.getView<TextView>(R.id.tv_step_num)?.text = "${holder.adapterPosition + 1}"
        //名称
        holder.setText(R.id.tv_step_name, item.stepDesc.toString())
        // The exit control is wired in every layout; the ?. makes the lookup tolerate layouts
        // without iv_exit_extend.
        holder.getView<ImageView>(R.id.iv_exit_extend)?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                mOperateListener?.exitExtend()
            }
        })
        // The view type is compared with layout resource ids, so the multi-type support must
        // return layout ids for these branches to match. Several branches share one body for a
        // layout and its "1" variant.
        when(getItemViewType(holder.adapterPosition)){
            R.layout.cpa_task_code_pic,R.layout.cpa_task_code_pic1->{
                //二维码
                val ivCode = holder.getView<ImageView>(R.id.iv_code)
                val tvSavePic = holder.getView<TextView>(R.id.tv_save_pic)!!
                val tvWxOpen = holder.getView<TextView>(R.id.tv_wx_open)!!

                // The same default drawable serves as both placeholder and error image, so a
                // missing or failed QR image still fills the space.
                GlideUtil.load(mContext, item.stepData, ivCode, R.drawable.ic_default_pic, R.drawable.ic_default_pic)
                // adapterPosition is read inside the lambda at tap time, so the listener reports
                // the row's current position even after items move.
                ivCode.setOnClickListener {
                    mOperateListener?.showExtendDialog(holder.adapterPosition)
                }
                // The save button is hidden rather than disabled when editing is off; its listener
                // below stays attached but cannot be reached.
                tvSavePic.visibility = if(canEdit) View.VISIBLE else View.GONE
                // The saved bitmap is taken from what ivCode currently draws, so saving before the
                // Glide load finishes captures the placeholder.
                tvSavePic.setOnClickListener {
                    if(checkState2()){
                        ImgUtils.saveImageToGallery(mContext, ImgUtils.loadBitmapFromView(ivCode))
                    }
                }

                // Once signed up (checkState3), open types "0" and "3" first save the QR image and
                // then hand off to SystemAppUtil.startUp. Before signing up, item types "9", "10"
                // and "13" still open the source through performView; any other type only shows
                // the sign-up toast.
                tvWxOpen.setOnClickListener {
                    if(checkState3()){
                        when(item.openType){
                            "0","3"->ImgUtils.saveImageToGallery(mContext, ImgUtils.loadBitmapFromView(ivCode))
                        }
                        SystemAppUtil.startUp(item.openType, mContext, item.openSource)
                    }else{
                        when(innerItemType){
                            "9","10" ->{
                                mOperateListener?.performView(item.openSource)
                            }
                            "13" -> mOperateListener?.performView(item.openSource)
                            else -> showToast("请先报名试玩")
                        }
                    }
                }

                // These clears must stay after the listeners above are set, because guide mode
                // works by overriding them.
                if (forGuide) {
                    tvWxOpen.setOnClickListener(null)
                    tvSavePic.setOnClickListener(null)
                    ivCode.setOnClickListener(null)
                }
            }
            // Answer row: a read-only TextView or an editable EditText, both showing
            // item.userUpData.
            R.layout.cpa_task_content,R.layout.cpa_task_content1->{
                val etContent = holder.getView<EditText>(R.id.et_content)
                val tvContent = holder.getView<TextView>(R.id.tv_content)
                // Unbinding before any setText matters: otherwise the old subscription would copy
                // this row's text, or the empty string below, into the previous item's userUpData.
                unbindText(etContent)
                // Item types "1", "12" and "14" with sub status 0 or 1 show the answer read-only;
                // for example status 1 with type "12" takes this branch, while status 2 with the
                // same type gets the EditText.
                if (innerSubStatus <= 1 && (innerItemType=="1"  || innerItemType == "12" || innerItemType == "14")) {
                    etContent.setText("")
                    tvContent.text = item.userUpData
                    etContent.visibility = View.GONE
                    tvContent.visibility = View.VISIBLE
                }else{
                    etContent.setText(item.userUpData)
                    tvContent.text = ""
                    etContent.visibility = View.VISIBLE
                    tvContent.visibility = View.GONE
                    // Data types "3" and "4" both get a phone keypad; any other value, including
                    // null, gets plain text input.
                    if (item.dataType== "3"){
                        etContent.inputType = EditorInfo.TYPE_CLASS_PHONE
                    }else if(item.dataType== "4"){
                        etContent.inputType = EditorInfo.TYPE_CLASS_PHONE
                    }else{
                        etContent.inputType = EditorInfo.TYPE_CLASS_TEXT
                    }
                    if (!TextUtils.isEmpty(item.userUpData)) {
                        etContent.setText(item.userUpData)
                    }
                    // textChanges emits the current text on subscribe, so userUpData is rewritten
                    // immediately with what was just set, then on every edit.
                    textSubs[etContent] = RxTextView.textChanges(etContent)
                        .subscribe {
                            item.userUpData = it.toString()
                        }
                }
                // Tapping the read-only answer only shows the sign-up toast when sub status is
                // below 1; otherwise it does nothing.
                tvContent.setOnClickListener {
                    checkState2()
                }
                if (forGuide) {
                    tvContent.setOnClickListener(null)
                }
            }
            // Combines an example picture with a dismissible tip and the same answer field as the
            // content layouts.
            R.layout.cpa_task_pic_content->{
                val ivPic = holder.getView<ImageView>(R.id.iv_example_pic)
                val llExamplePicTip = holder.getView<ViewGroup>(R.id.ll_example_tip)
                logcom("mIsShowExampleTip:${mIsShowExampleTip}")
                // Both conditions are needed: only the row at showExampleIndex, and only while the
                // stored flag is "1", for example index 2 with flag "1" shows the tip on the third
                // row alone. Other rows use invisible rather than gone, so they keep the tip's
                // space.
                if(showExampleIndex == holder.adapterPosition&&mIsShowExampleTip == "1"){
                    llExamplePicTip?.visible()
                }else{
                    llExamplePicTip?.invisible()
                }
                // This layout's example image comes from extendData, not stepData.
                GlideUtil.load(mContext, item.extendData, ivPic, R.drawable.ic_default_pic, R.drawable.ic_default_pic)
                ivPic.setOnClickListener {
                    mOperateListener?.showExtendDialog(holder.adapterPosition)
                }

                // Dismissing stores "2", so the tip stays hidden on every later bind, not only
                // this row.
                llExamplePicTip.setOnClickListener {
                    llExamplePicTip?.invisible()
                    mIsShowExampleTip =  "2"
                }

                if (forGuide) {
                    ivPic.setOnClickListener(null)
                    llExamplePicTip.setOnClickListener(null)
                }
                //内容
                val etContent = holder.getView<EditText>(R.id.et_content)
                // As in the content branch, the old text subscription is dropped before the
                // EditText is reused.
                unbindText(etContent)
                val tvContent = holder.getView<TextView>(R.id.tv_content)
                if (innerSubStatus <= 1 && (innerItemType=="1"  || innerItemType == "12" || innerItemType == "14")) {
                    etContent.setText("")
                    tvContent.text = item.userUpData
                    etContent.visibility = View.GONE
                    tvContent.visibility = View.VISIBLE
                }else{
                    etContent.setText(item.userUpData)
                    tvContent.text = ""
                    etContent.visibility = View.VISIBLE
                    tvContent.visibility = View.GONE
                    if (item.dataType== "3"){
                        etContent.inputType = EditorInfo.TYPE_CLASS_PHONE
                    }else if(item.dataType== "4"){
                        etContent.inputType = EditorInfo.TYPE_CLASS_PHONE

                    }else{
                        etContent.inputType = EditorInfo.TYPE_CLASS_TEXT
                    }
                    if (!TextUtils.isEmpty(item.userUpData)) {
                        etContent.setText(item.userUpData)
                    }
                    textSubs[etContent] = RxTextView.textChanges(etContent)
                        .subscribe {
                            item.userUpData = it.toString()
                        }
                }
                tvContent.setOnClickListener {
                    checkState2()
                }

                if (forGuide) {
                    tvContent.setOnClickListener(null)
                }
            }
            // Like the content branch, but tapping rl_upload either shows the sign-up toast
            // (read-only case) or focuses the EditText and opens the keyboard.
            R.layout.cpa_task_pic_content1->{
                val ivPic = holder.getView<ImageView>(R.id.iv_example_pic)
                GlideUtil.load(mContext, item.extendData, ivPic, R.drawable.ic_default_pic, R.drawable.ic_default_pic)
                val etContent = holder.getView<EditText>(R.id.et_content)
                val tvContent = holder.getView<TextView>(R.id.tv_content)
                val rlUpload = holder.getView<ViewGroup>(R.id.rl_upload)
                unbindText(etContent)
                if (innerSubStatus <= 1 && (innerItemType=="1"  || innerItemType == "12"  || innerItemType == "14")) {
                    etContent.setText("")
                    tvContent.text = item.userUpData
                    etContent.visibility = View.GONE
                    tvContent.visibility = View.VISIBLE
                    rlUpload.setOnClickListener {
                        checkState2()
                    }
                } else {
                    etContent.setText(item.userUpData)
                    tvContent.text = ""
                    etContent.visibility = View.VISIBLE
                    tvContent.visibility = View.GONE
                    if (item.dataType == "3") {
                        etContent.inputType = EditorInfo.TYPE_CLASS_PHONE
                    } else if (item.dataType == "4") {
                        etContent.inputType = EditorInfo.TYPE_CLASS_PHONE
                    } else {
                        etContent.inputType = EditorInfo.TYPE_CLASS_TEXT
                    }
                    if (!TextUtils.isEmpty(item.userUpData)) {
                        etContent.setText(item.userUpData)
                    }
                    textSubs[etContent] = RxTextView.textChanges(etContent).subscribe {
                        item.userUpData = it.toString()
                    }
                    rlUpload.setOnClickListener {
                        // Focusability is switched on before requestFocus, since a view that is
                        // not focusable cannot take focus; showSoftInput is then asked to show the
                        // keyboard for that EditText.
                        etContent.setFocusable(true)
                        etContent.setFocusableInTouchMode(true)
                        etContent.requestFocus()
                        // Casting mContext to Activity throws if the adapter was built with a
                        // non-Activity context.
                        val inputManager: InputMethodManager =
                            (mContext as Activity).getSystemService(
                                Context.INPUT_METHOD_SERVICE
                            ) as InputMethodManager
                        inputManager.showSoftInput(
                            etContent,
                            0
                        )
                    }
                }
                tvContent.setOnClickListener {
                    checkState2()
                }

                if (forGuide) {
                    tvContent.setOnClickListener(null)
                }
            }
            // Copy row: shows stepData and copies it on tap; the label reads keyword for item
            // types "9", "10" and "13" and invitation code for every other type.
            R.layout.cpa_task_pic_link,R.layout.cpa_task_pic_link1->{
                //邀请码
                holder.getView<TextView>(R.id.tv_copy_content)!!.text = item.stepData
                val tvCopy = holder.getView<TextView>(R.id.tv_copy)
                val rlCopy = holder.getView<ViewGroup>(R.id.ll_copy)
                if (innerItemType != "9" && innerItemType != "10" && innerItemType != "13") {
                    tvCopy.text = "点击复制邀请码"
                } else {
                    tvCopy.text = "点击复制关键词"
                }

                // With editing off, the label is gone and the tap target has no listener.
                if (canEdit) {

                    tvCopy.visible()
                    // After sign-up the text is copied and the source is started through
                    // SystemAppUtil; before it, types "9"/"10" and "13" still copy and call
                    // performView, and any other type only shows the sign-up toast.
                    rlCopy.setOnClickListener {
                        if(checkState3()){
                                ClipboardUtil.copyToClipboard1(mContext, item.stepData)
                                SystemAppUtil.startUp(item.openType, mContext, item.openSource)
                        }else{
                            when(innerItemType){
                                "9","10"->{
                                    ClipboardUtil.copyToClipboard1(mContext, item.stepData)
                                    mOperateListener?.performView(item.openSource)
                                }
                                "13" ->{
                                    // Type "13" passes an extra empty-string argument to
                                    // copyToClipboard1, unlike the other two calls.
                                    ClipboardUtil.copyToClipboard1(mContext, item.stepData,"")
                                    mOperateListener?.performView(item.openSource)
                                }
                                else -> showToast("请先报名试玩")
                            }
                        }
                    }
                } else {
                    tvCopy.gone()
                    rlCopy.setOnClickListener(null)
                }
                if (forGuide) {
                    rlCopy.setOnClickListener(null)
                }
            }
            // Same copy behaviour as the link layouts, plus a title, an icon and a subtitle, with
            // both texts rendered from HTML.
            R.layout.cpa_task_pic_link_icon,R.layout.cpa_task_pic_link1_icon->{
                //邀请码
                holder.getView<TextView>(R.id.tv_copy_content)!!.text = item.stepData
                val tvCopy = holder.getView<TextView>(R.id.tv_copy)
                val rlCopy = holder.getView<ViewGroup>(R.id.ll_copy)
                if (innerItemType != "9" && innerItemType != "10" && innerItemType != "13") {
                    tvCopy.text = "点击复制邀请码"
                } else {
                    tvCopy.text = "点击复制关键词"
                }

                if (canEdit) {

                    tvCopy.visible()
                    rlCopy.setOnClickListener {
                        if(checkState3()){
                            ClipboardUtil.copyToClipboard1(mContext, item.stepData)
                            SystemAppUtil.startUp(item.openType, mContext, item.openSource)
                        }else{
                            when(innerItemType){
                                "9","10"->{
                                    ClipboardUtil.copyToClipboard1(mContext, item.stepData)
                                    mOperateListener?.performView(item.openSource)
                                }
                                "13" ->{
                                    ClipboardUtil.copyToClipboard1(mContext, item.stepData,"")
                                    mOperateListener?.performView(item.openSource)
                                }
                                else -> showToast("请先报名试玩")
                            }
                        }
                    }
                } else {
                    tvCopy.gone()
                    rlCopy.setOnClickListener(null)
                }
                if (forGuide) {
                    rlCopy.setOnClickListener(null)
                }
                //标题
                holder.getView<TextView>(R.id.tv_step_title).text = item.title.toHtml()
                //副标题1
                val ivStepIcon = holder.getView<ImageView>(R.id.iv_step_icon)
                // Loaded without placeholder or error drawables, unlike the other image loads
                // here.
                GlideUtil.load(mContext, item.icon, ivStepIcon)
                //副标题2
                holder.getView<TextView>(R.id.tv_step_sub_title).text = item.subtitle.toHtml()
            }
            // Example image from stepData with the dismissible tip; there is no input field in
            // this layout.
            R.layout.cpa_task_upload_no_pic->{
                val ivPic = holder.getView<ImageView>(R.id.iv_example_pic)
                val llExamplePicTip = holder.getView<ViewGroup>(R.id.ll_example_tip)
                logcom("mIsShowExampleTip:${mIsShowExampleTip}")
                if(showExampleIndex == holder.adapterPosition&&mIsShowExampleTip == "1"){
                    llExamplePicTip?.visible()
                }else{
                    llExamplePicTip?.invisible()
                }
                GlideUtil.load(mContext, item.stepData, ivPic, R.drawable.ic_default_pic, R.drawable.ic_default_pic)
                ivPic.setOnClickListener {
                    mOperateListener?.showExtendDialog(holder.adapterPosition)
                }

                llExamplePicTip.setOnClickListener {
                    llExamplePicTip?.invisible()
                    mIsShowExampleTip =  "2"
                }

                if (forGuide) {
                    ivPic.setOnClickListener(null)
                    llExamplePicTip.setOnClickListener(null)
                }
            }
            // Two images: the first from stepData and the second from extendData, both opening the
            // extend dialog for this row.
            R.layout.cpa_task_upload_no_pic_two->{
                val ivPic = holder.getView<ImageView>(R.id.iv_example_pic)
                val llExamplePicTip = holder.getView<ViewGroup>(R.id.ll_example_tip)
                logcom("mIsShowExampleTip:${mIsShowExampleTip}")
                if(showExampleIndex == holder.adapterPosition&&mIsShowExampleTip == "1"){
                    llExamplePicTip?.visible()
                }else{
                    llExamplePicTip?.invisible()
                }
                GlideUtil.load(mContext, item.stepData, ivPic, R.drawable.ic_default_pic, R.drawable.ic_default_pic)
                ivPic.setOnClickListener {
                    mOperateListener?.showExtendDialog(holder.adapterPosition)
                }

                llExamplePicTip.setOnClickListener {
                    llExamplePicTip?.invisible()
                    mIsShowExampleTip =  "2"
                }

                if (forGuide) {
                    ivPic.setOnClickListener(null)
                    llExamplePicTip.setOnClickListener(null)
                }
                // iv_example_pic2 is bound after the first image's guide check, so it needs its
                // own forGuide clear below.
                val ivExamplePic =  holder.getView<ImageView>(R.id.iv_example_pic2)
                logcom("mIsShowExampleTip:${mIsShowExampleTip}")
                GlideUtil.load(mContext, item.extendData, ivExamplePic, R.drawable.ic_default_pic, R.drawable.ic_default_pic)
                ivExamplePic.setOnClickListener {
                    mOperateListener?.showExtendDialog(holder.adapterPosition)
                }
                if (forGuide) {
                    ivExamplePic.setOnClickListener(null)
                }
            }
            // Upload row: an example image, the picture the user uploaded (item.userUpData) with a
            // delete button, and a tap area that opens the gallery.
            R.layout.cpa_task_upload_pic->{
                //图片
                val ivPic = holder.getView<ImageView>(R.id.iv_example_pic)
                GlideUtil.load(mContext, item.stepData, ivPic, R.drawable.ic_default_pic, R.drawable.ic_default_pic)
                ivPic.setOnClickListener {
                    mOperateListener?.showExtendDialog(holder.adapterPosition)
                }

                val ivUploadPic = holder.getView<ImageView>(R.id.iv_upload_pic)
                val flUpload = holder.getView<View>(R.id.fl_upload)
                val tvProgress = holder.getView<TextView>(R.id.tv_progress)
                val ivDelPic = holder.getView<ImageView>(R.id.iv_del_pic)
                val rlShowPic = holder.getView<RelativeLayout>(R.id.rl_show_pic)
                val rlUpload = holder.getView<ViewGroup>(R.id.rl_upload)
                // stepOptType "2" hides the upload area and delete button, and all upload wiring
                // is skipped; the example tip below is still bound.
                if(item.stepOptType == "2"){
                    rlUpload.visibility = View.GONE
                    ivDelPic.visibility = View.GONE
                }else{
                    rlUpload.visibility = View.VISIBLE
                    ivDelPic.visibility = View.VISIBLE
                    if (canEdit) {
                        flUpload.visibility = View.VISIBLE
                        ivDelPic.visibility = View.VISIBLE
                        rlUpload.setOnClickListener {
                            // openGallery receives this row's position as a string, read at tap
                            // time, so the activity can tell which Step the picked picture belongs
                            // to.
                            if (checkState()) {
                                (mContext as? CpaDetailActivity)?.openGallery(holder.adapterPosition.toString(), 1)
                            }
                        }
                    } else {
                        rlUpload.setOnClickListener(null)
                        flUpload.visibility = View.GONE
                        ivDelPic.visibility = View.GONE
                    }

                    // An empty userUpData hides the preview; otherwise loadImage fetches it and
                    // manages the visibility of the preview, progress and delete views.
                    if (TextUtils.isEmpty(item.userUpData)) {
                        rlShowPic.visibility = View.GONE
                        ivDelPic.visibility = View.GONE
                    } else {
                        loadImage(
                            ivUploadPic,
                            tvProgress,
                            flUpload,
                            item.userUpData,
                            ivDelPic,
                            rlShowPic,
                            item = item,
                            false
                        )
                    }
                    // Deleting only clears userUpData and hides the preview; the ImageView keeps
                    // its drawable until the next load.
                    ivDelPic.setOnClickListener {
                        rlShowPic.visibility = View.GONE
                        ivDelPic.visibility = View.GONE
                        item.userUpData = ""
                    }

                    ivUploadPic.setOnClickListener {
                        // The !! throws if userUpData is null at tap time.
                        PreviewDialogFragment.newInstance(0,arrayListOf(item.userUpData!!)).show(mContext)
                    }
                }

                val llExamplePicTip = holder.getView<ViewGroup>(R.id.ll_example_tip)
                logcom("mIsShowExampleTip:${mIsShowExampleTip}")
                if(showExampleIndex == holder.adapterPosition&&mIsShowExampleTip == "1"){
                    llExamplePicTip?.visible()
                }else{
                    llExamplePicTip?.invisible()
                }
                llExamplePicTip?.setOnClickListener {
                    llExamplePicTip?.invisible()
                    mIsShowExampleTip =  "2"
                }

                // All interactive views of this row lose their listeners in guide mode, including
                // the ones set only in the non-"2" branch.
                if (forGuide) {
                    ivPic.setOnClickListener(null)
                    ivUploadPic.setOnClickListener(null)
                    llExamplePicTip.setOnClickListener(null)
                    rlUpload.setOnClickListener(null)
                    ivDelPic.setOnClickListener(null)
                }
            }
            // Circle-cropped variant of the upload row; the gallery opens from fl_upload instead
            // of rl_upload, and no example tip is bound.
            R.layout.cpa_task_upload_pic1->{
                //图片
                val ivPic = holder.getView<ImageView>(R.id.iv_example_pic)
                GlideUtil.load(mContext, item.stepData, ivPic, R.drawable.ic_default_pic, R.drawable.ic_default_pic)
                val ivUploadPic = holder.getView<ImageView>(R.id.iv_upload_pic)
                val flUpload = holder.getView<View>(R.id.fl_upload)
                val tvProgress = holder.getView<TextView>(R.id.tv_progress)
                val ivDelPic = holder.getView<ImageView>(R.id.iv_del_pic)
                val rlShowPic = holder.getView<RelativeLayout>(R.id.rl_show_pic)
                val rlUpload = holder.getView<ViewGroup>(R.id.rl_upload)
                if(item.stepOptType == "2"){
                    rlUpload.visibility = View.INVISIBLE
                    ivDelPic.visibility = View.GONE
                    // This return leaves convert entirely, so for stepOptType "2" none of the
                    // listeners or image loads below are set on this row.
                    return
                }else{
                    rlUpload.visibility = View.VISIBLE
                    ivDelPic.visibility = View.VISIBLE
                }
                if (canEdit) {
                    flUpload.visibility = View.VISIBLE
                    ivDelPic.visibility = View.VISIBLE
                } else {
                    flUpload.visibility = View.GONE
                    ivDelPic.visibility = View.GONE
                }

                if (TextUtils.isEmpty(item.userUpData)) {
                    rlShowPic.visibility = View.GONE
                    ivDelPic.visibility = View.GONE
                } else {
                    // The final true selects the circle-crop, full-disk-cache request in
                    // loadImage.
                    loadImage(
                        ivUploadPic,
                        tvProgress,
                        flUpload,
                        item.userUpData,
                        ivDelPic,
                        rlShowPic,
                        item = item,
                        true
                    )
                }
                ivDelPic.setOnClickListener {
                    rlShowPic.visibility = View.GONE
                    ivDelPic.visibility = View.GONE
                    item.userUpData = ""
                }

                ivUploadPic.setOnClickListener {
                    PreviewDialogFragment.newInstance(0,arrayListOf(item.userUpData!!)).show(mContext)
                }

                flUpload.setOnClickListener {
                    // The gallery opens only when checkState passes.
                    if (checkState()) {
                        (mContext as? CpaDetailActivity)?.openGallery(holder.adapterPosition.toString(), 1)
                    }
                }

            }
            // Display only: two images from stepData and extendData, with no listeners and no
            // forGuide handling.
            R.layout.cpa_task_upload_pic2->{
                //图片
                val ivPic = holder.getView<ImageView>(R.id.iv_example_pic)
                GlideUtil.load(mContext, item.stepData, ivPic, R.drawable.ic_default_pic, R.drawable.ic_default_pic)
                val iv_example_pic2 = holder.getView<ImageView>(R.id.iv_example_pic2)
                GlideUtil.load(mContext, item.extendData, iv_example_pic2, R.drawable.ic_default_pic, R.drawable.ic_default_pic)
            }
        }
    }

    /**
     * Fetches an uploaded picture into ivUploadPic and keeps item.userUpData in step with the
     * result: the URL on success, an empty string on failure. Callers pass views from the same row
     * so the visibility changes stay consistent.
     */
    private fun loadImage(
        ivUploadPic: ImageView,
        tvProgress: TextView,
        flUpload: View,
        url: String? = null,
        ivDelPic: ImageView,
        rlShowPic: RelativeLayout,
        item: CpaDetailBean.Step,
        showCircle: Boolean
    ) {
        // A null or blank URL returns before any progress listener is registered, so nothing is
        // left to remove.
        if (url.isNullOrBlank()) {
            return
        }
        // Progress is keyed by url and reported off the main thread, so the text is posted to the
        // UI thread; for example 42 shows "加载中42%". The cast requires mContext to be an Activity.
        // The listener is removed in onResourceReady and onLoadFailed.
        ProgressInterceptor.addListener(url, object : ProgressListener {
            override fun onProgress(progress: Int) {
                (mContext as Activity).runOnUiThread {
                    tvProgress.text = "加载中$progress%"
                }
            }
        })

        val target = object : DrawableImageViewTarget(ivUploadPic) {
            // While loading, the preview and progress text show and the upload frame and delete
            // button are hidden, so the user cannot start a second upload or delete mid-load.
            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
                rlShowPic.visibility = View.VISIBLE
                tvProgress.visibility = View.VISIBLE
                flUpload.visibility = View.GONE
                ivDelPic.visibility = View.GONE
            }

            // Failure resets userUpData to an empty string so the Step no longer reports a
            // picture, restores the upload frame and tells the user to retry.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                item.userUpData = ""
                rlShowPic.visibility = View.GONE
                tvProgress.visibility = View.GONE
                flUpload.visibility = View.VISIBLE
                ivDelPic.visibility = View.GONE
                ProgressInterceptor.removeListener(url)
                showToast("上传失败，请重试!")
            }

            // Success writes the URL back into the Step and shows the preview, the upload frame
            // and the delete button.
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                super.onResourceReady(resource, transition)
                item.userUpData = url
                rlShowPic.visibility = View.VISIBLE
                tvProgress.visibility = View.GONE
                flUpload.visibility = View.VISIBLE
                ivDelPic.visibility = View.VISIBLE
                ProgressInterceptor.removeListener(url)
            }
        }

        // The circle variant also sets DiskCacheStrategy.ALL; the plain variant keeps Glide's
        // default caching.
        if (showCircle) {
            val options = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(mContext).load(url).apply(options).into(target)
        } else {
            Glide.with(mContext).load(url).into(target)
        }
    }

    /**
     * Gate for uploading pictures: item types "1", "12" and "14" always pass; any other type needs
     * sub status 3 or more, so status 2 with type "9" shows the start-trial toast and returns
     * false.
     */
    private fun checkState(): Boolean {
        if (innerSubStatus < 3 && (innerItemType!="1"  && innerItemType != "12" && innerItemType != "14")) {
            showToast("请开始试玩")
            return false
        }
        return true
    }

    /**
     * Gate used for taps on answers and the save button: any sub status of 1 or more passes;
     * status 0 shows the sign-up toast.
     */
    private fun checkState2(): Boolean {
        if (innerSubStatus < 1) {
            showToast("请先报名试玩")
            return false
        }
        return true
    }

    /**
     * Same threshold as checkState2 but without a toast, so callers can pick a fallback
     * themselves, such as performView for types "9", "10" and "13".
     */
    private fun checkState3(): Boolean {
        if (innerSubStatus < 1) {
            return false
        }
        return true
    }

    /**
     * Created lazily on its first access, which is the registration in init, so the activity and
     * the adapter share this single instance.
     */
    val mStepListener: CpaDetailActivity.StepListener by lazy {

        object : CpaDetailActivity.StepListener {
            /**
             * Only stores the new state; rows keep their old bindings until notifyDataChange
             * rebinds them.
             */
            override fun paramChange(subStatus: Int, itemType: String, appIcon: String, packageName: String) {
                innerSubStatus = subStatus
                innerItemType = itemType
                innerAppIcon = appIcon
                innerPackageName = packageName
            }

            override fun notifyDataChange() {
                logcom("刷新布局")
                // Rebinds every visible row, which re-evaluates all the state gates and the
                // read-only or editable answer choice.
                notifyDataSetChanged()
            }

            override fun toDesPage(position: Int) {
                mOperateListener?.toDesPage(position)
            }
        }
    }

    /**
     * Registration happens only when the context is a CpaDetailActivity; with any other context
     * the inner fields keep their defaults and the state checks keep failing.
     */
    init {
        if (context is CpaDetailActivity) {
            context.registerStepListener(
                mStepListener
            )
        }
    }


    /**
     * Every method has an empty default body, so implementers override only the callbacks they
     * need.
     */
    interface OperateListener {
        fun showExtendDialog(adapterPosition: Int) {}
        fun startTask() {}
        fun performView(packageName: String = "") {}
        fun exitExtend() {}
        fun toDesPage(adapterPosition: Int) {}
    }
}
