// Stand-in for king AppUpdater: downloads the configured apk with progress callbacks, then opens the installer.
package com.king.app.updater;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.king.app.updater.callback.UpdateCallback;
import com.king.app.updater.http.OkHttpManager;
import com.king.app.updater.util.AppUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AppUpdater {
    private static final Set<String> sDownloading = Collections.synchronizedSet(new HashSet<>());
    private final Context mContext;
    private final UpdateConfig mConfig;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OkHttpManager mHttpManager;
    private UpdateCallback mCallback;

    public AppUpdater(Context context, UpdateConfig config) {
        mContext = context.getApplicationContext();
        mConfig = config;
    }

    public AppUpdater setHttpManager(OkHttpManager httpManager) {
        mHttpManager = httpManager;
        return this;
    }

    public AppUpdater setUpdateCallback(UpdateCallback callback) {
        mCallback = callback;
        return this;
    }

    private void post(Runnable runnable) {
        if (mCallback != null) mMainHandler.post(runnable);
    }

    /**
     * Unlike AppUpdater, which runs the download in its own service and by default shows a
     * progress notification, this stub downloads in-process through the HTTP manager with no
     * notification.
     */
    public void start() {
        final String url = mConfig.getUrl();
        if (TextUtils.isEmpty(url)) {
            post(() -> mCallback.onError(new IllegalArgumentException("url is empty")));
            return;
        }
        final boolean already = !sDownloading.add(url);
        post(() -> mCallback.onDownloading(already));
        if (already) return;
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = mContext.getCacheDir();
        dir.mkdirs();
        String name = mConfig.getFilename();
        if (TextUtils.isEmpty(name)) name = android.net.Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) name = "update.apk";
        final File file = new File(dir, name);
        // An apk of the same version downloaded earlier is used as it is.
        if (file.exists() && mConfig.getVersionCode() > 0) {
            PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
            if (info != null && info.versionCode == mConfig.getVersionCode()) {
                finish(url, file);
                return;
            }
        }
        post(() -> mCallback.onStart(url));
        OkHttpManager manager = mHttpManager != null ? mHttpManager : OkHttpManager.getInstance();
        manager.download(url, file, new OkHttpManager.DownloadListener() {
            private int mLastPercent = -1;

            @Override
            public void onProgress(long progress, long total) {
                int percent = total > 0 ? (int) (progress * 100 / total) : -1;
                boolean changed = percent != mLastPercent;
                mLastPercent = percent;
                post(() -> mCallback.onProgress(progress, total, changed));
            }

            @Override
            public void onFinish(File result) {
                finish(url, result);
            }

            @Override
            public void onError(Exception e) {
                sDownloading.remove(url);
                post(() -> mCallback.onError(e));
            }
        });
    }

    private void finish(String url, File file) {
        sDownloading.remove(url);
        mMainHandler.post(() -> {
            if (mCallback != null) mCallback.onFinish(file);
            try {
                AppUtils.installApk(mContext, file, mContext.getPackageName() + ".fileProvider");
            } catch (RuntimeException e) {
                if (mCallback != null) mCallback.onError(e);
            }
        });
    }

}
