/*
 * doGet and doPost build an HttpUrl from the config's base URL, the setting's path and any query
 * parameters, then hand a Request.Builder to execute. execute adds the config headers, sends the
 * request on the one static OkHttpClient and parses the body. Every failure it catches leaves as a
 * TaskException whose code names a TaskError: timeout, failIOError, serverError or resultIllegal.
 */
package org.solvador.android.network.biz;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;

import org.solvador.android.common.setting.Setting;
import org.solvador.android.common.setting.SettingUtility;
import org.solvador.android.network.http.HttpConfig;
import org.solvador.android.network.http.Params;
import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.TaskException.TaskError;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Base of the server clients. A request goes to config.baseUrl + the setting's value; its answer
 * must be HTTP 200 and is parsed from JSON into the type handed in. Everything runs on the
 * calling thread, so call it from WorkTask.workInBackground.
 */
public abstract class ABizLogic {

    /**
     * Passed through by subclasses; no response is cached.
     */
    public enum CacheMode {
        disable
    }

    /**
     * Every instance and subclass shares this client, so all requests reuse its connection pool;
     * connecting, reading and writing each wait at most 60 seconds.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    protected final CacheMode mCacheMode;

    public ABizLogic() {
        this(CacheMode.disable);
    }

    public ABizLogic(CacheMode mode) {
        mCacheMode = mode;
    }

    /**
     * getHttpConfig calls this once per request, so each request carries whatever headers and base
     * URL it sets at that moment.
     */
    protected abstract HttpConfig configHttpConfig();

    /**
     * Built anew by configHttpConfig on every call.
     */
    protected HttpConfig getHttpConfig() {
        return configHttpConfig();
    }

    protected Setting getSetting(String key) {
        return SettingUtility.getSetting(key);
    }

    public <T> T doGet(Setting setting, Params params, TypeReference<T> type) throws TaskException {
        return doGet(getHttpConfig(), setting, params, type);
    }

    /**
     * GET with params as the query string.
     */
    public <T> T doGet(HttpConfig config, Setting setting, Params params, TypeReference<T> type) throws TaskException {
        return execute(config, new Request.Builder().url(url(config, setting, params)), type);
    }

    /**
     * POST with querys in the URL and params as a form body, or body as JSON when it is given.
     */
    public <T> T doPost(HttpConfig config, Setting setting, Params querys, Params params, Object body, TypeReference<T> type) throws TaskException {
        RequestBody requestBody;
        // A non-null body wins: params is then ignored and the JSON text of body is sent, while
        // querys still go into the URL.
        if (body != null) {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(body));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.getParameters().entrySet()) {
                    // Null values are skipped, so a key added with null is not sent at all.
                    if (entry.getValue() != null) {
                        form.add(entry.getKey(), entry.getValue());
                    }
                }
            }
            requestBody = form.build();
        }
        return execute(config, new Request.Builder().url(url(config, setting, querys)).post(requestBody), type);
    }

    private HttpUrl url(HttpConfig config, Setting setting, Params params) {
        HttpUrl.Builder url = HttpUrl.get(config.baseUrl + setting.getValue()).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.getParameters().entrySet()) {
                if (entry.getValue() != null) {
                    url.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        return url.build();
    }

    private <T> T execute(HttpConfig config, Request.Builder request, TypeReference<T> type) throws TaskException {
        // header replaces any earlier value of the same name, so each config header is sent once.
        for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        try (Response response = client.newCall(request.build()).execute()) {
            // Any other status, 201 or 401 included, counts as serverError, and the body of such a
            // response is not read.
            if (response.code() != 200) {
                throw new TaskException(TaskError.serverError.toString());
            }
            // The TypeReference keeps the generic arguments, so a type like CommonBean<List<T>>
            // parses into typed elements.
            return JSON.parseObject(response.body().string(), type);
        } catch (SocketTimeoutException e) {
            throw new TaskException(TaskError.timeout.toString(), e);
        } catch (IOException e) {
            throw new TaskException(TaskError.failIOError.toString(), e);
        } catch (JSONException e) {
            throw new TaskException(TaskError.resultIllegal.toString(), e);
        }
    }
}
