// Stand-in for Tencent COS: temporary (session) credentials valid from startTime to expiredTime (epoch seconds).
package com.tencent.qcloud.core.auth

class SessionQCloudCredentials(
    val secretId: String,
    val secretKey: String,
    val token: String,
    val startTime: Long,
    val expiredTime: Long
)
