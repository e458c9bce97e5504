/*
 * Builds a transformer, applied with compose, that subscribes and disposes on the io scheduler and
 * delivers results on the Android main thread.
 */
package cn.obsarix.common_config.net.helper

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 功能说明：线程切换，io 线程请求，主线程回调
 */
object RxSchedulers {

    fun <T> io_main(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
