// Stand-in for OkGo 2 (com.lzy.okgo): global settings for, and the entry to, HTTP requests handed on to okhttp3.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {

    private static OkGo sInstance;
    private static Context sContext;

    private final OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient mClient;
    private int mRetryCount;

    public static void init(Application app) {
        sContext = app.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static synchronized OkGo getInstance() {
        if (sInstance == null) {
            sInstance = new OkGo();
        }
        return sInstance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs each request line and its answer code under the tag. */
    public OkGo debug(final String tag) {
        mBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Log.d(tag, request.method() + " " + request.url());
                Response response = chain.proceed(request);
                Log.d(tag, response.code() + " " + request.url());
                return response;
            }
        });
        return changed();
    }

    public OkGo setConnectTimeout(long millis) {
        mBuilder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        return changed();
    }

    public OkGo setReadTimeOut(long millis) {
        mBuilder.readTimeout(millis, TimeUnit.MILLISECONDS);
        return changed();
    }

    public OkGo setWriteTimeOut(long millis) {
        mBuilder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        return changed();
    }

    /** NO_CACHE is the only mode there is: no answer is ever cached, so there is nothing to set. */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /** With nothing cached (see setCacheMode) there is no cache time to keep. */
    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    /** How many times a request that failed without an answer is sent again. */
    public OkGo setRetryCount(int retryCount) {
        mRetryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public OkGo setCookieStore(PersistentCookieStore cookieStore) {
        mBuilder.cookieJar(cookieStore);
        return changed();
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            mClient = mBuilder.build();
        }
        return mClient;
    }

    public Handler getDelivery() {
        return mMainHandler;
    }

    private synchronized OkGo changed() {
        mClient = null;
        return this;
    }
}
