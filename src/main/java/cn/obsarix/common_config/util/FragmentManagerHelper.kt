/*
 * Shows fragments inside one container through FragmentManager transactions: adding, replacing, or
 * switching by hiding every other fragment in that container and then showing or adding the
 * target. Each call commits its own transaction.
 */
package cn.obsarix.common_config.util

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * 功能说明：在 containerViewId 中添加、切换（hide/show）与替换 Fragment
 */
class FragmentManagerHelper(private val mFragmentManager: FragmentManager, @IdRes private val mContainerViewId: Int) {

    fun addFragment(fragment: Fragment, tag: String) {
        mFragmentManager.beginTransaction().add(mContainerViewId, fragment, tag).commit()
    }

    /**
     * 隐藏其它 Fragment，显示 fragment，未添加时先添加
     */
    fun swithFragment(fragment: Fragment) {
        switch(fragment, null).commit()
    }

    fun swithFragmentAllowingStateLoss(fragment: Fragment, tag: String) {
        switch(fragment, tag).commitAllowingStateLoss()
    }

    fun replaceFragmentAllowingStateLoss(fragment: Fragment, tag: String) {
        mFragmentManager.beginTransaction().replace(mContainerViewId, fragment, tag).commitAllowingStateLoss()
    }

    private fun switch(fragment: Fragment, tag: String?) = mFragmentManager.beginTransaction().apply {
        // Only fragments whose container id matches are hidden, so fragments hosted in other
        // containers of the same manager stay visible.
        mFragmentManager.fragments.filter { it !== fragment && it.id == mContainerViewId }.forEach { hide(it) }
        // An already added fragment is shown instead of added again, so its instance and views are
        // kept.
        if (fragment.isAdded) show(fragment) else add(mContainerViewId, fragment, tag)
    }
}
