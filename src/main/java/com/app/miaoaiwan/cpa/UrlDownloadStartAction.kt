/*
 * Deferred action that starts the activity's task download with the event's URL when invoked.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.cpa.event.UrlDownloadEvent

class UrlDownloadStartAction(private val observer: UrlDownloadObserver<*>, private val event: UrlDownloadEvent) : () -> Unit {
    override fun invoke() {
        observer.activity.startTaskDownload(event.url)
    }
}
