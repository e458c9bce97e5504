/*
 * Renders a view into a bitmap and saves bitmaps as JPEG files in a folder on external storage,
 * then asks the media scanner to index each saved file. Saving returns false when an IOException
 * occurs.
 */
package cn.obsarix.common_config.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * description 图片工具类
 */
object ImgUtils {
    /**
     * 存储bitmap到图库
     */
    fun saveImageToGallery(context: Context, bmp: Bitmap): Boolean {
        // 存放照片的目录
        val file = File(
            (Environment.getExternalStorageDirectory()
                .absolutePath + File.separator + "xuanshangke")
        )
        if (!file.exists()) {
            file.mkdir()
        }
        // A millisecond timestamp names each file, so two saves within the same millisecond target
        // the same file.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file1 = File(file, fileName)
        try {
            val fos = FileOutputStream(file1)
            val flag: Boolean
            try {
                // Quality is 60 of 100; flag is false when compression fails, and the file is
                // still scanned.
                flag = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos)
                fos.flush()
            } finally {
                fos.close()
            }
            val uri = Uri.fromFile(file1)
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            return flag
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    fun loadBitmapFromView(v: View): Bitmap {
        val w = v.width
        val h = v.height

        // A width or height of zero, as before layout, makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        c.drawColor(Color.WHITE)

        v.draw(c)

        return bitmap
    }
}
