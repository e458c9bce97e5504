/*
 * Shows each SignKeepTaskBean row with a TaskOperateView2 button and moves the task through start,
 * download, install, open and commit steps, reporting steps to the server through presenters held
 * by SignKeepTaskView. convert sets the button's first state and attaches a listener. The
 * listener's callbacks call changeStatus, which may send a request and runs the given block only
 * after a successful response or when the step was already reported. Progress lives on the bean
 * itself: START stores recordId and sets subStatus to 1, OPEN sets it to 4, and later OPEN and
 * COMMIT requests send that recordId. isDowonloading and location are shared by every row of the
 * adapter.
 */
package com.app.miaoaiwan.common.widget.sign.adpter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.SystemAppUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonTitleWebviewActivity
import com.app.miaoaiwan.common.activity.CpaWebviewActivity
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.widget.TaskOperateView2
import com.app.miaoaiwan.common.widget.sign.SignKeepTaskView
import com.app.miaoaiwan.common.widget.sign.bean.SignKeepTaskBean
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.util.isApkInstalled
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.openMiniProgram
import com.app.miaoaiwan.util.showToast
import com.king.app.updater.util.AppUtils

import java.io.File

/**
 * 继续做任务adapter
 *
 */
class SignKeepTaskAdapter(context: Context, mDatas: MutableList<SignKeepTaskBean>,val signKeepTaskView: SignKeepTaskView) :
    CommonRecyclerAdapter<SignKeepTaskBean>(context, mDatas, R.layout.item_sign_last) {
    /**
     * Set to true when a download is started and back to false on download completion, page
     * refresh, or when a mini program or official account task starts.
     */
    var isDowonloading = false
    /**
     * Picks the acPage sent with the START report ("location_sign" gives "1", "location_red" gives
     * "2", anything else gives ""), and is passed on to the web CPA page.
     */
    var location:String=""
    override fun convert(holder: ViewHolder, item: SignKeepTaskBean) {
        GlideUtil.loadRec(mContext,item.appIcon,holder.itemView.findViewById<ImageView>(R.id.iv_icon),8f)
        holder.itemView.findViewById<TextView>(R.id.tv_task_name).text=item.taskTitle
        val taskOperateView=holder.itemView.findViewById<TaskOperateView2>(R.id.taskOperateView2)
        // Status "2" returns at once, so a finished row shows END and this bind sets up no task
        // info or listener for it.
        if (item.status=="2"){
            //任务已完成
            taskOperateView.changeState(TaskOperateView2.State.END)
            return
        }
        // The listener is attached before any state change, so it is in place if startDownloadTask
        // reports back.
        initTaskDownloadConfig(taskOperateView,item,holder.adapterPosition)
        // A row flagged as downloading restarts its download whenever it is bound again, for
        // example after scrolling.
        if (item.downloadFlag){
            taskOperateView.startDownloadTask(item.downloadUrl)
            taskOperateView.changeState(TaskOperateView2.State.DOWNLOADING)
        }else{
            taskOperateView.changeState(TaskOperateView2.State.IDEL)
        }
        // Checked last so an installed package overrides the earlier state; with downloadFlag true
        // and the package installed, the download is still started but the row ends on COMMIT.
        if ((PackageUtil.isApkInstalled(mContext,item.packageName))){
            taskOperateView.changeState(TaskOperateView2.State.COMMIT)
        }
        
    }
    /**
     * Steps passed to changeStatus; only START, OPEN and COMMIT send requests, while DOWNLOAD and
     * INSTALL just run the block.
     */
    enum class TaskStatus {
        START,//开始任务上个阶段完成后
        DOWNLOAD,//开始下载后
        INSTALL,//安装成功后
        OPEN,//打开应用后
        COMMIT//提交任务
    }

    /**
     * adapterPosition is captured at bind time and handed to the web CPA page, so it reflects the
     * row's position when it was last bound.
     */
    private fun initTaskDownloadConfig(taskOperateView: TaskOperateView2, item: SignKeepTaskBean, adapterPosition: Int) {
        taskOperateView.setTaskInfo(TaskOperateView2.TaskInfo("",item.downloadUrl,item.packageName,item.taskType,item.needDuration,item.downloadType,"",item.itemType))
        taskOperateView.setOperateListener(object :TaskOperateView2.OperateListener{
            override fun downloadComplete(targetFilePath: String) {
                isDowonloading=false
                // The authority string is the app package plus ".fileProvider" and must match a
                // FileProvider declared for the app, or the install intent cannot get a URI for
                // the file.
                AppUtils.installApk(mContext, File(targetFilePath),"${mContext.packageName}.fileProvider")
            }

            override fun installComplete(packageName: String) {
                // INSTALL runs only the default empty block, so this callback sends nothing.
                changeStatus(item,TaskStatus.INSTALL)
            }

            override fun commitTask() {
                // START comes first so the task has a recordId before the app is launched for
                // committing.
                changeStatus(item,TaskStatus.START){
                    taskOperateView.launchApp()
                }

            }

            override fun openApp() {
                // For types "7" and "8" the target is opened first, then START and OPEN are
                // reported in order, and only after both succeed is message 10000 sent to the
                // view.
                when(item.itemType){
                    "7"->{
                        //打开微信小程序
                        SystemAppUtil.openMiniProgram(mContext,item.appType,item.appletId,item.appletPath)
                        changeStatus(item,TaskStatus.START){
                            changeStatus(item,TaskStatus.OPEN){
                                taskOperateView.senTaskMsg(10000)
                            }
                        }
                        // Returning here keeps these types out of the launch-intent lookup below.
                        return
                    }
                    "8"->{
                        //打开公众号
                        SystemAppUtil.openWxApp(mContext)
                        changeStatus(item,TaskStatus.START){
                            changeStatus(item,TaskStatus.OPEN){
                                taskOperateView.senTaskMsg(10000)
                            }
                        }
                        return
                    }
                }

                val launchIntent =
                    mContext.packageManager.getLaunchIntentForPackage(item.packageName?:"")
                if (launchIntent==null) {
                    //启动失败刷新页面
                    refreshPage()
                    logprocess("cpa流程：应用未安装，刷新页面")
                }else{
                    // The floating view is shown before the app starts, and the reports follow the
                    // launch; if START is refused because another task is in progress, the app is
                    // already open but nothing is reported.
                    signKeepTaskView.openFloatView(item.packageName)
                    mContext.startActivity(launchIntent)
                    changeStatus(item,TaskStatus.START){
                        changeStatus(item,TaskStatus.OPEN){
                            taskOperateView.senTaskMsg(10000)
                        }
                    }
                }
            }

            override fun refreshPage() {
                isDowonloading=false
                signKeepTaskView.refreshPage()
            }

            override fun unInstallComplete(packageName: String) {
                signKeepTaskView.refreshPage()
            }

            override fun startDownload() {
                isDowonloading=true
                // Every branch below runs only once START succeeds or was already reported; if it
                // is refused, isDowonloading stays true.
                changeStatus(item,TaskStatus.START){
                    when(item.itemType){
                        "1","9","10","12","14"->{
                            if (item.downloadType=="1"){
                                changeStatus(item,TaskStatus.DOWNLOAD){
                                    taskOperateView.startDownloadTask(item.downloadUrl)
                                    taskOperateView.changeState(TaskOperateView2.State.DOWNLOADING)

                                }
                            }else if (item.downloadType=="2"){
                                //跳转web cpa页面
                                CpaWebviewActivity.start(mContext, item.downloadUrl,location,adapterPosition,item.taskTitle)
                            }
                        }
                        "2"->{
                            // Type "2" skips downloading: OPEN is reported, then the button moves
                            // to COMMIT and a web page opens.
                            changeStatus(item,TaskStatus.OPEN) {
                                taskOperateView.changeState(TaskOperateView2.State.COMMIT)
                                CommonTitleWebviewActivity.start(mContext, item.downloadUrl)
                            }
                        }
                        "7"->{
                            this@SignKeepTaskAdapter.isDowonloading=false
                            //打开微信小程序
                            changeStatus(item,TaskStatus.OPEN){
                                SystemAppUtil.openMiniProgram(mContext,item.appType,item.appletId,item.appletPath)
                                taskOperateView.changeState(TaskOperateView2.State.COMMIT)
                                taskOperateView.senTaskMsg(10000)

                            }
                        }
                        "8"->{
                            this@SignKeepTaskAdapter.isDowonloading=false
                            //打开公众号
                            changeStatus(item,TaskStatus.OPEN){
                                taskOperateView.changeState(TaskOperateView2.State.COMMIT)
                                SystemAppUtil.openWxApp(mContext)
                                taskOperateView.senTaskMsg(10000)
                            }
                        }
                    }
                }
            }

            override fun executeTaskMsg() {
                // The commit step is reached only through this callback from the view.
                changeStatus(item,TaskStatus.COMMIT)
            }

        })
    }
    /**
     * 改变任务的的状态subStatus
     */
    private fun changeStatus(task: SignKeepTaskBean, taskStatus: TaskStatus, block: () -> Unit={}) {
        // Requests report progress per step; when a request fails the block is dropped, so the
        // calling flow stops there.
        when(taskStatus){
            TaskStatus.START->{
                // subStatus 0 means the start has not been reported for this bean.
                if (task.subStatus==0){
                    //未上报，上报下
                    val tasks=mDatas.filter { task1 ->
                        task1.status=="1"//进行中的任务
                    }
                    // Only the first task with status "1" is checked. With row A in progress and
                    // row B started, a toast names A and B stops here; starting A itself passes.
                    if (tasks.isNotEmpty()&&(tasks[0].taskId!=task.taskId)){//已有其他进行中的任务，不进行上报动作
                        showToast("您有正在进行的【${tasks[0].taskTitle}】，请先完成后再来")
                        return
                    }

                    val acPage = 
                        if (location=="location_sign"){//签到cpa
                            "1"
                        }else if (location=="location_red"){//首页红包
                            "2"
                        }else{
                            ""
                        }
                    // Loading is shown on start and content restored on both success and failure.
                    signKeepTaskView.mCpaStartPresenter.cpaStart2(task.taskId, acPage,
                        object : BaseObserver<CpaStartBean>() {
                            override fun onStart() {
                                signKeepTaskView.showLoading(true)
                            }

                            override fun success(data: CpaStartBean?, code: Int?, message: String?) {
                                // The log prefix is the source line number of this call, read from
                                // a fresh stack trace.
                                logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：上报任务开始")
                                signKeepTaskView.showContent()
                                // recordId is what the later OPEN and COMMIT requests send;
                                // subStatus 1 makes the next START skip the request and run the
                                // block at once.
                                task.recordId=data?.taskRecordId!!
                                task.subStatus=1
                                block()
                            }

                            override fun fail(e: CustomException, code: Int?, message: String?) {
                                signKeepTaskView.showContent()
                            }

                        })
                }else{
                    block()
                }
            }
            TaskStatus.DOWNLOAD->{
                block()
            }
            TaskStatus.INSTALL->{
                block()
            }
            TaskStatus.OPEN->{
                // 4 marks the open as reported, so the request is sent at most once per bean after
                // success; only the success callback is overridden, and the block runs only from
                // it.
                if ( task.subStatus!=4){

                    signKeepTaskView.mCpaOpenPresenter.cpaOpen2(task.recordId,object :BaseObserver<Any>(){
                        override fun success(data: Any?, code: Int?, message: String?) {
                            logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：上报任务打开")
                            task.subStatus=4
                            block()

                        }


                    })
                }else{
                    block()
                }

            }
            TaskStatus.COMMIT->{
                //掉提交接口
                if (task.subStatus==0){
                    logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：任务尚未报名")
                    changeStatus(task,TaskStatus.START){
                        signKeepTaskView.mCpaTryCommitPresenter.cpaTryCommit2(task.recordId, emptyList<Any>(),object :BaseObserver<Any>(){

                            override fun success(data: Any?, code: Int?, message: String?) {
                                logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：任务提交成功")
                                // Refreshing reloads the list so the row can show its new status.
                                signKeepTaskView.refreshPage()
                            }
                        })
                    }

                }else{
                    // Already started: commit straight away with the stored recordId and refresh
                    // on success.
                    signKeepTaskView.mCpaTryCommitPresenter.cpaTryCommit2(task.recordId, emptyList<Any>(),object :BaseObserver<Any>(){

                        override fun success(data: Any?, code: Int?, message: String?) {
                            logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：任务提交成功")
                            signKeepTaskView.refreshPage()
                        }
                    })
                }
            }

        }
    }
}
