package com.dranerix.callback;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Turns the reply body into T, the type argument of the (anonymous) subclass, with Gson. When T
 * is String the raw body is passed on. A body that does not parse reaches onError.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    @SuppressWarnings("unchecked")
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        String json;
        try {
            json = body == null ? "" : body.string();
        } finally {
            response.close();
        }
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) json;
        }
        T result = new Gson().fromJson(json, type);
        if (result == null) {
            throw new IllegalStateException("empty reply");
        }
        return result;
    }
}
