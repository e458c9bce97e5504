/*
 * Contract for presenters to track RxJava Disposables, singly or all together.
 */
package cn.obsarix.common_config.mvp

import io.reactivex.disposables.Disposable

interface IPresenter {

    fun addDisposable(disposable: Disposable)

    fun removeDisposable(disposable: Disposable)

    fun removeAllDisposable();
}
