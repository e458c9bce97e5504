/*
 * A record stored through LitePal that holds an ad id and whether that ad has been shown.
 */
package com.app.miaoaiwan.common.bean

import org.litepal.crud.LitePalSupport

data class CplOldRecord(
    val adId: String = "",
    val hasShow: Boolean=false
) : LitePalSupport()
