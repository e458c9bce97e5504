// Stand-in for lzyzsd JsBridge: native handler the page calls by name; function answers the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
