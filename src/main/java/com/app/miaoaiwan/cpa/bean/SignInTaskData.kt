/*
 * Carries sign-in task values as strings, with the task's display and jump details in a nested
 * type that defaults to an all-empty instance.
 */
package com.app.miaoaiwan.cpa.bean

import java.io.Serializable

data class SignInTaskData(val isSignInTask:String = "",
                          val afterExpandRewardMoney:String = "",
                          val signInTaskData: SignInTaskDataInner = SignInTaskDataInner()) : Serializable {
    /**
     * Also Serializable, since Java serialization of the outer object needs its field types to be
     * serializable.
     */
    data class SignInTaskDataInner(val title:String = "",
                                   val subTitle:String = "",
                                   val btnText:String = "",
                                   val rewardMoney:String = "",
                                   val jumpType:String = "",
                                   val action:String = ""): Serializable{

    }
}
