/*
 * Stand-in for the Facebook SDK (not served here / a service): the token of a Facebook login.
 * Here the token also carries the profile the Graph "me" request returns (GraphRequest).
 * The login result Intent carries it as extras under the EXTRA_* names below; a test answers the
 * login request (LoginManager.REQUEST_CODE) with RESULT_OK and such an Intent, e.g.
 *   new Intent().putExtra(AccessToken.EXTRA_USER_ID, "10001")
 *       .putExtra(AccessToken.EXTRA_NAME, "Ana Souza")
 *       .putExtra(AccessToken.EXTRA_EMAIL, "ana@example.com")
 *       .putExtra(AccessToken.EXTRA_BIRTHDAY, "07/15/1990")      // MM/dd/yyyy, as Graph gives it
 *       .putExtra(AccessToken.EXTRA_LOCATION, "Curitiba, Brazil") // the location's name
 * EXTRA_USER_ID is what makes the login a success; EXTRA_TOKEN is optional. A profile field left
 * out is missing from the "me" JSON too (as when the user did not grant it).
 */
package com.facebook;

import android.content.Intent;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AccessToken {

    public static final String EXTRA_TOKEN = "com.facebook.standin.TOKEN";
    public static final String EXTRA_USER_ID = "com.facebook.standin.USER_ID";
    public static final String EXTRA_NAME = "com.facebook.standin.NAME";
    public static final String EXTRA_EMAIL = "com.facebook.standin.EMAIL";
    public static final String EXTRA_BIRTHDAY = "com.facebook.standin.BIRTHDAY";
    public static final String EXTRA_LOCATION = "com.facebook.standin.LOCATION";

    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;
    private final Set<String> permissions;
    final String name;
    final String email;
    final String birthday;
    final String location;

    private AccessToken(String token, String userId, Collection<String> permissions,
                        String name, String email, String birthday, String location) {
        this.token = token;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(new LinkedHashSet<>(permissions));
        this.name = name;
        this.email = email;
        this.birthday = birthday;
        this.location = location;
    }

    /**
     * The token a login result Intent carries, granted the given permissions; null when the
     * Intent is null or has no EXTRA_USER_ID.
     */
    public static AccessToken fromResultIntent(Intent data, Collection<String> permissions) {
        if (data == null || data.getStringExtra(EXTRA_USER_ID) == null) {
            return null;
        }
        String token = data.getStringExtra(EXTRA_TOKEN);
        return new AccessToken(token != null ? token : "standin-access-token",
                data.getStringExtra(EXTRA_USER_ID), permissions,
                data.getStringExtra(EXTRA_NAME), data.getStringExtra(EXTRA_EMAIL),
                data.getStringExtra(EXTRA_BIRTHDAY), data.getStringExtra(EXTRA_LOCATION));
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
