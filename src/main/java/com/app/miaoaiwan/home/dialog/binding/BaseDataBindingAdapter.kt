/*
 * Provides a ListAdapter base that inflates each row through data binding and passes click,
 * long-click and touch events to optional listeners. Subclasses give a layout per view type and
 * fill the binding in onBindItem. New data arrives through submitList, which ListAdapter diffs
 * with the given callback. Listeners can be set or cleared at any time, because each handler reads
 * the current field when the event fires.
 */
package com.app.miaoaiwan.home.dialog.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDataBindingAdapter<M, B : ViewDataBinding>(mContext: Context, diffCallback: DiffUtil.ItemCallback<M>) :
    ListAdapter<M, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Wraps only the inflated binding root; onBindViewHolder gets the binding back from the view
     * instead of storing it here.
     */
    class BaseBindingViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    protected var mContext: Context = mContext

    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemLongClickListener: OnItemLongClickListener? = null
    private var mOnItemTouchListener: OnItemTouchListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener

    }

    fun setOnItemLongClickListener(onItemLongClickListener: OnItemLongClickListener?) {
        mOnItemLongClickListener = onItemLongClickListener
    }

    fun setOnItemTouchListener(onItemTouchListener: OnItemTouchListener?) {
        mOnItemTouchListener = onItemTouchListener
    }

    /**
     * Accepts a list with nullable elements and casts it to the list type that ListAdapter expects
     * before diffing.
     */
    override fun submitList(list: List<M?>?) {
        super.submitList(list as MutableList<M>?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<B>(
            LayoutInflater.from(
                mContext
            ), getLayoutResId(viewType), parent, false
        )
        val holder = BaseBindingViewHolder(binding!!.root)
        // The handlers are attached once per holder and read adapterPosition when the event fires,
        // so a recycled holder reports the row it currently shows.
        holder.itemView.setOnClickListener { v ->
            if (mOnItemClickListener != null) {
                mOnItemClickListener?.onItemClick(v, holder.adapterPosition)
            }
        }
        // Returns true only when a listener exists, which consumes the long press; otherwise false
        // leaves the default handling in place.
        holder.itemView.setOnLongClickListener { v ->
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener?.onItemLongClick(v, holder.adapterPosition)
                true
            } else {
                false
            }
        }
        // Always returns false so the touch still reaches click and long-click processing; the
        // listener only observes ACTION_DOWN.
        holder.itemView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (mOnItemTouchListener != null) {
                    mOnItemTouchListener?.onItemTouch(v, event)
                }
            }
            false
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getBinding finds the binding that DataBindingUtil.inflate attached to the root view in
        // onCreateViewHolder.
        val binding = DataBindingUtil.getBinding<B>(holder.itemView)
        onBindItem(binding, getItem(position), holder)
        // Flushes pending binding expressions now, so the row shows the new item in this layout
        // pass rather than on a later frame.
        binding?.executePendingBindings()
    }

    @LayoutRes
    protected abstract fun getLayoutResId(viewType: Int): Int
    protected abstract fun onBindItem(binding: B?, item: M?, holder: RecyclerView.ViewHolder)


    interface OnItemClickListener {
        fun onItemClick(v: View?, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(v: View?, position: Int)
    }

    interface OnItemTouchListener {
        fun onItemTouch(v: View?, event: MotionEvent)
    }
}
