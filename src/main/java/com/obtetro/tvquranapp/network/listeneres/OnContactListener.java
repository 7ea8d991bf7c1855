/*
 * Adds nothing to OnSuccessVoidListener: onSuccess() with no arguments, plus an inherited
 * onException.
 */
package com.obtetro.tvquranapp.network.listeneres;

public interface OnContactListener extends OnSuccessVoidListener{
}
