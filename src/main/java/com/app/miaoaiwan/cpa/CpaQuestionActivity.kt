/*
 * Parses the task detail from the intent, pages through its questions in a ViewPager2 and sends
 * each picked option to QuestionAnswerPresenter with the task's recordId. The adapter's listener
 * records which question and option were picked, and questionAnswerSuc applies the reply to that
 * same pair, so each reply is matched to the latest pick. A correct reply moves the pager one page
 * on, a wrong one leaves it in place, and a submitType "2" reply shows the reward dialog instead.
 */
package com.app.miaoaiwan.cpa

import android.content.DialogInterface
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.cpa.adapter.QuestionItemAdapter
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean
import com.app.miaoaiwan.cpa.mvp.contract.QuestionAnswerContract
import com.app.miaoaiwan.cpa.mvp.presenter.QuestionAnswerPresenter
import com.app.miaoaiwan.util.showToast
import com.google.gson.Gson

/**
 * 答题页：任务详情的答题提示框点"忽略"后打开。extra "data" 是任务详情（CpaDetailBean 的 JSON），
 * 逐题作答（与详情页答题区相同），答对翻到下一题，全部答对后显示奖励并关闭页面，回到详情页时会重新请求详情。
 */
class CpaQuestionActivity : BaseMvpNoTitleActivity(), QuestionAnswerContract.IQuestionAnswerView {

    @InjectPresenter
    private lateinit var mQuestionAnswerPresenter: QuestionAnswerPresenter

    /**
     * A missing extra gives Gson a null string, which it turns into null, so the page falls back
     * to an empty CpaDetailBean.
     */
    private val mData: CpaDetailBean by lazy {
        Gson().fromJson(intent.getStringExtra("data"), CpaDetailBean::class.java) ?: CpaDetailBean()
    }
    private val mQuestionDatas by lazy { mutableListOf<CpaDetailBean.QAListBean>() }
    /**
     * The adapter holds this same list instance, so an answerStatus change followed by
     * notifyItemChanged shows on the pager.
     */
    private val mQuestionItemAdapter by lazy { QuestionItemAdapter(mContext, mQuestionDatas) }

    private var currentQuestionPosition = 0//第几道问题
    private var currentAnswerPosition = 0 //这道问题选中了第几个答案

    override fun setContentView(): Int = R.layout.activity_cpa_question

    override fun initContent() {
        // The questions are copied in before the adapter is built and attached, so the pager's
        // first layout already sees all of them.
        mQuestionDatas.addAll(mData.QAList)
        mQuestionItemAdapter.mOperateListener = object : QuestionItemAdapter.OperateListener {
            override fun questionOperate(questionPosition: Int, answerPosition: Int) {
                currentQuestionPosition = questionPosition
                currentAnswerPosition = answerPosition
                // For example, picking option 1 on question 0 sends questionOption[1]'s questionId
                // and id.
                val answerBean = mQuestionDatas[questionPosition].questionOption[answerPosition]
                mQuestionAnswerPresenter.questionAnswer(answerBean.questionId, answerBean.id, mData.task.recordId)
            }
        }
        // 禁止手动滑动，只在答对后翻页
        findViewById<ViewPager2>(R.id.vp_answer)?.apply {
            isUserInputEnabled = false
            adapter = mQuestionItemAdapter
        }
        showContent()
    }

    override fun questionAnswerSuc(data: QuestionAnswerBean) {
        // submitType "2": the last answer completed the task; its reward shows as on the detail screen, then the page closes
        if (data.submitType == "2") {
            // Any dismissal, the button's included, finishes the page.
            SimpleDialogUtil.create(mContext, layoutRes = R.layout.dialog_play_result_suc, canceledOnTouchOutside = false,
                dismissListener = DialogInterface.OnDismissListener { finish() })?.apply {
                getView<TextView>(R.id.tv_result_reward)?.text = data.receiveData.taskPrice
                getView<TextView>(R.id.bt_operate)?.setOnSingleClickListener { dismiss() }
                show()
            }
            return
        }
        // Only "1" counts as right; the picked option is then marked 2, any other status marks it
        // 3.
        val right = data.submitResultData.submitResultStatus == "1"
        mQuestionDatas[currentQuestionPosition].questionOption[currentAnswerPosition].answerStatus = if (right) 2 else 3
        mQuestionItemAdapter.notifyItemChanged(currentQuestionPosition)
        if (!right) {
            showToast("回答错误，请选择正确的答案!")
        } else if (++currentQuestionPosition < mQuestionDatas.size) {
            findViewById<ViewPager2>(R.id.vp_answer)?.setCurrentItem(currentQuestionPosition, true)
        } else {
            finish()
        }
    }

    /**
     * The positions are left as they were, so the user can pick again.
     */
    override fun questionAnswerFail(code: Int?, message: String?) {
        showToast(message)
    }
}
