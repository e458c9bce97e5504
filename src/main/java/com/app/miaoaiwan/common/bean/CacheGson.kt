/*
 * A cache row persisted through LitePal that pairs a URL with stored content and a last-modified
 * time.
 */
package com.app.miaoaiwan.common.bean

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

data class CacheGson(
    @Column(unique = true, nullable = false)
    var key: Int? = null,
    var url: String? = null,
    var content: String? = null,
    var lastModify: Long = 0
) : LitePalSupport()
