/*
 * Shows a horizontal row of channel titles above a ViewPager2 with one page per distinct non-blank
 * showTitle among the ongoing tasks. initData registers the page callback, observes the view
 * model's going data and then requests page 1 with up to 100 items. Each successful result goes to
 * initChannels, which rebuilds the pages only when the channel list has changed. The selected
 * title is kept in step two ways: a swipe calls selectTitle through onPageSelected, and a title
 * tap goes through HomeClickProxy, which moves the pager without animation and then marks the
 * title itself.
 */
package com.app.miaoaiwan.third_game.fragment.going

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.miaoaiwan.BR
import com.app.miaoaiwan.R
import com.app.miaoaiwan.databinding.FragmentNowGoingGameBinding
import com.app.miaoaiwan.home.adapter.RankPageAdapter
import com.app.miaoaiwan.home.dialog.DataBindingConfig
import com.app.miaoaiwan.home.mention.base.BaseFragment
import com.app.miaoaiwan.third_game.fragment.going.child.GoingChildGameFragment

/**
 * "正在进行" tab of NowCplFragment: one channel title per showTitle of the ongoing tasks, and one
 * GoingChildGameFragment page per channel.
 */
class NowGoingGameFragment : BaseFragment() {

    /**
     * dataBindingConfig reads this field, so initViewModel has to assign it before that getter is
     * used.
     */
    private lateinit var mViewModel: NowGoingModel
    private val mClickProxy = HomeClickProxy()
    private val fragments = mutableListOf<Fragment>()
    /**
     * This holds the channel list that was last turned into pages. It starts empty and
     * initChannels always produces at least one entry, so the first successful result always
     * builds pages.
     */
    private var mChannels = listOf<String>()

    /**
     * The binding is looked up from the root view on first use, so it can only be read once the
     * view exists.
     */
    private val mBinding: FragmentNowGoingGameBinding by lazy {
        DataBindingUtil.getBinding<FragmentNowGoingGameBinding>(requireView())!!
    }

    override fun initViewModel() {
        mViewModel = getFragmentViewModel(NowGoingModel::class.java)
    }

    override val dataBindingConfig: DataBindingConfig
        get() = DataBindingConfig(R.layout.fragment_now_going_game, mViewModel)
            .addBindingParam(BR.clickProxy, mClickProxy)
            .addBindingParam(BR.adapter2, ChannelTitleAdapter(mActivity!!, mClickProxy))
            .addBindingParam(BR.layoutManager2, LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false))

    override fun initData() {
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTitle(position)
            }
        })
        // A null result counts as a failure and shows the error page, the same as an unsuccessful
        // one.
        mViewModel.getGoingData().observe(viewLifecycleOwner, Observer {
            mViewModel.loading.set(false)
            if (it?.success == true) {
                showContent()
                initChannels(it.data?.ongoing ?: emptyList())
            } else {
                showError()
            }
        })
        showLoading(false)
        requestData()
    }

    private fun requestData() {
        mViewModel.loading.set(true)
        mViewModel.requestGoingData(PAGE, SIZE, "")
    }

    override fun onReload(v: android.view.View?) {
        showLoading(false)
        requestData()
    }

    /**
     * Pages are rebuilt only when the channel names change; each page loads its own list.
     */
    private fun initChannels(ongoing: List<NowGoingBean.OngoingBean>) {
        // For showTitles A, "", B, A this gives A, B. When no title is non-blank, the list becomes
        // a single "" entry, which makes one page that shows every task.
        val channels = ongoing.map { it.showTitle }.filter { it.isNotBlank() }.distinct()
            .ifEmpty { listOf("") }
        if (channels == mChannels) return
        mChannels = channels
        fragments.clear()
        channels.forEach { fragments.add(GoingChildGameFragment.newInstance(it)) }
        // Setting a new adapter replaces every page, and the first title is then marked to match
        // the first page.
        mBinding.viewPager.adapter = RankPageAdapter(this, fragments)
        selectTitle(0)
    }

    /**
     * The filter drops only the "" placeholder, and that value appears only as the sole channel,
     * so title indexes still match page positions. For position 1 of A, B, the titles are A with
     * flag 0 and B with flag 1.
     */
    private fun selectTitle(position: Int) {
        // New beans so the title adapter's diff sees the changed select flags.
        mViewModel.titles.set(mChannels.filter { it.isNotEmpty() }
            .mapIndexed { index, name -> TitleBean(name, if (index == position) 1 else 0) })
    }

    inner class HomeClickProxy {
        fun selectTitle(position: Int) {
            // selectTitle is also called directly because moving to the page that is already
            // current raises no onPageSelected.
            mBinding.viewPager.setCurrentItem(position, false)
            this@NowGoingGameFragment.selectTitle(position)
        }
    }

    companion object {
        /**
         * PAGE and SIZE are the page number and the page size sent with every request.
         */
        private const val PAGE = 1
        private const val SIZE = 100
    }
}
