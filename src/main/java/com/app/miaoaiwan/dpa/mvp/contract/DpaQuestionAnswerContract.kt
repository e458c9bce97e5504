/*
 * Submits an answer as question id, option id and record id; the view gets either a
 * QuestionAnswerBean or a failure code and message.
 */
package com.app.miaoaiwan.dpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean

class DpaQuestionAnswerContract {

    interface IQuestionAnswerPresenter {
        fun questionAnswer(questionId: String?, optionId: String?, recordId: String?)
    }

    interface IQuestionAnswerView: IBaseView {
        fun questionAnswerSuc(data: QuestionAnswerBean)

        fun questionAnswerFail(code: Int?, message: String?)
    }
}
