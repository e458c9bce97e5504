/*
 * Produces a new empty mutable list of tag strings on each call.
 */
package com.app.miaoaiwan.cpl

private object CplTagDatasFactory : () -> MutableList<String> {

    override fun invoke(): MutableList<String> = arrayListOf()
}
