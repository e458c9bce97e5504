/*
 * Holds a tab title name and an integer selection marker.
 */
package com.app.miaoaiwan.third_game.fragment.going

class TitleBean(var name: String = "", var select: Int = 0) {
    override fun toString(): String {
        return "TitleBean(name='$name', select=$select)"
    }
}
