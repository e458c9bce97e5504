package com.app.miaoaiwan.cpa

class ApkInstallSucAction(val outer: ApkInstallSucStartAction) : () -> Unit {
    override fun invoke() {
        // Sets DETAIL first; INSTALL follows through the callback.
        outer.outer.changeStatus(CpaDetailActivity.TaskStatus.DETAIL, ApkInstallSucInstallAction(this))
    }
}
