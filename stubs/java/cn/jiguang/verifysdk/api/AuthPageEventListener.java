// Stand-in for Jiguang verify SDK: events of the one-key auth page (shown, login clicked, closed).
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
