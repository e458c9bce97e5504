/*
 * Hosts the four main tabs, each a fragment swapped into one container, and keeps them in step
 * with the main-page data. initContent creates the fragments and tab views, selects the tab from
 * the intent and asks for a hot patch. onStart reloads the main page, whose result fills shared
 * Constants, renames the tabs and may replace the earn-tab fragment. A downloaded patch goes to
 * Tinker, and a later HotPatchEvent for a forced patch offers a restart.
 */
package com.app.miaoaiwan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Process
import android.view.View
import androidx.fragment.app.Fragment

import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.FragmentManagerHelper
import cn.obsarix.common_ui.dialog.AlertDialog
import cn.obsarix.common_ui.navigation.TabBottomNavigation
import cn.obsarix.common_ui.navigation.iterator.ListTabIterator

import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.event.HotPatchEvent
import com.app.miaoaiwan.common.helper.dialog.DialogClickListener
import com.app.miaoaiwan.common.helper.dialog.ElementBean
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.TabMainView
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.home.bean.HotPatchBean
import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.home.mvp.contract.HotPatchContract
import com.app.miaoaiwan.home.mvp.contract.MainPageContract
import com.app.miaoaiwan.home.mvp.presenter.HotPatchPresenter
import com.app.miaoaiwan.home.mvp.presenter.MainPagePresenter
import com.app.miaoaiwan.my.TabMyFragment
import com.app.miaoaiwan.sign.fragment.SignFragment
import com.app.miaoaiwan.third_game.NowCplFragment
import com.app.miaoaiwan.third_game.TabNewGameFragment
import com.app.miaoaiwan.util.ActivityUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.showToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.tencent.tinker.lib.tinker.TinkerInstaller

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.File

/**
 * 主页：首页 / 赚钱 / 签到 / 我的 四个tab，tab配置来自首页接口；同时检查热更新补丁
 */
class MainActivity : BaseMvpNoTitleActivity(), MainPageContract.IMainPageView, HotPatchContract.IHotPatchView {

    companion object {
        private const val EXTRA_INDEX = "extra_index"

        /**
         * index 0..3 选中对应tab，10 = 试玩其他游戏（赚钱tab）
         */
        fun start(context: Context, index: Int) {
            // CLEAR_TOP together with SINGLE_TOP brings back an existing MainActivity and delivers
            // the index to onNewIntent. NEW_TASK is needed when starting from a context that is
            // not an activity.
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(EXTRA_INDEX, index)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * The presenters are nullable, so every call goes through ?. and does nothing while a
     * presenter is unset.
     */
    @InjectPresenter
    private var mMainPagePresenter: MainPagePresenter? = null

    @InjectPresenter
    private var mHotPatchPresenter: HotPatchPresenter? = null

    /**
     * Created on first use; fragments are placed into fl_main_content.
     */
    private val mFragmentManagerHelper by lazy {
        FragmentManagerHelper(supportFragmentManager, R.id.fl_main_content)
    }

    /**
     * Fallback tab titles; their count also sets how many tab views initTabs creates.
     */
    private val mDefaultTitles = listOf("首页", "赚钱", "签到", "我的")
    private val mTabViews = mutableListOf<TabMainView>()
    /**
     * Tab fragments by tab index 0..3; the entry at index 1 can be replaced in mainPageSuc.
     */
    private val mFragments = mutableListOf<Fragment>()
    /**
     * -1 means no tab has been shown yet, and selectTab uses that to skip the refresh.
     */
    private var mCurrentIndex = -1
    private var exitTime: Long = 0

    override fun setContentView(): Int = R.layout.activity_main

    override fun initContent() {
        EventBus.getDefault().register(this)
        // The fragments must exist before selectTab, which indexes mFragments by position.
        mFragments.add(NewTabHomeFragment.newInstance())
        mFragments.add(newHallFragment())
        mFragments.add(SignFragment.newInstance())
        mFragments.add(TabMyFragment.newInstance())
        initTabs()
        selectTab(intent.getIntExtra(EXTRA_INDEX, 0))
        mHotPatchPresenter?.hotPatch()
    }

    /**
     * 赚钱tab：hallType 2 为新大厅
     */
    private fun newHallFragment(): Fragment =
        if (Constants.hallType == 2) NowCplFragment() else TabNewGameFragment.newInstance()

    private fun initTabs() {
        val iterator = ListTabIterator<TabMainView>()
        mDefaultTitles.indices.forEach {
            // Titles come from Constants.tabbar if it is already loaded, otherwise from the
            // defaults; mainPageSuc renames the tabs later.
            val tab = TabMainView.Builder(mContext).name(tabTitle(it)).icon(R.drawable.tab_main_icon).build<TabMainView>()
            mTabViews.add(tab)
            iterator.addItem(tab)
        }
        // Uses up the iterator, adding the four tabs in order.
        tab_main_navigation.addItem(iterator)
        tab_main_navigation.setOnItemClickListener(object : TabBottomNavigation.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // A tab the server gives a jumpType other than "0" opens that target instead; the my tab
                // ("-9", the withdraw target) is always the tab itself
                val jumpType = Constants.tabbar.getOrNull(position)?.jumpType ?: "0"
                // Example: a jumpType of 5 at position 2 opens that target and leaves the current
                // tab and its highlight as they were. A missing entry counts as 0 and selects the
                // tab.
                if (jumpType.isNotBlank() && jumpType != "0" && position != 3) {
                    ThirdGameUtil.jumpToSdk(mContext, jumpType)
                } else {
                    selectTab(position)
                }
            }
        })
    }

    /**
     * Uses the server title for that index unless it is missing or blank; with no third server
     * entry, index 2 gets the third default title.
     */
    private fun tabTitle(index: Int): String =
        Constants.tabbar.getOrNull(index)?.title?.takeIf { it.isNotBlank() } ?: mDefaultTitles[index]

    private fun selectTab(index: Int) {
        // Maps the extra to a tab: 10 opens the earn tab at 1, 0..3 stay as they are, and anything
        // else, such as -1 or 7, falls back to 0.
        val position = when (index) {
            10 -> 1
            in 0..3 -> index
            else -> 0
        }
        // The bar's highlight is set here, since clicks on the bar only report the position.
        tab_main_navigation.selectItem(position)
        val fragment = mFragments[position]
        // If the normal switch throws, the same fragment is switched again allowing state loss,
        // tagged with its position.
        try {
            mFragmentManagerHelper.swithFragment(fragment)
        } catch (e: Exception) {
            mFragmentManagerHelper.swithFragmentAllowingStateLoss(fragment, position.toString())
        }
        // show/hide does not restart a fragment, so a tab already shown once is refreshed here
        if (mCurrentIndex != -1 && mCurrentIndex != position && fragment.isAdded) refreshFragment(fragment)
        // This is recorded after the refresh check, which compares against the tab shown before.
        // So the first selection, and a repeat selection of the same tab, never refresh.
        mCurrentIndex = position
    }

    private fun refreshFragment(fragment: Fragment) {
        // Calls the matching fragment's refreshData; only these five fragment types are handled.
        when (fragment) {
            is NewTabHomeFragment -> fragment.refreshData()
            is TabNewGameFragment -> fragment.refreshData()
            is NowCplFragment -> fragment.refreshData()
            is SignFragment -> fragment.refreshData()
            is TabMyFragment -> fragment.refreshData()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing extra selects tab 0.
        intent?.let { selectTab(it.getIntExtra(EXTRA_INDEX, 0)) }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the activity becomes visible, so the main page is reloaded on every
        // return.
        requestData()
    }

    override fun requestData() {
        mMainPagePresenter?.mainPage()
    }

    override fun mainPageSuc(data: MainPageBean) {
        // Stores copies of the lists, so later changes to the bean's lists do not reach Constants.
        Constants.tabbar = data.tabBar.toMutableList()
        Constants.earnList = data.menus.toMutableList()
        Constants.hallType = data.hallType
        Constants.isFinishedFirstSignIn = data.isFinishedFirstSignIn
        // The share boards and the poster read the invite link from here
        UrlConstainer.inviteFriend = data.inviteData.inviteUrl
        Constants.serverInfo = data.serviceData
        // Posts the rank list to observers of MainPageBean.RankList through LiveEventBus.
        LiveEventBus.get(MainPageBean.RankList::class.java).post(data.rankList)
        // Renames the existing tab views; blank server titles keep the defaults.
        mTabViews.forEachIndexed { index, tab -> tab.setText(R.id.tv_tab_name, tabTitle(index)) }
        // The earn tab follows the server's hall type
        val hall = mFragments[1]
        // True when the hall type and the current earn fragment disagree, for example hallType 2
        // while mFragments[1] is a TabNewGameFragment.
        if ((Constants.hallType == 2) != (hall is NowCplFragment)) {
            // removed at once, so showing the new hall does not hide the old one any more
            if (hall.isAdded) supportFragmentManager.beginTransaction().remove(hall).commitNowAllowingStateLoss()
            // Only the list entry changes here; the new fragment is added when its tab is next
            // selected.
            mFragments[1] = newHallFragment()
            if (mCurrentIndex == 1) {
                // When the earn tab is on screen, the new hall is shown right away in place of the
                // removed one.
                mCurrentIndex = -1
                selectTab(1)
            }
        }
    }

    override fun hotPatchSuc(data: HotPatchBean) {
        // Stored before the checks, since onHotPatchEvent reads it even when no download starts.
        Constants.mHotPatchBean = data
        // Downloads only when isHotStart is 1 and a non-blank URL is given.
        if (data.isHotStart != "1" || data.url.isBlank()) return
        // Example: patchVersion 3 is saved in the cache directory as patch_3.apk.
        val path = cacheDir.absolutePath + File.separator + "patch_" + data.patchVersion + ".apk"
        FileDownloader.getImpl().create(data.url)
            .setPath(path)
            .setListener(object : FileDownloadListener() {
                override fun completed(task: BaseDownloadTask?) {
                    // Tinker merges the patch in its own process; SampleResultService reports the result
                    TinkerInstaller.onReceiveUpgradePatch(applicationContext, path)
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    // Cleared so a later HotPatchEvent finds no bean and shows no restart prompt.
                    Constants.mHotPatchBean = null
                }

                // The other download callbacks are not used.
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
                override fun warn(task: BaseDownloadTask?) {}
            }).start()
    }

    /**
     * 补丁合成成功：强制更新时提示并重启，否则下次启动生效
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHotPatchEvent(event: HotPatchEvent) {
        val patch = Constants.mHotPatchBean
        // Prompts only for result code 200 with a forced patch; a null bean fails the isForce
        // check and returns.
        if (event.code != "200" || patch?.isForce != "1") return
        // canceledOnTouchOutside false keeps the dialog open when the user taps outside it.
        SimpleDialogUtil.show(
            mContext,
            contentBean = ElementBean(text = patch.content),
            buttonBean1 = ElementBean(text = "立即重启", clickListener = object : DialogClickListener {
                override fun operate(dialog: AlertDialog) = restartApp()
            }),
            canceledOnTouchOutside = false
        )?.getView<View>(R.id.bt2)?.gone() // a forced restart has the one button
    }

    private fun restartApp() {
        // Launches the app's entry activity in a new, cleared task, then kills this process so the
        // app comes back in a fresh one. Without a launch intent the process is still killed.
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(it)
        }
        Process.killProcess(Process.myPid())
    }

    override fun onBackPressed() {
        // A second back press within 2000 ms exits the app.
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToast(R.string.tip_exit)
            // exitTime starts at 0, so the first press always only shows the toast;
            // super.onBackPressed is never called.
            exitTime = System.currentTimeMillis()
        } else {
            ActivityUtil.appExit(mContext)
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in initContent.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
