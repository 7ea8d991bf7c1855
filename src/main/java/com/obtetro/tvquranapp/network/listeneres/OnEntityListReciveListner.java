/*
 * Same contract as OnEntityListReceivedListener, declared under a separate type name.
 */
package com.obtetro.tvquranapp.network.listeneres;

import java.util.List;

public interface OnEntityListReciveListner<T> extends UiListener {
    void onSuccess(List<T> entities);
}
