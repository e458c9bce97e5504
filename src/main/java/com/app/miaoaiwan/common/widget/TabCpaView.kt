/*
 * Builds a navigation tab that shows a text name, where the Builder collects the name and its
 * build() creates the TabCpaView. The default constructor uses the cpa_tab layout, and the
 * overrides fill in the label and restyle it on selection.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cn.obsarix.common_ui.navigation.TabItemView

import com.app.miaoaiwan.R

class TabCpaView(build: Builder) : TabItemView<TabCpaView.Builder>(build) {
    class Builder : TabItemView.Builder {
        /**
         * Reading it in initView before name() is called throws
         * UninitializedPropertyAccessException.
         */
        lateinit var name: String

        fun name(name: String): Builder {
            this.name = name
            return this
        }

        override fun <T : TabItemView<*>?> build(): T {
            // An unchecked cast to the caller's T, so a wrong target type fails at the call site.
            return TabCpaView(this) as T
        }

        constructor(context: Context) : super(context, R.layout.cpa_tab) {}
        constructor(context: Context, layoutId: Int) : super(context, layoutId) {}
    }

    /**
     * Selected tabs get dark bold text on the rounded background, and unselected tabs get grey
     * normal text with no background.
     */
    override fun setSelected(selected: Boolean) {
        val tvTitle = getView(R.id.tv_tab_name) as TextView
        if (selected) {
            tvTitle.setTextColor(Color.parseColor("#333333"))
            tvTitle.setBackgroundResource(R.drawable.rec_bg_f7f7f7_18)
            tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            tvTitle.setTextColor(Color.parseColor("#999999"))
            tvTitle.background = null
            tvTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    override fun initView() {
        setText(R.id.tv_tab_name, build.name)
        // An empty name hides the label instead of leaving a blank text view.
        if (TextUtils.isEmpty(build.name)) {
            (getView(R.id.tv_tab_name) as TextView).visibility = View.GONE
        } else {
            (getView(R.id.tv_tab_name) as TextView).visibility = View.VISIBLE
        }
    }
}
