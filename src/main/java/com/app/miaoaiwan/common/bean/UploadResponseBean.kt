/*
 * Holds a storage credentials response: a bucket, region and allowed prefix, an uptoken string
 * that may be null, and nested temporary keys with start and expiry times, a request id and
 * session credentials, all defaulting to empty values.
 */
package com.app.miaoaiwan.common.bean

class UploadResponseBean {
    var tempKeys: TempKeysBean = TempKeysBean()
    var bucket: String = ""
    var allowPrefix: String = ""
    var region: String = ""
    var uptoken : String? = ""
    
    class TempKeysBean {
        var expiredTime: Long = 0
        var startTime: Long = 0
        var requestId: String = ""
        var credentials: CredentialBean = CredentialBean()
        
        class CredentialBean {
            var sessionToken: String = ""
            var tmpSecretId: String = ""
            var tmpSecretKey: String = ""
        }
    }
    
  
}
