// Stand-in for OkGo 3 (com.lzy.okgo.callback.Callback): the callback execute() reports to.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    /** Main thread, before the request is sent. */
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    /** Main thread, after onSuccess or onError. */
    void onFinish();

    /** Worker thread: turns the HTTP response into T; a throw goes to onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
