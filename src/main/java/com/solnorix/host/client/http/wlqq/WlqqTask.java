/*
 * Sends one POST per execute call and reports the outcome to a WlqqTaskListener on the main
 * thread. execute hands request to a shared thread pool; request calls post, which opens the
 * connection, sets headers, writes either a url-encoded form or a multipart body as chosen by
 * hasFile, and reads the whole reply only for HTTP 200. request then turns the reply, or the
 * exception post threw, into a Runnable that calls the listener, and execute posts that Runnable
 * to the main looper. params and listener are instance state read later on the worker and main
 * threads.
 */
package com.solnorix.host.client.http.wlqq;

import android.os.Handler;
import android.os.Looper;

import com.solnorix.host.client.R;
import com.solnorix.json.JsonHelper;
import com.solnorix.utils.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Http请求任务。
 * <p/>
 * 参数以表单 POST 到 host + path；值为 file:// 的参数以文件内容上传（multipart）。
 * 应答 {"status":"OK","content":..} 回调 onSuccess，{"status":"ERROR","errorCode":..,"errorMsg":..}
 * 回调 onError，其余回调 onFailure。请求在后台线程执行，结果在主线程回调。
 */
public abstract class WlqqTask<T> {
    /**
     * String params starting with this prefix are local file paths (the rest of the string); a
     * single such value switches the whole body to multipart.
     */
    private static final String FILE_SCHEME = "file://";
    private static final String CHARSET = "UTF-8";
    /**
     * Milliseconds, applied separately to connecting and to reading the reply.
     */
    private static final int TIMEOUT = 15000;
    /**
     * A cached pool reuses idle threads and starts new ones without limit, so tasks from all
     * WlqqTask instances run concurrently.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private final String host;
    private final String path;
    private final Map<String, String> headers;
    private final Type type;
    /**
     * Read by post on the worker thread when the request is sent, not when the task is built.
     */
    private Map<String, Object> params;
    /**
     * Must be set before execute; the result Runnables call it without a null check.
     */
    private WlqqTaskListener<T> listener;

    /**
     * 目前请求直接发往 host + path，不经 dispatchPath 转发。
     */
    public WlqqTask(String host, String venderName, String path, Map<String, Object> params,
                    boolean needSession, boolean needEncrypt, boolean needLogin, String dispatchPath,
                    boolean useDispatch, boolean needSign, Map<String, String> headers, Type type) {
        // Only host, path, params, headers and type are kept; the other arguments are not stored.
        this.host = host;
        this.path = path;
        this.params = params;
        this.headers = headers;
        this.type = type;
    }

    public void setTaskListener(WlqqTaskListener<T> listener) {
        this.listener = listener;
    }

    public void setTaskParams(Map<String, Object> params) {
        this.params = params;
    }

    public abstract String getPluginApplicationId();

    public abstract String getPluginVersionName();

    public abstract int getPluginVersionCode();

    /**
     * Returns at once; the network work runs on the pool and one of the listener methods runs
     * later on the main thread.
     */
    public void execute() {
        // Bound to the main looper rather than the caller's, so execute works from any thread and
        // callbacks always land on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                handler.post(request());
            }
        });
    }

    /**
     * Does all blocking work on the worker thread and returns, rather than runs, the callback, so
     * the listener only ever runs where execute posts it.
     */
    private Runnable request() {
        String body;
        // The IOException subclasses must stay before the plain IOException catch, since Java
        // rejects a subclass catch placed after its superclass; a reply with status 500, for
        // example, throws HttpStatusException and becomes SERVER_ERROR.
        try {
            body = post();
        } catch (HttpStatusException e) {
            return failure(WlqqTaskResult.Status.SERVER_ERROR, R.string.err_server_internal_error);
        } catch (MalformedURLException e) {
            return failure(WlqqTaskResult.Status.UNKNOWN_ERROR, R.string.err_unknown_error);
        } catch (UnknownHostException e) {
            return failure(WlqqTaskResult.Status.DNS_ERROR, R.string.err_cannot_connect_server_dns_error);
        } catch (SocketTimeoutException e) {
            return failure(WlqqTaskResult.Status.TIMEOUT_ERROR, R.string.err_connect_server_timeout_error);
        } catch (IOException e) {
            return failure(WlqqTaskResult.Status.NETWORK_ERROR, R.string.err_cannot_connect_server);
        }

        try {
            // A body that is not a JSON object throws JSONException and ends as JSON_ERROR below.
            JSONObject json = new JSONObject(body);
            String status = json.optString("status");
            if ("OK".equals(status)) {
                // A JSON string content is passed on as its text, anything else as its JSON.
                Object content = json.opt("content");
                // A missing key and JSONObject.NULL both give null; a number 12 gives "12", and an
                // object gives its JSON text.
                String text = content == null || content == JSONObject.NULL ? null : content.toString();
                final T result = JsonHelper.getInstance().fromJson(text, type);
                // A null parse of non-empty text means the content did not fit type; a Void task
                // accepts any content and gets null.
                if (result == null && text != null && text.length() > 0 && !Void.class.equals(type)) {
                    return failure(WlqqTaskResult.Status.JSON_ERROR, R.string.err_internal_error);
                }
                return new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                };
            } else if ("ERROR".equals(status)) {
                // optString yields an empty string for a missing key, so onError never receives
                // null.
                final String errorCode = json.optString("errorCode");
                final String errorMsg = json.optString("errorMsg");
                return new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(errorCode, errorMsg);
                    }
                };
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached for any other status value, including a missing one, and after a JSONException.
        return failure(WlqqTaskResult.Status.JSON_ERROR, R.string.err_internal_error);
    }

    /**
     * The reason text is looked up only when the Runnable runs on the main thread, through the
     * application context.
     */
    private Runnable failure(final WlqqTaskResult.Status status, final int reasonResId) {
        return new Runnable() {
            @Override
            public void run() {
                listener.onFailure(status, AppContextHolder.getContext().getString(reasonResId));
            }
        };
    }

    private String post() throws IOException {
        // host and path are joined as is; a malformed result throws MalformedURLException,
        // reported as UNKNOWN_ERROR.
        HttpURLConnection connection = (HttpURLConnection) new URL(host + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            // A body is always written, even an empty form when params is null.
            connection.setDoOutput(true);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Headers go in before the body is written, since a connected HttpURLConnection
            // rejects new request properties.
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (hasFile()) {
                writeMultipart(connection);
            } else {
                writeForm(connection);
            }
            // Only 200 counts; a 201 or 204 also throws HttpStatusException and is reported as
            // SERVER_ERROR.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new HttpStatusException();
            }
            // The reply is decoded as UTF-8, whatever charset the server declares.
            return new String(readAll(connection.getInputStream()), CHARSET);
        } finally {
            // Runs on every path, including after an exception.
            connection.disconnect();
        }
    }

    /**
     * Only String values are checked; a File object or any other type is never treated as an
     * upload.
     */
    private boolean hasFile() {
        if (params != null) {
            for (Object value : params.values()) {
                if (value instanceof String && ((String) value).startsWith(FILE_SCHEME)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void writeForm(HttpURLConnection connection) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // Null values are left out entirely; the rest go through String.valueOf, so an
                // Integer 5 is sent as 5.
                if (param.getValue() == null) {
                    continue;
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                // Pairs follow the map's iteration order; a key "a b" with value "x&y" is written
                // as a+b=x%26y.
                form.append(URLEncoder.encode(param.getKey(), CHARSET)).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), CHARSET));
            }
        }
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
        OutputStream out = connection.getOutputStream();
        out.write(form.toString().getBytes(CHARSET));
        out.close();
    }

    private void writeMultipart(HttpURLConnection connection) throws IOException {
        // Derived from the clock, so each request gets a new boundary.
        String boundary = "----WlqqTask" + System.currentTimeMillis();
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = connection.getOutputStream();
        // params is non-null here, because hasFile returned true only after finding a value in it.
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() == null) {
                continue;
            }
            String value = String.valueOf(param.getValue());
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey() + "\"").getBytes(CHARSET));
            if (value.startsWith(FILE_SCHEME)) {
                File file = new File(value.substring(FILE_SCHEME.length()));
                out.write(("; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
                // The whole file is read into memory; a missing file throws FileNotFoundException,
                // an IOException, so the task reports NETWORK_ERROR.
                out.write(readAll(new FileInputStream(file)));
            } else {
                out.write(("\r\n\r\n" + value).getBytes(CHARSET));
            }
            // Every part ends with CRLF before the next boundary line.
            out.write("\r\n".getBytes(CHARSET));
        }
        // The closing boundary carries the trailing -- that ends the multipart body.
        out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
        out.close();
    }

    /**
     * Closes the stream in finally, so both file and response streams are closed even when reading
     * fails.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Marks a non-200 reply so request can tell it apart from transport failures, which are also
     * IOExceptions.
     */
    private static class HttpStatusException extends IOException {
    }
}
