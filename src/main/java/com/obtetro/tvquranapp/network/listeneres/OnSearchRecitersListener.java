/*
 * Delivers one SearchName entity through onSuccess, or an exception through onException.
 */
package com.obtetro.tvquranapp.network.listeneres;

import com.obtetro.tvquranapp.model.SearchName;

public interface OnSearchRecitersListener extends OnEntityReceivedListener<SearchName> {
}
