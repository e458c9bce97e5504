/*
 * Base fragment that inflates the layout id a subclass returns, passes the inflated view to the
 * subclass's LoadSir setup before returning it, and lets subclasses launch an activity by its
 * class.
 */
package cn.obsarix.common_config.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

open abstract class BaseFragment : Fragment() {
    lateinit var mContext: Context
        protected set

    protected lateinit var contentView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity ?: throw NullPointerException()).let {
            mContext = it
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contentView = inflater.inflate(setContentView(), container, false)
        initLoadSir(contentView)
        return contentView
    }

    /**
     * 跳转activity
     */
    fun startActivity(clazz: Class<out Activity>) {
        // Only works after onCreateView has set mContext; an earlier call fails on the
        // uninitialized lateinit.
        startActivity(Intent(mContext, clazz))
    }

    /**
     * 使用页面view提前初始化LoadSir
     */
    protected abstract fun initLoadSir(contentView: View)

    protected abstract fun setContentView(): Int
}
