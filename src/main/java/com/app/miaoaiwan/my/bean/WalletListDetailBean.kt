package com.app.miaoaiwan.my.bean

import com.app.miaoaiwan.common.bean.IsAdvertBean

//账户明细
data class WalletListDetailBean(
    val walletList: List<WalletDetailBean> = listOf(),
    val isAdvert: IsAdvertBean = IsAdvertBean()
)
