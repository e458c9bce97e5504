/*
 * Runs the detail screen for one task, whose id arrives through the start() extra, and drives its
 * download, install, open, sync and give-up flow. Each onStart asks the view model for the detail,
 * and LiveData observers turn the answers into screen updates and follow-up report calls. The
 * operate button reaches this class through the OperateListener callbacks, with prepare() as the
 * entry point. prepare() picks between uninstalling, reporting a start, reporting or starting a
 * download, and opening the app. FileDownloader callbacks move the button through its states and
 * call install() once the file is saved. Fields such as taskRecordId, subStatus, itemType, apkUrl
 * and currentPackageName are shared by the observers, click handlers and listener callbacks, so
 * they only hold useful values after a detail has arrived.
 */
package com.app.miaoaiwan.cpl

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.ClipboardUtil
import cn.obsarix.common_config.util.ConfigPref
import cn.obsarix.common_config.util.FragmentManagerHelper
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.ResourceUtil
import cn.obsarix.common_config.util.StringUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.OnItemClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonWebviewActivity
import com.app.miaoaiwan.common.activity.CpaWebviewActivity
import com.app.miaoaiwan.common.activity.H5GameWebviewActivity
import com.app.miaoaiwan.common.adapter.GiveUpCauseAdapter
import com.app.miaoaiwan.common.adapter.indicator.CplIndicatorNavigator
import com.app.miaoaiwan.common.adapter.indicator.CplIndicatorNavigator2
import com.app.miaoaiwan.common.adapter.indicator.CplIndicatorNavigator3
import com.app.miaoaiwan.common.bean.CplOldRecord
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.config.mvvm.BaseMvvmActivity
import com.app.miaoaiwan.common.config.mvvm.adapter.MultiTypeSupport
import com.app.miaoaiwan.common.config.mvvm.parseState
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.CplOperateView
import com.app.miaoaiwan.common.widget.ExtendView
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.RankActivityIconView
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView1
import com.app.miaoaiwan.cpa.adapter.CpaDetailPicAdapter
import com.app.miaoaiwan.cpa.event.OpenAppEvent
import com.app.miaoaiwan.cpa.event.UrlDownloadEvent
import com.app.miaoaiwan.cpl.activity.CplMethodActivity
import com.app.miaoaiwan.cpl.adapter.CplOldUserAdapter
import com.app.miaoaiwan.cpl.adapter.CplSyncAdapter
import com.app.miaoaiwan.cpl.adapter.CplTagAdapter
import com.app.miaoaiwan.cpl.bean.CplDetailBean
import com.app.miaoaiwan.cpl.bean.CplRewardBean
import com.app.miaoaiwan.cpl.fragment.CplRewardFragment
import com.app.miaoaiwan.databinding.ActivityCplBinding
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.ApkFileUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.DeviceInfoUtil
import com.app.miaoaiwan.util.FloatEntranceHelper
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.getDp
import com.app.miaoaiwan.util.getListInfo
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.isApkInstalled
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.unInstall
import com.app.miaoaiwan.util.visible
import com.jeremyliao.liveeventbus.LiveEventBus
import com.king.app.updater.util.AppUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import org.litepal.LitePal

/**
 * Acts as the click handler for the header text views and as the listener for the operate button,
 * so both routes end in the methods of this class.
 */
class CplActivity : BaseMvvmActivity<ActivityCplBinding, CplViewModel>(), OnSingleClickListener,
    CplOperateView.OperateListener {
    companion object {
        /**
         * The id is stored under EXTRA_PROVIDE_ID, and mProvideId reads it back lazily the first
         * time requestData() runs.
         */
        fun start(context: Context, provideId: String) {
            context.startActivity(Intent(context, CplActivity::class.java).also {
                it.putExtra(EXTRA_PROVIDE_ID, provideId)
            })
        }

        private var EXTRA_PROVIDE_ID = "extra_provide_id"
        private const val EXTRA_CPL_TYPE = "extra_cpl_type"
        /**
         * Lives in the companion, so one value is shared by every instance and outlives a finished
         * screen. initTabs reads it to choose which tab to select when the rewards are (re)built.
         */
        var currentRewardType = ""
    }

    /**
     * Persisted through ConfigPref under SHOW_CPL_GUIDE. A blank value makes initTabs run the
     * three-step guide overlay, and the last guide tap stores "1" so the guide does not appear
     * again.
     */
    var mShowCplGuide: String by ConfigPref(Constants.SHOW_CPL_GUIDE, "")
        private set
    /**
     * Both heights are refreshed on every layout pass by the global layout listener in
     * initListener. The scroll listener uses them to fade the pinned tab bar in and out.
     */
    private var slideSpace: Int = 0
    private var baseSlideSpace: Int = 0
    /**
     * Separate busy flags for tvMethod and tvEntrance, so a width animation already running on one
     * view ignores new requests for that same view.
     */
    private var isAnimating = false
    private var isAnimating1 = false
    var fullEntrance = false
    var fullEntrance1 = false
    /**
     * These values gate the report calls: cplDownload goes out only while subStatus < 2,
     * cplInstall only while it is < 3, and cplOpen only while it is < 4.
     */
    var taskRecordId: String = ""
    var subStatus: Int = 0
    var installTaskCount: Int = 0
    /**
     * Index of the tab being shown. Tab clicks write it, and initTabs clamps it to the reward
     * count before reusing it.
     */
    private var currentTabPosition = 0
    /**
     * One CplRewardFragment per reward, in reward order, so a tab index is also an index into this
     * list.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * The tag and sync lists and their adapters are attached to both the main and the guide
     * RecyclerViews, so one refresh in updateUI updates both views.
     */
    private val mCplTagDatas: MutableList<String> by lazy { mutableListOf<String>() }
    private val mCplTagAdapter: CplTagAdapter by lazy { CplTagAdapter(mContext, mCplTagDatas) }
    private val mCplSyncDatas: MutableList<CplDetailBean.SyncData> by lazy { mutableListOf<CplDetailBean.SyncData>() }
    private val mCplSyncAdapter: CplSyncAdapter by lazy { CplSyncAdapter(mContext, mCplSyncDatas) }
    val mRankActivityIconView: RankActivityIconView by lazy {
        RankActivityIconView(this as AppCompatActivity)
    }
    var currentPackageName: String = ""
    var strategy: String = ""
    var itemType: String = ""
    var appName: String = ""
    var imei: String = ""
    var desc: String = ""
    private var needShowInstallDialog = false
    var downloadUrl: String = ""
    var apkUrl: String = ""
    /**
     * Keeps the old-user dialog to at most one showing per activity instance.
     */
    private var hasShowOldUserDialog: Boolean = false
    /**
     * Height of llTopContainer2 from the last layout pass. It is the auto-scroll target in
     * updateUI and the base of llEntrance's top margin, and it stays 0 until the first layout.
     */
    private var tryHeight: Int = 0
    /**
     * Counts detail answers that carry toast status "1". The second one opens the sync-fail dialog
     * and resets the count to 0.
     */
    private var syncFailCount: Int = 0
    val mOneKeyLoginView1: OneKeyLoginView1 by lazy { OneKeyLoginView1(this as AppCompatActivity, mViewModel) }
    val mLoadAdView: LoadAdView by lazy { LoadAdView(this as AppCompatActivity) }
    val mLoadAdView1: LoadAdView by lazy { LoadAdView(this as AppCompatActivity) }
    /**
     * install() clears this flag before the system installer is launched.
     */
    var canLoadAd = true
    /**
     * One helper serves the main tab bar and its bubble row, and the other serves the pinned copy
     * and its bubble row, so each pair moves its indicator together.
     */
    private val mFragmentContainerHelper by lazy { FragmentContainerHelper() }
    private val mFragmentContainerHelperExtra by lazy { FragmentContainerHelper() }
    /**
     * Tab fragments go into fl_fragment, and the guide overlay's fragment goes into
     * fl_fragment_guide.
     */
    private val mFragmentManagerHelper by lazy {
        FragmentManagerHelper(supportFragmentManager, R.id.fl_fragment)
    }
    private val mFragmentManagerHelperGuide by lazy {
        FragmentManagerHelper(supportFragmentManager, R.id.fl_fragment_guide)
    }
    /**
     * Null when the activity is started without the extra. The value is passed to cplDetail
     * unchanged.
     */
    val mProvideId by lazy { intent.getStringExtra(EXTRA_PROVIDE_ID) }
    private val mFloatEntranceHelper by lazy { FloatEntranceHelper(this) }

    /**
     * Only wires adapters, listeners and observers. The first detail request comes from onStart.
     */
    override fun initData() {
        initWidgets()
        initListener()
        initObservers()
    }

    /**
     * Fetches the detail again each time the screen becomes visible, for example on return from
     * the game, the installer or a webview. forRefreshing is reset so that updateUI may
     * auto-scroll again.
     */
    override fun onStart() {
        super.onStart()
        forRefreshing = false
        requestData()
    }

    fun requestData() {
        mViewModel.cplDetail(mProvideId)
    }

    private fun initObservers() {
        // The flag is set back to false before it is acted on, so a value that is delivered again
        // later does not select the tab a second time.
        mViewModel.checkRechargeInfo.observe(this) {
            if (it) {
                try {
                    mViewModel.checkRechargeInfo.value = false
                    // rechargeTabPosition stays -1 when no reward has rewardType "2", and the size
                    // check stops a stale index from being used after the rewards change.
                    // Whichever tab bar is showing gets the selection: the pinned copy when
                    // flExtraSpace is visible, otherwise the main one.
                    if (rechargeTabPosition > -1 && rechargeTabPosition < fragments.size) {
                        if (binding.flExtraSpace.visibility == View.VISIBLE) {
                            (binding.magicIndicatorExtra.navigator as CplIndicatorNavigator2).checkPosition(
                                rechargeTabPosition
                            )
                        } else {
                            (binding.magicIndicator.navigator as CplIndicatorNavigator2).checkPosition(
                                rechargeTabPosition
                            )
                        }
                    }
                } catch (e: Exception) {
                    // A navigator of another type, or an indicator without a navigator, ends here
                    // with only a printed stack trace.
                    e.printStackTrace()
                }
            }
        }
        mViewModel.cplReasonInfo.observe(this) { resultState ->
            parseState(resultState, GiveUpReasonSaver)
        }
        mViewModel.cplGiveUpInfo.observe(this, GiveUpSucObserver(this))
        // The detail caches the fields download(), openApp() and the event handlers read, asks
        // for the reward rules and the give-up reasons, then updates the screen.
        mViewModel.cplDetailInfo.observe(this, CplDetailObserver(this))
        // A start goes on to report the download; a start refused for the phone opens the gate.
        mViewModel.cplStartInfo.observe(this, CplStartObserver(this))
        mViewModel.cplDownloadInfo.observe(this, CplDownloadObserver(this))
        mViewModel.cplInstallInfo.observe(this, CplInstallObserver(this))
        mViewModel.cplOpenInfo.observe(this) { resultState ->
            parseState(resultState, OpenReportLogger())
        }
        mViewModel.cplRewardInfo.observe(this, CplRewardObserver<Any>(this))
        // Any sync answer, whatever its state, leads to a fresh detail request, which then redraws
        // the sync data and the button.
        mViewModel.cplSyncInfo.observe(this) {
            requestData()
        }
        // Receives the APK address that CpaWebviewActivity captured after being started with
        // "location_cpl". Events with any other location are ignored.
        LiveEventBus.get(UrlDownloadEvent::class.java).observe(this) {
            logprocess("${Throwable().stackTrace[0].lineNumber}:cpl流程：拦截到下载地址 ${it.url}")
            if (it.location == "location_cpl") {
                apkUrl = it.url
                // If the download was not yet reported (subStatus < 2), it is reported first.
                // Otherwise download() starts at once with the apkUrl just stored.
                if (subStatus < 2) {
                    mViewModel.cplDownload(taskRecordId)
                } else {
                    download()
                }
            }
        }
        // Any OpenAppEvent opens the app, whatever screen posted it.
        LiveEventBus.get(OpenAppEvent::class.java).observe(this) {
            openApp()
        }
    }

    /**
     * Builds the three-step guide overlay, and each tap on a step moves on to the next one.
     * showNotice is true when noticeList is null or empty, so with notices present the first two
     * boxes sit 40dp lower: 100dp and 130dp instead of 60dp and 90dp.
     */
    private fun initGuidePage(rewards: List<CplRewardBean>) {
        GlideUtil.loadRec(mContext, mData?.itemInfo?.icon, binding.ivAvatorGuide, 12f)
        binding.rvTagsGuide.adapter = mCplTagAdapter
        binding.rvSyncGuide.adapter = mCplSyncAdapter
        binding.flGuide.visible()
        binding.llGuide1.visible()
        binding.llGuide2.gone()
        binding.llGuide3.gone()
        val showNotice = mData?.noticeList?.isNotEmpty() != true
        (binding.llGuide1Inner.layoutParams as LinearLayout.LayoutParams).also {
            if (!showNotice) {
                it.topMargin = 100f.getDp().toInt()
            } else {
                it.topMargin = 60f.getDp().toInt()
            }
        }
        binding.llGuide1.setOnClickListener {
            binding.llGuide1.gone()
            binding.llGuide2.visible()
        }
        (binding.llGuide2Inner.layoutParams as LinearLayout.LayoutParams).also {
            if (!showNotice) {
                it.topMargin = 130f.getDp().toInt()
            } else {
                it.topMargin = 90f.getDp().toInt()
            }
        }
        // Step two scrolls so the tabs sit 50dp below the top block, builds the guide tab bar, and
        // shows the fragment for rewardType "1". If several rewards have that type, each replace
        // overwrites the one before, so the last one stays.
        binding.llGuide2.setOnClickListener {
            binding.llGuide2.gone()
            findViewById<NestedScrollView>(R.id.nestedScrollView)
                .scrollTo(0, (baseSlideSpace - 50f.getDp()).toInt())
            binding.llGuide3.visible()
            val commonNavigator = CplIndicatorNavigator(mContext, rewards.toMutableList())
            binding.magicIndicatorGuide.navigator = commonNavigator
            rewards.forEach {
                if (it.rewardType == "1") {
                    mFragmentManagerHelperGuide.replaceFragmentAllowingStateLoss(
                        CplRewardFragment.newInstance(it.rewardType, it.id),
                        "task"
                    )
                }
            }
        }
        // The last step closes the overlay, triggers the operate button's task click and stores
        // "1" so the guide is not shown again.
        binding.llGuide3.setOnClickListener {
            binding.llGuide3.gone()
            binding.flGuide.gone()
            syncBtnOperate()
            mShowCplGuide = "1"
        }
    }

    /**
     * Needs non-empty otherUserReceiveData. The once-only flag is set even when the dialog could
     * not be created.
     */
    private fun showOldUserDialog() {
        if (!hasShowOldUserDialog) {
            if (mData?.otherUserReceiveData?.isNullOrEmpty() == false) {
                SimpleDialogUtil.create(mContext, null, null, null, null, R.layout.dialog_cpl_old_user)?.let {
                    val rvList = it.getView<RecyclerView>(com.app.miaoaiwanplus.R.id.rv_list)
                    val btOperate = it.getView<TextView>(R.id.bt_operate)
                    val data = mData?.otherUserReceiveData
                    if (!data.isNullOrEmpty() && rvList != null) {
                        rvList.adapter = CplOldUserAdapter(
                            mContext,
                            data,
                            object : MultiTypeSupport<CplDetailBean.OtherUserReceiveData> {
                                override fun getLayoutId(item: CplDetailBean.OtherUserReceiveData, position: Int): Int {
                                    return R.layout.item_cpl_old_user
                                }
                            })
                    }
                    btOperate?.setOnSingleClickListener(CplOldUserSyncListener(it, this))
                    it.show()
                }
                hasShowOldUserDialog = true
            }
        }
    }

    /**
     * Opened by updateUI on every second toast answer. One button opens the app and the other
     * jumps elsewhere through its listener.
     */
    private fun showSyncFailDialog() {
        SimpleDialogUtil.create(mContext, null, null, null, null, R.layout.dialog_cpl_sync_fail)?.let {
            val btOperate = it.getView<TextView>(R.id.bt_operate)
            val btOperate2 = it.getView<TextView>(R.id.bt_operate2)
            val tvTip1 = it.getView<TextView>(R.id.tv_tip1)
            val tvTip2 = it.getView<TextView>(R.id.tv_tip2)
            tvTip1?.text = getString(R.string.cpl_sync_tip1).toHtml()
            tvTip2?.text = getString(R.string.cpl_sync_tip2).toHtml()
            btOperate?.text = "打开【$appName】"
            btOperate?.setOnSingleClickListener(CplSyncFailOpenAppListener(it, this))
            btOperate2?.setOnSingleClickListener(CplSyncFailJumpListener(it, this))
            it.show()
        }
    }

    /**
     * Clearing the marquee first keeps repeated detail refreshes from stacking duplicate notice
     * rows. Each notice gets its own inflated row with a round avatar.
     */
    private fun initMarqueeView(userWallets: List<CplDetailBean.NoticeList>) {
        binding.marqueeView.setScrollSpeed(5)
        binding.marqueeView.clear()
        userWallets.forEach {
            val navView = LayoutInflater.from(mContext).inflate(R.layout.item_marquee, null)
            val ivAvator = navView.findViewById<ImageView>(R.id.iv_marquee_icon)
            val tvContent = navView.findViewById<TextView>(R.id.iv_marquee_text)
            tvContent.textSize = 13f
            tvContent.text = it.showText.toHtml()
            GlideUtil.loadCircle(mContext, it.headimgUrl, ivAvator)
            binding.marqueeView.addViewInQueue(navView)
        }
        binding.marqueeView.startScroll()
    }

    /**
     * putAll merges the entries, so states missing from the map keep the text they had before.
     */
    private fun changeBtnText(buttonName: MutableMap<CplOperateView.State, String>) {
        binding.cplOperateView2.buttonName.putAll(buttonName)
    }

    /**
     * Chooses the bubble tip for the new state: no bubble for IDEL, PREPAREED and the other
     * states; plain bubble for DOWNLOADING; install variant for DOWNLOADED. INSTALLED leaves the
     * bubble as it is. The button state is applied last.
     */
    fun changeBtnStatus(status: CplOperateView.State) {
        when (status) {
            CplOperateView.State.IDEL -> showBubbleTip(false)
            CplOperateView.State.PREPAREED -> {
                showBubbleTip(false)
            }
            CplOperateView.State.DOWNLOADING -> {
                showBubbleTip(true)
            }
            CplOperateView.State.DOWNLOADED -> {
                // 下载完成显示
                showBubbleTip(true, true)
            }
            CplOperateView.State.INSTALLED -> {
            }
            else -> showBubbleTip(false)
        }
        logprocess("当前状态：${status}")
        binding.cplOperateView2.changeState(status)
    }

    private fun initWidgets() {
        binding.rvTags.adapter = mCplTagAdapter
        binding.rvSync.adapter = mCplSyncAdapter
    }

    private val titles by lazy { mutableListOf<String>() }
    private val titleBubbles by lazy { mutableListOf<String>() }
    /**
     * Index of the reward with rewardType "2", or -1 when there is none.
     */
    private var rechargeTabPosition = -1
    /**
     * Returns early once the activity is finishing. When the fragment count already equals the
     * reward count, only the navigators are redrawn, and the existing fragments, titles and click
     * listeners stay in place.
     */
    fun initTabs(rewards: List<CplRewardBean>) {
        if (isFinishing || isDestroyed) return
        if (fragments.isNotEmpty() && fragments.size == rewards.size) {
            binding.magicIndicator.navigator.notifyDataSetChanged()
            binding.magicIndicatorExtra.navigator.notifyDataSetChanged()
            return
        }
        fragments.clear()
        titles.clear()
        titleBubbles.clear()
        rechargeTabPosition = -1
        // A single pass collects the titles, bubble texts (activityText only when activityStatus
        // is "1", else ""), the rules of a rewardType "1" entry into tryRuleDatas (the last such
        // entry wins), and the rewardType "2" index.
        rewards.forEachIndexed { index, it ->
            if (it.rewardType == "1") {
                tryRuleDatas.clear()
                tryRuleDatas.addAll(it.rewardRule)
            }
            if (it.rewardType == "2") {
                rechargeTabPosition = index
            }
            titles.add(it.name)
            titleBubbles.add(if (it.activityStatus == "1") it.activityText else "")
        }
        val commonNavigator = CplIndicatorNavigator2(mContext, titles)
        val commonNavigator2 = CplIndicatorNavigator3(mContext, titleBubbles)

        // Clamps a position left over from an earlier, longer reward list. For example, 3 tabs
        // falling to 2 turns position 2 into 0.
        if (currentTabPosition >= rewards.size) currentTabPosition = 0
        for (i in rewards.indices) {
            // Selects the tab whose rewardType equals the shared currentRewardType. With no match,
            // the previous currentTabPosition stays while still in range, else 0 (0 on first load).
            if (currentRewardType == rewards[i].rewardType) {
                currentTabPosition = i
                logcom("currentTabPosition22222:$currentTabPosition")
            }
            val fragment = CplRewardFragment.newInstance(rewards[i].rewardType, rewards[i].id)
            fragments.add(fragment)
            // Only the fragment at index 0 is added now. Every other tab is shown through the
            // switch calls below.
            if (i == 0) {
                mFragmentManagerHelper.addFragment(fragment, i.toString())
            }
        }
        // Click on the main tab bar. If the plain switch throws, it is retried with the state-loss
        // variant. The pinned copy is told the same position, so both bars agree, and the pinned
        // info is refreshed for the new tab.
        commonNavigator.mOperateListener = object : CplIndicatorNavigator2.OperateListener {
            override fun itemClick(position: Int) {
                currentTabPosition = position
                logcom("currentTabPosition333333:$currentTabPosition")
                try {
                    mFragmentManagerHelper.swithFragment(fragments[position])
                } catch (e: Exception) {
                    mFragmentManagerHelper.swithFragmentAllowingStateLoss(
                        fragments[position], position.toString()
                    )
                }
                mFragmentContainerHelper.handlePageSelected(position)
                binding.magicIndicatorExtra.navigator.onPageSelected(currentTabPosition)
                updatePin(rewards)
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        // The bubble row uses its own navigator built from titleBubbles. Because it is attached to
        // the same container helper as the tab bar, selecting a page moves both.
        binding.magicIndicatorTop.navigator = commonNavigator2
        mFragmentContainerHelper.attachMagicIndicator(binding.magicIndicator)
        mFragmentContainerHelper.attachMagicIndicator(binding.magicIndicatorTop)

        (binding.magicIndicatorExtra.layoutParams as FrameLayout.LayoutParams).also {
            // When at least one tab has bubble text, the pinned tab bar moves 20dp down to make
            // room for the bubble row above it. Otherwise it gets no margin.
            if (titleBubbles.filter { it.isNotBlank() }.isNotEmpty()) {
                it.topMargin = 20f.getDp().toInt()
            } else {
                it.topMargin = 0f.getDp().toInt()
            }
            binding.magicIndicatorExtra.layoutParams = it
        }

        val commonNavigator3 = CplIndicatorNavigator3(mContext, titleBubbles)
        val commonNavigator4 = CplIndicatorNavigator2(mContext, titles)
        // Click on the pinned copy. It updates both tab bars so they stay in step, then refreshes
        // the pinned info.
        commonNavigator4.mOperateListener = object : CplIndicatorNavigator2.OperateListener {
            override fun itemClick(position: Int) {
                currentTabPosition = position
                logcom("currentTabPosition1111:$currentTabPosition")
                try {
                    mFragmentManagerHelper.swithFragment(fragments[position])
                } catch (e: Exception) {
                    mFragmentManagerHelper.swithFragmentAllowingStateLoss(
                        fragments[position], position.toString()
                    )
                }
                mFragmentContainerHelperExtra.handlePageSelected(position)
                binding.magicIndicatorExtra.navigator.onPageSelected(currentTabPosition)
                binding.magicIndicator.navigator.onPageSelected(currentTabPosition)
                updatePin(rewards)
            }
        }
        binding.magicIndicatorExtra.navigator = commonNavigator4
        binding.magicIndicatorTopExtra.navigator = commonNavigator3
        mFragmentContainerHelperExtra.attachMagicIndicator(binding.magicIndicatorExtra)
        mFragmentContainerHelperExtra.attachMagicIndicator(binding.magicIndicatorTopExtra)

        // Waits 100 ms before selecting currentTabPosition and showing its fragment. The
        // isFinishing check skips the fragment switch if the screen was closed during that delay.
        binding.cplOperateView2.postDelayed({
            binding.magicIndicator.navigator.onPageSelected(currentTabPosition)
            if (fragments.size > 0 && !isFinishing) {
                try {
                    mFragmentManagerHelper.swithFragment(fragments[currentTabPosition])
                } catch (e: Exception) {
                    mFragmentManagerHelper.swithFragmentAllowingStateLoss(
                        fragments[currentTabPosition], currentTabPosition.toString()
                    )
                }
            }
            mFragmentContainerHelper.handlePageSelected(currentTabPosition)
            updatePin(rewards)
        }, 100L)
        // The guide comes first. After that, the old-user dialog shows at most once per taskId: a
        // LitePal CplOldRecord with hasShow set marks it as seen. The record is saved before the
        // dialog opens, and only when the task is doable and its taskRecordSubStatus is 0.
        if (mShowCplGuide.isNullOrBlank()) {
            initGuidePage(rewards)
        } else {
            var isBlank = true
            LitePal.where("adId = ?", mData?.task?.taskId).find(CplOldRecord::class.java).apply {
                if (isNotEmpty()) {
                    if (get(0).hasShow) {
                        isBlank = false
                    }
                }
            }
            if (mData?.taskRecord?.taskRecordSubStatus == 0 && mData?.tryPlayData?.preTryPlayData?.status == "1") {
                if (isBlank) {
                    CplOldRecord(mData?.task?.taskId!!, true).save()
                    showOldUserDialog()
                }
            }
        }
    }

    /**
     * Fills the pinned block for the selected tab: a label chosen by rewardType, the description,
     * and progress values for cplOperateView1. The block is visible only for rewardType "1" and
     * "2".
     */
    private fun updatePin(rewards: List<CplRewardBean>) {
        if (currentTabPosition >= rewards.size) return
        val b = rewards[currentTabPosition]
        binding.tvRankScope.text = when (b.rewardType) {
            "1" -> "试玩范围："
            "2" -> "充值范围："
            "3" -> "排行规则："
            else -> ""
        }
        binding.tvDesc.text = b.desc
        if (b.rewardType == "1" || b.rewardType == "2") {
            binding.llPinInfo.visible()
        } else {
            binding.llPinInfo.gone()
        }
        binding.cplOperateView1.apply {
            setFlag(b.unit)
            setMax(b.currentCondition)
            setMaxText(b.currentConditionText)
            setProgressText(b.currentText)
            setProgress(b.current)
            try {
                // A ratio of 1 or more, such as 30/30, shows "待领取", while 15/30 = 0.5 shows
                // "达到领奖". Text that does not parse throws and leaves the label as it was. Because
                // the division is on doubles, 5/0 gives Infinity, which counts as reached.
                if (b.current.toDouble() / b.currentCondition.toDouble() >= 1) {
                    binding.tvEndStatus.text = "待领取"
                } else {
                    binding.tvEndStatus.text = "达到领奖"
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Pauses the running download so its callbacks stop updating this screen's views, and stops
     * the countdown timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        fragments.clear()
        FileDownloader.getImpl().pause(downloadId)
        lTimer?.cancel()
        lTimerTask?.cancel()
        lTimer = null
        lTimerTask = null
    }

    /**
     * Id returned by FileDownloader when a download starts, used by pause() and onDestroy. It is 0
     * before any download.
     */
    private var downloadId = 0
    private fun initListener() {
        binding.tvCheckDetail.setOnSingleClickListener(this)
        binding.tvCopyNumber.setOnSingleClickListener(this)
        binding.tvCopyNumber2.setOnSingleClickListener(this)
        binding.tvBubbleTip2.setOnSingleClickListener(this)
        binding.tvMethod.setOnSingleClickListener(this, 0L)
        binding.tvEntrance.setOnSingleClickListener(this)
        binding.tvRefresh.setOnSingleClickListener(this, 3, "请勿频繁刷新")
        binding.cplOperateView2.setOperateListener(this)
        // Install broadcasts that name currentPackageName move the button to INSTALLED and report
        // the install while subStatus < 3. The toast is shown for every install while sync data is
        // not yet shown. An uninstall of that package resets the button and fetches the detail
        // again.
        mFloatEntranceHelper.mBroadcastListener =
            object : FloatEntranceHelper.BroadcastListener {
                override fun apkInstalled(packageName: String?) {
                    if (mData?.tryPlayData?.isShowSyncData != "1") {
                        showToast("请使用${mData?.tryPlayData?.preTryPlayData?.title}，注册成功后，返回示例乐园同步帐号信息")
                    }
                    logprocess("cpl流程：apk安装成功 $packageName")
                    if (currentPackageName == packageName) {
                        logprocess("cpl流程：与当前包名相同")
                        changeBtnStatus(CplOperateView.State.INSTALLED)
                        if (subStatus < 3) {
                            mViewModel.cplInstall(taskRecordId)
                        }
                    }
                }

                override fun apkUninstalled(packageName: String?) {
                    logprocess("cpl流程：apk卸载成功 $packageName")
                    if (currentPackageName == packageName) {
                        logprocess("cpl流程：与当前包名相同")
                        changeBtnStatus(CplOperateView.State.IDEL)
                        requestData()
                    }
                }
            }
        binding.extendView.mOperateListener = object : ExtendView.OperateListener {
            override fun operate(isExtend: Boolean) {
                if (isExtend) {
                    binding.tvPlayTip.visible()
                } else {
                    binding.tvPlayTip.gone()
                }
            }
        }
        // Runs on every layout pass, so the heights follow content changes such as the expanded
        // play tip or a new notice bar.
        findViewById<NestedScrollView>(R.id.nestedScrollView).viewTreeObserver.addOnGlobalLayoutListener {
            baseSlideSpace = binding.llTopContainer.height
            tryHeight = binding.llTopContainer2.height
            slideSpace = binding.flExtraSpace.height
        }
        //检测滚动
        if (Build.VERSION.SDK_INT >= 23) {
            // Up to baseSlideSpace the pinned bar is hidden. Across the band of the indicator's
            // height it fades in linearly, then stays fully opaque. Example: baseSlideSpace 400
            // and slideSpace 100 at scrollY 450 give alpha 0.5.
            binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY <= baseSlideSpace) {
                    binding.flExtraSpace.gone()
                    binding.flExtraSpace.alpha = 0f
                } else if (scrollY <= baseSlideSpace + binding.magicIndicatorExtra.height) {
                    binding.flExtraSpace.visible()
                    val alpha = (scrollY - baseSlideSpace) * 1f / slideSpace
                    binding.flExtraSpace.alpha = alpha
                } else {
                    binding.flExtraSpace.visible()
                    binding.flExtraSpace.alpha = 1f
                }
            })
        }
    }

    /**
     * Makes the extend view collapse only the first time sync data is shown, so later refreshes
     * keep whatever state the user chose.
     */
    private var isFirstChange = true
    /**
     * Shows a bubble only for itemType "3" and hides it for "4". For any other itemType nothing
     * changes. forInstall shows both tips plus the re-download link, forOpen shows the sync info
     * instead, and block replaces the bubble's click action on each call.
     */
    private fun showBubbleTip(
        show: Boolean,
        forInstall: Boolean = false,
        forOpen: Boolean = false,
        block: () -> Unit = {}
    ) {
        when (itemType) {
            "3" -> {
                if (show) {
                    binding.llBubbleTip.setOnClickListener {
                        block.invoke()
                    }
                    binding.llBubbleTip.visible()
                    if (forInstall) {
                        binding.clTip1.visible()
                        binding.clTip2.visible()
                        binding.viewBubbleTip1.visible()
                        binding.tvBubbleTip2.visible()
                        binding.llSyncInfo.gone()
                    } else {
                        binding.viewBubbleTip1.gone()
                        binding.tvBubbleTip2.gone()
                        if (forOpen) {
                            binding.clTip1.gone()
                            binding.clTip2.gone()
                            binding.llSyncInfo.visible()
                        } else {
                            binding.clTip1.visible()
                            binding.clTip2.visible()
                            binding.llSyncInfo.gone()
                        }
                    }
                } else {
                    binding.llBubbleTip.gone()
                }
            }
            "4" -> binding.llBubbleTip.gone()
        }
    }

    /**
     * Does nothing when no detail answer has arrived yet. The tag list is built fresh for the
     * dialog, so it does not share state with mCplTagDatas.
     */
    private fun showTaskDetailDialog() {
        val result = mViewModel.cplDetailInfo.value ?: return
        parseState(result, {
            val itemInfo = it.itemInfo
            val dialog = SimpleDialogUtil.create(
                mContext, null, null, null, null, R.layout.dialog_cpl_detail, null, false
            )
            val ivAppIcon = dialog?.getView<ImageView>(R.id.iv_app_icon)
            val ivCancel = dialog?.getView<ImageView>(R.id.iv_cancel)
            val tvTaskName = dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_task_name)
            val rvTags = dialog?.getView<RecyclerView>(com.app.miaoaiwanplus.R.id.rv_tags)
            val tvSimpleDesc = dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_simple_desc)
            val rvPic = dialog?.getView<RecyclerView>(R.id.rv_pic)
            val tvFullDesc = dialog?.getView<TextView>(R.id.tv_full_desc)
            GlideUtil.loadCircle(mContext, itemInfo.icon, ivAppIcon)
            tvTaskName?.text = itemInfo.appName
            val tags = mutableListOf<String>()
            itemInfo.itemLabel.forEach { label ->
                tags.add(label.name)
            }
            rvTags?.adapter = CplTagAdapter(mContext, tags)
            tvSimpleDesc?.text = itemInfo.app.appDes
            tvFullDesc?.movementMethod = ScrollingMovementMethod()
            tvFullDesc?.text = itemInfo.app.introduce.toHtml()
            rvPic?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            rvPic?.adapter = CpaDetailPicAdapter(mContext, StringUtil.getListInfo(itemInfo.app.Imgs))
            ivCancel?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    dialog.dismiss()
                }
            })
            dialog?.show()
        })
    }

    override fun onSingleClick(v: View?) {
        when (v) {
            binding.tvCheckDetail -> {
                logcom("查看详情")
                showTaskDetailDialog()
            }

            binding.tvCopyNumber, binding.tvCopyNumber2 -> ClipboardUtil.copyToClipboard(
                mContext,
                imei
            )

            // forRefreshing set to true keeps the next updateUI from scrolling the page on its
            // own.
            binding.tvRefresh -> {
                forRefreshing = true
                requestData()
            }

            // Throws away every APK under cplStorePath and starts over. downloadMethod "1"
            // downloads again from the apkUrl already stored, "2" opens the webview to capture an
            // address again, and "0" does nothing. An itemType "4" task is opened instead.
            binding.tvBubbleTip2 -> {
                changeBtnStatus(CplOperateView.State.IDEL)
                ApkFileUtil.delApks(ApkFileUtil.cplStorePath)
                val result = mViewModel.cplDetailInfo.value ?: return
                parseState(result, {
                    when (it.itemInfo.itemType) {
                        "3" -> {
                            when (it.itemInfo.downloadMethod) {
                                "0" -> {
                                }
                                "1" -> download()
                                "2" -> CpaWebviewActivity.start(
                                    mContext,
                                    it.itemInfo.downloadUrl,
                                    "location_cpl"
                                )
                            }
                        }
                        "4" -> openApp()
                    }
                })
            }

            binding.tvMethod -> {
                CplMethodActivity.start(mContext, appName, strategy)
            }

            binding.tvEntrance -> {
                CommonWebviewActivity.start(mContext, UrlConstainer.earnUrl + "?tabid=2")
            }
        }
    }

    private var mEventHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                binding.tvMethod.id -> {
                }
                binding.tvEntrance.id -> {
                }
                else -> {
                }
            }
        }
    }

    /**
     * ICON_SHRINK_TIME is how long, in ms, changStatus waits before queuing its follow-up message.
     */
    private val ICON_SHRINK_MESSAGE = 1000
    private val ICON_SHRINK_TIME = 5000L

    /**
     * Animates tvMethod between 25dp and 82dp wide, or tvEntrance between 25dp and 70dp. After
     * expanding, it removes earlier messages tokened with the view id and queues a new one with
     * that id, ICON_SHRINK_TIME later.
     */
    private fun changStatus(toExtend: Boolean, view: View) {
        if (view == binding.tvMethod) {
            if (!isAnimating) {
                isAnimating = true
                if (toExtend) {
                    fullEntrance = true
                    AnimatorUtil.widthChange(view, 25f.getDp().toInt(), 82f.getDp().toInt(), {
                        isAnimating = false
                        mEventHandler.removeCallbacksAndMessages(view.id)
                        val message = Message.obtain()
                        message.what = view.id
                        message.obj = view.id
                        mEventHandler.sendMessageDelayed(message, ICON_SHRINK_TIME)
                    })
                } else {
                    fullEntrance = false
                    AnimatorUtil.widthChange(view, 82f.getDp().toInt(), 25f.getDp().toInt(), {
                        isAnimating = false
                    })
                }
            }
        } else if (view == binding.tvEntrance) {
            if (!isAnimating1) {
                isAnimating1 = true
                if (toExtend) {
                    fullEntrance1 = true
                    AnimatorUtil.widthChange(view, 25f.getDp().toInt(), 70f.getDp().toInt(), {
                        isAnimating1 = false
                        mEventHandler.removeCallbacksAndMessages(view.id)
                        val message = Message.obtain()
                        message.what = view.id
                        message.obj = view.id
                        mEventHandler.sendMessageDelayed(message, ICON_SHRINK_TIME)
                    })
                } else {
                    fullEntrance1 = false
                    AnimatorUtil.widthChange(view, 70f.getDp().toInt(), 25f.getDp().toInt(), {
                        isAnimating1 = false
                    })
                }
            }
        }
    }

    /**
     * The countdown timer and its task are kept so that a new detail or onDestroy can cancel them.
     */
    var lTimer: Timer? = null
    var lTimerTask: TimerTask? = null
    /**
     * Draws a detail answer: avatar, user tag, countdown, labels, sync rows, button text and
     * state, toasts and dialogs, title, registration block, notices, play tip, scroll position and
     * entrance margin.
     */
    fun updateUI(inner: CplDetailBean) {
        GlideUtil.loadRec(mContext, inner.itemInfo.icon, binding.ivAvator, 12f)
        val gameNewUser = inner.tryPlayData.syncData.isGameNewUser
        // Blank or "-1" hides the tag, "1" shows "新用户", and any other value shows "老用户".
        if (gameNewUser.isNullOrBlank() || gameNewUser == "-1") {
            binding.tvNewUser.gone()
        } else {
            binding.tvNewUser.visible()
            if (gameNewUser == "1") {
                binding.tvNewUser.text = "新用户"
            } else {
                binding.tvNewUser.text = "老用户"
            }
        }
        binding.cplInfo = inner
        // Any earlier timer is cancelled first so repeated refreshes do not stack countdowns.
        // Timer runs its task on a background thread, which is why the text is set through
        // runOnUiThread.
        if (!TextUtils.isEmpty(inner.limitActivity.title)) {
            //限时活动倒计时
            lTimer?.cancel()
            lTimerTask?.cancel()
            lTimer = null
            lTimerTask = null
            lTimer = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        // The remaining time is computed again on each tick and held at 0 once the
                        // end has passed. Example: 3725 s is 1 h, 2 min, 5 s, so it shows
                        // 01时02分05秒. Hours do not wrap, so 90000 s shows 25时00分00秒.
                        val remainderSeconds =
                            ((Date(inner.limitActivity.endTime).time - System.currentTimeMillis()) / 1000L)
                                .coerceAtLeast(0L)
                        binding.tvTime.text =
                            String.format("%02d", remainderSeconds / 3600) + "时" + String.format(
                                "%02d", remainderSeconds / 60 % 60
                            ) + "分" + String.format("%02d", remainderSeconds % 60) + "秒"
                    }
                }
            }
            lTimerTask = task
            //毫秒为单位
            lTimer?.schedule(task, 1000L, 1000L)
            // Progress is userVal as a percentage of conditionVal, so 3 of 10 gives 30. Values
            // that do not parse give 0.
            binding.pbLimit.progress = try {
                (inner.limitActivity.userVal.toDouble() * 100 / inner.limitActivity.conditionVal.toDouble()).toInt()
            } catch (e: Exception) {
                0
            }
        }
        mCplTagDatas.clear()
        inner.itemInfo.itemLabel.forEach {
            mCplTagDatas.add(it.name)
        }
        mCplTagAdapter.notifyDataSetChanged()
        mCplSyncDatas.clear()
        mCplSyncDatas.addAll(inner.tryPlayData.syncData.syncShowData)
        mCplSyncAdapter.notifyDataSetChanged()
        // These labels are written into the view model's shared map, and changeBtnText then merges
        // the whole map into the button.
        mViewModel.buttonName[CplOperateView.State.DOWNLOADED] =
            "安装【${inner.itemInfo.appName}】赚钱"
        mViewModel.buttonName[CplOperateView.State.INSTALLED] =
            "打开【${inner.itemInfo.appName}】赚钱"
        // For a doable itemType "3" task with preTryPlayData.type "1", an installed app makes IDEL
        // read "去卸载", and prepare() then uninstalls it. For other types an installed app goes
        // straight to INSTALLED, while a missing app leaves the state unchanged. For itemType "4",
        // the record's sub-status chooses between IDEL and INSTALLED.
        if (inner.tryPlayData.preTryPlayData.status == "1") {
            logprocess("cpl任务可做")
            when (inner.itemInfo.itemType) {
                "3" -> {
                    if (inner.tryPlayData.preTryPlayData.type == "1") {
                        if (PackageUtil.isApkInstalled(mContext, inner.itemInfo.app.packageName)) {
                            mViewModel.buttonName[CplOperateView.State.IDEL] =
                                "去卸载【${inner.itemInfo.appName}】"
                        }
                        changeBtnText(mViewModel.buttonName)
                        changeBtnStatus(CplOperateView.State.IDEL)
                    } else {
                        changeBtnText(mViewModel.buttonName)
                        if (PackageUtil.isApkInstalled(mContext, inner.itemInfo.app.packageName)) {
                            logprocess("cpl任务已经安装")
                            changeBtnStatus(CplOperateView.State.INSTALLED)
                        } else {
                            logprocess("cpl任务可做，尚未安装")
                        }
                    }
                }
                "4" -> {
                    if (inner.taskRecord.taskRecordSubStatus <= 0) {
                        changeBtnStatus(CplOperateView.State.IDEL)
                    } else {
                        changeBtnStatus(CplOperateView.State.INSTALLED)
                    }
                }
            }
        } else {
            // A task that cannot be done keeps IDEL with this label. Pressing it makes prepare()
            // jump away and close the screen.
            mViewModel.buttonName[CplOperateView.State.IDEL] = "体验其他游戏"
            changeBtnText(mViewModel.buttonName)
            logprocess("任务不可做")
            changeBtnStatus(CplOperateView.State.IDEL)
        }

        // The pre-increment makes every second toast answer open the sync-fail dialog: answers 1
        // and 2 show only toasts, and answer 2 also opens the dialog and resets the count.
        if (inner.toast.status == "1") {
            showToast(inner.toast.msg)
            if (++syncFailCount > 1) {
                syncFailCount = 0
                showSyncFailDialog()
            }
        }
        // The dialog collects text in et_content. CplSyncMobileListener handles the confirm
        // button.
        if (inner.alert.status == "1") {
            SimpleDialogUtil.create(mContext, null, null, null, null, R.layout.dialog_sync_data)?.let {
                val tvConfirm = it.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_confirm)
                val etContent = it.getView<EditText>(com.app.miaoaiwanplus.R.id.et_content)
                tvConfirm?.setOnSingleClickListener(CplSyncMobileListener(etContent, this))
                it.show()
            }
        }

        binding.titleView.setTitle(inner.pageTitle)
        binding.titleView.setTitleListner(CplUpdateUiTitleListener(this))

        // isShowSyncData "1" shows the total received in dark text. Any other value shows the
        // not-registered prompt in red.
        if (inner.tryPlayData.isShowSyncData == "1") {
            binding.tvReceiveMoney.setTextColor(Color.parseColor("#333333"))
            binding.tvReceiveMoney.text = inner.totalReceiveMoney + "元"
            binding.tvReceiveMoneyTag.text = "已领取奖励"
            if (isFirstChange) {
                binding.extendView.toggleStatus(false)
                isFirstChange = false
            }
        } else {
            binding.tvReceiveMoney.setTextColor(Color.parseColor("#FF585E"))
            binding.tvReceiveMoney.text = "尚未注册"
            binding.tvReceiveMoneyTag.text = "注册游戏试玩赚钱"
        }
        if (inner.noticeList?.isNullOrEmpty() != true) {
            binding.llNotice.visible()
            initMarqueeView(inner.noticeList)
        } else {
            binding.llNotice.gone()
        }

        binding.tvPlayTip.text =
            (ResourceUtil.getString(R.string.cpl_tip) + " <br/>" + desc).toHtml()
        // Once synced, the page scrolls to tryHeight after 1 s unless the update came from the
        // refresh button. Without sync, an installed app gets the open/sync bubble, which hides
        // itself on tap.
        if (inner.tryPlayData.isShowSyncData == "1") {
            if (!forRefreshing) {
                binding.nestedScrollView.postDelayed({
                    binding.nestedScrollView.scrollTo(0, tryHeight)
                }, 1000L)
            }
            if (PackageUtil.isApkInstalled(mContext, inner.itemInfo.app.packageName)) {
                // 已经安装
                showBubbleTip(false)
            }
        } else {
            if (PackageUtil.isApkInstalled(mContext, inner.itemInfo.app.packageName)) {
                showBubbleTip(true, forOpen = true) {
                    showBubbleTip(false)
                }
            }
        }
        // Places the entrance 70dp below the trial block, using tryHeight from the last layout
        // pass.
        binding.llEntrance.layoutParams = (binding.llEntrance.layoutParams as RelativeLayout.LayoutParams).also {
            it.topMargin = (tryHeight + 70f.getDp()).toInt()
        }
    }

    /**
     * Confirming closes the dialog and then leaves the screen through back().
     */
    fun showGiveUpSucDialog() {
        SimpleDialogUtil.create(mContext, null, null, null, null, R.layout.dialog_cpa_give_up_suc, null, false)?.let {
            val btnOperate = it.getView<TextView>(R.id.bt_operate)
            btnOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    it.dismiss()
                    back()
                }
            })
            it.show()
        }
    }

    /**
     * Main button entry. Without a cached detail it does nothing. A task that cannot be done hands
     * off through ThirdGameUtil and closes the screen. For itemType "3" it uninstalls an installed
     * app when type is "1", reports a start when no record exists, and otherwise reports or starts
     * the download. For itemType "4" it reports a start or opens the game.
     */
    override fun prepare() {
        val data = mViewModel.cplDetailInfo.value ?: return
        parseState(data, {
            val preTryPlayData = it.tryPlayData.preTryPlayData
            val itemInfo = it.itemInfo
            if (preTryPlayData.status == "1") {
                when (itemInfo.itemType) {
                    "3" -> {
                        if (preTryPlayData.type == "1"
                            && PackageUtil.isApkInstalled(mContext, it.itemInfo.app.packageName)
                        ) {
                            PackageUtil.unInstall(mContext, it.itemInfo.app.packageName)
                        } else if (it.taskRecord.taskRecordSubStatus <= 0) {
                            logprocess("cpl流程:任务未开始，准备报名")
                            mViewModel.cplStart(it.taskRecord.provideId)
                        } else {
                            logprocess("cpl流程:任务已开始，准备下载")
                            // Below 2 the download is reported first and the download observer
                            // continues from there. At 2 or above, the file is fetched directly.
                            if (subStatus < 2) {
                                when (it.itemInfo.downloadMethod) {
                                    "0" -> {
                                    }
                                    "1" -> {
                                        changeBtnStatus(CplOperateView.State.PREPAREED)
                                        mViewModel.cplDownload(it.taskRecord.taskRecordId)
                                    }
                                    "2" -> CpaWebviewActivity.start(
                                        mContext,
                                        it.itemInfo.downloadUrl,
                                        "location_cpl"
                                    )
                                }
                            } else {
                                logprocess("cpl流程:已经上报过下载，直接开始下载")
                                when (it.itemInfo.downloadMethod) {
                                    "0" -> {
                                    }
                                    "1" -> {
                                        changeBtnStatus(CplOperateView.State.PREPAREED)
                                        download()
                                    }
                                    "2" -> CpaWebviewActivity.start(
                                        mContext,
                                        it.itemInfo.downloadUrl,
                                        "location_cpl"
                                    )
                                }
                            }
                        }
                    }
                    "4" -> {
                        if (it.taskRecord.taskRecordSubStatus <= 0) {
                            logprocess("cpl流程:任务未开始，准备报名")
                            mViewModel.cplStart(it.taskRecord.provideId)
                        } else {
                            openApp()
                        }
                    }
                }
            } else {
                ThirdGameUtil.jumpToSdk(mContext, "-7")
                back()
                logprocess("任务不可做")
            }
        })
    }

    /**
     * For itemType "3", saves apkUrl under cplStorePath with the MD5 of the URL as its file name,
     * so each address always maps to the same path. For "4" there is nothing to fetch, and the
     * button only moves to OPENED.
     */
    override fun download() {
        when (itemType) {
            "3" -> {
                changeBtnStatus(CplOperateView.State.DOWNLOADING)
                // setCallbackProgressTimes(100) limits progress callbacks to about 100 over the
                // whole transfer.
                val task = FileDownloader.getImpl().create(
                    apkUrl
                ).setPath(
                    ApkFileUtil.cplStorePath + File.separator + DeviceInfoUtil.getMD5(apkUrl, false)
                ).setCallbackProgressTimes(
                    100
                ).setListener(object : FileDownloadListener() {
                    override fun warn(task: BaseDownloadTask?) {
                        logprocess("任务warn：")
                    }

                    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    }

                    override fun progress(
                        task: BaseDownloadTask?,
                        soFarBytes: Int,
                        totalBytes: Int
                    ) {
                        // Example: 5,000,000 of 20,000,000 bytes sets the bar to that fraction and
                        // the text to 已下载25%.
                        allOperateViews.forEach {
                            it.getPbTask().max = totalBytes
                            it.getPbTask().progress = soFarBytes
                            it.getTvTask().text =
                                "已下载${((soFarBytes * 1f / totalBytes) * 100).toInt()}%"
                        }
                    }

                    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        allOperateViews.forEach {
                            it.getTvTask().text = "继续下载"
                        }
                        changeBtnStatus(CplOperateView.State.PAUSE)
                    }

                    // Install starts only when the target path is set and the file exists on disk.
                    // Otherwise the button stays in its last state.
                    override fun completed(task: BaseDownloadTask?) {
                        logprocess("cpl流程：下载完成：${task?.targetFilePath}")
                        if (task != null) {
                            allOperateViews.forEach {
                                it.getPbTask().max = task.smallFileTotalBytes
                                it.getPbTask().progress = task.smallFileSoFarBytes
                            }
                            if (!task.targetFilePath.isNullOrBlank() && File(task.targetFilePath).exists()) {
                                downloadFilePath = task.targetFilePath
                                changeBtnStatus(CplOperateView.State.DOWNLOADED)
                                logprocess("cpl流程：下载完成：准备安装")
                                needShowInstallDialog = true
                                install()
                            }
                        }
                    }

                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        logprocess("cpl流程：下载任务失败：${e?.message}")
                        changeBtnStatus(CplOperateView.State.FAIL)
                    }

                })
                // start() returns the id that pause() and onDestroy later use. It becomes 0 if the
                // task is null.
                downloadId = task?.start() ?: 0
            }
            "4" -> {
                changeBtnStatus(CplOperateView.State.OPENED)
            }
        }
    }

    /**
     * The paused callback then switches the button to PAUSE, and continueDownload runs download()
     * again with the same address and path.
     */
    override fun pause() {
        FileDownloader.getImpl().pause(downloadId)
    }

    private var downloadFilePath = ""
    /**
     * Installs the file saved by the last completed download. The authority is the app's package
     * name plus ".fileProvider", which must match the FileProvider declared for this app.
     */
    override fun install() {
        canLoadAd = false
        showToast("选择【继续安装】，请勿选择应用市场，否则将无法获得奖励")
        AppUtils.installApk(
            mContext,
            File(downloadFilePath),
            mContext.packageName + ".fileProvider"
        )
    }

    override fun open() {
        openApp()
    }

    /**
     * For itemType "3", the app is launched only when openFloatView returns true. A missing launch
     * intent counts as not installed and leads to a refresh. After a launch, install and open are
     * reported while subStatus allows. For "4", open is reported before downloadUrl loads in the
     * H5 webview.
     */
    fun openApp() {
        when (itemType) {
            "3" -> {
                if (mFloatEntranceHelper.openFloatView(
                        currentPackageName,
                        installTaskCount
                    )
                ) {
                    val launchIntentForPackage: Intent? =
                        mContext.packageManager.getLaunchIntentForPackage(
                            currentPackageName
                        )
                    if (launchIntentForPackage == null) {
                        requestData()
                        showToast("应用尚未安装")
                        logprocess("cpl流程：应用未安装，刷新页面")
                    } else {
                        mContext.startActivity(launchIntentForPackage)
                        if (subStatus < 3) {
                            mViewModel.cplInstall(taskRecordId)
                        }
                        if (subStatus < 4) {
                            mViewModel.cplOpen(taskRecordId)
                        }
                    }
                }
            }
            "4" -> {
                if (subStatus < 4) {
                    mViewModel.cplOpen(taskRecordId)
                }
                H5GameWebviewActivity.start(mContext, downloadUrl, null, true)
            }
        }
    }

    override fun continueDownload() {
        download()
    }

    /**
     * Deletes the partial APKs so the next attempt starts from scratch, resets the button, then
     * fetches the detail again.
     */
    override fun retryDownload() {
        showToast("下载失败，请尝试检测您的网络环境后重试")
        ApkFileUtil.delApks(ApkFileUtil.cplStorePath)
        changeBtnStatus(CplOperateView.State.IDEL)
        requestData()
    }

    /**
     * Download callbacks update every view in this list. Right now it holds only cplOperateView2.
     */
    private val allOperateViews by lazy { mutableListOf(binding.cplOperateView2) }

    /**
     * Fires the click listener on the operate view's task text, just as a tap would.
     */
    fun syncBtnOperate() {
        binding.cplOperateView2.getTvTask().performClick()
    }

    /**
     * Holds the rules of the rewardType "1" reward, filled in by initTabs, for the sync-success
     * dialog.
     */
    private val tryRuleDatas by lazy { mutableListOf<CplRewardBean.RewardRule>() }

    /**
     * The id line uses the first sync row with a gameUserId, or else the first row with neither
     * field. The name line uses the first row with a gameNickname, or else the second row with
     * neither. Example: rows A and B, both without either field, show A as id and B as name.
     */
    fun showSyncSucDialog() {
        SimpleDialogUtil.create(mContext, null, null, null, null, R.layout.dialog_cpl_sync_suc)?.let {
            val tvGameId = it.getView<TextView>(R.id.tv_game_id)
            val tvNickname = it.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_nickname)
            val tvMoney = it.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_money)
            val tvRuleDesc = it.getView<TextView>(R.id.tv_rule_desc)
            val tvCount = it.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_count)
            val btnOperate = it.getView<TextView>(R.id.bt_operate)

            val tvSimpleTag = it.getView<TextView>(R.id.tv_simple_tag)

            val syncId = mCplSyncDatas.filter { it.gameUserId.isNotBlank() }
            val syncName = mCplSyncDatas.filter { it.gameNickname.isNotBlank() }
            val syncUnknown =
                mCplSyncDatas.filter { it.gameNickname.isBlank() && it.gameUserId.isBlank() }

            if (syncId.isNotEmpty()) {
                tvGameId?.text = "${syncId[0].desc}:${syncId[0].value}"
            } else if (syncUnknown.isNotEmpty()) {
                tvGameId?.text = "${syncUnknown[0].desc}:${syncUnknown[0].value}"
            }
            if (syncName.isNotEmpty()) {
                tvNickname?.text = "${syncName[0].desc}:${syncName[0].value}"
            } else if (syncUnknown.isNotEmpty() && syncUnknown.size > 1) {
                tvNickname?.text = "${syncUnknown[1].desc}:${syncUnknown[1].value}"
            }

            // Money, note, tag and count all come from the first rule only. With no rules these
            // views keep their layout text.
            tryRuleDatas.let {
                if (tryRuleDatas.isNotEmpty()) {
                    tvSimpleTag?.visibility =
                        if (tryRuleDatas[0].activityType == "3") View.VISIBLE else View.GONE
                    tvMoney?.text = "+" + tryRuleDatas[0].userPrice + "元"
                    tvRuleDesc?.text = tryRuleDatas[0].showText
                    tvCount?.text = "${tryRuleDatas[0].receiveUserCount}人"
                }
            }

            // A blank strategy turns the button into an open-app action. Otherwise it offers the
            // strategy page.
            btnOperate?.text =
                if (strategy.isBlank()) "打开【${appName}】赚钱" else "查看快速赚钱攻略"
            btnOperate?.setOnSingleClickListener(CplSyncSucListener(it, this))
            it.show()
        }
    }

    /**
     * Assigned outside these methods. The guide, the old-user dialog, initTabs and the give-up
     * flow all read it.
     */
    var mData: CplDetailBean? = null
    /**
     * Set only by the refresh button and cleared on each onStart.
     */
    private var forRefreshing = false
    override fun setContentView(): Int {
        return R.layout.activity_cpl
    }

    /**
     * The reasons come from the shared Constants.giveUpCplReasonBean, so their selection flags are
     * cleared after every submit or cancel. Without that, the next dialog would open with the old
     * choice already ticked.
     */
    fun showGiveUpDialog() {
        SimpleDialogUtil.create(mContext, null, null, null, null, R.layout.dialog_cpa_give_up, null, false)?.let {
            // 任务放弃理由
            val etContent = it.getView<EditText>(com.app.miaoaiwanplus.R.id.et_content)
            val btnOperate1 = it.getView<TextView>(R.id.bt_operate1)
            val layReason = it.getView<ViewGroup>(R.id.fl_reason)
            val btnOperate2 = it.getView<TextView>(R.id.bt_operate2)
            val tipContent = it.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_tip)
            val recycleView = it.getView<RecyclerView>(R.id.rv_cause)
            tipContent?.text = Constants.giveUpCplReasonBean?.remark
            val giveUpReason = Constants.giveUpCplReasonBean?.giveUpReason ?: emptyList()
            val adapter = GiveUpCauseAdapter(mContext, giveUpReason).apply {
                mItemClickListener = object : OnItemClickListener {
                    // Single choice: every flag is cleared before the tapped one is set. giveUpId
                    // "5" reveals the free-text box.
                    override fun onItemClick(position: Int) {
                        giveUpReason.forEach {
                            it.isSelect = false
                        }
                        giveUpReason[position].isSelect = true
                        if (giveUpReason[position].giveUpId == "5") {
                            layReason?.visible()
                        } else {
                            layReason?.gone()
                        }
                        notifyDataSetChanged()
                    }
                }
            }
            recycleView?.adapter = adapter
            btnOperate1?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    val itemBean = giveUpReason.filter {
                        it.isSelect
                    }
                    if (itemBean.isEmpty()) {
                        showToast("请选择放弃原因")
                    } else {
                        // Reason "5" requires text of at least 5 characters after trimming, so "
                        // abcd  " becomes "abcd", 4 characters, and is rejected with a toast.
                        // Other reasons are sent with empty text.
                        val reasonCode = itemBean[0].giveUpId
                        if (reasonCode == "5") {
                            val etContent = etContent?.text?.trim().toString()
                            if (etContent.isNotBlank() && etContent.length >= 5) {
                                it.dismiss()
                                mViewModel.cplGiveUp(mData?.taskRecord?.taskRecordId, etContent, reasonCode)
                                giveUpReason.filter {
                                    it.isSelect
                                }.forEach {
                                    it.isSelect = false
                                }
                            } else {
                                showToast("请填写5个字以上的放弃理由")
                            }
                        } else {
                            it.dismiss()
                            mViewModel.cplGiveUp(mData?.taskRecord?.taskRecordId, "", reasonCode)
                            giveUpReason.filter {
                                it.isSelect
                            }.forEach {
                                it.isSelect = false
                            }
                        }
                    }
                }
            })
            // Cancel closes the dialog and clears the selection without sending anything.
            btnOperate2?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    it.dismiss()
                    giveUpReason.forEach {
                        it.isSelect = false
                    }
                }
            })
            it.show()
        }
    }
}
