/*
 * Delivers one Reciters entity through onSuccess and failures through onException.
 */
package com.obtetro.tvquranapp.network.listeneres;

import com.obtetro.tvquranapp.model.Reciters;

public interface OnBrowseProfile extends OnEntityReceivedListener<Reciters> {
}
