/*
 * Supplies a new, empty mutable list of sync data on every call.
 */
package com.app.miaoaiwan.cpl

import com.app.miaoaiwan.cpl.bean.CplDetailBean

private object CplSyncDatasFactory : () -> MutableList<CplDetailBean.SyncData> {

    override fun invoke(): MutableList<CplDetailBean.SyncData> = arrayListOf()
}
