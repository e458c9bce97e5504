/*
 * Builds a navigation tab with an icon and a name, where the Builder collects both and build()
 * creates the TabMainView. The default constructor uses the main_tab layout. Selection only
 * toggles the views' selected state and does not set colours directly.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_ui.navigation.TabItemView

import com.app.miaoaiwan.R

class TabMainView(build: Builder) : TabItemView<TabMainView.Builder>(build) {
    class Builder : TabItemView.Builder {
        /**
         * Must be set through name() before initView reads it, or an
         * UninitializedPropertyAccessException is thrown.
         */
        lateinit var name: String
        /**
         * Stays 0 unless icon() is called, and this value is passed as-is to setImageRes.
         */
        var iconRes = 0
        fun name(name: String): Builder {
            this.name = name
            return this
        }

        fun icon(iconRes: Int): Builder {
            this.iconRes = iconRes
            return this
        }

        override fun <T : TabItemView<*>?> build(): T {
            // An unchecked cast to the caller's T, so a wrong target type fails at the call site.
            return TabMainView(this) as T
        }

        constructor(context: Context) : super(context, R.layout.main_tab) {}
        constructor(context: Context, layoutId: Int) : super(context, layoutId) {}
    }

    /**
     * Sets the selected state on both the icon and the label, so any selected-state drawables or
     * colour lists on those views can switch.
     */
    override fun setSelected(selected: Boolean) {
        (getView(R.id.iv_tab_icon) as ImageView).isSelected = selected
        (getView(R.id.tv_tab_name) as TextView).isSelected = selected
    }

    override fun initView() {
        setText(R.id.tv_tab_name, build.name)
        setImageRes(R.id.iv_tab_icon, build.iconRes)
        // An empty name hides the label, leaving only the icon.
        if (TextUtils.isEmpty(build.name)) {
            (getView(R.id.tv_tab_name) as TextView).visibility = View.GONE
        } else {
            (getView(R.id.tv_tab_name) as TextView).visibility = View.VISIBLE
        }
    }
}
