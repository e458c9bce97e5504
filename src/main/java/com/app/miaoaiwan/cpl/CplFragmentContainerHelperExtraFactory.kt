/*
 * A function object that builds a new FragmentContainerHelper from the MagicIndicator library on
 * every call.
 */
package com.app.miaoaiwan.cpl

import net.lucode.hackware.magicindicator.FragmentContainerHelper

private object CplFragmentContainerHelperExtraFactory : () -> FragmentContainerHelper {

    override fun invoke(): FragmentContainerHelper = FragmentContainerHelper()
}
