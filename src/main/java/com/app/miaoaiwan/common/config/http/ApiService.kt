/*
 * Declares the client-side HTTP contract for the app's backend as a Retrofit interface, so calls
 * are made through an implementation that Retrofit generates rather than through hand-written
 * networking code. Nearly every endpoint is a POST that takes one ready-made okhttp3 RequestBody
 * and decodes the reply into the shared BaseBean envelope with an endpoint-specific payload type.
 * Two call styles sit side by side: methods returning an RxJava Observable do nothing until
 * subscribed, while suspend methods run the request inside a coroutine and return the decoded
 * envelope directly. Some paths are declared more than once, once per style or with different
 * payload types, so picking a method also picks the reply model.
 */
package com.app.miaoaiwan.common.config.http

import com.app.miaoaiwan.bean.VerifyCardBean
import com.app.miaoaiwan.common.bean.AdInfo
import com.app.miaoaiwan.common.bean.AdvertInfo
import com.app.miaoaiwan.common.bean.FillCodeBean
import com.app.miaoaiwan.common.bean.LoginBean
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.bean.ServerBean
import com.app.miaoaiwan.common.bean.StopServerBean
import com.app.miaoaiwan.common.bean.UploadResponseBean
import com.app.miaoaiwan.common.bean.VersionBean
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.bean.CpaDistributeBean
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean
import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.cpl.bean.CplDetailBean
import com.app.miaoaiwan.cpl.bean.CplReceiveBean
import com.app.miaoaiwan.cpl.bean.CplRewardBean
import com.app.miaoaiwan.cpl.bean.CplStartBean
import com.app.miaoaiwan.game.bean.GameHallBean
import com.app.miaoaiwan.game.bean.GameHallDetailBean
import com.app.miaoaiwan.game.bean.GameHallRewardDetailBean
import com.app.miaoaiwan.game.bean.H5GameStartBean
import com.app.miaoaiwan.home.bean.HotPatchBean
import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.home.bean.MyHistoryTask
import com.app.miaoaiwan.home.bean.RecommendGameBean
import com.app.miaoaiwan.home.bean.TaskHomeBean
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.home.bean.WebCplTask
import com.app.miaoaiwan.my.bean.AccountSecurityBean
import com.app.miaoaiwan.my.bean.ActivityChallengeBean
import com.app.miaoaiwan.my.bean.ApplyDarenBean
import com.app.miaoaiwan.my.bean.CarveUpBean
import com.app.miaoaiwan.my.bean.CouponListBean
import com.app.miaoaiwan.my.bean.InviteHomeBean
import com.app.miaoaiwan.my.bean.InviteRewardBean
import com.app.miaoaiwan.my.bean.LotteryHomeBean
import com.app.miaoaiwan.my.bean.LotteryList
import com.app.miaoaiwan.my.bean.LotteryRewardReceiveBean
import com.app.miaoaiwan.my.bean.RankEntranceBean
import com.app.miaoaiwan.my.bean.UseTicketBean
import com.app.miaoaiwan.my.bean.UserHomeBean
import com.app.miaoaiwan.my.bean.UserInfoBean
import com.app.miaoaiwan.my.bean.VipHomeBean
import com.app.miaoaiwan.my.bean.VipReceiveBean
import com.app.miaoaiwan.my.bean.WalletListDetailBean
import com.app.miaoaiwan.my.bean.WithdrawBean
import com.app.miaoaiwan.my.bean.WithdrawInfoBean
import com.app.miaoaiwan.sign.bean.CheckSignStatus
import com.app.miaoaiwan.sign.bean.CheckSignStatusNew
import com.app.miaoaiwan.sign.bean.InteractMainBean
import com.app.miaoaiwan.sign.bean.ReadPacketData
import com.app.miaoaiwan.sign.bean.RedPackBean
import com.app.miaoaiwan.sign.bean.RedPackReceiveBean
import com.app.miaoaiwan.sign.bean.SignHomeBean
import com.app.miaoaiwan.sign.bean.SignMainBean
import com.app.miaoaiwan.sign.bean.SignNewRewardBean
import com.app.miaoaiwan.sign.bean.SignPopInfo
import com.app.miaoaiwan.sign.bean.SignRewardBean
import com.app.miaoaiwan.sign.bean.StartTomorrowBean
import com.app.miaoaiwan.sign.bean.ThirdGameReceiveBean
import com.app.miaoaiwan.third_game.bean.AppCheckBean
import com.app.miaoaiwan.third_game.bean.CplHallBean
import com.app.miaoaiwan.third_game.bean.CplLabelBean
import com.app.miaoaiwan.third_game.bean.DpaQuickTaskBean
import com.app.miaoaiwan.third_game.bean.EarnHomeBean
import com.app.miaoaiwan.third_game.bean.EasyQuickTaskBean
import com.app.miaoaiwan.third_game.bean.GameDetailBean
import com.app.miaoaiwan.third_game.fragment.going.NowGoingBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    //登录类接口

    //手机号登录
    @POST("v1/user/login/new-login")
    fun login(@Body requestBody: RequestBody): Observable<BaseBean<LoginBean>>

    //微信登录
    @POST("v1/user/login/wechat")
    fun wxMsgAuth(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //首页数据
    @POST("v1/index/index/main")
    fun mainPage(@Body requestBody: RequestBody): Observable<BaseBean<MainPageBean>>

    //获取弹窗
    @POST("v1/index/index/popup")
    fun taskPopup(@Body requestBody: RequestBody): Observable<BaseBean<TaskPopupBean>>

    //关闭弹窗
    @POST("v1/index/index/pop-close")
    fun closePop(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //进行中的任务
    @POST("v1/task/index/ongoing")
    fun ongoingList(@Body requestBody: RequestBody): Observable<BaseBean<NowGoingBean>>

    //任务列表 cpl任务
    @POST("v1/task/cpl/list")
    fun gameList(@Body requestBody: RequestBody): Observable<BaseBean<List<GameDetailBean>>>

    //广告获取
    @POST("v1/task/video/one")
    fun getAd(@Body requestBody: RequestBody): Observable<BaseBean<AdInfo>>

    //广告获取 全屏
    @POST("common/advert/distribute")
    fun getAdFull(@Body requestBody: RequestBody): Observable<BaseBean<AdvertInfo>>

    //广告获取 新接口
    @POST("v1/advert/union-ad/one")
    fun getAdNew(@Body requestBody: RequestBody): Observable<BaseBean<AdvertInfo>>

    //未登录广告
    @GET("api/v1/advert/dispense")
    fun getAdWithoutLogin(@Query("type") type: String,
                          @Query("location") location: String): Observable<BaseBean<AdInfo>>

    //广告回传
    @POST("v1/advert/union-ad/record")
    fun recordAd(@Body requestBody: RequestBody): Observable<BaseBean<RecordSucBean>>

    //广告回传 全屏
    @POST("common/advert/record")
    fun recordAdWithFull(@Body requestBody: RequestBody): Observable<BaseBean<RecordSucBean>>

    //获取上传token cpa cpl
    @POST("v1/task/index/tencent-token")
    fun getUploadToken(@Body requestBody: RequestBody): Observable<BaseBean<UploadResponseBean>>

    //获取七牛token
    @POST("common/qiniu/uptoken")
    fun getQnUploadToken(@Body requestBody: RequestBody): Observable<BaseBean<UploadResponseBean>>

    //应用检查
    @POST("v1/task/index/check-force")
    fun applicationCheck(@Body requestBody: RequestBody): Observable<BaseBean<AppCheckBean>>

    //未登录广告回传
    @POST("api/v1/advert/notes")
    fun recordAdWithoutLogin(@Body requestBody: RequestBody): Observable<BaseBean<RecordSucBean>>

    //公告
    @POST("common/notice/index")
    fun stopServer(@Body requestBody: RequestBody): Observable<BaseBean<StopServerBean>>

    //公告
    @POST("common/notice/index")
    suspend fun stopServer2(@Body requestBody: RequestBody): BaseBean<StopServerBean>

    //获取优服号
    @POST("v1/user/login/service")
    fun serverAccount(@Body requestBody: RequestBody): Observable<BaseBean<ServerBean>>

    //获取验证码
    @POST("v1/user/user/code")
    fun getPhoneCode(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    /**
     * Coroutine counterpart of getPhoneCode on the same path. It suspends until the reply has been
     * parsed into a BaseBean, and it throws instead of emitting an error, so callers need a
     * try/catch or a coroutine exception handler. The same suspend-twin pattern appears for the
     * other phone-binding and verification calls below, each marked by a trailing 1. Switching one
     * flow between the Observable method and its twin changes only how results and failures reach
     * the caller. The request that goes out and the reply model both stay the same.
     */
    @POST("v1/user/user/code")
    suspend fun getPhoneCode1(@Body requestBody: RequestBody): BaseBean<Any>

    //绑定手机号/换绑第二步
    @POST("v1/user/user/bind")
    fun bindPhoneByCode(@Body requestBody: RequestBody): Observable<BaseBean<Any>>


    //绑定手机号/换绑第二步
    @POST("v1/user/user/bind")
    suspend fun bindPhoneByCode1(@Body requestBody: RequestBody): BaseBean<Any>

    //绑定手机号/换绑第三步
    @POST("v1/user/user/mobile")
    fun bindPhone(@Body requestBody: RequestBody): Observable<BaseBean<Any>>


    //绑定手机号/换绑第三步
    @POST("v1/user/user/mobile")
    suspend fun bindPhone1(@Body requestBody: RequestBody): BaseBean<Any>


    //验证手机号 换绑第一步
    @POST("v1/user/user/mobile-verify")
    fun verifyPhoneByCode(@Body requestBody: RequestBody): Observable<BaseBean<Any>>


    //验证手机号 换绑第一步 //旧手机号
    @POST("v1/user/user/mobile-verify")
    suspend fun verifyPhoneByCode1(@Body requestBody: RequestBody): BaseBean<Any>


    //账号-注销
    @POST("v1/user/user/logoff")
    fun logOff(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //账号-退出登陆
    @POST("v1/user/user/logout")
    fun logout(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //用户信息编辑
    @POST("v1/user/user/edit")
    fun userEdit(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //个人中心
    @POST("v1/user/user/main")
    fun userHome(@Body requestBody: RequestBody): Observable<BaseBean<UserHomeBean>>

    //个人信息
    @POST("v1/user/user/personal-info")
    fun userInfo(@Body requestBody: RequestBody): Observable<BaseBean<UserInfoBean>>

    //钱包明细
    @POST("v1/user/wallet/wallet-list")
    fun walletDetail(@Body requestBody: RequestBody): Observable<BaseBean<WalletListDetailBean>>


    //提现记录
    @POST("v1/user/wallet/encash-list")
    fun withdrawList(@Body requestBody: RequestBody): Observable<BaseBean<WalletListDetailBean>>


    //账号与安全
    @POST("v1/user/user/account-security")
    fun accountSecurity(@Body requestBody: RequestBody): Observable<BaseBean<AccountSecurityBean>>

    //红包签到
    @POST("v1/sign/redpacket/index")
    fun redPacket(@Body requestBody: RequestBody): Observable<BaseBean<RedPackBean>>

    //红包签到 领取
    @POST("v1/sign/redpacket/reward")
    fun redPacketReward(@Body requestBody: RequestBody): Observable<BaseBean<RedPackReceiveBean>>

    //app热启动
    @POST("v1/index/index/hot-start")
    fun hotPatch(@Body requestBody: RequestBody): Observable<BaseBean<HotPatchBean>>

    //首页任务列表
    @POST("v1/main/index/hall")
    fun taskHome(@Body requestBody: RequestBody): Observable<BaseBean<TaskHomeBean>>

    //首页另一个接口
    @POST("v1/main/index/rank")
    fun homeOtherData(@Body requestBody: RequestBody): Observable<BaseBean<TaskHomeBean>>


    //第三方游戏领取奖励
    @POST("v1/task/third/receive-one")
    fun thirdGameReceive(@Body requestBody: RequestBody): Observable<BaseBean<ThirdGameReceiveBean>>

    //应用内推荐
    @POST("v1/index/index/recommend")
    fun recommendGame(@Body requestBody: RequestBody): Observable<BaseBean<List<RecommendGameBean>>>

    //是否二压和忽略  -拉取弹窗
    @POST("v1/sign/sign/popup")
    fun signPopInfo(@Body requestBody: RequestBody): Observable<BaseBean<SignPopInfo>>

    //签到任务数据
    @POST("v1/sign/sign/index")
    fun signTask(@Body requestBody: RequestBody): Observable<BaseBean<SignHomeBean>>

    //签到 忽略 签到任务数据
    @POST("v1/sign/sign/recommend")
    fun signTaskOther(@Body requestBody: RequestBody): Observable<BaseBean<SignHomeBean>>


    //签到 领取奖励
    @POST("v1/sign/sign/receive")
    fun signReward(@Body requestBody: RequestBody): Observable<BaseBean<SignRewardBean>>


    //上次任务列表
    @POST("v1/index/index/task-records")
    fun historyTask(@Body requestBody: RequestBody): Observable<BaseBean<MyHistoryTask>>

    //绑定邀请码
    @POST("v1/invite/index/bind")
    fun fillCode(@Body requestBody: RequestBody): Observable<BaseBean<FillCodeBean>>


    //邀请奖励领取
    @POST("v1/invite/index/receive-reg-reward")
    fun rewardInvite(@Body requestBody: RequestBody): Observable<BaseBean<InviteRewardBean>>

    //邀请用户首页
    @POST("v1/invite/index/main")
    fun inviteHome(@Body requestBody: RequestBody): Observable<BaseBean<InviteHomeBean>>

    //瓜分活动弹窗
    @POST("v1/activity/carve-up/popup")
    fun carveUpPop(@Body requestBody: RequestBody): Observable<BaseBean<ReadPacketData>>

    //H5游戏关闭上报
    @POST("v1/index/index/close-web-cpl")
    fun gameCloseReport(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //版本检查
    @POST("common/version/index")
    fun checkVersion(@Body requestBody: RequestBody): Observable<BaseBean<VersionBean>>

    //版本检查
    @POST("common/version/index")
    suspend fun checkVersion2(@Body requestBody: RequestBody): BaseBean<VersionBean>

    //H5游戏打开上报
    @POST("v1/index/index/open-web-cpl")
    fun gameStartReport(@Body requestBody: RequestBody): Observable<BaseBean<H5GameStartBean>>

    //每日签到
    @POST("v1/sign/daily-sign-in/main")
    fun signMain(@Body requestBody: RequestBody): Observable<BaseBean<SignMainBean>>


    //每日签到 检查
    @POST("v1/sign/daily-sign-in/check-force")
    fun checkSign(@Body requestBody: RequestBody): Observable<BaseBean<CheckSignStatus>>

    //签到检查
    @POST("v1/task/index/check-force")
    fun checkSignNew(@Body requestBody: RequestBody): Observable<BaseBean<CheckSignStatusNew>>

    //每日签到 检查
    @POST("v1/sign/daily-sign-in/check-expand")
    fun signCheck(@Body requestBody: RequestBody): Observable<BaseBean<RecordSucBean>>

    //每日签到 弹窗
    @POST("v1/sign/daily-sign-in/popup")
    fun signInfo(@Body requestBody: RequestBody): Observable<BaseBean<TaskPopupBean>>


    //每日签到 领取
    @POST("v1/sign/daily-sign-in/receive")
    fun signNewReward(@Body requestBody: RequestBody): Observable<BaseBean<SignNewRewardBean>>


    //每日签到 开启明日签到
    @POST("v1/sign/daily-sign-in/start-tomorrow-sign-in")
    fun startTomorrowSign(@Body requestBody: RequestBody): Observable<BaseBean<StartTomorrowBean>>

    //任务列表用
    @POST("v1/user/device/index")
    fun cpaDevice(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //任务列表
    @POST("v1/task/index/easy-list")
    fun earnQuickList(@Body requestBody: RequestBody): Observable<BaseBean<EasyQuickTaskBean>>

    //任务列表
    @POST("v1/task/index/quick-list")
    fun earnSdkList(@Body requestBody: RequestBody): Observable<BaseBean<DpaQuickTaskBean>>

    //任务列表
    @POST("v1/task/index/cpl-list")
    fun earnCplList(@Body requestBody: RequestBody): Observable<BaseBean<List<EarnHomeBean>>>

    //任务列表  任务 分页
    @POST("v1/task/index/cpa-list")
    fun earnCpaList(@Body requestBody: RequestBody): Observable<BaseBean<EasyQuickTaskBean>>

    //游戏任务列表
    @POST("v1/task/index/game")
    fun fishList(@Body requestBody: RequestBody): Observable<BaseBean<EarnHomeBean>>

    //邀请页面活动挑战
    @POST("v1/invite/index/activity")
    fun activityChallenge(@Body requestBody: RequestBody): Observable<BaseBean<ActivityChallengeBean>>

    //任务列表  任务 提交时间 内容 图片
    @POST("v1/task/screenshot/submit")
    fun cpaShotSubmit(@Body requestBody: RequestBody): Observable<BaseBean<TaskRewardResultBean>>

    //答题提交
    @POST("v1/task/question/submit")
    fun questionSubmit(@Body requestBody: RequestBody): Observable<BaseBean<QuestionAnswerBean>>

    //任务申请
    @POST("v1/task/cpa/start")
    fun cpaStart(@Body requestBody: RequestBody): Observable<BaseBean<CpaStartBean>>

    //任务申请
    @POST("v1/task/remain/start")
    fun cpaStart2(@Body requestBody: RequestBody): Observable<BaseBean<CpaStartBean>>

    //任务详情
    @POST("v1/task/cpa/details")
    fun cpaDetail(@Body requestBody: RequestBody): Observable<BaseBean<CpaDetailBean>>

    //任务分发
    @POST("v1/dispense/dispense/task")
    fun cpaDistribute(@Body requestBody: RequestBody): Observable<BaseBean<CpaDistributeBean>>

    //任务下载
    @POST("v1/task/cpa/download")
    fun cpaDownload(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //任务下载
    @POST("v1/task/remain/download")
    fun cpaDownload2(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //任务放弃
    @POST("v1/task/cpa/giveup")
    fun cpaGiveUp(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //安装
    @POST("v1/task/cpa/install")
    fun cpaInstall(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //安装
    @POST("v1/task/remain/install")
    fun cpaInstall2(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //唤起
    @POST("v1/task/cpa/open")
    fun cpaOpen(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //唤起
    @POST("v1/task/remain/open")
    fun cpaOpen2(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //重复
    @POST("v1/task/cpa/repeat")
    fun cpaRepeat(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //类型失败
    @POST("v1/task/cpa/fail")
    fun cpaResultFail(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //截图领取奖励
    @POST("v1/task/cpa/receive")
    fun cpaShotReward(@Body requestBody: RequestBody): Observable<BaseBean<TaskRewardResultBean>>

    //试玩回传
    @POST("v1/task/trial/submit")
    fun cpaTrySubmit(@Body requestBody: RequestBody): Observable<BaseBean<TaskRewardResultBean>>

    //试玩回传
    @POST("v1/task/remain/submit")
    fun cpaTrySubmit2(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //超时
    @POST("v1/task/cpa/overtime")
    fun cpaTimeout(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //cpd下载
    @POST("v1/task/third-task/download")
    fun dpaDownload(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //cpd下载结束
    @POST("v1/task/third-task/download-finish")
    fun dpaDownloadFinish(@Body requestBody: RequestBody): Observable<BaseBean<CpaStartBean>>

    //cpd失败
    @POST("v1/task/third-task/fail")
    fun dpaResultFail(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //cpd放弃
    @POST("v1/task/third-task/giveup")
    fun dpaGiveUp(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //cpd安装
    @POST("v1/task/third-task/install")
    fun dpaInstall(@Body requestBody: RequestBody): Observable<BaseBean<Any>>


    //cpd详情
    @POST("v1/task/third-task/details")
    fun dpaDetail(@Body requestBody: RequestBody): Observable<BaseBean<CpaDetailBean>>

    //cpd打开
    @POST("v1/task/third-task/open")
    fun dpaOpen(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //cpd重复
    @POST("v1/task/third-task/repeat")
    fun dpaRepeat(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //cpd任务开始
    @POST("v1/task/third-task/start")
    fun dpaStart(@Body requestBody: RequestBody): Observable<BaseBean<CpaStartBean>>

    //cpd超时回传
    @POST("v1/task/third-task/overtime")
    fun dpaTimeout(@Body requestBody: RequestBody): Observable<BaseBean<Any>>


    //cpd试玩提交
    @POST("v1/task/third-task/submit")
    fun dpaTrySubmit(@Body requestBody: RequestBody): Observable<BaseBean<TaskRewardResultBean>>

    //cpd放弃 reason
    @POST("v1/task/third-task/giveuppage")
    fun diveUpReason(@Body requestBody: RequestBody): Observable<BaseBean<GiveUpReasonBean>>

    //cpa放弃 reason
    @POST("v1/task/cpa/giveuppage")
    fun giveUpReason(@Body requestBody: RequestBody): Observable<BaseBean<GiveUpReasonBean>>

    //cpl详情
    @POST("v1/task/cpl/detail")
    suspend fun cplDetail(@Body requestBody: RequestBody): BaseBean<CplDetailBean>

    //cpl开始 下载
    @POST("v1/task/cpl/download")
    suspend fun cplDownload(@Body requestBody: RequestBody): BaseBean<CplStartBean>

    //cpl放弃
    @POST("v1/task/cpl/giveup")
    suspend fun cplGiveUp(@Body requestBody: RequestBody): BaseBean<Any>

    //cpl开始 安装
    @POST("v1/task/cpl/install")
    suspend fun cplInstall(@Body requestBody: RequestBody): BaseBean<CplStartBean>

    //cpl开始 打开
    @POST("v1/task/cpl/open")
    suspend fun cplOpen(@Body requestBody: RequestBody): BaseBean<CplStartBean>

    //cpl开始
    @POST("v1/task/cpl/start")
    suspend fun cplStart(@Body requestBody: RequestBody): BaseBean<CplStartBean>

    //cpl绑定手机号
    @POST("v1/task/cpl/bind-sync-mobile")
    suspend fun cplSyncMobile(@Body requestBody: RequestBody): BaseBean<Any>

    //cpl领取奖励
    @POST("v1/task/cpl/receive-one")
    suspend fun cplReward(@Body requestBody: RequestBody): BaseBean<CplReceiveBean>

    //cpl标签列表
    @POST("v1/task/cpl/label-list")
    fun labelList(@Body requestBody: RequestBody): Observable<BaseBean<List<CplLabelBean>>>

    //cpl游戏大厅
    @POST("v1/third/third/hall")
    fun cplHall(@Body requestBody: RequestBody): Observable<BaseBean<List<CplHallBean>>>


    //cpl奖励规则
    @POST("v1/task/cpl/get-reward-rule")
    suspend fun cplRewardRule(@Body requestBody: RequestBody): BaseBean<List<CplRewardBean>>

    //cpl放弃原因
    @POST("v1/task/cpl/giveuppage")
    fun giveUpReasonCpl(@Body requestBody: RequestBody): Observable<BaseBean<GiveUpReasonBean>>

    //cpl放弃原因
    @POST("v1/task/cpl/giveuppage")
    suspend fun giveUpReasonCpl2(@Body requestBody: RequestBody): BaseBean<GiveUpReasonBean>

    //获取会员数据
    @POST("v1/vip/vip/index")
    fun vipHome(@Body requestBody: RequestBody): Observable<BaseBean<VipHomeBean>>

    //获取会员每日领取
    @POST("v1/vip/vip/receive")
    fun vipReceive(@Body requestBody: RequestBody): Observable<BaseBean<VipReceiveBean>>

    //提现 用户信息
    @POST("v1/user/wallet-encash/main")
    fun withdrawInfo(@Body requestBody: RequestBody): Observable<BaseBean<WithdrawInfoBean>>


    //绑定支付宝账号
    @POST("v1/user/wallet-encash/bind-ali")
    fun bindAlipayAccount(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //提现检查
    @POST("v1/user/wallet-encash/check-encash")
    suspend fun checkEncash(@Body requestBody: RequestBody): BaseBean<VerifyCardBean>


    //实名认证
    @POST("v1/user/user/verify-card")
    suspend fun verifyCard(@Body requestBody: RequestBody): BaseBean<VerifyCardBean>

    //提现申请
    @POST("v1/user/wallet-encash/encash")
    fun withdraw(@Body requestBody: RequestBody): Observable<BaseBean<WithdrawBean>>

    //实名提现
    @POST("v1/user/user/verify-card")
    fun useRealverify(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //任务游戏
    @POST("v1/task/index/web-cpl-list")
    fun h5GameList(@Body requestBody: RequestBody): Observable<BaseBean<List<WebCplTask>>>

    //任务游戏进行中游戏列表
    @POST("v1/task/index/web-cpl-play-record")
    fun currentH5GameList(@Body requestBody: RequestBody): Observable<BaseBean<List<WebCplTask>>>

    //领取小游戏金币
    @POST("api/v1/game/receive")
    fun receiveGold(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //小游戏分数上报
    @POST("api/v1/game/score")
    fun receiveScore(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //游戏体验状态
    @GET("api/v1/game/record")
    fun gameStatus(@Query("gameId") gameId: String,
                   @Query("activityType") activityType: String,
                   @Query("type") type: String): Observable<BaseBean<Any>>

    //游戏列表1
    @GET("api/v1/game/hall")
    fun gameHall(@Query("page") page: Int,
                 @Query("size") size: Int,
                 @Query("type") type: Int): Observable<BaseBean<GameHallBean>>

    //游戏详情2
    @GET("api/v1/game/details")
    fun gameHallRankDetail(@Query("gameId") gameId: Int,
                           @Query("activityType") activityType: Int): Observable<BaseBean<GameHallDetailBean>>

    //奖励详情3
    @GET("api/v1/game/details")
    fun gameHallRewardDetail(@Query("gameId") gameId: Int,
                             @Query("activityType") activityType: Int): Observable<BaseBean<GameHallRewardDetailBean>>


    //瓜分活动页面
    @POST("v1/activity/carve-up/main")
    fun carveUpPage(@Body requestBody: RequestBody): Observable<BaseBean<CarveUpBean>>


    //互动活动页面
    @POST("v1/activity/interact/main")
    fun interactMain(@Body requestBody: RequestBody): Observable<BaseBean<InteractMainBean>>

    //优惠券列表
    @POST("v1/coupon/coupon/index")
    fun couponList(@Body requestBody: RequestBody): Observable<BaseBean<CouponListBean>>

    //使用礼券
    @POST("v1/activity/carve-up/use-lottery-ticket")
    fun useTicket(@Body requestBody: RequestBody): Observable<BaseBean<UseTicketBean>>

    //使用礼券
    @POST("v1/activity/carve-up/use-lottery-ticket")
    suspend fun useTicket2(@Body requestBody: RequestBody): BaseBean<UseTicketBean>


    //领取奖励
    @POST("v1/activity/carve-up/receive-lottery")
    fun lotteryReceive(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //领取奖励
    @POST("v1/coupon/coupon/reward")
    fun lotteryReward(@Body requestBody: RequestBody): Observable<BaseBean<Any>>

    //领取瓜分奖励
    @POST("v1/activity/carve-up/receive")
    fun lotteryRewardReceive(@Body requestBody: RequestBody): Observable<BaseBean<LotteryRewardReceiveBean>>


    //获取抽奖页面数据
    @POST("v1/coupon/coupon/lottery")
    fun lotteryHome(@Body requestBody: RequestBody): Observable<BaseBean<LotteryHomeBean>>

    //礼券列表
    @POST("v1/activity/carve-up/lottery-ticket-list")
    fun lotteryList(@Body requestBody: RequestBody): Observable<BaseBean<List<LotteryList>>>

    //获取排名
    @POST("v1/index/index/rank")
    fun rankEntrance(@Body requestBody: RequestBody): Observable<BaseBean<RankEntranceBean>>

    //申请达人
    @POST("api/v1/invite/apply")
    fun applyDaren(): Observable<BaseBean<ApplyDarenBean>>

}
