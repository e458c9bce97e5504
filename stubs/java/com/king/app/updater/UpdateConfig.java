// Stand-in for king AppUpdater: what to download (url), the file name to save it under and its version code.
package com.king.app.updater;

public class UpdateConfig {
    private String mUrl;
    private String mFilename;
    private int mVersionCode;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getFilename() {
        return mFilename;
    }

    public void setFilename(String filename) {
        mFilename = filename;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int versionCode) {
        mVersionCode = versionCode;
    }
}
