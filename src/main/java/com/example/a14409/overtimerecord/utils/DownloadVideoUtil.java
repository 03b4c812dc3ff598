/*
 * Downloads a URL to a file with an asynchronous OkHttp call. It streams the body through a
 * 2048-byte buffer and reports progress, success or failure to one OnDownloadListener. The static
 * download method does all the work; get only hands out a lazily created shared instance. Each
 * call builds a new OkHttpClient.
 */
package com.example.a14409.overtimerecord.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadVideoUtil {
    private static DownloadVideoUtil downloadUtil;

    public static DownloadVideoUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadVideoUtil();
        }
        return downloadUtil;
    }

    /**
     * Callbacks run on an OkHttp worker thread, so the listener must switch to the main thread
     * before touching views. HTTP error statuses are reported as failures and write no file.
     */
    public static void download(String url, final String destFileDir, final String destFileName,
                                final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // The destination directory is created, with its parents, before the file is
                // opened; an existing file of the same name is overwritten.
                File file1 = new File(destFileDir);
                if (!file1.exists()) {
                    file1.mkdirs();
                }
                File file = new File(file1, destFileName);
                try {
                    is = response.body().byteStream();
                    final long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage of bytes written against Content-Length, e.g. 1024 of 4096
                        // bytes gives 25; onDownloading is called once per buffer read.
                        int progress = (int) (sum * 1.0f / total * 100);
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    // Errors while closing are ignored, so they cannot replace the outcome already
                    // reported.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }

                }
            }
        });
    }

    /**
     * Receives progress values while bytes arrive, then the finished file or the exception that
     * stopped the download.
     */
    public interface OnDownloadListener {

        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
