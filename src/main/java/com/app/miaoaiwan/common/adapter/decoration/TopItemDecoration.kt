/*
 * Draws a 34dp header strip above every list item, plus a pinned copy of the first visible item's
 * header over the list's top padding. getItemOffsets reserves the strip above each item, and
 * onDraw paints a background, a label and a red bar into each gap. onDrawOver then repaints the
 * first visible item's header on top of everything. tagListener must be set before the first draw.
 */
package com.app.miaoaiwan.common.adapter.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.util.getDp

class TopItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Header height in pixels. The offset and both drawing passes use it, so changing it moves
     * items and headers together.
     */
    private val mHeight = getDp(34f).toInt()
    private val mPaint = Paint()
    private val mPaintRec = Paint()
    private val mContext = context
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Maps an adapter position to a header label. It is called once per attached child in onDraw
     * and once for the first visible position in onDrawOver.
     */
    lateinit var tagListener: ((Int) -> String)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        mPaint.color = Color.parseColor("#ffffff")
        mPaintRec.color = Color.parseColor("#FF585E")
        textPaint.color = Color.parseColor("#666666")
        textPaint.apply {
            textSize = getDp(12f)
            isFakeBoldText = true
        }
        val fontMetrics: Paint.FontMetricsInt = textPaint.fontMetricsInt

        val left: Float = parent.paddingLeft.toFloat()
        val right: Float = (parent.width - parent.paddingRight).toFloat()
        //全部子view遍历并且绘制分割线
        val childCount: Int = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            // The strip fills the gap that getItemOffsets reserved, ending at the child's top
            // edge.
            val bottom: Float = child.top.toFloat()
            val top: Float = bottom - mHeight
            // The red bar spans 15dp to 18dp from the left edge and is inset (34 - 12) / 2 = 11dp
            // from top and bottom, giving a 3dp by 12dp bar centred in the strip.
            c.drawRect(left, top, right, bottom, mPaint)
            val text = tagListener.invoke(parent.getChildAdapterPosition(child))
            textPaint.getTextBounds(text, 0, text.length, mRound)
            // The baseline centres the text vertically: the strip's midpoint minus the midpoint of
            // the font's top and bottom metrics.
            c.drawText(
                text, left + textPaint.textSize + getDp(10f),
                top + mHeight / 2 - (fontMetrics.bottom + fontMetrics.top) / 2,
                textPaint
            )
            //绘制头部矩形条
            c.drawRect(
                left + getDp(15f), top + (mHeight - getDp(12f)) / 2,
                left + getDp(18f),
                bottom - (mHeight - getDp(12f)) / 2,
                mPaintRec
            )
        }
    }


    /**
     * Scratch rectangle reused by getTextBounds, so no Rect is allocated per child per frame.
     */
    private val mRound = Rect()

    /**
     * 设置item的偏移量，偏移出来的空间用于绘制头部的内容
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Each item gets the full header height as its top offset, so every item, including the
        // first, has its own header.
        outRect.top = mHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        //绘制悬浮栏
        val left: Float = parent.paddingLeft.toFloat()
        val right: Float = (parent.width - parent.paddingRight).toFloat()
        // The cast requires a LinearLayoutManager or a subclass; any other layout manager throws
        // ClassCastException here.
        val layoutManager: LinearLayoutManager = parent.layoutManager as LinearLayoutManager
        // textPaint's size and bold flag are set in onDraw, which RecyclerView runs before
        // onDrawOver, so these metrics match the per-item headers.
        val fontMetrics: Paint.FontMetricsInt = textPaint.fontMetricsInt
        //第一个可见的item position
        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        //第一个可见的item是否存在
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            return
        }
        //第一个可见的viewHolder
        val firstVH: RecyclerView.ViewHolder =
            parent.findViewHolderForLayoutPosition(firstVisibleItemPosition)!!
        val firstItemView: View = firstVH.itemView

        //绘制矩形的上下边界
        val top: Float = parent.paddingTop.toFloat()
        val text = tagListener.invoke(firstVisibleItemPosition)
        // Once the first item scrolls up past the strip height, the pinned strip ends at that
        // item's bottom. For example, with paddingTop 0 and the item's bottom at 20dp, bottom =
        // min(34, 20) = 20dp. The shrinking background then uncovers the next header drawn
        // underneath.
        val bottom: Float = (parent.paddingTop + mHeight).toFloat().coerceAtMost(firstItemView.bottom.toFloat())
        c.drawRect(0f, top, right, bottom, mPaint)

        //绘制文本
        textPaint.getTextBounds(text, 0, text.length, mRound)
        // The label keeps the baseline computed from top, so it stays put while the strip's bottom
        // shrinks.
        c.drawText(
            text,
            left + textPaint.textSize + getDp(10f),
            top + mHeight / 2 - (fontMetrics.bottom + fontMetrics.top) / 2,
            textPaint
        )
        //绘制头部矩形条
        c.drawRect(
            left + getDp(15f),
            top + (mHeight - getDp(12f)) / 2,
            left + getDp(18f),
            bottom - (mHeight - getDp(12f)) / 2,
            mPaintRec
        )
    }
}
