/*
 * Wraps a single task record id string, which defaults to empty when none is given.
 */
package com.app.miaoaiwan.cpa.bean

data class CpaStartBean(
    val taskRecordId: String = ""
)
