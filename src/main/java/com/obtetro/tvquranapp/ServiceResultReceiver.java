/*
 * Forwards each result sent through this ResultReceiver to the Receiver set with setReceiver, on
 * the Handler given to the constructor; results that arrive while none is set are dropped.
 */
package com.obtetro.tvquranapp;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Hands DownloadService's results to the Receiver set on it (DownloadersActivity).
 */
public class ServiceResultReceiver extends ResultReceiver {
	private Receiver receiver;

	public ServiceResultReceiver(Handler handler) {
		super(handler);
	}

	public void setReceiver(Receiver receiver) {
		this.receiver = receiver;
	}

	public interface Receiver {
		void onReceiveResult(int resultCode, Bundle resultData);
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		if (receiver != null) {
			receiver.onReceiveResult(resultCode, resultData);
		}
	}
}
