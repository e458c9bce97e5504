/*
 * LiveEventBus event carrying one mutable boolean, false by default.
 */
package com.app.miaoaiwan.common.config.http

import com.jeremyliao.liveeventbus.core.LiveEvent

data class StopEvent(var code: Boolean = false) : LiveEvent
