/*
 * Sends form POSTs, GETs and multipart uploads with HttpURLConnection. Each public method builds a
 * parameter map through form, which adds user_token. It then turns the map into a query string or
 * request body and hands it to execute. execute runs on the one background thread and treats only
 * HTTP 200 with a JSON object body as success. It posts successHttp or errorHttp to the main
 * thread, so callers can update views directly in callbacks.
 */
package com.prinenex.baoduhui.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.prinenex.baoduhui.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：表单 POST、GET 和文件上传。请求在后台线程执行，回调在主线程。
 * 每个请求都带上 user_token（postHttps 还带 employee_token），参数里已有的不覆盖。
 */
public class HttpUtils {

    private static final String TAG = "HttpUtils";
    /**
     * In milliseconds, used for both connecting and reading, so a stalled request fails with an
     * IOException after 15 s at either stage.
     */
    private static final int TIMEOUT = 15000;
    private static final String ERROR_NETWORK = "网络请求失败";
    private static final String ERROR_PARSE = "数据解析失败";

    /**
     * 单个后台线程：请求按发出的顺序执行，回调也按顺序到达（翻页、筛选不会被旧页覆盖）
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(1, runnable -> {
        Thread thread = new Thread(runnable, "HttpUtils");
        // Daemon, so the worker never keeps the process alive.
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface HttpCallBack {
        /**
         * @param json 服务器返回的 JSON
         * @param id   HTTP 状态码
         */
        void successHttp(JSONObject json, int id);

        /**
         * For a non-200 reply the message carries the status, e.g. a 500 reply ends in (500).
         */
        void errorHttp(String error);
    }

    /**
     * 写请求体
     */
    private interface Body {
        void write(OutputStream out) throws IOException;
    }

    public static void postHttp(Map<String, ?> params, String url, HttpCallBack callBack) {
        // The body is encoded on the calling thread, so later changes to params do not alter the
        // request.
        final byte[] body = encode(form(params)).getBytes(StandardCharsets.UTF_8);
        execute("POST", url, "application/x-www-form-urlencoded; charset=UTF-8", out -> out.write(body), callBack);
    }

    /**
     * 员工端接口，多带 employee_token
     */
    public static void postHttps(Map<String, ?> params, String url, HttpCallBack callBack) {
        Map<String, String> form = form(params);
        // A caller-supplied employee_token is kept; otherwise the stored one is added after form
        // has already added user_token.
        if (!form.containsKey("employee_token")) {
            form.put("employee_token", CommonUtils.getPersonnelToken(MyApplication.getContext()));
        }
        final byte[] body = encode(form).getBytes(StandardCharsets.UTF_8);
        execute("POST", url, "application/x-www-form-urlencoded; charset=UTF-8", out -> out.write(body), callBack);
    }

    public static void getHttp(String url, Map<String, String> params, HttpCallBack callBack) {
        String query = encode(form(params));
        // The query is never empty because form adds user_token; /list?page=1 with type "a b"
        // becomes /list?page=1&type=a+b&user_token= followed by the stored token.
        execute("GET", url + (url.contains("?") ? "&" : "?") + query, null, null, callBack);
    }

    /**
     * Identical to uploadVideo; both send the file through upload.
     */
    public static void uploadImage(Map<String, String> params, String url, File file, HttpCallBack callBack) {
        upload(params, url, file, callBack);
    }

    public static void uploadVideo(Map<String, String> params, String url, File file, HttpCallBack callBack) {
        upload(params, url, file, callBack);
    }

    /**
     * multipart：参数作为文本字段，文件字段名为 file
     */
    private static void upload(Map<String, String> params, String url, final File file, HttpCallBack callBack) {
        final Map<String, String> form = form(params);
        // A random boundary makes it unlikely that a field value or file bytes contain the
        // separator.
        final String boundary = "----baoduhui" + UUID.randomUUID().toString().replace("-", "");
        execute("POST", url, "multipart/form-data; boundary=" + boundary, out -> {
            // Each field becomes its own part; names and values are written as they are, without
            // escaping.
            for (Map.Entry<String, String> entry : form.entrySet()) {
                out.write(("--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                        + entry.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            // The type is guessed from the file extension; an unknown extension falls back to
            // application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            out.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: " + (type != null ? type : "application/octet-stream") + "\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            // The file is streamed through copy in 8 KB chunks instead of being read into memory.
            try (InputStream in = new FileInputStream(file)) {
                copy(in, out);
            }
            // The trailing -- after the boundary marks the last part.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }, callBack);
    }

    /**
     * 复制参数并补上 user_token；null 值发送为空字符串
     */
    private static Map<String, String> form(Map<String, ?> params) {
        // LinkedHashMap keeps the caller's parameter order, with user_token appended last when
        // missing.
        Map<String, String> form = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                // Values go through String.valueOf, so the number 3 is sent as "3".
                form.put(String.valueOf(entry.getKey()), value == null ? "" : String.valueOf(value));
            }
        }
        if (!form.containsKey("user_token")) {
            form.put("user_token", CommonUtils.getToken(MyApplication.getContext()));
        }
        return form;
    }

    private static String encode(Map<String, String> form) {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : form.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                // Form encoding turns spaces into + and reserved characters into percent escapes,
                // e.g. a&b becomes a%26b.
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (IOException e) {
            // UTF-8 总是可用
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }

    private static void execute(final String method, final String url, final String contentType, final Body body,
                                final HttpCallBack callBack) {
        Log.d(TAG, method + " " + url);
        // Everything below runs on the single worker thread, so requests run one at a time in the
        // order they were submitted.
        EXECUTOR.execute(() -> {
            int status;
            String text;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(method);
                conn.setConnectTimeout(TIMEOUT);
                conn.setReadTimeout(TIMEOUT);
                conn.setUseCaches(false);
                // Only POSTs have a body; GET passes null for both body and content type.
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", contentType);
                    // Closing the stream finishes the body before getResponseCode waits for the
                    // reply.
                    try (OutputStream out = conn.getOutputStream()) {
                        body.write(out);
                    }
                }
                status = conn.getResponseCode();
                // Other success codes such as 201 or 204 are also reported as errors.
                if (status != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, url + " -> HTTP " + status);
                    error(callBack, ERROR_NETWORK + "(" + status + ")");
                    return;
                }
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    copy(in, bytes);
                    // The reply is read whole and decoded as UTF-8 whatever charset the server
                    // declares.
                    text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                Log.e(TAG, url, e);
                error(callBack, ERROR_NETWORK);
                return;
            } finally {
                // Runs on every path, including the early returns above.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            final JSONObject json;
            try {
                // A body that is not a JSON object, such as a JSON array or an HTML page, ends in
                // errorHttp with the parse message.
                json = new JSONObject(text);
            } catch (JSONException e) {
                Log.e(TAG, url + " -> " + text, e);
                error(callBack, ERROR_PARSE);
                return;
            }
            final int id = status;
            MAIN.post(() -> callBack.successHttp(json, id));
        });
    }

    private static void error(final HttpCallBack callBack, final String message) {
        MAIN.post(() -> callBack.errorHttp(message));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
