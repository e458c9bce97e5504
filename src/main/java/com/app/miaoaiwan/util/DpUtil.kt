package com.app.miaoaiwan.util

/**
 * getDp(25f) 的写法，同 25f.getDp()
 */
fun getDp(value: Float): Float {
    return value.getDp()
}
