/*
 * Immutable app-check data; every field defaults to an empty string or an empty ExtendData, so
 * both classes can be built without arguments.
 */
package com.app.miaoaiwan.third_game.bean

data class AppCheckBean(
    val extendData: ExtendData = ExtendData(),
    val forceType: String = "",
    val hasForce: String = ""
) {
    data class ExtendData(
        val hasCardLabel: String = "",
        val markWords: String = "",
        val taskId: String = "",
        val taskRecordId: String = "",
        val title: String = ""
    )
}
