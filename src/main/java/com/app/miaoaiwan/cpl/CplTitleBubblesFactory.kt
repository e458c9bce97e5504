/*
 * Returns a fresh, empty mutable string list for title bubbles on each call.
 */
package com.app.miaoaiwan.cpl

private object CplTitleBubblesFactory : () -> MutableList<String> {

    override fun invoke(): MutableList<String> = arrayListOf()
}
