// Stand-in for Tencent COS: states of a transfer.
package com.tencent.cos.xml.transfer

enum class TransferState { WAITING, IN_PROGRESS, COMPLETED, FAILED }
