/*
 * Starts a task according to its itemType. Mini-program, WeChat and web tasks switch the screen to
 * OPEN, set the operate view to COMMIT and then launch their target. Download types either start
 * an in-app download or open a web page. Any itemType not listed falls through with no action.
 */
package com.app.miaoaiwan.cpa

import cn.obsarix.common_config.util.SystemAppUtil
import com.app.miaoaiwan.common.activity.CommonTitleWebviewActivity
import com.app.miaoaiwan.common.activity.CpaWebviewActivity
import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.openMiniProgram

class TaskStartDownloadAction(private val listener:CpaDetailActivity.TaskOperateViewListener, private val task: CpaDetailBean.Task,
                              private val appInfo:CpaDetailBean.AppInfo):(() -> Unit){
    override fun invoke() {
        when(task.itemType){
            "7"->{//小程序
                listener.activity.changeStatus(CpaDetailActivity.TaskStatus.OPEN) {
                    listener.activity.updateTaskViewState(TaskOperateView.State.COMMIT)
                    SystemAppUtil.openMiniProgram(listener.activity.mContext, appInfo.appType, appInfo.appletId, appInfo.appletPath)
                }
            }
            "8"-> {//微信指定功能
                listener.activity.changeStatus(CpaDetailActivity.TaskStatus.OPEN) {
                    listener.activity.updateTaskViewState(TaskOperateView.State.COMMIT)
                    SystemAppUtil.openWxApp(listener.activity.mContext)
                }
            }
            "2"->{
                listener.activity.changeStatus(CpaDetailActivity.TaskStatus.OPEN) {
                    listener.activity.updateTaskViewState(TaskOperateView.State.COMMIT)
                    CommonTitleWebviewActivity.start(listener.activity.mContext, task.downloadUrl)
                }
            }
            "1","12","14"->{//下载任务
                // downloadType 1 enters the DOWNLOAD state and then downloads inside the app; 2
                // hands the URL to the CPA web view without a state change; any other value does
                // nothing.
                if(task.downloadType=="1"){
                    listener.activity.changeStatus(CpaDetailActivity.TaskStatus.DOWNLOAD) {
                        listener.activity.startTaskDownload(task.downloadUrl)
                    }
                }else if(task.downloadType=="2"){
                    CpaWebviewActivity.start(listener.activity.mContext, task.downloadUrl,"location_cpa")
                }
            }
        }
    }

}
