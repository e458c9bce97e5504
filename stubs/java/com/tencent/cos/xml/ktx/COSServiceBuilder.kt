// Stand-in for Tencent COS ktx: DSL that builds a CosXmlSimpleService from credentials and a configuration.
package com.tencent.cos.xml.ktx

import android.content.Context
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService

class COSServiceBuilder(private val context: Context) {
    private val mCredentials = COSCredentialProviderBuilder()
    private val mConfig = CosXmlServiceConfig.Builder()

    fun credentialProvider(block: COSCredentialProviderBuilder.() -> Unit) {
        mCredentials.block()
    }

    fun configuration(block: CosXmlServiceConfig.Builder.() -> Unit) {
        mConfig.block()
    }

    fun build(): CosXmlSimpleService {
        val provider = requireNotNull(mCredentials.provider) { "COS credentialProvider is not set" }
        return CosXmlSimpleService(context, mConfig.build(), provider)
    }
}
