/*
 * One-method listener interface that delivers a single boolean success result.
 */
package com.app.miaoaiwan.common.widget.onkeylogin;

public interface VerifyCallback {
    void result(boolean success);
}
