/*
 * Click callback taking a position and a second int argument named reciters.
 */
package com.obtetro.tvquranapp.network.listeneres;

public interface OnReaderClickSearchResults {
    void onClick(int position , int reciters);
}
