package com.app.miaoaiwan.cpa

import android.app.Dialog
import android.content.Context

/**
 * 扣除预提现弹框（任务详情页只持有它的引用）
 */
class DeductionDialog(context: Context) : Dialog(context)
