/*
 * Describes one task in detail: its ID, title, type, price, time limit, status codes and names,
 * order counts, countdown, tags, refusal reasons and a list of TaskStep entries. Each property
 * getter passes its stored field and a fallback (an empty string, zero or an empty list) to
 * defaultValue from DefaultValue. Callers therefore read every value through that helper, not from
 * the raw field. TaskStep follows the same pattern, and its userUpData is the only property in
 * either class that callers can reassign.
 */
package com.app.miaoaiwan.hall.bean

import cn.obsarix.common_config.net.bean.DefaultValue

class TaskDetailBean : DefaultValue {
    //任务ID
    val taskId: String = ""
        get() {
            return defaultValue(field, "")
        }

    //任务标题
    val taskTitle: String = ""
        get() {
            return defaultValue(field, "")
        }
    //任务分类ID[任务分类ID查看任务分类]
    val taskType: String = ""
        get() {
            return defaultValue(field, "")
        }
    //任务单价
    val taskPrice: String = ""
        get() {
            return defaultValue(field, "")
        }
    //时限
    val limitTime: String = ""
        get() {
            return defaultValue(field, "")
        }
    //状态名称
    val statusName: String = ""
        get() {
            return defaultValue(field, "")
        }
    //子状态
    val subStatusName: String = ""
        get() {
            return defaultValue(field, "")
        }
    //任务图片
    val img: Any? = ""
        get() {
            return defaultValue(field, "")
        }

    //接单总数
    val total: Int? = 0
        get() {
            return defaultValue(field, 0)
        }

    //有效接单数量
    val validCount: Int? = total
        get() {
            return defaultValue(field, 0)
        }

    //剩余单数
    val surplus: Int? = validCount
        get() {
            return defaultValue(field, 0)
        }

    //状态[0等待用户接单，1抢单中，2任务执行中，3审核中，4审核拒绝，5申诉成功，6任务取消，7任务完成]
    val status: Int? = surplus
        get() {
            return defaultValue(field, 0)
        }

    /**
     * A separate code from status, with its own 0 fallback.
     */
    val subStatus: Int? = status
        get() {
            return defaultValue(field, 0)
        }

    //倒计时时间
    val countdown: Long? = 0
        get() {
            return defaultValue(field, 0)
        }

    //任务类别名称
    val taskTypeName: String = ""
        get() {
            return defaultValue(field, "")
        }

    //任务步骤
    val steps: List<TaskStep> = emptyList()
        get() {
            return defaultValue(field, emptyList())
        }
    /**
     * Tag strings for the task, with an empty list as the fallback.
     */
    val tags: List<String> = emptyList()
        get() {
            return defaultValue(field, emptyList())
        }

    /**
     * Text for a refused review, with an empty-string fallback.
     */
    val verifyRefuseReason: String = ""
        get() {
            return defaultValue(field, "")
        }

    /**
     * Text for a refused appeal, with an empty-string fallback.
     */
    val appealRefuseReason: String = ""
        get() {
            return defaultValue(field, "")
        }

    /**
     * One entry of steps, built on the same DefaultValue getter pattern.
     */
    class TaskStep : DefaultValue {
        val stepId: String = ""
            get() {
                return defaultValue(field, "")
            }

        //步骤号
        val stepNum: Int? = 0
            get() {
                return defaultValue(field, 0)
            }

        //步骤
        val stepType: String = ""
            get() {
                return defaultValue(field, "")
            }

        val stepDesc: String = ""
            get() {
                return defaultValue(field, "")
            }

        val stepData: String = ""
            get() {
                return defaultValue(field, "")
            }

        //0文字，1照片，2文字和照片都需要
        val stepOptType: Int? = stepNum
            get() {
                return defaultValue(field, 0)
            }

        /**
         * The only var in TaskStep, so it can be set after the object is built, and reads still
         * pass through defaultValue.
         */
        var userUpData: String = ""
            get() {
                return defaultValue(field, "")
            }
    }
}
