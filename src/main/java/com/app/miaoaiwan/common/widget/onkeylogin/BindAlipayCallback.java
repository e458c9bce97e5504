/*
 * Single-method callback that reports a boolean success flag to its caller.
 */
package com.app.miaoaiwan.common.widget.onkeylogin;

public interface BindAlipayCallback {
    void result(boolean success);
}
