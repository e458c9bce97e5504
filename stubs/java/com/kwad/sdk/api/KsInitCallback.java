// Stand-in for Kuaishou ad SDK: result of KsAdSDK.start.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
