/*
 * ABizLogic.execute puts these headers on every request it sends to baseUrl.
 */
package org.solvador.android.network.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Where requests go and the headers they carry.
 */
public class HttpConfig {

    public String baseUrl;

    /**
     * Headers go out in the order they were added; adding a name again replaces its value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
