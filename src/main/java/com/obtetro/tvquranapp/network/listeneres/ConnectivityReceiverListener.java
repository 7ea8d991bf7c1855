/*
 * Callback taking one boolean that reports a network connection change.
 */
package com.obtetro.tvquranapp.network.listeneres;

public interface ConnectivityReceiverListener {
    void onNetworkConnectionChanged(boolean isConnected);
}
