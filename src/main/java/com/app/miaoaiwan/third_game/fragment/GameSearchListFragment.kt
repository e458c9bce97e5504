/*
 * Shows a paged list of search tasks with pull-to-refresh and load-more. Resume and refresh set
 * page to 1, and load-more raises it before calling requestData. requestData fetches through
 * SearchTaskView on a background thread and returns to the UI thread to change the list. A first
 * page rebuilds the list behind a fixed header entry, later pages append, and a failed later page
 * rolls page back. A tap goes to a MokuHelper screen or to ThirdGameUtil, chosen by the item's
 * extendData.
 */
package com.app.miaoaiwan.third_game.fragment

import cn.obsarix.common_ui.adapter.OnItemClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.third_game.adapter.SearchAppAdapter
import com.app.miaoaiwan.third_game.bean.CpaListBean
import com.app.miaoaiwan.third_game.other.SearchTaskView
import com.app.miaoaiwan.util.ThirdGameUtil
import com.fendasz.moku.planet.helper.MokuHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_search_list.*
import kotlin.concurrent.thread

class GameSearchListFragment : BaseMvpNoTitleFragment() {

    companion object {
        fun newInstance(): GameSearchListFragment {
            return GameSearchListFragment()
        }
    }

    val mGameAppDatas: MutableList<CpaListBean> by lazy {
        mutableListOf<CpaListBean>()
    }

    private val mGameAppAdapter by lazy {
        SearchAppAdapter(mContext, mGameAppDatas)
    }

    /**
     * Page number starting at 1; it is shared by the refresh, load-more and result handlers and
     * read by requestData when the request starts.
     */
    private var page = 1

    private val mSearchTaskView: SearchTaskView by lazy {
        SearchTaskView(mContext)
    }

    override fun setContentView() = R.layout.fragment_search_list

    override fun requestData() {
        showLoading(true)
        // The result is posted back through activity?.runOnUiThread, so if the fragment has lost
        // its activity the result is dropped and the list is left as it was.
        thread {
            mSearchTaskView.getTaskList(page, object : SearchTaskView.ResultListener {
                override fun result(isSuc: Boolean, list: List<CpaListBean>?) {
                    activity?.runOnUiThread {
                        kotlin.run {
                            // The loading state is cleared for every result, failures included.
                            showContent()
                            if (isSuc) {
                                if (page == 1) {
                                    if (list.isNullOrEmpty()) {
                                        // Keep the search-task header entry even when no tasks come back
                                        if (mGameAppDatas.isEmpty()) {
                                            mGameAppDatas.add(
                                                CpaListBean(
                                                    appIcon = R.drawable.ic_search_icon,
                                                    jumpType = "9",
                                                    appName = "30秒搜索任务",
                                                    label = "点击右上角【我参与的】查看记录"
                                                )
                                            )
                                            mGameAppAdapter.notifyDataSetChanged()
                                        }
                                        // Ends the refresh and turns off load-more until a
                                        // non-empty first page turns it on again.
                                        refreshLayout.finishRefreshWithNoMoreData()
                                    } else {
                                        // A non-empty first page replaces everything, with the
                                        // header kept at index 0 ahead of the tasks, and reopens
                                        // load-more.
                                        refreshLayout.setNoMoreData(false)
                                        mGameAppDatas.clear()
                                        mGameAppDatas.add(
                                            CpaListBean(
                                                appIcon = R.drawable.ic_search_icon,
                                                jumpType = "9",
                                                appName = "30秒搜索任务",
                                                label = "点击右上角【我的参与】查看记录"
                                            )
                                        )
                                        mGameAppDatas.addAll(list)
                                        mGameAppAdapter.notifyDataSetChanged()
                                    }
                                } else {
                                    if (list.isNullOrEmpty()) {
                                        // An empty later page stops further load-more; page keeps
                                        // the number of that empty page.
                                        refreshLayout.finishLoadMoreWithNoMoreData()
                                    } else {
                                        mGameAppDatas.addAll(list)
                                        mGameAppAdapter.notifyDataSetChanged()
                                        refreshLayout.finishLoadMore()
                                    }
                                }
                            } else if (page > 1) {
                                // A failed load-more undoes the increment: if page 3 fails, page
                                // goes back to 2 and the next load-more asks for 3 again. A failed
                                // first page leaves the list unchanged.
                                page--
                                refreshLayout.finishLoadMore(false)
                            }
                        }
                    }

                }
            })
        }

    }

    override fun initData() {
        initRecycleViews()
    }

    override fun onResume() {
        super.onResume()
        // Starting again at page 1 on every resume means the next result replaces the list instead
        // of appending to it.
        page = 1
        requestData()
    }

    private fun initRecycleViews() {
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestData()
                // The refresh is closed at once; the data arrives later through requestData's
                // callback.
                refreshLayout.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The increment comes before requestData, which reads page to choose what to
                // fetch.
                page++
                requestData()
            }

        })
        rv_list.adapter = mGameAppAdapter
        mGameAppAdapter.setMItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // On a successful first page the header sits at index 0, so position maps straight
                // onto mGameAppDatas.
                val bean = mGameAppDatas[position]
                val extendData = bean.extendData
                val taskId = extendData.taskId
                // Items with a taskId open a MokuHelper screen. A blank taskId falls back to
                // jumpToSdk, chosen by jumpType.
                if (taskId.isNotBlank()) {
                    if (extendData.easy) {
                        // Only easyTaskType 1 and 2 lead anywhere; any other value makes the tap
                        // do nothing.
                        if (extendData.easyTaskType == 1) {
                            // A taskId or recordId that is not a number is passed on as 0 through
                            // toIntOrNull.
                            MokuHelper.toMiniProgram(
                                mContext,
                                "YOUR_WECHAT_APP_ID",
                                taskId.toIntOrNull() ?: 0,
                                extendData.recordId.toIntOrNull() ?: 0,
                                extendData.url
                            )
                        } else if (extendData.easyTaskType == 2) {
                            MokuHelper.atformapiartapp(
                                mContext,
                                taskId.toIntOrNull() ?: 0,
                                extendData.url
                            )
                        }
                    } else {
                        // Items that are not easy tasks open the detail screen, using the taskId
                        // parsed as an Int.
                        MokuHelper.startMokuDetailActivity(context, taskId.toInt())
                    }
                } else {
                    ThirdGameUtil.jumpToSdk(mContext, bean.jumpType, bean.extendData.taskId)
                }
            }
        })
    }

}
