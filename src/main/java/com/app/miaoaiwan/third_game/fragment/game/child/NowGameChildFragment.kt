/*
 * One tab page that loads a quick menu by label id and shows its banners, a row of label titles
 * and a ViewPager2 with one NowGameListFragment per label. The observer turns each response into
 * banners, pages and a highlighted title. The selected page gets that response directly. Title
 * highlighting follows both pager swipes and title taps through HomeClickProxy, and the view
 * model's titles field is what the title row binds to.
 */
package com.app.miaoaiwan.third_game.fragment.game.child

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.miaoaiwan.BR
import com.app.miaoaiwan.R
import com.app.miaoaiwan.databinding.FragmentNowGameListChildBinding
import com.app.miaoaiwan.home.adapter.RankPageAdapter
import com.app.miaoaiwan.home.dialog.DataBindingConfig
import com.app.miaoaiwan.home.mention.base.BaseFragment
import com.app.miaoaiwan.my.adapter.SettingBannerAdapter
import com.app.miaoaiwan.my.bean.UserHomeBean
import com.app.miaoaiwan.third_game.bean.EarnHomeBean
import com.app.miaoaiwan.third_game.fragment.game.NowGameListFragment
import com.app.miaoaiwan.third_game.fragment.going.TitleBean
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible
import com.youth.banner.listener.OnBannerListener

/**
 * "游戏大厅" tab of NowCplFragment: the labels of one quick menu (fishList) as titles, one
 * NowGameListFragment page per label, and the menu's banners.
 */
class NowGameChildFragment : BaseFragment() {

    /**
     * Must be assigned in initViewModel before dataBindingConfig is read, because that getter
     * passes it into DataBindingConfig.
     */
    private lateinit var mViewModel: GameChildModel
    private val mClickProxy = HomeClickProxy()
    /**
     * Without arguments the label id is 0. It is sent to the request as a string.
     */
    private val labelId by lazy { arguments?.getInt(LABEL_ID_TAG) ?: 0 }
    private val fragments = mutableListOf<Fragment>()
    private var mLabels = listOf<EarnHomeBean.LabelBean>()
    private val mBannerDatas = mutableListOf<UserHomeBean.BannerBean>()
    private val mBannerAdapter by lazy { SettingBannerAdapter(mBannerDatas) }

    /**
     * Valid only after the view exists. The !! throws if the root view carries no data binding.
     */
    private val mBinding: FragmentNowGameListChildBinding by lazy {
        DataBindingUtil.getBinding<FragmentNowGameListChildBinding>(requireView())!!
    }

    override fun initViewModel() {
        mViewModel = getFragmentViewModel(GameChildModel::class.java)
    }

    /**
     * The getter builds a new config each time it is read, with a new GameTitleAdapter and layout
     * manager. The title adapter receives the same click proxy as the layout.
     */
    override val dataBindingConfig: DataBindingConfig
        get() = DataBindingConfig(R.layout.fragment_now_game_list_child, mViewModel)
            .addBindingParam(BR.clickProxy, mClickProxy)
            .addBindingParam(BR.adapter2, GameTitleAdapter(mActivity!!, mClickProxy))
            .addBindingParam(BR.layoutManager2, LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false))

    override fun initData() {
        // Swipes keep the highlighted title in step with the page.
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTitle(position)
            }
        })
        mBinding.banner.addBannerLifecycleObserver(this)
            .setAdapter(mBannerAdapter)
        mBannerAdapter.setOnBannerListener(object : OnBannerListener<UserHomeBean.BannerBean> {
            override fun OnBannerClick(data: UserHomeBean.BannerBean?, position: Int) {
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
        // Loading ends on any response. Only success == true shows content, and a null response
        // counts as an error. A success with null data shows content but changes nothing.
        mViewModel.getFishData().observe(viewLifecycleOwner, Observer {
            mViewModel.loading.set(false)
            if (it?.success == true) {
                showContent()
                it.data?.let { data -> showData(data) }
            } else {
                showError()
            }
        })
        // The same start, loading then request, is used by onReload for retries.
        showLoading(false)
        requestData()
    }

    private fun requestData() {
        mViewModel.loading.set(true)
        mViewModel.requestFishData(labelId.toString())
    }

    override fun onReload(v: android.view.View?) {
        showLoading(false)
        requestData()
    }

    /**
     * The selected label's page is handed this response, so it shows without a second request.
     */
    private fun showData(data: EarnHomeBean) {
        if (data.bannerList.isEmpty()) {
            mBinding.flBanner.gone()
        } else {
            mBannerDatas.clear()
            mBannerDatas.addAll(data.bannerList)
            mBannerAdapter.notifyDataSetChanged()
            mBinding.flBanner.visible()
        }
        mLabels = data.labels
        // Example: select flags [0, 1, 0] give index 1. With no flagged label, indexOfFirst
        // returns -1, which is coerced to 0.
        val selected = mLabels.indexOfFirst { it.isSelected == 1 }.coerceAtLeast(0)
        fragments.clear()
        mLabels.forEachIndexed { index, label ->
            fragments.add(NowGameListFragment.newInstance(label.id, label.name, if (index == selected) data else null))
        }
        // Each response replaces the whole page set with a new adapter.
        mBinding.viewPager.adapter = RankPageAdapter(this, fragments)
        // Jumps without animation, then highlights the matching title.
        mBinding.viewPager.setCurrentItem(selected, false)
        selectTitle(selected)
    }

    private fun selectTitle(position: Int) {
        // New beans so the title adapter's diff sees the changed select flags.
        mViewModel.titles.set(mLabels.mapIndexed { index, label -> TitleBean(label.name, if (index == position) 1 else 0) })
    }

    /**
     * Bound into the layout as clickProxy and used by the title adapter. setCurrentItem also fires
     * onPageSelected when the page changes, so selectTitle may run twice with the same result.
     */
    inner class HomeClickProxy {
        fun selectTitle(position: Int) {
            mBinding.viewPager.setCurrentItem(position, false)
            this@NowGameChildFragment.selectTitle(position)
        }
    }

    companion object {
        private const val LABEL_ID_TAG = "label_id_tag"

        /**
         * Passes the label id through arguments, where the lazy labelId reads it back.
         */
        fun newInstance(labelId: Int): NowGameChildFragment {
            val fragment = NowGameChildFragment()
            val bundle = Bundle()
            bundle.putInt(LABEL_ID_TAG, labelId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
