// Replaces PRDownloader: a real HTTP download to a file on a background thread, callbacks on the main looper.
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Any failure, whether a non-200 answer or an exception, reaches onError as one blank Error, where
 * PRDownloader's Error tells server and connection errors apart.
 */
public class PRDownloader {
    private static final ExecutorService pool = Executors.newCachedThreadPool();
    private static final Map<Integer, Future<?>> running = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger();

    public static Request download(String url, String dirPath, String fileName) {
        return new Request(url, new File(dirPath, fileName));
    }

    public static void cancel(int id) {
        Future<?> f = running.remove(id);
        if (f != null) f.cancel(true);
    }

    public static void cancelAll() {
        for (Integer id : running.keySet()) cancel(id);
    }

    public static class Request {
        private final String url;
        private final File file;

        Request(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public Request build() { return this; }

        /** Starts the download; returns its id. */
        public int start(OnDownloadListener listener) {
            int id = ids.incrementAndGet();
            running.put(id, pool.submit(() -> {
                boolean ok = false;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    if (c.getResponseCode() == 200) {
                        file.getParentFile().mkdirs();
                        try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                        }
                        ok = true;
                    }
                } catch (Exception ignored) {
                }
                boolean done = ok;
                new Handler(Looper.getMainLooper()).post(() -> {
                    // A cancelled download reports nothing.
                    if (running.remove(id) == null) return;
                    if (done) listener.onDownloadComplete();
                    else listener.onError(new Error());
                });
            }));
            return id;
        }
    }
}
