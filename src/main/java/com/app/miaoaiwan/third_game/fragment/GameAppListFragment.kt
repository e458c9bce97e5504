/*
 * Shows a tappable list of tasks fetched through the injected presenter and reloads it on every
 * resume, on pull-to-refresh and after a task is given up. A tap first runs the sign check in
 * SignPopView and opens the task through ThirdGameUtil only when signing is finished. Scrolling
 * posts an IconEvent on LiveEventBus while TabNewGameFragment.fullEntrance is set. Each successful
 * load replaces the list and may show an advert, limited to once per ten seconds.
 */
package com.app.miaoaiwan.third_game.fragment

import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_ui.adapter.OnItemClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.SignPopView
import com.app.miaoaiwan.third_game.TabNewGameFragment
import com.app.miaoaiwan.third_game.adapter.GameAppAdapter
import com.app.miaoaiwan.third_game.bean.CpaListBean
import com.app.miaoaiwan.third_game.bean.EasyQuickTaskBean
import com.app.miaoaiwan.third_game.even.IconEvent
import com.app.miaoaiwan.third_game.mvp.contract.CpaListContract
import com.app.miaoaiwan.third_game.mvp.presenter.CpaListPresenter
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.logcom
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class GameAppListFragment : BaseMvpNoTitleFragment(), CpaListContract.ICpaListView {

    companion object {
        fun newInstance(): GameAppListFragment {
            return GameAppListFragment()
        }
    }

    @InjectPresenter
    private var mCpaListPresenter: CpaListPresenter? = null
    /**
     * Time in milliseconds when the last advert was requested; starting at 0 means the first
     * qualifying load always passes the ten-second check.
     */
    private var time = 0L

    /**
     * This same list instance is given to the adapter, so changing it and then calling
     * notifyDataSetChanged updates what is shown.
     */
    internal val mGameAppDatas by lazy { mutableListOf<CpaListBean>() }
    private val mGameAppAdapter by lazy {
        GameAppAdapter(mContext, mGameAppDatas)
    }
    /**
     * Never set back to true, so only the first onScrolled call in the fragment's lifetime is
     * skipped.
     */
    private var isFirstScroll = true

    override fun setContentView(): Int {
        return R.layout.fragment_app_list
    }

    internal val mSignPopView by lazy { SignPopView(this) }
    private val mLoadAdView by lazy { LoadAdView(this) }

    override fun requestData() {
        mCpaListPresenter?.cpaList()
    }

    override fun initData() {
        showLoading(true)
        initListener()
        initRecycleViews()
    }

    private fun initListener() {
        requireView().findViewById<RecyclerView>(R.id.rv_list).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (TabNewGameFragment.fullEntrance) {
                        // The first scroll event is skipped; later ones notify the icon listeners
                        if (isFirstScroll) {
                            isFirstScroll = false
                        } else {
                            logcom("发送消息")
                            LiveEventBus.get(IconEvent::class.java).post(IconEvent())
                        }
                    }
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the list reloads whenever the fragment comes back to the
        // foreground.
        requestData()
    }

    private fun initRecycleViews() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    requestData()
                    // Called as soon as the request is sent, not when its result arrives, so the
                    // refresh indicator can stop before the new data is shown.
                    refreshLayout.finishRefresh()
                }
            })

        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = mGameAppAdapter
        mGameAppAdapter.setMItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The bean is read at tap time, so a reload while the sign check is pending
                // doesn't change which task is opened.
                val bean = mGameAppDatas[position]
                mSignPopView.checkSign(object : SignPopView.CheckResultListener {
                    override fun result(signFinish: Boolean) {
                        // When signFinish is false, nothing happens.
                        if (signFinish) {
                            ThirdGameUtil.jumpToSdk(
                                mContext, bean.jumpType,
                                bean.extendData.taskId,
                            )
                        }
                    }

                    // After a task is given up, the list is reloaded so the change appears.
                    override fun giveUpSuc() {
                        requestData()
                    }
                }, taskId = bean.extendData.taskId)
            }
        })
    }

    override fun cpaListSuc(data: EasyQuickTaskBean) {
        // A null or empty task list clears the previous items, so a task no longer offered can't
        // be tapped.
        mGameAppDatas.clear()
        if (!data.taskList.isNullOrEmpty()) {
            mGameAppDatas.addAll(data.taskList)
        }
        mGameAppAdapter.notifyDataSetChanged()

        // Example: an advert shown at t=5000 sets time to 5000; a load at 12000 (7000 ms later)
        // shows none, but a load at 16000 (11000 ms later) does. time only changes when an advert
        // is requested.
        if (System.currentTimeMillis() - time > 10000) {
            val advert = data.isAdvert
            // Any value other than "1" shows no advert and leaves time unchanged.
            when (advert.isAdvert) {
                "1" -> {
                    time = System.currentTimeMillis()
                    //显示广告
                    mLoadAdView.getAdNew(
                        advert.adType,
                        advert.location,
                        "0",
                        viewContainer = requireView().findViewById(R.id.fl_banner)
                    )
                }
            }
        }
    }
}
