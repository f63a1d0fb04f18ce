/*
 * Stand-in for the Facebook SDK (not served here / a service): the error of a failed login.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public FacebookException(String message) {
        super(message);
    }
}
