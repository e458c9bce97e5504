/*
 * Copies non-empty text to the system clipboard as plain text and shows a short toast; the
 * application context is used, so any Context works.
 */
package cn.obsarix.common_config.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtil {

    /**
     * 复制到剪切板并提示 tip，text 为空时不复制也不提示
     */
    fun copyToClipboard(context: Context, text: String?, tip: String = "复制成功") {
        if (text.isNullOrEmpty()) return
        val manager = context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText("Label", text))
        toast(tip)
    }
}
