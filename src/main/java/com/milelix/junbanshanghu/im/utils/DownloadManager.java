/*
 * Downloads a file over HTTP with one static OkHttp client shared by all calls, using 30 s connect
 * and 60 s read timeouts. download builds the request on the caller's thread and then enqueues it.
 * The OkHttp callback creates the target directory, streams the body in 2 KB chunks into the file,
 * reports progress only when the server sends a length, and closes both streams in finally. A file
 * of the same name is overwritten.
 */
package com.milelix.junbanshanghu.im.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into saveDir/name with OkHttp. The listener is called on the download thread:
 * onProgress with the percentage, then onSuccess with the file, or onFail.
 */
public class DownloadManager {

    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public interface OnDownloadListener {
        void onSuccess(File file);

        void onProgress(int progress);

        void onFail();
    }

    public static void download(final String url, final String saveDir, final String name, final OnDownloadListener listener) {
        Request request;
        try {
            // A malformed or null URL fails here, so onFail then runs on the caller's thread
            // instead of the download thread.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            listener.onFail();
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // Non-2xx responses count as failures, so an error body is never written to the
                // file.
                if (!response.isSuccessful() || body == null) {
                    listener.onFail();
                    return;
                }
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, name);
                byte[] buf = new byte[2048];
                int len;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = body.byteStream();
                    // contentLength is -1 when the length is unknown; then no progress is
                    // reported, only success or failure.
                    long total = body.contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // For example, 1024 of 4096 bytes reports 25; the float division
                            // avoids integer division, which would give 0 until the end.
                            listener.onProgress((int) (sum * 1.0f / total * 100));
                        }
                    }
                    fos.flush();
                    listener.onSuccess(file);
                } catch (IOException e) {
                    // Also reached when the stream breaks partway, after some progress calls have
                    // already been made.
                    listener.onFail();
                } finally {
                    // Closing in finally releases the body and the file on every path; close
                    // errors are dropped because the result has already been reported.
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }
}
