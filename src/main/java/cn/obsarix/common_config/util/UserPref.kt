package cn.obsarix.common_config.util

import android.content.Context
import android.content.SharedPreferences
import cn.obsarix.common_config.ConfigConstant

/**
 * 功能说明：用户相关的存储（退出登录时 clear），文件名 ConfigConstant.USER_PREF_NAME
 */
class UserPref<T>(name: String, default: T) : BasePref<T>(name, default) {

    override fun prefs(): SharedPreferences = sp()

    companion object {
        // Accessor JVM names are moved so that setContext can also be called as a method.
        @get:JvmName("context")
        @set:JvmName("context")
        lateinit var context: Context

        fun setContext(context: Context) {
            this.context = context
        }

        /**
         * 清空用户数据
         */
        fun clear() {
            sp().edit().clear().apply()
        }

        private fun sp(): SharedPreferences =
            context.getSharedPreferences(ConfigConstant.USER_PREF_NAME, Context.MODE_PRIVATE)
    }
}
