/*
 * Holds one user's profile as constructor values, each of which falls back to a default when
 * omitted.
 */
package com.app.miaoaiwan.my.bean

/**
 * headimgUrl is typed Any, so callers must check its runtime type before treating it as text.
 */
class UserInfoBean(
    val userId:String ="",
    val nickname:String="",
    val inviteCode:String="",
    val headimgUrl:Any="",
    val sex:String="",
    val birthday:String="",
    val mobile:String="",
    val realName:String="",
    val IDCardNo:String="",
    val isReal:String="",
    val mobileBind:String="",
    val inviter:String="",
    val inviterId:String="",
    val alipay:String=""
)
