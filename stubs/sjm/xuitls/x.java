// Stand-in for xUtils' entry point (xUtils is not served here): x.http() really fetches with
// HttpURLConnection, to a String or, when the params name a file, to that file; x.image() really
// loads an image into an ImageView. Work runs on its own thread, and callbacks on the main looper.
package sjm.xuitls;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import request.RequestParams;
import sjm.xuitls.common.Callback;
import sjm.xuitls.ex.HttpException;
import standin.MainLooper;

public final class x {
    private static final HttpManager HTTP = new HttpManager();
    private static final ImageManager IMAGE = new ImageManager();

    private x() {
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static ImageManager image() {
        return IMAGE;
    }

    public static final class Ext {
        public static Application app;

        private Ext() {
        }

        public static void init(Application app) {
            Ext.app = app;
        }
    }

    public static final class HttpManager {
        @SuppressWarnings("unchecked")
        public <T> void get(final RequestParams params, final Callback.CommonCallback<T> callback) {
            final Callback.ProgressCallback<T> progress =
                    callback instanceof Callback.ProgressCallback ? (Callback.ProgressCallback<T>) callback : null;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (progress != null) {
                        MainLooper.post(new Runnable() {
                            @Override
                            public void run() {
                                progress.onStarted();
                            }
                        });
                    }
                    Object result;
                    try {
                        result = fetch(params, progress);
                    } catch (final Throwable e) {
                        MainLooper.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e, false);
                                callback.onFinished();
                            }
                        });
                        return;
                    }
                    final T done = (T) result;
                    MainLooper.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(done);
                            callback.onFinished();
                        }
                    });
                }
            }).start();
        }

        private static Object fetch(RequestParams params, final Callback.ProgressCallback<?> progress) throws IOException {
            HttpURLConnection connection = open(params.getUri());
            try (InputStream in = connection.getInputStream()) {
                if (params.getSaveFilePath() == null) {
                    return new String(read(in), "UTF-8");
                }
                File file = new File(params.getSaveFilePath());
                file.getParentFile().mkdirs();
                final long total = connection.getContentLength();
                long current = 0;
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        final long now = current;
                        if (progress != null) {
                            MainLooper.post(new Runnable() {
                                @Override
                                public void run() {
                                    progress.onLoading(total, now, true);
                                }
                            });
                        }
                    }
                }
                return file;
            } finally {
                connection.disconnect();
            }
        }
    }

    public static final class ImageManager {
        public void bind(ImageView view, String url) {
            bind(view, url, null);
        }

        /**
         * Each call fetches and decodes the image again, with no memory or disk cache, unlike
         * xUtils, which caches the images it binds.
         */
        public void bind(final ImageView view, final String url, final Callback.CommonCallback<Object> callback) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Throwable error = null;
                    Bitmap bitmap = null;
                    try {
                        HttpURLConnection connection = open(url);
                        try (InputStream in = connection.getInputStream()) {
                            byte[] bytes = read(in);
                            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        } finally {
                            connection.disconnect();
                        }
                        if (bitmap == null) {
                            error = new IOException("not an image: " + url);
                        }
                    } catch (Throwable e) {
                        error = e;
                    }
                    final Bitmap image = bitmap;
                    final Throwable failure = error;
                    MainLooper.post(new Runnable() {
                        @Override
                        public void run() {
                            if (failure == null) {
                                BitmapDrawable drawable = new BitmapDrawable(view.getResources(), image);
                                view.setImageDrawable(drawable);
                                if (callback != null) {
                                    callback.onSuccess(drawable);
                                }
                            } else if (callback != null) {
                                callback.onError(failure, false);
                            }
                            if (callback != null) {
                                callback.onFinished();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            int code = connection.getResponseCode();
            String message = connection.getResponseMessage();
            connection.disconnect();
            throw new HttpException(code, message);
        }
        return connection;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
