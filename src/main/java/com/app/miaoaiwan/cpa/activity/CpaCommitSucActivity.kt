/*
 * Shows the result page for a trial-play task: the launching intent carries a page type and a
 * serialized TaskRewardResultBean, which set the title and, for the reward type, open a chain of
 * dialogs. initContent sets up three RecyclerViews, the click listeners and the title, then asks
 * CpaDetailPresenter for the task detail keyed by the bean's taskId and RecommendGamePresenter for
 * five recommended games. The presenter callbacks cpaDetailSuc and recommendGameSuc refill the
 * lists that the lazy adapters share and notify them. The detail callback also keeps mData for the
 * detail dialog and starts a breathing animation in animateSet1, which onDestroy cancels.
 */
package com.app.miaoaiwan.cpa.activity

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.StringUtil
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.LuckDialogView
import com.app.miaoaiwan.cpa.adapter.CpaDetailPicAdapter
import com.app.miaoaiwan.cpa.adapter.CpaProgressAdapter
import com.app.miaoaiwan.cpa.adapter.CpaRecommendAdapter
import com.app.miaoaiwan.cpa.adapter.CpaRewardListAdapter
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.cpa.mvp.contract.CpaDetailContract
import com.app.miaoaiwan.cpa.mvp.presenter.CpaDetailPresenter
import com.app.miaoaiwan.home.bean.RecommendGameBean
import com.app.miaoaiwan.home.mvp.contract.RecommendGameContract
import com.app.miaoaiwan.home.mvp.presenter.RecommendGamePresenter
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.getListInfo
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible

import kotlinx.android.synthetic.main.activity_cpa_commit_suc.*

class CpaCommitSucActivity : BaseMvpNoTitleActivity(), OnSingleClickListener,
    RecommendGameContract.IRecommendGameView, CpaDetailContract.ICpaDetailView {
    // Used in requestData with no null check, so it must be set before initContent runs; lateinit
    // throws if it is read first.
    @InjectPresenter
    private lateinit var mCpaDetailPresenter: CpaDetailPresenter

    // Every call on this goes through ?., so if it is null the recommendation requests are skipped
    // without an error.
    @InjectPresenter
    private var mRecommendGamePresenter: RecommendGamePresenter? = null

    // Stays null until cpaDetailSuc arrives; until then showTaskDetailDialog does nothing.
    private var mData: CpaDetailBean? = null

    // 进度
    private val mCpaProgressDatas: MutableList<CpaDetailBean.Des.Bar> by lazy { mutableListOf() }
    // The adapter holds this exact list instance, so updates clear and refill it in place and then
    // notify; assigning a new list to the field would leave the adapter showing the old one.
    private val mCpaProgressAdapter by lazy {
        CpaProgressAdapter(
            mContext,
            mCpaProgressDatas
        )
    }

    // 推荐
    private val mCpaRecommendDatas: MutableList<RecommendGameBean> by lazy { mutableListOf() }
    // Shares mCpaRecommendDatas with recommendGameSuc in the same in-place way as the progress
    // adapter.
    private val mCpaRecommendAdapter by lazy {
        CpaRecommendAdapter(
            mContext,
            mCpaRecommendDatas
        )
    }

    // 各个步骤数据
    private val mCpaRewardListDatas: MutableList<CpaDetailBean.Task.AllRecord> by lazy { mutableListOf() }
    // Fed from task.allRecord in cpaDetailSuc; the list is replaced whole on each callback.
    private val mCpaRewardListAdapter by lazy {
        CpaRewardListAdapter(
            mContext,
            mCpaRewardListDatas
        )
    }

    // Built on first use, which happens only on the red-packet and lottery paths of the reward
    // dialogs.
    private val mLuckDialogView: LuckDialogView by lazy { LuckDialogView(this as AppCompatActivity) }
    // Null when the extra is absent, and then initUI matches no branch and leaves the title as it
    // is.
    private val mPageType: String? by lazy { intent.getStringExtra(EXTRA_PAGE_TYPE) }
    // The cast throws if EXTRA_INFO is missing; start always puts a bean, an empty one by default,
    // so a launch through start always supplies a value.
    internal val mExtraInfo: TaskRewardResultBean by lazy {
        intent.getSerializableExtra(EXTRA_INFO) as TaskRewardResultBean
    }
    // One set shared by startBreathAnimal in cpaDetailSuc and the cancel in onDestroy.
    private val animateSet1: AnimatorSet by lazy { AnimatorSet() }

    override fun setContentView(): Int {
        return R.layout.activity_cpa_commit_suc
    }

    // The adapters are attached before the requests go out, so the presenter callbacks only refill
    // lists and notify adapters that are already on screen.
    override fun initContent() {
        initRecycleViews()
        initListener()
        initUI()
        requestData()
    }

    private fun initUI() {
        // Only EXTRA_PAGE_TYPE_REWARD opens a dialog; the other two only set the title.
        when (mPageType) {
            EXTRA_PAGE_TYPE_COMMIT -> {
                titleView.setTitle("提交成功")
            }

            EXTRA_PAGE_TYPE_COMMON -> {
                titleView.setTitle("试玩任务赚钱")
            }

            EXTRA_PAGE_TYPE_REWARD -> {

                titleView.setTitle("领取奖励成功")
                showRewardSucDialog()
            }
        }
    }

    private fun initListener() {
        tv_detail.setOnSingleClickListener(this)
        tv_change_more.setOnSingleClickListener(this)
    }

    override fun requestData() {
        // Passes an empty string as the first argument and the taskId from the intent bean; the
        // result comes back in cpaDetailSuc.
        mCpaDetailPresenter.cpaDetail("", mExtraInfo.taskId)
        mRecommendGamePresenter?.recommendGame(5)
    }

    private fun initRecycleViews() {
        // The progress and recommendation rows scroll horizontally, while the reward steps are
        // stacked vertically.
        rv_progress.apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            adapter = mCpaProgressAdapter
        }


        rv_reward.apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            adapter = mCpaRewardListAdapter
        }
        rv_recommend.apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            adapter = mCpaRecommendAdapter
        }
    }

    private fun showRewardSucDialog() {
        // isRedPacket is compared as a string, so only the exact text "1" takes the red-packet
        // path; any other value, including blank, shows the success dialog below.
        if (mExtraInfo.lastRedPacketData.isRedPacket == "1") {
            // 红包
            mLuckDialogView.showRewardSucDialog(mExtraInfo.lastRedPacketData.readPacketData, true)
        } else {
            // 显示领取成功
            val dialog = SimpleDialogUtil.create(mContext, layoutRes = R.layout.dialog_play_result_suc)
            // Each lookup is null-safe because SimpleDialogUtil.create may return null, and then
            // none of these views is filled and nothing is shown.
            val tvResult = dialog?.getView<TextView>(R.id.tv_result_reward)
            val btOperate = dialog?.getView<TextView>(R.id.bt_operate)
            val tvTip = dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_tip)
            val tvLevelDesc = dialog?.getView<TextView>(R.id.tv_level_desc)
            val ivClose = dialog?.getView<ImageView>(com.app.miaoaiwanplus.R.id.iv_close)
            val tvReward = dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_reward)
            val flExtend = dialog?.getView<ViewGroup>(R.id.fl_extend)
            val tvDescMoney = dialog?.getView<TextView>(R.id.tv_desc_money)
            val tvDesc = dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_desc)

            tvResult?.text = mExtraInfo.taskPrice
            tvTip?.text = mExtraInfo.remark.toHtml()
            btOperate?.text = mExtraInfo.buttonName
            val coupon = mExtraInfo.coupon
            // Example: a coupon of "" or "0" hides the level line, and "3" shows it with
            // couponRemark rendered as HTML.
            if (coupon.isNotBlank() && coupon != "0") {
                tvLevelDesc?.visible()
                tvLevelDesc?.text = mExtraInfo.couponRemark.toHtml()
            } else {
                tvLevelDesc?.gone()
            }
            try {
                if (mExtraInfo.signInTaskData.afterExpandRewardMoney.isNotBlank() && mExtraInfo.signInTaskData.afterExpandRewardMoney.toDouble() > 0) {
                    // 可以扩展
                    flExtend?.visible()
                    tvReward?.text = mExtraInfo.signInTaskData.afterExpandRewardMoney
                    try {
                        // The 500 ms delay starts the number animation after the dialog has been
                        // shown.
                        tvDescMoney?.postDelayed(
                            {
                                AnimatorUtil.numberChangeAnimal(
                                    tvDescMoney,
                                    mExtraInfo.signInTaskData.afterExpandRewardMoney.toFloat()
                                )
                            },
                            500
                        )
                    } catch (e: Exception) {
                        tvDescMoney?.text = mExtraInfo.signInTaskData.afterExpandRewardMoney
                    }
                } else {
                    flExtend?.gone()
                }
            } catch (e: Exception) {
                flExtend?.gone()
            }

            // Clears the number animation before dismissing. A lottery count above zero together
            // with isAutoCarveUp "1" opens the red-packet dialog; for example, 2 and "0" goes to
            // showMoreReward instead.
            btOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    AnimatorUtil.clearAnimal(tvDescMoney)
                    dialog?.dismiss()
                    if (mExtraInfo.receiveLotteryNum > 0 && mExtraInfo.isAutoCarveUp == "1") {
                        mLuckDialogView.showRewardSucDialog(
                            mExtraInfo.lastRedPacketData.readPacketData,
                            true
                        )
                    } else {
                        showMoreReward()
                    }
                }
            })

            // The close icon is hidden, so its listener runs only if the icon is made visible
            // again.
            ivClose?.gone()
            ivClose?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    AnimatorUtil.clearAnimal(tvDescMoney)
                    dialog?.dismiss()
                }
            })
            dialog?.show()
        }
    }

    // Second dialog in the reward chain: shows tomorrowRewardMoney and carveUpText, with its close
    // icon hidden as well.
    private fun showMoreReward() {
        val dialog = SimpleDialogUtil.create(
            mContext,
            layoutRes = R.layout.dialog_cpa_reward_next_suc
        )
        dialog?.run {
            val btOperate = getView<TextView>(R.id.bt_operate)
            val tvExtraInfo = getView<TextView>(R.id.tv_extra_info)
            val ivClose = getView<ImageView>(com.app.miaoaiwanplus.R.id.iv_close)
            val tipRewardNum = getView<TextView>(R.id.tv_result_reward)
            val llRewardStep = getView<ViewGroup>(R.id.ll_reward_step)
            tipRewardNum?.text = mExtraInfo.tomorrowRewardMoney
            tvExtraInfo?.text = mExtraInfo.carveUpText
            ivClose?.gone()
            btOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    dismiss()
                    // Jumps using the jumpType from the intent bean, whereas the step row below
                    // always jumps with "17".
                    ThirdGameUtil.jumpToSdk(mContext, mExtraInfo.jumpType)
                }
            })
            ivClose?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    dismiss()
                }
            })
            llRewardStep?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    dismiss()
                    ThirdGameUtil.jumpToSdk(mContext, "17")
                }
            })
            show()
        }
    }

    // Shows the amount passed in; its only action dismisses the dialog and jumps with "-7".
    private fun showContinueTaskDialog(nextRewardCardMoney: String?) {
        // 奖励卡的提示
        val dialog = SimpleDialogUtil.create(mContext, layoutRes = R.layout.dialog_rookie_to_finish)
        dialog?.run {
            val btOperate = getView<TextView>(R.id.bt_operate)
            val tipRewardNum = getView<TextView>(R.id.tv_result_reward)
            tipRewardNum?.text = nextRewardCardMoney

            btOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    dismiss()
                    ThirdGameUtil.jumpToSdk(mContext, "-7")
                }
            })
            show()
        }
    }

    private fun showTaskDetailDialog() {
        // Does nothing until cpaDetailSuc has stored the detail data.
        if (mData != null) {
            val appInfo = mData?.appInfo
            val task = mData?.task
            // 详情弹框
            val dialog =
                SimpleDialogUtil.create(mContext, layoutRes = R.layout.dialog_cpa_detail)
            val ivApp = dialog?.getView<ImageView>(R.id.iv_app_icon)
            val ivCancel = dialog?.getView<ImageView>(R.id.iv_cancel)
            val tvTip = dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_task_name)
            val tvTaskType = dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_task_type)
            val tvSize = dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_task_size)
            val tvSimpleDesc = dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_simple_desc)
            val rvPic = dialog?.getView<RecyclerView>(R.id.rv_pic)
            val tvDesc = dialog?.getView<TextView>(R.id.tv_full_desc)
            GlideUtil.loadCircle(mContext, appInfo?.appIcon, ivApp)
            tvTip?.text = appInfo?.appName
            tvTaskType?.text = appInfo?.category
            tvSize?.text = appInfo?.packageSize
            // Same rule as cpaDetailSuc: the size line shows only for itemType "1", "12" or "14".
            // For example, "12" shows it and "2" hides it.
            if (task?.itemType == "1" || task?.itemType == "12" || task?.itemType == "14") {
                tvSize?.visibility = View.VISIBLE
            } else {
                tvSize?.visibility = View.GONE
            }
            tvSimpleDesc?.text = appInfo?.appDes
            // Lets the long HTML introduction scroll inside the fixed-height TextView.
            tvDesc?.movementMethod = ScrollingMovementMethod()
            tvDesc?.text = appInfo?.introduce?.toHtml()

            rvPic?.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            // StringUtil.getListInfo turns the Imgs field into the list of pictures that the
            // horizontal adapter shows.
            rvPic?.adapter =
                CpaDetailPicAdapter(mContext, StringUtil.getListInfo(appInfo?.Imgs))

            ivCancel?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    dialog?.dismiss()
                }
            })
            dialog?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the breathing animation started in cpaDetailSuc so it does not keep running on
        // tv_continue after the activity is gone.
        animateSet1.cancel()
        tv_continue.clearAnimation()
    }

    override fun onSingleClick(v: View) {
        // Compares the clicked view with the synthetic views to pick the action; tv_change_more
        // asks for another five games, which replace the current row.
        if (v == tv_detail) {
            // 查看任务详情
            showTaskDetailDialog()
        } else if (v == tv_change_more) {
            mRecommendGamePresenter?.recommendGame(5)
        }
    }

    override fun recommendGameSuc(data: List<RecommendGameBean>) {
        // Clears and refills the list, so an empty result empties the recommendation row.
        mCpaRecommendDatas.clear()
        mCpaRecommendDatas.addAll(data)
        mCpaRecommendAdapter.notifyDataSetChanged()
    }

    // Can run more than once, and each call overwrites mData and the header, the progress and step
    // lists, and the continue button listener.
    override fun cpaDetailSuc(data: CpaDetailBean, forRefresh: Boolean) {
        mData = data
        // 基本信息
        val appInfo = data.appInfo
        val task = data.task
        GlideUtil.loadCircle(mContext, appInfo.appIcon, iv_pic)
        tv_task_name.text = appInfo.appName
        // The total is wrapped in inline HTML for color and size, and toHtml turns the string into
        // styled text.
        tv_total_money.text =
            "总奖励：<font color='#FF475E'><big>${task.totalMoney}</big>元</font>".toHtml()
        tv_task_type.text = appInfo.category
        tv_task_size.text = appInfo.packageSize
        if (task.itemType == "1" || task.itemType == "12" || task.itemType == "14") {
            tv_task_size.visibility = View.VISIBLE
        } else {
            tv_task_size.visibility = View.GONE
        }

        tv_simple_desc.text = appInfo.summary

        // Example: subStatus 6 with taskType "2" shows the progress bar from data.des, and
        // subStatus 6 with taskType "1" hides it. When hidden, the old bar items are left in the
        // list.
        if (listOf(5, 6, 7).contains(task.subStatus) && task.taskType == "2") {
            tv_progress_name.text = data.des.title
            ll_task_progress.visibility = View.VISIBLE
            mCpaProgressDatas.clear()
            mCpaProgressDatas.addAll(data.des.bar)
            mCpaProgressAdapter.notifyDataSetChanged()
        } else {
            ll_task_progress.visibility = View.GONE
        }
        // 步骤
        mCpaRewardListDatas.clear()
        mCpaRewardListDatas.addAll(task.allRecord)
        mCpaRewardListAdapter.notifyDataSetChanged()

        // Starts the breathing animation on animateSet1 again each time this callback runs.
        AnimatorUtil.startBreathAnimal(tv_continue, animateSet1)
        tv_continue.text = data.buttonName

        // Closes this page through back() and then jumps with the jumpType from the detail
        // response, not the one from the intent bean.
        tv_continue.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                back()
                ThirdGameUtil.jumpToSdk(mContext, data.jumpType)
            }
        })
    }

    companion object {
        const val EXTRA_PAGE_TYPE_COMMIT = "extra_page_type_commit"
        const val EXTRA_PAGE_TYPE_COMMON = "extra_page_type_common"
        const val EXTRA_PAGE_TYPE_REWARD = "extra_page_type_reward"
        private const val EXTRA_PAGE_TYPE = "extra_page_type"
        private const val EXTRA_INFO = "extra_info"
        /**
         * By default the page type is COMMON and the bean is empty. The bean is stored as a
         * Serializable extra and read back with getSerializableExtra in mExtraInfo.
         */
        fun start(
            context: Context,
            pageType: String? = EXTRA_PAGE_TYPE_COMMON,
            taskRewardResultBean: TaskRewardResultBean = TaskRewardResultBean()
        ) {
            val intent = Intent(context, CpaCommitSucActivity::class.java)
            intent.putExtra(EXTRA_INFO, taskRewardResultBean)
            intent.putExtra(EXTRA_PAGE_TYPE, pageType)
            context.startActivity(intent)
        }
    }
}
