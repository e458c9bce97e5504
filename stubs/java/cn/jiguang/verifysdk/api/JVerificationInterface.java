// Stand-in for Jiguang verify SDK: init succeeds, and loginAuth runs the auth page's events and hands back a login token.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class JVerificationInterface {
    public static final int CODE_INIT_SUCCESS = 8000;
    public static final int CODE_LOGIN_SUCCESS = 6000;
    // auth page events
    public static final int EVENT_PAGE_CLOSED = 1;
    public static final int EVENT_PAGE_SHOWN = 2;
    public static final int EVENT_LOGIN_CLICKED = 8;

    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private static boolean sDebug;
    private static Context sContext;
    private static JVerifyUIConfig sPortraitConfig;
    private static JVerifyUIConfig sLandscapeConfig;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        sContext = context.getApplicationContext();
        sMain.post(() -> callback.onResult(CODE_INIT_SUCCESS, "init success"));
    }

    /** The stand-in's network always supports operator verification once there is a context. */
    public static boolean checkVerifyEnable(Context context) {
        return context != null;
    }

    /** No pre-login result is kept by the stand-in, so there is nothing to drop. */
    public static void clearPreLoginCache() {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        sPortraitConfig = portrait;
        sLandscapeConfig = landscape;
    }

    /**
     * The auth page shows, the user taps login, the listener gets code 6000 with a fresh token; with
     * autoFinish the page then closes.
     */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        String token = UUID.randomUUID().toString();
        sMain.post(() -> eventListener.onEvent(EVENT_PAGE_SHOWN, "auth page shown"));
        sMain.post(() -> eventListener.onEvent(EVENT_LOGIN_CLICKED, "login button clicked"));
        sMain.post(() -> listener.onResult(CODE_LOGIN_SUCCESS, token, null, null));
        if (autoFinish) {
            sMain.post(() -> eventListener.onEvent(EVENT_PAGE_CLOSED, "auth page closed"));
        }
    }
}
