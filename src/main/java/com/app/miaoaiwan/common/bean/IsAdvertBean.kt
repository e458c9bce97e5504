/*
 * Holds an ad type, an advert flag and a location as strings. It is Serializable, so it can be
 * passed through Java serialization.
 */
package com.app.miaoaiwan.common.bean

import java.io.Serializable

data class IsAdvertBean(
    val adType: String="",
    val isAdvert: String="",
    val location: String="",
):Serializable
