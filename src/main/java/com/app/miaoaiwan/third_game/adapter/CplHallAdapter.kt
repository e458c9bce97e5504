/*
 * Renders each hall section as a card whose two tabs switch a horizontal inner RecyclerView
 * between the section's hot games and its play records. convert wires views and click handlers on
 * every bind, then calls setCheckStatus, which builds a fresh CplGameAdapter or
 * CplGameHistoryAdapter for the chosen tab and sets the empty view. The chosen tab is kept in the
 * bean's currentState, so a recycled row reopens on the same tab.
 */
package com.app.miaoaiwan.third_game.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.ResourceUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import cn.obsarix.common_ui.adapter.OnItemClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.third_game.bean.CplHallBean
import com.app.miaoaiwan.util.ThirdGameUtil

class CplHallAdapter(mContext: Context, mDatas: MutableList<CplHallBean>) :
    CommonRecyclerAdapter<CplHallBean>(mContext, mDatas, R.layout.item_cpl_hall) {
    /**
     * Runs on every bind, so listeners and the inner layout manager are replaced each time. The
     * placeholder lists must be cleared before setCheckStatus reads them.
     */
    override fun convert(holder: ViewHolder, item: CplHallBean) {
        val rvGame: RecyclerView = holder.itemView.findViewById(R.id.rv_game)
        val gameTitle: TextView = holder.itemView.findViewById(R.id.tv_game_title)
        val gameTypeIcon: ImageView = holder.itemView.findViewById(R.id.iv_type_tag_icon)
        val gameTag: TextView = holder.itemView.findViewById(R.id.tv_type_tag_desc)
        val gameMore: LinearLayout = holder.itemView.findViewById(R.id.ll_more_game)
        val rbCurrent: TextView = holder.itemView.findViewById(R.id.rb_current)
        val rbHistory: TextView = holder.itemView.findViewById(R.id.rb_history)
        val tvMore: TextView = holder.itemView.findViewById(R.id.tv_more)
        val svContent: HorizontalScrollView = holder.itemView.findViewById(R.id.scrollView_content)
        val tvEmpty: TextView = holder.itemView.findViewById(R.id.tv_empty)

        GlideUtil.load(mContext, item.icon, gameTypeIcon)
        gameTag.text = item.remark

        rvGame.isNestedScrollingEnabled = false
        rvGame.layoutManager = LinearLayoutManager(
            mContext,
            LinearLayoutManager.HORIZONTAL, false
        )

        //仅有一条且ID为空的记录视为无数据
        if (!item.records.isNullOrEmpty() && item.records.size == 1 && item.records[0].adId.isBlank()) {
            // Clearing edits the bean's own list, so the effect lasts across rebinds. For example,
            // records holding one entry with a blank adId becomes empty, and the history tab then
            // shows tvEmpty instead of a blank strip.
            item.records.clear()
        }
        if (!item.hot.isNullOrEmpty() && item.hot.size == 1 && item.hot[0].gameId.isBlank()) {
            // hot gets the same treatment keyed on gameId, but the current tab never shows
            // tvEmpty, so an emptied hot list leaves an empty strip.
            item.hot.clear()
        }

        gameTitle.text = item.typeName
        tvMore.text = "${item.typeName}大厅"

        // One listener serves the empty text, the more row and its label, and it reads item.type
        // only when clicked. Types 1, 2, 3 and 26 open their own ThirdGameUtil lists, while type 4
        // and every other value call jumpToSdk with different fixed codes.
        val onSingleClickListener: OnSingleClickListener = object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                when (item.type) {
                    "1" -> ThirdGameUtil.startXwSdkAdList()
                    "2" -> ThirdGameUtil.openDySdkList(mContext)
                    "3" -> ThirdGameUtil.openXwSdkList(mContext)
                    "4" -> ThirdGameUtil.jumpToSdk(mContext, "7")
                    "26" -> ThirdGameUtil.openTjSdkList(mContext)
                    else -> ThirdGameUtil.jumpToSdk(mContext, "-8")
                }
            }
        }
        tvEmpty.setOnSingleClickListener(onSingleClickListener)
        gameMore.setOnSingleClickListener(onSingleClickListener)
        tvMore.setOnSingleClickListener(onSingleClickListener)

        rbCurrent.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                setCheckStatus(mContext, item, holder, rvGame, false, svContent, tvEmpty)
            }
        })
        rbHistory.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                setCheckStatus(mContext, item, holder, rvGame, true, svContent, tvEmpty)
            }
        })

        // currentState 2 means history, and any other value starts on the current tab. Because
        // setCheckStatus writes currentState back, the tab chosen last is restored after a rebind.
        val checkHistory = item.currentState == 2
        setCheckStatus(mContext, item, holder, rvGame, checkHistory, svContent, tvEmpty)
    }

    /**
     * 切换显示当前游戏列表或历史记录列表
     */
    fun setCheckStatus(
        context: Context,
        item: CplHallBean,
        holder: ViewHolder,
        rvGame: RecyclerView,
        isHistory: Boolean,
        scrollView: HorizontalScrollView,
        tvEmpty: TextView
    ) {
        // Each call builds a new child adapter over the bean's list and replaces rvGame's adapter.
        // It also looks the two tab buttons up again from holder.
        if (isHistory) {
            item.currentState = 2
            val rvAdapter: CommonRecyclerAdapter<*>
            // Only the history tab toggles tvEmpty, based on whether records is null or empty at
            // the moment of the call.
            if (item.records.isNullOrEmpty()) {
                tvEmpty.visibility = View.VISIBLE
                scrollView.visibility = View.GONE
            } else {
                tvEmpty.visibility = View.GONE
                scrollView.visibility = View.VISIBLE
            }
            //设置单选按钮状态
            val currentButton: TextView = holder.itemView.findViewById(R.id.rb_current)
            currentButton.setButtonSelected(false)
            val historyButton: TextView = holder.itemView.findViewById(R.id.rb_history)
            historyButton.setButtonSelected(true)
            rvAdapter = CplGameHistoryAdapter(context, item.records)
            rvGame.adapter = rvAdapter
            // Looks up item.records by the clicked position and passes that entry's jumpType and
            // adId to jumpToSdk.
            rvAdapter.mItemClickListener = object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    ThirdGameUtil.jumpToSdk(
                        mContext,
                        item.records[position].jumpType, item.records[position].adId
                    )
                }
            }
        } else {
            item.currentState = 1
            // The current tab always hides tvEmpty and shows the scroll view, even when hot is
            // empty.
            tvEmpty.visibility = View.GONE
            scrollView.visibility = View.VISIBLE
            //设置单选按钮状态
            val currentButton: TextView = holder.itemView.findViewById(R.id.rb_current)
            currentButton.setButtonSelected(true)
            val historyButton: TextView = holder.itemView.findViewById(R.id.rb_history)
            historyButton.setButtonSelected(false)
            val rvAdapter = CplGameAdapter(context, item.hot)
            rvGame.adapter = rvAdapter
            // Hot clicks pass gameId, whereas history clicks pass adId, each together with the
            // row's jumpType.
            rvAdapter.mItemClickListener = object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    ThirdGameUtil.jumpToSdk(
                        mContext,
                        item.hot[position].jumpType, item.hot[position].gameId
                    )
                }
            }
        }
    }

    /*设置单选按钮状态*/
    private fun TextView.setButtonSelected(isSelect: Boolean) {
        // The selected tab gets bold white text on the red gradient, and the unselected one gets
        // normal weight, no background and textRed2. After each setCheckStatus exactly one tab
        // looks active.
        if (isSelect) {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setBackgroundResource(R.drawable.rec_grdient_red_to_red22)
            setTextColor(ResourceUtil.getColor(R.color.colorWhite))
        } else {
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            background = null
            setTextColor(ResourceUtil.getColor(R.color.textRed2))
        }
    }
}
