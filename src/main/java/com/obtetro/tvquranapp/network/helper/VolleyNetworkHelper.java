/*
 * Lazily builds one Volley RequestQueue per process. getInstance is synchronized, so concurrent
 * first calls create only one queue. Only the application context is kept, never the caller's.
 */
package com.obtetro.tvquranapp.network.helper;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, built from the application context on first use.
 */
public class VolleyNetworkHelper {
    private static VolleyNetworkHelper instance;
    private final RequestQueue requestQueue;

    private VolleyNetworkHelper(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleyNetworkHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyNetworkHelper(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
