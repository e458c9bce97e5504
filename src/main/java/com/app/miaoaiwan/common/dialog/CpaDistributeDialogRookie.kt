/*
 * Shows a rookie red-packet dialog with a reward list, a countdown and one current task, and lets
 * the user start that task, swap it for another or give it up. The first render comes from the
 * bean passed in the arguments, or from mCpaDistributePresenter via requestData, and both reach
 * updateDialogUi through cpaDistributeSuc. Swapping calls the same presenter with a local
 * observer: an empty reward list hands off to CpaDistributeDialog2, and anything else re-renders
 * here. Give-ups go to the DPA or CPA presenter depending on itemType "20", and success reloads
 * through requestData. The reward list is filled only on the first render and then kept.
 */
package com.app.miaoaiwan.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.OnItemClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.adapter.GiveUpCauseAdapter
import com.app.miaoaiwan.common.config.BaseDialogFragment
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.CountTimeTextView
import com.app.miaoaiwan.cpa.bean.CpaDistributeBean
import com.app.miaoaiwan.cpa.mvp.contract.CpaDistributeContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaGiveUpContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaRepeatContract
import com.app.miaoaiwan.cpa.mvp.presenter.CpaDistributePresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaGiveUpPresenter
import com.app.miaoaiwan.dpa.mvp.contract.DpaGiveUpContract
import com.app.miaoaiwan.dpa.mvp.presenter.DpaGiveUpPresenter
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.sign.adapter.RookieRewardAdapter
import com.app.miaoaiwan.sign.bean.ReadPacketData
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import kotlinx.android.synthetic.main.dialog_cpa_distrubite_rookie.*

class CpaDistributeDialogRookie : BaseDialogFragment(), CpaDistributeContract.ICpaDistributeView,
    CpaGiveUpContract.ICpaGiveUpView,
    DpaGiveUpContract.ICpaGiveUpView,
    CpaRepeatContract.ICpaRepeatView {

    // Every presenter call uses ?., so a call made while a presenter field is still null is
    // skipped without error.
    @InjectPresenter
    var mCpaDistributePresenter: CpaDistributePresenter? = null

    @InjectPresenter
    private var mCpaGiveUpPresenter: CpaGiveUpPresenter? = null

    @InjectPresenter
    private var mDpaGiveUpPresenter: DpaGiveUpPresenter? = null

    // The adapter wraps the same mRookieRewardDatas instance, so filling that list and calling
    // notifyDataSetChanged refreshes the bag list.
    private val mRookieRewardAdapter by lazy { RookieRewardAdapter(mContext, mRookieRewardDatas) }

    // The value is null when there are no arguments or no FIRST_DATA entry, and initData then
    // skips the first render.
    private val mFirstData by lazy { arguments?.getSerializable(FIRST_DATA) as CpaDistributeBean? }

    // Sent as the distribute value on every swap request; initData sets it to the default index
    // plus one, so index 0 gives "1" and index 2 gives "3".
    var mDistribute: String = "1"
    private var mPreDistribute = "1"

    // The value is null only when arguments are missing, and initData unwraps it with !!, so the
    // dialog must be built through newInsatance.
    private val mDefaultIndex by lazy { arguments?.getInt(DEFAULT_INDEX, 0) }
    // Falls back to "0" when the key is absent; mIsVideo below follows the same rule.
    private val mIsSign by lazy { arguments?.getString(IS_SIGN, "0") }
    private val mIsVideo by lazy { arguments?.getString(IS_VIDEO, "0") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog window is created, or it has no
        // effect.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.dialog_fragment
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every way of closing: the close icon, a task jump, a swap hand-off or a failed
        // request.
        NewTabHomeFragment.setHasDialog(false)
    }


    // The showContent flag is ignored; the loading overlay is simply shown until showContent hides
    // it again.
    override fun showLoading(showContent: Boolean) {
        fl_loading.visibility = View.VISIBLE
    }

    override fun showContent() {
        super.showContent()
        fl_loading.visibility = View.GONE
    }

    override fun initView() {
    }


    // The adapter is attached before the first render, so the notifyDataSetChanged in
    // updateDialogUi reaches it.
    override fun initData() {
        showContent()
        mDistribute = (mDefaultIndex!! + 1).toString()
        rv_bag.adapter = mRookieRewardAdapter
        mFirstData?.let {
            cpaDistributeSuc(it)
        }
    }

    // Always asks with distribute "1", not mDistribute, and its result arrives through
    // cpaDistributeSuc.
    override fun requestData() {
        mCpaDistributePresenter?.cpaDistribute("1", mIsSign, mIsVideo)
    }

    @SuppressLint("SetTextI18n")
    private fun updateDialogUi(data: CpaDistributeBean) {
        val task = data.task
        val redPacketData = data.redPacketData
        var currentIndex = 0
        // This filtered list is used only to check that some item is current; the loop below finds
        // the index of the first one.
        val list = redPacketData.list.filter { it.isCurrent == "1" }
        for ((index, item) in redPacketData.list.withIndex()) {
            if (item.isCurrent == "1") {
                currentIndex = index
                break
            }
        }
        // The scroll goes one slot before the current item so the item before it stays in view,
        // for example current index 3 scrolls to 2. With no current item there is no scroll.
        if (list.isNotEmpty())
            (rv_bag?.layoutManager as LinearLayoutManager).scrollToPosition(currentIndex - 1)

        dialog?.apply {
            // Only canClose "1" allows back-press and outside-touch cancelling; any other value
            // also hides the close icon.
            setCancelable(redPacketData.canClose == "1")
            setCanceledOnTouchOutside(redPacketData.canClose == "1")
        }
        if (redPacketData.canClose == "1") {
            iv_close.setOnClickListener {
                dismiss()
            }
            iv_close.visible()
        } else {
            iv_close.gone()
        }

        // The list is filled only while it is empty, so later swaps and reloads keep the first
        // reward list, while the scroll, countdown and task fields still refresh.
        if (mRookieRewardDatas.isEmpty()) {
            mRookieRewardDatas.addAll(redPacketData.list)
            mRookieRewardAdapter.notifyDataSetChanged()
        }

        // The finish listener and format are set before start(), and when the count ends the text
        // is replaced with the expired label.
        tv_count_time.setTotalSec(redPacketData.expireTime)
        tv_count_time.setResultListener(object : CountTimeTextView.ResultListener {
            override fun handlerResult() {
                tv_count_time.text = "已失效"
            }
        })
        tv_count_time.setKindFormat(13)
        tv_count_time.start()

        tv_title.text = redPacketData.title.toHtml()
        GlideUtil.loadRec(mContext, task.icon, iv_task_icon, 10f)
        tv_task_name?.text = task.taskTitle
        // The earn button closes this dialog first and then opens the task through ThirdGameUtil
        // using the task's jump type, ids and package name.
        tv_earn?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                dismiss()
                //第三方SDK跳转处理
                ThirdGameUtil.jumpToSdk(
                    mContext,
                    task.jumpType,
                    task.taskId,
                    task.provideId,
                    task.packageName
                )
            }
        })
        tv_number?.text = task.remark.toHtml()
        // Status 1 with an itemType other than "3" puts the buttons in in-progress mode (give up /
        // continue). Every other case uses swap mode.
        if (task.status == 1 && task.itemType != "3") {
            tv_change?.text = "放弃任务"
            tv_earn?.text = "继续拆"
            tv_change?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    // With subStatus 9 the task is given up at once with an empty reason and id
                    // "6", and no reason dialog is shown.
                    if (task.subStatus == 9) {
                        if (task.itemType == "20") {
                            mDpaGiveUpPresenter?.cpaGiveUp(task.recordId, "", "6")
                        } else {
                            mCpaGiveUpPresenter?.cpaGiveUp(task.recordId, "", "6")

                        }
                    } else {
                        showGiveUpDialog(task)
                    }
                }
            })
        } else {
            tv_change?.text = "换一换"
            tv_earn?.text = "拆红包"
            tv_change?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    // The swap uses its own observer, so its result skips cpaDistributeSuc and
                    // that method's activity check.
                    mCpaDistributePresenter?.cpaDistribute(
                        mDistribute,
                        mIsSign,
                        mIsVideo,
                        object : BaseObserver<CpaDistributeBean>() {
                            override fun onStart() {
                                showLoading(true)
                            }

                            override fun success(data: CpaDistributeBean?, code: Int?, message: String?) {
                                showContent()
                                data?.apply {
                                    val list = data.redPacketData.list
                                    // A null or empty reward list means this rookie layout no
                                    // longer applies: the same arguments and the new data are
                                    // passed to CpaDistributeDialog2, shown through mContext, and
                                    // this dialog is closed.
                                    if (list.isNullOrEmpty()) {
                                        CpaDistributeDialog2.newInstance(
                                            mDefaultIndex ?: 0,
                                            mIsSign ?: "0",
                                            mIsVideo ?: "0",
                                            data
                                        ).show(mContext)
                                        dismiss()
                                    } else
                                        updateDialogUi(this)
                                }
                            }

                            // Any failed swap closes the dialog after hiding the loading overlay.
                            override fun fail(e: CustomException, code: Int?, message: String?) {
                                showContent()
                                dismiss()
                            }
                        })
                }
            })
        }
    }

    // Declared below its users but lazy, so it is created on first access from the adapter or
    // updateDialogUi.
    private val mRookieRewardDatas by lazy { mutableListOf<ReadPacketData.RedPacketList>() }

    companion object {
        private const val DEFAULT_INDEX = "default_index"
        private const val IS_SIGN = "is_sign"
        private const val IS_VIDEO = "is_video"
        private const val FIRST_DATA = "first_data"
        /**
         * Every argument read by the lazy fields above is put into the bundle here; firstData must
         * be Serializable to travel in it.
         */
        fun newInsatance(
            defaultIndex: Int = 0,
            isSign: String = "0",
            isVideo: String = "0",
            firstData: CpaDistributeBean
        ): CpaDistributeDialogRookie {
            return CpaDistributeDialogRookie().apply {
                arguments = Bundle().apply {
                    putInt(DEFAULT_INDEX, defaultIndex)
                    putString(IS_SIGN, isSign)
                    putString(IS_VIDEO, isVideo)
                    putSerializable(FIRST_DATA, firstData)
                }
            }
        }
    }

    override fun setContentView(): Int {
        return R.layout.dialog_cpa_distrubite_rookie
    }


    // A Fragment uses its child fragment manager and an AppCompatActivity its support manager. For
    // any other Context no manager is found and nothing is shown.
    fun show(context: Context) {
        var fragmentManager: FragmentManager? = null

        if ((context as Any) is Fragment) {
            fragmentManager = (context as Any as Fragment).childFragmentManager
        }

        if (context is AppCompatActivity) {
            fragmentManager = context.supportFragmentManager
        }

        // 用非.的方式进行调用，需要fragmentManager不为空
        fragmentManager?.let {
            show(it, "distribute_dialog")
        }
    }

    override fun cpaDistributeSuc(data: CpaDistributeBean) {
        // Views are updated only while the host activity exists and is neither finishing nor
        // destroyed.
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            updateDialogUi(data)
        }
    }

    // A failed first load closes the dialog under the same activity check.
    override fun cpaDistributeFail(code: Int?, message: String?) {
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            dismiss()
        }
    }

    // A successful give-up reloads a task through requestData, which runs the normal first-load
    // path again.
    override fun cpaGiveUpSuc(data: Any) {
        requestData()
    }

    // Builds a separate reason picker over the shared reason list in Constants, using the SDK list
    // when itemType is "20". Each submit or jump clears the isSelect flags on those shared items
    // so the next picker starts unselected.
    private fun showGiveUpDialog(task: CpaDistributeBean.Task) {
        val dialog =
            SimpleDialogUtil.create(
                context = mContext,
                layoutRes = R.layout.dialog_cpa_give_up
            )
        val et = dialog?.getView<EditText>(com.app.miaoaiwanplus.R.id.et_content)
        val btnOperate1 = dialog?.getView<TextView>(R.id.bt_operate1)
        val flReason = dialog?.getView<ViewGroup>(R.id.fl_reason)
        val btnOperate2 = dialog?.getView<TextView>(R.id.bt_operate2)

        val tvTip = dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_tip)
        val rvCause = dialog?.getView<RecyclerView>(R.id.rv_cause)
        val giveUpReason = if (task.itemType == "20") {
            tvTip?.text = Constants.giveUpSdkReasonBean?.remark
            Constants.giveUpSdkReasonBean?.giveUpReason ?: emptyList()
        } else {
            tvTip?.text = Constants.giveUpReasonBean?.remark
            Constants.giveUpReasonBean?.giveUpReason ?: emptyList()
        }
        val giveUpCauseAdapter = GiveUpCauseAdapter(mContext, giveUpReason)
        giveUpCauseAdapter.setMItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Negative positions are ignored and leave the selection unchanged.
                if (position < 0)
                    return

                // Only the last reason shows the free-text field; with four reasons, position 3
                // shows it and positions 0 to 2 hide it.
                if (position == giveUpReason.lastIndex) {
                    flReason?.visible()
                } else {
                    flReason?.gone()
                }

                // Single selection: all flags are cleared before the tapped one is set, then the
                // adapter redraws.
                giveUpReason.forEach { it.isSelect = false }
                giveUpReason[position].isSelect = true
                giveUpCauseAdapter.notifyDataSetChanged()
            }
        })
        rvCause?.adapter = giveUpCauseAdapter

        btnOperate1?.setOnSingleClickListener(object : OnSingleClickListener{
            override fun onSingleClick(v: View) {
                // If no reason is selected a toast is shown and the picker stays open; otherwise
                // the first selected reason is used.
                val selectList = giveUpReason.filter { it.isSelect }
                if (selectList.isEmpty()) {
                    showToast("请选择放弃原因")
                } else {
                    val selectReason = selectList[0]
                    // Reason id "5" needs typed text whose trimmed length is at least 5, so "
                    // abcd " trims to 4 and shows the toast.
                    if (selectReason.giveUpId == "5") {
                        val reason = et?.text?.trim().toString()
                        if (reason.isBlank() || reason.length < 5) {
                            showToast("请填写5个字以上的放弃理由")
                        } else {
                            // The picker closes before the request is sent. The result comes back
                            // through cpaGiveUpSuc.
                            dialog?.dismiss()
                            if (task.itemType == "20") {
                                mDpaGiveUpPresenter?.cpaGiveUp(task.recordId, reason, selectReason.giveUpId)
                            } else {
                                mCpaGiveUpPresenter?.cpaGiveUp(task.recordId, reason, selectReason.giveUpId)
                            }
                            giveUpReason.filter { it.isSelect }.forEach { it.isSelect = false }
                        }
                    } else {
                        dialog?.dismiss()
                        if (task.itemType == "20") {
                            mDpaGiveUpPresenter?.cpaGiveUp(task.recordId, "", selectReason.giveUpId)
                        } else {
                            mCpaGiveUpPresenter?.cpaGiveUp(task.recordId, "", selectReason.giveUpId)
                        }
                        giveUpReason.filter { it.isSelect }.forEach { it.isSelect = false }
                    }
                }
            }
        })
        // The second button skips giving up: it opens the task and closes both the picker and this
        // dialog.
        btnOperate2?.setOnSingleClickListener(object : OnSingleClickListener{
            override fun onSingleClick(v: View) {
                dialog?.dismiss()
                //跳转到任务
                ThirdGameUtil.jumpToSdk(
                    mContext,
                    task.jumpType,
                    task.taskId,
                    task.provideId,
                    task.packageName
                )
                giveUpReason.filter { it.isSelect }.forEach { it.isSelect = false }
                dismiss()
            }
        })
        dialog?.show()
    }
}
