package com.app.miaoaiwan.common.config.mvvm.adapter

/**
 * 多布局：按数据和位置返回条目布局（布局 id 同时作为 viewType）
 */
interface MultiTypeSupport<in T> {
    fun getLayoutId(item: T, position: Int): Int
}
