package cn.obsarix.common_config.util

/**
 * 功能说明：权限检查，检查方法以扩展函数写在使用方
 */
object PermissionCheckUtil
