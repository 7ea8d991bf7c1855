/*
 * Base of the result callbacks here, with one method that receives the failure as an Exception.
 */
package com.obtetro.tvquranapp.network.listeneres;

public interface UiListener {
    void onException(Exception exception);

}
