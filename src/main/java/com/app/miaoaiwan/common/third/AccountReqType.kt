/*
 * Login and share request kind strings, readable anywhere but assignable only here.
 */
package com.app.miaoaiwan.common.third

object AccountReqType {
    var LOGIN = "login"
        private set
    var SHARE = "share"
        private set
}
