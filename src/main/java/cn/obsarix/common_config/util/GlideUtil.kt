/*
 * Wraps Glide loading into an ImageView. Each entry point builds RequestOptions, with placeholder
 * and error images only for non-zero ids and then an optional transformation, a circle crop, or a
 * centre crop with rounded corners, and hands them to one method that skips a null target.
 */
package cn.obsarix.common_config.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * 功能说明：图片加载；url 可为地址、资源 id、Bitmap 或 File，holderId/errorId 为 0 时不设占位图
 */
object GlideUtil {

    fun load(
        context: Context,
        url: Any?,
        target: ImageView?,
        holderId: Int = 0,
        errorId: Int = 0,
        transformation: MultiTransformation<Bitmap>? = null
    ) {
        val options = placeholder(holderId, errorId)
        transformation?.let { options.transform(it) }
        into(context, url, target, options)
    }

    /**
     * 圆形图片
     */
    fun loadCircle(context: Context, url: Any?, target: ImageView?, holderId: Int = 0, errorId: Int = 0) {
        into(context, url, target, placeholder(holderId, errorId).circleCrop())
    }

    /**
     * 圆角图片，radius 单位 dp
     */
    fun loadRec(context: Context, url: Any?, target: ImageView?, radius: Float) {
        // The radius is raised to at least 1 pixel because RoundedCorners rejects 0; for example
        // 0.2 dp at density 2 gives 0.9, which truncates to 0 and becomes 1.
        val options = RequestOptions().transform(CenterCrop(), RoundedCorners(UiUtils.dp2px(context, radius).coerceAtLeast(1)))
        into(context, url, target, options)
    }

    private fun placeholder(holderId: Int, errorId: Int): RequestOptions {
        val options = RequestOptions()
        // Each option call changes this options object itself, so the returned value can be
        // ignored.
        if (holderId != 0) options.placeholder(holderId)
        if (errorId != 0) options.error(errorId)
        return options
    }

    private fun into(context: Context, url: Any?, target: ImageView?, options: RequestOptions) {
        if (target == null) return
        Glide.with(context).load(url).apply(options).into(target)
    }
}
