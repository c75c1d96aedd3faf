package com.ps.sdk.request;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * STAND-IN for the request library's HttpRequest: a small working replacement. The GET runs on a
 * background thread; the callback runs on the main looper (errorNo: the HTTP status, or -1 when no
 * answer came).
 */
public class HttpRequest {

    public static void requestHttpByGet(final String url, final Map<String, String> headers, final HttpCallback<String> callback) {
        new Thread(() -> {
            final Handler main = new Handler(Looper.getMainLooper());
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                final int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    connection.disconnect();
                    main.post(() -> callback.onResponedFail(new IOException("HTTP " + code), code));
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    in.transferTo(body);
                }
                final String result = body.toString(StandardCharsets.UTF_8);
                main.post(() -> callback.onResponseSuccess(result));
            } catch (final IOException e) {
                main.post(() -> callback.onResponedFail(e, -1));
            }
        }).start();
    }
}
