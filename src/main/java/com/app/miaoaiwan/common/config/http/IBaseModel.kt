/*
 * Contract for models that expose the API service and build request bodies from maps.
 */
package com.app.miaoaiwan.common.config.http

import okhttp3.RequestBody

interface IBaseModel {
    //获取RxAPiService实例
    val rxApi: ApiService

    //获取请求Body
    fun getRequestBody(requestMap: MutableMap<String, Any?>): RequestBody
}
