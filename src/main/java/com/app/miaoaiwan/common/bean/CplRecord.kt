/*
 * Has the same fields as CplOldRecord, but LitePal maps this separate class to its own table.
 */
package com.app.miaoaiwan.common.bean

import org.litepal.crud.LitePalSupport

data class CplRecord(
    val adId: String = "",
    val hasShow: Boolean=false
) : LitePalSupport()
