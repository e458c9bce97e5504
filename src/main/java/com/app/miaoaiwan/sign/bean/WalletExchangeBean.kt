/*
 * Holds two wallet strings, tokenLevel and totalMoney, each defaulting to empty.
 */
package com.app.miaoaiwan.sign.bean

data class WalletExchangeBean(
    val tokenLevel: String = "",
    val totalMoney: String = "",
)
