/*
 * Stand-in for the Facebook SDK (not served here / a service): the Graph "me" request. No server
 * is asked: executeAsync posts the callback to the main thread with a JSON object built from the
 * access token's profile: "id", "name", "email", "birthday" (as carried, MM/dd/yyyy) and
 * "location" ({"name": ...}); only the fields the "fields" parameter lists (plus "id"; without
 * the parameter, "id" and "name") are given, and a field the token lacks is left out. Without an
 * access token the callback gets a null object.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters != null ? parameters : new Bundle();
    }

    public void executeAsync() {
        final JSONObject object = me();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCompleted(object, new GraphResponse(this, object));
            }
        });
    }

    private JSONObject me() {
        if (accessToken == null) {
            return null;
        }
        String fields = parameters.getString("fields");
        List<String> wanted = Arrays.asList((fields == null ? "id,name" : fields).replace(" ", "").split(","));
        try {
            JSONObject me = new JSONObject();
            me.put("id", accessToken.getUserId());
            put(me, wanted, "name", accessToken.name);
            put(me, wanted, "email", accessToken.email);
            put(me, wanted, "birthday", accessToken.birthday);
            if (accessToken.location != null && wanted.contains("location")) {
                me.put("location", new JSONObject().put("name", accessToken.location));
            }
            return me;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(JSONObject me, List<String> wanted, String field, String value)
            throws JSONException {
        if (value != null && wanted.contains(field)) {
            me.put(field, value);
        }
    }
}
