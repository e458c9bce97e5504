/*
 * Shows a full-screen dialog fragment that pages through image URLs with a ViewPager2, puts a page
 * counter over it and closes when an image is tapped. newInstance stores the start index and URL
 * list in the arguments, which onCreateView and the adapter read back. show then attaches the
 * fragment to the activity's fragment manager.
 */
package cn.obsarix.common_ui.widget.preview

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.obsarix.common_config.util.UiUtils
import com.bumptech.glide.Glide

/**
 * 功能说明：全屏图片预览，左右滑动翻页，点击图片关闭
 */
class PreviewDialogFragment : DialogFragment() {

    /**
     * Read from the arguments once, on first use; without them the list is empty and the pager has
     * no pages.
     */
    private val mUrls: List<String> by lazy { arguments?.getStringArrayList(EXTRA_URLS) ?: arrayListOf() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the dialog window no title and a black full-screen theme.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Starts on page 0 when the argument is missing.
        val index = arguments?.getInt(EXTRA_INDEX) ?: 0
        val indicator = TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 16f
            // One-based counter: index 2 with 5 URLs shows 3/5. The page-change callback below
            // updates it on each page change.
            text = "${index + 1}/${mUrls.size}"
        }
        val pager = ViewPager2(context).apply {
            adapter = PreviewAdapter()
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    indicator.text = "${position + 1}/${mUrls.size}"
                }
            })
            // Jumps without animation, after the adapter is set so the page exists.
            setCurrentItem(index, false)
        }
        // The pager is added first and the indicator second, so the counter draws on top of the
        // image.
        return FrameLayout(context).apply {
            setBackgroundColor(Color.BLACK)
            addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // The counter is centred horizontally, 40dp below the top.
            addView(indicator, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL
            ).apply { topMargin = UiUtils.dp2px(context, 40f) })
        }
    }

    /**
     * context must be a FragmentActivity.
     */
    fun show(context: Context) {
        // The cast throws ClassCastException for any other kind of context.
        show((context as FragmentActivity).supportFragmentManager, TAG)
    }

    private inner class PreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val imageView = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.FIT_CENTER
                // Tapping anywhere on the image dismisses the whole preview.
                setOnClickListener { dismiss() }
            }
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Glide ties the request to the item view, so a recycled view replaces its old load
            // with the new page's image.
            Glide.with(holder.itemView).load(mUrls[position]).into(holder.itemView as ImageView)
        }

        override fun getItemCount(): Int = mUrls.size
    }

    companion object {
        private const val TAG = "PreviewDialogFragment"
        private const val EXTRA_INDEX = "index"
        private const val EXTRA_URLS = "urls"

        /**
         * Puts the index and URLs into the arguments, the Bundle onCreateView and the adapter read
         * from.
         */
        fun newInstance(index: Int, urls: ArrayList<String>): PreviewDialogFragment =
            PreviewDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_INDEX, index)
                    putStringArrayList(EXTRA_URLS, urls)
                }
            }
    }
}
