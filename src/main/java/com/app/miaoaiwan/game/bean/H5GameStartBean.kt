/*
 * Carries one playRecordId string, empty when no argument is given.
 */
package com.app.miaoaiwan.game.bean

data class H5GameStartBean(val playRecordId: String = "")
