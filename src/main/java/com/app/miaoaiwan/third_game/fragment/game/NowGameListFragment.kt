/*
 * Shows the expanded detail list for one game category, built through newInstance with a category
 * id, a name and an optional preloaded EarnHomeBean in its arguments. On first initData it renders
 * the preloaded bean at once. Without one it shows loading and leaves the fetch to onResume, which
 * asks the presenter for gameList by category id. cplSuc rebuilds the rows: first an optional
 * SDK-jump tag row when the category name maps to a jump type, then one row wrapping the task
 * list. isFirst decides whether onResume fetches, and pull-to-refresh always does.
 */
package com.app.miaoaiwan.third_game.fragment.game

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_ui.adapter.MultiTypeSupport

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.third_game.bean.EarnHomeBean
import com.app.miaoaiwan.third_game.bean.GameDecorDetailBean
import com.app.miaoaiwan.third_game.mvp.contract.CplListContract
import com.app.miaoaiwan.third_game.mvp.presenter.CplListPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 有游戏tab，展开后的底部详情内容
 */
class NowGameListFragment: BaseMvpNoTitleFragment(), CplListContract.ICplListView  {

    @InjectPresenter
    private var mCplListPresenter: CplListPresenter? = null

    /**
     * Read lazily from the arguments set in newInstance. Missing arguments give 0 and "".
     */
    private val categoryId by lazy { arguments?.getInt(CATEGORY_ID_TAG) ?: 0 }
    private val categoryName by lazy { arguments?.getString(CATEGORY_NAME_TAG) ?: "" }
    /**
     * The cast is to a nullable type, so a missing or null bean gives null.
     */
    private val bean by lazy { arguments?.getSerializable(CATEGORY_BEAN_TAG) as EarnHomeBean? }


    /**
     * 游戏list
     */
    private val mGameDecorDetailDatas by lazy { mutableListOf<GameDecorDetailBean>() }
    /**
     * Picks the row layout per item. Type "1" is the SDK-jump tag row added in cplSuc and gets the
     * tag layout; every other type uses the detail layout.
     */
    private val mGameDecorDetailAdapter: NowGameDetailAdapter by lazy {
        NowGameDetailAdapter(mContext, mGameDecorDetailDatas, object : MultiTypeSupport<GameDecorDetailBean> {
            override fun getLayoutId(item: GameDecorDetailBean, position: Int): Int {
                return when (item.type) {
                    "1" -> {
                        R.layout.item_game_decor_detail_tag
                    }
                    else -> R.layout.item_game_decor_detail
                }
            }
        })
    }

    /**
     * 是否是第一次请求
     * 默认true，第一次从上面请求到数据，然后直接设置。然后这里变false，代表数据已经有，就不用再请求并Loading了。
     * 这样，第二次在用户切换tab列表时再进行请求显示Loading
     */
    var isFirst = true

    /**
     * The adapter is attached before any data arrives, so cplSuc's notifyDataSetChanged reaches a
     * bound list. With a preloaded bean, the rows are filled right away and isFirst stays true, so
     * onResume does not fetch. Without one, isFirst turns false and loading is shown.
     */
    override fun initData() {
        initRecycleViews()
        when {
            isFirst -> {
                if (bean != null) {
                    cplSuc(bean!!)
                } else {
                    isFirst = false
                    showLoading(true)
                }
            }
            else -> {
                // Once isFirst is already false, initData only shows loading and leaves the
                // request to onResume.
                isFirst = false
                showLoading(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume with isFirst false sends a new request.
        if (!isFirst) {
            requestData()
        }
    }

    override fun requestData() {
        // The category id is sent as a string, e.g. 12 becomes "12".
        mCplListPresenter?.gameList(categoryId.toString())
    }

    private fun initRecycleViews() {

        // 刷新
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // finishRefresh runs right after the request starts, so the refresh indicator closes
            // without waiting for the result.
            requestData()
            it.finishRefresh()
        }

        // 游戏Tab列表
        view!!.findViewById<RecyclerView>(R.id.rv_game_detail).adapter = mGameDecorDetailAdapter

    }



    /**
     * 此页面显示在：点击详情展开后显示
     */
    override fun cplSuc(data: EarnHomeBean) {
        // Clearing first makes repeated calls replace the rows instead of appending to them.
        mGameDecorDetailDatas.clear()
        // 如果存在跳转至sdk的渠道游戏（闲玩、多游等），则加入第一个tag
        val sdkJumpType = getSdkJumpType(categoryName)
        // Only names known to getSdkJumpType add the tag row. For example, "闲玩" maps to "3" and
        // adds a type "1" row before the list, while an unknown name yields "" and skips it.
        if (sdkJumpType.isNotEmpty()) {
            mGameDecorDetailDatas.add(GameDecorDetailBean("1", listOf(), categoryName, sdkJumpType))
        }
        // 加入渠道游戏列表
        mGameDecorDetailDatas.add(GameDecorDetailBean("2", data.taskList))
        // A full refresh is used because the row count is either 1 or 2 and both rows may have
        // changed.
        mGameDecorDetailAdapter.notifyDataSetChanged()
    }

    /**
     * sdk跳转：闲玩、多游、91淘金等
     *
     * 此页面显示在：点击详情展开后显示（静态内容）
     */
    private fun getSdkJumpType(tabName: String): String {
        // Matches the category name exactly. Any other name, including "", returns an empty
        // string, which means no SDK jump.
        return when (tabName) {
            "91淘金" -> "26"
            "闲玩" -> "3"
            "多游" -> "5"
            "享玩" -> "6"
            "鱼玩" -> "7"
            else -> {
                ""
            }
        }
    }

    override fun cplListSuc(data: MutableList<EarnHomeBean>) {
    }

    companion object {

        private const val CATEGORY_ID_TAG = "category_id_tag"
        private const val CATEGORY_NAME_TAG = "category_name_tag"
        private const val CATEGORY_BEAN_TAG = "category_bean_tag"
        var jumpTabName = ""

        /**
         * Packs the values into arguments so the lazy properties can read them, and Android keeps
         * arguments when it recreates the fragment. A null bean makes initData show loading
         * instead of rendering.
         */
        fun newInstance(categoryId: Int, categoryName: String = "", bean: EarnHomeBean? = null): NowGameListFragment {
            val fragment = NowGameListFragment()
            val bundle = Bundle()
            bundle.putInt(CATEGORY_ID_TAG, categoryId)
            bundle.putString(CATEGORY_NAME_TAG, categoryName)
            bundle.putSerializable(CATEGORY_BEAN_TAG, bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setContentView() = R.layout.fragment_now_game_list
}
