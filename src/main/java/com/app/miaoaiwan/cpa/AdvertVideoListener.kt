package com.app.miaoaiwan.cpa

/**
 * 激励视频回调（任务详情页只持有它的引用）
 */
interface AdvertVideoListener
