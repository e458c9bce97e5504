/*
 * Immutable crop ratio built through Builder; both sides start at 1, so a builder with no setter
 * calls gives a square 1:1 crop.
 */
package cn.obsarix.common_sdk.takephoto.model

/**
 * 功能说明：裁剪参数（宽高比）
 */
class CropOptions private constructor(val aspectX: Int, val aspectY: Int) {

    class Builder {
        private var aspectX = 1
        private var aspectY = 1

        fun setAspectX(aspectX: Int) = apply { this.aspectX = aspectX }

        fun setAspectY(aspectY: Int) = apply { this.aspectY = aspectY }

        fun create() = CropOptions(aspectX, aspectY)
    }
}
