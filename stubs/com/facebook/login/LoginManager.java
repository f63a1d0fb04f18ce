/*
 * Stand-in for the Facebook SDK (not served here / a service): the Facebook login.
 * - logInWithReadPermissions(activity, permissions) starts Intent(ACTION_LOGIN), aimed at this
 *   app's own package and carrying the permissions as EXTRA_PERMISSIONS, for result with
 *   REQUEST_CODE (no screen answers it; under Robolectric the test answers it, e.g. with
 *   ShadowActivity.receiveResult).
 * - The activity hands its result to CallbackManager.onActivityResult; for REQUEST_CODE the
 *   callback given to registerCallback then gets, at once:
 *   onCancel() for RESULT_CANCELED or no Intent; onError(FacebookException) for an Intent without
 *   AccessToken.EXTRA_USER_ID; otherwise onSuccess(LoginResult) with the AccessToken the Intent
 *   carries (see AccessToken for the extras), which also becomes
 *   AccessToken.getCurrentAccessToken(). All requested permissions count as granted.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public class LoginManager {

    /** The request code of the login's startActivityForResult. */
    public static final int REQUEST_CODE = 0xface;
    public static final String ACTION_LOGIN = "com.facebook.standin.LOGIN";
    /** ArrayList of String: the permissions asked for. */
    public static final String EXTRA_PERMISSIONS = "com.facebook.standin.PERMISSIONS";

    private static LoginManager instance;

    private List<String> requestedPermissions = new ArrayList<>();

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        requestedPermissions = permissions != null ? new ArrayList<>(permissions) : new ArrayList<>();
        Intent intent = new Intent(ACTION_LOGIN)
                .setPackage(activity.getPackageName())
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(requestedPermissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED || data == null) {
                callback.onCancel();
                return;
            }
            AccessToken token = AccessToken.fromResultIntent(data, requestedPermissions);
            if (token == null) {
                callback.onError(new FacebookException("The login result carries no access token."));
                return;
            }
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token, new LinkedHashSet<>(requestedPermissions),
                    Collections.emptySet()));
        });
    }
}
