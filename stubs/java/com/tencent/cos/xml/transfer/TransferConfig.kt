// Stand-in for Tencent COS: transfer settings (uploads go in one PUT here, so there is nothing to set).
package com.tencent.cos.xml.transfer

class TransferConfig private constructor() {
    class Builder {
        fun build(): TransferConfig = TransferConfig()
    }
}
