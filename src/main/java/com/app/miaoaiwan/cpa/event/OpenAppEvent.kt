/*
 * LiveEventBus event carrying one info string, which is empty by default.
 */
package com.app.miaoaiwan.cpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent

data class OpenAppEvent(
    var info: String = "",
) : LiveEvent
