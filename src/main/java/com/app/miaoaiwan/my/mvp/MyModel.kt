/*
 * Turns method arguments into request bodies for a set of rxApi endpoints and hands each response
 * to an RxJava Observer supplied by the caller. Most public methods follow one path: put their
 * arguments into a mutable map, pass it through the inherited getRequestBody, call the matching
 * rxApi method, compose RxSchedulers.io_main() and subscribe the Observer. applyDaren skips the
 * map and body, and walletDetail only chooses between two private methods that follow the same
 * path. The class holds no state of its own, so its methods can be called in any order, and
 * results come back only through the Observer each call receives.
 */
package com.app.miaoaiwan.my.mvp

import cn.obsarix.common_config.net.helper.RxSchedulers
import com.app.miaoaiwan.common.bean.FillCodeBean
import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.BaseModel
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
import io.reactivex.Observer

/**
 * rxApi and getRequestBody come from BaseModel. Nothing here keeps the subscription, so the
 * caller's Observer receives the Disposable in onSubscribe and owns cancelling it.
 */
class MyModel : BaseModel() {

    /**
     * The map is empty, so this endpoint gets whatever body getRequestBody builds from no
     * parameters. The same holds for every other method below that starts from an empty map.
     */
    fun userHome(observable: Observer<BaseBean<UserHomeBean>>) {
        val map = mutableMapOf<String, Any>()
        rxApi.userHome(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun accountSecurity(observable: Observer<BaseBean<AccountSecurityBean>>) {
        val map = mutableMapOf<String, Any>()
        rxApi.accountSecurity(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun userInfo(observable: Observer<BaseBean<UserInfoBean>>) {
        val map = mutableMapOf<String, Any>()
        rxApi.userInfo(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /**
     * The four userEdit methods share rxApi.userEdit and each puts exactly one key in the map, so
     * one call sends one profile field. The response type is Any, so the Observer gets an untyped
     * payload.
     */
    fun userEditAvator(headimgUrl: String, observable: Observer<BaseBean<Any>>) {
        val map = mutableMapOf<String, Any>().apply {
            put("headimgUrl", headimgUrl)
        }
        rxApi.userEdit(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun userEditSex(sex: String, observable: Observer<BaseBean<Any>>) {
        val map = mutableMapOf<String, Any>().apply {
            put("sex", sex)
        }
        rxApi.userEdit(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun userEditBirthday(birthday: String, observable: Observer<BaseBean<Any>>) {
        val map = mutableMapOf<String, Any>().apply {
            put("birthday", birthday)
        }
        rxApi.userEdit(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun userEditNickname(nickname: String, observable: Observer<BaseBean<Any>>) {
        val map = mutableMapOf<String, Any>().apply {
            put("nickname", nickname)
        }
        rxApi.userEdit(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /**
     * The code is sent as given under the key inviteCode. No trimming or checking happens here.
     */
    fun fillCode(inviteCode: String, observable: Observer<BaseBean<FillCodeBean>>) {
        val map = mutableMapOf<String, Any>().apply {
            put("inviteCode", inviteCode)
        }
        rxApi.fillCode(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun inviteHome(observable: Observer<BaseBean<InviteHomeBean>>) {
        val map = mutableMapOf<String, Any>()
        rxApi.inviteHome(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /**
     * Unlike the other methods, this passes no request body at all to rxApi.
     */
    fun applyDaren(observable: Observer<BaseBean<ApplyDarenBean>>) {
        rxApi.applyDaren().compose(
            RxSchedulers.io_main()
        ).subscribe(observable)
    }

    fun withdrawInfo(observable: Observer<BaseBean<WithdrawInfoBean>>) {
        val map = mutableMapOf<String, Any>()
        rxApi.withdrawInfo(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun withdraw(
        configId: String,
        name: String,
        encashMethod: String,
        alipay: String?,
        observable: Observer<BaseBean<WithdrawBean>>
    ) {
        // The map accepts only non-null Any values, so a null alipay is replaced by an empty
        // string. For example, withdraw("7", "n", "1", null, obs) sends configId "7", encashMethod
        // "1", name "n" and alipay as an empty string, so all four keys are always present.
        val map = mutableMapOf<String, Any>().apply {
            put("configId", configId)
            put("encashMethod", encashMethod)
            put("name", name)
            put("alipay", alipay ?: "")
        }
        rxApi.withdraw(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun walletDetail(
        page: Int,
        size: Int,
        type: Int,
        observable: Observer<BaseBean<WalletListDetailBean>>
    ) {
        // type selects the endpoint. 0 reaches rxApi.walletDetail through allWalletDetail, and 1
        // reaches rxApi.withdrawList through withdrawDetail. Any other value makes no request and
        // never subscribes the Observer, so it gets no callback of any kind.
        when (type) {
            0 -> allWalletDetail(page, size, observable)
            1 -> withdrawDetail(page, size, observable)
            else -> {
            }
        }
    }

    private fun allWalletDetail(
        page: Int,
        size: Int,
        observable: Observer<BaseBean<WalletListDetailBean>>
    ) {
        val map = mutableMapOf<String, Any>().apply {
            // page and size go into the map as Int values, unlike lotteryHome, which converts them
            // to strings.
            put("page", page)
            put("size", size)
        }
        rxApi.walletDetail(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    private fun withdrawDetail(
        page: Int,
        size: Int,
        observable: Observer<BaseBean<WalletListDetailBean>>
    ) {
        // This builds the same page and size map as allWalletDetail, so the same paging values are
        // sent. Only the endpoint differs.
        val map = mutableMapOf<String, Any>().apply {
            put("page", page)
            put("size", size)
        }
        rxApi.withdrawList(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun useRealverify(
        name: String,
        idcard: String,
        observable: Observer<BaseBean<Any>>
    ) {
        // Both values are forwarded unchanged. Any format check on idcard would have to happen
        // before this call or on the server.
        val map = mutableMapOf<String, Any>().apply {
            put("name", name)
            put("idcard", idcard)
        }
        rxApi.useRealverify(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun activityChallenge(observable: Observer<BaseBean<ActivityChallengeBean>>) {
        val map = mutableMapOf<String, Any>()
        rxApi.activityChallenge(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun lotteryHome(
        page: Int,
        size: Int,
        observable: Observer<BaseBean<LotteryHomeBean>>
    ) {
        val map = mutableMapOf<String, Any>().apply {
            // Here page and size are sent as strings. A call with page 2 and size 20 puts "2" and
            // "20" in the map, whereas couponList and the wallet calls put the Int values.
            put("page", page.toString())
            put("size", size.toString())
        }
        rxApi.lotteryHome(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun lotteryReceive(observable: Observer<BaseBean<Any>>) {
        val map = mutableMapOf<String, Any>()
        rxApi.lotteryReceive(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun lotteryReward(lotteryId: String, observable: Observer<BaseBean<Any>>) {
        // The one-entry map is built from a pair instead of apply. The result is the same as a put
        // of lotteryId.
        val map = mutableMapOf<String, Any>("lotteryId" to lotteryId)
        rxApi.lotteryReward(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun couponList(page: Int, size: Int, status: Int, observable: Observer<BaseBean<CouponListBean>>) {
        // status is passed through as an Int with no translation. Which values are meaningful is
        // decided by the server.
        val map = mutableMapOf<String, Any>().apply {
            put("page", page)
            put("size", size)
            put("status", status)
        }
        rxApi.couponList(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun vipHome(observable: Observer<BaseBean<VipHomeBean>>) {
        val map = mutableMapOf<String, Any>()
        rxApi.vipHome(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun vipReceive(observable: Observer<BaseBean<VipReceiveBean>>) {
        val map = mutableMapOf<String, Any>()
        rxApi.vipReceive(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun carveUpPage(observable: Observer<BaseBean<CarveUpBean>>) {
        val map = mutableMapOf<String, Any>()
        rxApi.carveUpPage(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    /**
     * The payload here is a List of LotteryList rather than a single bean, so an empty list is a
     * possible successful result.
     */
    fun lotteryList(observable: Observer<BaseBean<List<LotteryList>>>) {
        val map = mutableMapOf<String, Any>()
        rxApi.lotteryList(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun lotteryRewardReceive(observable: Observer<BaseBean<LotteryRewardReceiveBean>>) {
        val map = mutableMapOf<String, Any>()
        rxApi.lotteryRewardReceive(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun rewardInvite(observable: Observer<BaseBean<InviteRewardBean>>) {
        val map = mutableMapOf<String, Any>()
        rxApi.rewardInvite(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun useTicket(observable: Observer<BaseBean<UseTicketBean>>) {
        val map = mutableMapOf<String, Any>()
        rxApi.useTicket(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

    fun rankEntrance(activityType: String?,gameId:String?, observable: Observer<BaseBean<RankEntranceBean>>) {
        val map = mutableMapOf<String, Any>().apply {
            // A null activityType or gameId becomes an empty string, so both keys are always sent.
            // For example, rankEntrance(null, "5", obs) sends activityType as an empty string and
            // gameId as "5".
            put("activityType", activityType ?: "")
            put("gameId", gameId ?: "")
        }
        rxApi.rankEntrance(getRequestBody(map))
            .compose(RxSchedulers.io_main())
            .subscribe(observable)
    }

}
