/*
 * A marker event with no payload, posted and observed through LiveEventBus by its type.
 */
package com.app.miaoaiwan.third_game.even

import com.jeremyliao.liveeventbus.core.LiveEvent

class IconEvent : LiveEvent
