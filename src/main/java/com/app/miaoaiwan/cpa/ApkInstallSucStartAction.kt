package com.app.miaoaiwan.cpa

/**
 * Head of the install-success chain START, DETAIL, INSTALL, DETAIL: sets START, then
 * ApkInstallSucAction follows through the callback.
 */
class ApkInstallSucStartAction(val outer: CpaDetailActivity) : () -> Unit {
    override fun invoke() {
        outer.changeStatus(CpaDetailActivity.TaskStatus.START, ApkInstallSucAction(this))
    }
}
