/*
 * Fetches one page of tasks through ApiDataHelper and turns them into CpaListBean items for a
 * caller-supplied ResultListener. The constructor registers the object as a lifecycle observer
 * only when given a ComponentActivity, so that the activity's ON_DESTROY triggers release(). With
 * any other Context, release() is never called automatically. getTaskList asks for pageSize items
 * per page. On success it delivers a list, possibly empty, with true; on error it delivers null
 * with false.
 */
package com.app.miaoaiwan.third_game.other

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.app.miaoaiwan.third_game.bean.CpaListBean
import com.app.miaoaiwan.util.logcom
import com.fendasz.moku.planet.entity.ApiDataCallBack
import com.fendasz.moku.planet.helper.ApiDataHelper
import com.fendasz.moku.planet.source.bean.ClientSampleTaskDataList
import com.google.gson.Gson

class SearchTaskView(context: Context) : LifecycleObserver {
    var context: Context = context
    /**
     * Lazy, so the helper is obtained on first use with whatever context holds at that moment.
     */
    private val mApiDataHelper: ApiDataHelper by lazy { ApiDataHelper.getInstance(this.context) }
    private val pageSize = 20

    init {
        // Only a ComponentActivity exposes a lifecycle here; other contexts get no automatic
        // cleanup.
        if (context is ComponentActivity) {
            context.lifecycle.addObserver(this)
        }
        this.context = context
    }

    /**
     * Called through the annotation when the observed activity reaches ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun release() {
        mApiDataHelper?.closeDisposable()
    }

    /**
     * 拉取搜索列表数据
     */
    fun getTaskList(page: Int, resultListener: ResultListener) {
        mApiDataHelper.getTaskList(context,
            page,
            pageSize,
            object : ApiDataCallBack<ClientSampleTaskDataList> {
                override fun success(code: Int, result: ClientSampleTaskDataList?) {
                    // A null result gives a null list, so the filter chain below is skipped and an
                    // empty list is still reported as success.
                    val list = result?.list
                    logcom("蘑菇星球数据拉取成功..." + Gson().toJson(list))
                    val taskList = ArrayList<CpaListBean>()

                    // Drops tasks whose surplusNum is zero or negative; for surplusNum values 3, 0
                    // and -1, only the first task is converted.
                    list?.filter { it.surplusNum > 0 }?.apply {
                        for (taskData in this) {
                            val tagNameList = ArrayList<String>()
                            val tags = taskData.tagNameStr
                            // The tip is the first tag's name when it is non-blank, otherwise the
                            // fallback text, which also covers null or empty tags; tagNameList
                            // separately collects every non-blank name, so tags "" and "Hot" give
                            // the fallback tip and tagNameList ["Hot"].
                            val tipStr = tags?.run {
                                taskData.tagNameStr?.forEach {
                                    if (!it.tagName.isNullOrBlank())
                                        tagNameList.add(it.tagName.toString())
                                }
                                if (this.isNotEmpty()) {
                                    val tagName = tags[0].tagName
                                    if (!tagName.isNullOrBlank()) {
                                        tags[0].tagName.toString()
                                    } else {
                                        "按要求试玩即可领奖"
                                    }
                                } else {
                                    "按要求试玩即可领奖"
                                }
                            } ?: "按要求试玩即可领奖"
                            //广告通用字段
                            val appIconUrl = taskData.icon
                            val appTitle = taskData.showName
                            val appIntro = taskData.desc
                            val adId = taskData.taskDataId.toString()
                            // A null url becomes an empty string and a null recordId becomes "0";
                            // showMoney is passed as text twice, at positions 5 and 10.
                            taskList.add(
                                CpaListBean(
                                    appIconUrl,//1
                                    appTitle,//2
                                    CpaListBean.ExtendData(
                                        adId,
                                        taskData.easy,
                                        taskData.easyTaskType,
                                        taskData.url ?: "",
                                        "${taskData.recordId ?: 0}"
                                    ),//3
                                    0,//4
                                    taskData.showMoney.toString(),//5
                                    "9",//6
                                    appIntro ?: "",//7
                                    "0",//8
                                    tipStr//9
                                    , "${taskData.showMoney}"//10
                                    , tagNameList //11
                                )
                            )

                        }
                    }
                    resultListener.result(true, taskList)
                }

                override fun error(code: Int, message: String?) {
                    logcom("蘑菇星球数据拉取失败:code->${code} ${message}")
                    // A null list marks failure, unlike the empty list sent on success.
                    resultListener.result(false, null)
                }
            })
    }

    interface ResultListener {
        fun result(isSuc: Boolean, list: List<CpaListBean>?)
    }

}
