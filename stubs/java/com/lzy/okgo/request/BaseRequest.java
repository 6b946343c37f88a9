// Stand-in for OkGo 2's request builder (com.lzy.okgo): headers and params, sent through okhttp3, answered on the main thread.
package com.lzy.okgo.request;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Unlike OkGo's BaseRequest, this stub has only the asynchronous execute with a callback, with no
 * synchronous execute() that returns the Response, and no tag, cacheKey or cacheMode setters.
 */
public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected final Headers.Builder headers = new Headers.Builder();
    protected final Map<String, List<String>> params = new LinkedHashMap<>();
    protected final Map<String, List<File>> files = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    /** Replaces the values already under the key unless isReplace is given as false. */
    public R params(String key, String value, boolean... isReplace) {
        List<String> values = params.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    /** A file param makes a POST a multipart/form-data upload. */
    public R params(String key, File file) {
        List<File> list = files.get(key);
        if (list == null) {
            list = new ArrayList<>();
            files.put(key, list);
        }
        list.add(file);
        return (R) this;
    }

    protected abstract Request buildRequest();

    /**
     * onBefore runs at once (posted if this is not the main thread); the call then runs on okhttp3's threads and
     * onSuccess for a 2xx answer, else onError, and then onAfter, run on the main thread.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onBefore(this);
        } else {
            okGo.getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    callback.onBefore(BaseRequest.this);
                }
            });
        }
        okGo.getOkHttpClient().newCall(buildRequest()).enqueue(new Callback() {
            private int mRetries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && mRetries < okGo.getRetryCount()) {
                    mRetries++;
                    call.clone().enqueue(this);
                } else {
                    deliver(callback, call, null, null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    deliver(callback, call, response, null, new IOException("HTTP " + response.code() + " " + url));
                    response.close();
                    return;
                }
                try {
                    deliver(callback, call, response, callback.convertSuccess(response), null);
                } catch (Exception e) {
                    deliver(callback, call, response, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(final AbsCallback<T> callback, final Call call, final Response response,
                                    final T result, final Exception error) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(result, call, response);
                } else {
                    callback.onError(call, response, error);
                }
                callback.onAfter(result, error);
            }
        });
    }
}
