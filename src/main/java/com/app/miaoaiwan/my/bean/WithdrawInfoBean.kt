/*
 * Holds the data for a withdrawal screen as value classes nested under WithdrawInfoBean:
 * withdrawal rules, phone and Alipay binding state, withdrawal methods, ads and scrolling banner
 * text. Every constructor parameter has a default, so each class can be built with no arguments,
 * and missing fields become empty strings, empty lists or default nested objects. Flags and codes
 * are kept as strings such as "1" or "2", so callers compare text rather than numbers. The one
 * mutable field is Rule.selected, which lets a caller mark the chosen rule in place.
 */
package com.app.miaoaiwan.my.bean

import com.app.miaoaiwan.common.bean.IsAdvertBean

/**
 * The nullable lists and strings default to empty values but can still be passed as null, so
 * readers must handle both null and empty, while the non-null nested objects default to fresh
 * instances.
 */
class WithdrawInfoBean(
    val encashConfig: List<Rule>? = emptyList(),      //自定义提现金额和规则
    val balance: String = "",// 0.35                   //待提现金         直接差两的整数
    val cloudAccontTitle: String = "",
    val cloudAccontUrl: String = "",
    val mobileBind: String = "",//是否绑定手机 1=是 2=否
    val bindMobile: BindMobileBean = BindMobileBean(),
    val isReal: String = "",
    val realName: String = "",
    val alipay: String = "",//支付宝 如果空则没绑定支付宝
    val sdkType: String? = "",//1=ks_sdk 2=sjm 如果是1 调用快手接口
    val jumpType: String? = "",//跳转 sdkType=1此值无效
    val encashMethodList: List<WithDrawTypeBean>? = emptyList(),      //提现方式 //1=支付宝 2=微信 属于type的一个字段
    val encashDesc: String? = "",
    val advert: AdvertBean = AdvertBean(),
    val isAdvert: IsAdvertBean = IsAdvertBean(),
    val bannerAdvert: IsAdvertBean = IsAdvertBean(),
    val rollData: List<BannerBean>? = emptyList()
)
{
    //banner的数据
    class BannerBean(
        val title: String = "",//	福利提现广告最低10元上传
    )

    /**
     * Every field is a plain string; adType, platform and adPlatform hold the codes listed beside
     * them and are not checked here.
     */
    class AdvertBean(
        val adId: String = "",
        val adType: String = "",//1=任务广告 2=推荐广告 3=签到成功后广告 4=banner广告
        val advertiserId: String = "",
        val adName: String = "",//广告名称
        val platform: String = "",//1=安卓 2=ios
        val adPlatform: String = "",//广告平台 ad_ctg|ad_sjm|ad_ks|ad_tt|ad_gdt
        val limit: String = "",
        val advertCode: String = "",
    )


    //绑定手机的数据
    class BindMobileBean(
        val title: String = "",
        val subTitle: String = "",
        val markWords: String = "",
        val footMark: String = "",
        val mobile: String = "",
        val buttonName: String = ""
    )


    //自定义提现规则
    class Rule(
        var selected: Boolean = false,
        val configId: String = "",
        val roleType: String = "",
        val money: String = "",
        val frequency: String = "",
        val configType: String = "",
        val sort: String = "",
        val status: String = "",
        val videoCount: String = "",
        val remark: String = "",
        val tag: String = "",//	提现按钮辅助文字：以提现到账
        val isFinish: String = "", // 1=未完成(有弹窗)，2=已完成
        val num: String = "",//上限次数
        val pop: PopBean? = PopBean(),//弹窗
        val video: Video? = Video(),//独立的广告
    ){
        /**
         * Rule.video defaults to an instance with empty fields, so its isPlay is empty rather than
         * "1" until data supplies it.
         */
        class Video(
            val isPlay: String = "",//	1=已播放，未播放
            val title: String = "",//标题
            val buttonName: String = "",
            val subtitle: String? = "",//子标题
        )

        /**
         * Its jumpType codes belong to the rule's dialog and are separate from the outer
         * WithdrawInfoBean.jumpType.
         */
        class PopBean(
            val title: String = "",//标题
            val jumpType: String = "",//1：支付宝，微信小程序 2：娱乐小程序 3：核心小程序 4:去绑定手机号
            val subtitle: String = "",//子标题
            val buttonName: String = ""
        )
    }
}
