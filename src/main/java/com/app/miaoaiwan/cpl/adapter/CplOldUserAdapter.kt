/*
 * Binds rows of users' reward-receipt data, each row holding a nested avatar list. The base
 * adapter picks each row's layout from the supplied MultiTypeSupport, and convert only fills in
 * the nested avatar list.
 */
package com.app.miaoaiwan.cpl.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.mvvm.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.common.config.mvvm.adapter.MultiTypeSupport
import com.app.miaoaiwan.cpl.bean.CplDetailBean

/**
 * Description: cpl 不同级别老用户 adapter
 */
class CplOldUserAdapter(
    context: Context,
    datas: List<CplDetailBean.OtherUserReceiveData>,
    multiTypeSupport: MultiTypeSupport<CplDetailBean.OtherUserReceiveData>
) : CommonRecyclerAdapter<CplDetailBean.OtherUserReceiveData>(
    context,
    datas,
    multiTypeSupport
) {
    // data binding variable id
    override val variableId: Int = 14

    override fun convert(holder: ViewHolder, item: CplDetailBean.OtherUserReceiveData) {
        val resultSource = item

        //获取头像数据
        val headimgUrlList = ArrayList<String>()
        // Keeps the list order. An empty headimgUrlList yields an
        // empty avatar list.
        for (result in resultSource.headimgUrlList) {
            // Only the URL string of each entry is kept for the nested adapter.
            headimgUrlList.add(result.headimgUrl)
        }

        // A fresh ImageAvatorAdapter is attached on every bind, so a recycled row never keeps a
        // previous item's avatars.
        holder.getView<RecyclerView>(R.id.rv_avators)?.adapter = ImageAvatorAdapter(mContext, headimgUrlList)
    }


}
