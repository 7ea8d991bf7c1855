/*
 * Click callback giving the clicked position and the Reciters item at it.
 */
package com.obtetro.tvquranapp.network.listeneres;

import com.obtetro.tvquranapp.model.Reciters;

public interface OnReaderClick {
    void onClick(int position , Reciters reciters);
}
