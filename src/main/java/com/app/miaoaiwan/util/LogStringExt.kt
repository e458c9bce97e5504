package com.app.miaoaiwan.util

/**
 * "...".logcom() 的写法，同 logcom("...")
 */
fun String.logcom() {
    logcom(this)
}

/**
 * "...".logprocess() 的写法，同 logprocess("...")
 */
fun String.logprocess() {
    logprocess(this)
}
