/*
 * Stand-in for Google Play Services (not served here / a service): the client the sign-in API is
 * called with. It keeps the context (added APIs need no set-up here); connecting always
 * succeeds at once, so the connection-failed listener is never called. With enableAutoManage it
 * connects when the activity starts and disconnects when it stops, following its lifecycle.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }

    private final Context context;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        this.context = builder.context;
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static final class Builder {
        private final Context context;
        private FragmentActivity managingActivity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            // The listener is never called: connecting cannot fail here.
            this.managingActivity = activity;
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public GoogleApiClient build() {
            final GoogleApiClient client = new GoogleApiClient(this);
            if (managingActivity != null) {
                Lifecycle lifecycle = managingActivity.getLifecycle();
                if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    client.connect();
                }
                lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_START) {
                        client.connect();
                    } else if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
                        client.disconnect();
                    }
                });
            }
            return client;
        }
    }
}
