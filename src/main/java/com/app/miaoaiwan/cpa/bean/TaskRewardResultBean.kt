package com.app.miaoaiwan.cpa.bean

import com.app.miaoaiwan.bean.VerifyCardBean
import com.app.miaoaiwan.sign.bean.ReadPacketData

import java.io.Serializable

/**
 * 任务完成返回的真实结果
 */
data class TaskRewardResultBean(
    val isCheck: String = "",//是否需要审核验证
    val remark: String = "",//提示信息(审核验证时)
    val taskId: String = "",//任务id
    val buttonName: String = "",//按钮名称
    val jumpType: String = "",//跳转类型
    val taskPrice: String = "",
    val coupon: String = "",//优惠卷
    val hasFirstSignInRewardCard: String = "",//是否可获得福卡
    val receiveLotteryNum: Int = 0,//剩余抽奖次数
    val nextRewardCardMoney: String = "",//下次可得福卡的金额
    val isAutoCarveUp: String = "",//是否自动拆红包
    val couponRemark: String = "",//优惠卷描述
    val subTitle: String = "",//红包金额副标题
    val tomorrowRewardMoney: String = "",//明天红包金额
    val redFootRemark: String = "",//红包底部文字
    val redButtonName: String = "",//红包按钮文字
    val checkTimeText: String = "",//审核时长说明
    val carveUpText: String = "",//福卡开关弹窗文本
    val lastRedPacketData: LastRedPacketData = LastRedPacketData(),//获取上次没拆的红包信息的数据
    val signInTaskData: SignInTaskData = SignInTaskData(),//签到结果数据
    val receivePopType: String = "",//领取弹窗显示类型
    val rewardMoney: String = "",//领取金额
    val headimgUrl: String = "",//头像
    val isAdvert: VerifyCardBean.IsAdvert = VerifyCardBean.IsAdvert(),//领取成功关闭后是否需要弹广告
    val nickname: String = "",//昵称
    val recordId: String = "",//审核id(走审核的时候有值)
    val rewardNum: String = "",//金币数
    val rewardWay: String = "",//领取方式
    val rewardWayText: String = "",//领取文本
    val isShowMore: String = "",//是否展示下次悬赏
    val failMsg: String = "",//获取失败的文本
    val source: String = "",//来源
    val title: String = "",//红包文字
    val successData :String = "",
) : Serializable {
    // Must stay Serializable because the outer bean holds it as a field, so serializing the outer
    // bean would throw NotSerializableException otherwise; the same applies to ReadPacketData.
    // Since every parameter has a default, Kotlin also emits a no-argument constructor, and an
    // instance built without arguments has an empty isRedPacket and a default ReadPacketData,
    // never null.
    data class LastRedPacketData(
        val isRedPacket: String = "",//是否有未拆的红包
        val readPacketData: ReadPacketData = ReadPacketData()
    ) : Serializable //未拆的红包信息实体
}
