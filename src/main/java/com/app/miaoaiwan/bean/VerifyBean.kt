/*
 * Mutable string holder for a verify record's titles, button text and reward fields; every field
 * defaults to empty, allowing a no-argument constructor.
 */
package com.app.miaoaiwan.bean

data class VerifyBean (
    var buttonName: String = "",
    var markWords: String = "",
    var recordId: String = "",
    var rewardMoney: String = "",
    var rewardWay: String = "",
    var rewardWayText: String = "",
    var source: String = "",
    var subTitle: String = "",
    var title: String = "",
    var version: String = "",
)
