/*
 * Holds one wallet record as strings, covering amounts, creation and submit times, status fields
 * and a failure message.
 */
package com.app.miaoaiwan.my.bean

/**
 * type defaults to "-1", while every other field defaults to empty.
 */
class WalletDetailBean (
    val money:String="",
    val type:String="-1",
    val source:String="",
    val sourceId:String="",
    val createdTime:String="",
    val showMark:String="",
    val icon:String="",
    val typeName:String="",
    val sourceName:String="",
    val status:String="",
    val failedMessage:String="",
    val encashMoney:String="",
    val submitTime: String="",
    val statusName:String=""
)
