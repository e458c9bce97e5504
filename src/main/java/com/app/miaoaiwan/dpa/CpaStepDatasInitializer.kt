/*
 * Returns a fresh empty ArrayList of steps on each call, for use as an initial value for step
 * data.
 */
package com.app.miaoaiwan.dpa

import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import kotlin.jvm.functions.Function0

internal object CpaStepDatasInitializer : Function0<List<CpaDetailBean.Step>> {
    override fun invoke(): List<CpaDetailBean.Step> {
        return ArrayList()
    }
}
