/*
 * Sends HTTP calls through one shared OkHttpClient with 15-second timeouts. GET puts non-null
 * params in the query; POST, PUT and DELETE send them as a Gson JSON body. Every call passes
 * through resolveUrl, then execute, which adds the login token, parses the body into a
 * ResultEntity and calls the ResultCallback on the main thread. The data type is read from the
 * generic arguments of the callback's class, so callbacks should be anonymous subclasses with
 * concrete types. A bad URL, network error, HTTP error, server failure flag or parse error all end
 * in backFailure.
 */
package com.synenex.youyu.util.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.synenex.youyu.MyApplication;
import com.synenex.youyu.entity.ResultEntity;
import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：GET的参数拼在地址上，POST/PUT/DELETE的参数以JSON为请求体；返回体是ResultEntity，回调在主线程
 */
public class RequestHelper {

    /**
     * 系统属性：设了（如 http://127.0.0.1:43210）就把所有请求发到这个地址，保留原地址的路径和参数
     */
    public static final String API_BASE = "youyu.api.base";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for the whole app, so its connection pool and dispatcher are shared by every
     * request.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();
    // TextView.getText()之类的CharSequence按字符串写
    private static final Gson gson = new GsonBuilder()
            .registerTypeHierarchyAdapter(CharSequence.class,
                    (JsonSerializer<CharSequence>) (src, type, context) -> new JsonPrimitive(src.toString()))
            .create();

    /**
     * Null values are skipped and the rest are encoded with String.valueOf; for example, page=1,
     * size=20 and search_data=null send only page and size.
     */
    public static void exeHttpGetParams(String url, Map<String, Object> params, ResultCallback<?, ?> callback) {
        HttpUrl httpUrl = HttpUrl.parse(resolveUrl(url));
        if (httpUrl == null) {
            // An unparseable URL fails with code -1 before any network call, still delivered on
            // the main thread.
            fail(callback, -1, "请求地址错误");
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        execute(new Request.Builder().url(builder.build()), callback);
    }

    public static void exePostJson(String url, Map<String, Object> params, ResultCallback<?, ?> callback) {
        exeJson("POST", url, params, callback);
    }

    public static void exePutJson(String url, Map<String, Object> params, ResultCallback<?, ?> callback) {
        exeJson("PUT", url, params, callback);
    }

    public static void exeDeleteJson(String url, Map<String, Object> params, ResultCallback<?, ?> callback) {
        exeJson("DELETE", url, params, callback);
    }

    /**
     * 设了API_BASE时换成它加上原地址的路径和参数，否则原样返回
     */
    public static String resolveUrl(String url) {
        // Rebuilds the address from the base, with trailing slashes removed, plus the original
        // encoded path and query; for example, base "B/" and path "/api/x?a=1" give "B/api/x?a=1".
        // The scheme, host and port of the original are dropped.
        String base = System.getProperty(API_BASE);
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        // An unset or empty property, or an unparseable url, returns the input unchanged; the
        // caller's own parse then reports a bad address.
        if (TextUtils.isEmpty(base) || httpUrl == null) {
            return url;
        }
        String query = httpUrl.encodedQuery();
        return base.replaceAll("/+$", "") + httpUrl.encodedPath() + (query == null ? "" : "?" + query);
    }

    private static void exeJson(String method, String url, Map<String, Object> params, ResultCallback<?, ?> callback) {
        HttpUrl httpUrl = HttpUrl.parse(resolveUrl(url));
        if (httpUrl == null) {
            fail(callback, -1, "请求地址错误");
            return;
        }
        // Null params send "{}"; CharSequence values are written as plain strings by the adapter
        // above. DELETE also carries this body.
        RequestBody body = RequestBody.create(JSON, params == null ? "{}" : gson.toJson(params));
        execute(new Request.Builder().url(httpUrl).method(method, body), callback);
    }

    private static void execute(Request.Builder builder, final ResultCallback<?, ?> callback) {
        MyApplication app = MyApplication.getInstance();
        // The token header is added only when a non-empty token exists; otherwise the request goes
        // out without it.
        String token = app == null ? null : app.getUserInfo().getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        final Request request = builder.build();
        // enqueue runs on OkHttp's background threads, which is why succeed and fail post to the
        // main looper.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppLog.e("RequestHelper", request.url() + " " + e);
                fail(callback, -1, "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status fails with the HTTP code, also shown in the message.
                    if (!response.isSuccessful()) {
                        fail(callback, response.code(), "服务器错误（" + response.code() + "）");
                        return;
                    }
                    Type[] args = typeArguments(callback);
                    // A Void first argument means no data is expected: the body is parsed only for
                    // its success flag and message, and success delivers null.
                    boolean isVoid = args != null && args[0] == Void.class;
                    // Void的data不解析
                    Type type = args == null || isVoid ? ResultEntity.class : args[1];
                    // An empty body makes Gson return null, which takes the parse-failure branch
                    // below.
                    ResultEntity<?> entity = gson.fromJson(response.body().string(), type);
                    if (entity == null) {
                        fail(callback, -1, "数据解析失败");
                    } else if (entity.getSuccess()) {
                        succeed(callback, isVoid ? null : entity.getData());
                    } else {
                        // A server-side failure passes on the code and message from the body.
                        fail(callback, entity.getCode(), entity.getMessage());
                    }
                } catch (Exception e) {
                    AppLog.e("RequestHelper", request.url() + " " + e);
                    // Malformed JSON or a body read error lands here as a parse failure with code
                    // -1.
                    fail(callback, -1, "数据解析失败");
                } finally {
                    // Closed on every path, including the early return, so the connection is
                    // released.
                    response.close();
                }
            }
        });
    }

    /**
     * 匿名子类的父类泛型参数：&lt;T, ResultEntity&lt;T&gt;&gt;
     */
    private static Type[] typeArguments(ResultCallback<?, ?> callback) {
        // Reads the type arguments of the callback class's direct superclass; a raw or non-generic
        // superclass gives null.
        Type type = callback.getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void succeed(final ResultCallback callback, final Object data) {
        new Handler(Looper.getMainLooper()).post(() -> callback.reqBackSuccess(data));
    }

    @SuppressWarnings("rawtypes")
    private static void fail(final ResultCallback callback, final int code, final String message) {
        // BackError is an inner class of ResultCallback, so it is created through the callback
        // instance.
        new Handler(Looper.getMainLooper()).post(() -> callback.backFailure(callback.new BackError(code, message)));
    }
}
