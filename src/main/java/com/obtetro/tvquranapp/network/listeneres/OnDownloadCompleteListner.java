/*
 * Two no-argument callbacks, showDoneDialog and showFailDialog, one for each download outcome.
 */
package com.obtetro.tvquranapp.network.listeneres;

public interface OnDownloadCompleteListner {
    void showDoneDialog();
    void showFailDialog();
}
