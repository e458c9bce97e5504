/*
 * Retrofit converter factory for replies of the form code, message and data. The response
 * converter parses the body into a JSON tree, replaces a string data field with its decrypted JSON
 * when encryption is on, throws CustomException for the codes listed in isGlobalCode, and
 * otherwise lets Gson map the tree onto the requested type. Request bodies go through the standard
 * Gson converter unchanged.
 */
package com.app.miaoaiwan.common.config.http.factory

import cn.obsarix.common_config.util.AesUtils
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * 解析服务器返回的 {code, message, data}：data 为加密串时先解密；
 * 需要全局处理的错误码（强更、停服、登录过期、去试玩其他游戏）抛 CustomException 交给 onError，
 * 其余结果原样转成 BaseBean。
 */
class CustomizeGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // use closes the response body even when conversion throws.
        return Converter<ResponseBody, Any?> { body ->
            body.use { convert(it.string(), type) }
        }
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        return GsonConverterFactory.create(gson)
            .requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    private fun convert(text: String, type: Type): Any? {
        val json = JsonParser.parseString(text)
        if (json is JsonObject) {
            val data = json.get("data")
            // Only a string data field is treated as ciphertext; objects, arrays and numbers are
            // left as they are.
            if (UrlConstainer.isEncrypt && data != null && data.isJsonPrimitive && data.asJsonPrimitive.isString) {
                // If decryption fails, data keeps its original string.
                decrypt(data.asString)?.let { json.add("data", it) }
            }
            // A missing or non-primitive code skips the global check.
            val code = json.get("code")?.takeIf { it.isJsonPrimitive }?.asInt
            if (code != null && isGlobalCode(code)) {
                throw CustomException(code, json.get("message")?.takeIf { it.isJsonPrimitive }?.asString)
            }
        }
        // A reply that is not a JSON object, such as an array, goes straight to Gson.
        return gson.fromJson<Any?>(json, type)
    }

    /** 解密失败（本就是明文）时返回 null，保留原值 */
    private fun decrypt(cipher: String): JsonElement? {
        return try {
            JsonParser.parseString(AesUtils.getInstance().decrypt(cipher))
        } catch (e: Exception) {
            null
        }
    }

    private fun isGlobalCode(code: Int): Boolean {
        // 2500 and 8100 are global, while 200 and 4000 are not and reach the caller as a normal
        // BaseBean.
        return code == 8100 || code == 8200 || code in 2000..3999 || code == 720 || code == 100003
    }

    companion object {
        fun create(): CustomizeGsonConverterFactory = CustomizeGsonConverterFactory(Gson())
    }
}
