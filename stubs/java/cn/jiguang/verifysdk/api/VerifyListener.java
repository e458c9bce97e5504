// Stand-in for Jiguang verify SDK: result of loginAuth (6000 = success, content = login token).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject operatorReturn);
}
