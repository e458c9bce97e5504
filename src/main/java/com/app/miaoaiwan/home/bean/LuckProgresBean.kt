package com.app.miaoaiwan.home.bean

//进度
data class LuckProgresBean (
    val isSelect: Boolean = false //选中
)
