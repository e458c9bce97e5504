/*
 * Writes bitmaps into a miaoaiwan folder at the root of external storage, and turns views and
 * base64 strings into bitmaps for saving. saveImageToGallery and saveImageToPath share the same
 * steps: create the folder, name the file after the current millis when no name is given, and
 * compress inside use so the stream closes. The first reports through a toast and a media-scan
 * broadcast, while the second returns the absolute path. saveImage decodes a base64 string and
 * hands the bitmap to saveImageToGallery.
 */
package com.app.miaoaiwan.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.view.View

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImgUtils {
    fun saveImageToGallery(
        context: Context,
        bmp: Bitmap?,
        fileNames: String = ""
    ): Boolean {
        // Null and recycled bitmaps return false before any folder or file is created.
        if (null == bmp) {
            return false
        }
        if (bmp.isRecycled) {
            return false
        }
        val sdcardFile = Environment.getExternalStorageDirectory()
        val path =
            sdcardFile.absolutePath + File.separator + "miaoaiwan"
        val appDir = File(path)
        // mkdir creates only the last path segment and its result is not checked. If the folder is
        // missing, FileOutputStream throws and the IOException branch returns false.
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        // Example: with no name at time t in millis, the file is t.png. The bitmap is still
        // compressed as JPEG at quality 60 whatever the extension.
        val fileName =
            if (TextUtils.isEmpty(fileNames)) "${System.currentTimeMillis()}.png" else fileNames
        val file = File(appDir, fileName)
        try {
            val fos = FileOutputStream(file)
            // use closes the stream even if compress throws. Success is decided by the result of
            // compress, not by flush.
            val isSuccess: Boolean = fos.use {
                val ok = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos)
                fos.flush()
                ok
            }
            //通知相册更新
            val uri = Uri.fromFile(file)
            // The scan broadcast and the toast run on success and failure alike, as long as no
            // IOException was thrown.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            showToast(if (isSuccess) "成功保存到相册" else "保存失败")
            return isSuccess
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    fun saveImageToPath(
        context: Context,
        bmp: Bitmap?,
        fileNames: String = ""
    ): String {
        // Unlike saveImageToGallery, a recycled bitmap is not rejected here. An empty string is
        // the failure result for callers.
        if (null == bmp) {
            showToast("海报生成失败,请重试!")
            return ""
        }

        val sdcardFile = Environment.getExternalStorageDirectory()
        val path =
            sdcardFile.absolutePath + File.separator + "miaoaiwan"
        val appDir = File(path)
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        val fileName = if (TextUtils.isEmpty(fileNames)){
            "${System.currentTimeMillis()}.png"
        }else{
            fileNames
        }
        val file = File(appDir, fileName)
        try {
            val fos = FileOutputStream(file)
            val isSuccess: Boolean = fos.use {
                val ok = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos)
                fos.flush()
                ok
            }
            logcom("保存图片的路径为："+file.absolutePath)
            return if (isSuccess){
                file.absolutePath
            }else{
                ""
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }
    /**
     * The view must already be laid out, since a width or height of zero makes createBitmap throw.
     * White is drawn first so transparent areas of the view come out white.
     */
    fun loadBitmapFromView(v: View): Bitmap {
        val bmp = Bitmap.createBitmap(
            v.width,
            v.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE)
        v.draw(canvas)
        return bmp
    }
    /**
     * Decodes only the text after the first comma, as in a data URI. Without a comma the index
     * access throws and, like a decode failure, is caught and printed. A null from decodeByteArray
     * means the bytes were not an image, and nothing is saved.
     */
    fun saveImage(context: Context,data: String){
        try {
            val bytes = Base64.decode(data.split(",")[1], Base64.DEFAULT)
            //根据字节数组生成Bitmap
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            if (null!=bitmap){
                saveImageToGallery(context,bitmap)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
