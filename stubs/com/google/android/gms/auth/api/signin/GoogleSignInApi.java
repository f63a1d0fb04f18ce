/*
 * Stand-in for Google Sign-In of Play Services (not served here / a service): the sign-in calls
 * reached through Auth.GoogleSignInApi (see Auth for what the stand-in does).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;

public interface GoogleSignInApi {

    Intent getSignInIntent(GoogleApiClient client);

    GoogleSignInResult getSignInResultFromIntent(Intent data);

    OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client);
}
