/*
 * Models a request outcome as either Success holding data or Error holding a CustomException. The
 * companion factories return the base type, so callers need no casts.
 */
package com.app.miaoaiwan.common.config.mvvm

import com.app.miaoaiwan.common.config.http.CustomException

//密封类，用作类似相同的状态值中，你可以使用下面这种自定义密封类的方式
sealed class ResultState<out T> {
    companion object {
        fun <T> onAppSuccess(data: T): ResultState<T> = Success(data)
        fun <T> onAppError(error: CustomException): ResultState<T> = Error(error)
    }

    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val error: CustomException) : ResultState<Nothing>()
}
