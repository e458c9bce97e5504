/*
 * Four share destinations, with WX and QQ each in two variants.
 */
package com.app.miaoaiwan.common.third

enum class AccountShareType {
    WX_CIRCLE,
    WX_SESSION,
    QQ,
    QQ_CIRCLE
}
