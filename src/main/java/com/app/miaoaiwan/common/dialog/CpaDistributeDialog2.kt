/*
 * Shows a full-width dialog anchored to the bottom of the screen, presenting one distributed task:
 * its icon, title, price, level badge, countdown, reward tag and a list of records. The user can
 * switch category tabs, swap the task for another, give it up, or leave through ThirdGameUtil
 * jumps. newInstance packs the first CpaDistributeBean into the arguments, and initData renders it
 * without a network call. Later beans come from the inline BaseObserver callbacks or from the
 * presenter view callbacks, and each one is drawn by updateDialogUi. mDistribute and
 * mPreDistribute hold the tab value sent with every cpaDistribute request, and
 * mCpaDialogRecordDatas is the list the record adapter reads.
 */
package com.app.miaoaiwan.common.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.OnItemClickListener
import cn.obsarix.common_ui.navigation.TabBottomNavigation
import cn.obsarix.common_ui.navigation.TabItemView
import cn.obsarix.common_ui.navigation.iterator.ListTabIterator

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.adapter.GiveUpCauseAdapter
import com.app.miaoaiwan.common.config.BaseDialogFragment
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.CountTimeTextView
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.TabCpaView
import com.app.miaoaiwan.cpa.adapter.CpaDialogRecordAdapter
import com.app.miaoaiwan.cpa.bean.CpaDistributeBean
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean
import com.app.miaoaiwan.cpa.mvp.contract.CpaDistributeContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaGiveUpContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaRepeatContract
import com.app.miaoaiwan.cpa.mvp.presenter.CpaDistributePresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaGiveUpPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaRepeatPresenter
import com.app.miaoaiwan.dpa.mvp.contract.DpaGiveUpContract
import com.app.miaoaiwan.dpa.mvp.presenter.DpaGiveUpPresenter
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible

/**
 * @des：分发坑位弹框
 */
class CpaDistributeDialog2 : BaseDialogFragment(), CpaDistributeContract.ICpaDistributeView, CpaGiveUpContract.ICpaGiveUpView, DpaGiveUpContract.ICpaGiveUpView, CpaRepeatContract.ICpaRepeatView {

    /**
     * The adapter keeps a reference to this list, so updateDialogUi clears and refills it in place
     * rather than replacing it.
     */
    private val mCpaDialogRecordDatas by lazy { mutableListOf<CpaDistributeBean.Task.AllRecord>() }
    /**
     * This is lazy, so mContext is read only when initData first attaches the adapter.
     */
    private val mCpaDialogRecordAdapter by lazy { CpaDialogRecordAdapter(mContext, mCpaDialogRecordDatas) }
    /**
     * The banner ad loader is used only by the throttled banner request in initData.
     */
    private val mLoadAdView by lazy { LoadAdView(this) }
    /**
     * The bean shown first, taken from the arguments; it is null when there are no arguments, and
     * then initData renders nothing.
     */
    private val mFirstData by lazy { (arguments?.getSerializable(FIRST_DATA) as CpaDistributeBean?) }
    /**
     * The distribution category sent to cpaDistribute, computed as tab position + 1; for example,
     * tab index 2 gives "3".
     */
    var mDistribute = "1"
    /**
     * Holds the previous mDistribute during a tab switch so that a failed request can restore it.
     */
    var mPreDistribute = "1"
    /**
     * Null when arguments are missing, and the `!!` reads in initData would then throw.
     */
    val mDefaultIndex by lazy { arguments?.getInt(DEFAULT_INDEX, 0) }
    /**
     * "1" hides the tab bar entirely, and swap mode will not show it again either.
     */
    val mIsSign by lazy { arguments?.getString(IS_SIGN, "0") }
    /**
     * Passed through unchanged to every cpaDistribute request.
     */
    val mIsVideo by lazy { arguments?.getString(IS_VIDEO, "0") }
    /**
     * Timestamp in milliseconds of the last banner load; it starts at 0, so the first throttle
     * check in initData always passes.
     */
    private var time: Long = 0

    /**
     * All presenter calls go through `?.`, so a presenter that was not injected turns the matching
     * action into a no-op.
     */
    @InjectPresenter
    var mCpaDistributePresenter: CpaDistributePresenter? = null

    @InjectPresenter
    private var mCpaGiveUpPresenter: CpaGiveUpPresenter? = null

    @InjectPresenter
    var mCpaRepeatPresenter: CpaRepeatPresenter? = null

    /**
     * Handles give-ups for tasks whose itemType is "20".
     */
    @InjectPresenter
    private var mDpaGiveUpPresenter: DpaGiveUpPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.dialog_fragment)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resets the has-dialog flag on NewTabHomeFragment each time this dialog is dismissed.
        NewTabHomeFragment.setHasDialog(false)
    }

    override fun setContentView() = R.layout.dialog_cpa_distrubite

    override fun initView() {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        val window = dialog?.window
        // Throws if the dialog has no window yet; width -1 is MATCH_PARENT, which makes the dialog
        // span the screen width.
        val lp = window!!.attributes
        lp.width = -1
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
    }

    override fun showLoading(showContent: Boolean) {
        // The showContent argument is ignored; this only reveals the loading overlay that
        // showContent hides.
        requireView().findViewById<FrameLayout>(R.id.fl_loading).visibility = View.VISIBLE
    }

    override fun cpaGiveUpSuc(data: Any) {
        // After a give-up succeeds, the task is fetched again for category "1". The result arrives
        // through cpaDistributeSuc or cpaDistributeFail.
        requestData()
    }

    override fun showContent() {
        super.showContent()
        requireView().findViewById<FrameLayout>(R.id.fl_loading).visibility = View.GONE
    }

    override fun initData() {
        // Hides the loading overlay before the first bean is rendered.
        showContent()
        mDistribute = (mDefaultIndex!! + 1).toString()
        requireView().findViewById<RecyclerView>(R.id.rv_record)?.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_record)?.adapter = mCpaDialogRecordAdapter
        if (mIsSign != "1") {
            requireView().findViewById<TabBottomNavigation>(R.id.tab_nav).visible()
            val iterator = ListTabIterator<TabCpaView>()
            // Market-channel builds get two tabs and other builds get three, so mDistribute ranges
            // over "1".."2" or "1".."3".
            val titles = if (Constants.CHANNEL_NUMBER == Constants.MARKET_NUMBER) arrayOf("推荐", "应用") else arrayOf("推荐", "应用", "游戏")
            for (i in titles.indices) {
                iterator.also {
                    it.addItem(TabCpaView.Builder(mContext).name(titles[i]).build())
                }
            }
            requireView().findViewById<TabBottomNavigation>(R.id.tab_nav)?.addItem(iterator)
            // Highlights the default tab so that the highlighted tab matches the initial
            // mDistribute.
            requireView().findViewById<TabBottomNavigation>(R.id.tab_nav)?.selectItem(mDefaultIndex!!)
            requireView().findViewById<TabBottomNavigation>(R.id.tab_nav)?.setOnItemClickListener(object : TabBottomNavigation.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Saves the current value before overwriting it, so the fail callback can roll
                    // back.
                    mPreDistribute = mDistribute
                    mDistribute = (position + 1).toString()
                    mCpaDistributePresenter?.cpaDistribute(mDistribute, mIsSign, mIsVideo, object : BaseObserver<CpaDistributeBean>() {
                        override fun onStart() {
                            showLoading(true)
                        }

                        override fun success(data: CpaDistributeBean?, code: Int?, message: String?) {
                            showContent()
                            data?.also {
                                updateDialogUi(it)
                                // The highlight moves only after a successful load; on failure
                                // only mDistribute is restored, and the UI keeps the old task.
                                requireView().findViewById<TabBottomNavigation>(R.id.tab_nav)?.selectItem(position)
                            }
                        }

                        override fun fail(e: CustomException, code: Int?, message: String?) {
                            showContent()
                            mDistribute = mPreDistribute
                        }
                    })
                }
            })
        } else {
            requireView().findViewById<TabBottomNavigation>(R.id.tab_nav).gone()
        }
        requireView().findViewById<TextView>(R.id.tv_more_game)?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                // Dismisses before jumping, so the dialog does not stay above the destination.
                dismiss()
                ThirdGameUtil.jumpToSdk(mContext, "18", itemType = "2")
            }
        })
        mFirstData?.also {
            // Renders the first bean through the same activity-state guard used for presenter
            // results.
            cpaDistributeSuc(it)
            // Throttles banner loads to one per 10 000 ms (1000 * 10) for this instance.
            if (System.currentTimeMillis() - time > 1000 * 10) {
                it.isAdvert.also { data ->
                    if ("1" == data.isAdvert) {
                        time = System.currentTimeMillis()
                        mLoadAdView.getAdNew(data.adType, data.location, "0", false, null, requireView().findViewById<FrameLayout>(R.id.ll_banner), 0, null)
                    }
                }
            }
        }
    }

    override fun requestData() {
        // This always asks for category "1", whatever tab is selected. It passes no observer, so
        // the result comes back through the view callbacks.
        mCpaDistributePresenter?.cpaDistribute("1", mIsSign, mIsVideo)
    }

    /**
     * Redraws every field from one bean. It also reattaches the earn, sign, change and give-up
     * listeners, so later clicks act on the most recently rendered task.
     */
    fun updateDialogUi(data: CpaDistributeBean) {
        val task = data.task
        mCpaDialogRecordDatas.clear()
        mCpaDialogRecordDatas.addAll(task.allRecord)
        mCpaDialogRecordAdapter.notifyDataSetChanged()
        mCpaDialogRecordAdapter.mType = task.type
        // A coupon of "0" shows the fixed reward label on the bubble background; any other value
        // shows the HTML couponRemark on the pop background.
        if (task.coupon == "0") {
            requireView().findViewById<TextView>(R.id.tv_reward_tag).text = "总奖"
            requireView().findViewById<TextView>(R.id.tv_reward_tag).setBackgroundResource(R.drawable.ic_cpa_distribute_bubble)
        } else {
            requireView().findViewById<TextView>(R.id.tv_reward_tag).text = task.couponRemark.toHtml()
            requireView().findViewById<TextView>(R.id.tv_reward_tag).setBackgroundResource(R.drawable.ic_pop2)
        }
        GlideUtil.loadRec(mContext, task.icon, requireView().findViewById<ImageView>(R.id.iv_task_icon), 10f)
        requireView().findViewById<TextView>(R.id.tv_task_name)?.text = task.taskTitle
        requireView().findViewById<TextView>(R.id.tv_earn)?.text = task.buttonName
        requireView().findViewById<TextView>(R.id.tv_to_sign)?.text = data.activity.remark.toHtml()
        // The listener captures this render's task, so a jump uses the jumpType, taskId, provideId
        // and packageName of the task currently shown.
        requireView().findViewById<TextView>(R.id.tv_earn)?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                dismiss()
                ThirdGameUtil.jumpToSdk(mContext, task.jumpType, task.taskId, task.provideId, task.packageName)
            }
        })
        requireView().findViewById<TextView>(R.id.tv_to_sign)?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                dismiss()
                ThirdGameUtil.jumpToSdk(mContext, data.activity.type)
            }
        })
        requireView().findViewById<TextView>(R.id.tv_number)?.text = task.remark.toHtml()
        requireView().findViewById<TextView>(R.id.tv_task_reward)?.text = task.tag
        // The price gets a yuan prefix; for example, taskPrice "1.5" displays "￥1.5".
        requireView().findViewById<TextView>(R.id.tv_current_price)?.text = ("￥" + task.taskPrice).toHtml()
        // The total is shown in bold; for example, totalMoney "3" becomes "+<b>3</b>元" before HTML
        // parsing.
        requireView().findViewById<TextView>(R.id.tv_today_money)?.text = ("+<b>${task.totalMoney}</b>元").toHtml()
        // Only types "1" and "2" change the checkbox; any other type leaves its previous
        // visibility.
        when (task.type) {
            "1" -> {
                requireView().findViewById<CheckBox>(R.id.cb_check)?.visible()
            }
            "2" -> {
                requireView().findViewById<CheckBox>(R.id.cb_check)?.gone()
            }
        }
        // Levels "1" to "5" set both the badge text and its background; any other level keeps
        // whatever badge was last drawn.
        when (task.level) {
            "1" -> {
                requireView().findViewById<TextView>(R.id.iv_task_lv).text = "铜牌任务"
                requireView().findViewById<TextView>(R.id.iv_task_lv).setBackgroundResource(R.drawable.ic_task_lv1)
            }
            "2" -> {
                requireView().findViewById<TextView>(R.id.iv_task_lv).text = "金牌任务"
                requireView().findViewById<TextView>(R.id.iv_task_lv).setBackgroundResource(R.drawable.ic_task_lv3)
            }
            "3" -> {
                requireView().findViewById<TextView>(R.id.iv_task_lv).text = "铂金任务"
                requireView().findViewById<TextView>(R.id.iv_task_lv).setBackgroundResource(R.drawable.ic_task_lv2)
            }
            "4" -> {
                requireView().findViewById<TextView>(R.id.iv_task_lv).text = "签到任务"
                requireView().findViewById<TextView>(R.id.iv_task_lv).setBackgroundResource(R.drawable.ic_task_lv_sign)
            }
            "5" -> {
                requireView().findViewById<TextView>(R.id.iv_task_lv).text = "微信红包"
                requireView().findViewById<TextView>(R.id.iv_task_lv).setBackgroundResource(R.drawable.ic_task_lv2)
            }
        }
        // A positive countdown starts the timer; otherwise subStatus 9 shows the timeout text, and
        // any other case hides the timer view.
        if (task.countdown > 0) {
            if (requireView().findViewById<CountTimeTextView>(R.id.tv_duration_time) != null) {
                requireView().findViewById<CountTimeTextView>(R.id.tv_duration_time).visibility = View.VISIBLE
                requireView().findViewById<CountTimeTextView>(R.id.tv_duration_time).setKindFormat(10)
                requireView().findViewById<CountTimeTextView>(R.id.tv_duration_time).setTotalSec(task.countdown).setResultListener(object : CountTimeTextView.ResultListener {
                    override fun counting() {
                        super.counting()
                    }

                    override fun handlerResult() {
                        // When the countdown ends, the timer view switches to the timeout text.
                        requireView().findViewById<CountTimeTextView>(R.id.tv_duration_time)?.text = "已超时"
                    }
                })
                requireView().findViewById<CountTimeTextView>(R.id.tv_duration_time).start()
            }
        } else if (task.subStatus == 9) {
            // This branch changes only the text, so the view keeps whatever visibility it had
            // before.
            requireView().findViewById<CountTimeTextView>(R.id.tv_duration_time)?.text = "已超时"
        } else {
            requireView().findViewById<CountTimeTextView>(R.id.tv_duration_time)?.visibility = View.GONE
        }
        // Status 1 with an itemType other than "3" is shown as an in-progress task: tabs and
        // checkbox are hidden and the button becomes "give up".
        if (task.status == 1 && task.itemType != "3") {
            requireView().findViewById<LinearLayout>(R.id.ll_handing)?.visibility = View.VISIBLE
            requireView().findViewById<TabBottomNavigation>(R.id.tab_nav)?.visibility = View.GONE
            requireView().findViewById<CheckBox>(R.id.cb_check)?.gone()
            requireView().findViewById<TextView>(R.id.tv_change)?.text = "放弃任务"
            requireView().findViewById<TextView>(R.id.tv_change)?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    // A task with subStatus 9 is given up at once with reason id "6" and empty
                    // text, skipping the reason picker.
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
            // Swap mode: the button fetches another task, and tabs return unless sign mode is on.
            requireView().findViewById<LinearLayout>(R.id.ll_handing)?.visibility = View.GONE
            if (mIsSign != "1") {
                requireView().findViewById<TabBottomNavigation>(R.id.tab_nav)?.visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.tv_change)?.text = "换个任务"
            requireView().findViewById<TextView>(R.id.tv_change)?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    // When the checkbox is ticked, a cpaRepeat request for this package and appId
                    // is also sent, and the box is unticked on its success. The distribute request
                    // below does not wait for it.
                    if (requireView().findViewById<CheckBox>(R.id.cb_check).isChecked) {
                        mCpaRepeatPresenter?.cpaRepeat(task.packageName, task.appId, object : BaseObserver<Any>() {
                            override fun success(data: Any?, code: Int?, message: String?) {
                                requireView().findViewById<CheckBox>(R.id.cb_check).isChecked = false
                            }
                        })
                    }
                    // Uses mDistribute, which is the last successfully loaded tab or the default
                    // one.
                    mCpaDistributePresenter?.cpaDistribute(mDistribute, mIsSign, mIsVideo, object : BaseObserver<CpaDistributeBean>() {
                        override fun onStart() {
                            showLoading(true)
                        }

                        override fun success(data: CpaDistributeBean?, code: Int?, message: String?) {
                            showContent()
                            data?.also {
                                // A bean with an empty red-packet list is drawn here; a non-empty
                                // one is handed to CpaDistributeDialogRookie with the same
                                // arguments, and this dialog closes.
                                if (it.redPacketData.list.isNullOrEmpty()) {
                                    updateDialogUi(it)
                                } else {
                                    CpaDistributeDialogRookie.newInsatance(mDefaultIndex ?: 0, mIsSign ?: "0", mIsVideo ?: "0", it).show(mContext)
                                    dismiss()
                                }
                            }
                        }

                        override fun fail(e: CustomException, code: Int?, message: String?) {
                            // Unlike a failed tab switch, a failed swap closes the dialog.
                            showContent()
                            dismiss()
                        }
                    })
                }
            })
        }
    }

    companion object {
        private const val DEFAULT_INDEX = "default_index"
        private const val FIRST_DATA = "first_data"
        private const val IS_SIGN = "is_sign"
        private const val IS_VIDEO = "is_video"

        /**
         * firstData is stored as a Serializable in the arguments; the other parameters default to
         * index 0 and flags "0".
         */
        fun newInstance(defaultIndex: Int = 0, isSign: String = "0", isVideo: String = "0", firstData: CpaDistributeBean): CpaDistributeDialog2 {
            return CpaDistributeDialog2().also {
                it.arguments = Bundle().apply {
                    putInt(DEFAULT_INDEX, defaultIndex)
                    putString(IS_SIGN, isSign)
                    putString(IS_VIDEO, isVideo)
                    putSerializable(FIRST_DATA, firstData)
                }
            }
        }
    }

    /**
     * If the context matches neither branch, manager is null and the dialog is silently not shown.
     */
    fun show(context: Context) {
        val manager = when (context) {
            is Fragment -> {
                context.childFragmentManager
            }
            is AppCompatActivity -> {
                context.supportFragmentManager
            }
            else -> {
                null
            }
        }
        manager?.also { show(it, "distribute_dialog") }
    }

    override fun cpaDistributeSuc(data: CpaDistributeBean) {
        // Results are drawn only while the host activity exists and is neither finishing nor
        // destroyed; a null activity makes both comparisons false, so the result is skipped.
        if (activity?.isFinishing == false && activity?.isDestroyed == false) {
            updateDialogUi(data)
        }
    }

    override fun cpaDistributeFail(code: Int?, message: String?) {
        // The same activity guard applies before dismissing on a failed load.
        if (activity?.isFinishing == false && activity?.isDestroyed == false) {
            dismiss()
        }
    }

    /**
     * Builds a reason picker for giving up a task. The reasons, tip text and presenter used are
     * all chosen by whether itemType is "20".
     */
    private fun showGiveUpDialog(task: CpaDistributeBean.Task) {
        SimpleDialogUtil.create(mContext, null, null, null, null,
            R.layout.dialog_cpa_give_up, null, false, false, 0, false, 0, 0)?.apply {
            val etVal = getView<EditText>(com.app.miaoaiwanplus.R.id.et_content)
            val btReason1 = getView<TextView>(R.id.bt_operate1)
            val flReason = getView<ViewGroup>(R.id.fl_reason)
            val btReason2 = getView<TextView>(R.id.bt_operate2)
            val tvTip = getView<TextView>(com.app.miaoaiwanplus.R.id.tv_tip)
            val rvCause = getView<RecyclerView>(R.id.rv_cause)
            // listData is the list held in Constants, not a copy, so isSelect flags persist across
            // pickers until cleared. A null bean gives an empty list, and then confirming only
            // shows a toast.
            val listData: List<GiveUpReasonBean.GiveUpReason> = if (task.itemType == "20") {
                tvTip?.text = Constants.giveUpSdkReasonBean?.remark
                Constants.giveUpSdkReasonBean?.giveUpReason ?: emptyList()
            } else {
                tvTip?.text = Constants.giveUpReasonBean?.remark
                Constants.giveUpReasonBean?.giveUpReason ?: emptyList()
            }
            val giveUpCauseAdapter = GiveUpCauseAdapter(mContext, listData)
            giveUpCauseAdapter.setMItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    if (position >= 0) {
                        // the last reason shows the free-text input
                        if (position == listData.size - 1) {
                            flReason?.visible()
                        } else {
                            flReason?.gone()
                        }
                        // Single selection: every flag is cleared, then only the tapped row is
                        // marked.
                        listData.map {
                            it.isSelect = false
                        }
                        listData[position].isSelect = true
                        giveUpCauseAdapter.notifyDataSetChanged()
                    }
                }
            })
            rvCause?.adapter = giveUpCauseAdapter
            btReason1?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    // Takes the first selected reason; the click handler above keeps at most one
                    // selected.
                    listData.filter { it.isSelect }.also {
                        if (it.isEmpty()) {
                            showToast("请选择放弃原因")
                        } else {
                            val giveUpId = it[0].giveUpId
                            // this reason needs a typed explanation of at least 5 characters
                            if (giveUpId == "5") {
                                // The text is trimmed before the length check; for example, "
                                // abcd " becomes "abcd", which has length 4 and shows the toast.
                                val content = etVal?.text?.trim().toString()
                                if (content.isNotBlank() && content.length >= 5) {
                                    dismiss()
                                    if (task.itemType == "20") {
                                        mDpaGiveUpPresenter?.cpaGiveUp(task.recordId, content, giveUpId)
                                    } else {
                                        mCpaGiveUpPresenter?.cpaGiveUp(task.recordId, content, giveUpId)
                                    }
                                    // Clears the selection so that the shared reason beans start
                                    // unselected the next time a picker opens.
                                    listData.filter { any -> any.isSelect }.map { any -> any.isSelect = false }
                                } else {
                                    showToast("请填写5个字以上的放弃理由")
                                }
                            } else {
                                dismiss()
                                if (task.itemType == "20") {
                                    mDpaGiveUpPresenter?.cpaGiveUp(task.recordId, "", giveUpId)
                                } else {
                                    mCpaGiveUpPresenter?.cpaGiveUp(task.recordId, "", giveUpId)
                                }
                                // The selection is cleared here too, for the same reason as the
                                // free-text path.
                                listData.filter { it.isSelect }.map { it.isSelect = false }
                            }
                        }
                    }
                }
            })
            // Continuing the task jumps to it, clears the selection, and closes both the picker
            // and this fragment through the qualified dismiss.
            btReason2?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    dismiss()
                    ThirdGameUtil.jumpToSdk(mContext, task.jumpType, task.taskId, task.provideId, task.packageName)
                    listData.filter { it.isSelect }.map { it.isSelect = false }
                    this@CpaDistributeDialog2.dismiss()
                }
            })
        }?.show()
    }
}
