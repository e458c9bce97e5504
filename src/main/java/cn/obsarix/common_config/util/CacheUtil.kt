/*
 * Measures and empties the app's internal cache directory and, when present, its external one.
 * Sizes are summed recursively over files and formatted in the largest unit whose value is at
 * least one.
 */
package cn.obsarix.common_config.util

import android.content.Context
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 功能说明：应用缓存（内部与外部 cache 目录）的大小与清理
 */
object CacheUtil {

    /**
     * Formatted total, "0K" when under one kilobyte.
     */
    fun getTotalCacheSize(context: Context): String =
        formatSize(cacheDirs(context).sumOf { folderSize(it) })

    fun clearAllCache(context: Context) {
        // Deletes each directory's contents but keeps the cache directories themselves.
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun folderSize(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { folderSize(it) } ?: 0L else file.length()

    private fun formatSize(size: Long): String {
        // For example 1,572,864 bytes is 1536 KB, then 1.5 MB, which is under 1024, so the result
        // is "1.50MB".
        val kiloByte = size / 1024.0
        if (kiloByte < 1) return "0K"
        val megaByte = kiloByte / 1024
        if (megaByte < 1) return scale(kiloByte) + "KB"
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) return scale(megaByte) + "MB"
        return scale(gigaByte) + "GB"
    }

    private fun scale(value: Double): String =
        BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString()
}
