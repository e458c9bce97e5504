/*
 * Switches the activity to INSTALL status and hands it a follow-up action that later switches it
 * to DETAIL.
 */
package com.app.miaoaiwan.cpa

class ApkInstallSucInstallAction(val outer: ApkInstallSucAction) : () -> Unit {
    override fun invoke() {
        outer.outer.outer.changeStatus(CpaDetailActivity.TaskStatus.INSTALL,ApkInstallSucDetailAction(this))
    }
}
