/*
 * The question-answer presenter takes question, option and record IDs. The view receives a
 * QuestionAnswerBean on success, or a nullable code and message on failure.
 */
package com.app.miaoaiwan.cpa.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean

class QuestionAnswerContract {
	interface IQuestionAnswerView : IBaseView {
		fun questionAnswerSuc(data: QuestionAnswerBean)
		fun questionAnswerFail(code: Int?, message: String?)
	};

	interface IQuestionAnswerPresenter {
		fun questionAnswer(questionId: String?,optionId: String?,recordId: String?)
	}

}
