/*
 * Switches a screen between content, empty, loading and error states.
 */
package com.app.miaoaiwan.home.mention.base

interface ILoadView {
    fun showContent()
    fun showEmpty()
    fun showLoading(showContent: Boolean = true)
    fun showError()
}
