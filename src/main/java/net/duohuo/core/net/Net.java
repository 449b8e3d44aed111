/*
 * Builds and sends one HTTP request to the site server. param collects the parameters in order,
 * and get or post encodes them once into a query and hands the work to a shared thread pool. On
 * the worker thread, if cache() was called, a saved answer for the same method, URL and query is
 * delivered first. load then makes the network call, a successful answer is saved under the same
 * key in the "net_cache" preferences, and that answer is delivered. Each delivery is posted to the
 * main looper, where it sets Task.result and calls onResult, so a cached request calls its task
 * twice. Ioc must be initialised before any request runs.
 */
package net.duohuo.core.net;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.duohuo.core.ioc.Ioc;

/**
 * A request to the site server. It runs off the main thread and hands its Result to the task on
 * the main thread. The system property site.host (for example http://127.0.0.1:8080) replaces
 * the scheme and host of every URL; unset, URLs go out as written.
 */
public class Net {

    /**
     * A cached pool makes threads as they are needed, so a slow request does not hold up the
     * others.
     */
    static final ExecutorService executor = Executors.newCachedThreadPool();

    String url;
    Map<String, Object> params = new LinkedHashMap<>();
    boolean cache;

    public static Net url(String url) {
        Net net = new Net();
        net.url = url;
        return net;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Net param(String name, Object value) {
        params.put(name, value);
        return this;
    }

    /**
     * The last good answer saved for the same URL and parameters is handed over first, with
     * isCache() true, then the network's answer.
     */
    public Net cache() {
        cache = true;
        return this;
    }

    /**
     * Net shows no progress of its own; the callers only turn it off.
     */
    public Net showProgress(boolean show) {
        return this;
    }

    public void get(Task<Result> task) {
        request("GET", task);
    }

    public void post(Task<Result> task) {
        request("POST", task);
    }

    private void request(final String method, final Task<Result> task) {
        final String query = query();
        final String cacheKey = method + " " + url + "?" + query;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Mode 0 is MODE_PRIVATE.
                SharedPreferences preferences = Ioc.getApplicationContext().getSharedPreferences("net_cache", 0);
                String saved = cache ? preferences.getString(cacheKey, null) : null;
                if (saved != null) {
                    deliver(task, new Result(JSON.parseObject(saved), true));
                }
                Result result = load(method, query);
                if (result.success()) {
                    // Every successful answer is stored, even when cache() was not called, so a
                    // later cached request for the same key finds it.
                    preferences.edit().putString(cacheKey, result.json().toJSONString()).apply();
                }
                deliver(task, result);
            }
        });
    }

    /**
     * Both deliveries are posted from the same worker thread in order, so the cached answer always
     * reaches the task before the network answer.
     */
    private void deliver(final Task<Result> task, final Result result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                task.result = result;
                task.onResult(result);
            }
        });
    }

    private String query() {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        String query = builder.build().getEncodedQuery();
        return query == null ? "" : query;
    }

    private Result load(String method, String query) {
        try {
            String host = System.getProperty("site.host");
            String target = host == null ? url : url.replaceFirst("^[a-zA-Z]+://[^/]*", host);
            boolean get = "GET".equals(method);
            // A GET puts the query on the URL. Other methods send it as a form body below.
            HttpURLConnection connection = (HttpURLConnection) new URL(get && !query.isEmpty() ? target + "?" + query : target).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (!get) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.getBytes("UTF-8"));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject json = JSON.parseObject(body.toString("UTF-8"));
            // A body that parses to null becomes a failed Result. Any exception also becomes a
            // failed Result carrying the exception's text: an I/O error, a non-JSON body, or an
            // error status, where getInputStream throws.
            return json == null ? Result.fail("empty answer") : new Result(json, false);
        } catch (Exception e) {
            return Result.fail(e.toString());
        }
    }
}
