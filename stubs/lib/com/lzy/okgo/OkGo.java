// Stand-in for OkGo 3 (com.lzy.okgo.OkGo): entry point; requests run on the shared OkHttp client.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application mContext;
    private OkHttpClient mClient;
    /** Calls started by execute() and not yet finished, with their tags. */
    private final List<Object[]> mCalls = new ArrayList<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Keeps a client already handed in by setOkHttpClient. */
    public OkGo init(Application app) {
        mContext = app;
        if (mClient == null) {
            mClient = new OkHttpClient();
        }
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        mClient = client;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            mClient = new OkHttpClient();
        }
        return mClient;
    }

    public void track(Call call, Object tag) {
        synchronized (mCalls) {
            mCalls.add(new Object[]{call, tag});
        }
    }

    public void untrack(Call call) {
        synchronized (mCalls) {
            for (int i = mCalls.size() - 1; i >= 0; i--) {
                if (mCalls.get(i)[0] == call) {
                    mCalls.remove(i);
                }
            }
        }
    }

    /** Cancels every unfinished call made with this tag; their callbacks are not delivered. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        synchronized (mCalls) {
            for (int i = mCalls.size() - 1; i >= 0; i--) {
                Object[] entry = mCalls.get(i);
                if (tag.equals(entry[1])) {
                    ((Call) entry[0]).cancel();
                    mCalls.remove(i);
                }
            }
        }
    }
}
