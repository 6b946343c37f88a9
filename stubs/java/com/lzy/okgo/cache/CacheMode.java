// Stand-in for OkGo's cache modes (com.lzy.okgo): the app only asks for NO_CACHE.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
