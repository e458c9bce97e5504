/*
 * Holds one ad's identifiers, type, platform and name, each defaulting to empty.
 */
package com.app.miaoaiwan.common.bean

class AdInfo constructor(val adId: String = "",val advertCode: String = "",val adType: String = "",val adPlatform: String = "", val adName: String = "")
