// Stand-in for the hidden Android framework interface that Fresco 1.5.0 links to; Android 35 no longer has it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
