/*
 * Click callback giving a position and a RecitersEntity; it differs from OnReaderClick only in the
 * item type.
 */
package com.obtetro.tvquranapp.network.listeneres;

import com.obtetro.tvquranapp.db.entities.RecitersEntity;

public interface OnReaderClick2 {
    void onClick(int position , RecitersEntity reciters);
}
