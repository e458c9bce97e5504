/*
 * Shows a two-pane game hall: a left menu of categories and a right list where each category
 * becomes a pinned tag row followed by a content row. Data is requested through the injected
 * presenter on every resume and on pull-to-refresh, and cplListSuc rebuilds both lists and then
 * selects a tab. Tapping the menu scrolls the right list to that category's tag row, and scrolling
 * the right list moves the menu highlight, so both directions go through leftSelected. The
 * selected tab name is kept in the companion's jumpTabName and copied into TabNewGameFragment, so
 * the next load reselects it.
 */
package com.app.miaoaiwan.third_game.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_ui.adapter.MultiTypeSupport
import cn.obsarix.common_ui.adapter.OnItemClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.third_game.TabNewGameFragment
import com.app.miaoaiwan.third_game.adapter.GameDecorDetailAdapter
import com.app.miaoaiwan.third_game.adapter.GameMenuAdapter
import com.app.miaoaiwan.third_game.bean.EarnHomeBean
import com.app.miaoaiwan.third_game.bean.GameDecorDetailBean
import com.app.miaoaiwan.third_game.even.IconEvent
import com.app.miaoaiwan.third_game.mvp.contract.CplListContract
import com.app.miaoaiwan.third_game.mvp.presenter.CplListPresenter
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.ThirdGameUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickAdapter
import kotlinx.android.synthetic.main.fragment_game_hall_list.*

class GameHallListFragment : BaseMvpNoTitleFragment(), CplListContract.ICplListView {

    companion object {

        /**
         * Shared by all instances. cplListSuc uses it to restore the last selected tab, and a
         * blank or unknown name falls back to the first eligible menu entry.
         */
        var jumpTabName = ""

        fun newInstance() = GameHallListFragment()

    }

    @InjectPresenter
    private var mCplListPresenter: CplListPresenter? = null

    // Each backing list is handed to its adapter once and then changed in place before a notify
    // call, so the reference itself must never be replaced.
    private val mGameMenuDatas by lazy {
        ArrayList<EarnHomeBean>()
    }

    private val mGameMenuAdapter by lazy {
        GameMenuAdapter(mContext, mGameMenuDatas)
    }

    private val mGameDecorDetailDatas by lazy {
        ArrayList<GameDecorDetailBean>()
    }

    private val mGameDecorDetailAdapter by lazy {
        // Type "1" items use the tag layout, which is also the layout the pinned header decoration
        // looks for. Any other type uses the content layout.
        GameDecorDetailAdapter(mContext, mGameDecorDetailDatas, object : MultiTypeSupport<GameDecorDetailBean> {
            override fun getLayoutId(item: GameDecorDetailBean, position: Int): Int {
                return when(item!!.type){
                    "1" -> R.layout.item_game_decor_detail_tag
                    else -> R.layout.item_game_decor_detail
                }
            }
        })
    }

    override fun initData() {

        showLoading(true)

        initRecycleViews()
    }
    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only when the fragment is first created.
        requestData()
    }

    override fun cplSuc(data: EarnHomeBean) {
        super.cplSuc(data)
    }

    override fun requestData() {
        mCplListPresenter?.cplList()
    }

    override fun setContentView(): Int {
        return R.layout.fragment_game_hall_list
    }

    private fun initRecycleViews() {

        // finishRefresh runs right after the request starts, so the spinner stops without waiting
        // for the response.
        refreshLayout.setOnRefreshListener {
            requestData()
            it.finishRefresh()
        }

        // The cast requires the detail list's layout manager to be a LinearLayoutManager,
        // otherwise it throws ClassCastException.
        val rightLayoutManager = rv_game_detail.layoutManager as LinearLayoutManager

        rv_menu.adapter = mGameMenuAdapter
        mGameMenuAdapter.setMItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                leftSelected(position, true)
            }
        })

        rv_game_detail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // When fullEntrance is set, the first scroll callback is ignored and every later
                // one posts an IconEvent.
                if (TabNewGameFragment.fullEntrance) {
                    if(isFirstScroll) isFirstScroll=false else {
                        logcom("发送消息")
                        LiveEventBus.get(IconEvent::class.java).post(IconEvent())
                    }
                }

                // Only tag rows at even positions move the menu. For example, a first visible row
                // of 6 highlights entry 3, while row 7, its content row, changes nothing. The
                // value is -1 when no row is visible.
                val position = rightLayoutManager.findFirstVisibleItemPosition()

                // each menu entry owns a tag row and a content row in the detail list
                if (position != -1 && position % 2 == 0 && position / 2 < mGameMenuDatas.size) {
                    rv_menu.smoothScrollToPosition(position / 2)
                    // Passing false updates only the highlight, so the right list is not scrolled
                    // again while the user is scrolling it.
                    leftSelected(position / 2, false)
                }
            }
        })


        // Pins rows inflated from the tag layout and reports clicks only for tv_game_hall inside
        // the pinned header.
        val pidh = PinnedHeaderItemDecoration.Builder(R.layout.item_game_decor_detail_tag)
            .setDividerId(R.drawable.divider)
            .enableDivider(false)
            .setClickIds(com.app.miaoaiwanplus.R.id.tv_game_hall)
            .disableHeaderClick(false)
            .setHeaderClickListener(object : OnHeaderClickAdapter() {
                override fun onHeaderClick(view: View, viewId: Int, position: Int) {
                    if(viewId == com.app.miaoaiwanplus.R.id.tv_game_hall) {
                        // The position is the tag row's adapter position, so the bean is a type
                        // "1" row carrying the jump type set by getSdkJumpType.
                        var bean = mGameDecorDetailDatas[position]
                        ThirdGameUtil.jumpToSdk(mContext,bean.jumptype)
                    }
                }
            }).create()
        rv_game_detail.addItemDecoration(pidh)
        rv_game_detail.adapter = mGameDecorDetailAdapter
    }

    // Makes the entry at position the only selected menu item and stores its name in both
    // jumpTabName holders. When isScroll is true, it puts the entry's tag row at the top of the
    // right list; for example, position 2 scrolls to row 4 with offset 0. The position must be a
    // valid index in mGameMenuDatas.
    private fun leftSelected(position: Int, isScroll: Boolean) {

        val rightLayoutManager = rv_game_detail.layoutManager as LinearLayoutManager

        val bean = mGameMenuDatas[position]

        if (judgeThirdSdk(bean.name)) {
            return
        }

        for (gameMenuBean in mGameMenuDatas) {
            gameMenuBean.isSelect = false
        }
        bean.isSelect = true
        jumpTabName = bean.name
        TabNewGameFragment.jumpTabName = bean.name
        mGameMenuAdapter.notifyDataSetChanged()

        // The bound check keeps the scroll inside the detail list, which has two rows per entry
        // that passes judgeThirdTag.
        if (isScroll && position * 2 < mGameDecorDetailDatas.size) {
            rightLayoutManager.scrollToPositionWithOffset(position * 2, 0)
        }

    }

    private fun judgeThirdSdk(tabName: String): Boolean {
        return false
    }

    private fun judgeThirdTag(tabName: String): Boolean{
        return false
    }

    // Maps known tab names to jump-type codes stored on tag rows. Any other name returns an empty
    // string.
    private fun getSdkJumpType(tabName: String): String {
        return when (tabName) {
            "享玩" -> "6"
            "多游" -> "5"
            "闲玩" -> "3"
            "鱼玩" -> "7"
            "91淘金" -> "26"
            else -> "" //不用跳转第三方
        }
    }

    // Linear search by name that returns the first match, so a duplicate name resolves to its
    // earliest index. It returns -1 when no entry matches.
    private fun labelIndex(labelName:String):Int{
        mGameMenuDatas.forEachIndexed { index, earnHomeBean ->
            if(earnHomeBean.name==labelName){
                return index
            }
        }
        return -1
    }

    // Never reset, so only the very first scroll of this fragment instance is skipped.
    private var isFirstScroll=true

    override fun cplListSuc(data: MutableList<EarnHomeBean>) {

        mGameMenuDatas.clear()
        mGameMenuDatas.addAll(data)

        mGameDecorDetailDatas.clear()
        // Each entry adds a tag row ("1") with an empty list, its name and its jump type, then a
        // content row ("2") with its taskList. Entry i therefore sits at rows 2i and 2i+1.
        data.forEach {
            if (!judgeThirdTag(it.name)) {
                mGameDecorDetailDatas!!.add(
                    GameDecorDetailBean(
                        "1",
                        emptyList(),
                        it.name,
                        getSdkJumpType(it.name)
                    )
                )
                mGameDecorDetailDatas!!.add(
                    GameDecorDetailBean(
                        "2",
                        it.taskList
                    )
                )
            }
        }

        // Both adapters are notified before a tab is selected, so leftSelected scrolls against the
        // new rows.
        mGameMenuAdapter.notifyDataSetChanged()
        mGameDecorDetailAdapter.notifyDataSetChanged()

        // Restores the stored tab if its name still exists. Otherwise it selects the first entry
        // that judgeThirdSdk accepts. With an empty list, index stays -1 and nothing is selected.
        val labelIndex = labelIndex(jumpTabName)
        if(jumpTabName.isBlank()||labelIndex==-1){
            var index = -1
            mGameMenuDatas.forEachIndexed { i, earnHomeBean ->
                if(!judgeThirdSdk(earnHomeBean.name)&&index==-1){
                    index=i
                }
            }
            if(index!=-1) leftSelected(index,true)
        }else{
            if (!judgeThirdSdk(mGameMenuDatas[labelIndex].name)) {
                leftSelected(labelIndex, true)
            }
        }
    }
}
