/*
 * A Handler that reaches its receiver only through a weak reference, so pending messages don't
 * keep the receiver alive. handleMessage forwards each message to handleMsg, or drops it once the
 * receiver has been collected.
 */
package com.app.miaoaiwan.common.helper

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * 弱引用Handler
 */
class WeakHandler: Handler {

    private val mRef: WeakReference<IHandler>

    interface IHandler{

        fun handleMsg(msg: Message)
    }

    constructor(handler: IHandler): super() {
        mRef = WeakReference(handler)
    }

    constructor(looper: Looper, handler: IHandler): super(looper) {
        mRef = WeakReference(handler)
    }

    override fun handleMessage(msg: Message) {
        val handler = mRef.get()
        handler?.handleMsg(msg)
    }
}
