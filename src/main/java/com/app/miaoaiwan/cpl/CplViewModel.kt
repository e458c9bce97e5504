/*
 * Sends the task-flow, phone-binding, ticket and give-up requests and publishes each result on its
 * own LiveData field. Each public method fills a string map, wraps it with getRequestBody, and
 * passes an rxApi call plus its target field to request, which sets a ResultState there for
 * observers. Screens therefore observe the field tied to the action they trigger. Nullable ids are
 * sent as empty strings rather than left out. buttonName separately maps each listed
 * CplOperateView.State to a button label.
 */
package com.app.miaoaiwan.cpl

import androidx.lifecycle.MutableLiveData
import com.app.miaoaiwan.common.config.mvvm.BaseViewModel
import com.app.miaoaiwan.common.config.mvvm.EventLiveData
import com.app.miaoaiwan.common.config.mvvm.ResultState
import com.app.miaoaiwan.common.config.mvvm.request
import com.app.miaoaiwan.common.widget.CplOperateView
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean
import com.app.miaoaiwan.cpl.bean.CplDetailBean
import com.app.miaoaiwan.cpl.bean.CplReceiveBean
import com.app.miaoaiwan.cpl.bean.CplRewardBean
import com.app.miaoaiwan.cpl.bean.CplStartBean
import com.app.miaoaiwan.my.bean.UseTicketBean

class CplViewModel : BaseViewModel() {

    /**
     * Set by cplDetail; unlike most result fields here it has no inline label.
     */
    val cplDetailInfo = MutableLiveData<ResultState<CplDetailBean>>()

    /*开始接任务*/
    val cplStartInfo = MutableLiveData<ResultState<CplStartBean>>()

    /*点击下载*/
    val cplDownloadInfo = MutableLiveData<ResultState<CplStartBean>>()

    /*点击安装*/
    val cplInstallInfo = MutableLiveData<ResultState<CplStartBean>>()

    /*点击打开*/
    val cplOpenInfo = MutableLiveData<ResultState<CplStartBean>>()

    /*奖励规则*/
    val cplRewardInfo = MutableLiveData<ResultState<List<CplRewardBean>>>()

    /*奖励领取*/
    val cplReceiceInfo = EventLiveData<ResultState<CplReceiveBean>>()

    /*同步手机号*/
    val cplSyncInfo = MutableLiveData<ResultState<Any>>()

    /*绑定手机号*/
    val bindPhoneInfo = MutableLiveData<ResultState<Any>>()

    /*绑定手机验证码*/
    val getPhoneCodeInfo = MutableLiveData<ResultState<Any>>()

    /*绑定手机号*/
    val bindPhoneByCodeInfo = MutableLiveData<ResultState<Any>>()

    /*验证手机验证码*/
    val verifyPhoneByCodeInfo = MutableLiveData<ResultState<Any>>()

    /*使用体验券*/
    val useTicketInfo = MutableLiveData<ResultState<UseTicketBean>>()

    /*获取放弃原因*/
    val cplReasonInfo = MutableLiveData<ResultState<GiveUpReasonBean>>()

    /*点击放弃*/
    val cplGiveUpInfo = MutableLiveData<ResultState<Any>>()

    /*检测充值*/
    val checkRechargeInfo = EventLiveData<Boolean>()

    fun cplDetail(taskId: String?) {
        val intMap = mutableMapOf<String, String>()
        // A null id is sent as an empty string, so cplDetail(null) posts {"taskId": ""}; the
        // template adds nothing beyond the elvis default.
        intMap["taskId"] = "${taskId ?: ""}"
        request({ rxApi.cplDetail(getRequestBody(intMap)) }, cplDetailInfo, true)
    }

    fun cplStart(provideId: String?) {
        val intMap = mutableMapOf<String, String>()
        // Start is keyed by provideId, while download, install, open and receive use the
        // taskRecordId of the accepted task.
        intMap["provideId"] = "${provideId ?: ""}"
        request({ rxApi.cplStart(getRequestBody(intMap)) }, cplStartInfo, true)
    }

    fun cplDownload(taskRecordId: String?) {
        val intMap = mutableMapOf<String, String>()
        intMap["taskRecordId"] = "${taskRecordId ?: ""}"
        request({ rxApi.cplDownload(getRequestBody(intMap)) }, cplDownloadInfo, true)
    }

    fun cplInstall(taskRecordId: String?) {
        val intMap = mutableMapOf<String, String>()
        intMap["taskRecordId"] = "${taskRecordId ?: ""}"
        request({ rxApi.cplInstall(getRequestBody(intMap)) }, cplInstallInfo, true)
    }

    fun cplOpen(taskRecordId: String?) {
        val intMap = mutableMapOf<String, String>()
        intMap["taskRecordId"] = "${taskRecordId ?: ""}"
        request({ rxApi.cplOpen(getRequestBody(intMap)) }, cplOpenInfo, true)
    }

    fun cplRewardRule(taskId: String?) {
        val intMap = mutableMapOf<String, String>()
        intMap["taskId"] = "${taskId ?: ""}"
        // The third request argument is left out here, so request's own default applies instead of
        // an explicit true or false.
        request({ rxApi.cplRewardRule(getRequestBody(intMap)) }, cplRewardInfo)

    }

    fun cplReceive(taskRecordId: String?, ruleId: String?) {
        val intMap = mutableMapOf<String, String>()
        intMap["taskRecordId"] = "${taskRecordId ?: ""}"
        // Each id is defaulted on its own, so cplReceive("12", null) sends taskRecordId "12" with
        // ruleId "".
        intMap["ruleId"] = "${ruleId ?: ""}"
        request({ rxApi.cplReward(getRequestBody(intMap)) }, cplReceiceInfo, true)

    }

    fun cplSyncMobile(syncMobile: String?) {
        val intMap = mutableMapOf<String, String>()
        intMap["syncMobile"] = "${syncMobile ?: ""}"
        request({ rxApi.cplSyncMobile(getRequestBody(intMap)) }, cplSyncInfo, true)
    }

    /**
     * Parameters are non-null and placed in the map as given, with no empty-string defaulting.
     */
    fun bindPhone(token: String, mobileType: String) {
        val intMap = mutableMapOf<String, String>()
        intMap["token"] = token
        intMap["mobileType"] = mobileType
        request({ rxApi.bindPhone1(getRequestBody(intMap)) }, bindPhoneInfo, true)
    }

    fun getPhoneCode(phone: String, type: String) {
        val intMap = mutableMapOf<String, String>()
        intMap["mobile"] = phone
        intMap["type"] = type
        // This call and the code, ticket and give-up calls below pass false as the third request
        // argument, while the task-step calls above pass true.
        request({ rxApi.getPhoneCode1(getRequestBody(intMap)) }, getPhoneCodeInfo, false)
    }

    fun bindPhoneByCode(phone: String, identCode: String) {
        val intMap = mutableMapOf<String, String>()
        intMap["mobile"] = phone
        // Same payload shape as verifyPhoneByCode; only the endpoint and the field that receives
        // the result differ.
        intMap["identCode"] = identCode
        request({ rxApi.bindPhoneByCode1(getRequestBody(intMap)) }, bindPhoneByCodeInfo, false)
    }

    fun verifyPhoneByCode(phone: String, identCode: String) {
        val intMap = mutableMapOf<String, String>()
        intMap["mobile"] = phone
        intMap["identCode"] = identCode
        request({ rxApi.verifyPhoneByCode1(getRequestBody(intMap)) }, verifyPhoneByCodeInfo, false)
    }


    fun useTicket() {
        val intMap = mutableMapOf<String, String>()
        // The body is built from an empty map, so the request carries no parameters.
        request({ rxApi.useTicket2(getRequestBody(intMap)) }, useTicketInfo, false)
    }

    fun cplGiveUp(recordId: String?, giveUpReason: String?, giveUpId: String?) {
        val intMap = mutableMapOf<String, String>()
        // The recordId argument is sent under the key taskRecordId, matching the other per-record
        // calls.
        intMap["taskRecordId"] = "${recordId ?: ""}"
        intMap["giveUpReason"] = "${giveUpReason ?: ""}"
        intMap["giveUpId"] = "${giveUpId ?: ""}"

        request({ rxApi.cplGiveUp(getRequestBody(intMap)) }, cplGiveUpInfo, false)
    }

    fun cplGiveUpReason() {
        val intMap = mutableMapOf<String, String>()
        request({ rxApi.giveUpReasonCpl2(getRequestBody(intMap)) }, cplReasonInfo, false)
    }

    /**
     * Built on first access and mutable, so callers may replace a label at runtime; looking up a
     * state with no entry returns null.
     */
    val buttonName: MutableMap<CplOperateView.State, String> by lazy {
        mutableMapOf(
            CplOperateView.State.IDEL to "去注册游戏账号",
            CplOperateView.State.PREPAREED to "开始试玩",
            CplOperateView.State.DOWNLOADING to "下载中",
            CplOperateView.State.DOWNLOADED to "去安装",
            CplOperateView.State.INSTALLED to "去打开",
            CplOperateView.State.OPENED to "继续赚钱【test】",
            CplOperateView.State.PAUSE to "继续下载",
            CplOperateView.State.FAIL to "重新下载"
        )
    }
}
