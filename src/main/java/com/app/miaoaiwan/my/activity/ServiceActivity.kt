/*
 * Runs the customer service center. On start it asks ServerAccountPresenter for account data, and
 * serverAccountSuc fills the work hours, the business WeChat row, the contact button and a
 * two-level FAQ. The FAQ uses two RecyclerViews whose adapters wrap this activity's own mutable
 * lists, so the code edits those lists in place and then calls notifyDataSetChanged. Selecting a
 * title marks only that title and loads its inner items into the detail list. Three fixed buttons
 * open the earn page in a web view with tabid 1, 2 or 3.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.ClipboardUtil
import cn.obsarix.common_config.util.SystemAppUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.OnItemClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonWebviewActivity
import com.app.miaoaiwan.common.bean.ServerBean
import com.app.miaoaiwan.common.config.BaseMvpTitleActivity
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.mvp.contract.ServerAccountContract
import com.app.miaoaiwan.common.mvp.presenter.ServerAccountPresenter
import com.app.miaoaiwan.common.third.ThirdAccountHelper
import com.app.miaoaiwan.my.adapter.ServiceDetailAdapter
import com.app.miaoaiwan.my.adapter.ServiceTitleAdapter
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

/**
 * @Description 客服中心
 */
class ServiceActivity : BaseMvpTitleActivity(), OnSingleClickListener,
    ServerAccountContract.IServerAccountView {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ServiceActivity::class.java))
        }
    }

    @InjectPresenter
    private var mServerAccountPresenter: ServerAccountPresenter? = null

    /**
     * Title list shared with ServiceTitleAdapter. It is cleared and refilled but never reassigned,
     * so the adapter always sees the current entries.
     */
    private val mServiceTitleDatas by lazy {
        mutableListOf<ServerBean.QAlistBean>()
    }

    private val mServiceTitleAdapter by lazy {
        ServiceTitleAdapter(mContext, mServiceTitleDatas)
    }

    /**
     * Holds the inner items of the selected title and is shared the same way with
     * ServiceDetailAdapter.
     */
    private val mServiceDetailDatas by lazy {
        mutableListOf<ServerBean.QAlistBean.InnerBean>()
    }

    private val mServiceDetailAdapter by lazy {
        ServiceDetailAdapter(mContext, mServiceDetailDatas)
    }


    override fun setContentViewResId(): Int {
        return R.layout.activity_service
    }

    override fun setTitleResId(): Int {
        return R.string.service_center
    }

    override fun initContent() {
        setStatusBarStyle(false)
        initWidgets()
        requestData()
    }

    override fun requestData() {
        mServerAccountPresenter?.serverAccount()
    }

    private fun initWidgets() {
        findViewById<RecyclerView>(R.id.rv_title)?.apply {
            adapter = mServiceTitleAdapter
            mServiceTitleAdapter.setMItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Clears every select flag before setting the clicked one. With titles A, B
                    // and C, a click on position 1 leaves only B selected and the detail list
                    // becomes B's list.
                    mServiceTitleDatas.forEachIndexed { index, bean ->
                        bean.select = false
                    }
                    mServiceTitleDatas[position].apply {
                        select = true
                        mServiceDetailDatas.clear()
                        mServiceDetailDatas.addAll(list)
                    }
                    // Both adapters must refresh: the title adapter for the moved highlight, the
                    // detail adapter for the swapped items.
                    mServiceTitleAdapter.notifyDataSetChanged()
                    mServiceDetailAdapter.notifyDataSetChanged()
                }
            })
        }
        findViewById<RecyclerView>(R.id.rv_detail)?.apply {
            adapter = mServiceDetailAdapter
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_h5_1).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_h5_2).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_h5_3).setOnSingleClickListener(this)
    }

    // 点击事件
    override fun onSingleClick(v: View) {
        if (v == findViewById<TextView>(R.id.tv_h5_1)) {
            // All three buttons open the same earnUrl page and differ only in the tabid query
            // value.
            CommonWebviewActivity.start(mContext, UrlConstainer.earnUrl + "?tabid=1")
        } else if (v == findViewById<TextView>(R.id.tv_h5_2)) {
            CommonWebviewActivity.start(mContext, UrlConstainer.earnUrl + "?tabid=2")
        } else if (v == findViewById<TextView>(R.id.tv_h5_3)) {

            CommonWebviewActivity.start(mContext, UrlConstainer.earnUrl + "?tabid=3")
        }
    }

    override fun serverAccountSuc(data: ServerBean) {
        findViewById<TextView>(R.id.tv_work_time)?.apply {
            text = "客服时间：工作日${data.startWorkTime}~${data.endWorkTime}"
        }
        findViewById<TextView>(R.id.tv_sw_wx)?.apply {
            text = "商务微信：${data.shangwuWechat}"
        }
        // The row is hidden when the value is null or blank and shown otherwise, so a later
        // response can bring it back.
        if (data.shangwuWechat.isNullOrBlank()) {
            findViewById<LinearLayout>(R.id.ll_sw).gone()
        } else {
            findViewById<LinearLayout>(R.id.ll_sw).visible()
        }
        findViewById<TextView>(R.id.tv_sw_wx_copy)?.apply {
            setOnSingleClickListener(object : OnSingleClickListener{
                override fun onSingleClick(v: View) {
                    ClipboardUtil.copyToClipboard(mContext, data.shangwuWechat, "微信号已复制到粘贴板")
                }
            })
        }
        findViewById<TextView>(R.id.tv_keyword)?.apply {
            text = data.searchKeyword
        }
        findViewById<TextView>(R.id.tv_confirm)?.apply {
            text = data.btnText
        }
        // The tip for the confirm button depends on type: 1 says the WeChat ID was copied, 3 only
        // says WeChat is opening, and any other value says the public account name was copied.
        val clipTip = if (data.type == "1") {
            "已复制微信号，正在帮您打开微信"
        } else if (data.type == "3") {
            "正在帮您打开微信"
        } else {
            "已复制公众号名称，正在帮您打开微信"
        }
        findViewById<TextView>(R.id.tv_confirm)?.apply {
            setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    // Type 3 opens company WeChat with corpId and url and copies nothing. Other
                    // types copy searchKeyword with clipTip, then open WeChat and ignore any
                    // exception from that launch.
                    if (data.type == "3") {
                        ThirdAccountHelper.jumpToCompanyWx(data.corpId, data.url)
                    } else {
                        ClipboardUtil.copyToClipboard(mContext, data.searchKeyword, clipTip)
                        try {
                            SystemAppUtil.openWxApp(mContext)
                        } catch (e: Exception) {
                        }
                    }
                }

            })
        }
        // 填充客服标签
        mServiceTitleDatas.clear()
        // The first entry becomes selected and its items fill the detail list; the other entries
        // keep the select value they arrived with. If QAlist is empty, the title list ends empty
        // while the detail list keeps its earlier contents.
        data.QAlist.forEachIndexed { index, innerBean ->
            if (index == 0) {
                innerBean.select = true
                mServiceDetailDatas.clear()
                mServiceDetailDatas.addAll(innerBean.list)
            }
            mServiceTitleDatas.add(innerBean)
        }
        mServiceTitleAdapter.notifyDataSetChanged()
        mServiceDetailAdapter.notifyDataSetChanged()
    }
}
