/*
 * Generic RecyclerView adapter in which the item layout id doubles as the view type:
 * getItemViewType returns it, onCreateViewHolder inflates it, and onBindViewHolder sets the item
 * as the binding variable before calling convert for extra work. mDatas is read live, so callers
 * who change the list must notify the adapter.
 */
package com.app.miaoaiwan.common.config.mvvm.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * DataBinding 版通用适配器：条目数据绑定到布局变量 variableId，需要额外处理的在 convert 里做
 */
abstract class CommonRecyclerAdapter<T> private constructor(
    val mContext: Context,
    val mDatas: List<T>,
    private val mLayoutId: Int,
    private val mMultiTypeSupport: MultiTypeSupport<T>?
) : RecyclerView.Adapter<CommonRecyclerAdapter.ViewHolder>() {

    constructor(context: Context, datas: List<T>, layoutId: Int) : this(context, datas, layoutId, null)

    /**
     * mLayoutId is 0 here and never read, since getItemViewType asks multiTypeSupport first.
     */
    constructor(context: Context, datas: List<T>, multiTypeSupport: MultiTypeSupport<T>) :
            this(context, datas, 0, multiTypeSupport)

    var mItemClickListener: OnItemClickListener? = null

    /** 条目布局里 <variable> 的 BR id */
    abstract val variableId: Int

    override fun getItemViewType(position: Int): Int {
        return mMultiTypeSupport?.getLayoutId(mDatas[position], position) ?: mLayoutId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        // 不是数据绑定布局时 inflate 结果为 null，按普通布局加载
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        return ViewHolder(binding, binding?.root ?: inflater.inflate(viewType, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mDatas[position]
        holder.binding?.let {
            it.setVariable(variableId, item)
            // executePendingBindings applies the values now, so convert sees the bound views and a
            // recycled row never shows the previous item for a frame.
            it.executePendingBindings()
        }
        holder.itemView.setOnClickListener {
            // The position is read at click time. It is NO_POSITION (-1) if the item was removed
            // in the meantime, and the listener can be set or replaced after binding.
            mItemClickListener?.onItemClick(holder.adapterPosition)
        }
        convert(holder, item)
    }

    override fun getItemCount(): Int = mDatas.size

    open fun convert(holder: ViewHolder, item: T) {
    }

    class ViewHolder(val binding: ViewDataBinding?, itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun <V : View> getView(viewId: Int): V {
            return itemView.findViewById(viewId)
        }

        fun setText(viewId: Int, text: CharSequence?) {
            getView<TextView>(viewId).text = text
        }
    }
}
