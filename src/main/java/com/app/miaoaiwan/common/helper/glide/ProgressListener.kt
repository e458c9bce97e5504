package com.app.miaoaiwan.common.helper.glide

/**
 * Download progress of one image, in percent (0..100); called on the network thread.
 */
interface ProgressListener {
    fun onProgress(progress: Int)
}
