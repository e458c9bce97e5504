/*
 * LiveData for one-shot events: each observer is wrapped so that it forwards only values set after
 * it registered. mWrappers maps the caller's observer to its wrapper, so removal by the caller's
 * observer finds the right wrapper.
 */
package com.app.miaoaiwan.common.config.mvvm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 一次性事件的 LiveData：观察者只收到注册之后设置的值，每个值只收一次（页面重新可见时不重发旧值）
 */
class EventLiveData<T> : MutableLiveData<T>() {

    private var mVersion = 0

    private val mWrappers = HashMap<Observer<in T>, Observer<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = wrap(observer)
        mWrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = wrap(observer)
        mWrappers[observer] = wrapper
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // LiveData removes a destroyed owner's observers itself by passing the wrapper, which is
        // not a key, so the entry whose value is that wrapper is dropped instead.
        val wrapper: Observer<in T> = mWrappers.remove(observer) ?: observer
        if (wrapper === observer) {
            mWrappers.values.removeAll { it === observer }
        }
        super.removeObserver(wrapper)
    }

    override fun setValue(value: T?) {
        mVersion++
        super.setValue(value)
    }

    private fun wrap(observer: Observer<in T>): Observer<T> {
        // Example: two sets before observe leave mVersion at 2, so the replay of the current value
        // is skipped, and the next set (3) is delivered once.
        var seenVersion = mVersion
        return Observer { value ->
            if (mVersion > seenVersion) {
                seenVersion = mVersion
                observer.onChanged(value)
            }
        }
    }
}
