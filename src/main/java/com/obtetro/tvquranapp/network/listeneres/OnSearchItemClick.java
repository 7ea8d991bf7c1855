/*
 * Two onClick overloads for the same position, one with a MapModel item and one with a String.
 */
package com.obtetro.tvquranapp.network.listeneres;

import com.obtetro.tvquranapp.model.MapModel;

public interface OnSearchItemClick {
    void onClick(int position, MapModel text);
    void onClick(int position, String text);

}
