package com.app.miaoaiwan.cpa

import android.app.Dialog
import android.content.Context

/**
 * 预提现弹框（任务详情页只持有它的引用）
 */
class WithdrawAdvanceDialog(context: Context) : Dialog(context)
