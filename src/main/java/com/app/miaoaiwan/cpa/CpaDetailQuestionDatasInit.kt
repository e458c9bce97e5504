/*
 * Factory that returns a new empty mutable list of question-answer items.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.cpa.bean.CpaDetailBean

object CpaDetailQuestionDatasInit : () -> MutableList<CpaDetailBean.QAListBean> {
    override fun invoke(): MutableList<CpaDetailBean.QAListBean> = mutableListOf()
}
