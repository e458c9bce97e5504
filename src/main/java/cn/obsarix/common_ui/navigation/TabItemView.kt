/*
 * Holds one navigation item. The Builder supplies the context and layout, getTabView inflates it
 * and calls initView, and subclasses then fill or restyle it through getView, setText and
 * setImageRes. getView works only after getTabView has run, since it searches the view kept from
 * that call.
 */
package cn.obsarix.common_ui.navigation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * 功能说明：底部导航的一个条目，布局由 Builder 给出，子类在 initView 中填充、在 setSelected 中切换选中样式
 */
abstract class TabItemView<B : TabItemView.Builder>(protected val build: B) {

    private var mTabView: View? = null

    /**
     * Inflates the item's layout into parent's layout params and fills it through initView.
     */
    fun getTabView(parent: ViewGroup): View {
        // With attachToRoot false, the parent supplies the layout params but the caller adds the
        // view itself.
        val view = LayoutInflater.from(build.context).inflate(build.layoutId, parent, false)
        mTabView = view
        // Called after mTabView is set, so initView can already use getView.
        initView()
        return view
    }

    /**
     * Throws IllegalStateException before getTabView has run, and IllegalArgumentException when
     * the id is not in the layout, instead of returning null.
     */
    fun <T : View> getView(viewId: Int): T =
        (mTabView ?: throw IllegalStateException("tab view not created")).findViewById<T>(viewId)
            ?: throw IllegalArgumentException("no view $viewId in the tab layout")

    fun setText(viewId: Int, text: CharSequence?) {
        getView<TextView>(viewId).text = text
    }

    fun setImageRes(viewId: Int, resId: Int) {
        getView<ImageView>(viewId).setImageResource(resId)
    }

    abstract fun setSelected(selected: Boolean)

    abstract fun initView()

    abstract class Builder(val context: Context, val layoutId: Int) {
        abstract fun <T : TabItemView<*>?> build(): T
    }
}
