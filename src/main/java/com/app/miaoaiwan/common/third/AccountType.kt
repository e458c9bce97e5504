/*
 * Account kinds, with WX as the sole constant.
 */
package com.app.miaoaiwan.common.third

enum class AccountType {
    WX
}
