/*
 * Wraps android.util.Log so that messages are printed only when UrlConstainer.SHOW_LOG is set, and
 * null messages are dropped. Each function uses its own fixed tag and log level.
 */
package com.app.miaoaiwan.util

import android.util.Log

import com.app.miaoaiwan.common.config.http.UrlConstainer

fun logWeex(msg:String?){
    if(UrlConstainer.SHOW_LOG && msg != null){
        Log.v("LogWeex",msg)
    }
}

fun logcom(msg:String?){
    if(UrlConstainer.SHOW_LOG && msg != null){
        Log.v("LogCom",msg)
    }
}

fun logui(msg:String?){
    if(UrlConstainer.SHOW_LOG && msg != null){
        Log.v("LogUi",msg)
    }
}

/**
 * Same tag as logprocessV, but logged at info level.
 */
fun logprocess(msg:String?){
    if(UrlConstainer.SHOW_LOG && msg != null){
        Log.i("LogProcess",msg)
    }
}

fun logprocessV(msg:String?){
    if(UrlConstainer.SHOW_LOG && msg != null){
        Log.v("LogProcess",msg)
    }
}
