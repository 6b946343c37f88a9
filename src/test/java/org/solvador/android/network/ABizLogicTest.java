/*
 * Exercises ABizLogic's GET and POST against an in-process HttpServer on a loopback port, running
 * them inside a WorkTask the way a screen does. The /ok handler records method, raw query, body
 * and access_token header into seen, then answers with CommonBean JSON; /fail answers 500 with no
 * body. execute drives the main looper until onFinished, so the tests can check which callback got
 * the outcome and that each callback ran on the main thread.
 */
package org.solvador.android.network;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.TypeReference;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.solvador.android.common.setting.Setting;
import org.solvador.android.network.biz.ABizLogic;
import org.solvador.android.network.http.HttpConfig;
import org.solvador.android.network.http.Params;
import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.model.CommonBean;

@RunWith(RobolectricTestRunner.class)
public class ABizLogicTest {

    /**
     * The anonymous subclass keeps the full generic type CommonBean<List<String>>, so fastjson can
     * parse result as a list of strings.
     */
    private static final TypeReference<CommonBean<List<String>>> TYPE = new TypeReference<CommonBean<List<String>>>() {
    };

    private HttpServer server;
    private final List<String> seen = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which the tests read back through getAddress; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ok", exchange -> {
            // One line per request: e.g. a GET with query pageIndex=1&title= and no body records
            // "GET pageIndex=1&title=  t1", the double space being the empty body.
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), UTF_8) + " "
                    + exchange.getRequestHeaders().getFirst("access_token"));
            byte[] answer = "{\"status\":200,\"message\":\"ok\",\"result\":[\"a\",\"b\"]}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.createContext("/fail", exchange -> {
            // A length of -1 means no response body is sent.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Fixes the base URL and an access_token header in its HttpConfig; get and post wrap a bare
     * path in a Setting because doGet and doPost take the action as a Setting.
     */
    private static class Client extends ABizLogic {
        final String baseUrl;

        Client(int port) {
            baseUrl = "http://127.0.0.1:" + port + "/";
        }

        @Override
        protected HttpConfig configHttpConfig() {
            HttpConfig config = new HttpConfig();
            config.baseUrl = baseUrl;
            config.addHeader("access_token", "t1");
            return config;
        }

        CommonBean<List<String>> get(String path, Params params) throws TaskException {
            return doGet(setting(path), params, TYPE);
        }

        CommonBean<List<String>> post(String path, Params params) throws TaskException {
            // With the two null arguments the params travel as the form body, and the recorded
            // line shows a null query.
            return doPost(getHttpConfig(), setting(path), null, params, null, TYPE);
        }

        private static Setting setting(String path) {
            Setting setting = new Setting();
            setting.setValue(path);
            return setting;
        }
    }

    /** Runs the work in a task as a screen does; returns {what reached onSuccess, what reached onFailure}. */
    private static Object[] execute(Work work) throws InterruptedException {
        Object[] outcome = new Object[2];
        // A one-element array serves as a flag the anonymous task can set from onFinished.
        boolean[] finished = new boolean[1];
        new WorkTask<Void, Void, Object>() {
            @Override
            public Object workInBackground(Void... params) throws TaskException {
                return work.run();
            }

            @Override
            protected void onSuccess(Object result) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                outcome[0] = result;
            }

            @Override
            protected void onFailure(TaskException exception) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                outcome[1] = exception;
            }

            @Override
            protected void onFinished() {
                finished[0] = true;
            }
        }.execute();
        // Up to 500 rounds of 10 ms, about five seconds: sleeping gives the background work time,
        // and idling the main looper runs the callbacks it has posted.
        for (int i = 0; i < 500 && !finished[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("task finished", finished[0]);
        return outcome;
    }

    private interface Work {
        Object run() throws TaskException;
    }

    @Test
    public void aGetSendsAQueryAPostAFormAndBothAnswersAreParsed() throws Exception {
        Client client = new Client(server.getAddress().getPort());
        Params params = new Params();
        // Three parameters cover the cases: a normal value, an empty string and null.
        params.addParameter("pageIndex", "1");
        params.addParameter("title", "");
        params.addParameter("octypeId", null);

        // Both calls run in one background job, so one outcome holds a list of two answers; the
        // second, from the POST, is the one checked.
        Object[] outcome = execute(() -> Arrays.asList(client.get("ok", params), client.post("ok", params)));

        assertNull(outcome[1]);
        List<?> answers = (List<?>) outcome[0];
        CommonBean<?> answer = (CommonBean<?>) answers.get(1);
        assertEquals(200, answer.getStatus());
        assertEquals(Arrays.asList("a", "b"), answer.getResult());
        // null values are left out, "" is sent empty; the config's headers go with both
        assertEquals(Arrays.asList("GET pageIndex=1&title=  t1", "POST null pageIndex=1&title= t1"), seen);
    }

    @Test
    public void everyFailureReachesOnFailureWithATaskErrorCodeAndReadableText() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once leaves a port with nothing listening, so a
        // connection there is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        Client client = new Client(server.getAddress().getPort());
        // Four failures: two HTTP 500 answers, a refused connection and an unchecked exception
        // thrown by the work itself; the expected list maps them to serverError twice, then
        // failIOError and resultIllegal.
        List<Work> failures = Arrays.asList(
                () -> client.get("fail", null),
                () -> client.post("fail", null),
                () -> new Client(closedPort).get("ok", null),
                () -> {
                    throw new IllegalStateException("bug");
                });
        List<TaskException.TaskError> errors = new ArrayList<>();
        for (Work work : failures) {
            TaskException exception = (TaskException) execute(work)[1];
            errors.add(TaskException.TaskError.valueOf(exception.getCode()));
            // The message must be text other than the bare code.
            assertNotEquals(exception.getCode(), exception.getMessage());
        }
        assertEquals(Arrays.asList(TaskException.TaskError.serverError, TaskException.TaskError.serverError,
                TaskException.TaskError.failIOError, TaskException.TaskError.resultIllegal), errors);
        // A TaskException built from the loginTimeout code alone carries the fixed login-expired
        // message.
        assertEquals("登录已过期，请重新登录",
                new TaskException(TaskException.TaskError.loginTimeout.toString()).getMessage());
    }
}
