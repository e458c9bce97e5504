/*
 * Names of the two preference stores, readable anywhere but assignable only inside this object.
 */
package cn.obsarix.common_config

/**
 * 功能说明：字符串常量
 *
 *
 */
object ConfigConstant {

    //最基础的sharepreference,存用户个人信息
    var USER_PREF_NAME = "user_sp"
        private set

    //基础配置
    var CONFIG_PREF_NAME = "config_sp"
        private set

}
