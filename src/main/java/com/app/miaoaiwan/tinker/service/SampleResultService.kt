/*
 * Receives Tinker's patch result, logs it and kills the patch service process. It then switches to
 * the main thread to act on the outcome. On success it sets Constants.PATCH_FINISH, deletes the
 * raw patch file and posts HotPatchEvent("200") on EventBus. On failure it clears
 * Constants.mHotPatchBean.
 */
package com.app.miaoaiwan.tinker.service

import android.os.Handler
import android.os.Looper
import com.app.miaoaiwan.common.event.HotPatchEvent
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.logcom
import com.tencent.tinker.lib.service.DefaultTinkerResultService
import com.tencent.tinker.lib.service.PatchResult
import com.tencent.tinker.lib.util.TinkerServiceInternals
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * <p>description：热更新回调
 */
class SampleResultService : DefaultTinkerResultService() {

    override fun onPatchResult(result: PatchResult) {

        logcom("SampleResultService receive result: $result")
        TinkerServiceInternals.killTinkerPatchServiceProcess(applicationContext)

        val handler = Handler(Looper.getMainLooper())
        // Posting to the main looper puts the global state changes and the EventBus post on the
        // main thread.
        handler.post {
            if (result.isSuccess) {
                Constants.PATCH_FINISH = 1

                // deleteRawPatchFile is inherited from DefaultTinkerResultService.
                deleteRawPatchFile(File(result.rawPatchFilePath))
                HotPatchEvent("200").apply {
                    EventBus.getDefault()
                        .post(this)
                }
                logcom("SampleResultService patch load success")
            } else {
                Constants.mHotPatchBean = null
                logcom("SampleResultService patch load fail")
            }
        }
    }
}
