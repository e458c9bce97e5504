// Stand-in for Jiguang verify SDK: one agreement shown on the auth page (name, link, separator after it).
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    private final String mName;
    private final String mUrl;
    private final String mSeparator;

    public PrivacyBean(String name, String url, String separator) {
        mName = name;
        mUrl = url;
        mSeparator = separator;
    }
}
