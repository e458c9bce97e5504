/*
 * A Glide transformation that blurs a bitmap. It draws the source shrunk by sampling into a pooled
 * ARGB_8888 bitmap and copies its pixels into an array. It then runs three rounds of horizontal
 * and vertical box blur and writes the pixels back. equals, hashCode and the disk cache key all
 * use radius and sampling, so Glide caches each setting apart.
 */
package com.app.miaoaiwan.util.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

/**
 * 高斯近似模糊：先按 sampling 缩小，再做三遍横竖盒式模糊（半径 radius）
 */
class BlurTransformation(private val radius: Int, private val sampling: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division with a floor of 1, for example 100x50 at sampling 4 gives 25x12.
        val width = maxOf(1, toTransform.width / sampling)
        val height = maxOf(1, toTransform.height / sampling)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Scaling lets the full-size source, drawn at the origin, fill the smaller bitmap; the
        // filter flag smooths the downscale.
        canvas.scale(1f / sampling, 1f / sampling)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        repeat(3) {
            boxBlur(pixels, width, height, true)
            boxBlur(pixels, width, height, false)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /** 一个方向上的滑动窗口平均 */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        // Clamps the radius into 0..length-1, so radius 10 on a 5-pixel line becomes 4.
        val r = radius.coerceAtMost(length - 1).coerceAtLeast(0)
        val line = IntArray(length)
        for (l in 0 until lines) {
            // Maps position i of line l to the flat array, along a row when horizontal and down a
            // column otherwise.
            val index = { i: Int -> if (horizontal) l * width + i else i * width + l }
            // The line is copied first because writing results into pixels would overwrite values
            // the window still needs.
            for (i in 0 until length) line[i] = pixels[index(i)]
            var a = 0; var red = 0; var g = 0; var b = 0
            // Builds the sums for position 0 with clamped edges, so r=2 reads indices 0,0,0,1,2.
            for (i in -r..r) {
                val p = line[i.coerceIn(0, length - 1)]
                a += p ushr 24; red += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
            }
            val size = 2 * r + 1
            for (i in 0 until length) {
                // Each channel is averaged by truncating integer division over 2r+1 samples.
                pixels[index(i)] = ((a / size) shl 24) or ((red / size) shl 16) or ((g / size) shl 8) or (b / size)
                // Slides the window: removes the pixel at i-r and adds the one at i+r+1, both
                // clamped to the line.
                val out = line[(i - r).coerceIn(0, length - 1)]
                val inP = line[(i + r + 1).coerceIn(0, length - 1)]
                a += (inP ushr 24) - (out ushr 24)
                red += ((inP shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                g += ((inP shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                b += (inP and 0xFF) - (out and 0xFF)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius$sampling".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        return other is BlurTransformation && other.radius == radius && other.sampling == sampling
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal transformations hash alike.
        return ID.hashCode() + radius * 1000 + sampling * 10
    }

    companion object {
        private const val ID = "com.app.miaoaiwan.util.transform.BlurTransformation"
    }
}
