/*
 * Shows a refreshable list of quick tasks and, sometimes, a banner ad. Every resume and every
 * pull-to-refresh calls requestData, which asks the injected presenter for cpaQuick; the
 * presenter's answer arrives in cpaQuickSuc, which rebuilds mGameAppDatas, redraws the adapter and
 * may load the ad. A tap first runs the sign check in SignPopView and only then jumps to the task.
 * While TabNewGameFragment.fullEntrance is set, scrolling posts IconEvent on LiveEventBus.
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
import com.app.miaoaiwan.third_game.mvp.contract.CpaQuickContract
import com.app.miaoaiwan.third_game.mvp.presenter.CpaQuickPresenter
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.logcom
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.fragment_app_list.*

class GameQuickListFragment : BaseMvpNoTitleFragment(), CpaQuickContract.ICpaQuickView {

    companion object {
        fun newInstance(): GameQuickListFragment {
            return GameQuickListFragment()
        }
    }

    // Injected through the annotation; while it is still null, requestData quietly does nothing
    // because of the safe call.
    @InjectPresenter
    private var mCpaQuickPresenter: CpaQuickPresenter? = null

    // Time of the last banner ad request, in milliseconds; starting at 0 means the first
    // successful response always passes the 10-second check.
    private var time = 0L

    val mGameAppDatas: MutableList<CpaListBean> by lazy {
        mutableListOf<CpaListBean>()
    }

    private val mGameAppAdapter by lazy {
        GameAppAdapter(mContext, mGameAppDatas)
    }

    // Only onScrolled sets this false and nothing sets it back, so only one scroll callback in the
    // fragment's lifetime is skipped.
    private var isFirstScroll = true

    val mSignPopView: SignPopView by lazy {
        SignPopView(this)
    }

    private val mLoadAdView: LoadAdView by lazy {
        LoadAdView(this)
    }

    override fun setContentView() = R.layout.fragment_app_list

    override fun requestData() {
        mCpaQuickPresenter?.cpaQuick()
    }

    override fun initData() {
        showLoading(true)
        initListener()
        initRecycleViews()
    }

    private fun initListener() {
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (TabNewGameFragment.fullEntrance) {
                    // The first scroll callback is skipped; later ones post an IconEvent
                    if (isFirstScroll) {
                        isFirstScroll = false
                    } else {
                        logcom("发送消息")
                        LiveEventBus.get(IconEvent::class.java).post(IconEvent())
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes the list pick up tasks changed while another screen was
        // showing.
        requestData()
    }

    private fun initRecycleViews() {
        refreshLayout.setOnRefreshListener {
            requestData()
            // The refresh indicator is closed at once, before the presenter answers, so it does
            // not show how long the load takes.
            it.finishRefresh()
        }
        rv_list.adapter = mGameAppAdapter
        mGameAppAdapter.setMItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The bean is taken at tap time, so the sign result acts on that task even if a
                // refresh replaces the list meanwhile.
                val bean = mGameAppDatas[position]
                mSignPopView.checkSign(object : SignPopView.CheckResultListener {
                    override fun result(signFinish: Boolean) {
                        if (signFinish) {
                            // The jump happens only when the sign check reports it finished; a
                            // false result does nothing.
                            ThirdGameUtil.jumpToSdk(mContext, bean.jumpType, bean.extendData.taskId)
                        }
                    }

                    override fun giveUpSuc() {
                        // After the user gives up a task, the list is fetched again so it shows
                        // the current state.
                        requestData()
                    }
                }, taskId = bean.extendData.taskId)
            }
        })
    }

    override fun cpaQuickSuc(data: EasyQuickTaskBean) {
        // A null or empty taskList clears the current list, so a task no longer offered can't be
        // tapped.
        mGameAppDatas.clear()
        data.taskList?.let {
            if (it.isNotEmpty()) {
                mGameAppDatas.addAll(it)
            }
        }
        mGameAppAdapter.notifyDataSetChanged()

        // Load the banner ad at most once every 10 seconds
        if (System.currentTimeMillis() - time > 10 * 1000) {
            data.isAdvert.let {
                if ("1" == it.isAdvert) {
                    time = System.currentTimeMillis()
                    mLoadAdView.getAdNew(it.adType, it.location, "0", viewContainer = fl_banner)
                }
            }
        }
    }

}
