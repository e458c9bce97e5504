// Stand-in for king AppUpdater: downloads a url into a file with OkHttp on a worker thread, reporting progress.
package com.king.app.updater.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpManager {
    private static volatile OkHttpManager sInstance;
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    public static OkHttpManager getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpManager.class) {
                if (sInstance == null) sInstance = new OkHttpManager();
            }
        }
        return sInstance;
    }

    public interface DownloadListener {
        void onProgress(long progress, long total);

        void onFinish(File file);

        void onError(Exception e);
    }

    public void download(final String url, final File file, final DownloadListener listener) {
        // Every listener call runs on this plain worker thread, unlike the real AppUpdater
        // manager, which hands progress and the result back on the main thread.
        new Thread(() -> {
            File part = new File(file.getPath() + ".part");
            try (Response response = mClient.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        listener.onProgress(done, total);
                    }
                }
                if (file.exists() && !file.delete() || !part.renameTo(file)) throw new IOException("cannot write " + file);
                listener.onFinish(file);
            } catch (Exception e) {
                part.delete();
                listener.onError(e);
            }
        }, "AppUpdater").start();
    }
}
