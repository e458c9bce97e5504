/*
 * Submits the chosen option for a question within a record and reports the outcome to the view.
 * The observer shows a loading state when the request starts and restores the content on either
 * outcome. It then calls questionAnswerSuc with the parsed bean, or questionAnswerFail with the
 * server's code and message.
 */
package com.app.miaoaiwan.dpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean
import com.app.miaoaiwan.dpa.mvp.DpaModel
import com.app.miaoaiwan.dpa.mvp.contract.DpaQuestionAnswerContract

class DpaQuestionAnswerPresenter : BasePresenter<DpaQuestionAnswerContract.IQuestionAnswerView>(),
    DpaQuestionAnswerContract.IQuestionAnswerPresenter {
    private var mDpaModel = DpaModel()
    override fun questionAnswer(questionId: String?, optionId: String?, recordId: String?) {
        val baseObserver = object : BaseObserver<QuestionAnswerBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: QuestionAnswerBean?, code: Int?, message: String?) {
                view.showContent()
                // A null body still clears the loading state but calls no success callback, so the
                // view gets neither result.
                data?.let {
                    view?.questionAnswerSuc(it)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
                view?.questionAnswerFail(code, message)
            }
        }
        mDpaModel.questionSubmit(questionId, optionId, recordId, baseObserver)
        addDisposable(baseObserver)
    }
}
