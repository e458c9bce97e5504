/*
 * Generic RecyclerView adapter over a list: rows are inflated from one layout id or, with a
 * MultiTypeSupport, from the layout id it returns per item, and subclasses fill each row in
 * convert through ViewHolder lookups cached by view id. Row clicks are reported by adapter
 * position to one optional listener. The list passed in is stored as is, so later changes to it
 * need a notify call before RecyclerView sees them.
 */
package cn.obsarix.common_ui.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * 功能说明：通用 RecyclerView 适配器，单布局传 layoutId，多布局传 MultiTypeSupport，子类在 convert 中绑定
 */
abstract class CommonRecyclerAdapter<T> private constructor(
    protected val mContext: Context,
    protected val mDatas: List<T>,
    private val mLayoutId: Int,
    private val mMultiTypeSupport: MultiTypeSupport<T>?
) : RecyclerView.Adapter<CommonRecyclerAdapter.ViewHolder>() {

    constructor(context: Context, datas: List<T>, layoutId: Int) : this(context, datas, layoutId, null)

    constructor(context: Context, datas: List<T>, multiTypeSupport: MultiTypeSupport<T>) :
            this(context, datas, 0, multiTypeSupport)

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    // Accessor JVM names are moved so that setMItemClickListener can also be called as a method.
    @get:JvmName("mItemClickListenerValue")
    @set:JvmName("mItemClickListenerValue")
    var mItemClickListener: OnItemClickListener? = null

    fun setMItemClickListener(listener: OnItemClickListener?) {
        mItemClickListener = listener
    }

    /**
     * With a MultiTypeSupport the view type is the layout id itself.
     */
    override fun getItemViewType(position: Int): Int =
        mMultiTypeSupport?.getLayoutId(mDatas[position], position) ?: super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // In multi-type mode the view type from getItemViewType is the layout id; in single-layout
        // mode the type is the default 0 and mLayoutId is used.
        val layoutId = if (mMultiTypeSupport != null) viewType else mLayoutId
        return ViewHolder(mInflater.inflate(layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Set again on every bind, replacing the old listener, and reads the position at click
        // time, so a row moved since binding reports its current index.
        holder.itemView.setOnClickListener {
            val index = holder.adapterPosition
            // NO_POSITION comes up for a row that was removed or whose data changed before the
            // next layout; such clicks are ignored.
            if (index != RecyclerView.NO_POSITION) mItemClickListener?.onItemClick(index)
        }
        convert(holder, mDatas[position])
    }

    override fun getItemCount(): Int = mDatas.size

    abstract fun convert(holder: ViewHolder, item: T)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val mViews = SparseArray<View>()

        /**
         * The view with viewId in this row, cached after the first lookup; null when absent.
         */
        fun <T : View?> getView(viewId: Int): T {
            var view = mViews.get(viewId)
            // A null result is also stored, and since null reads as absent, a missing view is
            // searched for again on each call.
            if (view == null) {
                view = itemView.findViewById(viewId)
                mViews.put(viewId, view)
            }
            return view as T
        }

        fun setText(viewId: Int, text: CharSequence?): ViewHolder {
            getView<TextView>(viewId).text = text
            // Returns the holder so several setText calls can be chained.
            return this
        }
    }
}
