// Stand-in for Tencent COS ktx: Context.cosService { credentialProvider { ... }; configuration { ... } }.
package com.tencent.cos.xml.ktx

import android.content.Context
import com.tencent.cos.xml.CosXmlSimpleService

fun Context.cosService(init: COSServiceBuilder.() -> Unit): CosXmlSimpleService =
    COSServiceBuilder(this).apply(init).build()
