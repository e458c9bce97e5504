/*
 * Holds the reward text and task details for the task-claimed prompt; every property read goes
 * through defaultValue with an empty string, empty list or new Task as fallback.
 */
package com.app.miaoaiwan.my.bean

import cn.obsarix.common_config.net.bean.DefaultValue

/**
 * @description： 领取任务成功提示
 */
class TaskReceiveBean(reward: String, task: Task?) : DefaultValue {
    var reward: String = ""
        get() = defaultValue(field, "")
    var task: Task? = Task()
        get() = defaultValue(field, Task())

    /**
     * Runs after the property initializers, so the constructor arguments replace the "" and Task()
     * starting values.
     */
    init {
        this.reward = reward
        this.task = task
    }

    /**
     * Task fields are read-only and start empty.
     */
    class Task : DefaultValue {
        val taskId: String = ""
            get() = defaultValue(field, "")
        val taskTitle: String = ""
            get() = defaultValue(field, "")
        val taskLevel: String = ""
            get() = defaultValue(field, "")
        val headimgUrl: String = ""
            get() = defaultValue(field, "")
        val taskPrice: String = ""
            get() = defaultValue(field, "")
        val taskType: String = ""
            get() = defaultValue(field, "")
        val taskTypeName: String = ""
            get() = defaultValue(field, "")
        val tags: List<String> = emptyList()
            get() = defaultValue(field, emptyList())
    }
}
