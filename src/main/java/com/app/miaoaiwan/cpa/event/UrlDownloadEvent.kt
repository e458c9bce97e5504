/*
 * LiveEventBus event carrying a URL, a position and a location string.
 */
package com.app.miaoaiwan.cpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent

data class UrlDownloadEvent(
    var url: String = "",
    var position: Int = -1,
    var location: String = "",
) : LiveEvent
