/*
 * Holds the result of checking one task: its ID, price and title, a sub-status code and name, and
 * the reasons text for a refused review or a refused appeal. Each getter passes its field and a
 * fallback to defaultValue.
 */
package com.app.miaoaiwan.hall.bean

import cn.obsarix.common_config.net.bean.DefaultValue

class CheckResultBean : DefaultValue {
    //申请任务ID
    val taskId: String = ""
    get() {
        return defaultValue(field, "")
    }
    //单价
    val taskPrice: String = ""
    get() {
        return defaultValue(field, "")
    }
    //审核拒绝原因
    val verifyRefuseReason: String = ""
    get() {
        return defaultValue(field, "")
    }
    //申诉拒绝原因
    val appealRefuseReason: String = ""
    get() {
        return defaultValue(field, "")
    }
    //子状态名字
    val subStatusName: String = ""
    get() {
        return defaultValue(field, "")
    }
    //子状态。
    //步骤0审核中
    //步骤1已拒绝，注意，去申诉
    //步骤2已驳回申诉，可重新执行
    //步骤3通过
    //步骤4申诉中
    //步骤5申诉成功
    val subStatus: Int? = 0
    get() {
        // A fallback of 0 is step 0 in the code list above, so a missing value reads as under
        // review.
        return defaultValue(field, 0)
    }
    //标题
    val taskTitle: String = ""
    get() {
        return defaultValue(field, "")
    }
}
