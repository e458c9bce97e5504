/*
 * Wraps a network result as a success flag, data, code and message. Each constructor fills only
 * its own fields, leaving the rest at success false, code 0 and an empty message.
 */
package com.app.miaoaiwan.home.dialog

class NetworkBean<T> {
     var success = false
     var data: T? = null
     var code = 0
     var message = ""

    constructor(message:String=""){
        this.message = message
    }
    constructor(code:Int,message:String=""){
        this.code = code
        this.message = message
    }

    constructor(success: Boolean, data:T?=null){
        this.success = success
        this.data = data
    }

}
