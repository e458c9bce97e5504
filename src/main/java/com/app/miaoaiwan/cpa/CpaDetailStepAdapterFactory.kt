/*
 * Builds the step list adapter over the activity's mCpaStepDatas. It picks a row layout for each
 * step from stepType, stepOptType, extendData and, for link steps, the screen's current itemType.
 */
package com.app.miaoaiwan.cpa

import android.text.TextUtils

import cn.obsarix.common_ui.adapter.MultiTypeSupport

import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.adapter.CpaStepAdapter
import com.app.miaoaiwan.cpa.bean.CpaDetailBean

class CpaDetailStepAdapterFactory(private val activity: CpaDetailActivity) : () -> CpaStepAdapter {
    override fun invoke(): CpaStepAdapter {
        return CpaStepAdapter(
            activity.mContext, activity.mCpaStepDatas, object : MultiTypeSupport<CpaDetailBean.Step> {
                override fun getLayoutId(item: CpaDetailBean.Step, position: Int): Int {
                    // stepType "1" is an upload step. stepOptType "2" uses a no-picture layout,
                    // the two-part one when extendData is non-empty, and any other option uses the
                    // picture layout.
                    when (item.stepType) {
                        "1" -> {
                            return if (item.stepOptType == "2") {
                                if (item.extendData.isNotEmpty()) R.layout.cpa_task_upload_no_pic_two
                                else R.layout.cpa_task_upload_no_pic
                            } else {
                                R.layout.cpa_task_upload_pic
                            }
                        }
                        "2" -> {
                            // Link steps get the icon layout only for itemTypes "9", "10" or "13",
                            // and only when title and icon are both non-empty. A null mData counts
                            // as some other itemType, because null differs from each string, so it
                            // gets the plain link layout.
                            if (activity.mData?.task?.itemType != "9" && activity.mData?.task?.itemType != "10" && activity.mData?.task?.itemType != "13") return R.layout.cpa_task_pic_link
                            if (!TextUtils.isEmpty(item.title) && !TextUtils.isEmpty(item.icon)) return R.layout.cpa_task_pic_link_icon
                            return R.layout.cpa_task_pic_link

                        }
                        "3" -> {
                            return R.layout.cpa_task_code_pic
                        }
                        "4", "5" -> {
                            return if (item.extendData.isNotEmpty()) R.layout.cpa_task_pic_content
                            else R.layout.cpa_task_content
                        }
                        else -> return 0
                    }
                }
            }
        )
    }
}
