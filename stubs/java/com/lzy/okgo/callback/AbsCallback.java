// Stand-in for OkGo's callback base (com.lzy.okgo): BaseRequest.execute calls these on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Runs on the main thread before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** Turns a response into the value onSuccess gets; runs on the network thread. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** The response is null when the request failed before an answer came back. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Runs last, after onSuccess (t set, e null) or onError (t null, e set). */
    public void onAfter(T t, Exception e) {
    }
}
