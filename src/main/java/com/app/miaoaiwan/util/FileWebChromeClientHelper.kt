/*
 * Hooks itself into OpenFileWebChromeClient as its chooser callback when constructed.
 * openFileChooser keeps the page's callback and starts a chooser activity. The host Activity has
 * to forward onActivityResult here, and finish then passes the picked URIs, or null, back to the
 * page. At most one callback is pending, and it is cleared after each answer.
 */
package com.app.miaoaiwan.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback

import androidx.core.content.FileProvider

import java.io.File

/**
 * 网页选文件：弹出相册/文件选择（图片类型时附带拍照），页面在 onActivityResult 里把结果交回网页
 */
class FileWebChromeClientHelper(private val activity: Activity, client: OpenFileWebChromeClient) {

    /**
     * This is the page callback still waiting for an answer, or null.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * This is the camera output file for the current request, or null when no camera option was
     * offered.
     */
    private var mCaptureFile: File? = null

    init {
        client.mOpenFileChooserCallBack = { callback, acceptType -> openFileChooser(callback, acceptType) }
    }

    private fun openFileChooser(callback: ValueCallback<Array<Uri>>, acceptType: String) {
        // 上一次未完成的选择先以取消结束，网页才能再次选择
        mFilePathCallback?.onReceiveValue(null)
        mFilePathCallback = callback
        // An empty accept type allows any file.
        val type = if (acceptType.isEmpty()) "*/*" else acceptType
        val pick = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type)
        val chooser = Intent.createChooser(pick, "选择文件")
        mCaptureFile = null
        if (type.startsWith("image")) {
            // The photo gets a unique name from nanoTime under cache/takephoto. The FileProvider
            // authority packageName + ".fileProvider" has to match a provider declared for this
            // app.
            val file = File(File(activity.cacheDir, "takephoto").apply { mkdirs() }, "web_${System.nanoTime()}.jpg")
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileProvider", file)
            val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // The camera is offered as an extra initial entry next to the file pickers.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(capture))
            mCaptureFile = file
        }
        try {
            // If no activity can be started, the page is answered with null so it is not left
            // waiting.
            activity.startActivityForResult(chooser, REQUEST_FILE_CHOOSER)
        } catch (e: Exception) {
            finish(null)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are left to the caller.
        if (requestCode != REQUEST_FILE_CHOOSER) return
        if (resultCode != Activity.RESULT_OK) {
            finish(null)
            return
        }
        val uris = mutableListOf<Uri>()
        // A multiple selection arrives in clipData, and a single one in data.
        data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
        if (uris.isEmpty()) data?.data?.let { uris.add(it) }
        // 没有返回数据时是拍照
        if (uris.isEmpty()) mCaptureFile?.takeIf { it.length() > 0 }?.let { uris.add(Uri.fromFile(it)) }
        // When nothing was picked, the page receives null, not an empty array.
        finish(if (uris.isEmpty()) null else uris.toTypedArray())
    }

    private fun finish(result: Array<Uri>?) {
        // The callback is cleared after answering, so a later request or result cannot answer it
        // twice.
        mFilePathCallback?.onReceiveValue(result)
        mFilePathCallback = null
    }

    companion object {
        /**
         * This is the request code onActivityResult matches.
         */
        const val REQUEST_FILE_CHOOSER = 0x601
    }
}
