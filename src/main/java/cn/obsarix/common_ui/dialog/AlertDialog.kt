/*
 * Builds a dialog from a layout resource. The Builder collects the layout, bottom gravity, size
 * and window animation, and create inflates the layout, sets it as the content and applies those
 * settings to the window. Views inside are then fetched through getView, which searches the
 * inflated content view and caches each lookup by id.
 */
package cn.obsarix.common_ui.dialog

import android.app.Dialog
import android.content.Context
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

/**
 * 功能说明：布局型对话框，由 Builder 设置布局、位置、尺寸与动画后 create
 */
class AlertDialog private constructor(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Lookup cache for getView, keyed by view id. A null from findViewById is stored too, and
     * SparseArray.get cannot tell it from a missing key, so an absent id is searched again on
     * every call.
     */
    private val mViews = SparseArray<View>()

    /**
     * Assigned by Builder.create before the dialog is returned; the constructor is private, so
     * every instance gets it there before getView can be called.
     */
    private lateinit var mContentView: View

    /**
     * The view with viewId in the content layout, cached after the first lookup; null when absent.
     */
    fun <T : View?> getView(viewId: Int): T {
        var view = mViews.get(viewId)
        if (view == null) {
            view = mContentView.findViewById(viewId)
            mViews.put(viewId, view)
        }
        return view as T
    }

    class Builder(private val mContext: Context, @StyleRes private val mThemeResId: Int) {

        /**
         * Layout to inflate; it must be set through setContentView before create is called.
         */
        private var mLayoutId = 0
        private var mFromBottom = false
        private var mWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        private var mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        private var mAnimation = 0

        fun setContentView(@LayoutRes layoutId: Int): Builder {
            mLayoutId = layoutId
            return this
        }

        /**
         * 从底部弹出，宽度铺满
         */
        fun fromBottom(isFromBottom: Boolean): Builder {
            mFromBottom = isFromBottom
            // Only turning it on changes the width. A later setWidthAndHeight call overrides it,
            // and fromBottom(false) keeps whatever width was already set.
            if (isFromBottom) mWidth = ViewGroup.LayoutParams.MATCH_PARENT
            return this
        }

        /**
         * 宽高，px 或 ViewGroup.LayoutParams 的 MATCH_PARENT / WRAP_CONTENT
         */
        fun setWidthAndHeight(width: Int, height: Int): Builder {
            mWidth = width
            mHeight = height
            return this
        }

        /**
         * 窗口动画 style
         */
        fun addAnimation(@StyleRes styleAnimation: Int): Builder {
            mAnimation = styleAnimation
            return this
        }

        fun create(): AlertDialog {
            val dialog = AlertDialog(mContext, mThemeResId)
            // Inflated without a parent, so the root's layout_width and layout_height are not
            // applied; the window size comes from setLayout below.
            dialog.mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null)
            dialog.setContentView(dialog.mContentView)
            dialog.window?.let { window ->
                if (mFromBottom) window.setGravity(Gravity.BOTTOM)
                if (mAnimation != 0) window.setWindowAnimations(mAnimation)
                // Applied after setContentView. With the defaults the window wraps its content, or
                // spans the full width when fromBottom was set.
                window.setLayout(mWidth, mHeight)
            }
            return dialog
        }
    }
}
