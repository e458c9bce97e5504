/*
 * Returns a fresh, empty mutable list for titles on every invocation.
 */
package com.app.miaoaiwan.cpl

private object CplTitlesFactory : () -> MutableList<String> {

    override fun invoke(): MutableList<String> = arrayListOf()
}
