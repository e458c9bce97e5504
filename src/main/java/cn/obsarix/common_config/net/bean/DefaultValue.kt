package cn.obsarix.common_config.net.bean

/**
 * 功能说明：Gson 解析后字段可能为 null，getter 通过 defaultValue 给出默认值
 */
interface DefaultValue {

    fun <T> defaultValue(value: T?, default: T): T = value ?: default
}
