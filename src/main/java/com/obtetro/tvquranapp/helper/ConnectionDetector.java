/*
 * Holds a context so callers can ask whether a network is available; each call asks NetworkChecker
 * afresh, caching nothing.
 */
package com.obtetro.tvquranapp.helper;

import android.content.Context;

import com.obtetro.tvquranapp.network.NetworkChecker;

/**
 * The start screen's name for NetworkChecker.isNetworkAvailable.
 */
public class ConnectionDetector {
	private final Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		return NetworkChecker.isNetworkAvailable(context);
	}
}
