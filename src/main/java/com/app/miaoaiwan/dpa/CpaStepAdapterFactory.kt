/*
 * Builds the step-list adapter for the detail screen over the activity's mCpaStepDatas. It
 * supplies a MultiTypeSupport callback that picks a layout resource for each step. The choice is
 * driven by stepType, and for some types also by stepOptType, extendData, title and icon, or the
 * task's itemType.
 */
package com.app.miaoaiwan.dpa

import android.text.TextUtils
import cn.obsarix.common_ui.adapter.MultiTypeSupport
import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.dpa.adapter.DpaStepAdapter

internal class CpaStepAdapterFactory(
    private val activity: DpaDetailActivity
) : () -> DpaStepAdapter {
    override fun invoke(): DpaStepAdapter {
        return DpaStepAdapter(activity.mContext, activity.mCpaStepDatas, object : MultiTypeSupport<CpaDetailBean.Step> {
            override fun getLayoutId(item: CpaDetailBean.Step, position: Int): Int {
                // A stepType outside "1" to "5" returns 0 instead of a layout id.
                return when (item.stepType) {
                    "1" -> {
                        // For stepType 1 with stepOptType "2", the layout depends on whether
                        // extendData is empty. Any other opt type uses the picture-upload layout.
                        if (item.stepOptType == "2") {
                            if (item.extendData.isNotEmpty()) {
                                R.layout.cpa_task_upload_no_pic_two
                            } else {
                                R.layout.cpa_task_upload_no_pic
                            }
                        } else { // 只上传图片
                            R.layout.cpa_task_upload_pic
                        }
                    }

                    "2" -> { // 图文
                        // The icon layout is used only for itemType 9, 10 or 13, and only when
                        // both title and icon are non-empty. A null mData or task counts as no
                        // match.
                        if (activity.mData?.task?.itemType == "9" || activity.mData?.task?.itemType == "10" || activity.mData?.task?.itemType == "13") { // 应用市场类任务可显示ICON
                            if (TextUtils.isEmpty(item.title) || TextUtils.isEmpty(item.icon)) {
                                R.layout.cpa_task_pic_link
                            } else {
                                R.layout.cpa_task_pic_link_icon
                            }
                        } else {
                            R.layout.cpa_task_pic_link
                        }
                    }

                    "3" -> { // 复制
                        R.layout.cpa_task_code_pic
                    }

                    "4", "5" -> { // 文字
                        // stepTypes 4 and 5 share one rule: a non-empty extendData selects the
                        // picture-with-content layout.
                        if (item.extendData.isNotEmpty()) {
                            R.layout.cpa_task_pic_content
                        } else {
                            R.layout.cpa_task_content
                        }
                    }

                    else -> 0
                }
            }
        })
    }
}
