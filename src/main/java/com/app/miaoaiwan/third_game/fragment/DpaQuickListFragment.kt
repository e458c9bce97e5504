/*
 * Shows a refreshable task list, fetched through the injected presenter on every resume and on
 * pull-to-refresh. cpaQuickSuc rewrites the list the adapter was built over, toggles the empty
 * view, and may load a banner ad at most once per ten seconds. Tapping a task runs the sign check
 * first and launches the task only when the check reports completion. Scrolling can post an
 * IconEvent.
 */
package com.app.miaoaiwan.third_game.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_ui.adapter.OnItemClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.SignPopView
import com.app.miaoaiwan.third_game.NowCplFragment
import com.app.miaoaiwan.third_game.adapter.DpaGameAppAdapter
import com.app.miaoaiwan.third_game.bean.DpaQuickTaskBean
import com.app.miaoaiwan.third_game.even.IconEvent
import com.app.miaoaiwan.third_game.mvp.contract.DpaQuickContract
import com.app.miaoaiwan.third_game.mvp.presenter.DpaQuickPresenter
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.setOnSingleClickListener
import com.app.miaoaiwan.util.visible
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class DpaQuickListFragment : BaseMvpNoTitleFragment(), DpaQuickContract.ICpaQuickView {

    /**
     * Time in milliseconds of the last banner ad request; starting at 0 makes the first qualifying
     * response always pass the ten-second gate.
     */
    private var time = 0L;
    companion object {
        fun newInstance(): DpaQuickListFragment {
            return DpaQuickListFragment()
        }
    }

    @InjectPresenter
    private var mCpaQuickPresenter: DpaQuickPresenter? = null

    /**
     * The adapter holds this very list, so it must be cleared and refilled in place rather than
     * reassigned.
     */
    internal val mGameAppDatas: MutableList<DpaQuickTaskBean.DpaListBean> by lazy { ArrayList() }
    private val mGameAppAdapter: DpaGameAppAdapter by lazy {
        DpaGameAppAdapter(mContext, mGameAppDatas)
    }

    override fun setContentView(): Int {
        return R.layout.fragment_app_list
    }

    override fun requestData() {
        mCpaQuickPresenter?.cpaQuick()
    }

    /**
     * Both setup steps call requireView, so this must run after the view exists; the first fetch
     * comes from onResume, not from here.
     */
    override fun initData() {
        showLoading(true)
        initListener()
        initRecycleViews()
    }

    private var isFirstScroll = true

    private fun initListener() {
        requireView().findViewById<RecyclerView>(R.id.rv_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (NowCplFragment.fullEntrance){
                         // The first callback seen while the flag is on is swallowed, and the flag
                         // never resets, so only later scroll callbacks post an IconEvent.
                         if(isFirstScroll){
                             isFirstScroll = false
                         }else{
                             logcom("发送消息")
                             LiveEventBus.get(IconEvent::class.java).post(IconEvent())
                         }
                }
            }
        })

        requireView().findViewById<TextView>(R.id.btn_app_empty).setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                ThirdGameUtil.jumpToSdk(context!!,"-7")
            }
        })
    }

    /**
     * Refetches on every resume, so coming back to this fragment reloads the list.
     */
    override fun onResume() {
        super.onResume()
        requestData()
    }


    internal val mSignPopView: SignPopView by lazy { SignPopView(this) }

    private fun initRecycleViews() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestData()
                // The refresh indicator is closed right after the request is issued, without
                // waiting for the response.
                refreshLayout.finishRefresh()
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv_list).run {
            adapter = mGameAppAdapter
            mGameAppAdapter.setMItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // The bean is read at tap time, before the sign check, so the jump uses the
                    // tapped row's taskId, jumpType and packageName even if a later refetch
                    // changes the list.
                    val bean = mGameAppDatas[position]
                    mSignPopView.checkSign(object : SignPopView.CheckResultListener {
                        override fun result(signFinish: Boolean) {
                            if (signFinish) {
                                ThirdGameUtil.jumpToSdk(mContext,bean.jumpType,bean.taskId,packageName = bean.packageName)
                            }
                        }

                        // Giving up the task reloads the list through the presenter.
                        override fun giveUpSuc() {
                            requestData()
                        }
                    }, taskId = bean.taskId)
                }
            })
        }
    }

    private val mLoadAdView : LoadAdView by lazy {
        LoadAdView(this)
    }

    override fun cpaQuickSuc(data: DpaQuickTaskBean) {
        // A null taskList and an empty one both end with a cleared list; only a non-empty one
        // replaces the contents.
        data.taskList?.let {
            if (it.isNotEmpty()) {
                mGameAppDatas.clear()
                mGameAppDatas.addAll(it)
                mGameAppAdapter.notifyDataSetChanged()
            } else {
                mGameAppDatas.clear()
                mGameAppAdapter.notifyDataSetChanged()
            }
        } ?: kotlin.run {
            mGameAppDatas.clear()
            mGameAppAdapter.notifyDataSetChanged()
        }
        if (mGameAppDatas.isEmpty()) {
            requireView().findViewById<android.widget.LinearLayout>(R.id.ll_app_empty).visible()
        } else {
            requireView().findViewById<android.widget.LinearLayout>(R.id.ll_app_empty).gone()
        }

        //展示广告
        if(System.currentTimeMillis() - time > 10000){
            // Ads are throttled: after an ad request at t, a response at t+5000 ms skips the ad
            // and one at t+12000 ms loads it again; time moves only when an ad is actually
            // requested.
            data.isAdvert.run {
                if(isAdvert == "1"){
                    time = System.currentTimeMillis()
                    mLoadAdView.getAdNew(adType, location, "0", false, null, requireView().findViewById<FrameLayout>(R.id.fl_banner))

                }
            }
        }
    }
}
