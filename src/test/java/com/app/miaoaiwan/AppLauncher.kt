package com.app.miaoaiwan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.miaoaiwan.common.activity.SplashActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import kotlin.system.exitProcess

/**
 * Not a unit test (surefire's includes do not match the name): starts the program as its users do. Robolectric
 * creates SampleApplication from the manifest and launches SplashActivity, with the app pointed at the stand-in of
 * its server on loopback; prints which screen shows and its texts, and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        println("Application: ${activity.application.javaClass.name}")
        println("Screen: ${activity.javaClass.name}")
        dump(activity.window.decorView)
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            println("Dialog:")
            dump(dialog.window!!.decorView)
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        if (dialog != null && dialog.isShowing) {
            val d = dialog.window!!.decorView
            canvas.drawColor(0x66000000)
            canvas.translate(((root.width - d.width) / 2).toFloat(), ((root.height - d.height) / 2).toFloat())
            d.draw(canvas)
        }
        val png = File("target/screen.png")
        png.parentFile.mkdirs()
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${png.absolutePath}")
    }

    private fun dump(v: View, depth: Int = 1) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotBlank()) println("  ".repeat(depth) + "${v.javaClass.simpleName}: \"${v.text}\"")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    companion object {
        /** A plain main(): runs this class through JUnitCore so that Robolectric sets up the sandbox. */
        @JvmStatic
        fun main(args: Array<String>) {
            TestBackend.server
            val result = JUnitCore.runClasses(AppLauncher::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
