/*
 * LiveEventBus event carrying a single count, which defaults to zero.
 */
package com.app.miaoaiwan.cpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent

data class DialogShowEvent(
    var count: Int = 0,
) : LiveEvent
