/*
 * Callback with one method that receives whether the operation succeeded or failed.
 */
package com.app.miaoaiwan.common.widget.onkeylogin;

public interface BindPhoneCallback {
    void result(boolean success);
}
