/*
 * Stand-in for the Facebook SDK (not served here / a service): receives the outcome of a login
 * (see LoginManager.registerCallback).
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
