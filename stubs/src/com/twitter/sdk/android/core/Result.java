// Stand-in for the unserved Twitter Kit, for running here: the value a successful request gives.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
