/*
 * Callback for one AboutUsModel result, with onException inherited for failures.
 */
package com.obtetro.tvquranapp.network.listeneres;

import com.obtetro.tvquranapp.model.AboutUsModel;

public interface OnAboutUsRecitersListener extends OnEntityReceivedListener<AboutUsModel> {
}
