/*
 * Switches the detail activity, reached through four outer references, to the DETAIL task status.
 */
package com.app.miaoaiwan.cpa

class ApkInstallSucDetailAction(private val outer: ApkInstallSucInstallAction) : () -> Unit {
    override fun invoke() {
        outer.outer.outer.outer.changeStatus(CpaDetailActivity.TaskStatus.DETAIL)
    }
}
