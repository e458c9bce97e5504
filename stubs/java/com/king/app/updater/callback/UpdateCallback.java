// Stand-in for king AppUpdater: download progress and outcome, delivered on the main thread.
package com.king.app.updater.callback;

import java.io.File;

public interface UpdateCallback {
    // true when the same url is already being downloaded (nothing new is started).
    void onDownloading(boolean isDownloading);

    void onStart(String url);

    // isChange: the whole-percent value changed since the last call.
    void onProgress(long progress, long total, boolean isChange);

    void onFinish(File file);

    void onError(Exception e);

    void onCancel();
}
