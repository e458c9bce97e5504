/*
 * Handles the install report result: on success it sets subStatus to 3 and stores the returned
 * taskRecordId. Nothing else starts here, but status 3 is what makes CplDetailObserver report an
 * open.
 */
package com.app.miaoaiwan.cpl

import androidx.lifecycle.Observer
import com.app.miaoaiwan.common.config.mvvm.ResultState
import com.app.miaoaiwan.common.config.mvvm.parseState
import com.app.miaoaiwan.cpl.bean.CplStartBean
import com.app.miaoaiwan.util.logprocess

internal class CplInstallObserver(
    private val activity: CplActivity
) : Observer<ResultState<CplStartBean>> {
    override fun onChanged(it: ResultState<CplStartBean>) {
        activity.parseState(it, {
            activity.apply {
                subStatus = 3 //此时已经上报了【安装】
                taskRecordId = it.taskRecordId

                logprocess("安装上报成功")
            }
        })
    }

}
