/*
 * Stand-in for the Facebook SDK (not served here / a service): the reply to a Graph request.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final GraphRequest request;
    private final JSONObject jsonObject;

    GraphResponse(GraphRequest request, JSONObject jsonObject) {
        this.request = request;
        this.jsonObject = jsonObject;
    }

    public GraphRequest getRequest() {
        return request;
    }

    /** The user's fields; null when the request had no access token. */
    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
