/*
 * OnEntityReceivedListener specialised to Home: onSuccess(Home) plus an inherited onException.
 */
package com.obtetro.tvquranapp.network.listeneres;

import com.obtetro.tvquranapp.model.Home;

public interface OnBrawseCatogry extends OnEntityReceivedListener<Home> {
}
