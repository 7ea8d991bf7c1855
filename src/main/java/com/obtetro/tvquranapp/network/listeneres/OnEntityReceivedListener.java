/*
 * Generic callback delivering one T on success; errors arrive through the inherited onException.
 */
package com.obtetro.tvquranapp.network.listeneres;

public interface OnEntityReceivedListener<T> extends UiListener {
    void onSuccess(T entity);
}
