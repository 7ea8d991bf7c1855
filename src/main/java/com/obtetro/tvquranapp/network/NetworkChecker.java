/*
 * Returns true only when ConnectivityManager reports an active network that is connected, and
 * false when there is no active network.
 */
package com.obtetro.tvquranapp.network;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkChecker {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null) && (cm.getActiveNetworkInfo().isConnected());
    }
}
