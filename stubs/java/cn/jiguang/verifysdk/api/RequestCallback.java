// Stand-in for Jiguang verify SDK: result callback of init (code, message).
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
