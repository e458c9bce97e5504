/*
 * Follow-up step that does nothing, for callers that require a () -> Unit.
 */
package com.app.miaoaiwan.cpa

object  ChangeStatusNoopAction :()->Unit {

    override fun invoke() {

    }

}
