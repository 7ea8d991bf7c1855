/*
 * Reuses OnSuccessVoidListener unchanged: onSuccess() carries no result, and failures go to
 * onException.
 */
package com.obtetro.tvquranapp.network.listeneres;

public interface OnHolyQuranListener extends OnSuccessVoidListener {
}
