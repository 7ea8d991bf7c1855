/*
 * Same Home callback shape as OnBrawseCatogry, declared as a separate type.
 */
package com.obtetro.tvquranapp.network.listeneres;

import com.obtetro.tvquranapp.model.Home;

public interface OnBrowseHome extends OnEntityReceivedListener<Home> {
}
