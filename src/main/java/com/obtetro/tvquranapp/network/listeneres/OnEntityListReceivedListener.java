/*
 * Generic callback delivering a list of T, with onException inherited from UiListener.
 */
package com.obtetro.tvquranapp.network.listeneres;

import java.util.List;

public interface OnEntityListReceivedListener<T> extends UiListener {
    void onSuccess(List<T> entities);
}
