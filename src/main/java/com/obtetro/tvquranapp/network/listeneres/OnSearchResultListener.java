/*
 * Delivers one SearchResultModel through onSuccess, with errors going to onException.
 */
package com.obtetro.tvquranapp.network.listeneres;

import com.obtetro.tvquranapp.model.SearchResultModel;

public interface OnSearchResultListener extends OnEntityReceivedListener<SearchResultModel> {
}
