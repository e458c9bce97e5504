/*
 * A label with id and name; mutable isSelect starts false.
 */
package com.app.miaoaiwan.third_game.bean

data class CplLabelBean(
  val id: String = "",
  var isSelect: Boolean = false,
  val name: String = ""
)
