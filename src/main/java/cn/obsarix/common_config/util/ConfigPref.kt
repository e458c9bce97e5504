package cn.obsarix.common_config.util

import android.content.Context
import android.content.SharedPreferences
import cn.obsarix.common_config.ConfigConstant

/**
 * 功能说明：基础配置的存储，不随用户退出清空，文件名 ConfigConstant.CONFIG_PREF_NAME
 */
class ConfigPref<T>(name: String, default: T) : BasePref<T>(name, default) {

    override fun prefs(): SharedPreferences =
        context.getSharedPreferences(ConfigConstant.CONFIG_PREF_NAME, Context.MODE_PRIVATE)

    companion object {
        // Accessor JVM names are moved so that setContext can also be called as a method.
        @get:JvmName("context")
        @set:JvmName("context")
        lateinit var context: Context

        fun setContext(context: Context) {
            this.context = context
        }
    }
}
