/*
 * Copies each DialogShowEvent's count into the shared static NewTabHomeFragment.hasDialog, which
 * is true when the count is above zero, and logs the new value.
 */
package com.app.miaoaiwan.home

import androidx.lifecycle.Observer
import com.app.miaoaiwan.cpa.event.DialogShowEvent
import com.app.miaoaiwan.util.logcom

object DialogShowObserver : Observer<DialogShowEvent>{
    override fun onChanged(t: DialogShowEvent?) {
        NewTabHomeFragment.hasDialog = t!!.count > 0
        logcom("tabhome hasDialog:"+NewTabHomeFragment.hasDialog)
    }
}
