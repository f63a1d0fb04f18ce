/*
 * Stand-in for Google Sign-In of Play Services (not served here / a service): the entry point of
 * the sign-in API.
 * - getSignInIntent(client) returns Intent(ACTION_SIGN_IN) aimed at this app's own package (no
 *   screen answers it; under Robolectric the test answers the startActivityForResult, e.g. with
 *   ShadowActivity.receiveResult).
 * - getSignInResultFromIntent(data) succeeds with the account the Intent carries as the
 *   GoogleSignInAccount.EXTRA_* extras, and fails (no account) for a null Intent or one without
 *   any of those extras.
 * - silentSignIn(client) finds no cached account: it returns a result that is already done and
 *   failed.
 */
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;

public final class Auth {

    /** The action of the sign-in Intent. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.standin.SIGN_IN";

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

    public static final GoogleSignInApi GoogleSignInApi = new StandInSignInApi();

    private Auth() {
    }

    private static final class StandInSignInApi implements GoogleSignInApi {

        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN).setPackage(client.getContext().getPackageName());
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) {
                return new GoogleSignInResult(null);
            }
            String id = data.getStringExtra(GoogleSignInAccount.EXTRA_ID);
            String name = data.getStringExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME);
            String email = data.getStringExtra(GoogleSignInAccount.EXTRA_EMAIL);
            String photo = data.getStringExtra(GoogleSignInAccount.EXTRA_PHOTO_URL);
            if (id == null && name == null && email == null && photo == null) {
                return new GoogleSignInResult(null);
            }
            Uri photoUrl = photo == null ? null : Uri.parse(photo);
            return new GoogleSignInResult(new GoogleSignInAccount(id, name, email, photoUrl));
        }

        @Override
        public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
            return new OptionalPendingResult<>(new GoogleSignInResult(null));
        }
    }
}
