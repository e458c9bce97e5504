/*
 * Callback that receives a fragment's new visibility as a boolean.
 */
package com.app.miaoaiwan.home.mention.base

interface OnFragmentVisibilityChangedListener {

    fun onFragmentVisibilityChanged(visible: Boolean)
}
