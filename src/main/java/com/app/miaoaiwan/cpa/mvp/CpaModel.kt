/*
 * Builds request bodies for the CPA task endpoints and hands each resulting observable to an
 * RxJava Observer supplied by the caller. Every method fills a new mutable map and replaces null
 * arguments with a default, usually an empty string. It then passes the map through getRequestBody
 * from BaseModel, calls the matching rxApi endpoint, composes RxSchedulers.io_main() and
 * subscribes the given Observer. The class holds no fields of its own, so calls are independent
 * and may come in any order. The caller's Observer receives the BaseBean response or the error.
 */
package com.app.miaoaiwan.cpa.mvp

import android.os.Build

import cn.obsarix.common_config.net.helper.RxSchedulers

import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.BaseModel
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.bean.CpaDistributeBean
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean
import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean

import io.reactivex.Observer

/**
 * Every method returns Unit, and subscribe(Observer) returns no Disposable. A caller that needs to
 * cancel a request must keep the Disposable its Observer receives in onSubscribe.
 */
class CpaModel : BaseModel() {

		//cpa详情
		fun cpaDetail(
						provideId: String?,
						recordId: String?,
						observable: Observer<BaseBean<CpaDetailBean>>
		) {
				val map = mutableMapOf<String, Any>()
				// A null argument is sent as an empty string rather than left out, so both keys
				// are always present in the body.
				map["provideId"] = provideId ?: ""//商户ID
				// recordId goes out under the key taskId here, while the other record-based calls
				// in this class send it as taskRecordId.
				map["taskId"] = recordId ?: ""//任务记录ID
				rxApi.cpaDetail(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}


		//cpa放弃任务
		fun cpaGiveUp(
						recordId: String?,
						giveUpReason: String?,
						giveUpId: String?,
						observable: Observer<BaseBean<Any>>
		) {
				val map = mutableMapOf<String, Any>()
				// All three give-up fields are always sent, each as an empty string when its
				// argument is null.
				map["taskRecordId"] = recordId ?: ""
				map["giveUpReason"] = giveUpReason ?: ""
				map["giveUpId"] = giveUpId ?: ""
				rxApi.cpaGiveUp(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}


		//启动App
		fun cpaOpen(recordId: String?, observable: Observer<BaseBean<Any>>) {
				val map = mutableMapOf<String, Any>()
				map["taskRecordId"] = recordId ?: ""
				rxApi.cpaOpen(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}

		//cpa开始任务
		fun cpaStart(provideId: String?, observable: Observer<BaseBean<CpaStartBean>>) {
				val map = mutableMapOf<String, Any>()
				map["provideId"] = provideId ?: ""
				rxApi.cpaStart(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}


//安装app
		fun cpaInstall(recordId: String?, observable: Observer<BaseBean<Any>>) {
				val map = mutableMapOf<String, Any>()
				map["taskRecordId"] = recordId ?: ""
				rxApi.cpaInstall(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}


		//下载app
		fun cpaDownload(recordId: String?, observable: Observer<BaseBean<Any>>) {
				val map = mutableMapOf<String, Any>()
				map["taskRecordId"] = recordId ?: ""
				rxApi.cpaDownload(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}


		//启动App2
		fun cpaOpen2(recordId: String?, observable: Observer<BaseBean<Any>>) {
				// The body matches cpaOpen, a single taskRecordId, but it is posted to the
				// separate rxApi.cpaOpen2 endpoint. cpaInstall2 and cpaDownload2 pair with their
				// unnumbered versions in the same way.
				val map = mutableMapOf<String, Any>()
				map["taskRecordId"] = recordId ?: ""
				rxApi.cpaOpen2(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}

		//cpa开始任务2
		fun cpaStart2(
						taskId: String?,
						location: String?,
						observable: Observer<BaseBean<CpaStartBean>>
		) {
				val map = mutableMapOf<String, Any>()
				// Unlike cpaStart, which sends provideId, this variant names the task by taskId
				// and adds a location string; both become empty when null.
				map["taskId"] = taskId ?: ""
				map["location"] = location ?: ""
				rxApi.cpaStart2(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}


//安装app2
		fun cpaInstall2(recordId: String?, observable: Observer<BaseBean<Any>>) {
				val map = mutableMapOf<String, Any>()
				map["taskRecordId"] = recordId ?: ""
				rxApi.cpaInstall2(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}


		//下载app2
		fun cpaDownload2(recordId: String?, observable: Observer<BaseBean<Any>>) {
				val map = mutableMapOf<String, Any>()
				map["taskRecordId"] = recordId ?: ""
				rxApi.cpaDownload2(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}


		//cpa重复安装
		fun cpaRepeat(
						packageName: String?,
						appId: String?,
						observable: Observer<BaseBean<Any>>
		) {
				val map = mutableMapOf<String, Any>()
				// The package name and appId are sent as given, or as empty strings when null;
				// this request carries no record ID.
				map["packageName"] = packageName ?: ""
				map["appId"] = appId ?: ""
				rxApi.cpaRepeat(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}


		//cpa试玩提交
		fun cpaTrySubmit(
						recordId: String?,
						steps: List<*>,
						observable: Observer<BaseBean<TaskRewardResultBean>>
		) {
				val map = mutableMapOf<String, Any>()
				map["taskRecordId"] = recordId ?: ""
				// steps is non-null, so it has no default and goes into the map as-is;
				// getRequestBody handles how its elements are encoded.
				map["steps"] = steps
				rxApi.cpaTrySubmit(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}


		//cpa试玩提交2
		fun cpaTrySubmit2(
						recordId: String?,
						steps: List<*>,
						observable: Observer<BaseBean<Any>>
		) {
				val map = mutableMapOf<String, Any>()
				map["taskRecordId"] = recordId ?: ""
				map["steps"] = steps
				// The payload is the same as cpaTrySubmit, but the response is typed BaseBean<Any>
				// rather than BaseBean<TaskRewardResultBean>.
				rxApi.cpaTrySubmit2(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}


		//Cpa截屏验证提交
		fun cpaShotSubmit(
						recordId: String?,
						steps: List<*>,
						observable: Observer<BaseBean<TaskRewardResultBean>>
		) {
				val map = mutableMapOf<String, Any>()
				map["taskRecordId"] = recordId ?: ""
				map["steps"] = steps
				rxApi.cpaShotSubmit(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}


		//cpa截屏验证奖励
		fun cpaShotReward(recordId: String?, observable: Observer<BaseBean<TaskRewardResultBean>>) {
				val map = mutableMapOf<String, Any>()
				// Only the record ID is sent; unlike cpaShotSubmit, no steps go with it.
				map["taskRecordId"] = recordId ?: ""
				rxApi.cpaShotReward(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}


		//提交cpa失败
		fun cpaResultFail(recordId: String?, observable: Observer<BaseBean<Any>>) {
				val map = mutableMapOf<String, Any>()
				map["taskRecordId"] = recordId ?: ""
				rxApi.cpaResultFail(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}


		//分发任务
		fun cpaDistribute(
						type: String?,//分发类型 0开始任务分发 1完成任务分发
						isSign: String?,//是否签到任务 0否  1是
						isVideo: String?,//是否看视频任务  0否  1是
						observable: Observer<BaseBean<CpaDistributeBean>>
		) {

				val map = mutableMapOf<String, Any>()
				// The nullable flags default to "0", while type defaults to an empty string.
				// Example: cpaDistribute("1", null, null) on a device with SDK_INT 30 sends
				// isVideo="0", type="1", isSign="0" and apiLevel="30".
				map["isVideo"] = isVideo ?: "0"
				map["type"] = type ?: ""
				map["isSign"] = isSign ?: "0"
				map["apiLevel"] = Build.VERSION.SDK_INT.toString()//安卓系统版本
				rxApi.cpaDistribute(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}


		//Cpa超时
		fun cpaTimeout(recordId: String?, observable: Observer<BaseBean<Any>>) {
				val map = mutableMapOf<String, Any>()
				map["taskRecordId"] = recordId ?: ""
				rxApi.cpaTimeout(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}


		//放弃任务原因(进行中)
		fun giveUpReason(observable: Observer<BaseBean<GiveUpReasonBean>>) {
				val map = mutableMapOf<String, Any>()
				// No parameters are needed, yet the empty map is still turned into a request body
				// through getRequestBody, as in every other call.
				rxApi.giveUpReason(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}


		//放弃任务原因(已完成)
		fun giveUpReasonCpl(observable: Observer<BaseBean<GiveUpReasonBean>>) {
				val map = mutableMapOf<String, Any>()
				// This is the same empty request as giveUpReason, sent to the separate
				// giveUpReasonCpl endpoint; both deliver a GiveUpReasonBean.
				rxApi.giveUpReasonCpl(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)
		}


		//问卷调查任务
		fun questionSubmit(
						questionId: String?,
						optionId: String?,
						recordId: String?,
						observable: Observer<BaseBean<QuestionAnswerBean>>
		) {

				val map = mutableMapOf<String, Any>()
				map["questionId"] = questionId ?: ""
				map["optionId"] = optionId ?: ""//提交多个optionId中间使用英文逗号隔开
				map["taskRecordId"] = recordId ?: ""
				rxApi.questionSubmit(getRequestBody(map))
								.compose(RxSchedulers.io_main())
								.subscribe(observable)

		}

}
