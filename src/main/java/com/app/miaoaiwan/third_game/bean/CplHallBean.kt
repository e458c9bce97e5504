/*
 * Holds a hall listing: money, type and display text, with nested lists of hot game entries and ad
 * records.
 */
package com.app.miaoaiwan.third_game.bean

/**
 * Every field has a default, giving empty strings, empty lists and currentState 1; currentState
 * alone is reassignable.
 */
data class CplHallBean(
  val hot: MutableList<Hot> = arrayListOf(),
  val money: String = "",
  val records: MutableList<Record> = arrayListOf(),
  val type: String = "",
  val icon: String = "",
  val remark: String = "",
  var currentState:Int=1,
  val typeName:String=""
) {
  data class Hot(
    val cornerMark: String = "",
    val gameIcon: String = "",
    val gameId: String = "",
    val gameName: String = "",
    val gameNum: String = "",
    val jumpType: String = "",
    val totalMoney: String = ""
  )

  data class Record(
    val adId: String = "",
    val adName: String = "",
    val money: String = "",
    val days: String = "",
    val jumpType: String = "",
    val icon:String=""
  )
}
