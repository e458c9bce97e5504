package cn.obsarix.common_sdk.takephoto.model

/**
 * 功能说明：一次拍照或选图的结果，按选取顺序
 */
class TResult(val images: ArrayList<TImage>)
