/*
 * Logs that the open report succeeded; the returned CplStartBean is not read.
 */
package com.app.miaoaiwan.cpl

import com.app.miaoaiwan.cpl.bean.CplStartBean
import com.app.miaoaiwan.util.logprocess

internal class OpenReportLogger : (CplStartBean) -> Unit {
    override fun invoke(it: CplStartBean) {
        logprocess("打开上报成功")
    }
}
