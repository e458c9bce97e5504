/*
 * Submits one chosen option for a question within a record through CpaModel. Loading is shown when
 * the request starts, and content is restored on either outcome. Then questionAnswerSuc or
 * questionAnswerFail receives the result.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.QuestionAnswerContract

class QuestionAnswerPresenter : BasePresenter<QuestionAnswerContract.IQuestionAnswerView>()
    , QuestionAnswerContract.IQuestionAnswerPresenter {

    private val mCpaModel: CpaModel = CpaModel()


    override fun questionAnswer(questionId: String?, optionId: String?, recordId: String?) {
        val baseObserver = object : BaseObserver<QuestionAnswerBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            // When data is null only showContent runs, so neither result callback fires.
            override fun success(data: QuestionAnswerBean?, code: Int?, message: String?) {
                view.showContent()
                data?.let {
                    view?.questionAnswerSuc(it)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
                view?.questionAnswerFail(code, message)
            }
        }
        mCpaModel.questionSubmit(questionId, optionId, recordId, baseObserver)
        addDisposable(baseObserver)
    }
}
