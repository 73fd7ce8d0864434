// Stand-in for OkGo 3 (com.lzy.okgo.request.base.Request): request builder; execute() runs it on OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    /** isReplace defaults to true: the value replaces earlier values of the key. */
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            List<String> values = params.get(key);
            if (values == null || isReplace.length == 0 || isReplace[0]) {
                values = new ArrayList<>();
                params.put(key, values);
            }
            values.add(value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, char value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /** The OkHttp request to send, with url, headers and body built from the params. */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder requestBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    /**
     * Sends the request. On the main thread: onStart, then onSuccess or onError (network failure,
     * HTTP 404 or >= 500, conversion failure), then onFinish. A call cancelled by tag reports nothing more.
     */
    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Call created = null;
        Throwable buildError = null;
        try {
            created = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
            OkGo.getInstance().track(created, tag);
        } catch (Throwable t) {
            buildError = t;
        }
        final Call call = created;
        final Throwable error = buildError;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) {
                    return;
                }
                callback.onStart(Request.this);
                if (error != null) {
                    callback.onError(Response.<T>error(null, error));
                    callback.onFinish();
                    return;
                }
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call c, IOException e) {
                        deliver(main, call, callback, Response.<T>error(null, e));
                    }

                    @Override
                    public void onResponse(Call c, okhttp3.Response raw) {
                        int code = raw.code();
                        // OkGo also sends 404 and any 5xx to onError, but with its HttpException;
                        // here the exception is a plain IOException naming the code, so code that
                        // checks the exception's type will see a difference.
                        if (code == 404 || code >= 500) {
                            raw.close();
                            deliver(main, call, callback, Response.<T>error(raw, new IOException("HTTP " + code)));
                            return;
                        }
                        Response<T> result;
                        try {
                            result = Response.success(callback.convertResponse(raw), raw);
                        } catch (Throwable t) {
                            raw.close();
                            result = Response.error(raw, t);
                        }
                        deliver(main, call, callback, result);
                    }
                });
            }
        });
    }

    private void deliver(Handler main, final Call call, final Callback<T> callback, final Response<T> response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                OkGo.getInstance().untrack(call);
                if (call.isCanceled()) {
                    return;
                }
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
