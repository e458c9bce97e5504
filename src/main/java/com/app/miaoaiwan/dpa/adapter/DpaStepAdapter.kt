/*
 * Binds the steps of a task detail into a RecyclerView, choosing a layout per step through the
 * MultiTypeSupport and filling it in convert, which branches on that layout id. What a row allows
 * depends on innerSubStatus and innerItemType, which the host DpaDetailActivity pushes through
 * mStepListener and then applies by asking for a full rebind. Text typed by the user flows back
 * into Step.userUpData through RxTextView subscriptions, and uploaded image urls are loaded with
 * Glide in loadImage, which either writes the url back or clears it. Taps that need the host go
 * out through OperateListener, and forGuide removes click handlers after each bind so guide rows
 * are display-only.
 */
package com.app.miaoaiwan.dpa.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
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
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.dpa.DpaDetailActivity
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
import io.reactivex.functions.Consumer

/**
 * DPA-步骤视图适配器
 */
class DpaStepAdapter(
    context: Context,
    mDatas: MutableList<CpaDetailBean.Step>,
    multiTypeSupport: MultiTypeSupport<CpaDetailBean.Step>,
    val forGuide: Boolean = false
) :
    CommonRecyclerAdapter<CpaDetailBean.Step>(context, mDatas, multiTypeSupport) {

    /**
     * Callbacks from row taps to the host; every method has an empty default body, so an
     * implementer overrides only what it needs.
     */
    interface OperateListener {
        fun showExtendDialog(adapterPosition: Int) {}
        fun exitExtend() {}

        /**
         * 开始任务
         */
        fun startTask() {}

        /**
         * 跳转细则页面
         */
        fun toDesPage(adapterPosition: Int) {}

        /**
         * Called with item.openSource by the open and copy buttons for item types "9", "10" and
         * "13", even before sign-up.
         */
        fun performView(packageName: String = "") {}
    }

    /**
     * Read and written through the ConfigPref delegate under Constants.IS_SHOW_EXAMPLE_TIP,
     * defaulting to "0". The example tip shows only while the value is "1", and tapping the tip
     * writes "2", so later binds keep it hidden.
     */
    private var mIsShowExampleTip by ConfigPref(
        Constants.IS_SHOW_EXAMPLE_TIP,
        "0"
    )


    /**
     * Adapter position whose example tip may be shown; the default -1 matches no position, so no
     * tip shows until the host sets it.
     */
    var showExampleIndex = -1

    /**
     * Set by paramChange. The gates read it as thresholds: checkState2 and checkState3 need at
     * least 1, checkState needs at least 3 unless the item type is exempt, and text steps become
     * editable above 1.
     */
    var innerSubStatus = 0

    /**
     * Set by paramChange and compared against two groups of values: "1", "12", "14" and "20"
     * exempt a row from the status rules, while "9", "10" and "13" choose the keyword label and
     * the performView fallback.
     */
    var innerItemType = ""

    /**
     * Copied from paramChange along with the other inner fields.
     */
    var innerPackageName = ""

    var innerAppIcon: Any = ""

    /**
     * Every call goes through a safe call, so with no listener set the taps that need the host do
     * nothing.
     */
    var mOperateListener: OperateListener? = null

    /**
     * When false, the save button, the copy label, the upload frame and the delete button are
     * hidden, and the copy and upload handlers are cleared.
     */
    var canEdit = true


    /**
     * The step number is the adapter position plus one, so the first row shows "1". The rest of
     * the binding depends on the view type, which is a layout resource id, and two layout variants
     * often share one branch.
     */
    override fun convert(
        holder: ViewHolder,
        item: CpaDetailBean.Step
    ) {
        (holder.getView<TextView>(R.id.tv_step_num))?.text =
            (holder.adapterPosition + 1).toString()
        holder.setText(R.id.tv_step_name, item.stepDesc.toString())
        (holder.getView<ImageView>(R.id.iv_exit_extend))?.setOnSingleClickListener(object :
            OnSingleClickListener {
            // The close button uses a safe call, so if this lookup returns null the handler is
            // skipped.
            override fun onSingleClick(v: View) {
                mOperateListener?.exitExtend()
            }
        })

        // View types with no matching branch get only the number, the name and the close handler.
        when (getItemViewType(holder.adapterPosition)) {
            // QR code step: stepData is the image url, and the default picture is used both while
            // it loads and on error.
            R.layout.cpa_task_code_pic, R.layout.cpa_task_code_pic1 -> { //细分类型=二维码
                val ivCode: ImageView =
                    holder.getView<ImageView>(R.id.iv_code)
                val tvSavePic: TextView = holder.getView<TextView>(R.id.tv_save_pic)
                val tvWxOpen: TextView = holder.getView<TextView>(R.id.tv_wx_open)

                GlideUtil.load(
                    mContext,
                    item.stepData,
                    ivCode,
                    R.drawable.ic_default_pic,
                    R.drawable.ic_default_pic
                )

                // The position is read at tap time rather than at bind time, so it stays correct
                // after rows move.
                ivCode.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mOperateListener?.showExtendDialog(holder.adapterPosition)
                    }
                })



                // Saving requires innerSubStatus of at least 1. It saves a bitmap taken from the
                // ImageView as currently drawn, so the image is not downloaded again.
                tvSavePic.visibility =
                    if (canEdit) View.VISIBLE else View.GONE
                tvSavePic.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (checkState2()) {
                            ImgUtils.saveImageToGallery(
                                mContext,
                                ImgUtils.loadBitmapFromView(ivCode)
                            )
                        }
                    }
                })
                // After sign-up (innerSubStatus of 1 or more), openType "0" or "3" first saves the
                // QR image to the gallery, and then startUp is called with openType and
                // openSource. Before sign-up, item types "9", "10" and "13" hand openSource to
                // performView, and any other type shows the sign-up toast. For example, with
                // subStatus 0 and itemType "13" the tap calls performView(openSource).
                tvWxOpen.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (checkState3()) {
                            when (item.openType) {
                                "0", "3" -> {
                                    ImgUtils.saveImageToGallery(
                                        mContext,
                                        ImgUtils.loadBitmapFromView(ivCode)
                                    )
                                }
                            }
                            SystemAppUtil.startUp(
                                item.openType,
                                mContext,
                                item.openSource
                            )
                        } else {
                            when (innerItemType) {
                                "9", "10" -> {
                                    mOperateListener?.performView(item.openSource)
                                }

                                "13" -> {
                                    mOperateListener?.performView(item.openSource)
                                }

                                else -> {
                                    this@DpaStepAdapter.showToast("请先报名体验")
                                }
                            }
                        }
                    }
                })
                // These handlers are cleared after being set above; guide rows still display but
                // do not react to taps. Clearing must come after the set calls or it has no
                // effect.
                if(forGuide){
                    tvWxOpen.setOnClickListener(null)
                    tvSavePic.setOnClickListener(null)
                    ivCode.setOnClickListener(null)
                }
            }

            // Text step: an editable field or a read-only label, chosen by status and item type.
            R.layout.cpa_task_content, R.layout.cpa_task_content1 -> {
                // Any subscription kept in the tag from an earlier bind of this recycled view is
                // disposed next. Without that, the old subscription would keep writing this
                // field's text into the previous row's item.
                val etContent: EditText =
                    holder.getView<EditText>(com.app.miaoaiwanplus.R.id.et_content)
                val tvContent = holder.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_content)
                (etContent.getTag(com.app.miaoaiwanplus.R.id.et_content) as? Disposable)?.dispose()
                // Editable when innerSubStatus is above 1 or the item type is not one of "1",
                // "12", "14" and "20". For example, itemType "1" with subStatus 1 is read-only and
                // becomes editable at subStatus 2, while itemType "5" is editable even at
                // subStatus 0.
                if (innerSubStatus > 1 || (innerItemType != "1" && innerItemType != "12" && innerItemType != "14" && innerItemType != "20")) {
                    etContent.setText(item.userUpData)
                    tvContent.text = ""

                    etContent.visibility = View.VISIBLE
                    tvContent.visibility = View.GONE

                    // dataType "3" or "4" gives a phone keypad, and any other value gives a plain
                    // text keyboard.
                    if (item.dataType == "3") {
                        etContent.inputType = InputType.TYPE_CLASS_PHONE
                    } else if (item.dataType == "4") {
                        etContent.inputType = InputType.TYPE_CLASS_PHONE
                    } else {
                        etContent.inputType = InputType.TYPE_CLASS_TEXT
                    }

                    if (!TextUtils.isEmpty(item.userUpData)) {
                        etContent.setText(item.userUpData)
                    }

                    // RxTextView.textChanges emits the current text on subscribe and then each
                    // edit, and every emission is written into item.userUpData, so the host can
                    // read the input and it survives scrolling. The Disposable is kept in the view
                    // tag keyed by the same id so the next bind can dispose it.
                    etContent.setTag(com.app.miaoaiwanplus.R.id.et_content, RxTextView.textChanges(etContent)
                        .subscribe(object : Consumer<CharSequence> {
                            override fun accept(charSequence: CharSequence) {
                                item.userUpData = charSequence.toString()
                            }
                        }))
                } else {
                    // In read-only mode the stored value is shown as plain text and no
                    // subscription is kept, so nothing writes back to the item.
                    etContent.setText("")
                    tvContent.text = item.userUpData
                    etContent.visibility = View.GONE
                    tvContent.visibility = View.VISIBLE
                }
                // A tap only shows the sign-up toast while innerSubStatus is below 1; otherwise it
                // does nothing.
                tvContent.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        checkState2()
                    }
                })
                if(forGuide){
                    tvContent.setOnClickListener(null)
                }

            }

            // Example image plus text: the example comes from extendData and has the tip overlay,
            // then the same editable or read-only text logic follows.
            R.layout.cpa_task_pic_content -> {
                val iv_example_pic =
                    holder.getView<ImageView>(R.id.iv_example_pic)
                val ll_example_tip = holder.getView<ViewGroup>(R.id.ll_example_tip)

                ("mIsShowExampleTip:" + mIsShowExampleTip).logcom()
                //显示示例图片提示
                if (showExampleIndex == holder.adapterPosition) {
                    // The tip is visible only on the row at showExampleIndex and while the stored
                    // flag is "1"; INVISIBLE hides it but keeps its space in the layout.
                    if (mIsShowExampleTip == "1") {
                        ll_example_tip?.visible()
                    } else {
                        ll_example_tip?.invisible()
                    }
                } else {
                    ll_example_tip?.invisible()
                }
                GlideUtil.load(
                    mContext,
                    item.extendData,
                    iv_example_pic,
                    R.drawable.ic_default_pic,
                    R.drawable.ic_default_pic
                )

                iv_example_pic.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mOperateListener?.showExtendDialog(holder.adapterPosition)
                    }
                })
                // Hiding the tip also stores "2", so the tip does not come back on later binds.
                ll_example_tip.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        ll_example_tip?.invisible()
                        mIsShowExampleTip = "2"
                    }
                })

                if(forGuide){
                    iv_example_pic.setOnClickListener(null)
                    ll_example_tip.setOnClickListener(null)
                }

                val etContent =
                    holder.getView<EditText>(com.app.miaoaiwanplus.R.id.et_content)
                val tvContent = holder.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_content)
                (etContent.getTag(com.app.miaoaiwanplus.R.id.et_content) as? Disposable)?.dispose()
                // Same editability rule as the plain text step, so a change to one should be
                // mirrored in the other.
                if (innerSubStatus > 1 || (innerItemType != "1" && innerItemType != "12" && innerItemType != "14" && innerItemType != "20")) {
                    //已经报名体验
                    etContent.setText(item.userUpData)

                    tvContent.text = ""

                    etContent.visibility = View.VISIBLE
                    tvContent.visibility = View.GONE

                    if (item.dataType == "3") {
                        etContent.inputType = InputType.TYPE_CLASS_PHONE
                    } else if (item.dataType == "4") {
                        etContent.inputType = InputType.TYPE_CLASS_PHONE
                    } else {
                        etContent.inputType = InputType.TYPE_CLASS_TEXT
                    }

                    if (!TextUtils.isEmpty(item.userUpData)) {
                        etContent.setText(item.userUpData)
                    }

                    etContent.setTag(com.app.miaoaiwanplus.R.id.et_content, RxTextView.textChanges(etContent)
                        .subscribe(object : Consumer<CharSequence> {
                            override fun accept(charSequence: CharSequence) {
                                item.userUpData = charSequence.toString()
                            }
                        }))
                } else {
                    //未报名体验
                    etContent.setText("")
                    tvContent.text = item.userUpData
                    etContent.visibility = View.GONE
                    tvContent.visibility = View.VISIBLE
                }


                tvContent.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        checkState2()
                    }
                })
                if(forGuide){
                    tvContent.setOnClickListener(null)
                }
            }

            // Like the example-plus-text step but with no tip. The rl_upload area focuses the
            // field and opens the keyboard when editable, and shows the sign-up gate otherwise.
            R.layout.cpa_task_pic_content1 -> {
                val iv_example_pic =
                    holder.getView<ImageView>(R.id.iv_example_pic)
                GlideUtil.load(
                    mContext,
                    item.extendData,
                    iv_example_pic,
                    R.drawable.ic_default_pic,
                    R.drawable.ic_default_pic
                )


                // The tag is disposed before rebinding so a recycled field does not feed an old
                // item.
                val etContent =
                    holder.getView<EditText>(com.app.miaoaiwanplus.R.id.et_content)

                val tvContent = holder.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_content)
                (etContent.getTag(com.app.miaoaiwanplus.R.id.et_content) as? Disposable)?.dispose()

                val llUpload = holder.getView<ViewGroup>(R.id.rl_upload)
                if (innerSubStatus > 1 || (innerItemType != "1" && innerItemType != "12" && innerItemType != "14" && innerItemType != "20")) {
                    //已经报名体验
                    etContent.setText(item.userUpData)
                    tvContent.text = ""
                    etContent.visibility = View.VISIBLE
                    tvContent.visibility = View.GONE

                    if (item.dataType == "3") {
                        etContent.inputType = InputType.TYPE_CLASS_PHONE
                    } else if (item.dataType == "4") {
                        etContent.inputType = InputType.TYPE_CLASS_PHONE
                    } else {
                        etContent.inputType = InputType.TYPE_CLASS_TEXT
                    }

                    if (!TextUtils.isEmpty(item.userUpData)) {
                        etContent.setText(item.userUpData)
                    }

                    etContent.setTag(com.app.miaoaiwanplus.R.id.et_content, RxTextView.textChanges(etContent)
                        .subscribe(object : Consumer<CharSequence> {
                            override fun accept(charSequence: CharSequence) {
                                item.userUpData = charSequence.toString()
                            }
                        }))

                    // Focus is enabled and requested before showSoftInput, because the keyboard
                    // attaches to the focused view. The cast requires mContext to be an Activity.
                    llUpload.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            etContent.setFocusable(true)
                            etContent.setFocusableInTouchMode(true)
                            etContent.requestFocus()
                            val imm: InputMethodManager =
                                (mContext as Activity)
                                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.showSoftInput(etContent, 0)
                        }
                    })
                } else {
                    //未报名体验
                    etContent.setText("")
                    tvContent.text = item.userUpData
                    etContent.visibility = View.GONE
                    tvContent.visibility = View.VISIBLE
                    llUpload.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            checkState2()
                        }
                    })
                }
                tvContent.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        checkState2()
                    }
                })
                if(forGuide){
                    tvContent.setOnClickListener(null)
                }
            }

            // Content or link step: stepData is both shown and copied. Item types "9", "10" and
            // "13" get the keyword label, and every other type gets the invite code label.
            R.layout.cpa_task_pic_link, R.layout.cpa_task_pic_link1 -> {

                //内容|链接
                val tv_copy_content = holder.getView<TextView>(R.id.tv_copy_content)
                tv_copy_content.text = item.stepData

                val tvCopy = holder.getView<TextView>(R.id.tv_copy)

                val llCopy = holder.getView<ViewGroup>(R.id.ll_copy)
                //设置按钮文字
                when (innerItemType) {
                    "9", "10", "13" -> {
                        tvCopy.text = "点击复制关键词"
                    }

                    else -> tvCopy.text = "点击复制邀请码"
                }

                // Without canEdit the label is hidden and the handler is removed, so the text can
                // only be read.
                if(canEdit){
                    tvCopy.visible()

                    llCopy.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // After sign-up the tap copies stepData and launches through startUp
                            // with openType and openSource. Before sign-up, types "9", "10" and
                            // "13" still copy and call performView, and any other type shows the
                            // sign-up toast.
                            if (checkState3()) {
                                ClipboardUtil.copyToClipboard1(mContext, item.stepData)
                                SystemAppUtil.startUp(
                                    item.openType,
                                    mContext,
                                    item.openSource
                                )
                            } else {
                                when (innerItemType) {
                                    "9", "10" -> {
                                        ClipboardUtil.copyToClipboard1(mContext, item.stepData)
                                        mOperateListener?.performView(item.openSource)
                                    }

                                    "13" -> {
                                        ClipboardUtil.copyToClipboard1(mContext, item.stepData, "")
                                        mOperateListener?.performView(item.openSource)
                                    }

                                    else -> {
                                        this@DpaStepAdapter.showToast("请先报名体验")
                                    }
                                }
                            }
                        }
                    })
                }else{
                    tvCopy.gone()
                    llCopy.setOnClickListener(null)
                }
                // Guide rows lose the copy action even when canEdit is true.
                if(forGuide){
                    llCopy.setOnClickListener(null)
                }
            }

            // Same copy behavior as the link step, plus a title, an icon and a subtitle row.
            R.layout.cpa_task_pic_link_icon, R.layout.cpa_task_pic_link1_icon -> {
                //内容|链接
                val tv_copy_content = holder.getView<TextView>(R.id.tv_copy_content)
                tv_copy_content.text = item.stepData
                val tvCopy = holder.getView<TextView>(R.id.tv_copy)
                val llCopy = holder.getView<ViewGroup>(R.id.ll_copy)
                //设置按钮文字
                when (innerItemType) {
                    "9", "10", "13" -> {
                        tvCopy.text = "点击复制关键词"
                    }

                    else -> tvCopy.text = "点击复制邀请码"
                }

                if(canEdit){
                    tvCopy.visible()
                    llCopy.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            if (checkState3()) {
                                ClipboardUtil.copyToClipboard1(mContext, item.stepData)
                                SystemAppUtil.startUp(
                                    item.openType,
                                    mContext,
                                    item.openSource
                                )
                            } else {
                                when (innerItemType) {
                                    "9", "10" -> {
                                        ClipboardUtil.copyToClipboard1(mContext, item.stepData)
                                        mOperateListener?.performView(item.openSource)
                                    }

                                    "13" -> {
                                        ClipboardUtil.copyToClipboard1(mContext, item.stepData, "")
                                        mOperateListener?.performView(item.openSource)
                                    }

                                    else -> {
                                        this@DpaStepAdapter.showToast("请先报名体验")
                                    }
                                }
                            }
                        }
                    })
                }else{
                    tvCopy.gone()
                    llCopy.setOnClickListener(null)
                }
                if(forGuide){
                    llCopy.setOnClickListener(null)
                }
                // The title and subtitle are rendered as HTML through toHtml and are set no matter
                // what canEdit or forGuide hold.
                val tv_step_title = holder.getView<TextView>(R.id.tv_step_title)
                tv_step_title.text = item.title.toHtml()
                val iv_step_icon = holder.getView<ImageView>(R.id.iv_step_icon)
                GlideUtil.load(mContext, item.icon, iv_step_icon)
                val tv_step_sub_title = holder.getView<TextView>(R.id.tv_step_sub_title)
                tv_step_sub_title.text = item.subtitle.toHtml()

            }

            // Shows a single example image taken from stepData rather than extendData, with the
            // same tip rules as the other example steps.
            R.layout.cpa_task_upload_no_pic -> {
                val iv_example_pic =
                    holder.getView<ImageView>(R.id.iv_example_pic)
                val ll_example_tip = holder.getView<ViewGroup>(R.id.ll_example_tip)
                ("mIsShowExampleTip:" + mIsShowExampleTip).logcom()

                //显示示例图片提示

                if (showExampleIndex == holder.adapterPosition) {
                    if (mIsShowExampleTip == "1") {
                        ll_example_tip?.visible()
                    } else {
                        ll_example_tip?.invisible()
                    }
                } else {
                    ll_example_tip?.invisible()
                }

                GlideUtil.load(
                    mContext,
                    item.stepData,
                    iv_example_pic,
                    R.drawable.ic_default_pic,
                    R.drawable.ic_default_pic
                )

                iv_example_pic.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mOperateListener?.showExtendDialog(holder.adapterPosition)
                    }
                })

                ll_example_tip.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        ll_example_tip?.invisible()
                        mIsShowExampleTip = "2"
                    }
                })

                if(forGuide){
                    iv_example_pic.setOnClickListener(null)
                    ll_example_tip.setOnClickListener(null)
                }
            }

            // Two example images: stepData goes to the first and extendData to the second, and
            // both open the extend dialog for the same position.
            R.layout.cpa_task_upload_no_pic_two -> {
                val iv_example_pic =
                    holder.getView<ImageView>(R.id.iv_example_pic)
                val ll_example_tip = holder.getView<ViewGroup>(R.id.ll_example_tip)
                ("mIsShowExampleTip:" + mIsShowExampleTip).logcom()

                //显示示例图片提示

                if (showExampleIndex == holder.adapterPosition) {
                    if (mIsShowExampleTip == "1") {
                        ll_example_tip?.visible()
                    } else {
                        ll_example_tip?.invisible()
                    }
                } else {
                    ll_example_tip?.invisible()
                }

                GlideUtil.load(
                    mContext,
                    item.stepData,
                    iv_example_pic,
                    R.drawable.ic_default_pic,
                    R.drawable.ic_default_pic
                )

                iv_example_pic.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mOperateListener?.showExtendDialog(holder.adapterPosition)
                    }
                })

                ll_example_tip.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        ll_example_tip?.invisible()
                        mIsShowExampleTip = "2"
                    }
                })


                if(forGuide){
                    iv_example_pic.setOnClickListener(null)
                    ll_example_tip.setOnClickListener(null)
                }

                // The second image has no tip of its own; only the first image's tip shows.
                val iv_example_pic2 =
                    holder.getView<ImageView>(R.id.iv_example_pic2)
                ("mIsShowExampleTip:" + mIsShowExampleTip).logcom()
                GlideUtil.load(
                    mContext,
                    item.extendData,
                    iv_example_pic2,
                    R.drawable.ic_default_pic,
                    R.drawable.ic_default_pic
                )

                iv_example_pic2.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mOperateListener?.showExtendDialog(holder.adapterPosition)
                    }
                })
                if(forGuide){
                    iv_example_pic2.setOnClickListener(null)
                }
            }

            // Upload step: an example image from stepData and an area where the user picks and
            // previews one image, whose url is kept in userUpData.
            R.layout.cpa_task_upload_pic -> {
                val iv_example_pic =
                    holder.getView<ImageView>(R.id.iv_example_pic)
                GlideUtil.load(
                    mContext,
                    item.stepData,
                    iv_example_pic,
                    R.drawable.ic_default_pic,
                    R.drawable.ic_default_pic
                )

                iv_example_pic.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mOperateListener?.showExtendDialog(holder.adapterPosition)
                    }
                })
                val ivUpLoadPic =
                    holder.getView<ImageView>(R.id.iv_upload_pic)
                val frameLayout = holder.getView<View>(R.id.fl_upload)
                val tvProgress = holder.getView<TextView>(R.id.tv_progress)
                val ivDelPic = holder.getView<ImageView>(R.id.iv_del_pic)
                val rlShowPic = holder.getView<RelativeLayout>(R.id.rl_show_pic)

                val llUpload = holder.getView<ViewGroup>(R.id.rl_upload)
                // stepOptType "2" hides the upload area and the delete button, and in that case
                // this bind neither loads userUpData nor sets the upload and delete handlers.
                if (item.stepOptType == "2") {
                    llUpload.visibility = View.GONE
                    ivDelPic.visibility = View.GONE
                } else {
                    llUpload.visibility = View.VISIBLE
                    ivDelPic.visibility = View.VISIBLE

                    // With canEdit, the frame and the delete button show and the gallery handler
                    // is attached; otherwise the handler is cleared and both are hidden.
                    if(canEdit){
                        frameLayout.visibility = View.VISIBLE
                        ivDelPic.visibility = View.VISIBLE

                        llUpload.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // checkState() shows its toast and blocks the gallery until the
                                // task is started. openGallery runs only when mContext is
                                // a DpaDetailActivity; otherwise the tap does nothing.
                                if (checkState()) {
                                    (mContext as? DpaDetailActivity)?.openGallery(
                                        holder.adapterPosition.toString(),
                                        1
                                    )
                                }
                            }
                        })
                    }else{
                        llUpload.setOnClickListener(null)
                        frameLayout.visibility = View.GONE
                        ivDelPic.visibility = View.GONE
                    }



                    // An empty userUpData hides the preview and the delete button. Otherwise
                    // loadImage takes over visibility for the rest of the load, without circle
                    // crop.
                    if (TextUtils.isEmpty(item.userUpData)) {
                        rlShowPic.visibility = View.GONE
                        ivDelPic.visibility = View.GONE
                    } else {
                        //加载已上传的图片并显示进度
                        loadImage(
                            ivUpLoadPic,
                            tvProgress,
                            frameLayout,
                            item.userUpData,
                            ivDelPic,
                            rlShowPic,
                            item,
                            false
                        )
                    }
                    // Deleting only hides the preview and clears userUpData on the item; nothing
                    // is sent to the host here.
                    ivDelPic.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            rlShowPic.visibility = View.GONE
                            ivDelPic.visibility = View.GONE
                            item.userUpData = ""

                        }
                    })
                    // Opens a preview of the single stored url, starting at index 0.
                    ivUpLoadPic.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            PreviewDialogFragment.newInstance(
                                0,
                                arrayListOf(item.userUpData!!)
                            )
                                .show(mContext)
                        }
                    })
                }

                // The tip is handled after the stepOptType branch, so it follows the same rules
                // whether or not uploads are allowed.
                val ll_example_tip = holder.getView<ViewGroup>(R.id.ll_example_tip)

                ("mIsShowExampleTip:" + mIsShowExampleTip).logcom()

                //显示示例图片提示
                if (showExampleIndex == holder.adapterPosition) {
                    if (mIsShowExampleTip == "1") {
                        ll_example_tip?.visible()
                    } else {
                        ll_example_tip?.invisible()
                    }
                } else {
                    ll_example_tip?.invisible()
                }

                ll_example_tip?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        ll_example_tip?.invisible()
                        mIsShowExampleTip = "2"
                    }
                })

                // Clears all five handlers for guide rows, including the gallery and delete
                // actions.
                if(forGuide){
                    iv_example_pic.setOnClickListener(null)
                    ivUpLoadPic.setOnClickListener(null)
                    ll_example_tip.setOnClickListener(null)
                    llUpload.setOnClickListener(null)
                    ivDelPic.setOnClickListener(null)
                }

            }

            // Display-only variant with two example images, from stepData and extendData, and no
            // tap handlers.
            R.layout.cpa_task_upload_pic2 -> {
                val iv_example_pic =
                    holder.getView<ImageView>(R.id.iv_example_pic)
                GlideUtil.load(
                    mContext,
                    item.stepData,
                    iv_example_pic,
                    R.drawable.ic_default_pic,
                    R.drawable.ic_default_pic
                )

                val iv_example_pic2 =
                    holder.getView<ImageView>(R.id.iv_example_pic2)
                GlideUtil.load(
                    mContext,
                    item.extendData,
                    iv_example_pic2,
                    R.drawable.ic_default_pic,
                    R.drawable.ic_default_pic
                )
            }

            // Like the upload step, except that stepOptType "2" leaves the upload area INVISIBLE
            // so it keeps its space, the preview is circle-cropped, and the gallery is opened from
            // the fl_upload frame.
            R.layout.cpa_task_upload_pic1 -> {
                val iv_example_pic =
                    holder.getView<ImageView>(R.id.iv_example_pic)
                GlideUtil.load(
                    mContext,
                    item.stepData,
                    iv_example_pic,
                    R.drawable.ic_default_pic,
                    R.drawable.ic_default_pic
                )

                val ivUpLoadPic =
                    holder.getView<ImageView>(R.id.iv_upload_pic)
                val frameLayout = holder.getView<View>(R.id.fl_upload)
                val tvProgress = holder.getView<TextView>(R.id.tv_progress)
                val ivDelPic = holder.getView<ImageView>(R.id.iv_del_pic)
                val rlShowPic = holder.getView<RelativeLayout>(R.id.rl_show_pic)

                val llUpload = holder.getView<ViewGroup>(R.id.rl_upload)
                if (item.stepOptType == "2") {
                    llUpload.visibility = View.INVISIBLE
                    ivDelPic.visibility = View.GONE
                } else {
                    llUpload.visibility = View.VISIBLE
                    ivDelPic.visibility = View.VISIBLE


                    // canEdit decides only visibility here; the frame handler below is attached
                    // either way, but a hidden frame cannot be tapped.
                    if(canEdit){
                        frameLayout.visibility = View.VISIBLE
                        ivDelPic.visibility = View.VISIBLE
                    }else{
                        frameLayout.visibility = View.GONE
                        ivDelPic.visibility = View.GONE
                    }


                    if (TextUtils.isEmpty(item.userUpData)) {
                        rlShowPic.visibility = View.GONE
                        ivDelPic.visibility = View.GONE
                    } else {
                        //加载已上传的图片并显示进度
                        loadImage(
                            ivUpLoadPic,
                            tvProgress,
                            frameLayout,
                            item.userUpData,
                            ivDelPic,
                            rlShowPic,
                            item,
                            true
                        )
                    }
                    ivDelPic.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            rlShowPic.visibility = View.GONE
                            ivDelPic.visibility = View.GONE
                            item.userUpData = ""
                        }
                    })
                    ivUpLoadPic.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            PreviewDialogFragment.newInstance(
                                0,
                                arrayListOf(item.userUpData!!)
                            )
                                .show(mContext)
                        }
                    })

                    // Uses the same checkState gate and openGallery call as the other upload step,
                    // passing the row position as a string.
                    frameLayout.setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(v: View) {

                            if (checkState()) {
                                (mContext as? DpaDetailActivity)?.openGallery(
                                    holder.adapterPosition.toString(),
                                    1
                                )
                            }
                        }
                    })
                }
            }

            else -> {}
        }

    }

    /**
     * Loads an uploaded image url into the preview, showing download percentage while it loads,
     * and updates visibility and item.userUpData on success or failure. A null or blank url
     * returns before any listener or request is set up.
     */
    private fun loadImage(
        ivUpLoadPic: ImageView,
        tvProgress: TextView,
        flUpload: View,
        url: String? = null,
        ivDelPic: ImageView,
        rlShowPic: RelativeLayout,
        item: CpaDetailBean.Step,
        needCircle: Boolean
    ) {
        if (url.isNullOrBlank()) return
        // Progress is reported per url through ProgressInterceptor, and the callback may not be on
        // the main thread, so the text is posted with runOnUiThread. For example, a report of 42
        // shows "加载中42%". The listener is removed in onResourceReady and onLoadFailed.
        ProgressInterceptor.addListener(url, object : ProgressListener {
            override fun onProgress(i: Int) {
                (mContext as Activity).runOnUiThread(Runnable {
                    tvProgress.text = "加载中$i%"
                })
            }
        })
        // The load moves through three states. On start the preview and progress show while the
        // upload frame and delete button hide. On failure the url is cleared and the frame
        // returns. On success the progress hides and the frame returns.
        var target = object : DrawableImageViewTarget(ivUpLoadPic) {
            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
                rlShowPic.visibility = View.VISIBLE
                tvProgress.visibility = View.VISIBLE
                flUpload.visibility = View.GONE
                ivDelPic.visibility = View.GONE
            }

            // Clearing userUpData means the next bind takes the empty branch and shows no preview;
            // the toast asks the user to retry the upload.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                item.userUpData = ""
                rlShowPic.visibility = View.GONE
                tvProgress.visibility = View.GONE
                flUpload.visibility = View.VISIBLE
                ivDelPic.visibility = View.GONE
                showToast("上传失败，请重试!")
                ProgressInterceptor.removeListener(url)
            }

            // On success the url is written back to item.userUpData, and the upload frame and,
            // when canEdit is true, the delete button are shown again after being hidden in
            // onLoadStarted.
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                super.onResourceReady(resource, transition)
                item.userUpData = url
                rlShowPic.visibility = View.VISIBLE
                tvProgress.visibility = View.GONE
                flUpload.visibility = View.VISIBLE
                ivDelPic.visibility = if (canEdit) View.VISIBLE else View.GONE
                ProgressInterceptor.removeListener(url)
            }
        }
        // needCircle is passed only by the upload_pic1 variant; it adds circle crop and caches
        // both the source and the transformed image on disk.
        if (needCircle) {
            val requestOptions: RequestOptions =
                RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                .load(url)
                .apply(requestOptions)
                .into(target)
        } else {
            Glide.with(mContext)
                .load(url)
                .into<DrawableImageViewTarget>(target)
        }
    }

    /**
     * Gate for opening the gallery. It fails with a toast when innerSubStatus is below 3 and the
     * item type is not "1", "12", "14" or "20". For example, itemType "5" at subStatus 2 returns
     * false, while itemType "12" at subStatus 0 returns true.
     */
    private fun checkState(): Boolean {
        if (innerSubStatus < 3 && (innerItemType != "1" && innerItemType != "12" && innerItemType != "14" && innerItemType != "20")) {
            showToast("请开始体验")
            return false
        }
        return true
    }

    /**
     * Gate for sign-up: it returns false with a toast while innerSubStatus is below 1.
     */
    private fun checkState2(): Boolean {
        if (innerSubStatus < 1) {
            showToast("请先报名体验")
            return false
        }
        return true
    }

    /**
     * Same threshold as checkState2 but silent, so callers can pick their own fallback, such as
     * performView or a toast.
     */
    private fun checkState3(): Boolean {
        if (innerSubStatus >= 1) {
            return true
        }
        return false
    }

    /**
     * Created on first access from init and given to DpaDetailActivity. paramChange only stores
     * the values; the rows show them only after notifyDataChange rebinds everything, so the host
     * should call the two in that order.
     */
    val mStepListener by lazy {
        object : DpaDetailActivity.StepListener {
            override fun paramChange(
                subStatus: Int, itemType: String, appIcon: String, packageName: String
            ) {
                innerSubStatus = subStatus
                innerItemType = itemType
                innerAppIcon = appIcon
                innerPackageName = packageName
            }

            /**
             * A full rebind runs convert again for every visible row, which disposes and recreates
             * the text subscriptions under the new status.
             */
            override fun notifyDataChange() {
                "刷新布局".logcom()
                notifyDataSetChanged()
            }

            /**
             * Forwards to the OperateListener, so it does nothing if none is set.
             */
            override fun toDesPage(position: Int) {
                mOperateListener?.toDesPage(position)
            }
        }
    }

    /**
     * Registers only when the adapter was built with a DpaDetailActivity. With any other context
     * the inner fields keep their defaults (subStatus 0 and an empty item type), so most gated
     * actions show toasts.
     */
    init {
        if (mContext is DpaDetailActivity) {
            (mContext as DpaDetailActivity).registerStepListener(mStepListener)
        }
    }

}
