package cn.obsarix.common_sdk.takephoto.model

/**
 * 功能说明：拍照或选图得到的一张图片，originalPath 为原图文件，compressPath 为压缩后的文件
 */
class TImage(val originalPath: String, val compressPath: String)
