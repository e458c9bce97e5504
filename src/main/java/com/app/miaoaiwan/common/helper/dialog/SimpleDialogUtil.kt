/*
 * Builds, and optionally shows, a custom AlertDialog from a layout that may hold title, content
 * and two button TextViews, each filled from an ElementBean. show passes the same arguments to
 * create and calls show on the result, so both return null for a non-Activity or finishing
 * context. Bean fields override the layout only when they are non-empty or non-zero. Each button
 * runs its bean's listener and then dismisses the dialog, unless saveDialog is set. service opens
 * the customer-service screen.
 */
package com.app.miaoaiwan.common.helper.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.activity.ServiceActivity
import com.app.miaoaiwan.util.toHtml

object SimpleDialogUtil {

    fun show(
        context: Context,
        titleBean: ElementBean? = ElementBean(),
        contentBean: ElementBean? = ElementBean(),
        buttonBean1: ElementBean? = ElementBean(),
        buttonBean2: ElementBean? = ElementBean(),
        @LayoutRes layoutRes: Int = R.layout.dialog_common,
        dismissListener: DialogInterface.OnDismissListener? = null,
        canceledOnTouchOutside: Boolean = true,
        fromBottom: Boolean = false,
        styleAnimation : Int = 0,
        saveDialog: Boolean = false,
        windowWidth : Int = 0,
        windowHeight : Int = 0
    ) : AlertDialog?{
        // A null result from create is passed through, and nothing is shown.
        return create(context, titleBean, contentBean,
            buttonBean1, buttonBean2, layoutRes, dismissListener, canceledOnTouchOutside, fromBottom, styleAnimation, saveDialog, windowWidth, windowHeight)?.apply {
            show()
        }
    }

    fun create(
        context: Context,
        titleBean: ElementBean? = ElementBean(),
        contentBean: ElementBean? = ElementBean(),
        buttonBean1: ElementBean? = ElementBean(),
        buttonBean2: ElementBean? = ElementBean(),
        @LayoutRes layoutRes: Int = R.layout.dialog_common,
        dismissListener: DialogInterface.OnDismissListener? = null,
        canceledOnTouchOutside: Boolean = true,
        fromBottom: Boolean = false,
        styleAnimation : Int = 0,
        saveDialog: Boolean = false,
        windowWidth : Int = 0,
        windowHeight : Int = 0
    ) : AlertDialog? {
        // A null bean is taken as an empty one: the layout's values are kept.
        val titleBean = titleBean ?: ElementBean()
        val contentBean = contentBean ?: ElementBean()
        val buttonBean1 = buttonBean1 ?: ElementBean()
        val buttonBean2 = buttonBean2 ?: ElementBean()
        // Only an Activity that is not finishing yields a dialog; any other Context returns null,
        // and so does a finishing Activity.
        if (context is Activity) {
            if(context.isFinishing){
                return null
            }
            val builder = AlertDialog.Builder(context, R.style.custom_dialog)
                .setContentView(layoutRes)
            if(fromBottom){
                builder.fromBottom(fromBottom)
            }
            // Size is applied only when both dimensions are non-zero; for example, width 600 with
            // height 0 keeps the builder's default size.
            if(windowWidth != 0 && windowHeight != 0){
                builder.setWidthAndHeight(windowWidth, windowHeight)
            }
            // Only positive animation style ids are applied; 0 or a negative value means no
            // animation.
            if(styleAnimation > 0){
                builder.addAnimation(styleAnimation)
            }
            val dialog = builder.create()
            (dialog.getView(R.id.title) as TextView?)?.let{
                // Views missing from the layout are skipped. Title and content text go through
                // toHtml, while button texts are set as plain strings.
                if (!TextUtils.isEmpty(titleBean.text)) {
                    it.text = titleBean.text.toHtml()
                }
                if (titleBean.textSize > 0) {
                    it.textSize = titleBean.textSize
                }
                // A color of 0 is treated as unset, so a fully transparent color cannot be applied
                // from a bean.
                if (titleBean.textColor != 0){
                    it.setTextColor(titleBean.textColor)
                }
            }
            (dialog.getView(R.id.content) as TextView?)?.let {
                if (!TextUtils.isEmpty(contentBean.text)) {
                    it.text = contentBean.text.toHtml()
                }
                if (contentBean.textSize > 0) {
                    it.textSize = contentBean.textSize
                }
                if (contentBean.textColor != 0 ){
                    it.setTextColor(contentBean.textColor)
                }
            }
            (dialog.getView(R.id.bt1) as TextView?)?.let {
                if (!TextUtils.isEmpty(buttonBean1.text)) {
                    it.text = buttonBean1.text
                }
                if (buttonBean1.textSize > 0) {
                    it.textSize = buttonBean1.textSize
                }
                if (buttonBean1.textColor != 0 ){
                    it.setTextColor(buttonBean1.textColor)
                }
                // The bean's listener runs before dismiss, so it sees the dialog still open; with
                // saveDialog true, closing is left to the listener or to cancelling.
                it.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View?) {
                        buttonBean1.clickListener?.operate(dialog)
                        if(!saveDialog) {
                            dialog.dismiss()
                        }
                    }
                })

            }
            (dialog.getView(R.id.bt2) as TextView?)?.let{
                if (!TextUtils.isEmpty(buttonBean2.text)) {
                    it.text = buttonBean2.text
                }
                if (buttonBean2.textSize > 0) {
                    it.textSize = buttonBean2.textSize
                }
                if (buttonBean2.textColor != 0){
                    it.setTextColor(buttonBean2.textColor)
                }
                // Same click handling as the first button, using buttonBean2's listener.
                it.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View?) {
                        buttonBean2.clickListener?.operate(dialog)
                        if(!saveDialog) {
                            dialog.dismiss()
                        }
                    }
                })
            }
            // Set only when one is given.
            dismissListener?.let { dialog.setOnDismissListener(it) }
            // The one flag drives both setCancelable and setCanceledOnTouchOutside, so turning off
            // outside-touch cancelling also turns off cancelling as such.
            dialog.setCancelable(canceledOnTouchOutside)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            return dialog
        }else{
            return null
        }
    }

    /**
     * 联系客服
     */
    fun service(context: Context){
        // Opens the customer-service screen through ServiceActivity.start with the given context.
        ServiceActivity.start(context)

    }
}
