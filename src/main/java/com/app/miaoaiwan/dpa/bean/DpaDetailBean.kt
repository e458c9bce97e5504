/*
 * Models the detail payload of a DPA task page as a tree of data classes rooted at DpaDetailBean,
 * with nested types for app info, steps, step progress, the task record, quiz questions and
 * activity rewards. Every property has a default, so each class can be built with no arguments and
 * any omitted field gets an empty string, empty list, zero or a default nested instance. Most
 * fields are val, and the var fields hold values that change after construction, such as user
 * input, countdowns and submit state. Flags are kept as strings such as "0" and "1" rather than
 * booleans, so callers compare text.
 */
package com.app.miaoaiwan.dpa.bean

import com.app.miaoaiwan.common.bean.IsAdvertBean
import java.io.Serializable

/**
 * When built through the constructor, nested objects default to fresh empty instances. Note that
 * isCanReceive uses "0" for claimable and "1" for not, the opposite sense of isFirstDoQATask,
 * where "1" means yes.
 */
data class DpaDetailBean(
    val appInfo: AppInfo = AppInfo(),
    val openRemark: String = "",        //打开应用后弹框文案描述
    val stepShow: List<StepShow> = listOf(),
    val steps: List<Step> = listOf(),
    val des: Des = Des(),
    val buttonName: String = "",
    val isFirstDoQATask: String = "",     //当天是否首次答题任务, 0否1是
    val QAList: List<QAListBean> = listOf(),    //答题列表
    val jumpType: String = "",              //是否需要进行跳转
    val isShowStep: String = "",              //是否显示步骤
    val pageTitle: String = "",         //页面标题
    val doCpaCount: Int = 0,          //剩余做的数量
    val playTimeText: String = "",
    val isCanReceive: String = "",     //是否可领取（0可领取、1不可领取）
    val task: Task = Task(),          //广告数据
    val isAdvert: IsAdvertBean = IsAdvertBean(),
    val activityData: ActivityDataBean = ActivityDataBean()
) {
    /**
     * A heading plus an ordered list of bars, each carrying an integer status and a title.
     */
    data class Des(
        val title: String = "",
        val bar: List<Bar> = listOf()
    ) {
        data class Bar(
            val status: Int = 0,
            val title: String = ""
        )
    }

    /**
     * Imgs holds all screenshots in one comma-joined string, so splitting "a.png,b.png" on commas
     * gives two images, while splitting an empty string gives one empty entry, not zero. appName
     * and packageName are var, so they can be overwritten locally.
     */
    data class AppInfo(
        val Imgs: String = "",                       //介绍页app截图（,分割）
        val appDes: String = "",                   //日限抢额
        val summary: String = "",                  //日限抢额数量
        val appIcon: String = "",                  //app图标
        var appName: String = "",                  //app名称
        val appType: String = "",                  //app类型(APP、小程序)
        val category: String = "",                 //app分类名
        val appletId: String = "",                 //小程序ID
        val appletPath: String = "",               //小程序路径
        val appId: String = "",                    //应用id
        val categoryId: String = "",               //应用分类id
        val introduce: String = "",                //介绍
        val otherPackage: String = "",             //卓目web版本
        var packageName: String = "",              //应用包名
        val packageSize: String = "",              //应用包大小
        val platform: String = ""                  //平台安卓或ios
    )

    /**
     * Step is the only class here that implements Serializable, and all its fields are strings
     * plus one Boolean. userUpData, extendData and showExtend are mutable constructor properties,
     * so changing them also changes equals and hashCode. A Step changed while used as a hash key
     * is then no longer found.
     */
    data class Step(
        val dataType: String = "",      //数据类型（app应用包名、cpa领取按钮、qint_question问题列表、不传）
        var showExtend: Boolean = false,
        val stepData: String = "",      //步骤数据，渲染到页面上的数据
        val stepDesc: String = "",      //步骤描述
        val stepId: String = "",        //步骤id
        val stepNum: String = "",      //步骤序号
        val stepOptType: String = "",   //步骤操作类型（fill_in填写、select选择、click点击、upload上传）
        var userUpData: String = "",     //用户提交内容
        var extendData: String = "",      //用户替换stepData（微信二维码）
        var openType: String = "",
        var openSource: String = "",
        var title: String = "",
        var subtitle: String = "",
        var icon: String = "",
        val stepType: String = "",         //步骤类型(开始任务、打开应用、上传截图)
    ) : Serializable

    /**
     * Pairs a title with a string status for one entry of the step progress display.
     */
    data class StepShow(
        val title: String = "",
        val status: String = ""
    )

    /**
     * The codes for subStatus run from 0 to 8 as listed in its comment. countdown, subStatus,
     * startNum and recordId are var, so progress can be updated on the same instance.
     */
    data class Task(
        val allRecord: List<AllRecord> = listOf(),
        val appId: String = "",
        val provideId: String = "",
        val coupon: String = "",
        val installRemark: String = "",
        val isFirst: String = "",  // 是否首次:0否1是
        val couponRemark: String = "",
        val appMarketType: String = "",
        var resultFilePath: String = "",
        val itemId: String = "",       //计价方式ID
        var isAutoDown: String = "",
        var downloadUrl: String = "",   //下载地址
        var downloadType: String = "",    //自动下载类型   A预下载 B自动下载
        val limitTime: Long = 0,    //打卡时间
        var countdown: Long = 0L,         //打卡倒计时
        val itemType: String = "",     //计价方式
        val isForce: String = "",     //是否需要强制登录操作   0，1
        val needDuration: Long = 0,      //时长时间
        val openTime: Long = 0,
        var onday: String = "",
        var recordId: String = "",
        val status: String = "",        //任务状态
        val statusName: String = "",    //状态名称
        var subStatus: Int = 0,       //提交审核状态    0重新上传截图  1等待审核  2已通过  3记时  4选择  5跳过  6输入 *7配置安装路径  8扫码
        val subStatusName: String = "", //状态名称
        val taskId: String = "",       //任务ID
        val taskNum: String = "",      //任务数量
        var startNum: Int = 0,
        val taskPrice: String = "",    //任务金额
        val remark: String = "",       //任务描述
        val taskTitle: String = "",    //任务标题
        var taskType: String = "",       //任务类型标识
        val totalMoney: String = "",   //总金额
        val appMarket: AppMarketBean = AppMarketBean(),
        val weight: String = ""         //权重
    ) {
        // appUrlType codes such as "001" and "1000" are strings, so leading zeros matter: "1" does
        // not equal "001".
        data class AppMarketBean(
            val appMarketName: String = "",
            val appMarketType: String = "",  //市场类型(ANDROID:安卓平台 IOS:苹果平台 MICRO APPLET:微信小程序，题目填写appId)
            val appPackageName: String = "",
            val appUrl: String = "",
            val appUrlType: String = "", //市场地址类型 000:人工微信下载 001:app安装类型  1000：关键词搜索
        )

        // One row of the task's history, with isNow and status kept as integers.
        data class AllRecord(
            val dateTime: String = "",
            val statusName: String = "",
            val isNow: Int = 0,
            val status: Int = 0,
            val taskPrice: String = ""
        )
    }

    data class QAListBean(
        val id: String = "",
        val appId: String = "",
        val question: String = "",
        val image: String = "",
        val status: String = "",
        val weight: String = "",
        val createTime: String = "",
        val updateTime: String = "",
        val questionOption: List<QuestionOptionBean> = listOf()
    ) {
        /**
         * answerStatus starts at 1, waiting to answer, and moves through the states listed in its
         * comment. isFirstStart is assigned locally rather than read from the response.
         */
        data class QuestionOptionBean(
            var answerStatus: Int = 1,      /** answerStatus： 1等待答题 2正确状态 3答题自动判断状态 4答题人工审核中 5答题被判断错误状态 6答题人工审核状态：审核成功 7答题人工审核状态：审核失败 8已经从错误状态点击查看详情 **/
            //本地属性
            var isFirstStart: Boolean = false,   //本地赋值（首次加载页面）

            val id: String = "",
            val questionId: String = "",
            val optionTitile: String = "",
            val isTrue: String = "",
            val status: String = "",
            val createTime: String = "",
            val updateTime: String = "",
        )
    }

    /**
     * The defaults of activityType 1 (normal activity) and rewardWay 0 (show only the current
     * reward) mean a missing block is treated as a plain activity.
     */
    data class ActivityDataBean(
        val title: String = "",
        val subtitle: String = "",
        val icon: String = "",
        val rewardMoney: String = "",
        val activityType: Int = 1,    //活动判定  （1普通活动  2奖励升级活动）
        val rewardWay: Int = 0,       //奖励方式  （0只展示当前可获得奖励 1可显示全部奖励金额）
        val jumpType: String = ""
    )
}
