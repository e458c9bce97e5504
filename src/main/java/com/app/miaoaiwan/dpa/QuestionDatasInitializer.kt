/*
 * Returns a fresh empty ArrayList of question-and-answer items on each call, for use as an initial
 * list.
 */
package com.app.miaoaiwan.dpa

import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import kotlin.jvm.functions.Function0

internal object QuestionDatasInitializer : Function0<List<CpaDetailBean.QAListBean>> {
    override fun invoke(): List<CpaDetailBean.QAListBean> {
        return ArrayList()
    }
}
