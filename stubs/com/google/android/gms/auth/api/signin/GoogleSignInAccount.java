/*
 * Stand-in for Google Sign-In of Play Services (not served here / a service): the signed-in
 * Google account. The sign-in result Intent carries the account as extras under the EXTRA_*
 * names below; a test answers the sign-in request with such an Intent, e.g.
 *   new Intent().putExtra(GoogleSignInAccount.EXTRA_ID, "1234")
 *       .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Ana Souza")
 *       .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "ana@example.com")
 *       .putExtra(GoogleSignInAccount.EXTRA_PHOTO_URL, "https://example.com/ana.png")
 * Any one of these extras makes the result a success; the others may be left out (then null).
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {

    public static final String EXTRA_ID = "com.google.android.gms.auth.api.signin.standin.ID";
    public static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.api.signin.standin.DISPLAY_NAME";
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.api.signin.standin.EMAIL";
    /** A String (the URL), turned into the Uri of getPhotoUrl. */
    public static final String EXTRA_PHOTO_URL = "com.google.android.gms.auth.api.signin.standin.PHOTO_URL";

    private final String id;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;

    public GoogleSignInAccount(String id, String displayName, String email, Uri photoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
