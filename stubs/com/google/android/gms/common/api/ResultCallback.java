/*
 * Stand-in for Google Play Services (not served here / a service): receives the result of a
 * pending call.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
