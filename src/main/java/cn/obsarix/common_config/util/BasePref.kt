/*
 * Property delegate over SharedPreferences: subclasses only choose the preferences file, and each
 * read or write picks the typed getter or putter by the runtime type of the default or of the new
 * value, under the key name.
 */
package cn.obsarix.common_config.util

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 功能说明：SharedPreferences 属性委托，按默认值的类型读写 name 对应的值
 */
abstract class BasePref<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    protected abstract fun prefs(): SharedPreferences

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs()) {
        // The default's type, not the property's declared type, decides the getter; a String
        // default reads with getString, and a type such as Double throws.
        when (default) {
            is String -> getString(name, default)
            is Boolean -> getBoolean(name, default)
            is Long -> getLong(name, default)
            is Int -> getInt(name, default)
            is Float -> getFloat(name, default)
            else -> throw IllegalArgumentException("Unsupported preference type: $name")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(prefs().edit()) {
            when (value) {
                is String -> putString(name, value)
                is Boolean -> putBoolean(name, value)
                is Long -> putLong(name, value)
                is Int -> putInt(name, value)
                is Float -> putFloat(name, value)
                else -> throw IllegalArgumentException("Unsupported preference type: $name")
            }
            // apply updates memory at once and writes to disk in the background, so the value can
            // be read back as soon as setValue returns.
            apply()
        }
    }
}
