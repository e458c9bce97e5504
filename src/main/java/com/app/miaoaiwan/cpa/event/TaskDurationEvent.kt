/*
 * LiveEventBus event carrying a Long duration, which defaults to -1.
 */
package com.app.miaoaiwan.cpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent

data class TaskDurationEvent(
    var durationTime: Long = -1,
) : LiveEvent
