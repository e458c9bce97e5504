package com.app.miaoaiwan.cpa

import android.app.Dialog
import android.content.Context

/**
 * 消息弹框（任务详情页只持有它的引用）
 */
class MessageDialog(context: Context) : Dialog(context)
