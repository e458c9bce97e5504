/*
 * Lists the ongoing tasks of one channel, with an optional banner above them. The channel comes
 * from the arguments set by newInstance, and an empty channel means no filtering. Data is
 * requested on every resume, on pull-to-refresh and on reload. The observer passes successful data
 * to showData, which filters the tasks, folds their rules, publishes the list into mViewModel.data
 * for the bound adapter, and fills or hides the banner. HomeClickProxy serves clicks from the
 * page, its rows and the rows' inner adapters; showRule changes a bean in place and redraws only
 * that row.
 */
package com.app.miaoaiwan.third_game.fragment.going.child

import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.BR
import com.app.miaoaiwan.R
import com.app.miaoaiwan.databinding.FragmentNowGoingChildBinding
import com.app.miaoaiwan.databinding.ItemOngoingPageBinding
import com.app.miaoaiwan.home.dialog.DataBindingConfig
import com.app.miaoaiwan.home.dialog.binding.SimpleDataBindingAdapter
import com.app.miaoaiwan.home.mention.base.BaseFragment
import com.app.miaoaiwan.my.adapter.SettingBannerAdapter
import com.app.miaoaiwan.my.bean.UserHomeBean
import com.app.miaoaiwan.third_game.fragment.going.ExtUtil
import com.app.miaoaiwan.third_game.fragment.going.GoRewardAdapter
import com.app.miaoaiwan.third_game.fragment.going.GoRuleAdapter
import com.app.miaoaiwan.third_game.fragment.going.NowGoingBean
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible
import com.youth.banner.listener.OnBannerListener

/**
 * One channel page of NowGoingGameFragment: the ongoing tasks whose showTitle is this channel
 * (all of them for the blank channel), each with its rewards and its rank rules.
 */
class GoingChildGameFragment : BaseFragment() {

    private lateinit var mViewModel: GoingChildModel
    private val mClickProxy = HomeClickProxy()
    /**
     * The channel is read once. Missing arguments give "", which shows every task.
     */
    private val channel by lazy { arguments?.getString(CHANNEL_TAG) ?: "" }
    /**
     * This is the same list object handed to SettingBannerAdapter, so showData refills it in place
     * and notifies the adapter. The click handler indexes into it.
     */
    private val mBannerDatas = mutableListOf<UserHomeBean.BannerBean>()
    private val mBannerAdapter by lazy { SettingBannerAdapter(mBannerDatas) }

    private val mBinding: FragmentNowGoingChildBinding by lazy {
        DataBindingUtil.getBinding<FragmentNowGoingChildBinding>(requireView())!!
    }

    /**
     * The adapter is created on first use because its constructor needs mActivity.
     */
    private val mPageAdapter by lazy { OngoingPageAdapter(mActivity!!) }

    override fun initViewModel() {
        mViewModel = getFragmentViewModel(GoingChildModel::class.java)
    }

    override val dataBindingConfig: DataBindingConfig
        get() = DataBindingConfig(R.layout.fragment_now_going_child, mViewModel)
            .addBindingParam(BR.clickProxy, mClickProxy)
            .addBindingParam(BR.adapter, mPageAdapter)
            .addBindingParam(BR.layoutManager, LinearLayoutManager(mActivity))

    override fun initData() {
        // finishRefresh is called at once rather than when the data arrives; the loading flag
        // follows the request instead.
        mBinding.refreshLayout.setOnRefreshListener {
            requestData()
            it.finishRefresh()
        }
        // The banner is tied to this fragment's lifecycle before its adapter is set.
        mBinding.banner.addBannerLifecycleObserver(this)
            .setAdapter(mBannerAdapter)
        mBannerAdapter.setOnBannerListener(object : OnBannerListener<UserHomeBean.BannerBean> {
            override fun OnBannerClick(data: UserHomeBean.BannerBean?, position: Int) {
                // The clicked item is taken from mBannerDatas by position, not from the data
                // parameter.
                val bannerBean = mBannerDatas[position]
                ThirdGameUtil.jumpToSdk(
                    mActivity!!,
                    bannerBean.jumpType,
                    taskId = bannerBean.extendData.taskId,
                    packageName = bannerBean.extendData.packageName,
                    link = bannerBean.extendData.link,
                    originalId = bannerBean.extendData.originalId,
                    path = bannerBean.extendData.path,
                    itemType = bannerBean.extendData.itemType
                )
            }
        })
        // As in the parent page, a null or unsuccessful result shows the error page.
        mViewModel.getGoingData().observe(viewLifecycleOwner, Observer {
            mViewModel.loading.set(false)
            if (it?.success == true) {
                showContent()
                it.data?.let { data -> showData(data) }
            } else {
                showError()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The list is requested again on every resume, so it is also refreshed after coming back
        // from a screen opened by a click here.
        requestData()
    }

    override fun onReload(v: android.view.View?) {
        showLoading(false)
        requestData()
    }

    private fun requestData() {
        mViewModel.loading.set(true)
        // The request is the same one the parent page makes; selecting this page's channel happens
        // only on the client in showData.
        mViewModel.requestGoingData(1, 100, "")
    }

    private fun showData(data: NowGoingBean) {
        // With channel A, only tasks whose showTitle is exactly A are kept; with channel "", every
        // task is kept.
        val list = data.ongoing.filter { channel.isEmpty() || it.showTitle == channel }
        // Rules start folded to the first three; showRule unfolds them.
        list.forEach {
            it.ruleState = 0
            it.tmpRules = ExtUtil.deal(it.rankRules)
        }
        // A new list object is set on every load, so the observable field receives a different
        // value each time.
        mViewModel.data.set(list.toMutableList<NowGoingBean.OngoingBean?>())
        if (data.bannerList.isEmpty()) {
            // An empty bannerList hides the whole banner frame.
            mBinding.flBanner.gone()
        } else {
            mBannerDatas.clear()
            mBannerDatas.addAll(data.bannerList)
            mBannerAdapter.notifyDataSetChanged()
            mBinding.flBanner.visible()
        }
    }

    inner class HomeClickProxy {
        /**
         * Empty list: open the sign-in tab.
         */
        fun signReceive() {
            ThirdGameUtil.jumpToSdk(mActivity!!, "2")
        }

        fun toTask(info: NowGoingBean.OngoingBean?) {
            // A null item is ignored.
            info ?: return
            ThirdGameUtil.jumpToSdk(mActivity!!, info.jumpType, taskId = info.taskId, itemType = info.itemType)
        }

        /**
         * Folds or unfolds the rank rules of one task.
         */
        fun showRule(info: NowGoingBean.OngoingBean?) {
            info ?: return
            if (info.ruleState == 1) {
                info.ruleState = 0
                info.tmpRules = ExtUtil.deal(info.rankRules)
            } else {
                info.ruleState = 1
                info.tmpRules = info.rankRules
            }
            // The bean was changed in place, so indexOf finds it in the current list, and only
            // that row is rebound to show the new tmpRules.
            val index = mViewModel.data.get()?.indexOf(info) ?: -1
            if (index >= 0) mPageAdapter.notifyItemChanged(index)
        }
    }

    /**
     * One row per ongoing task; each row keeps its own reward and rule adapters.
     */
    inner class OngoingPageAdapter(context: Context) :
        SimpleDataBindingAdapter<NowGoingBean.OngoingBean, ItemOngoingPageBinding>(context, R.layout.item_ongoing_page,
            object : DiffUtil.ItemCallback<NowGoingBean.OngoingBean>() {
                override fun areItemsTheSame(oldItem: NowGoingBean.OngoingBean, newItem: NowGoingBean.OngoingBean): Boolean {
                    // Rows count as the same item when their recordId matches.
                    return oldItem.recordId == newItem.recordId
                }

                override fun areContentsTheSame(oldItem: NowGoingBean.OngoingBean, newItem: NowGoingBean.OngoingBean): Boolean {
                    // Contents are compared by their toString forms, so only the fields that
                    // appear in toString decide whether a row is redrawn.
                    return oldItem.toString() == newItem.toString()
                }
            }) {
        // The layout gets the click proxy and the item on every bind; what the inner lists show
        // comes from the layout's own bindings to info.
        override fun onBindItem(binding: ItemOngoingPageBinding?, item: NowGoingBean.OngoingBean?, holder: RecyclerView.ViewHolder?) {
            binding ?: return
            // The adapter is null only the first time a holder's binding is bound, so the reward
            // and rule adapters and their layout managers are made once per row view and reused on
            // later binds.
            if (binding.adapter == null) {
                binding.adapter = GoRewardAdapter(mContext, mClickProxy)
                binding.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                binding.adapter2 = GoRuleAdapter(mContext, mClickProxy)
                binding.layoutManager2 = LinearLayoutManager(mContext)
            }
            binding.clickProxy = mClickProxy
            binding.info = item
        }
    }

    companion object {
        private const val CHANNEL_TAG = "channel_tag"

        /**
         * The channel is passed through arguments so it is still available when the fragment is
         * recreated.
         */
        fun newInstance(channel: String): GoingChildGameFragment {
            val fragment = GoingChildGameFragment()
            val bundle = Bundle()
            bundle.putString(CHANNEL_TAG, channel)
            fragment.arguments = bundle
            return fragment
        }
    }
}
