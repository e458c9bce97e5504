// Stand-in for Tencent COS ktx: DSL part that says where credentials come from.
package com.tencent.cos.xml.ktx

import com.tencent.qcloud.core.auth.SessionQCloudCredentials

class COSCredentialProviderBuilder {
    internal var provider: (() -> SessionQCloudCredentials)? = null

    // The block is asked for credentials before every request.
    fun lifecycleCredentialProvider(block: () -> SessionQCloudCredentials) {
        provider = block
    }
}
