/*
 * Builds download folder paths under FileDownloader's default save root: an apk folder with cpl
 * and cpa subfolders. It also deletes the direct children of a given folder.
 */
package com.app.miaoaiwan.util

import com.liulishuo.filedownloader.util.FileDownloadUtils
import java.io.File

/**
 *
 * 类名： ApkFileUtil
 *
 * 包名： com.app.miaoaiwan.util
 *
 */
object ApkFileUtil {
    val storePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "apk"
    val cplStorePath = "${storePath}${File.separator}cpl"
    val cpaStorePath = "${storePath}${File.separator}cpa"

    /**
     * 删除指定文件夹下的所有文件
     */
    fun delApks(pathName: String) {
        val file = File(pathName)
        if (file.exists()) {
            if (file.isDirectory) {
                // File.delete removes files and empty subfolders but leaves non-empty ones;
                // failures are ignored, and a missing path or plain file does nothing.
                file.listFiles()?.forEach {
                    it.delete()
                }
            }
        }
    }
}
