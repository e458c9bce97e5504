/*
 * Shows the user's "my" tab. Each time the fragment starts while visible, it asks the presenter
 * for home data, and userHomeSuc fills the profile, wallet, banner, menu grid and two ad slots
 * from the response. The first successful callback replaces the skeleton with content. Only then
 * are the click listeners, the menu list and the banner wired up, so nothing is clickable before
 * data arrives. The banner and menu lists are shared with their adapters: they are cleared and
 * refilled in place, then the adapters are notified. Clicks go either to ThirdGameUtil.jumpToSdk
 * or to an activity start.
 */
package com.app.miaoaiwan.my

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.StringUtil
import cn.obsarix.common_config.util.UserPref
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.OnItemClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.bean.VerifyBean
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.my.activity.MyAccountActivity
import com.app.miaoaiwan.my.activity.PersonInfoActivity
import com.app.miaoaiwan.my.activity.SettingActivity
import com.app.miaoaiwan.my.adapter.SettingBannerAdapter
import com.app.miaoaiwan.my.adapter.SettingsMenuAdapter
import com.app.miaoaiwan.my.bean.SettingMenuBean
import com.app.miaoaiwan.my.bean.UserHomeBean
import com.app.miaoaiwan.my.mvp.contract.UserHomeContract
import com.app.miaoaiwan.my.mvp.presenter.UserHomePresenter
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener
import com.app.miaoaiwan.verify.ui.VerifyDialog
import com.google.gson.Gson
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.fragment_my.*

class TabMyFragment : BaseMvpNoTitleFragment(), UserHomeContract.IUserHomeView,
    OnSingleClickListener {
    // Reads and writes go through UserPref under Constants.USER_ID, with an empty-string default,
    // and userHomeSuc writes the latest id through it.
    private var mUserId by UserPref(Constants.USER_ID, "")

    // Starts as null and is expected to be set through @InjectPresenter; requestData does nothing
    // while it is still null.
    @InjectPresenter
    private var userHomePresenter: UserHomePresenter? = null

    // The adapter holds this same list instance, so it must be changed in place (clear/addAll) and
    // never reassigned, or the banner would keep showing the old items.
    private val mBannerTextDatas: MutableList<UserHomeBean.BannerBean> by lazy {
        mutableListOf()
    }

    private val mBannerTextAdapter: SettingBannerAdapter by lazy {
        SettingBannerAdapter(mBannerTextDatas)
    }

    // Shared with mSettingsMenuAdapter in the same way; item clicks index into this list by
    // adapter position.
    private val mSettingsMenuDatas: MutableList<SettingMenuBean> by lazy {
        mutableListOf()
    }

    private val mSettingsMenuAdapter: SettingsMenuAdapter by lazy {
        SettingsMenuAdapter(mContext, mSettingsMenuDatas)
    }
    private val mTempDatas: MutableList<SettingMenuBean>by lazy {
        mutableListOf(
            SettingMenuBean("1", "推广达人", R.drawable.ic_menu_daren),
            SettingMenuBean("2", "进行中的任务", R.drawable.ic_menu_try),
            SettingMenuBean("3", "我的卡券", R.drawable.ic_menu_ticket),
            SettingMenuBean("4", "账户明细", R.drawable.ic_menu_account),
            SettingMenuBean("5", "邀请码", R.drawable.ic_menu_code),
            SettingMenuBean("6", "联系客服", R.drawable.ic_menu_service)
        )
    }

    // Gates the one-time view setup in userHomeSuc, so listeners and adapters are attached only
    // once across repeated refreshes.
    private var isFirst = true
    // Stays empty until the first success; after that it holds the formatted income that is both
    // displayed and passed to SettingActivity.
    private var mTotalIncome: String = ""


    // Only puts the skeleton over refreshLayout; the real content setup waits for the first
    // userHomeSuc.
    override fun initData() {
        showSkeleton(refreshLayout, R.layout.skeleton_activity_device_info)
    }

    // Runs only from the first userHomeSuc; every view routes to onSingleClick, and a view missing
    // from the layout is simply skipped.
    private fun initListener() {
        tv_withdraw?.setOnSingleClickListener(this)
        tv_my_set?.setOnSingleClickListener(this)
        iv_avator?.setOnSingleClickListener(this)
        ll_balance?.setOnSingleClickListener(this)
        tv_today_earn?.setOnSingleClickListener(this)
        tv_income?.setOnSingleClickListener(this)
        tv_nickname?.setOnSingleClickListener(this)
        tv_user_id?.setOnSingleClickListener(this)
        tv_test1?.setOnSingleClickListener(this)
    }

    override fun requestData() {
        userHomePresenter?.userHome()
    }
    // Reloads on every start, but a hidden fragment (for example, an inactive tab) skips the
    // request.
    override fun onStart() {
        super.onStart()
        if (!isHidden) {
            requestData()
        }
    }
    // Public entry point that lets other code force a reload.
    fun refreshData(){
        requestData()
    }
    override fun onSingleClick(v: View) {
        // v is compared by equality with each view; `?:null` yields the view or null, and since v
        // is non-null, a missing view can never match its branch.
        when (v) {
            tv_withdraw?:null -> {
                ThirdGameUtil.jumpToSdk(mContext, "-9")
            }
            tv_today_earn?:null -> {
                MyAccountActivity.start(mContext, 0)
            }
            tv_my_set?:null -> {
                SettingActivity.start(mContext, mTotalIncome)
            }
            // Avatar, nickname and user id all open the same profile screen.
            iv_avator?:null, tv_nickname?:null, tv_user_id?:null -> {
                PersonInfoActivity.start(mContext)
            }
            ll_balance?:null -> {
                MyAccountActivity.start(mContext, 0)
            }
            // Serializes a VerifyBean to JSON with Gson and hands the string to VerifyDialog; the
            // success callback only writes a log line.
            tv_test1?:null -> {
                val verifyBean = VerifyBean(title = "去瑟吉欧" ,version = "1.02")
                val gson=Gson().toJson(verifyBean)
                VerifyDialog.newInstance(gson , object :VerifyResultListener{
                    override fun onSuccess(result: String) {
                        "4444".logcom()
                    }

                }).show(mContext)
            }
        }
    }

    // Called by the presenter; the first call does the layout setup even when data is null.
    override fun userHomeSuc(data: UserHomeBean?) {
        if (isFirst) {
            rootLayout.setBackgroundColor(Color.parseColor("#FF576C"))
            hideSkeleton()
            isFirst = false
            initListener()
            initRecycleViews()
            initBanner()
        }
        // A null response leaves all views as they were, apart from the first-time setup.
        data?.let {
            mUserId = it.userInfo.userId
            //顶部广告
            if (it.bannerList.isNullOrEmpty()) {
                // An empty or null banner list only hides the banner; the previous items stay in
                // mBannerTextDatas.
                banner.gone()
            } else {
                mBannerTextDatas.clear()
                mBannerTextDatas.addAll(it.bannerList)
                mBannerTextAdapter.notifyDataSetChanged()
                banner.visible()
            }
            mSettingsMenuDatas.clear()
            // Rebuilds the menu from the response on every call; canUsedCardCount is copied out of
            // extendData as its own argument.
            it.menus.forEach { menu ->
                mSettingsMenuDatas.add(
                    SettingMenuBean(
                        menu.jumpType,
                        menu.title,
                        menu.icon,
                        menu.extendData.canUsedCardCount,
                        menu.link,
                        menu.extendData,
                        menu.packageName,
                        menu.commandWord
                    )
                )
            }
            mSettingsMenuAdapter.notifyDataSetChanged()
            tv_income.text = "已加入喵喵爱玩${it.userInfo.registerDays}天"
            // Only a role of exactly "1" shows ll_daren; any other value, including null, hides
            // it.
            if (TextUtils.equals("1", it.userInfo.role)) {
                ll_daren.visible()
            } else {
                ll_daren.gone()
            }
            mHomeData = it
            GlideUtil.loadCircle(
                mContext,
                it.userInfo.headimgUrl,
                iv_avator,
                R.drawable.ic_default_avator,
                R.drawable.ic_default_avator
            )
            tv_nickname.text = it.userInfo.nickname
            tv_user_id.text = "我的ID:" + it.userInfo.userId
            tv_master_id.text = "师傅ID:" + it.userInfo.inviterId
            mTotalIncome = StringUtil.toDouble(it.userWallet.income, 2)
            tv_today_earn.text = "累计已赚${mTotalIncome}元"
            tv_balance.text = "￥${StringUtil.toDouble(it.userWallet.balance, 2)}"
            it.chapingAdvert.apply {
                // isAdLoading becomes true in adShowed and false again on dismiss or failure, so
                // no new request is made while an ad is showing.
                if ("1" == this.isAdvert && !isAdLoading) {
                    mLoadAdView2.getAdNew(adType, this.location, "0", stateListener = object :
                        LoadAdView.StateListener {
                        override fun adShowed() {
                            isAdLoading = true
                        }

                        override fun adDismiss() {
                            isAdLoading = false
                        }

                        override fun adFail() {
                            isAdLoading = false
                        }
                    })
                }
            }

            //信息流
            if (System.currentTimeMillis() - time > 10000) {
                it.isAdvert.apply {
                    if ("1" == this.isAdvert) {
                        time = System.currentTimeMillis()
                        mLoadAdView.getAdNew(
                            this.adType,
                            this.location,
                            "0",
                            viewContainer = fl_info_ad
                        )
                    }
                }
            }

        }
    }

    // Time in milliseconds of the last feed-ad request, used by the 10-second check in
    // userHomeSuc.
    var time: Long = 0
    // One LoadAdView per ad slot: this one fills fl_info_ad, and mLoadAdView2 serves the
    // chapingAdvert request. Both are created lazily with this fragment.
    private val mLoadAdView: LoadAdView by lazy {
        LoadAdView(this)
    }
    private val mLoadAdView2: LoadAdView by lazy {
        LoadAdView(this)
    }
    private var isAdLoading = false
    override fun setContentView(): Int = R.layout.fragment_my

    private var mHomeData: UserHomeBean? = null

    // The menu's position maps straight into mSettingsMenuDatas because the adapter displays that
    // same list.
    private fun initRecycleViews() {
        rv_menu.adapter = mSettingsMenuAdapter
        mSettingsMenuAdapter.mItemClickListener = object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                val menuBean = mSettingsMenuDatas[position]
                ThirdGameUtil.jumpToSdk(
                    mContext,
                    menuBean.type,
                    taskId = menuBean.extendData.taskId,
                    packageName = menuBean.packageName,
                    link = menuBean.link,
                    originalId = menuBean.extendData.originalId,
                    path = menuBean.extendData.path,
                    itemType = menuBean.extendData.itemType,
                    labelName = menuBean.extendData.lableName,
                    commandWord = menuBean.commandWord
                )
            }
        }
    }

    // Runs once; manual swiping is turned off, and the lifecycle observer ties autoplay to this
    // fragment's lifecycle.
    private fun initBanner() {
        banner?.apply {
            addBannerLifecycleObserver(this@TabMyFragment)//添加生命周期观察者
                .setUserInputEnabled(false)
                .setAdapter(mBannerTextAdapter)
                .start()
            mBannerTextAdapter.setOnBannerListener(object : OnBannerListener<UserHomeBean.BannerBean> {
                override fun OnBannerClick(data: UserHomeBean.BannerBean?, position: Int) {
                    // Looks the item up by position in mBannerTextDatas instead of using the data
                    // argument. Unlike the menu, link, packageName and commandWord are taken from
                    // extendData.
                    val bannerBean = mBannerTextDatas[position]
                    ThirdGameUtil.jumpToSdk(
                        mContext,
                        bannerBean.jumpType,
                        taskId = bannerBean.extendData.taskId,
                        packageName = bannerBean.extendData.packageName,
                        link = bannerBean.extendData.link,
                        originalId = bannerBean.extendData.originalId,
                        path = bannerBean.extendData.path,
                        itemType = bannerBean.extendData.itemType,
                        labelName = bannerBean.extendData.lableName,
                        commandWord = bannerBean.extendData.commandWord
                    )
                }
            })
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; everything it shows comes from the presenter
         * response.
         */
        fun newInstance(): TabMyFragment {
            return TabMyFragment()
        }
    }
}
