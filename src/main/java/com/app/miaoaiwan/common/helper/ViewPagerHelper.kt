/*
 * Forwards a ViewPager2's page-change events to a MagicIndicator so the indicator follows the
 * pager. bind2 registers one callback that relays scroll state, offsets and selected position
 * unchanged. Nothing unregisters it, so binding the same pager twice relays each event twice.
 */
package com.app.miaoaiwan.common.helper

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

object ViewPagerHelper {
    fun bind2(magicIndicator: MagicIndicator, viewPager: ViewPager2){
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

        }
        )
    }
}
