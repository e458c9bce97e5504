package com.app.miaoaiwan.home.mention.base

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Fragment that knows whether the user can see it: resumed (a pager resumes only its current
 * page), not hidden and, when nested, its parent visible too. Every change goes to
 * onVisibilityChanged and to the registered listeners.
 */
open class BaseVisibilityFragment : Fragment(), OnFragmentVisibilityChangedListener {

    private var mVisible = false
    private var mParentFragment: BaseVisibilityFragment? = null
    private val mListeners = ArrayList<OnFragmentVisibilityChangedListener>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A nested fragment follows the visibility of its parent.
        mParentFragment = parentFragment as? BaseVisibilityFragment
        mParentFragment?.addOnVisibilityChangedListener(this)
        checkVisibility()
    }

    override fun onDetach() {
        mParentFragment?.removeOnVisibilityChangedListener(this)
        mParentFragment = null
        super.onDetach()
        checkVisibility()
    }

    override fun onResume() {
        super.onResume()
        checkVisibility()
    }

    override fun onPause() {
        super.onPause()
        checkVisibility()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        checkVisibility()
    }

    override fun onFragmentVisibilityChanged(visible: Boolean) {
        checkVisibility()
    }

    fun addOnVisibilityChangedListener(listener: OnFragmentVisibilityChangedListener) {
        if (!mListeners.contains(listener)) mListeners.add(listener)
    }

    fun removeOnVisibilityChangedListener(listener: OnFragmentVisibilityChangedListener) {
        mListeners.remove(listener)
    }

    fun isFragmentVisible(): Boolean = mVisible

    /**
     * Called only when the visibility really changes.
     */
    protected open fun onVisibilityChanged(visible: Boolean) {
        mListeners.toList().forEach { it.onFragmentVisibilityChanged(visible) }
    }

    private fun checkVisibility() {
        val visible = isResumed && !isHidden && (mParentFragment?.isFragmentVisible() ?: true)
        if (visible != mVisible) {
            mVisible = visible
            onVisibilityChanged(visible)
        }
    }
}
