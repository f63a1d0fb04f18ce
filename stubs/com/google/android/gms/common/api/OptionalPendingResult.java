/*
 * Stand-in for Google Play Services (not served here / a service): a pending result that may
 * already be there. The stand-in only makes results that are already done: isDone is true, get
 * returns the result, and setResultCallback hands it to the callback on the main thread (posted).
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class OptionalPendingResult<R> {

    private final R result;

    public OptionalPendingResult(R result) {
        this.result = result;
    }

    public boolean isDone() {
        return true;
    }

    public R get() {
        return result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
