/*
 * Delivers one VidioAndLiveBroadcast entity through onSuccess, or an exception through
 * onException.
 */
package com.obtetro.tvquranapp.network.listeneres;

import com.obtetro.tvquranapp.model.VidioAndLiveBroadcast;

public interface OnLiveBroadcastListener extends OnEntityReceivedListener<VidioAndLiveBroadcast> {
}
