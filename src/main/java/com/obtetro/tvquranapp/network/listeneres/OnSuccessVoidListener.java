/*
 * Result callback without a payload: onSuccess() signals completion, and onException comes from
 * UiListener.
 */
package com.obtetro.tvquranapp.network.listeneres;

public interface OnSuccessVoidListener extends UiListener {
    void onSuccess();
}
