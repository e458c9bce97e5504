// Stand-in for Tencent COS: a configured COS client (config + the source of its credentials).
package com.tencent.cos.xml

import android.content.Context
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

class CosXmlSimpleService(
    val context: Context,
    val config: CosXmlServiceConfig,
    private val credentialProvider: () -> SessionQCloudCredentials
) {
    fun credentials(): SessionQCloudCredentials = credentialProvider()
}
